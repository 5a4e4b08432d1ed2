/*
 * Base for record lists in a RecyclerView: it inflates item_record, installs a click listener once
 * per holder, and on each bind calls the subclass's bind with the row and the item at that
 * position. A tap calls the subclass's onItemClick with the holder's adapter position at that
 * moment.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * A RecyclerView of records in the common record row; a subclass says what a record shows and
 * what a tap on it does.
 */
public abstract class RecordAdapter<T> extends RecyclerView.Adapter<RecordAdapter.Holder> {

    protected Context mContext;
    protected List<T> mList;

    public RecordAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Shows the record through RecordRow.bind. */
    protected abstract void bind(View row, T bean);

    /**
     * Handles a tap on a row; position indexes mList.
     */
    protected abstract void onItemClick(View view, int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
        final Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when tapped rather than at creation, so the position follows the item after
                // rows are rebound.
                onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder.itemView, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
