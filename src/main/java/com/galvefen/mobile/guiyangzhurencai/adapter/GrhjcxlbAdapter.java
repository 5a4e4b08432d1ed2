/*
 * Supplies RecordListAdapter with household records; each shows in the record row with the
 * holder's name as title, no state, and labelled place and date lines.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.GrhjcxBean;

import java.util.List;

/**
 * Household registrations found by the household query: holder, place of registration and date.
 */
public class GrhjcxlbAdapter extends RecordListAdapter<GrhjcxBean.ReturnDataBean.GrhjBean> {

    public GrhjcxlbAdapter(Context context, List<GrhjcxBean.ReturnDataBean.GrhjBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, GrhjcxBean.ReturnDataBean.GrhjBean bean) {
        // Passing null as the state hides the state view.
        RecordRow.bind(row, bean.getXm(), null, "户籍所在地：" + bean.getHjszd(),
                "入户日期：" + bean.getRhrq());
    }
}
