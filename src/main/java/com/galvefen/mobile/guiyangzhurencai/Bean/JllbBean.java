/*
 * Holds one entry's grjlId and jlmc as Strings with getters only, filled only through reflection.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * One résumé of wd/wdjl/jllbxxCx (returnData.jllb).
 */
public class JllbBean {

    private String grjlId;
    private String jlmc;

    public String getGrjlId() {
        return grjlId;
    }

    public String getJlmc() {
        return jlmc;
    }
}
