/*
 * Lists exam positions open for registration and opens BaoMingXinXiActivity with the tapped row's
 * ids. Rows are string maps loaded by JsonRows.load under the "kszws" key and shown by a
 * SimpleAdapter. A tap first checks MyConstants.isLogin. If the user is not logged in, it shows
 * the login dialog instead of navigating.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.tab_shouye;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.baokao.BaoMingXinXiActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 报考 tab of the old home (BottomFragment1): the exam posts open for registration
 * (bkxt/bkxt/kszwCx); a row opens the registration form, for a logged-in user only.
 */
public class TabFragment3 extends Fragment {
    private Context mContext;
    /**
     * Each map gives "zwmc" and "ksmc" for the two display lines and "ks_id", "zw_id" and
     * "dwyh_id" for registration; the adapter reads this same list.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab3, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        // The no-data layout shows whenever the adapter has zero rows.
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"zwmc", "ksmc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login flag is read at tap time, so logging in takes effect without reloading
                // the list.
                if (!MyConstants.isLogin) {
                    DialogUtils.logDialog(getActivity());
                    // Returning here means nothing is opened; the user must tap again after
                    // logging in.
                    return;
                }
                Map<String, String> row = mList.get(position);
                Intent intent = new Intent(mContext, BaoMingXinXiActivity.class);
                intent.putExtra("ks_id", row.get("ks_id"));
                intent.putExtra("zw_id", row.get("zw_id"));
                intent.putExtra("dwyh_id", row.get("dwyh_id"));
                // "from" is always "1" when the form is opened from this screen.
                intent.putExtra("from", "1");
                startActivity(intent);
            }
        });
        // Must come after adapter creation, because getList passes the adapter to JsonRows.load.
        getList();
        return view;
    }

    private void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "bkxt/bkxt/kszwCx");
        JsonRows.load(mContext, params, "kszws", mList, adapter);
    }
}
