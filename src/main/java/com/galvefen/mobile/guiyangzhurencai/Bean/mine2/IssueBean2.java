/*
 * Defines the mutable row type GrdaBean inside ReturnDataBean, and neither outer class declares
 * fields. Each row starts empty, is filled field by field through setters, then read back through
 * getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.mine2;

/**
 * Rows of dafw/dafw/kjzmjlCx and kjddhzmjlCx (grda), built by IssueFragment.
 */
public class IssueBean2 {

    public static class ReturnDataBean {

        /**
         * Built with the default constructor, so every field is null until set; setters store any
         * value, null included, without checks.
         */
        public static class GrdaBean {

            private String kjzm_id;
            private String sqrq;
            private String lczt;
            /**
             * Held beside zmmc as a separate string; the class does not derive either from the
             * other.
             */
            private String kjzmlx;
            private String shzt;
            private String zmmc;

            public String getKjzm_id() {
                return kjzm_id;
            }

            public void setKjzm_id(String kjzm_id) {
                this.kjzm_id = kjzm_id;
            }

            public String getSqrq() {
                return sqrq;
            }

            public void setSqrq(String sqrq) {
                this.sqrq = sqrq;
            }

            public String getLczt() {
                return lczt;
            }

            public void setLczt(String lczt) {
                this.lczt = lczt;
            }

            public String getKjzmlx() {
                return kjzmlx;
            }

            public void setKjzmlx(String kjzmlx) {
                this.kjzmlx = kjzmlx;
            }

            public void setShzt(String shzt) {
                this.shzt = shzt;
            }

            public String getZmmc() {
                return zmmc;
            }

            public void setZmmc(String zmmc) {
                this.zmmc = zmmc;
            }
        }
    }
}
