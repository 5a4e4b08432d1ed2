/*
 * Turns the reply into objects through objectFromData, which hands the whole string to a fresh
 * Gson instance. The result exposes pageCount and returnData.grda, a list of rows with three
 * String fields each.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of dafw/dafw/grdaCx_new: the archives found for the verified person.
 */
public class DangAnlbBean {

    /**
     * An int, so Gson leaves it at 0 when the key is missing.
     */
    private int pageCount;
    private ReturnDataBean returnData;

    public int getPageCount() {
        return pageCount;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static DangAnlbBean objectFromData(String str) {
        // Gson throws JsonSyntaxException on malformed JSON and returns null for null or empty
        // input.
        return new Gson().fromJson(str, DangAnlbBean.class);
    }

    public static class ReturnDataBean {

        private List<GrdaBean> grda;

        public List<GrdaBean> getGrda() {
            return grda;
        }

        public static class GrdaBean {

            private String dabh;
            private String dazrrq;
            private String xm;

            public String getDabh() {
                return dabh;
            }

            public String getDazrrq() {
                return dazrrq;
            }

            public String getXm() {
                return xm;
            }
        }
    }
}
