/*
 * Models the reply as returnData holding one grxxpd object of six String flags, each read through
 * a getter. Both nested classes implement Serializable and hold only Strings, so returnData can
 * pass whole through Java serialization. The outer class is not Serializable.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.io.Serializable;

/**
 * Reply of dafw/dafw/kjddhgrxxCx: which attachments the transfer-in letter needs (grxxpd).
 */
public class DDHGetTuBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    /**
     * GrxxpdBean must stay Serializable as well: serializing this object with a non-null grxxpd of
     * a non-serializable type throws NotSerializableException.
     */
    public static class ReturnDataBean implements Serializable {

        private GrxxpdBean grxxpd;

        public GrxxpdBean getGrxxpd() {
            return grxxpd;
        }

        public static class GrxxpdBean implements Serializable {

            /**
             * All six flags are text, so checks compare strings; a flag never set stays null.
             */
            private String sfsfzsc;
            private String sfygydwjcldgxzmsc;
            private String sfxgzdwgzzmsc;
            private String sftxdacfjgmc;
            private String sfhkbsc;
            private String sfkjddh;

            public String getSfsfzsc() {
                return sfsfzsc;
            }

            public String getSfygydwjcldgxzmsc() {
                return sfygydwjcldgxzmsc;
            }

            public String getSfxgzdwgzzmsc() {
                return sfxgzdwgzzmsc;
            }

            public String getSftxdacfjgmc() {
                return sftxdacfjgmc;
            }

            public String getSfhkbsc() {
                return sfhkbsc;
            }

            public String getSfkjddh() {
                return sfkjddh;
            }
        }
    }
}
