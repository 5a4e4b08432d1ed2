/*
 * Holds the payment reply as returnData, whose two strings are read through getters only.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

/**
 * Reply of NetZHB.sendPostDfzf: the Alipay order string (result).
 */
public class DyzxDfjnDfzfBean {

    /**
     * Defaults to null; nothing in the class assigns it, since there is no setter or constructor.
     */
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private String result;

        public String getExecuteResult() {
            return executeResult;
        }

        public String getResult() {
            return result;
        }
    }
}
