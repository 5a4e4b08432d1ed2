/*
 * Maps the expert reply: returnData holds zjfps, one ZjfpsBean per entry with ten string fields.
 * Only ZjfpsBean implements Serializable, so a single entry can be passed on through Java
 * serialization while the outer wrappers cannot.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.expert;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of NetZHB.sendGetExpertCx: experts (zjfps).
 */
public class ExpertListBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Stays null if never assigned, so check it before iterating.
         */
        private List<ZjfpsBean> zjfps;

        public List<ZjfpsBean> getZjfps() {
            return zjfps;
        }

        /**
         * Serializable with no serialVersionUID declared, so the JVM computes one from the class
         * shape, and adding or removing a field stops earlier serialized copies from being read
         * back.
         */
        public static class ZjfpsBean implements Serializable {

            private String gzzlj;
            private String gzzfwdmc;
            private String wxewmlj;
            private String wxewmfwdmc;
            private String xm;
            private String sjh;
            private String zc;
            private String zyly;
            private String lxfwc;
            private String jj;

            public String getGzzlj() {
                return gzzlj;
            }

            public String getGzzfwdmc() {
                return gzzfwdmc;
            }

            public String getWxewmlj() {
                return wxewmlj;
            }

            public String getWxewmfwdmc() {
                return wxewmfwdmc;
            }

            public String getXm() {
                return xm;
            }

            public String getSjh() {
                return sjh;
            }

            public String getZc() {
                return zc;
            }

            public String getZyly() {
                return zyly;
            }

            public String getLxfwc() {
                return lxfwc;
            }

            public String getJj() {
                return jj;
            }
        }
    }
}
