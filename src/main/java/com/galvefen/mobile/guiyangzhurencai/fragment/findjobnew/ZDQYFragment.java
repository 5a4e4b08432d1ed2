/*
 * Lists key enterprises with their industry and opens CompanyDetailsActivity for a tapped one.
 * Rows are plain string maps shown by a SimpleAdapter. Loading is handed to JsonRows.load together
 * with the "dwlb" key, the shared list and the adapter.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 重点服务企业 tab: the key enterprises (qz/qz/zdqyCx); a row opens the company.
 */
public class ZDQYFragment extends Fragment {
    private Context mContext;
    /**
     * Each map supplies "dwmc" and "sshymc" for display and "dwxx_id" for the click; the adapter
     * reads this same list.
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
        View view = inflater.inflate(R.layout.fragment_zdqy, container, false);
        ListView listView = view.findViewById(R.id.lv_list);
        listView.setEmptyView(view.findViewById(R.id.linearlayout_nodata));
        // The two keys map in order to text1 and text2 of the platform's two-line row, so "dwmc"
        // is the first line and "sshymc" the second.
        adapter = new SimpleAdapter(mContext, mList, android.R.layout.simple_list_item_2,
                new String[]{"dwmc", "sshymc"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CompanyDetailsActivity.class);
                // A row without "dwxx_id" passes a null extra.
                intent.putExtra("dwxx_id", mList.get(position).get("dwxx_id"));
                startActivity(intent);
            }
        });
        // Called after the adapter exists, because getList hands that adapter to JsonRows.load.
        getList();
        return view;
    }

    private void getList() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "qz/qz/zdqyCx");
        JsonRows.load(mContext, params, "dwlb", mList, adapter);
    }
}
