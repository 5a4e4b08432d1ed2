/*
 * returnData carries an executeResult String next to the rmzwlb list, whose entries keep only
 * zwmc. This class does no check on executeResult, so callers compare it themselves and null-check
 * the list.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of NetZHB.sendGetRmzwCx: hot positions (rmzwlb).
 */
public class RMZWCXBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private List<RmzwlbBean> rmzwlb;

        public String getExecuteResult() {
            return executeResult;
        }

        public List<RmzwlbBean> getRmzwlb() {
            return rmzwlb;
        }

        public static class RmzwlbBean {

            private String zwmc;

            public String getZwmc() {
                return zwmc;
            }
        }
    }
}
