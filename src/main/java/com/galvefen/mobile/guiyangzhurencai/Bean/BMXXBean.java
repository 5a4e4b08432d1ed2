/*
 * Models the exam-registration reply in two parts. The first is bkzlcx, one applicant record, with
 * three sfsc* flags beside it; the second is bmzds, a list of BmzdsBean entries. The applicant
 * record has setters for many of its fields, so a screen can change values in place after parsing.
 * In the entries only yh_id can be set. BkzlcxBean is the only type here that implements
 * Serializable, so that record can go through Java serialization on its own, while the objects
 * around it cannot.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of bkxt/bkxt/getbmxxCx: the applicant's data and the exam's extra fields.
 */
public class BMXXBean {

    /**
     * Null until something sets it, so every getter below must be reached through a null check on
     * this one.
     */
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * The three sfsc* flags are kept as String, so callers compare their text rather than test
         * a boolean.
         */
        private String sfscsfz;
        private String sfscbyzhjytjb;
        private String sfscxwz;
        private BkzlcxBean bkzlcx;
        /**
         * May be null or empty; the entries keep the reply's order, since nothing here sorts them.
         */
        private List<BmzdsBean> bmzds;

        public String getSfscsfz() {
            return sfscsfz;
        }

        public String getSfscbyzhjytjb() {
            return sfscbyzhjytjb;
        }

        public String getSfscxwz() {
            return sfscxwz;
        }

        public BkzlcxBean getBkzlcx() {
            return bkzlcx;
        }

        public List<BmzdsBean> getBmzds() {
            return bmzds;
        }

        /**
         * Implements Serializable with no serialVersionUID, so the JVM derives one from the class
         * shape. Adding, removing or retyping a field changes it, and older serialized copies then
         * fail to read back. Every field is a String, so the whole object serializes.
         */
        public static class BkzlcxBean implements Serializable {

            /**
             * Ten fields have getters only (txlj, txfwd, txkhd, sfzhm, xl, xw, bysj, byyx, xldm,
             * xwdm). The other eleven also have setters further down.
             */
            private String txlj;
            private String txfwd;
            private String txkhd;
            private String xm;
            private String sfzhm;
            private String xb;
            private String csrq;
            private String zzmm;
            private String mz;
            private String sjh;
            private String hjq;
            private String xl;
            private String xw;
            private String bysj;
            private String byyx;
            /**
             * zzmmdm, xbdm and mzdm each have a setter, as do zzmm, xb and mz. No setter touches
             * any field but its own, so setting one never changes another.
             */
            private String zzmmdm;
            private String xbdm;
            private String mzdm;
            private String hjszdmc;
            private String xldm;
            private String xwdm;

            public String getTxlj() {
                return txlj;
            }

            public String getTxfwd() {
                return txfwd;
            }

            public String getTxkhd() {
                return txkhd;
            }

            public String getXm() {
                return xm;
            }

            /**
             * Plain assignment with no check: null or empty text is stored as given, and the
             * change is seen by every holder of this same object.
             */
            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getSfzhm() {
                return sfzhm;
            }

            public String getXb() {
                return xb;
            }

            public void setXb(String xb) {
                this.xb = xb;
            }

            public String getCsrq() {
                return csrq;
            }

            public void setCsrq(String csrq) {
                this.csrq = csrq;
            }

            public String getZzmm() {
                return zzmm;
            }

            public void setZzmm(String zzmm) {
                this.zzmm = zzmm;
            }

            public String getMz() {
                return mz;
            }

            public void setMz(String mz) {
                this.mz = mz;
            }

            public String getSjh() {
                return sjh;
            }

            public void setSjh(String sjh) {
                this.sjh = sjh;
            }

            public String getHjq() {
                return hjq;
            }

            public void setHjq(String hjq) {
                this.hjq = hjq;
            }

            public String getXl() {
                return xl;
            }

            public String getXw() {
                return xw;
            }

            public String getBysj() {
                return bysj;
            }

            public String getByyx() {
                return byyx;
            }

            public String getZzmmdm() {
                return zzmmdm;
            }

            public void setZzmmdm(String zzmmdm) {
                this.zzmmdm = zzmmdm;
            }

            public String getXbdm() {
                return xbdm;
            }

            public void setXbdm(String xbdm) {
                this.xbdm = xbdm;
            }

            public String getMzdm() {
                return mzdm;
            }

            public void setMzdm(String mzdm) {
                this.mzdm = mzdm;
            }

            public String getHjszdmc() {
                return hjszdmc;
            }

            public void setHjszdmc(String hjszdmc) {
                this.hjszdmc = hjszdmc;
            }

            public String getXldm() {
                return xldm;
            }

            public String getXwdm() {
                return xwdm;
            }
        }

        /**
         * Not Serializable, unlike BkzlcxBean, so these entries cannot go through Java
         * serialization. yh_id is its only field with a setter.
         */
        public static class BmzdsBean {

            private String zdpymc;
            private String yh_id;
            private String zdmc;
            private String sfxz;

            public String getZdpymc() {
                return zdpymc;
            }

            public String getYh_id() {
                return yh_id;
            }

            /**
             * Lets a caller put a value on each entry after parsing; the other three fields have
             * no setter and stay as received.
             */
            public void setYh_id(String yh_id) {
                this.yh_id = yh_id;
            }

            public String getZdmc() {
                return zdmc;
            }

            public String getSfxz() {
                return sfxz;
            }
        }
    }
}
