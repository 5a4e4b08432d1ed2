/*
 * Shows résumé project entries in the shared record row through RecordListAdapter: project name as
 * title, labelled role as the first line and no state.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;

import java.util.List;

/**
 * The project entries of a résumé: project, role and period.
 */
public class JlxqXmjlListAdapter extends RecordListAdapter<GRJLBean.ReturnDataBean.JlxqBean.XmjyBean> {

    public JlxqXmjlListAdapter(Context context, List<GRJLBean.ReturnDataBean.JlxqBean.XmjyBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, GRJLBean.ReturnDataBean.JlxqBean.XmjyBean bean) {
        // The second line is kssj and jssj joined by " 至 ", with no date formatting.
        RecordRow.bind(row, bean.getXmmc(), null, "担任职务：" + bean.getDrzw(),
                bean.getKssj() + " 至 " + bean.getJssj());
    }
}
