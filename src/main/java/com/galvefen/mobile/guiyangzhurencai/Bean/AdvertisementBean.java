/*
 * Models the start-up advertisement reply as nested objects: returnData wraps a list of banners,
 * each with four String fields. Nothing in the code assigns these fields, so only reflection can
 * fill them.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of common/dtlj/appydCx: the start-up advertisement (image = ggtpsclj + ggtpfwdmc).
 */
public class AdvertisementBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Can be null or empty, and nothing here gives it a default, so callers must check it
         * before indexing.
         */
        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public static class BannersBean {

            private String ggtpsclj;
            private String ggtpfwdmc;
            private String ljbs;
            private String ggnrlx;

            public String getGgtpsclj() {
                return ggtpsclj;
            }

            public String getGgtpfwdmc() {
                return ggtpfwdmc;
            }

            public String getLjbs() {
                return ljbs;
            }

            public String getGgnrlx() {
                return ggnrlx;
            }
        }
    }
}
