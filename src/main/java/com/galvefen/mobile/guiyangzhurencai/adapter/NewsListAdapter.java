/*
 * Binds news items into RecyclerView rows and passes taps and long presses to one optional
 * listener, which decides what a tap does. Listeners are set once per holder when it is created,
 * while onBindViewHolder refills the text and cover on every bind; NewsSearchAdapter reuses all of
 * this unchanged.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.Bean.NewsListBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * News rows: title, publishing date, views and the first cover image (hidden when there is none).
 * Taps go to the listener with the row's position in the list.
 */
public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolder> {

    /**
     * Receives taps on rows; the position is an adapter position, so the caller can look the item
     * up in the list it passed in.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private List<NewsListBean.ReturnDataBean.ZxsBean> mList;
    private Context mContext;
    private OnItemClickListener mListener;

    public NewsListAdapter(List<NewsListBean.ReturnDataBean.ZxsBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The position is read from the holder when the tap happens, not fixed at creation, so it
        // follows the item after the holder is rebound or rows move.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true marks the long press as handled, so it is not also treated as a
                // tap, even when no listener is set.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsListBean.ReturnDataBean.ZxsBean bean = mList.get(position);
        holder.tv_title.setText(bean.getBt());
        holder.tv_time.setText(bean.getFbsj());
        holder.tv_views.setText("浏览 " + bean.getLlcs());
        List<NewsListBean.ReturnDataBean.ZxsBean.FmtpBean> fmtp = bean.getFmtp();
        // Visibility is set in both branches because holders are recycled: a row without covers
        // could otherwise keep the image and visibility of an earlier item.
        if (fmtp != null && fmtp.size() > 0) {
            holder.iv_cover.setVisibility(View.VISIBLE);
            // Only the first cover is used; its URL is fmtplj followed directly by fmtpfwdmc, and
            // mr is shown if loading fails.
            Glide.with(mContext).load(fmtp.get(0).getFmtplj() + fmtp.get(0).getFmtpfwdmc())
                    .error(R.mipmap.mr).into(holder.iv_cover);
        } else {
            holder.iv_cover.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_views;
        ImageView iv_cover;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_news_title);
            tv_time = itemView.findViewById(R.id.tv_news_time);
            tv_views = itemView.findViewById(R.id.tv_news_views);
            iv_cover = itemView.findViewById(R.id.iv_news_cover);
        }
    }
}
