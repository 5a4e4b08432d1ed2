/*
 * Shows household registration results for the person passed in by GrhjcxActivity. onCreate reads
 * the name, ID, phone and code from the intent, then immediately issues the query GET. Only when
 * the server reports success is the response parsed with GrhjcxBean and the list built. A
 * non-success executeResult shows the server message and closes the screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.GrhjcxBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.GrhjcxlbAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class GrhjcxjgActivity extends BaseAppCompatActivity {
	private NetUtil nu = NetUtil.getNetUtil();

	private ImageView iv_back;
	private TextView tv_title;
	private TextView tv_tip;
	private ImageView iv_more;
	private ImageView iv_left;

	private String name;
	private String sfz;
	private String sjh;
	private String yzm;
	private ListView listView;
	private GrhjcxlbAdapter mAdapter;
	/**
	 * Starts empty and is replaced wholesale by the parsed list, before the adapter is created
	 * from it.
	 */
	private List<GrhjcxBean.ReturnDataBean.GrhjBean> mList = new CopyOnWriteArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grhjcxjg);
		initTopBar();
// getDataFromIntent must precede search, because search reads the fields it fills.
getDataFromIntent();
search();
	}

	private void getDataFromIntent() {
Intent intent = getIntent();
// getStringExtra yields null for a missing extra, and that null is then passed into the request
// parameters.
name = intent.getStringExtra("name");
sfz = intent.getStringExtra("sfz");
sjh = intent.getStringExtra("sjh");
yzm = intent.getStringExtra("yzm");

		Log.d("===============", "getDataFromIntent");
	}

	/**
	 * Called only from the success branch of search. Until then the screen has no adapter, and the
	 * adapter is built over the freshly parsed mList.
	 */
	private void initListView(){
		listView = (ListView) findViewById(R.id.listview_grhjcxjg);
		mAdapter = new GrhjcxlbAdapter(this,mList);
		listView.setAdapter(mAdapter);
	}

	private void initTopBar() {
		tv_title = findViewById(R.id.tv_title);
		tv_tip = findViewById(R.id.tv_more_tip);
		iv_back = findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GrhjcxjgActivity.this.finish();
			}
		});
		iv_more = findViewById(R.id.iv_more);
		iv_left = findViewById(R.id.iv_help);
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GrhjcxjgActivity.this, XiaoZhuActivity.class);
				GrhjcxjgActivity.this.startActivity(intent);
			}
		});
		tv_title.setText("户籍查询结果");
		iv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopMoreUtils.morePopwindow(GrhjcxjgActivity.this, iv_more);
			}
		});
	}

	private void search(){
		// Queries records for the person via GET, with a modal progress dialog that the callback
		// dismisses first.
		RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/grhjCx_new");
		// The name and ID number are each sent under two keys (xm/zsxm and sfzhm/sfzh).
		params.addBodyParameter("xm", name);
		params.addBodyParameter("sfzhm", sfz);
		params.addBodyParameter("sjh", sjh);
		params.addBodyParameter("sfzh", sfz);
		params.addBodyParameter("zsxm", name);
		final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
		nu.doGet(params, new OnResultListener<String, JSONObject>() {

			@Override
			public void onResultCallback(int i, String s, JSONObject resultObj) {
				dialog.dismiss();
				if (resultObj == null) {
					Toast.makeText(GrhjcxjgActivity.this, s, Toast.LENGTH_SHORT).show();
				} else {
					if (resultObj.optString("state").equalsIgnoreCase("success")) {
						if (resultObj.optString("returnCode").equalsIgnoreCase("1")) {
							try {
								JSONObject returnData = resultObj.getJSONObject("returnData");
								if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
									// The whole response is re-parsed into GrhjcxBean, and its
									// returnData.grhj list becomes the adapter data.
									GrhjcxBean grhjcxBean = GrhjcxBean.objectFromData(resultObj.toString());
									mList=grhjcxBean.getReturnData().getGrhj();
									initListView();
								} else {
									// On a non-success executeResult the message is shown and the
									// screen finishes, returning to the form. Other failure paths
									// only toast and leave the empty screen open.
									ToastUtils.showToast(GrhjcxjgActivity.this, returnData.optString("message"));
									GrhjcxjgActivity.this.finish();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// returnCode other than "1" shows the server's returnMsg; a state
							// other than "success" gets the generic network toast.
							Toast.makeText(getApplicationContext(), resultObj.optString("returnMsg"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(GrhjcxjgActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
}
