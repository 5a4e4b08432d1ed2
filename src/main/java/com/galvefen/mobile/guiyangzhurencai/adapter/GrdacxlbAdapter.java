package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.DangAnlbBean;

import java.util.List;

/**
 * Personnel archives found by the archive query: holder, archive number and date of transfer in.
 */
public class GrdacxlbAdapter extends RecordListAdapter<DangAnlbBean.ReturnDataBean.GrdaBean> {

    public GrdacxlbAdapter(Context context, List<DangAnlbBean.ReturnDataBean.GrdaBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(View row, DangAnlbBean.ReturnDataBean.GrdaBean bean) {
        RecordRow.bind(row, bean.getXm(), null, "档案编号：" + bean.getDabh(),
                "转入日期：" + bean.getDazrrq());
    }
}
