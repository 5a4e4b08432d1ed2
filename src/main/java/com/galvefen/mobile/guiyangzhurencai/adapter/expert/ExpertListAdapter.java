/*
 * Backs a ListView of experts. Each row loads a photo through Glide and fills three text fields.
 * getItem returns the bean so the caller can open the profile. Rows are recycled, so getView sets
 * every view on each call.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.expert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvefen.mobile.guiyangzhurencai.Bean.expert.ExpertListBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import java.util.List;

/**
 * Experts: photo, name, title and field. getItem gives the expert for the profile screen.
 */
public class ExpertListAdapter extends BaseAdapter {

    /**
     * The caller's list, kept by reference; add to it and call notifyDataSetChanged to show more.
     */
    private List<ExpertListBean.ReturnDataBean.ZjfpsBean> mList;
    private Context mContext;

    public ExpertListAdapter(List<ExpertListBean.ReturnDataBean.ZjfpsBean> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ExpertListBean.ReturnDataBean.ZjfpsBean getItem(int position) {
        // Returns the bean itself, so the caller reads the tapped expert's fields directly.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when ListView offers no reusable row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expert, parent, false);
        }
        // Glide is given the row's own ImageView, so this request replaces any earlier one a
        // recycled row still had. If the load fails, touxiang_moren is shown instead.
        ExpertListBean.ReturnDataBean.ZjfpsBean bean = mList.get(position);
        // The photo path is under the server host, as ExpertDetileActivity loads it.
        Glide.with(mContext).load(URLConfig.BASE_IP + bean.getGzzlj() + bean.getGzzfwdmc()).error(R.mipmap.touxiang_moren)
                .into((ImageView) convertView.findViewById(R.id.iv_expert_photo));
        ((TextView) convertView.findViewById(R.id.tv_expert_name)).setText(bean.getXm());
        ((TextView) convertView.findViewById(R.id.tv_expert_title)).setText(bean.getZc());
        ((TextView) convertView.findViewById(R.id.tv_expert_text)).setText("专业领域：" + bean.getZyly());
        // Only the field line gets a label prefixed in code; the name and title are shown as
        // given.
        return convertView;
    }
}
