/*
 * The outer class and ReturnDataBean have no fields; they only namespace ZphsBean, which other
 * code builds row by row through its setters. Because both are static nested, a row is created as
 * new Recruitment.ReturnDataBean.ZphsBean() with no outer instance.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Rows of zph/zph/zphlbCx (returnData.zphs), built by the fair lists.
 */
public class Recruitment {

    public static class ReturnDataBean {

        /**
         * All nine fields are Strings set one at a time; a new row starts with every field null,
         * so a getter returns null for any field the builder skipped.
         */
        public static class ZphsBean {

            private String zphbt;
            private String zphjs;
            private String xtsj;
            private String jbcs;
            private String zcjqysl;
            private String zfbgwsl;
            private String zph_id;
            private String zphzt;
            private String zphrq;

            public String getZphbt() {
                return zphbt;
            }

            public void setZphbt(String zphbt) {
                this.zphbt = zphbt;
            }

            /**
             * zphjs, xtsj and zphzt have setters only, so within this class they can be stored but
             * not read back through a getter.
             */
            public void setZphjs(String zphjs) {
                this.zphjs = zphjs;
            }

            public void setXtsj(String xtsj) {
                this.xtsj = xtsj;
            }

            public String getJbcs() {
                return jbcs;
            }

            public void setJbcs(String jbcs) {
                this.jbcs = jbcs;
            }

            public String getZcjqysl() {
                return zcjqysl;
            }

            public void setZcjqysl(String zcjqysl) {
                this.zcjqysl = zcjqysl;
            }

            public String getZfbgwsl() {
                return zfbgwsl;
            }

            public void setZfbgwsl(String zfbgwsl) {
                this.zfbgwsl = zfbgwsl;
            }

            public String getZph_id() {
                return zph_id;
            }

            public void setZph_id(String zph_id) {
                this.zph_id = zph_id;
            }

            public void setZphzt(String zphzt) {
                this.zphzt = zphzt;
            }

            public String getZphrq() {
                return zphrq;
            }

            public void setZphrq(String zphrq) {
                this.zphrq = zphrq;
            }
        }
    }
}
