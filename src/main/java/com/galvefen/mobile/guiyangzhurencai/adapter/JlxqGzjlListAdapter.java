/*
 * Shows résumé work entries in the shared record row through RecordListAdapter: employer as title,
 * position as the first line and the period as the second.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;

import java.util.List;

/**
 * The work entries of a résumé: employer, position and period.
 */
public class JlxqGzjlListAdapter extends RecordListAdapter<GRJLBean.ReturnDataBean.JlxqBean.GzjyBean> {

    public JlxqGzjlListAdapter(Context context, List<GRJLBean.ReturnDataBean.JlxqBean.GzjyBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, GRJLBean.ReturnDataBean.JlxqBean.GzjyBean bean) {
        // The period is kssj, then " 至 ", then jssj, each as received with no date formatting.
        RecordRow.bind(row, bean.getDwmc(), null, bean.getZwmc(),
                bean.getKssj() + " 至 " + bean.getJssj());
    }
}
