/*
 * Holds a single bbxx object under returnData with seven String fields. Fields such as sfwhz and
 * sfqzgx are kept as raw Strings, so any comparison and any default is the caller's job; each
 * getter returns null until the object is filled.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * Reply of NetZHB.sendGetBbxxCx: version, maintenance and update notice (bbxx).
 */
public class VersionInfoBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private BbxxBean bbxx;

        public BbxxBean getBbxx() {
            return bbxx;
        }

        public static class BbxxBean {

            private String sfwhz;
            private String whtsxx;
            private String sjtsxx;
            private String sfzh;
            /**
             * Any comparison of bbxh with another value is done by the caller on the raw String;
             * this class does no parsing.
             */
            private String bbxh;
            private String apkxzlj;
            private String sfqzgx;

            public String getSfwhz() {
                return sfwhz;
            }

            public String getWhtsxx() {
                return whtsxx;
            }

            public String getSjtsxx() {
                return sjtsxx;
            }

            public String getSfzh() {
                return sfzh;
            }

            public String getBbxh() {
                return bbxh;
            }

            public String getApkxzlj() {
                return apkxzlj;
            }

            public String getSfqzgx() {
                return sfqzgx;
            }
        }
    }
}
