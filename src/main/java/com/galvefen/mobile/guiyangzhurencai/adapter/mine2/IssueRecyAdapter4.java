/*
 * Fills RecordAdapter rows for archive transfer-out applications and opens ProveDetail2Activity
 * when a row is tapped.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.mine2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.fileout.FileOutListBean;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.ProveDetail2Activity;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * My archive transfer-out applications (档案转出): process state, application and review dates; a
 * tap opens the application.
 */
public class IssueRecyAdapter4 extends RecordAdapter<FileOutListBean.ReturnDataBean.ShjlBean> {

    public IssueRecyAdapter4(List<FileOutListBean.ReturnDataBean.ShjlBean> list, Context context) {
        // Passes the context first, as RecordAdapter's constructor takes it.
        super(context, list);
    }

    @Override
    protected void bind(View row, FileOutListBean.ReturnDataBean.ShjlBean bean) {
        // The name is fixed text. sqsj is the application field here rather than sqrq, and shrq
        // fills the fourth text that the other certificate rows leave null.
        RecordRow.bind(row, "档案转出", bean.getLczt(), "申请日期：" + bean.getSqsj(), "审核日期：" + bean.getShrq());
    }

    @Override
    protected void onItemClick(View view, int position) {
        Intent intent = new Intent(mContext, ProveDetail2Activity.class);
        // The key is dazc_id, not the kjzm_id that the certificate lists send.
        intent.putExtra("id", mList.get(position).getDazc_id());
        mContext.startActivity(intent);
    }
}
