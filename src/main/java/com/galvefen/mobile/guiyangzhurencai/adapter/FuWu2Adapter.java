/*
 * Feeds the tile grid with FuWuBean items, showing each one's name; changeList swaps in another
 * category's list and triggers a redraw, so one adapter serves every category.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Constants.FuWuConstans;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The service hall's tile grid for the selected category, one name per tile.
 */
public class FuWu2Adapter extends BaseAdapter {

    private Context mContext;
    private List<FuWuConstans.FuWuBean> mList;

    public FuWu2Adapter(Context context, List<FuWuConstans.FuWuBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Shows the tiles of another category. */
    public void changeList(List<FuWuConstans.FuWuBean> list) {
        // The new list replaces the old reference rather than being copied into it, so later
        // changes the caller makes to it show on the next redraw.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FuWuConstans.FuWuBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fu_wu2, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getName());
        return convertView;
    }
}
