/*
 * Base for record lists in a ListView: getView reuses a recycled row or inflates item_record, then
 * hands the row and the item at that position to the subclass's bind. Count and items come
 * straight from the list given to the constructor.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * A ListView of records in the common record row; a subclass says what a record shows.
 */
public abstract class RecordListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public RecordListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Shows the record through RecordRow.bind. */
    protected abstract void bind(View row, T bean);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
        }
        // bind runs for recycled rows too, so each view must be set every time; RecordRow.bind
        // does this, visibility included.
        bind(convertView, mList.get(position));
        return convertView;
    }
}
