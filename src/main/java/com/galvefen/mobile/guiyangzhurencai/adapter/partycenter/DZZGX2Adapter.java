package com.galvefen.mobile.guiyangzhurencai.adapter.partycenter;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.party.DZZGX2Bean;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * The branches of a general branch: name and member count; the user's own branch (sfjr "1") is
 * marked, as only that one opens.
 */
public class DZZGX2Adapter extends RecordListAdapter<DZZGX2Bean.ReturnDataBean.DzblbBean> {

    public DZZGX2Adapter(List<DZZGX2Bean.ReturnDataBean.DzblbBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected void bind(View row, DZZGX2Bean.ReturnDataBean.DzblbBean bean) {
        RecordRow.bind(row, bean.getDzbmc(), "1".equals(bean.getSfjr()) ? "我的支部" : null,
                "党员人数：" + bean.getDyrs(), null);
    }
}
