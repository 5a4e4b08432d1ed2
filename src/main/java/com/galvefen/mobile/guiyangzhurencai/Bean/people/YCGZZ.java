/*
 * Maps a paged workstation reply: pageCount, rowsCount and startNum sit beside returnData, whose
 * ycgzzs list holds one YcgzzsBean per workstation with four string fields read through getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.people;

import java.util.List;

/**
 * Reply of NetZHB.sendGetYCGZZCx: talent-recruitment workstations (ycgzzs).
 */
public class YCGZZ {

    /**
     * These ints stay 0 if never assigned, so a zero cannot be told apart from a missing value.
     */
    private int pageCount;
    private int rowsCount;
    private int startNum;
    private ReturnDataBean returnData;

    public int getPageCount() {
        return pageCount;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public int getStartNum() {
        return startNum;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null if never assigned; check before iterating.
         */
        private List<YcgzzsBean> ycgzzs;

        public List<YcgzzsBean> getYcgzzs() {
            return ycgzzs;
        }

        public static class YcgzzsBean {

            /**
             * Returned as stored, with no trimming or checks.
             */
            private String ytdw;
            private String lxr;
            private String lxdh;
            private String gzzmc;

            public String getYtdw() {
                return ytdw;
            }

            public String getLxr() {
                return lxr;
            }

            public String getLxdh() {
                return lxdh;
            }

            public String getGzzmc() {
                return gzzmc;
            }
        }
    }
}
