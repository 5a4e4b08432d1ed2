/*
 * Backs a ListView of events. Each row loads a poster through Glide and sets three labelled texts.
 * getItem returns the bean so the caller can open the chosen event.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.handsome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * Talent events and campus job fairs: poster, title, date and venue.
 */
public class HandsomeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, held by reference rather than copied.
     */
    private List<HandsomeBean.ReturnDataBean.RchdBean> mList;

    public HandsomeAdapter(Context context, List<HandsomeBean.ReturnDataBean.RchdBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HandsomeBean.ReturnDataBean.RchdBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only for a fresh row; recycled rows are refilled below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_handsome, parent, false);
        }
        HandsomeBean.ReturnDataBean.RchdBean bean = mList.get(position);
        // The poster URL is hdxctsclj and hdxctfwdmc joined, with no host prefix. Loading into the
        // row's ImageView replaces any request a recycled row still had, and mr2 is shown if the
        // load fails.
        Glide.with(mContext).load(bean.getHdxctsclj() + bean.getHdxctfwdmc()).error(R.mipmap.mr2)
                .into((ImageView) convertView.findViewById(R.id.iv_handsome_poster));
        ((TextView) convertView.findViewById(R.id.tv_handsome_title)).setText(bean.getRchdbt());
        ((TextView) convertView.findViewById(R.id.tv_handsome_time)).setText("时间：" + bean.getRchdrq());
        ((TextView) convertView.findViewById(R.id.tv_handsome_place)).setText("地点：" + bean.getJbdd());
        return convertView;
    }
}
