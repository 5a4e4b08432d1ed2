/*
 * Shows one row per sign-up field, with a label from zdmc and an input. Row views are reused. Each
 * EditText gets a single TextWatcher when it is inflated, and getView stores the row's current
 * position in the field's tag so the watcher writes to the right item. Typed text is saved in that
 * item's yh_id, in the same list that getmList returns.
 */
package com.galvefen.mobile.guiyangzhurencai.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.BMXXBean;
import com.galvefen.mobile.guiyangzhurencai.R;

import java.util.List;

/**
 * The exam-specific fields of the sign-up form: one labelled input per field. What is typed is
 * kept in the field's yh_id, which the screen reads back through getmList to check and send.
 */
public class BMXXListviewAdapter extends BaseAdapter {

    private Context mContext;
    private List<BMXXBean.ReturnDataBean.BmzdsBean> mList;

    /** The fields are all typed in, so the screen's FragmentManager is not needed here. */
    public BMXXListviewAdapter(Context context, List<BMXXBean.ReturnDataBean.BmzdsBean> list, FragmentManager fragmentManager) {
        // The third constructor argument is not stored.
        this.mContext = context;
        this.mList = list;
    }

    public List<BMXXBean.ReturnDataBean.BmzdsBean> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BMXXBean.ReturnDataBean.BmzdsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bmxx_listview, parent, false);
            final EditText et_value = convertView.findViewById(R.id.et_bmxx_value);
            et_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag is read at the moment the text changes, so a reused view writes to
                    // the item at its latest position.
                    mList.get((Integer) et_value.getTag()).setYh_id(s.toString());
                }
            });
        }
        BMXXBean.ReturnDataBean.BmzdsBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_bmxx_name)).setText(bean.getZdmc());
        EditText et_value = convertView.findViewById(R.id.et_bmxx_value);
        // The tag is set before setText because setText fires the watcher. Done the other way
        // round, this row's text would overwrite the yh_id of the item the view showed before.
        et_value.setTag(position);
        et_value.setHint("请输入" + bean.getZdmc());
        et_value.setText(bean.getYh_id());
        return convertView;
    }
}
