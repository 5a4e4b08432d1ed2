/*
 * Wraps one activity detail two levels deep: returnData holds dzzhdxq, which holds bmkssj, bmjssj
 * and app_hdjs as plain strings behind getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

/**
 * Reply of NetZHB.sendGetDzzhdxqCx: one party activity (dzzhdxq).
 */
public class DyzxDyhdInfoBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Each level may be null, so reading app_hdjs needs a null check on returnData and then on
         * dzzhdxq.
         */
        private DzzhdxqBean dzzhdxq;

        public DzzhdxqBean getDzzhdxq() {
            return dzzhdxq;
        }

        public static class DzzhdxqBean {

            private String bmkssj;
            private String bmjssj;
            private String app_hdjs;

            public String getBmkssj() {
                return bmkssj;
            }

            public String getBmjssj() {
                return bmjssj;
            }

            public String getApp_hdjs() {
                return app_hdjs;
            }
        }
    }
}
