/*
 * Runs a two-step household registration lookup form that collects a name, ID number, phone number
 * and SMS code. Tapping the code button validates the first three fields and posts the phone
 * number to request a code. While the server's validity period runs, a countdown is shown on that
 * button. Tapping the search button validates all four fields, then GETs the code back to the
 * server for checking. Only on success does it open GrhjcxjgActivity with the four values as
 * extras. The fields name, sfz, sjh and yzm carry the entered values from the click handlers into
 * the network callbacks.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.login.CheckInput;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.galvefen.mobile.guiyangzhurencai.utils.CountDownTimerUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.CommonDialogFragment;
import com.blankj.utilcode.util.RegexUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class GrhjcxActivity extends BaseAppCompatActivity {
	private Button bt_yzm;
	private Button bt_cx;
	private EditText et_xm;
	private EditText et_sfz;
	private EditText et_sjh;
	private EditText et_yzm;

	private NetUtil nu = NetUtil.getNetUtil();

	private ImageView iv_back;
	private TextView tv_title;
	private TextView tv_tip;
	private ImageView iv_more;
	private ImageView iv_left;

	/**
	 * initView must run before initEvents, because initEvents attaches listeners to bt_yzm and
	 * bt_cx, which are only assigned in initView.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grhjcx);
		initTopBar();
		initView();
		initEvents();
	}

	private void initEvents() {
		bt_yzm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendYzm();
			}
		});
		bt_cx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	/**
	 * Wires the shared header: back closes this screen, help opens XiaoZhuActivity, and more opens
	 * the popup from PopMoreUtils anchored on iv_more.
	 */
	private void initTopBar() {
		fl_hd = findViewById(R.id.framelayout_hongdian);
		tv_title = findViewById(R.id.tv_title);
		tv_tip = findViewById(R.id.tv_more_tip);
		iv_back = findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GrhjcxActivity.this.finish();
			}
		});
		iv_more = findViewById(R.id.iv_more);
		iv_left = findViewById(R.id.iv_help);
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GrhjcxActivity.this, XiaoZhuActivity.class);
				GrhjcxActivity.this.startActivity(intent);
			}
		});
		tv_title.setText("户籍查询");
		iv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopMoreUtils.morePopwindow(GrhjcxActivity.this, iv_more);
			}
		});
		// The red-dot badge stays hidden when MyString.getXXTS() is empty or "0". Any other value
		// is shown as the badge text.
		if (TextUtils.isEmpty(MyString.getXXTS()) || MyString.getXXTS().equalsIgnoreCase("0")) {
			fl_hd.setVisibility(View.GONE);
		} else {
			fl_hd.setVisibility(View.VISIBLE);
			tv_tip.setText(MyString.getXXTS());
		}
	}
	//获取验证码
	private void phoneVertificationCodeDY(String sjh) {
		// Requests an SMS code for the given phone. The response is handled in three tiers: state,
		// then returnCode, then returnData.executeResult.
		RequestParams params = new RequestParams(URLConfig.BASE_URL + "dlzc/dlzc/dxyzmBc");
		params.addBodyParameter("sjh", sjh);
		// The same czlx value "4" is sent again when the code is verified in yanzheng.
		params.addBodyParameter("czlx", "4");//操作类型
		this.sjh = sjh;
		nu.doPost(params, GrhjcxActivity.this, new OnResultListener<String, JSONObject>() {
			@Override
			public void onResultCallback(int resultCode, String result, JSONObject resultObj) {
				if (resultObj.optString("state").equalsIgnoreCase("success")) {
					if (resultObj.optString("returnCode").equalsIgnoreCase("1")) {
						try {
							JSONObject returnData = resultObj.getJSONObject("returnData");
							if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
								tips(returnData.optString("message"));
								// The countdown length is the server's yzmyxq in seconds,
								// converted to milliseconds and capped at 120 s, ticking every
								// second. For example, "60" gives 60000 ms and "300" gives 120000
								// ms.
								CountDownTimer countDownTimer = new CountDownTimerUtils(GrhjcxActivity.this.bt_yzm, Integer.parseInt(returnData.optString("yzmyxq")) <= 120 ? Integer.parseInt(returnData.optString("yzmyxq")) * 1000 : 120 * 1000, 1000, mTextViewUnit);
								countDownTimer.start();
								mTextViewUnit.setVisibility(View.VISIBLE);
							} else {

								// The dialog is sized from the screen: two thirds of its width and
								// three fifths of its height. On a 1080×1920 screen that is
								// 720×1152.
								DisplayMetrics dm = getResources().getDisplayMetrics();
								int windowWidth = dm.widthPixels;
								int windowHeight = dm.heightPixels;
								int dialogWidth = windowWidth * 2 / 3;
								int dialogHeight = windowHeight * 3 / 5;
								CommonDialogFragment fragment = CommonDialogFragment.newInstance("1");//新建Fragment对象

								fragment
										.setResult("提示")
										.setResultDetails(returnData.optString("message"))
										.setFlag("1")
										.setHeight(dialogHeight)
										.setWidth(dialogWidth)
										.setResultDetailsColor(0xff878787)
										.setRightButtonStr("确定");
								//注册按钮点击监听事件
								fragment.setOnButtonClickListener(new CommonDialogFragment.OnButtonClickListener() {

									@Override
									public void onRightButtonClick(View v) {
										// Only a right button label is set, so only the right
										// button's handler does anything; it closes the dialog.
										fragment.dismiss();
									}

									@Override
									public void onLeftButtonClick(View v) {
									}

								});
								fragment.show(getSupportFragmentManager(), "通用");

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						// returnCode other than "1" shows the server's returnMsg. A state other
						// than "success" falls through to the generic network toast below.
						Toast.makeText(getApplicationContext(), resultObj.optString("returnMsg"), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(GrhjcxActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}


		});
	}

	private void initView() {
		bt_cx = (Button) findViewById(R.id.button_grhjcx_cx);
		et_xm = (EditText) findViewById(R.id.edittext_grhjcx_name);
		et_sfz = (EditText) findViewById(R.id.edittext_grhjcx_sfzh);
		et_sjh = (EditText) findViewById(R.id.edittext_grhjcx_sjh);
		bt_yzm = (Button) findViewById(R.id.button_grhjcx_yzm);
		et_yzm = (EditText) findViewById(R.id.edittext_grhjcx_yzm);
		// mTextViewUnit is handed to the countdown timer and only made visible once a code has
		// been sent.
		mTextViewUnit = findViewById(R.id.tv_unit);
		TextView tv_helpnumber = findViewById(R.id.textView_hint);
		// LinkMovementMethod lets link spans in the hint text respond to taps.
		tv_helpnumber.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void sendYzm() {

		// Checks run in order (name, ID, phone) and stop at the first empty field with a toast. No
		// request is made until all three pass.
		if (TextUtils.isEmpty(et_xm.getText().toString().trim())) {
			ToastUtils.showToast(this, "请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(et_sfz.getText().toString().trim())) {
			ToastUtils.showToast(this, "请输入身份证号");
			return;
		}
		if (TextUtils.isEmpty(et_sjh.getText().toString().trim())) {
			ToastUtils.showToast(this, "请输入手机号");
			return;
		}
		sjh = et_sjh.getText().toString().trim();
		sfz = et_sfz.getText().toString().trim();
		name = et_xm.getText().toString().trim();
		// Disabling the button for 1000 ms absorbs repeated taps. Re-enabling happens on the
		// button's own message queue, separately from the countdown.
		bt_yzm.setEnabled(false);
		bt_yzm.postDelayed(new Runnable() {
			public void run() {
				bt_yzm.setEnabled(true);
			}
		}, 1000L);
		// The code request is sent only if CheckInput.checkPhone accepts the phone field.
		if (CheckInput.checkPhone(et_sjh)) {
			String url = URLConfig.BASE_URL + "";
			phoneVertificationCodeDY(et_sjh.getText().toString());
		}

	}

	/**
	 * These fields are written by sendYzm and search and read later by the yanzheng callback. A
	 * second search before a response arrives would change what that callback forwards.
	 */
	private String yzm;
	private String name;
	private String sfz;
	private String sjh;
	private TextView mTextViewUnit;
	private FrameLayout fl_hd;

	private void tips(String msg) {
		ToastUtils.showToast(this, msg);
	}

	/**
	 * Re-reads every field, even though sendYzm may have stored some of them, so edits made after
	 * requesting a code are used.
	 */
	private void search() {
		name = et_xm.getText().toString().trim();
		sfz = et_sfz.getText().toString().trim();
		sjh = et_sjh.getText().toString().trim();
		yzm = et_yzm.getText().toString().trim();

		if (TextUtils.isEmpty(name)) {
			tips("请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(sfz)) {
			tips("请输入身份证号");
			return;
		}
		// Accepts only an 18-character ID in this layout: a six-digit region starting 1–9, a
		// four-digit year starting 1–9, month 01–12, a two-character day field, three digits, and
		// a final digit or X/x.
		if (RegexUtils.isMatch("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$", sfz)) {
		} else {
			tips("请输入正确的身份证号");
			return;
		}
		if (TextUtils.isEmpty(sjh)) {
			tips("请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(yzm)) {
			tips("请输入验证码");
			return;
		}
		// Reached only after all five checks pass, with name, sfz, sjh and yzm already set for the
		// request and callback.
		yanzheng();
	}

	private void yanzheng() {
		// Verifies the SMS code for the phone with a GET, using the same czlx as the request in
		// phoneVertificationCodeDY.
		RequestParams params = new RequestParams(URLConfig.BASE_URL + "dafw/dafw/yzmyzCx");
		params.addBodyParameter("yzm", yzm);
		params.addBodyParameter("sjh", sjh);
		params.addBodyParameter("czlx", "4");//操作类型
		// The progress dialog is dismissed first in the callback, so it closes on every outcome.
		final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
		nu.doGet(params, new OnResultListener<String, JSONObject>() {

			@Override
			public void onResultCallback(int i, String s, JSONObject resultObj) {
				dialog.dismiss();
				// A null JSON object means no parsed response, so the raw string from NetUtil is
				// shown instead.
				if (resultObj == null) {
					Toast.makeText(GrhjcxActivity.this, s, Toast.LENGTH_SHORT).show();
				} else {
					if (resultObj.optString("state").equalsIgnoreCase("success")) {
						if (resultObj.optString("returnCode").equalsIgnoreCase("1")) {
							try {
								JSONObject returnData = resultObj.getJSONObject("returnData");
								if (returnData.optString("executeResult").equalsIgnoreCase("1")) {
									// The result screen receives all four values and runs its own
									// query from them in onCreate.
									Intent intent = new Intent(GrhjcxActivity.this, GrhjcxjgActivity.class);
									intent.putExtra("name", name);
									intent.putExtra("sfz", sfz);
									intent.putExtra("sjh", sjh);
									intent.putExtra("yzm", yzm);
									GrhjcxActivity.this.startActivity(intent);
									// Clearing the code means the user must enter a code again
									// after returning from the results.
									GrhjcxActivity.this.et_yzm.setText("");
								} else {
									ToastUtils.showToast(GrhjcxActivity.this, returnData.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(getApplicationContext(), resultObj.optString("returnMsg"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(GrhjcxActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	protected void onResume() {
		super.onResume();
	}
}
