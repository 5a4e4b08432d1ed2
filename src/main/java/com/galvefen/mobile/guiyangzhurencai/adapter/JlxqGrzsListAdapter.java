/*
 * Shows résumé certificates in the shared record row through RecordListAdapter, with the
 * certificate name as title and its labelled date as the only line.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;

import java.util.List;

/**
 * The certificates of a résumé: name and date obtained.
 */
public class JlxqGrzsListAdapter extends RecordListAdapter<GRJLBean.ReturnDataBean.JlxqBean.GrzsBean> {

    public JlxqGrzsListAdapter(Context context, List<GRJLBean.ReturnDataBean.JlxqBean.GrzsBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, GRJLBean.ReturnDataBean.JlxqBean.GrzsBean bean) {
        // The null state and second line are hidden by RecordRow.
        RecordRow.bind(row, bean.getZsmc(), null, "获得时间：" + bean.getHdsj(), null);
    }
}
