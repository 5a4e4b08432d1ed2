/*
 * Maps the login reply: returnData carries executeResult, message and a GrSessionConfBean with
 * five string fields. Nothing here links them, so a caller must check executeResult and whether
 * grSessionConf is null separately.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.register;

/**
 * Reply of NetZHB.sendPostLogin: the result and the session user (grSessionConf).
 */
public class LoginBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private String message;
        /**
         * Null if never assigned, whatever executeResult says; check it before reading the session
         * fields.
         */
        private GrSessionConfBean grSessionConf;

        public String getExecuteResult() {
            return executeResult;
        }

        public String getMessage() {
            return message;
        }

        public GrSessionConfBean getGrSessionConf() {
            return grSessionConf;
        }

        public static class GrSessionConfBean {

            /**
             * All five fields are strings returned as stored; the class does no parsing or
             * comparison of their values.
             */
            private String sjh;
            private String sfzhm;
            private String sfrz;
            private String sfdy;
            private String sfgq;

            public String getSjh() {
                return sjh;
            }

            public String getSfzhm() {
                return sfzhm;
            }

            public String getSfrz() {
                return sfrz;
            }

            public String getSfdy() {
                return sfdy;
            }

            public String getSfgq() {
                return sfgq;
            }
        }
    }
}
