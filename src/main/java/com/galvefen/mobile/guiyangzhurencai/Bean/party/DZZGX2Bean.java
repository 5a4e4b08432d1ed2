/*
 * Maps the general-branch reply: returnData carries a DzzxxBean summary, a dzblb list with one
 * DzblbBean per branch, and three id strings at the same level. Every value is read through
 * getters only. With no setters, the private fields can only be filled by code that writes them
 * directly.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.party;

import java.util.List;

/**
 * Reply of dzzgx/dyfw/dzzxxcx: a general branch (dzzxx) and its branches (dzblb).
 */
public class DZZGX2Bean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null if never assigned; check before iterating, since dzzxx may be present while this
         * list is not.
         */
        private List<DzblbBean> dzblb;
        private DzzxxBean dzzxx;
        /**
         * These three ids belong to returnData itself rather than to any DzblbBean row.
         */
        private String dwdyyh_id;
        private String dldzbid;
        private String dzzdyyh_id;

        public List<DzblbBean> getDzblb() {
            return dzblb;
        }

        public DzzxxBean getDzzxx() {
            return dzzxx;
        }

        public String getDwdyyh_id() {
            return dwdyyh_id;
        }

        public String getDldzbid() {
            return dldzbid;
        }

        public String getDzzdyyh_id() {
            return dzzdyyh_id;
        }

        public static class DzzxxBean {

            private String dzzmc;
            private String dzzrs;
            private String dwsj;
            private String dwfsj;
            private String dwzzwy;
            private String dwqnwy;
            private String dwjjwy;
            private String dwscwy;
            private String qqqh;

            public String getDzzmc() {
                return dzzmc;
            }

            public String getDzzrs() {
                return dzzrs;
            }

            public String getDwsj() {
                return dwsj;
            }

            public String getDwfsj() {
                return dwfsj;
            }

            public String getDwzzwy() {
                return dwzzwy;
            }

            public String getDwqnwy() {
                return dwqnwy;
            }

            public String getDwjjwy() {
                return dwjjwy;
            }

            public String getDwscwy() {
                return dwscwy;
            }

            public String getQqqh() {
                return qqqh;
            }
        }

        /**
         * Each row's dzbid and dzzid are plain strings; matching them against other ids is left to
         * the caller.
         */
        public static class DzblbBean {

            /**
             * Kept as a string; the class does not interpret its value.
             */
            private String sfjr;
            private String dzbid;
            private String dzzid;
            private String dyrs;
            private String dzbmc;

            public String getSfjr() {
                return sfjr;
            }

            public String getDzbid() {
                return dzbid;
            }

            public String getDzzid() {
                return dzzid;
            }

            public String getDyrs() {
                return dyrs;
            }

            public String getDzbmc() {
                return dzbmc;
            }
        }
    }
}
