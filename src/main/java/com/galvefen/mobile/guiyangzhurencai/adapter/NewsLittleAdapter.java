/*
 * Binds sub-category names into a horizontal RecyclerView and reports taps to an optional
 * listener. The highlight is decided in onBindViewHolder by comparing each row with
 * selectPosition, so rows follow whatever index was last set once they are rebound.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.NewsLittleListBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The horizontal strip of a channel's sub-categories; the selected one is drawn highlighted.
 */
public class NewsLittleAdapter extends RecyclerView.Adapter<NewsLittleAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<NewsLittleListBean.ReturnDataBean.ZlxlbBean> mList;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Index of the highlighted row; it starts at 0, so the first sub-category is highlighted until
     * another is set.
     */
    private int selectPosition;

    public NewsLittleAdapter(List<NewsLittleListBean.ReturnDataBean.ZlxlbBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    /**
     * Only stores the index and does not notify the adapter, so the caller must refresh the rows,
     * for example with notifyDataSetChanged, before the highlight moves.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_little, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Reads the holder's adapter position when tapped, so the reported index matches the row
        // even after it has been rebound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(mList.get(position).getZlxmc());
        boolean selected = position == selectPosition;
        // Text and background are set in both states because a recycled row may still show the
        // highlight of another position; the selected look is white text on the primary colour.
        holder.tv_name.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        holder.tv_name.setBackgroundColor(selected ? mContext.getResources().getColor(R.color.colorPrimary) : Color.parseColor("#F2F2F2"));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_news_little_name);
        }
    }
}
