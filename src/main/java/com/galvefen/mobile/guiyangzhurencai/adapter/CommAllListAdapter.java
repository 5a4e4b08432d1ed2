/*
 * Feeds a ListView with reply strings. getView reuses a recycled row when there is one, otherwise
 * inflates item_comm_all_list, then parses the string at that position as HTML into the row's text
 * view. The list is kept by reference, so the caller's changes show once the adapter is notified.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The replies under a comment. Each row is HTML ("<replier> 回复 <target>:<content>" with coloured
 * names) and is shown as styled text.
 */
public class CommAllListAdapter extends BaseAdapter {

    private List<String> mList;
    private Context mContext;

    public CommAllListAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row its layout params
            // without adding it to the list; the ListView adds the returned view itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comm_all_list, parent, false);
        }
        TextView tv_content = convertView.findViewById(R.id.tv_comm_all_content);
        tv_content.setText(Html.fromHtml(mList.get(position)));
        return convertView;
    }
}
