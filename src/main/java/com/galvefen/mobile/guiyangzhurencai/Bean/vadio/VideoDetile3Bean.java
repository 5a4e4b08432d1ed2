/*
 * Holds a parsed course catalogue reply: ReturnDataBean carries a list of KcmlsBean entries of
 * four strings each, beside two count fields. spcount and zbcount are kept as strings, so a caller
 * that needs arithmetic must parse them and handle null or non-numeric text itself.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.vadio;

import java.util.List;

/**
 * Reply of xxpx/xxpx/pxmlCx: a course's catalogue (kcmls).
 */
public class VideoDetile3Bean {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        /**
         * Null, not empty, when the reply lacks kcmls.
         */
        private List<KcmlsBean> kcmls;
        private String spcount;
        private String zbcount;

        public List<KcmlsBean> getKcmls() {
            return kcmls;
        }

        public String getSpcount() {
            return spcount;
        }

        public String getZbcount() {
            return zbcount;
        }

        public static class KcmlsBean {

            private String wjlj;
            private String wjfwdmc;
            private String lx;
            private String mlmc;

            public String getWjlj() {
                return wjlj;
            }

            public String getWjfwdmc() {
                return wjfwdmc;
            }

            public String getLx() {
                return lx;
            }

            public String getMlmc() {
                return mlmc;
            }
        }
    }
}
