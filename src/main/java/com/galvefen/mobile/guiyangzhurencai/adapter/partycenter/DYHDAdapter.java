/*
 * Maps each party-activity record onto the shared record row. bind builds a title, a sign-up badge
 * and two labelled lines for RecordRow.bind. onItemClick overrides the base class's tap hook and
 * forwards to mListener, which must be set first through setOnItemClickListener.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.partycenter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDyhdBean;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;
import com.galvefen.mobile.guiyangzhurencai.myinterface.OnItemClickListener;

import java.util.List;

/**
 * Party activities: name, sign-up count, time and place. Taps go to the listener.
 */
public class DYHDAdapter extends RecordAdapter<DyzxDyhdBean.ReturnDataBean.DzzhdsBean> {

    /**
     * Starts out null; onItemClick uses it without checking, so set it before the list takes taps.
     */
    private OnItemClickListener mListener;

    public DYHDAdapter(Context context, List<DyzxDyhdBean.ReturnDataBean.DzzhdsBean> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void bind(View row, DyzxDyhdBean.ReturnDataBean.DzzhdsBean bean) {
        // The sign-up count sits between two fixed words; for example, bmrs 12 gives "已报名12人".
        // Null fields print as "null".
        RecordRow.bind(row, bean.getHdmc(), "已报名" + bean.getBmrs() + "人", "活动时间：" + bean.getHdsj(),
                "活动地点：" + bean.getHddd());
    }

    @Override
    protected void onItemClick(View view, int position) {
        // The view and position are handed on as received.
        mListener.onItemClick(view, position);
    }
}
