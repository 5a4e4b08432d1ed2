/*
 * Shows résumé languages in the shared record row through RecordListAdapter: language yzmc as
 * title and level slcdmc in the state slot on its right.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.GRJLBean;

import java.util.List;

/**
 * The languages of a résumé: language and level.
 */
public class JlxqYynlListAdapter extends RecordListAdapter<GRJLBean.ReturnDataBean.JlxqBean.YynlBean> {

    public JlxqYynlListAdapter(Context context, List<GRJLBean.ReturnDataBean.JlxqBean.YynlBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, GRJLBean.ReturnDataBean.JlxqBean.YynlBean bean) {
        // Both lines are null, so the row shows only the title line.
        RecordRow.bind(row, bean.getYzmc(), bean.getSlcdmc(), null, null);
    }
}
