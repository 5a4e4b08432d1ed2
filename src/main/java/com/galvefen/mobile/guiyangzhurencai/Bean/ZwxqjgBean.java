/*
 * A flat holder of one position's detail fields. All of them are Strings with getters only, so
 * every value is null until filled reflectively, and the caller formats or parses it. Field names
 * are in camel case, such as sczwId and dwxxId, and whatever fills them must use these exact
 * names. An instance is held as the zwxqjg field of ReturnDataBean.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * One position's details, returnData.zwxqjg of qz/qz/zwxqCx.
 */
public class ZwxqjgBean {

    private String sczwId;
    private String dwxxId;
    private String zwmc;
    private String zwms;
    /**
     * sfsczw and sftdzw sit beside sczwId; this class keeps all three as independent Strings and
     * never derives one from another.
     */
    private String sfsczw;
    private String sftdzw;
    /**
     * xzdyq and xzdyz are separate Strings; combining them into one display value is left to the
     * caller.
     */
    private String xzdyq;
    private String xzdyz;
    private String gzddsfmc;
    private String gzddsmc;
    private String gzddqmc;
    private String gznx;
    private String xlyqmc;
    private String zplxmc;
    private String sfsx;
    private String sftgzs;
    private String fldy;
    private String dwmc;
    private String sshymc;
    private String dwgmmc;
    private String dwxzmc;
    private String lxdz;
    /**
     * dwlgsc and dwlgfwdmc are stored apart and nothing here joins them, so a caller that needs
     * both reads each getter.
     */
    private String dwlgsc;
    private String dwlgfwdmc;
    private String zwyq;
    private String syqmc;
    private String syqgz;

    public String getSczwId() {
        return sczwId;
    }

    public String getDwxxId() {
        return dwxxId;
    }

    public String getZwmc() {
        return zwmc;
    }

    public String getZwms() {
        return zwms;
    }

    public String getSfsczw() {
        return sfsczw;
    }

    public String getSftdzw() {
        return sftdzw;
    }

    public String getXzdyq() {
        return xzdyq;
    }

    public String getXzdyz() {
        return xzdyz;
    }

    public String getGzddsfmc() {
        return gzddsfmc;
    }

    public String getGzddsmc() {
        return gzddsmc;
    }

    public String getGzddqmc() {
        return gzddqmc;
    }

    public String getGznx() {
        return gznx;
    }

    public String getXlyqmc() {
        return xlyqmc;
    }

    public String getZplxmc() {
        return zplxmc;
    }

    public String getSfsx() {
        return sfsx;
    }

    public String getSftgzs() {
        return sftgzs;
    }

    public String getFldy() {
        return fldy;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getSshymc() {
        return sshymc;
    }

    public String getDwgmmc() {
        return dwgmmc;
    }

    public String getDwxzmc() {
        return dwxzmc;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getDwlgsc() {
        return dwlgsc;
    }

    public String getDwlgfwdmc() {
        return dwlgfwdmc;
    }

    public String getZwyq() {
        return zwyq;
    }

    public String getSyqmc() {
        return syqmc;
    }

    public String getSyqgz() {
        return syqgz;
    }
}
