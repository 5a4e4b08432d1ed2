package com.galvefen.mobile.guiyangzhurencai.Bean.register;

/**
 * Reply of NetZHB.doPostDxyzmBc: whether the SMS code was sent and how long it is valid.
 */
public class CodeBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private String yzmyxq;
        private String message;

        public String getExecuteResult() {
            return executeResult;
        }

        public String getYzmyxq() {
            return yzmyxq;
        }

        public String getMessage() {
            return message;
        }
    }
}
