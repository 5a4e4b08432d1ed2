/*
 * Fills the shared record row for one branch member, with no tap handling of its own.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.partycenter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.party.DZZGX3Bean;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * The members of a branch: name, phone (masked by the server), post and date of joining.
 */
public class DZZGX3Adapter extends RecordListAdapter<DZZGX3Bean.ReturnDataBean.DylbBean> {

    public DZZGX3Adapter(List<DZZGX3Bean.ReturnDataBean.DylbBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected void bind(View row, DZZGX3Bean.ReturnDataBean.DylbBean bean) {
        // The phone goes into the badge slot exactly as received, with no label; the post and join
        // date get fixed prefixes.
        RecordRow.bind(row, bean.getXm(), bean.getSjh(), "所属岗位：" + bean.getSsgw(),
                "入党时间：" + bean.getRdsj());
    }
}
