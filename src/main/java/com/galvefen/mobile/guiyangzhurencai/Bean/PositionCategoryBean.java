package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * One row of a code table (SqliteCodeTable): code, name and parent code.
 */
public class PositionCategoryBean {

    private String dmid;
    private String dmmc;
    private String parentId;

    public String getDmid() {
        return dmid;
    }

    public void setDmid(String dmid) {
        this.dmid = dmid;
    }

    public String getDmmc() {
        return dmmc;
    }

    public void setDmmc(String dmmc) {
        this.dmmc = dmmc;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
