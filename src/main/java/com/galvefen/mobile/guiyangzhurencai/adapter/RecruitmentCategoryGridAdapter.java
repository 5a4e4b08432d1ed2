/*
 * Draws code-table entries as a grid of names and hands every tap and long press to the caller's
 * listener, together with the entry and its position. The adapter keeps no selection of its own.
 * The caller changes the entries' parentId and calls update, and onBindViewHolder derives each
 * cell's colours from that field alone.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.PositionCategoryBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The recruitment-type grid of the "更多" filter. The caller marks the chosen type by setting its
 * parentId to "111"; that cell is drawn selected.
 */
public class RecruitmentCategoryGridAdapter extends RecyclerView.Adapter<RecruitmentCategoryGridAdapter.ViewHolder> {

    /**
     * Generic, so the same callback shape can carry other item types; here it is typed to
     * PositionCategoryBean.
     */
    public interface RecyclerViewItemClickListener<T> {
        void onItemClick(View v, T t, int position);

        void onItemLongClick(View v, T t, int position);
    }

    private List<PositionCategoryBean> mList;
    private Context mContext;
    /**
     * Receives every click and long click, with the entry looked up at the moment of the touch.
     */
    private RecyclerViewItemClickListener<PositionCategoryBean> mListener;

    public RecruitmentCategoryGridAdapter(List<PositionCategoryBean> list, Context context,
                                          RecyclerViewItemClickListener<PositionCategoryBean> listener) {
        this.mList = list;
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Replaces the list reference and redraws every cell, which is how a changed selection becomes
     * visible.
     */
    public void update(List<PositionCategoryBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recruitment_category, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap because holders are reused for different cells while scrolling.
                int position = holder.getAdapterPosition();
                mListener.onItemClick(v, mList.get(position), position);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                mListener.onItemLongClick(v, mList.get(position), position);
                // Returning true consumes the long press, so Android does not also deliver a click
                // for the same touch.
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PositionCategoryBean bean = mList.get(position);
        // The marker is compared constant-first, so an entry with a null parentId is simply drawn
        // unselected.
        boolean selected = "111".equals(bean.getParentId());
        holder.tv_name.setText(bean.getDmmc());
        // Text and background are both set in each branch, so a recycled cell never keeps the look
        // of the entry it showed before.
        holder.tv_name.setTextColor(selected ? Color.WHITE : Color.parseColor("#666666"));
        holder.tv_name.setBackgroundColor(selected ? Color.parseColor("#4BAAEB") : Color.parseColor("#F2F2F2"));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_recruitment_category_name);
        }
    }
}
