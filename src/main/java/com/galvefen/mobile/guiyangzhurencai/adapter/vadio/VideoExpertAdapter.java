/*
 * A plain BaseAdapter over the caller's list of course teachers. getView reuses recycled rows,
 * looks up each child by id, and fills the photo, name, title and introduction from the bean at
 * that position. The photo is fetched by Glide from a path and a file name joined together.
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
import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VideoDetileBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The experts teaching a course: photo, name, title and introduction.
 */
public class VideoExpertAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; changes to the list need notifyDataSetChanged before the ListView shows
     * them.
     */
    private List<VideoDetileBean.ReturnDataBean.KcjssBean> mList;

    public VideoExpertAdapter(Context context, List<VideoDetileBean.ReturnDataBean.KcjssBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because the count is read straight from it.
        return mList.size();
    }

    @Override
    public VideoDetileBean.ReturnDataBean.KcjssBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false because AdapterView attaches the returned row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expert, parent, false);
        }
        VideoDetileBean.ReturnDataBean.KcjssBean bean = mList.get(position);
        // The photo URL is gzzlj plus gzzfwdmc with nothing between them. If the load fails,
        // R.mipmap.touxiang_moren is shown in its place.
        Glide.with(mContext).load(bean.getGzzlj() + bean.getGzzfwdmc()).error(R.mipmap.touxiang_moren)
                .into((ImageView) convertView.findViewById(R.id.iv_expert_photo));
        ((TextView) convertView.findViewById(R.id.tv_expert_name)).setText(bean.getXm());
        ((TextView) convertView.findViewById(R.id.tv_expert_title)).setText(bean.getZc());
        ((TextView) convertView.findViewById(R.id.tv_expert_text)).setText(bean.getJj());
        // All four views are reset on every call, so a recycled row never shows the previous
        // teacher's data.
        return convertView;
    }
}
