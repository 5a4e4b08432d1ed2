/*
 * Parses the reply through objectFromData into returnData.grhj, a list of rows with three String
 * fields each.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reply of dafw/dafw/grhjCx_new: household-registration records.
 */
public class GrhjcxBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static GrhjcxBean objectFromData(String str) {
        // Creates a new Gson per call. Malformed JSON throws JsonSyntaxException, and null or
        // empty input yields null.
        return new Gson().fromJson(str, GrhjcxBean.class);
    }

    public static class ReturnDataBean {

        /**
         * May be null or empty; rows keep the reply's order.
         */
        private List<GrhjBean> grhj;

        public List<GrhjBean> getGrhj() {
            return grhj;
        }

        public static class GrhjBean {

            private String hjszd;
            private String rhrq;
            private String xm;

            public String getHjszd() {
                return hjszd;
            }

            public String getRhrq() {
                return rhrq;
            }

            public String getXm() {
                return xm;
            }
        }
    }
}
