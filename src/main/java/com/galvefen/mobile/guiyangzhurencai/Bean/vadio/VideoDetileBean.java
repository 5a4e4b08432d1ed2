/*
 * Holds a parsed course detail reply: ReturnDataBean joins one KcxqBean describing the course with
 * a list of KcjssBean records, one per expert. The two parts are independent fields, so either may
 * be null while the other is present, and an expert record carries no reference back to the course
 * object.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.vadio;

import java.util.List;

/**
 * A course's detail (kcxq) and its experts (kcjss).
 */
public class VideoDetileBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * A single object, not a list: one course per reply, while kcjss beside it may hold any
         * number of entries.
         */
        private KcxqBean kcxq;
        private List<KcjssBean> kcjss;

        public KcxqBean getKcxq() {
            return kcxq;
        }

        public List<KcjssBean> getKcjss() {
            return kcjss;
        }

        public static class KcjssBean {

            private String gzzlj;
            private String gzzfwdmc;
            private String xm;
            private String zc;
            private String jj;

            public String getGzzlj() {
                return gzzlj;
            }

            public String getGzzfwdmc() {
                return gzzfwdmc;
            }

            public String getXm() {
                return xm;
            }

            public String getZc() {
                return zc;
            }

            public String getJj() {
                return jj;
            }
        }

        public static class KcxqBean {

            private String cjsj;
            private String kcjj;
            private String kcmc;
            private String ckcs;

            public String getCjsj() {
                return cjsj;
            }

            public String getKcjj() {
                return kcjj;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getCkcs() {
                return ckcs;
            }
        }
    }
}
