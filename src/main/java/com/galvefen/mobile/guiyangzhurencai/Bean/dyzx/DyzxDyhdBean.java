/*
 * Maps a paged reply. The top level carries pageCount, rowsCount and startNum next to returnData,
 * whose dzzhds list holds one DzzhdsBean per activity. Every value is read through getters. None
 * has a setter, so the private fields can only be filled by code that writes them directly.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

import java.util.List;

/**
 * Reply of NetZHB.sendGetDzzhdbmCx / sendGetWdhdbmjlCx: party activities (dzzhds).
 */
public class DyzxDyhdBean {

    /**
     * The three ints stay 0 if never assigned, so a zero count cannot be told apart from a missing
     * one.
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

        private String executeResult;
        /**
         * Null if never assigned; callers iterating it should check first.
         */
        private List<DzzhdsBean> dzzhds;

        public String getExecuteResult() {
            return executeResult;
        }

        public List<DzzhdsBean> getDzzhds() {
            return dzzhds;
        }

        public static class DzzhdsBean {

            private String dzzhd_id;
            private String bmrs;
            private String hdsj;
            private String hddd;
            private String hdmc;

            public String getDzzhd_id() {
                return dzzhd_id;
            }

            public String getBmrs() {
                return bmrs;
            }

            public String getHdsj() {
                return hdsj;
            }

            public String getHddd() {
                return hddd;
            }

            public String getHdmc() {
                return hdmc;
            }
        }
    }
}
