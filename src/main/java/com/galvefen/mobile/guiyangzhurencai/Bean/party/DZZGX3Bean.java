/*
 * Maps the branch reply: returnData holds a DzbxxBean summary and a dylb list with one DylbBean
 * per member. All values are strings behind getters with no setters, so the beans are read-only to
 * callers.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.party;

import java.util.List;

/**
 * Reply of dzzgx/dyfw/dzbxxcx: a branch (dzbxx) and its members (dylb).
 */
public class DZZGX3Bean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null if never assigned, independently of dzbxx, so each needs its own check.
         */
        private List<DylbBean> dylb;
        private DzbxxBean dzbxx;

        public List<DylbBean> getDylb() {
            return dylb;
        }

        public DzbxxBean getDzbxx() {
            return dzbxx;
        }

        /**
         * Has the same seven fields, dwsj through qqqh, as DzzxxBean in DZZGX2Bean, with dzbmc and
         * dyrs in place of dzzmc and dzzrs. The types are unrelated, so one cannot be passed where
         * the other is expected.
         */
        public static class DzbxxBean {

            private String dzbmc;
            private String dyrs;
            private String dwsj;
            private String dwfsj;
            private String dwzzwy;
            private String dwqnwy;
            private String dwjjwy;
            private String dwscwy;
            private String qqqh;

            public String getDzbmc() {
                return dzbmc;
            }

            public String getDyrs() {
                return dyrs;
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
         * Each member row's values are returned exactly as stored, null included.
         */
        public static class DylbBean {

            private String ssgw;
            private String rdsj;
            private String xm;
            private String sjh;

            public String getSsgw() {
                return ssgw;
            }

            public String getRdsj() {
                return rdsj;
            }

            public String getXm() {
                return xm;
            }

            public String getSjh() {
                return sjh;
            }
        }
    }
}
