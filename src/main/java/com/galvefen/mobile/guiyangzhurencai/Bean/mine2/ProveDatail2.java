/*
 * Defines the mutable row type DdhxqBean inside ReturnDataBean, which itself declares no fields. A
 * row is created with the default constructor, filled one field at a time through fourteen setters
 * and read back through the matching getters. The class imposes no order on these calls and no
 * link between fields.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.mine2;

/**
 * Rows of dafw/dafw/ddhjlxqCx (ddhxq), built by ProveDetail3Activity.
 */
public class ProveDatail2 {

    public static class ReturnDataBean {

        /**
         * Every field starts null, and each setter overwrites it with whatever it is given,
         * including null or empty text. A half-filled row is therefore legal, and getters return
         * null for unset fields.
         */
        public static class DdhxqBean {

            private String xm;
            private String ddhbh;
            private String cdrq;
            private String dzyx;
            private String hjszd;
            private String dwlx;
            private String gzszd;
            private String daszd;
            private String dacfjgmc;
            private String sfbdsy;
            private String xqxx;
            /**
             * Stored independently of shrq and jjyy; setting one does not clear or change the
             * others.
             */
            private String ddhlczt;
            private String shrq;
            private String jjyy;

            /**
             * Getters return the stored reference directly; since String is immutable, callers
             * cannot change a row through them.
             */
            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getDdhbh() {
                return ddhbh;
            }

            public void setDdhbh(String ddhbh) {
                this.ddhbh = ddhbh;
            }

            public String getCdrq() {
                return cdrq;
            }

            public void setCdrq(String cdrq) {
                this.cdrq = cdrq;
            }

            public String getDzyx() {
                return dzyx;
            }

            public void setDzyx(String dzyx) {
                this.dzyx = dzyx;
            }

            public String getHjszd() {
                return hjszd;
            }

            public void setHjszd(String hjszd) {
                this.hjszd = hjszd;
            }

            public String getDwlx() {
                return dwlx;
            }

            public void setDwlx(String dwlx) {
                this.dwlx = dwlx;
            }

            public String getGzszd() {
                return gzszd;
            }

            public void setGzszd(String gzszd) {
                this.gzszd = gzszd;
            }

            public String getDaszd() {
                return daszd;
            }

            public void setDaszd(String daszd) {
                this.daszd = daszd;
            }

            public String getDacfjgmc() {
                return dacfjgmc;
            }

            public void setDacfjgmc(String dacfjgmc) {
                this.dacfjgmc = dacfjgmc;
            }

            public String getSfbdsy() {
                return sfbdsy;
            }

            public void setSfbdsy(String sfbdsy) {
                this.sfbdsy = sfbdsy;
            }

            public String getXqxx() {
                return xqxx;
            }

            public void setXqxx(String xqxx) {
                this.xqxx = xqxx;
            }

            public String getDdhlczt() {
                return ddhlczt;
            }

            public void setDdhlczt(String ddhlczt) {
                this.ddhlczt = ddhlczt;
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
