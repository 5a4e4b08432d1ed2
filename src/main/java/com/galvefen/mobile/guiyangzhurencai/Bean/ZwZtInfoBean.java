/*
 * returnData holds executeResult and the zwzt object, which keeps only sczw_id. zwzt may be null
 * when it was not filled, so callers check it before reading sczw_id, and this class does not
 * interpret executeResult.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Reply of NetZHB.sendGetZwsctdztCx: the position's collect state (zwzt).
 */
public class ZwZtInfoBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private ZwztBean zwzt;

        public String getExecuteResult() {
            return executeResult;
        }

        public ZwztBean getZwzt() {
            return zwzt;
        }

        public static class ZwztBean {

            private String sczw_id;

            public String getSczw_id() {
                return sczw_id;
            }
        }
    }
}
