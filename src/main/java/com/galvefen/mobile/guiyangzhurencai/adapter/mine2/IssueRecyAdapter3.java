/*
 * Fills RecordAdapter rows for transfer letters and opens ProveDetail3Activity when a row is
 * tapped. It uses the same bean type as IssueRecyAdapter2 but shows zmmc as the name.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.mine2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.IssueBean2;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.ProveDetail3Activity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * My transfer letters (调档函): name, process state and application date; a tap opens the letter.
 */
public class IssueRecyAdapter3 extends RecordAdapter<IssueBean2.ReturnDataBean.GrdaBean> {

    public IssueRecyAdapter3(List<IssueBean2.ReturnDataBean.GrdaBean> list, Context context) {
        // Reorders the arguments for RecordAdapter's constructor.
        super(context, list);
    }

    @Override
    protected void bind(View row, IssueBean2.ReturnDataBean.GrdaBean bean) {
        // There is no second date, so the fourth text is null.
        RecordRow.bind(row, bean.getZmmc(), bean.getLczt(), "申请日期：" + bean.getSqrq(), null);
    }

    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, ProveDetail3Activity.class);
        // Only the id is sent; unlike the ProveDetailActivity rows, no mode extra is added.
        intent.putExtra("id", mList.get(position).getKjzm_id());
        mContext.startActivity(intent);
    }
}
