/*
 * Backs a ListView of participating companies and hands each row to CompanyRow.bind, the shared
 * binder for the company layout. The adapter only picks the bean fields and joins the two
 * logo-path parts.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter.handsome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvefen.mobile.guiyangzhurencai.Bean.handsome.HandsomeDWBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.adapter.CompanyRow;

import java.util.List;

/**
 * The companies taking part in a fair or event, in the common company row.
 */
public class Handsome2Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, held by reference; items are looked up in it by position.
     */
    private List<HandsomeDWBean.ReturnDataBean.ChdwlbCxBean> mList;

    public Handsome2Adapter(Context context, List<HandsomeDWBean.ReturnDataBean.ChdwlbCxBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HandsomeDWBean.ReturnDataBean.ChdwlbCxBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // item_company is the layout that CompanyRow.bind fills; it is inflated only when no
            // recycled row is offered.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company, parent, false);
        }
        HandsomeDWBean.ReturnDataBean.ChdwlbCxBean bean = mList.get(position);
        // The logo path is dwlgsc and dwlgfwdmc joined with nothing between them and without the
        // host prefix that ExpertListAdapter adds. The rest are passed as they are: dwmc, sshymc,
        // lxdz and fbzwsl.
        CompanyRow.bind(convertView, bean.getDwlgsc() + bean.getDwlgfwdmc(), bean.getDwmc(), bean.getSshymc(),
                bean.getLxdz(), bean.getFbzwsl());
        return convertView;
    }
}
