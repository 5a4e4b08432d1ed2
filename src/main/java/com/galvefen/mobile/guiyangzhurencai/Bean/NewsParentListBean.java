/*
 * Wraps the flxlb list under returnData; each FlxlbBean carries flxmc, flx_id and flxbh as Strings
 * read through getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of zx/xxzx/flxlbCx: the news categories.
 */
public class NewsParentListBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<FlxlbBean> flxlb;

        public List<FlxlbBean> getFlxlb() {
            return flxlb;
        }

        public static class FlxlbBean {

            private String flxmc;
            private String flx_id;
            private String flxbh;

            public String getFlxmc() {
                return flxmc;
            }

            /**
             * This is the file's only setter: it changes the entry in place, so every holder of
             * the same list sees the new flxmc.
             */
            public void setFlxmc(String flxmc) {
                this.flxmc = flxmc;
            }

            public String getFlx_id() {
                return flx_id;
            }

            public String getFlxbh() {
                return flxbh;
            }
        }
    }
}
