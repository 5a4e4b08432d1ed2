/*
 * Maps the application reply: returnData holds shjl, one ShjlBean per application with sqsj, shrq,
 * lczt and dazc_id as strings.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.fileout;

import java.util.List;

/**
 * Reply of dafw/dafw/grdazcshjl: archive transfer-out applications (shjl).
 */
public class FileOutListBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Stays null if never assigned, so callers must check before iterating.
         */
        private List<ShjlBean> shjl;

        public List<ShjlBean> getShjl() {
            return shjl;
        }

        public static class ShjlBean {

            private String sqsj;
            private String shrq;
            private String lczt;
            /**
             * Kept as a string and returned as stored; nothing here checks that it is present or
             * non-empty.
             */
            private String dazc_id;

            public String getSqsj() {
                return sqsj;
            }

            public String getShrq() {
                return shrq;
            }

            public String getLczt() {
                return lczt;
            }

            public String getDazc_id() {
                return dazc_id;
            }
        }
    }
}
