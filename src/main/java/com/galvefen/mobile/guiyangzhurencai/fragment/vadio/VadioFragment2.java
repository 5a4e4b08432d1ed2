/*
 * Shows the catalogue of the course given by kc_id, which newInstance puts in the arguments and
 * onCreate reads back. onCreateView binds the views, attaches an empty list to VideoListAdapter
 * and then requests the catalogue. The response arrives through a Handler on the main thread,
 * which checks state, returnCode and executeResult in turn. It then parses the body with Gson,
 * appends the rows to the shared list, and sets the video and courseware counts. Item clicks only
 * pass the position to the adapter.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.vadio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvefen.mobile.guiyangzhurencai.Bean.vadio.VideoDetile3Bean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.vadio.AliyunPlayerSkinActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.vadio.VideoListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class VadioFragment2 extends Fragment{

    private NetUtil nu = NetUtil.getNetUtil();
    private String kc_id;

    @BindView(R.id.lv_video_ml)
    ListView listView;
    @BindView(R.id.tv_sp)
    TextView tv_sp;
    @BindView(R.id.tv_kj)
    TextView tv_kj;


    private VideoListAdapter mAdapter;
    private List<VideoDetile3Bean.ReturnDataBean.KcmlsBean> mList;
    private Context mContext;


    /**
     * The adapter receives the host activity cast to AliyunPlayerSkinActivity, so attaching this
     * fragment to any other activity throws ClassCastException. The list must exist before
     * requestHttp, whose handler appends to it.
     */
    private void initView() {
        mList = new CopyOnWriteArrayList<>();
        mAdapter = new VideoListAdapter((AliyunPlayerSkinActivity)getActivity(),mContext, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setWagePosition(position);
            }
        });
    }

    /**
     * The id goes both into the field and into the arguments under "kc_id"; onCreate overwrites
     * the field from the arguments, so a recreated fragment still has it.
     */
    public static VadioFragment2 newInstance(String kc_id) {
        VadioFragment2 fragment2 = new VadioFragment2();
        Bundle args = new Bundle();
        args.putString("kc_id", kc_id);
        fragment2.setArguments(args);
        fragment2.kc_id = kc_id;
        return fragment2;
    }


    /**
     * 查询课程目录
     */
    private void requestHttp() {
        RequestParams params = new RequestParams(URLConfig.BASE_IP + "/grapp/xxpx/xxpx/pxmlCx");
        params.addBodyParameter("kc_id", kc_id);
        // A Handler built without a Looper binds to the current thread's looper; requestHttp runs
        // from onCreateView on the main thread, so handleMessage can touch the views and the
        // adapter.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast to JSONObject; rows are added only when state is "success" in
                // any letter case, returnCode is "1" and returnData.executeResult is "1", and any
                // other value leaves the list and labels unchanged.
                JSONObject sucessResult = (JSONObject) msg.obj;
                Log.i("success_result", sucessResult.toString());
                if (sucessResult.optString("state").equalsIgnoreCase("success")) {
                    try {
                        if (sucessResult.optString("returnCode").equalsIgnoreCase("1")) {
                            // Throws JSONException if returnData is missing or is not an object,
                            // and the catch below prints the trace.
                            JSONObject dataObject = sucessResult.getJSONObject("returnData");
                            if (dataObject.optString("executeResult").equalsIgnoreCase("1")) {
                                //返回成功。数据解析
                                VideoDetile3Bean strs = new Gson().fromJson(sucessResult.toString(), VideoDetile3Bean.class);
                                // Appends rather than replaces, so each successful response adds
                                // to the rows already shown.
                                mList.addAll(strs.getReturnData().getKcmls());
                                mAdapter.notifyDataSetChanged();
                                // For example, spcount 5 gives the label 视频（5）, and zbcount fills
                                // the courseware label the same way.
                                tv_sp.setText("视频（"+strs.getReturnData().getSpcount()+"）");
                                tv_kj.setText("课件（"+strs.getReturnData().getZbcount()+"）");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // The handler is passed to NetUtil so that the response is delivered back to handleMessage
        // above.
        nu.sendGet(mHandler, params, mContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            kc_id = getArguments().getString("kc_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vadio_2, container, false);
        ButterKnife.bind(this, view);
        initView();
        //网络请求数据
        requestHttp();
        return view;
    }

}
