/*
 * Models the résumé reply: returnData wraps jlxq, which holds jbzl and qzyx objects, a tx object,
 * four Strings and five lists of entries. JlxqBean and the list entry types expose getters only,
 * so they are read-only after parsing. JbzlBean is the one type here with setters, covering all of
 * its fields, so its values can be changed in place. Only JbzlBean and QzyxBean implement
 * Serializable and can go through Java serialization on their own; JlxqBean and ReturnDataBean
 * cannot.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the résumé detail (common/tyxq/tyxq/jlxqCx, wd/wdjl/xzjlCx): returnData.jlxq.
 */
public class GRJLBean {

    /**
     * Null unless something sets it; check it before calling getJlxq.
     */
    private ReturnDataBean returnData;

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private JlxqBean jlxq;

        public JlxqBean getJlxq() {
            return jlxq;
        }

        /**
         * Not Serializable, so the résumé cannot be passed whole; only its jbzl and qzyx parts,
         * which are Serializable, can.
         */
        public static class JlxqBean {

            /**
             * jbzl and qzyx are single objects, not lists, and either may be null.
             */
            private JbzlBean jbzl;
            private QzyxBean qzyx;
            private String grjl_id;
            private TxBean tx;
            private String jlmc;
            private String zwpj;
            /**
             * Each list may be null or empty and keeps the reply's order. The entry types are
             * separate classes even where field names repeat; for example, kssj and jssj appear in
             * JybjBean, GzjyBean and XmjyBean alike.
             */
            private List<JybjBean> jybj;
            private List<GzjyBean> gzjy;
            private List<XmjyBean> xmjy;
            private List<GrzsBean> grzs;
            private List<YynlBean> yynl;

            public JbzlBean getJbzl() {
                return jbzl;
            }

            public QzyxBean getQzyx() {
                return qzyx;
            }

            public String getGrjl_id() {
                return grjl_id;
            }

            public TxBean getTx() {
                return tx;
            }

            public String getJlmc() {
                return jlmc;
            }

            public String getZwpj() {
                return zwpj;
            }

            public List<JybjBean> getJybj() {
                return jybj;
            }

            public List<GzjyBean> getGzjy() {
                return gzjy;
            }

            public List<XmjyBean> getXmjy() {
                return xmjy;
            }

            public List<GrzsBean> getGrzs() {
                return grzs;
            }

            public List<YynlBean> getYynl() {
                return yynl;
            }

            /**
             * Holds sctxlj and txfwdmc with getters only; both stay null unless something fills
             * them.
             */
            public static class TxBean {

                private String sctxlj;
                private String txfwdmc;

                public String getSctxlj() {
                    return sctxlj;
                }

                public String getTxfwdmc() {
                    return txfwdmc;
                }
            }

            /**
             * Entry of the grzs list. hdsj is a String, so any ordering or comparison by it is by
             * text.
             */
            public static class GrzsBean {

                private String hdsj;
                private String zsmc;

                public String getHdsj() {
                    return hdsj;
                }

                public String getZsmc() {
                    return zsmc;
                }
            }

            /**
             * Entry of gzjy. kssj and jssj are Strings that nothing here parses, so their format
             * is whatever the reply sends.
             */
            public static class GzjyBean {

                private String kssj;
                private String jssj;
                private String dwmc;
                private String zwmc;

                public String getKssj() {
                    return kssj;
                }

                public String getJssj() {
                    return jssj;
                }

                public String getDwmc() {
                    return dwmc;
                }

                public String getZwmc() {
                    return zwmc;
                }
            }

            /**
             * Serializable with no serialVersionUID, so the id is derived from the class shape,
             * and any field change breaks reading older serialized copies. All twenty-nine fields
             * are String, so the whole object serializes.
             */
            public static class JbzlBean implements Serializable {

                /**
                 * Every field has a setter. Most also have a getter, but yx, hjq, hyzk, mz,
                 * grjbxx_id, zzmm, xjzdq and yh_id have only a setter. Their private values
                 * therefore leave the object only through serialization or reflection.
                 */
                private String xm;
                private String xb;
                private String sjh;
                private String yx;
                private String csrq;
                private String zjhm;
                private String hjsfmc;
                private String hjsmc;
                private String hjqmc;
                /**
                 * No setter touches any field but its own. Setting hjq leaves hjqmc as it was, and
                 * the same holds for hyzk, mz, zzmm and xjzdq beside hyzkmc, mzmc, zzmmmc and
                 * xjzdqmc. A caller changing one of these must set the other itself.
                 */
                private String hjq;
                private String hyzk;
                private String hyzkmc;
                private String qq;
                private String sg;
                private String tz;
                private String sl;
                private String mz;
                private String mzmc;
                private String gddh;
                private String grjbxx_id;
                private String zzmm;
                private String zzmmmc;
                private String xjzdsfmc;
                private String xjzdsmc;
                private String xjzdqmc;
                private String xjzdq;
                private String gznx;
                private String nl;
                private String yh_id;

                public String getXm() {
                    return xm;
                }

                /**
                 * Setters assign with no validation: null, empty or badly formed text is stored
                 * unchanged, and every holder of this same object sees the change.
                 */
                public void setXm(String xm) {
                    this.xm = xm;
                }

                public String getXb() {
                    return xb;
                }

                public void setXb(String xb) {
                    this.xb = xb;
                }

                public String getSjh() {
                    return sjh;
                }

                public void setSjh(String sjh) {
                    this.sjh = sjh;
                }

                /**
                 * Write-only: there is no getYx, so a value stored here is read back only when the
                 * whole object is serialized or reflected.
                 */
                public void setYx(String yx) {
                    this.yx = yx;
                }

                public String getCsrq() {
                    return csrq;
                }

                public void setCsrq(String csrq) {
                    this.csrq = csrq;
                }

                public String getZjhm() {
                    return zjhm;
                }

                public void setZjhm(String zjhm) {
                    this.zjhm = zjhm;
                }

                public String getHjsfmc() {
                    return hjsfmc;
                }

                public void setHjsfmc(String hjsfmc) {
                    this.hjsfmc = hjsfmc;
                }

                public String getHjsmc() {
                    return hjsmc;
                }

                public void setHjsmc(String hjsmc) {
                    this.hjsmc = hjsmc;
                }

                public String getHjqmc() {
                    return hjqmc;
                }

                public void setHjqmc(String hjqmc) {
                    this.hjqmc = hjqmc;
                }

                public void setHjq(String hjq) {
                    this.hjq = hjq;
                }

                public void setHyzk(String hyzk) {
                    this.hyzk = hyzk;
                }

                public String getHyzkmc() {
                    return hyzkmc;
                }

                public void setHyzkmc(String hyzkmc) {
                    this.hyzkmc = hyzkmc;
                }

                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public String getSg() {
                    return sg;
                }

                public void setSg(String sg) {
                    this.sg = sg;
                }

                public String getTz() {
                    return tz;
                }

                public void setTz(String tz) {
                    this.tz = tz;
                }

                public String getSl() {
                    return sl;
                }

                public void setSl(String sl) {
                    this.sl = sl;
                }

                public void setMz(String mz) {
                    this.mz = mz;
                }

                public String getMzmc() {
                    return mzmc;
                }

                public void setMzmc(String mzmc) {
                    this.mzmc = mzmc;
                }

                public String getGddh() {
                    return gddh;
                }

                public void setGddh(String gddh) {
                    this.gddh = gddh;
                }

                public void setGrjbxx_id(String grjbxx_id) {
                    this.grjbxx_id = grjbxx_id;
                }

                public void setZzmm(String zzmm) {
                    this.zzmm = zzmm;
                }

                public String getZzmmmc() {
                    return zzmmmc;
                }

                public void setZzmmmc(String zzmmmc) {
                    this.zzmmmc = zzmmmc;
                }

                public String getXjzdsfmc() {
                    return xjzdsfmc;
                }

                public void setXjzdsfmc(String xjzdsfmc) {
                    this.xjzdsfmc = xjzdsfmc;
                }

                public String getXjzdsmc() {
                    return xjzdsmc;
                }

                public void setXjzdsmc(String xjzdsmc) {
                    this.xjzdsmc = xjzdsmc;
                }

                public String getXjzdqmc() {
                    return xjzdqmc;
                }

                public void setXjzdqmc(String xjzdqmc) {
                    this.xjzdqmc = xjzdqmc;
                }

                public void setXjzdq(String xjzdq) {
                    this.xjzdq = xjzdq;
                }

                public String getGznx() {
                    return gznx;
                }

                public void setGznx(String gznx) {
                    this.gznx = gznx;
                }

                public String getNl() {
                    return nl;
                }

                public void setNl(String nl) {
                    this.nl = nl;
                }

                /**
                 * The last setter-only field. BmzdsBean in BMXXBean has a field of the same name,
                 * but the classes are unrelated, and setting one never changes the other.
                 */
                public void setYh_id(String yh_id) {
                    this.yh_id = yh_id;
                }
            }

            /**
             * Entry of jybj: five Strings with getters only, so it is read-only after parsing and
             * is not Serializable.
             */
            public static class JybjBean {

                private String kssj;
                private String jssj;
                private String xxmc;
                private String xlmc;
                private String zymc;

                public String getKssj() {
                    return kssj;
                }

                public String getJssj() {
                    return jssj;
                }

                public String getXxmc() {
                    return xxmc;
                }

                public String getXlmc() {
                    return xlmc;
                }

                public String getZymc() {
                    return zymc;
                }
            }

            /**
             * Serializable like JbzlBean, and also without a serialVersionUID, but it has no
             * setters: its ten Strings are fixed once filled.
             */
            public static class QzyxBean implements Serializable {

                private String zwlbmc;
                private String hylbmc;
                private String gzdsfmc;
                private String gzdsmc;
                private String gzdqmc;
                private String qwxzqmc;
                private String qwxzzmc;
                private String gzxzmc;
                private String gzztmc;
                /**
                 * Like every field here it has no default and may be null.
                 */
                private String yqtj;

                public String getZwlbmc() {
                    return zwlbmc;
                }

                public String getHylbmc() {
                    return hylbmc;
                }

                public String getGzdsfmc() {
                    return gzdsfmc;
                }

                public String getGzdsmc() {
                    return gzdsmc;
                }

                public String getGzdqmc() {
                    return gzdqmc;
                }

                public String getQwxzqmc() {
                    return qwxzqmc;
                }

                public String getQwxzzmc() {
                    return qwxzzmc;
                }

                public String getGzxzmc() {
                    return gzxzmc;
                }

                public String getGzztmc() {
                    return gzztmc;
                }

                public String getYqtj() {
                    return yqtj;
                }
            }

            /**
             * Entry of xmjy. Its kssj and jssj repeat names used in JybjBean and GzjyBean but
             * belong to this class alone, so changing one class's fields does not affect the
             * others.
             */
            public static class XmjyBean {

                private String drzw;
                private String kssj;
                private String jssj;
                private String xmmc;

                public String getDrzw() {
                    return drzw;
                }

                public String getKssj() {
                    return kssj;
                }

                public String getJssj() {
                    return jssj;
                }

                public String getXmmc() {
                    return xmmc;
                }
            }

            /**
             * Entry of yynl: two Strings with getters only, neither Serializable nor settable.
             */
            public static class YynlBean {

                private String yzmc;
                private String slcdmc;

                public String getYzmc() {
                    return yzmc;
                }

                public String getSlcdmc() {
                    return slcdmc;
                }
            }
        }
    }
}
