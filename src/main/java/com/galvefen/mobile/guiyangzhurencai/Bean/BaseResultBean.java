/*
 * Maps a reply to returnData.executeResult alone, as a String; no other key has a field here, and
 * only reflection assigns it.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * A reply read only for returnData.executeResult.
 */
public class BaseResultBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;

        public String getExecuteResult() {
            return executeResult;
        }
    }
}
