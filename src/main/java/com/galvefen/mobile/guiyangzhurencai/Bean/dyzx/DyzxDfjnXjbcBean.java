/*
 * Holds the fee-record reply as returnData, with executeResult and dfjf_id kept as strings and
 * exposed by getters only.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

/**
 * Reply of NetZHB.sendPostDydfxjBc: the new fee record's dfjf_id.
 */
public class DyzxDfjnXjbcBean {

    /**
     * Defaults to null; nothing in the class assigns it.
     */
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private String dfjf_id;

        public String getExecuteResult() {
            return executeResult;
        }

        public String getDfjf_id() {
            return dfjf_id;
        }
    }
}
