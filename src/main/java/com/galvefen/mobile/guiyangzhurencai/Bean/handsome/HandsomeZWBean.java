/*
 * Maps a paged position reply: pageCount, rowsCount and startNum sit beside returnData, whose
 * rchdzwlb list holds one RchdzwlbBean per position with six string fields read through getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.handsome;

import java.util.List;

/**
 * Reply of xyzph/xyzph/xyzphzwCx: a fair's positions (rchdzwlb).
 */
public class HandsomeZWBean {

    /**
     * These ints stay 0 if never assigned, which cannot be told apart from a real zero.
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
        private List<RchdzwlbBean> rchdzwlb;

        public List<RchdzwlbBean> getRchdzwlb() {
            return rchdzwlb;
        }

        public static class RchdzwlbBean {

            private String dwzw_id;
            private String zwmc;
            /**
             * Kept as a string alongside xzdyz; the class neither parses nor compares the two.
             */
            private String xzdyq;
            private String xzdyz;
            private String dwmc;
            private String gzddsmc;

            public String getDwzw_id() {
                return dwzw_id;
            }

            public String getZwmc() {
                return zwmc;
            }

            public String getXzdyq() {
                return xzdyq;
            }

            public String getXzdyz() {
                return xzdyz;
            }

            public String getDwmc() {
                return dwmc;
            }

            public String getGzddsmc() {
                return gzddsmc;
            }
        }
    }
}
