/*
 * Binds ZwssBean positions into a RecyclerView through item_position and PositionRow.bind, and
 * reports taps to an optional listener. The tap position is looked up in the RecyclerView passed
 * to the constructor, so the adapter must be attached to that same view.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvefen.mobile.guiyangzhurencai.Bean.ZwssBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * Recommended positions, in the common position row. A tap reports the row's position in the
 * RecyclerView the adapter is attached to.
 */
public class RecommendedPositionAdapter extends RecyclerView.Adapter<RecommendedPositionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void clickItem(View view, int position);
    }

    private Context mContext;
    private List<ZwssBean> mList;
    /**
     * Used only to find the tapped row's adapter position with getChildAdapterPosition.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mListener;

    public RecommendedPositionAdapter(Context context, List<ZwssBean> list, RecyclerView recyclerView) {
        this.mContext = context;
        this.mList = list;
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false);
        // The listener is set once per inflated row; the position is resolved from the view at tap
        // time, so it matches the item bound to that row at that moment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickItem(v, mRecyclerView.getChildAdapterPosition(v));
                }
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZwssBean bean = mList.get(position);
        // The place passed is gzddsmc, and the two salary bounds go to PositionRow unformatted.
        PositionRow.bind(holder.itemView, bean.getZwmc(), bean.getXzdyq(), bean.getXzdyz(), bean.getDwmc(), bean.getGzddsmc());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
