/*
 * Feeds the XMarqueeView library with news items: onCreateView inflates an item_marquee_view row
 * and onBindView writes the bt headline of the item at position into it. The items are handed to
 * the superclass, which holds them as mDatas.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.RCZXBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

/**
 * The home page's talent-news marquee: one headline per item.
 */
public class MarqueeViewAdapter extends XMarqueeViewAdapter<RCZXBean.ReturnDataBean.ZzzxBean> {

    private Context mContext;

    public MarqueeViewAdapter(List<RCZXBean.ReturnDataBean.ZzzxBean> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // attachToRoot is false, so the marquee view decides where the returned view is added.
        return LayoutInflater.from(mContext).inflate(R.layout.item_marquee_view, parent, false);
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        ((TextView) view.findViewById(R.id.tv_marquee_title)).setText(mDatas.get(position).getBt());
    }
}
