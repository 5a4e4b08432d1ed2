/*
 * Maps the list reply used by two requests: returnData holds rchd, one RchdBean per entry with
 * seven string fields read through getters. No setter exists, so each value is only what was
 * written into the private fields from outside.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.handsome;

import java.util.List;

/**
 * Reply of the fair and event lists (xyzph/xyzph/xyzphlbCx, rcfw/rchd/rchdlbCx): rchd.
 */
public class HandsomeBean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null if never assigned; callers should check it before iterating.
         */
        private List<RchdBean> rchd;

        public List<RchdBean> getRchd() {
            return rchd;
        }

        public static class RchdBean {

            private String rchd_id;
            /**
             * Stored as a raw string; any comparison on it is left to the caller.
             */
            private String hdlx;
            private String hdxctsclj;
            private String hdxctfwdmc;
            private String rchdbt;
            private String rchdrq;
            private String jbdd;

            public String getRchd_id() {
                return rchd_id;
            }

            public String getHdlx() {
                return hdlx;
            }

            public String getHdxctsclj() {
                return hdxctsclj;
            }

            public String getHdxctfwdmc() {
                return hdxctfwdmc;
            }

            public String getRchdbt() {
                return rchdbt;
            }

            public String getRchdrq() {
                return rchdrq;
            }

            public String getJbdd() {
                return jbdd;
            }
        }
    }
}
