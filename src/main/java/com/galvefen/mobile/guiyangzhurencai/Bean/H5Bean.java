/*
 * Holds the reply as returnData.dtljs, a single object of twenty String fields. It is the only
 * reply class here with setReturnData, and ReturnDataBean adds setDtljs, so a table can be built
 * or patched in code. Most fields have both a getter and a setter; the three exceptions are noted
 * below.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Reply of common/dtlj/dtljCx: the table of H5 page links (dtljs), kept in MyBean.
 */
public class H5Bean {

    /**
     * MyBean stores this object by reference. Calling setReturnData on the stored instance
     * therefore changes what every later getH5Bean caller sees.
     */
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    public static class ReturnDataBean {

        /**
         * One object, not a list. If it is null no field is reachable, so readers check it before
         * calling a getter.
         */
        private DtljsBean dtljs;

        public DtljsBean getDtljs() {
            return dtljs;
        }

        public void setDtljs(DtljsBean dtljs) {
            this.dtljs = dtljs;
        }

        public static class DtljsBean {

            /**
             * The fields have no defaults, so any of them may be null, and an empty string is
             * stored as given.
             */
            private String rchd;
            /**
             * rchd_id is spelled with an underscore where others such as rcfwLxwm use camelCase; a
             * parser that matches field names expects each key spelled exactly as its field.
             */
            private String rchd_id;
            private String gjrcgy;
            private String dqrcgy;
            private String rclk;
            private String rcfwLxwm;
            private String qnrcgy;
            private String zmyz;
            /**
             * xlrz and xczp have setters but no getters, so values written to them cannot be read
             * back through this class.
             */
            private String xlrz;
            private String xczp;
            private String wszp;
            private String jyjx;
            private String jyfwLxwm;
            private String dafwLxwm;
            private String cxzj;
            private String gyzj;
            private String wblj;
            private String tstd;
            private String zyjnpx;
            /**
             * dafwBslc is the reverse case: a getter with no setter, so only reflection can fill
             * it.
             */
            private String dafwBslc;

            public String getRchd() {
                return rchd;
            }

            /**
             * Setters assign without checks. On the instance stored in MyBean, a change is seen by
             * every later reader of that instance.
             */
            public void setRchd(String rchd) {
                this.rchd = rchd;
            }

            public String getRchd_id() {
                return rchd_id;
            }

            public void setRchd_id(String rchd_id) {
                this.rchd_id = rchd_id;
            }

            public String getGjrcgy() {
                return gjrcgy;
            }

            public void setGjrcgy(String gjrcgy) {
                this.gjrcgy = gjrcgy;
            }

            public String getDqrcgy() {
                return dqrcgy;
            }

            public void setDqrcgy(String dqrcgy) {
                this.dqrcgy = dqrcgy;
            }

            public String getRclk() {
                return rclk;
            }

            public void setRclk(String rclk) {
                this.rclk = rclk;
            }

            public String getRcfwLxwm() {
                return rcfwLxwm;
            }

            public void setRcfwLxwm(String rcfwLxwm) {
                this.rcfwLxwm = rcfwLxwm;
            }

            public String getQnrcgy() {
                return qnrcgy;
            }

            public void setQnrcgy(String qnrcgy) {
                this.qnrcgy = qnrcgy;
            }

            public String getZmyz() {
                return zmyz;
            }

            public void setZmyz(String zmyz) {
                this.zmyz = zmyz;
            }

            public void setXlrz(String xlrz) {
                this.xlrz = xlrz;
            }

            public void setXczp(String xczp) {
                this.xczp = xczp;
            }

            public String getWszp() {
                return wszp;
            }

            public void setWszp(String wszp) {
                this.wszp = wszp;
            }

            public String getJyjx() {
                return jyjx;
            }

            public void setJyjx(String jyjx) {
                this.jyjx = jyjx;
            }

            public String getJyfwLxwm() {
                return jyfwLxwm;
            }

            public void setJyfwLxwm(String jyfwLxwm) {
                this.jyfwLxwm = jyfwLxwm;
            }

            public String getDafwLxwm() {
                return dafwLxwm;
            }

            public void setDafwLxwm(String dafwLxwm) {
                this.dafwLxwm = dafwLxwm;
            }

            public String getCxzj() {
                return cxzj;
            }

            public void setCxzj(String cxzj) {
                this.cxzj = cxzj;
            }

            public String getGyzj() {
                return gyzj;
            }

            public void setGyzj(String gyzj) {
                this.gyzj = gyzj;
            }

            public String getWblj() {
                return wblj;
            }

            public void setWblj(String wblj) {
                this.wblj = wblj;
            }

            public String getTstd() {
                return tstd;
            }

            public void setTstd(String tstd) {
                this.tstd = tstd;
            }

            public String getZyjnpx() {
                return zyjnpx;
            }

            public void setZyjnpx(String zyjnpx) {
                this.zyjnpx = zyjnpx;
            }

            /**
             * Returns null when the field was never filled.
             */
            public String getDafwBslc() {
                return dafwBslc;
            }
        }
    }
}
