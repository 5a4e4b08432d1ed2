/*
 * Holds a parsed single income-proof reply: the outer object wraps ReturnDataBean, which wraps one
 * GzxxBean rather than a list, so the reply carries one record. GzxxBean shares gzsrbdny, shgz,
 * czsj and shzt with the list record and adds xm, jfbz, bz and jjyy.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.srzm;

/**
 * Reply of dyfw/dyfw/srzmxx: one income proof (gzxx).
 */
public class SrzmMineBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null when the reply has no gzxx object, so getGzxx() must be checked before its fields
         * are read.
         */
        private GzxxBean gzxx;

        public GzxxBean getGzxx() {
            return gzxx;
        }

        public static class GzxxBean {

            private String shgz;
            private String xm;
            private String jfbz;
            private String gzsrbdny;
            private String bz;
            private String shzt;
            private String czsj;
            private String jjyy;

            public String getShgz() {
                return shgz;
            }

            public String getXm() {
                return xm;
            }

            public String getJfbz() {
                return jfbz;
            }

            public String getGzsrbdny() {
                return gzsrbdny;
            }

            public String getBz() {
                return bz;
            }

            public String getShzt() {
                return shzt;
            }

            public String getCzsj() {
                return czsj;
            }

            public String getJjyy() {
                return jjyy;
            }
        }
    }
}
