/*
 * Holds returnData, which carries the jfxx row list and the jfzjg String. Every class in the chain
 * is Serializable, so the whole object can be passed through Java serialization as one value.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dfjn;

import java.io.Serializable;
import java.util.List;

/**
 * Fee rows and total of one party-fee period, handed to DFJNNewActivity.
 */
public class DfjnPostBean implements Serializable {

    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    /**
     * The nested classes implement Serializable too, because serializing the outer object walks
     * into returnData and each row; a nested type that was not serializable would make that throw
     * NotSerializableException.
     */
    public static class ReturnDataBean implements Serializable {

        private List<JfxxBean> jfxx;
        private String jfzjg;

        public List<JfxxBean> getJfxx() {
            return jfxx;
        }

        public String getJfzjg() {
            return jfzjg;
        }

        public static class JfxxBean implements Serializable {

            private String gzsrbdny;
            private String jfbz;
            private String jfjg;

            public String getGzsrbdny() {
                return gzsrbdny;
            }

            public void setGzsrbdny(String gzsrbdny) {
                this.gzsrbdny = gzsrbdny;
            }

            public String getJfbz() {
                return jfbz;
            }

            public void setJfbz(String jfbz) {
                this.jfbz = jfbz;
            }

            public String getJfjg() {
                return jfjg;
            }

            public void setJfjg(String jfjg) {
                this.jfjg = jfjg;
            }
        }
    }
}
