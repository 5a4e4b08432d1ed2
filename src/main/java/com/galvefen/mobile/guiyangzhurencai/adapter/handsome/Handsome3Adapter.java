/*
 * Backs a ListView of positions offered at an event, drawing each row through PositionRow.bind
 * just as SSZWAdapter does for search hits. Only the bean type differs, so both adapters must
 * change together if PositionRow's arguments change.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.handsome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeZWBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.adapter.PositionRow;

import java.util.List;

/**
 * The positions offered at a campus fair, in the common position row.
 */
public class Handsome3Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, held by reference; getItem returns its beans directly.
     */
    private List<HandsomeZWBean.ReturnDataBean.RchdzwlbBean> mList;

    public Handsome3Adapter(Context context, List<HandsomeZWBean.ReturnDataBean.RchdzwlbBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HandsomeZWBean.ReturnDataBean.RchdzwlbBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position stands in as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // item_position is inflated only when ListView has no row to reuse; PositionRow.bind
            // overwrites the fields on each call.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false);
        }
        HandsomeZWBean.ReturnDataBean.RchdzwlbBean bean = mList.get(position);
        // Passes zwmc, xzdyq, xzdyz, dwmc and gzddsmc, in the order PositionRow.bind takes them.
        PositionRow.bind(convertView, bean.getZwmc(), bean.getXzdyq(), bean.getXzdyz(), bean.getDwmc(), bean.getGzddsmc());
        return convertView;
    }
}
