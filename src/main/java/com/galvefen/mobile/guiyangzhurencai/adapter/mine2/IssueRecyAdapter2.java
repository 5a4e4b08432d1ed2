/*
 * Fills RecordAdapter rows for archive certificates, naming each one from its kind code, and opens
 * ProveDetailActivity in mode "2" when a row is tapped.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.mine2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.mine2.IssueBean2;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.ProveDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * My archive certificates (档案证明). The list carries the certificate kind (kjzmlx) rather than
 * its name: 10 档案托管证明, 20 政审证明, otherwise 其他情况证明. A tap opens the certificate (mode 2).
 */
public class IssueRecyAdapter2 extends RecordAdapter<IssueBean2.ReturnDataBean.GrdaBean> {

    /**
     * Reorders the arguments for RecordAdapter's context-first constructor.
     */
    public IssueRecyAdapter2(List<IssueBean2.ReturnDataBean.GrdaBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected void bind(View row, IssueBean2.ReturnDataBean.GrdaBean bean) {
        // The name comes from name(kjzmlx) rather than from a name field; the fourth text is null.
        RecordRow.bind(row, name(bean.getKjzmlx()), bean.getLczt(), "申请日期：" + bean.getSqrq(), null);
    }

    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, ProveDetailActivity.class);
        // Sends the same kjzm_id extra as IssueRecyAdapter; only the mode tells the two lists
        // apart.
        intent.putExtra("id", mList.get(position).getKjzm_id());
        intent.putExtra("mode", "2");
        mContext.startActivity(intent);
    }

    /**
     * The codes are compared constant-first, so a null or unknown kjzmlx falls through to 其他情况证明.
     * For example, "20" gives 政审证明 and "30" gives 其他情况证明.
     */
    private static String name(String kjzmlx) {
        return "10".equals(kjzmlx) ? "档案托管证明" : "20".equals(kjzmlx) ? "政审证明" : "其他情况证明";
    }
}
