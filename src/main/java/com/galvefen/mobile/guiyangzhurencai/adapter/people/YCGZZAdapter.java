/*
 * Fills the shared record row for one workstation, with no badge and no tap handling.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.people;

import android.content.Context;
import android.view.View;

import com.galvefen.mobile.guiyangzhurencai.Bean.people.YCGZZ;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordListAdapter;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecordRow;

import java.util.List;

/**
 * Talent-recruitment workstations: name, host unit and contact.
 */
public class YCGZZAdapter extends RecordListAdapter<YCGZZ.ReturnDataBean.YcgzzsBean> {

    public YCGZZAdapter(List<YCGZZ.ReturnDataBean.YcgzzsBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected void bind(View row, YCGZZ.ReturnDataBean.YcgzzsBean bean) {
        // null leaves the badge slot empty. The contact's name and phone are joined by two spaces
        // on one line.
        RecordRow.bind(row, bean.getGzzmc(), null, "依托单位：" + bean.getYtdw(),
                "联系人：" + bean.getLxr() + "  " + bean.getLxdh());
    }
}
