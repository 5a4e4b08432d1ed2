/*
 * Defines a mutable row type, KjzmjlBean, nested inside ReturnDataBean; neither outer class
 * declares fields. Rows are built by setting each string field in turn and read back through the
 * getters.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.mine2;

/**
 * Rows of dyfw/dyfw/wdkjzmjlCx (kjzmjl), built by IssueFragment.
 */
public class IssueBean {

    public static class ReturnDataBean {

        /**
         * Has only the default constructor, so a new row starts with every field null until its
         * setter is called.
         */
        public static class KjzmjlBean {

            /**
             * Setters accept any value, null included, with no checks.
             */
            private String kjzm_id;
            private String sqrq;
            private String lczt;
            private String zmmc;
            private String shzt;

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

            public String getZmmc() {
                return zmmc;
            }

            public void setZmmc(String zmmc) {
                this.zmmc = zmmc;
            }

            public void setShzt(String shzt) {
                this.shzt = shzt;
            }
        }
    }
}
