/*
 * Feeds a ListView with position search hits and leaves drawing each row to PositionRow.
 * Handsome3Adapter also uses PositionRow with the same five fields. Only the source bean type
 * differs between the two adapters.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvefen.mobile.guiyangzhurencai.Bean.SSBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * Position results of the home search, in the common position row.
 */
public class SSZWAdapter extends BaseAdapter {

    /**
     * Held by reference; changes reach the screen after notifyDataSetChanged.
     */
    private List<SSBean.ReturnDataBean.ZwArrBean> mList;
    private Context mContext;

    public SSZWAdapter(List<SSBean.ReturnDataBean.ZwArrBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SSBean.ReturnDataBean.ZwArrBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not ids taken from the beans.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows come back already inflated from item_position, the layout that
        // PositionRow.bind fills.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false);
        }
        SSBean.ReturnDataBean.ZwArrBean bean = mList.get(position);
        // Passes zwmc, xzdyq, xzdyz, dwmc and gzddsmc in that order. Any change to
        // PositionRow.bind's parameter order must be made here and in Handsome3Adapter alike.
        PositionRow.bind(convertView, bean.getZwmc(), bean.getXzdyq(), bean.getXzdyz(), bean.getDwmc(), bean.getGzddsmc());
        return convertView;
    }
}
