/*
 * Chain returnData → banners list, where each BannersBean holds ggtpsclj, ggtpfwdmc, ggnrlx and
 * ljbs as Strings with getters only. It matches SYBannerBean field for field but is its own type,
 * so values of one cannot be passed where the other is expected.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.banner;

import java.util.List;

/**
 * Reply of qz/qz/bannerCx: the job-search banners.
 */
public class QZBannerBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public static class BannersBean {

            private String ggtpsclj;
            private String ggtpfwdmc;
            private String ggnrlx;
            private String ljbs;

            public String getGgtpsclj() {
                return ggtpsclj;
            }

            public String getGgtpfwdmc() {
                return ggtpfwdmc;
            }

            public String getGgnrlx() {
                return ggnrlx;
            }

            public String getLjbs() {
                return ljbs;
            }
        }
    }
}
