/*
 * Shows the account-and-security screen. It fills rows for the username, the bound phone number
 * and the nickname, and routes taps on those rows to the screens that change them. Each time the
 * screen resumes, getMsg fetches the account details from the server. A Handler then writes them
 * into the rows and into MyString's static fields, while the nickname is read back from MyString.
 * The cancellation row depends on that fetch, because it reads the phone number from the on-screen
 * text the handler sets. initTopBar and initView run in onCreate, before onResume, because the
 * handler and onResume use the views they look up.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class SafeActivity extends BaseAppCompatActivity {
    private RelativeLayout rl_topbar_left;
    private TextView tv_top_title;
    private TextView tv_top_right;
    private RelativeLayout rl_topbar_right;
    private LinearLayout llo_zh, llo_sjh, llo_xgmm, llo_zhzx, llo_nc;
    private TextView tv_sjh, tv_zh, tv_nc;

    private NetUtil netUtil = NetUtil.getNetUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);

        initTopBar();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that returning from the username or phone-change
        // screens shows the new values without restarting this screen.
        getMsg();
        // The nickname comes only from MyString, not from the server reply, so a nickname saved
        // elsewhere shows up after returning here; an empty value leaves the row's current text.
        if(! TextUtils.isEmpty(MyString.getNC())){
            tv_nc.setText(MyString.getNC());
        }
    }

    //查询账号信息
    private void getMsg() {
        RequestParams params = new RequestParams(URLConfig.BASE_URL + "wd/sz/zhckCx");
        // The dialog blocks the screen until the reply arrives, and both outer branches of the
        // handler below dismiss it.
        final ProgressDialog dialog = ProgressDialog.show(SafeActivity.this, "温馨提示", "请等待");
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread here since getMsg runs from onResume, so handleMessage may touch views directly.
        // It expects msg.obj to hold the parsed JSON reply.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject result = (JSONObject) msg.obj;
                Log.i("success_result", result.toString());
                // Two levels of success are checked: state on the outer object, then executeResult
                // inside returnData. The account fields are read only when executeResult is 1.
                if (result.optString("state").equalsIgnoreCase("success")) { //服务器返回有效信息
                    dialog.dismiss();
                    try {
                        JSONObject jsonObject1 = (JSONObject) result.get("returnData");
                        if (jsonObject1.optString("executeResult").equalsIgnoreCase("1")) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("zhxx");
                            MyString.setYHM(jsonObject2.optString("yhzh"));
                            MyString.setYX(jsonObject2.optString("yx"));
                            MyString.setSJH(jsonObject2.optString("sjh"));
                            // An empty username turns the row into a link to the set-username
                            // screen. Once the server returns a username the listener is cleared,
                            // so the name can be set only while it is still empty.
                            if (TextUtils.isEmpty(jsonObject2.optString("yhzh"))) {
                                tv_zh.setText("请设置");
                                llo_zh.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //跳转设置用户名页面
                                        Intent intent = new Intent(SafeActivity.this, SaveYhmActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                tv_zh.setText(jsonObject2.optString("yhzh"));
                                llo_zh.setOnClickListener(null);
                            }
                            if (TextUtils.isEmpty(jsonObject2.optString("sjh"))) {
                                // An empty number leaves the text blank, which the cancellation
                                // row later treats as having no bound phone.
                                tv_sjh.setText("");

                            } else {
                                tv_sjh.setText(jsonObject2.optString("sjh"));
                            }
                        } else { //失败情况获取提示信息
                            String msgResult = jsonObject1.optString("message");
                            Toast.makeText(SafeActivity.this, msgResult, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else { //服务器失败，直接提示信息
                    Toast.makeText(SafeActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }

        };
        netUtil.sendGet(handler, params, this);
    }


    private void initTopBar() {
        rl_topbar_left = (RelativeLayout) findViewById(R.id.rl_topbar_left);
        tv_top_title = (TextView) findViewById(R.id.tv_title);
        tv_top_right = (TextView) findViewById(R.id.tv_item);
        rl_topbar_right = (RelativeLayout) findViewById(R.id.rl_topbar_right);

        rl_topbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_top_title.setText("账号");
        rl_topbar_right.setVisibility(View.GONE);
    }

    private void initView() {
        tv_sjh = (TextView) findViewById(R.id.tv_safe_sjh);
        tv_zh = (TextView) findViewById(R.id.tv_safe_szh);
        llo_zh = (LinearLayout) findViewById(R.id.llo_safe_zh);
        llo_sjh = (LinearLayout) findViewById(R.id.llo_safe_sjh);
        llo_xgmm = (LinearLayout) findViewById(R.id.llo_safe_xgmm);
        llo_zhzx = (LinearLayout) findViewById(R.id.llo_safe_zhzx);
        llo_nc = (LinearLayout) findViewById(R.id.llo_safe_nc);
        tv_nc = (TextView) findViewById(R.id.tv_safe_nc);

        // onResume sets the same text again right after this, so this line only covers the first
        // layout pass.
        if(! TextUtils.isEmpty(MyString.getNC()))
            tv_nc.setText(MyString.getNC());

        //昵称修改
        llo_nc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //密码修改
        llo_xgmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SafeActivity.this, ChangePwdActivity.class);
                startActivity(intent);
            }
        });

        //帐号注销
        llo_zhzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is taken from the row that getMsg fills. Until the server reply
                // arrives, or when the account has no bound phone, the text is empty and the toast
                // below stops the flow.
                String sjh = tv_sjh.getText().toString().trim();
                if (sjh == null || sjh.equals("")) {
                    Toast.makeText(SafeActivity.this, "未找到绑定手机号！", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(SafeActivity.this, AccountCancellationActivity.class);
                intent.putExtra("sjh", sjh);
                startActivity(intent);
            }
        });

        //绑定手机号码修改
        llo_sjh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转更换绑定手机号码页面
                Intent intent = new Intent(SafeActivity.this, ChangePhoneActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
            }
        });
    }
}
