/*
 * Supplies RecordAdapter with how to fill one record row and what a tap does. The list, the
 * context and the row handling live in RecordAdapter.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.mine2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.IssueBean;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.ProveDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * My party-membership certificates (党员证明): name, process state and application date; a tap
 * opens the certificate (mode 1).
 */
public class IssueRecyAdapter extends RecordAdapter<IssueBean.ReturnDataBean.KjzmjlBean> {

    /**
     * Takes the list first and the context second, the reverse of RecordAdapter's constructor, and
     * passes them on in RecordAdapter's order.
     */
    public IssueRecyAdapter(List<IssueBean.ReturnDataBean.KjzmjlBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected void bind(View row, IssueBean.ReturnDataBean.KjzmjlBean bean) {
        // Shows the name, the state and a labelled application date. null is passed for the fourth
        // text, which IssueRecyAdapter4 and IssueRecyAdapter5 fill.
        RecordRow.bind(row, bean.getZmmc(), bean.getLczt(), "申请日期：" + bean.getSqrq(), null);
    }

    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, ProveDetailActivity.class);
        // mList and mContext are RecordAdapter's fields; the id is the record's kjzm_id.
        intent.putExtra("id", mList.get(position).getKjzm_id());
        // The mode is sent as the string "1"; IssueRecyAdapter2 opens the same screen with "2".
        intent.putExtra("mode", "1");
        mContext.startActivity(intent);
    }
}
