package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.PositionCategoryBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * One level of a code-table picker (regions, industries, position kinds). Row 0 is "全部" (the
 * whole level, or no filter); row n shows entry n - 1. The tapped row is drawn highlighted, and
 * ticked when it is a final choice.
 */
public class SearchContentAdapter extends BaseAdapter {

    private Context mContext;
    private List<PositionCategoryBean> mList;
    private int clickedPosition = -1;
    private boolean checked;

    public SearchContentAdapter(Context context, List<PositionCategoryBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Marks the tapped row; checked ticks it as the final choice. */
    public void isCurrentClickedPositioon(int position, boolean checked) {
        this.clickedPosition = position;
        this.checked = checked;
        notifyDataSetChanged();
    }

    /** Shows another level; clearMark drops the row marked on the previous one. */
    public void reloadData(List<PositionCategoryBean> list, boolean clearMark) {
        this.mList = list;
        if (clearMark) {
            clickedPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public PositionCategoryBean getItem(int position) {
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_content, parent, false);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_search_content_name);
        tv_name.setText(position == 0 ? "全部" : mList.get(position - 1).getDmmc());
        boolean clicked = position == clickedPosition;
        tv_name.setTextColor(clicked ? Color.parseColor("#4BAAEB") : Color.parseColor("#333333"));
        convertView.findViewById(R.id.tv_search_content_check).setVisibility(clicked && checked ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
