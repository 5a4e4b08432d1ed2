/*
 * Feeds a ListView with fee records: each row is a reused or freshly inflated item_dfjn_new_list
 * view whose three text views get the record's gzsrbdny, jfbz and jfjg as received, with no
 * formatting. Count and items come straight from the list passed in, so that list must not be
 * null.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.dfjn.DfjnPostBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The fee table of a party-fee payment: month, rate and fee per row; the caller's last row is the
 * total ("合计").
 */
public class DFJNNewListAdapter extends BaseAdapter {

    private List<DfjnPostBean.ReturnDataBean.JfxxBean> mList;
    private Context mContext;

    public DFJNNewListAdapter(List<DfjnPostBean.ReturnDataBean.JfxxBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DfjnPostBean.ReturnDataBean.JfxxBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is only refilled, never re-inflated; since all three fields are set
            // on every call, no value from an earlier record stays behind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dfjn_new_list, parent, false);
        }
        DfjnPostBean.ReturnDataBean.JfxxBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_dfjn_new_month)).setText(bean.getGzsrbdny());
        ((TextView) convertView.findViewById(R.id.tv_dfjn_new_rate)).setText(bean.getJfbz());
        ((TextView) convertView.findViewById(R.id.tv_dfjn_new_fee)).setText(bean.getJfjg());
        return convertView;
    }
}
