/*
 * Wraps one page of fee records: top-level pageCount, rowsCount and startNum ints sit beside
 * returnData, which holds executeResult and the dfjls list. Each DfjlsBean is Parcelable, so
 * single records can be passed between Android components, and it also has setters so code can
 * fill or change one. The parcel constructor and writeToParcel must handle the seven fields in the
 * same order.
 */
package com.galvefen.mobile.guiyangzhurencai.Bean.dyzx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of NetZHB.sendGetDfjfjlCx / sendGetWdyjfjlCx: party-fee records (dfjls).
 */
public class DyzxDfjnBean {

    /**
     * Primitive ints default to 0 when nothing fills them, so an unfilled count reads as 0 rather
     * than null.
     */
    private int pageCount;
    private int rowsCount;
    private int startNum;
    private ReturnDataBean returnData;

    public int getPageCount() {
        return pageCount;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public int getStartNum() {
        return startNum;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public static class ReturnDataBean {

        private String executeResult;
        private List<DfjlsBean> dfjls;

        public String getExecuteResult() {
            return executeResult;
        }

        public List<DfjlsBean> getDfjls() {
            return dfjls;
        }

        public static class DfjlsBean implements Parcelable {

            private String jfzt;
            private String dfjf_id;
            private String dfjfjsny;
            private String dfjfksny;
            private String dfjnjs;
            private String jfje;
            private String dyyh_id;

            public String getJfzt() {
                return jfzt;
            }

            public void setJfzt(String jfzt) {
                this.jfzt = jfzt;
            }

            public String getDfjf_id() {
                return dfjf_id;
            }

            public void setDfjf_id(String dfjf_id) {
                this.dfjf_id = dfjf_id;
            }

            public String getDfjfjsny() {
                return dfjfjsny;
            }

            public void setDfjfjsny(String dfjfjsny) {
                this.dfjfjsny = dfjfjsny;
            }

            public String getDfjfksny() {
                return dfjfksny;
            }

            public void setDfjfksny(String dfjfksny) {
                this.dfjfksny = dfjfksny;
            }

            public String getDfjnjs() {
                return dfjnjs;
            }

            public void setDfjnjs(String dfjnjs) {
                this.dfjnjs = dfjnjs;
            }

            public String getJfje() {
                return jfje;
            }

            public void setJfje(String jfje) {
                this.jfje = jfje;
            }

            public void setDyyh_id(String dyyh_id) {
                this.dyyh_id = dyyh_id;
            }

            /**
             * An explicit no-arg constructor is needed because declaring the Parcel constructor
             * removes the default one.
             */
            public DfjlsBean() {
            }

            /**
             * Reads the seven Strings in exactly the order writeToParcel writes them: jfzt,
             * dfjf_id, dfjfjsny, dfjfksny, dfjnjs, jfje, dyyh_id. A Parcel carries no field names,
             * so swapping two lines here would put dfjf_id's value into jfzt and the reverse.
             */
            protected DfjlsBean(Parcel in) {
                jfzt = in.readString();
                dfjf_id = in.readString();
                dfjfjsny = in.readString();
                dfjfksny = in.readString();
                dfjnjs = in.readString();
                jfje = in.readString();
                dyyh_id = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Adding a field means writing it here and reading it at the same position in the
                // Parcel constructor; otherwise every later field is read one place out.
                dest.writeString(jfzt);
                dest.writeString(dfjf_id);
                dest.writeString(dfjfjsny);
                dest.writeString(dfjfksny);
                dest.writeString(dfjnjs);
                dest.writeString(jfje);
                dest.writeString(dyyh_id);
            }

            @Override
            public int describeContents() {
                // Returning 0 states that the parcel holds no file descriptors; all of its
                // contents are Strings.
                return 0;
            }

            /**
             * Android looks up this public static CREATOR field to rebuild DfjlsBean objects, and
             * newArray lets typed arrays of them be unparceled.
             */
            public static final Creator<DfjlsBean> CREATOR = new Creator<DfjlsBean>() {
                @Override
                public DfjlsBean createFromParcel(Parcel in) {
                    return new DfjlsBean(in);
                }

                @Override
                public DfjlsBean[] newArray(int size) {
                    return new DfjlsBean[size];
                }
            };
        }
    }
}
