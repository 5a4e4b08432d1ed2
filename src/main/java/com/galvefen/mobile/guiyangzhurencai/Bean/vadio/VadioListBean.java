/*
 * Holds one parsed page of the course list. The top level carries the paging counters pageCount
 * and rowsCount beside returnData, whose pxkcs list holds course records of six strings each. No
 * field has a setter, so a missing int stays 0 and a missing string or list stays null.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.vadio;

import java.util.List;

/**
 * Reply of NetZHB.sendGetVadioListCx: courses (pxkcs).
 */
public class VadioListBean {

    /**
     * These counters are ints, unlike the rest of the fields, so an absent value reads as 0 rather
     * than null.
     */
    private int pageCount;
    private int rowsCount;
    private ReturnDataBean returnData;

    public int getPageCount() {
        return pageCount;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<PxkcsBean> pxkcs;

        public List<PxkcsBean> getPxkcs() {
            return pxkcs;
        }

        public static class PxkcsBean {

            private String kc_id;
            private String fmtplj;
            private String fmtpfwdmc;
            private String kcmc;
            private String cjsj;
            private String ckcs;

            public String getKc_id() {
                return kc_id;
            }

            public String getFmtplj() {
                return fmtplj;
            }

            public String getFmtpfwdmc() {
                return fmtpfwdmc;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getCjsj() {
                return cjsj;
            }

            public String getCkcs() {
                return ckcs;
            }
        }
    }
}
