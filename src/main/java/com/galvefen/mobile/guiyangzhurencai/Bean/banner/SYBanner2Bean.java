/*
 * Follows the same chain as the other banner replies, but each BannersBean keeps only ggtpsclj and
 * ggtpfwdmc. It has no ggnrlx or ljbs, so its entries carry no data beyond those two Strings.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.banner;

import java.util.List;

/**
 * Reply of tjsy/tjsy/bannerCx: the home screen's middle banners.
 */
public class SYBanner2Bean {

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

            public String getGgtpsclj() {
                return ggtpsclj;
            }

            public String getGgtpfwdmc() {
                return ggtpfwdmc;
            }
        }
    }
}
