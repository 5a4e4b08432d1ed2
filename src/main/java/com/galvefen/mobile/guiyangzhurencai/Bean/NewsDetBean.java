/*
 * Holds the parsed article reply as the chain returnData → zxxq → zxnr; any level can be null, so
 * readers check each step before calling getZxnr.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Reply of zx/xxzx/xxzxxqCx: one news article (zxxq).
 */
public class NewsDetBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private ZxxqBean zxxq;

        public ZxxqBean getZxxq() {
            return zxxq;
        }

        public static class ZxxqBean {

            private String zxnr;

            public String getZxnr() {
                return zxnr;
            }
        }
    }
}
