/*
 * The outer class and ReturnDataBean hold no fields and only namespace DwxxsBean, a row of eleven
 * String fields filled through setters. A caller builds a row with new
 * ZphDetails.ReturnDataBean.DwxxsBean() and sets the values it has, and any unset field stays
 * null. Several fields can be written but not read back through a getter.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Rows of zph/zph/zphdwlbCx (returnData.dwxxs), built by ZPHdetailsActivity.
 */
public class ZphDetails {

    public static class ReturnDataBean {

        /**
         * Static nested at both levels, so rows exist without any ZphDetails or ReturnDataBean
         * instance.
         */
        public static class DwxxsBean {

            private String dwlgsc;
            private String dwlgkhdmc;
            private String dwlgfwdmc;
            private String dwmc;
            private String sshymc;
            private String lxdz;
            private String szdqmc;
            private String dwgm;
            private String dwxz;
            private String fbzwsl;
            private String dwxx_id;

            public String getDwlgsc() {
                return dwlgsc;
            }

            public void setDwlgsc(String dwlgsc) {
                this.dwlgsc = dwlgsc;
            }

            /**
             * dwlgkhdmc, szdqmc, dwgm and dwxz have setters only, so other code cannot read them
             * back through this class.
             */
            public void setDwlgkhdmc(String dwlgkhdmc) {
                this.dwlgkhdmc = dwlgkhdmc;
            }

            public String getDwlgfwdmc() {
                return dwlgfwdmc;
            }

            public void setDwlgfwdmc(String dwlgfwdmc) {
                this.dwlgfwdmc = dwlgfwdmc;
            }

            public String getDwmc() {
                return dwmc;
            }

            public void setDwmc(String dwmc) {
                this.dwmc = dwmc;
            }

            public String getSshymc() {
                return sshymc;
            }

            public void setSshymc(String sshymc) {
                this.sshymc = sshymc;
            }

            public String getLxdz() {
                return lxdz;
            }

            public void setLxdz(String lxdz) {
                this.lxdz = lxdz;
            }

            public void setSzdqmc(String szdqmc) {
                this.szdqmc = szdqmc;
            }

            public void setDwgm(String dwgm) {
                this.dwgm = dwgm;
            }

            public void setDwxz(String dwxz) {
                this.dwxz = dwxz;
            }

            /**
             * fbzwsl stays a String; turning it into a number is the caller's task, and that code
             * must cope with null.
             */
            public String getFbzwsl() {
                return fbzwsl;
            }

            public void setFbzwsl(String fbzwsl) {
                this.fbzwsl = fbzwsl;
            }

            public String getDwxx_id() {
                return dwxx_id;
            }

            public void setDwxx_id(String dwxx_id) {
                this.dwxx_id = dwxx_id;
            }
        }
    }
}
