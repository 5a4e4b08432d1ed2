/*
 * Defines the mutable row type DaxqBean inside ReturnDataBean, which declares no fields itself. A
 * row is built with the default constructor, filled through setters field by field and read
 * through getters, with no checks or links between fields.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.mine2;

/**
 * Rows of a proof detail (daxq), built by ProveDetailActivity.
 */
public class ProveDetail {

    public static class ReturnDataBean {

        /**
         * Every field starts null; each setter stores what it receives, null or empty included, so
         * getters on unset fields return null.
         */
        public static class DaxqBean {

            private String xm;
            private String dabh;
            private String cdrq;
            private String kjzm_id;
            private String dzyx;
            private String sjly;
            private String xxnr;
            /**
             * Set independently of shrq and jjyy; updating one leaves the others as they were.
             */
            private String lczt;
            private String shrq;
            private String jjyy;

            /**
             * Returns the stored String reference, which callers cannot change since String is
             * immutable.
             */
            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getDabh() {
                return dabh;
            }

            public void setDabh(String dabh) {
                this.dabh = dabh;
            }

            public String getCdrq() {
                return cdrq;
            }

            public void setCdrq(String cdrq) {
                this.cdrq = cdrq;
            }

            public void setKjzm_id(String kjzm_id) {
                this.kjzm_id = kjzm_id;
            }

            public String getDzyx() {
                return dzyx;
            }

            public void setDzyx(String dzyx) {
                this.dzyx = dzyx;
            }

            public void setSjly(String sjly) {
                this.sjly = sjly;
            }

            public String getXxnr() {
                return xxnr;
            }

            public void setXxnr(String xxnr) {
                this.xxnr = xxnr;
            }

            public String getLczt() {
                return lczt;
            }

            public void setLczt(String lczt) {
                this.lczt = lczt;
            }

            public String getShrq() {
                return shrq;
            }

            public void setShrq(String shrq) {
                this.shrq = shrq;
            }

            public String getJjyy() {
                return jjyy;
            }

            public void setJjyy(String jjyy) {
                this.jjyy = jjyy;
            }
        }
    }
}
