/*
 * Chain returnData → zzzx list → bt; the list and each level may be null, so callers check before
 * iterating, and each entry keeps only bt.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of tjsy/tjsy/zxhyCx: the home marquee's news (zzzx).
 */
public class RCZXBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<ZzzxBean> zzzx;

        public List<ZzzxBean> getZzzx() {
            return zzzx;
        }

        public static class ZzzxBean {

            private String bt;

            public String getBt() {
                return bt;
            }
        }
    }
}
