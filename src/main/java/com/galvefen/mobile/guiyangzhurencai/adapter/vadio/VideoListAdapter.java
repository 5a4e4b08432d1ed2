/*
 * A BaseAdapter over a course's lessons that also acts on a choice. setWagePosition records the
 * chosen index, redraws the list so getView recolours it, and then either sends the lesson to
 * mActivity.playVideo or starts an ACTION_VIEW intent for its URL. mActivity is the host screen
 * that both plays videos and starts the viewer; mContext is used only for inflating rows.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.vadio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VideoDetile3Bean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.vadio.AliyunPlayerSkinActivity;

import java.util.List;

/**
 * A course's catalogue: each lesson is a video (lx "sp") or courseware. Choosing a video plays it
 * in the course screen's player; choosing courseware opens the file with an app that can show it.
 * The chosen lesson is drawn highlighted.
 */
public class VideoListAdapter extends BaseAdapter {

    private AliyunPlayerSkinActivity mActivity;
    private Context mContext;
    private List<VideoDetile3Bean.ReturnDataBean.KcmlsBean> mList;
    /**
     * -1 matches no row, so nothing is highlighted until setWagePosition is first called.
     */
    private int wagePosition = -1;

    public VideoListAdapter(AliyunPlayerSkinActivity activity, Context context, List<VideoDetile3Bean.ReturnDataBean.KcmlsBean> list) {
        this.mActivity = activity;
        this.mContext = context;
        this.mList = list;
    }

    /**
     * position must be a valid index into mList, or get throws IndexOutOfBoundsException after the
     * highlight has already been stored.
     */
    public void setWagePosition(int position) {
        this.wagePosition = position;
        // Without this redraw, the old row would keep its highlight colour and the new one would
        // stay plain until the next scroll.
        notifyDataSetChanged();
        VideoDetile3Bean.ReturnDataBean.KcmlsBean bean = mList.get(position);
        // The file URL is wjlj followed directly by wjfwdmc; the same join is used for videos and
        // courseware.
        String url = bean.getWjlj() + bean.getWjfwdmc();
        // Only an exact "sp" counts as a video. A null or any other lx is treated as courseware,
        // which matches the 视频/课件 label in getView.
        if ("sp".equals(bean.getLx())) {
            mActivity.playVideo(url, bean.getMlmc());
        } else {
            // The URL is parsed as is, and Android picks the app that handles it from the
            // resulting Uri.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public VideoDetile3Bean.ReturnDataBean.KcmlsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_list, parent, false);
        }
        VideoDetile3Bean.ReturnDataBean.KcmlsBean bean = mList.get(position);
        TextView tv_name = convertView.findViewById(R.id.tv_video_list_name);
        // Numbering starts at 1, so position 0 is shown as "1. " followed by mlmc.
        tv_name.setText((position + 1) + ". " + bean.getMlmc());
        // The colour is set in both branches, so a recycled row that was highlighted goes back to
        // #333333.
        tv_name.setTextColor(position == wagePosition ? Color.parseColor("#4BAAEB") : Color.parseColor("#333333"));
        ((TextView) convertView.findViewById(R.id.tv_video_list_type)).setText("sp".equals(bean.getLx()) ? "视频" : "课件");
        return convertView;
    }
}
