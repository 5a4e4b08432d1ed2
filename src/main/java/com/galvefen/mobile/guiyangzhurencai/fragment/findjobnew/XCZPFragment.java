/*
 * Shows a list of on-site job fairs in a RecyclerView. onCreateView wires RecruitmentAdapter to
 * the fragment's lists and then requests the first page of up to 100 fairs. The Handler created
 * there pulls the "zphs" array out of returnData, parses it into beans and refills lists in place
 * before refreshing the adapter. The no-data view is toggled by hand after each successful load.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.findjobnew;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvefen.mobile.guiyangzhurencai.Bean.Recruitment;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.adapter.RecruitmentAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 现场招聘会 tab: the on-site job fairs (zph/zph/zphlbCx); RecruitmentAdapter opens a tapped fair
 * in ZPHdetailsActivity.
 */
public class XCZPFragment extends Fragment {
    private Context mContext;
    private NetUtil nu = NetUtil.getNetUtil();
    /**
     * Same instance as the adapter's data; it is refilled with clear and addAll so the adapter
     * keeps seeing it.
     */
    private List<Recruitment.ReturnDataBean.ZphsBean> lists = new ArrayList<>();
    private RecruitmentAdapter recruitmentAdapter;
    /**
     * RecyclerView has no built-in empty view, so the handler shows or hides this layout
     * explicitly.
     */
    private View noData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xczp, container, false);
        noData = view.findViewById(R.id.linearlayout_nodata);
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recruitmentAdapter = new RecruitmentAdapter(lists, mContext);
        recyclerView.setAdapter(recruitmentAdapter);
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "zph/zph/zphlbCx");
        params.addBodyParameter("pageNum", "1");
        params.addBodyParameter("pageSize", "100");
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject returnData = ((JSONObject) msg.obj).optJSONObject("returnData");
                // A missing returnData object, or an executeResult other than "1" (compared
                // ignoring case), counts as failure and leaves the current rows untouched.
                if (returnData != null && returnData.optString("executeResult").equalsIgnoreCase("1")) {
                    JSONArray zphs = returnData.optJSONArray("zphs");
                    lists.clear();
                    // The array is turned back into JSON text and parsed with a TypeToken because
                    // Gson needs the full generic type to build a List of ZphsBean rather than a
                    // list of maps.
                    lists.addAll(new Gson().<List<Recruitment.ReturnDataBean.ZphsBean>>fromJson(String.valueOf(zphs),
                            new TypeToken<List<Recruitment.ReturnDataBean.ZphsBean>>() {
                            }.getType()));
                    recruitmentAdapter.notifyDataSetChanged();
                    // With zero fairs the no-data view appears, and with one or more it is hidden.
                    // Before the first response it keeps whatever visibility the layout gives it.
                    noData.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast(mContext, "网络异常请稍后重试");
                }
            }
        };
        nu.sendGet(handler, params, mContext);
        return view;
    }
}
