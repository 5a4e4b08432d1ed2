/*
 * Models comments two levels deep: returnData holds the plxx list, and each comment carries its
 * own plhf list of replies. Comments and replies both have zxpl_id and sfkysc fields, each read
 * through its own class's getter. Nothing here sets the fields, so every getter returns null until
 * the object is filled by reflection, and either list may be null rather than empty.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of zx/xxzx/xxzxplCx: an article's comments (plxx) with their replies (plhf).
 */
public class NewsDetTalkBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<PlxxBean> plxx;

        public List<PlxxBean> getPlxx() {
            return plxx;
        }

        public static class PlxxBean {

            /**
             * Replies are nested inside their comment, so a reply's place is known only through
             * the comment whose plhf list contains it.
             */
            private List<PlhfBean> plhf;
            private String zxpl_id;
            private String sjh;
            private String plsj;
            private String plnr;
            private String sfkysc;

            public List<PlhfBean> getPlhf() {
                return plhf;
            }

            public String getZxpl_id() {
                return zxpl_id;
            }

            public String getSjh() {
                return sjh;
            }

            public String getPlsj() {
                return plsj;
            }

            public String getPlnr() {
                return plnr;
            }

            public String getSfkysc() {
                return sfkysc;
            }

            /**
             * Static nested, so it can exist without a PlxxBean instance; its own zxpl_id is read
             * separately from the enclosing comment's.
             */
            public static class PlhfBean {

                private String hfrmc;
                private String bhfrmc;
                private String hfnr;
                private String sfkysc;
                private String zxpl_id;

                public String getHfrmc() {
                    return hfrmc;
                }

                public String getBhfrmc() {
                    return bhfrmc;
                }

                public String getHfnr() {
                    return hfnr;
                }

                public String getSfkysc() {
                    return sfkysc;
                }

                public String getZxpl_id() {
                    return zxpl_id;
                }
            }
        }
    }
}
