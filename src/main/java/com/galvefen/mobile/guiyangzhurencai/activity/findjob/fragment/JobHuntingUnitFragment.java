/*
 * Shows the companies that match a search key as a two-line list and opens a company's details
 * when a row is tapped. newInstance stores the key and sslx, and onCreateView builds the list and
 * adapter and then runs the first query. getList posts the key and sslx and hands mList and the
 * adapter to JsonRows.load, which fills the rows. mList is shared by the adapter, the loader, the
 * click handler and toastIfEmpty. update re-runs the query with a new key, and the parent tab
 * listener calls toastIfEmpty.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.findjob.fragment;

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

import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.CompanyDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.JsonRows;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 单位 tab of the search results: the companies whose name matches the key (solr/qz/dwlbssCx);
 * a row opens the company.
 */
public class JobHuntingUnitFragment extends Fragment {
    /**
     * Assigned in onCreate, so it is null before then.
     */
    private Context mContext;
    /**
     * The same list instance is given to the adapter and to JsonRows.load, so only its contents
     * may change; assigning a new list would leave the adapter showing the old one.
     */
    private List<Map<String, String>> mList = new ArrayList<>();
    private SimpleAdapter adapter;
    /**
     * key is sent as dwmc and sslx unchanged; both stay as set by newInstance, setKey or update.
     */
    private String key, sslx;

    /**
     * Fields set here, as the sibling HandsomeFragment1 does.
     */
    public static JobHuntingUnitFragment newInstance(String key, String sslx) {
        JobHuntingUnitFragment fragment = new JobHuntingUnitFragment();
        fragment.key = key;
        fragment.sslx = sslx;
        return fragment;
    }

    /**
     * Sets the key before the list is first loaded.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Searches again with a new key.
     */
    public void update(String key) {
        // The same sslx is reused and only the company-name filter changes.
        this.key = key;
        getList();
    }

    public void toastIfEmpty() {
        // The size is never negative, so this fires only with zero rows, for example when the
        // search found nothing.
        if (mList.size() <= 0) {
            ToastUtils.showToast(mContext, "暂无数据");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_hunting_unit, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        // The no-data layout replaces the list whenever mList has no rows.
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        // Each row map's dwmc fills the first line and sshymc the second; SimpleAdapter shows a
        // blank line for a missing key.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"dwmc", "sshymc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                // position indexes mList directly, which matches the row order because the adapter
                // reads the same list; the row's dwxx_id identifies the company.
                intent.putExtra("dwxx_id", mList.get(position).get("dwxx_id"));
                startActivity(intent);
            }
        });
        // The query runs on every view creation, so returning to this fragment reloads the list.
        getList();
        return view;
    }

    private void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "solr/qz/dwlbssCx");
        params.addBodyParameter("dwmc", key);
        params.addBodyParameter("sslx", sslx);
        // "dwss" is passed along with the list and the adapter that shows it; the rows must carry
        // dwmc, sshymc and dwxx_id, as the adapter and the click handler read them.
        JsonRows.load(mContext, params, "dwss", mList, adapter);
    }
}
