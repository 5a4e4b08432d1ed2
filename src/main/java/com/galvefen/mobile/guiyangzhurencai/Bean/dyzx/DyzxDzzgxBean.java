/*
 * Maps the branch-record reply: returnData carries executeResult and one WddzzBean with twelve
 * string fields. No type here has setters or constructors that assign fields, so instances are
 * only useful after something writes the private fields directly. Callers read them through the
 * getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

/**
 * Reply of NetZHB.sendGetWddzzCx: the member's branch record (wddzz).
 */
public class DyzxDzzgxBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        /**
         * Null when never assigned, independent of executeResult; the class does not tie the two
         * together.
         */
        private WddzzBean wddzz;

        public String getExecuteResult() {
            return executeResult;
        }

        public WddzzBean getWddzz() {
            return wddzz;
        }

        /**
         * All fields are strings, so any number or date in them arrives unparsed and formatting is
         * left to the caller.
         */
        public static class WddzzBean {

            /**
             * Each getter returns its field as stored, null included.
             */
            private String zsxm;
            private String sfzh;
            private String sjh;
            private String dwmc;
            private String ssgw;
            private String xjzd;
            private String hkszdpcs;
            private String qq;
            private String sszzmc;
            private String zzqqq;
            private String sszbmc;
            private String zbqqq;

            public String getZsxm() {
                return zsxm;
            }

            public String getSfzh() {
                return sfzh;
            }

            public String getSjh() {
                return sjh;
            }

            public String getDwmc() {
                return dwmc;
            }

            public String getSsgw() {
                return ssgw;
            }

            public String getXjzd() {
                return xjzd;
            }

            public String getHkszdpcs() {
                return hkszdpcs;
            }

            public String getQq() {
                return qq;
            }

            public String getSszzmc() {
                return sszzmc;
            }

            public String getZzqqq() {
                return zzqqq;
            }

            public String getSszbmc() {
                return sszbmc;
            }

            public String getZbqqq() {
                return zbqqq;
            }
        }
    }
}
