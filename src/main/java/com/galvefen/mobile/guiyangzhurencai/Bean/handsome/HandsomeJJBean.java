/*
 * Wraps one introduction two levels deep: returnData holds hdjsCx, whose six string fields are
 * read through getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.handsome;

/**
 * Reply of xyzph/xyzph/xyzphjsCx: a fair's introduction (hdjsCx).
 */
public class HandsomeJJBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null if never assigned, so reading any detail field needs returnData and hdjsCx checked
         * first.
         */
        private HdjsCxBean hdjsCx;

        public HdjsCxBean getHdjsCx() {
            return hdjsCx;
        }

        public static class HdjsCxBean {

            private String rchdrq;
            private String jbdd;
            /**
             * Returned as stored; the class does no trimming, escaping or parsing of the text.
             */
            private String rchdjs;
            private String hdxctsclj;
            private String hdxctfwdmc;
            private String rchdbt;

            public String getRchdrq() {
                return rchdrq;
            }

            public String getJbdd() {
                return jbdd;
            }

            public String getRchdjs() {
                return rchdjs;
            }

            public String getHdxctsclj() {
                return hdxctsclj;
            }

            public String getHdxctfwdmc() {
                return hdxctfwdmc;
            }

            public String getRchdbt() {
                return rchdbt;
            }
        }
    }
}
