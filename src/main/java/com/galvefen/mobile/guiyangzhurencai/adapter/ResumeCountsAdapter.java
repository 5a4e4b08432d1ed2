/*
 * Lists résumé names in a ListView and draws one row as the current pick, with a tick only when
 * the caller says the pick is confirmed. The caller reports taps through
 * isCurrentClickedPositioon, which stores the row and redraws the list. getView then compares each
 * position with the stored one.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.JllbBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The user's résumés in the deliver sheet, one name per row; the chosen one is ticked.
 */
public class ResumeCountsAdapter extends BaseAdapter {

    private Context mContext;
    private List<JllbBean> mList;
    /**
     * -1 matches no row, so nothing is marked until the first call to isCurrentClickedPositioon.
     */
    private int clickedPosition = -1;
    /**
     * Only affects the marked row; other rows never show a tick.
     */
    private boolean checked;

    public ResumeCountsAdapter(Context context, List<JllbBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Marks the tapped row; checked ticks it. */
    public void isCurrentClickedPositioon(int position, boolean checked) {
        this.clickedPosition = position;
        this.checked = checked;
        // Redraws all rows so the previously marked one loses its colour and tick.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public JllbBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a résumé if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a scrolled-off row when ListView offers one; every field below is reset, so no
        // earlier state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_content, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_search_content_name);
        tv_name.setText(mList.get(position).getJlmc());
        boolean clicked = position == clickedPosition;
        tv_name.setTextColor(clicked ? Color.parseColor("#4BAAEB") : Color.parseColor("#333333"));
        // For example, with clickedPosition 2 and checked false, row 2 is blue with no tick and
        // every other row is dark with no tick.
        convertView.findViewById(R.id.tv_search_content_check).setVisibility(clicked && checked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
