/*
 * Models the reply as returnData, which carries executeResult and a wwcddxx object of seven String
 * fields. Nothing in the code assigns any field, so values come only through reflection, and the
 * getters are the only access.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Reply of dyfw/dyfw/wwcddxxCx: the member's unfinished party-fee order, if any.
 */
public class DfDfBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        /**
         * A single object rather than a list, so it represents at most one entry. It has no
         * default and may be null, so check it before reading its fields.
         */
        private WwcddxxBean wwcddxx;

        public String getExecuteResult() {
            return executeResult;
        }

        public WwcddxxBean getWwcddxx() {
            return wwcddxx;
        }

        public static class WwcddxxBean {

            private String dfjfksny;
            private String dfjfjsny;
            /**
             * Every field is a String, so treating one as a number needs a parse that fails on
             * empty or non-numeric text.
             */
            private String dfjnjs;
            private String jfje;
            private String dfjf_id;
            private String dyyh_id;
            private String jfzt;

            public String getDfjfksny() {
                return dfjfksny;
            }

            public String getDfjfjsny() {
                return dfjfjsny;
            }

            public String getDfjnjs() {
                return dfjnjs;
            }

            public String getJfje() {
                return jfje;
            }

            public String getDfjf_id() {
                return dfjf_id;
            }

            public String getDyyh_id() {
                return dyyh_id;
            }

            public String getJfzt() {
                return jfzt;
            }
        }
    }
}
