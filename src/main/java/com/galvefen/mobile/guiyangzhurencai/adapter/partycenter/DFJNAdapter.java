/*
 * Maps each party-fee record onto the four texts of a shared record row. bind turns one bean into
 * a title, a state word and two labelled lines, and hands them to RecordRow.bind. onItemClick
 * overrides the base class's tap hook and passes the tap on to mListener, so
 * setOnItemClickListener has to be called before the list can be tapped.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.partycenter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnBean;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;
import com.galvefen.mobile.guiyangzhurencai.myinterface.OnItemClickListener;

import java.util.ArrayList;

/**
 * Party-fee periods: months covered, payment state (jfzt 10 paid, 20 saved or 30 ordered, both
 * waiting for payment, otherwise unpaid), amount and fee base. Taps go to the listener.
 */
public class DFJNAdapter extends RecordAdapter<DyzxDfjnBean.ReturnDataBean.DfjlsBean> {

    /**
     * Set only through setOnItemClickListener, and onItemClick calls it without a null check.
     */
    private OnItemClickListener mListener;

    public DFJNAdapter(Context context, ArrayList<DyzxDfjnBean.ReturnDataBean.DfjlsBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void bind(View row, DyzxDfjnBean.ReturnDataBean.DfjlsBean bean) {
        // The constant comes first in each equals call, so a null jfzt gives 未缴费 instead of
        // throwing. For example, "20" and "30" both give 待支付, while "40" or an empty string gives
        // 未缴费.
        String state = "10".equals(bean.getJfzt()) ? "已缴费"
                : "20".equals(bean.getJfzt()) || "30".equals(bean.getJfzt()) ? "待支付" : "未缴费";
        // Strings are joined with plain concatenation, so a missing field shows up as the text
        // "null" in the row.
        RecordRow.bind(row, bean.getDfjfksny() + " 至 " + bean.getDfjfjsny(), state, "缴费金额：" + bean.getJfje() + "元",
                "缴费基数：" + bean.getDfjnjs());
    }

    @Override
    protected void onItemClick(View view, int position) {
        // The position is passed on unchanged, so the listener has to read from the same list the
        // adapter was built on.
        mListener.onItemClick(view, position);
    }
}
