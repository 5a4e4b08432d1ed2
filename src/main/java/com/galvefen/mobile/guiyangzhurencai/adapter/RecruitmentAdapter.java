/*
 * Fills a RecyclerView with job-fair rows from a list the caller owns and starts the detail screen
 * itself when a row is tapped. The click listener is set once per holder in onCreateViewHolder and
 * looks up the fair only at tap time. Because of that, rebinding a holder to another row needs no
 * new listener.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.Recruitment;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.ZPHdetailsActivity;

import java.util.List;

/**
 * On-site job fairs: title, date, venue and the counts of companies and positions. A tap opens
 * the fair (ZPHdetailsActivity with its zph_id as "id"); neither list that shows fairs sets a
 * listener of its own.
 */
public class RecruitmentAdapter extends RecyclerView.Adapter<RecruitmentAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. After changing it, the caller must notify the adapter for the
     * rows to follow.
     */
    private List<Recruitment.ReturnDataBean.ZphsBean> mList;
    private Context mContext;

    public RecruitmentAdapter(List<Recruitment.ReturnDataBean.ZphsBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recruitment, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZPHdetailsActivity.class);
                // The holder's position is read at tap time rather than captured here, because the
                // same holder is bound to different fairs as the list scrolls.
                intent.putExtra("id", mList.get(holder.getAdapterPosition()).getZph_id());
                mContext.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every text is set on each bind, so a reused holder never keeps the previous fair's
        // content.
        Recruitment.ReturnDataBean.ZphsBean bean = mList.get(position);
        holder.tv_title.setText(bean.getZphbt());
        holder.tv_time.setText("时间：" + bean.getZphrq());
        holder.tv_place.setText("地点：" + bean.getJbcs());
        // With zcjqysl 30 and zfbgwsl 120 this reads "参会企业30家，提供岗位120个"; the values are
        // concatenated as given.
        holder.tv_count.setText("参会企业" + bean.getZcjqysl() + "家，提供岗位" + bean.getZfbgwsl() + "个");
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list shows no rows.
        return mList.size();
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_place;
        TextView tv_count;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_recruitment_title);
            tv_time = itemView.findViewById(R.id.tv_recruitment_time);
            tv_place = itemView.findViewById(R.id.tv_recruitment_place);
            tv_count = itemView.findViewById(R.id.tv_recruitment_count);
        }
    }
}
