/*
 * A flat position row with six String fields and getters only. It uses the camel-case key dwzwId,
 * unlike SSBean's dwzw_id, and each value is null until filled reflectively.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * One position of solr/qz/zwlbssCx (returnData.zwss).
 */
public class ZwssBean {

    private String dwzwId;
    private String zwmc;
    private String xzdyq;
    private String xzdyz;
    private String dwmc;
    private String gzddsmc;

    public String getDwzwId() {
        return dwzwId;
    }

    public String getZwmc() {
        return zwmc;
    }

    public String getXzdyq() {
        return xzdyq;
    }

    public String getXzdyz() {
        return xzdyz;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getGzddsmc() {
        return gzddsmc;
    }
}
