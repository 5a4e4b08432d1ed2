/*
 * Feeds the category ListView: getView colours each row by comparing its position with
 * wagePosition, and setWagePosition moves the selection and asks the list to redraw, so one row is
 * highlighted at a time.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The service hall's category list; the selected category is drawn on white in the primary
 * colour, the others on grey.
 */
public class FuWu1Adapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    /**
     * Index of the selected category; as an int field it starts at 0, so the first category is
     * highlighted before any selection is made.
     */
    private int wagePosition;

    public FuWu1Adapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Selects the category at position. */
    public void setWagePosition(int position) {
        this.wagePosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fu_wu1, parent, false);
        }
        // The row is cast straight to TextView, so the root of item_fu_wu1 must be a TextView.
        TextView tv_name = (TextView) convertView;
        boolean selected = position == wagePosition;
        tv_name.setText(mList.get(position));
        // Both colours are set on every call because a recycled row may still carry the selected
        // look of another position.
        tv_name.setTextColor(selected ? mContext.getResources().getColor(R.color.colorPrimary) : Color.parseColor("#666666"));
        tv_name.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F2F2F2"));
        return convertView;
    }
}
