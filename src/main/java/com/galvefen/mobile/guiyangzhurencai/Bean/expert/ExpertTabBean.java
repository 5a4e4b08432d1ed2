/*
 * Maps the tab reply: returnData holds the zlxlb list, whose entries pair a zlxbh with a zlxmc,
 * both strings read through getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.expert;

import java.util.List;

/**
 * Reply of zx/xxzx/zlxlbCx for the talent-policy tabs (zlxlb).
 */
public class ExpertTabBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null if never assigned; otherwise the list keeps entries in the order they were filled.
         */
        private List<ZlxlbBean> zlxlb;

        public List<ZlxlbBean> getZlxlb() {
            return zlxlb;
        }

        public static class ZlxlbBean {

            private String zlxbh;
            private String zlxmc;

            public String getZlxbh() {
                return zlxbh;
            }

            public String getZlxmc() {
                return zlxmc;
            }
        }
    }
}
