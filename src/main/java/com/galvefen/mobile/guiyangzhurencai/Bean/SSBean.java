/*
 * Groups three hit lists under returnData: zcArr and zxArr entries share the zx_id, bt and fbsj
 * shape, while zwArr entries carry position fields. Each list is read on its own, and any of them
 * may be null. All values are Strings with getters only, so nothing here converts or validates
 * them.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.util.List;

/**
 * Reply of tjsy/tjsy/syrmssCx: search hits in policies, news and positions.
 */
public class SSBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private List<ZcArrBean> zcArr;
        private List<ZxArrBean> zxArr;
        private List<ZwArrBean> zwArr;

        public List<ZcArrBean> getZcArr() {
            return zcArr;
        }

        public List<ZxArrBean> getZxArr() {
            return zxArr;
        }

        public List<ZwArrBean> getZwArr() {
            return zwArr;
        }

        /**
         * Has the same three fields as ZxArrBean but is a separate type, so entries from the two
         * lists cannot be mixed without copying values across.
         */
        public static class ZcArrBean {

            private String zx_id;
            private String bt;
            private String fbsj;

            public String getZx_id() {
                return zx_id;
            }

            public String getBt() {
                return bt;
            }

            public String getFbsj() {
                return fbsj;
            }
        }

        /**
         * Uses dwzw_id where ZwssBean uses dwzwId, so the two position types map different key
         * names and cannot stand in for each other.
         */
        public static class ZwArrBean {

            private String dwzw_id;
            private String zwmc;
            private String xzdyq;
            private String xzdyz;
            private String dwmc;
            private String gzddsmc;

            public String getDwzw_id() {
                return dwzw_id;
            }

            public String getZwmc() {
                return zwmc;
            }

            /**
             * xzdyq and xzdyz are read separately as Strings; joining or comparing them is left to
             * the caller.
             */
            public String getXzdyq() {
                return xzdyq;
            }

            public String getXzdyz() {
                return xzdyz;
            }

            public String getDwmc() {
                return dwmc;
            }

            public String getGzddsmc() {
                return gzddsmc;
            }
        }

        public static class ZxArrBean {

            private String zx_id;
            private String bt;
            private String fbsj;

            public String getZx_id() {
                return zx_id;
            }

            public String getBt() {
                return bt;
            }

            public String getFbsj() {
                return fbsj;
            }
        }
    }
}
