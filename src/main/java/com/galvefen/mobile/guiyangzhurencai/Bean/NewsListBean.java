/*
 * Shapes a news list reply: returnData wraps the zxs list, and each entry has an id, text fields
 * and its own fmtp list of image entries. One class serves both list endpoints, so both must use
 * the same keys. All fields are private with getters only, and any value not filled stays null.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of the news lists (zx/xxzx/xxzxlbCx, zx/cnxh/cnxhzxlbCx): returnData.zxs.
 */
public class NewsListBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<ZxsBean> zxs;

        public List<ZxsBean> getZxs() {
            return zxs;
        }

        public static class ZxsBean {

            private String zx_id;
            /**
             * A list, so an entry can have zero, one or several fmtp items; a caller picking one
             * must handle an empty or null list.
             */
            private List<FmtpBean> fmtp;
            private String bt;
            private String fbsj;
            private String llcs;

            public String getZx_id() {
                return zx_id;
            }

            public List<FmtpBean> getFmtp() {
                return fmtp;
            }

            public String getBt() {
                return bt;
            }

            public String getFbsj() {
                return fbsj;
            }

            public String getLlcs() {
                return llcs;
            }

            public static class FmtpBean {

                private String fmtplj;
                private String fmtpfwdmc;

                public String getFmtplj() {
                    return fmtplj;
                }

                public String getFmtpfwdmc() {
                    return fmtpfwdmc;
                }
            }
        }
    }
}
