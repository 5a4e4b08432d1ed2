/*
 * Fills RecordAdapter rows for income proofs and opens SrzmMineActivity when a row is tapped.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.mine2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.srzm.SrzmListBean;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.SrzmMineActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * My after-tax income proofs (税后收入证明): month, review state, salary and submission time; a tap
 * opens the proof.
 */
public class IssueRecyAdapter5 extends RecordAdapter<SrzmListBean.ReturnDataBean.ZmxxBean> {

    public IssueRecyAdapter5(List<SrzmListBean.ReturnDataBean.ZmxxBean> list, Context context) {
        // Reorders the arguments for RecordAdapter's context-first constructor.
        super(context, list);
    }

    @Override
    protected void bind(View row, SrzmListBean.ReturnDataBean.ZmxxBean bean) {
        // The title puts gzsrbdny in full-width brackets after the fixed name. shzt stands where
        // the other lists show lczt, and the salary and the submission time take the third and
        // fourth texts.
        RecordRow.bind(row, "税后收入证明（" + bean.getGzsrbdny() + "）", bean.getShzt(), "税后工资：" + bean.getShgz(), "提交时间：" + bean.getCzsj());
    }

    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, SrzmMineActivity.class);
        // The key is bzid, sent under the same "id" extra as the other lists.
        intent.putExtra("id", mList.get(position).getBzid());
        mContext.startActivity(intent);
    }
}
