/*
 * Shows résumé education entries in the shared record row through RecordListAdapter: school as
 * title, degree xlmc in the state slot on its right, major as the first line and the period as the
 * second.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;

import java.util.List;

/**
 * The education entries of a résumé: school, degree, major and period.
 */
public class JlxqJybjListAdapter extends RecordListAdapter<GRJLBean.ReturnDataBean.JlxqBean.JybjBean> {

    public JlxqJybjListAdapter(Context context, List<GRJLBean.ReturnDataBean.JlxqBean.JybjBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, GRJLBean.ReturnDataBean.JlxqBean.JybjBean bean) {
        RecordRow.bind(row, bean.getXxmc(), bean.getXlmc(), bean.getZymc(),
                bean.getKssj() + " 至 " + bean.getJssj());
    }
}
