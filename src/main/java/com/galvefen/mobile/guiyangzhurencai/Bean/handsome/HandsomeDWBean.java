/*
 * Maps a paged unit reply: pageCount, rowsCount and startNum sit beside returnData, whose chdwlbCx
 * list holds one ChdwlbCxBean per unit with eight string fields. All members are read through
 * getters only.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.handsome;

import java.util.List;

/**
 * Reply of xyzph/xyzph/xyzphdwlbCx: a fair's units (chdwlbCx).
 */
public class HandsomeDWBean {

    /**
     * The paging ints stay 0 if never assigned, so a zero here may mean either no data or no
     * paging info.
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
        private List<ChdwlbCxBean> chdwlbCx;

        public List<ChdwlbCxBean> getChdwlbCx() {
            return chdwlbCx;
        }

        /**
         * Each field is returned exactly as stored, null included, with no trimming or parsing.
         */
        public static class ChdwlbCxBean {

            private String dwxx_id;
            private String zplx;
            private String dwlgsc;
            private String dwlgfwdmc;
            private String dwmc;
            private String sshymc;
            private String lxdz;
            private String fbzwsl;

            public String getDwxx_id() {
                return dwxx_id;
            }

            public String getZplx() {
                return zplx;
            }

            public String getDwlgsc() {
                return dwlgsc;
            }

            public String getDwlgfwdmc() {
                return dwlgfwdmc;
            }

            public String getDwmc() {
                return dwmc;
            }

            public String getSshymc() {
                return sshymc;
            }

            public String getLxdz() {
                return lxdz;
            }

            public String getFbzwsl() {
                return fbzwsl;
            }
        }
    }
}
