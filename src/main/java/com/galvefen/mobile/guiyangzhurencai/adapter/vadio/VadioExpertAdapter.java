/*
 * A plain BaseAdapter over the caller's course list, with one row layout per item. getView reuses
 * a recycled row when one is given, finds each child by id on every call, and fills it from the
 * bean at that position. The cover is loaded asynchronously by Glide from two joined path parts.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.vadio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VadioListBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * Lecture courses: cover, course name, publishing date and views.
 */
public class VadioExpertAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied. After changing it, notifyDataSetChanged
     * is needed for the ListView to redraw.
     */
    private List<VadioListBean.ReturnDataBean.PxkcsBean> mList;
    private Context mContext;

    public VadioExpertAdapter(List<VadioListBean.ReturnDataBean.PxkcsBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list would throw here, so the constructor needs a non-null list.
        return mList.size();
    }

    @Override
    public VadioListBean.ReturnDataBean.PxkcsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when nothing is recycled. parent is passed with attachToRoot
        // false so the row keeps its layout params without being added twice.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vadio_expert, parent, false);
        }
        VadioListBean.ReturnDataBean.PxkcsBean bean = mList.get(position);
        // The cover URL is fmtplj followed directly by fmtpfwdmc, with no separator added. If the
        // load fails, R.mipmap.mr is shown instead. A recycled row's ImageView gets the new
        // request, so an old cover is not left in place.
        Glide.with(mContext).load(bean.getFmtplj() + bean.getFmtpfwdmc()).error(R.mipmap.mr)
                .into((ImageView) convertView.findViewById(R.id.iv_vadio_cover));
        ((TextView) convertView.findViewById(R.id.tv_vadio_name)).setText(bean.getKcmc());
        ((TextView) convertView.findViewById(R.id.tv_vadio_time)).setText("发布于" + bean.getCjsj());
        ((TextView) convertView.findViewById(R.id.tv_vadio_views)).setText(bean.getCkcs() + "人观看");
        // Every field is set on each call, so nothing from a recycled row's previous item is left
        // showing.
        return convertView;
    }
}
