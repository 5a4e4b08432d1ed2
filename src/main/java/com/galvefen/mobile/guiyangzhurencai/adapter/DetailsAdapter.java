/*
 * Binds fair companies into a RecyclerView through the shared item_company row and
 * CompanyRow.bind, and starts CompanyDetailsActivity when a row is tapped. The fair id given at
 * construction goes with every company opened, alongside the tapped company's dwxx_id.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvefen.mobile.guiyangzhurencai.Bean.ZphDetails;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;

import java.util.List;

/**
 * The companies at an on-site job fair: logo, name, industry, address and position count. A tap
 * opens the company with the fair's id, so that its positions are applied for at this fair.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {

    private List<ZphDetails.ReturnDataBean.DwxxsBean> mList;
    private Context mContext;
    /**
     * Fair id, sent as the zph_id extra with each company opened.
     */
    private String zph_id;

    public DetailsAdapter(List<ZphDetails.ReturnDataBean.DwxxsBean> list, Context context, String zph_id) {
        this.mList = list;
        this.mContext = context;
        this.zph_id = zph_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_company, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The click listener is set once per holder rather than on each bind; it reads the
        // holder's current adapter position when tapped, so the company opened matches the row
        // even after the view has been rebound to another item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                intent.putExtra("dwxx_id", mList.get(holder.getAdapterPosition()).getDwxx_id());
                intent.putExtra("zph_id", zph_id);
                mContext.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZphDetails.ReturnDataBean.DwxxsBean bean = mList.get(position);
        // The logo URL is dwlgsc followed directly by dwlgfwdmc, with nothing inserted between
        // them.
        CompanyRow.bind(holder.itemView, bean.getDwlgsc() + bean.getDwlgfwdmc(), bean.getDwmc(), bean.getSshymc(),
                bean.getLxdz(), bean.getFbzwsl());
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
