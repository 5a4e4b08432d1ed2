/*
 * Holds the order reply as returnData, with executeResult and dd_id as strings read through
 * getters only.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

/**
 * Reply of NetZHB.sendPostDyjfddBc: the new order's dd_id.
 */
public class DyzxDfjnJfddBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        /**
         * Returned as received, with no parsing or checks.
         */
        private String dd_id;

        public String getExecuteResult() {
            return executeResult;
        }

        public String getDd_id() {
            return dd_id;
        }
    }
}
