/*
 * Holds a parsed income-proof list reply as a three-level tree: the outer object wraps
 * ReturnDataBean, which wraps a list of ZmxxBean records of five strings each. Every member is
 * read-only through getters and nothing here sets the fields, so any value a reply lacks stays
 * null.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.srzm;

import java.util.List;

/**
 * Reply of dyfw/dyfw/srzmcx: income proofs (zmxx).
 */
public class SrzmListBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null, not an empty list, when the reply has no zmxx key, so check it before iterating.
         */
        private List<ZmxxBean> zmxx;

        public List<ZmxxBean> getZmxx() {
            return zmxx;
        }

        public static class ZmxxBean {

            private String gzsrbdny;
            private String shgz;
            private String czsj;
            private String shzt;
            private String bzid;

            public String getGzsrbdny() {
                return gzsrbdny;
            }

            public String getShgz() {
                return shgz;
            }

            public String getCzsj() {
                return czsj;
            }

            public String getShzt() {
                return shzt;
            }

            public String getBzid() {
                return bzid;
            }
        }
    }
}
