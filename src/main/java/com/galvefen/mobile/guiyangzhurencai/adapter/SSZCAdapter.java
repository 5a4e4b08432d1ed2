/*
 * Feeds a ListView with policy search hits, one title and publishing time per row, reusing the row
 * view that ListView hands back. SSZXAdapter draws its own hits with the same layout and the same
 * two fields.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.SSBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * 政策 results of the home search: title and publishing date.
 */
public class SSZCAdapter extends BaseAdapter {

    /**
     * Held by reference; the caller refreshes the list by changing it and calling
     * notifyDataSetChanged.
     */
    private List<SSBean.ReturnDataBean.ZcArrBean> mList;
    private Context mContext;

    public SSZCAdapter(List<SSBean.ReturnDataBean.ZcArrBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SSBean.ReturnDataBean.ZcArrBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions; getItem gives the hit itself when a row is tapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no reusable row is offered. Both texts are overwritten below, so a
        // reused row shows no stale hit.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ss_news, parent, false);
        }
        SSBean.ReturnDataBean.ZcArrBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_ss_news_title)).setText(bean.getBt());
        ((TextView) convertView.findViewById(R.id.tv_ss_news_time)).setText(bean.getFbsj());
        return convertView;
    }
}
