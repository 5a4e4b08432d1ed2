/*
 * Shows the itemised fee rows passed in by the caller, with a total row added, and runs a chain of
 * asynchronous requests that ends in an Alipay payment once the user ticks the confirmation box.
 * The record's jfzt status picks the start of the chain: either netJf is called directly with the
 * existing record id, or netDfxjBc is called first and its success handler calls netJf with the id
 * it returns. netJf stores the order id in dd_id and opens the bottom payment dialog. Confirming
 * with the aliPay option checked sends dd_id through netDfjfZf, whose success hands the order
 * string to pay(), which runs PayTask on a worker thread. Each step continues only when the
 * response's executeResult equals "1"; the error and netEnd callbacks here are empty.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.galvefen.mobile.guiyangzhurencai.Bean.dfjn.DfjnPostBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnDfzfBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnJfddBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDfjnXjbcBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.adapter.DFJNNewListAdapter;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.ExpandUtil;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.MyListView;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DFJNNewActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more_tip)
    TextView tvMoreTip;
    @BindView(R.id.framelayout_hongdian)
    FrameLayout framelayoutHongdian;
    @BindView(R.id.framelayout_shouye_xiaoxi)
    FrameLayout framelayoutShouyeXiaoxi;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.linearLayout_statusBar)
    LinearLayout linearLayoutStatusBar;
    @BindView(R.id.lv_dfjnnew_lv)
    MyListView lvDfjnnewLv;
    @BindView(R.id.cb_dfjnnew_cb)
    CheckBox cbDfjnnewCb;
    @BindView(R.id.bt_qujiaofei)
    Button bt_jiaofei;

    private ImageView iv_back;
    private ImageView iv_more;
    private ImageView iv_left;
    private TextView tv_titile;
    private TextView tv_tip;

    private Intent intent;
    /**
     * Fee rows taken from the passed bean. onCreate appends one extra total row, so this holds one
     * more entry than getJfxx returned.
     */
    private List<DfjnPostBean.ReturnDataBean.JfxxBean> list;

    /**
     * Record received as a Parcelable under "bean2" inside the "bundle" extra. Its jfzt chooses
     * the payment path, and its dfjf_id is used directly for statuses "20" and "30".
     */
    DyzxDfjnBean.ReturnDataBean.DfjlsBean dfjlsBean;

    /**
     * String extras read in onCreate. dfjfjsny, dfjfksny and jfjs, together with the heji total,
     * are forwarded unchanged to the request in netDfxjBc.
     */
    private String jfje;
    private String jfjs;
    private String dfjfjsny;
    private String heji;
    private String dfjfksny;

    private DfjnPostBean bean;
    /**
     * Order id that netJf's success handler sets before the dialog opens and that the dialog's
     * confirm button reads. It stays empty until the first successful netJf.
     */
    private String dd_id = "";

    private Context mContext = this;

    private DFJNNewListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_f_j_n_new);
        ButterKnife.bind(this);

        ExpandUtil.expandTouchMatch(cbDfjnnewCb);

        intent = getIntent();
        //获取界面传人的参数
        dfjfjsny = intent.getStringExtra("dfjfjsny");
        dfjfksny = intent.getStringExtra("dfjfksny");
        jfje = intent.getStringExtra("jfje");
        jfjs = intent.getStringExtra("jfjs");

        // Callers must supply a "bundle" extra holding "bean2". Without it getBundleExtra returns
        // null and onCreate fails on the next line.
        Bundle bundle = intent.getBundleExtra("bundle");
        dfjlsBean = bundle.getParcelable("bean2");

        // The "bean" extra is required as well, because its return data supplies both the fee rows
        // and the total.
        bean = (DfjnPostBean) intent.getSerializableExtra("bean");


        list = bean.getReturnData().getJfxx();
        heji = bean.getReturnData().getJfzjg();
        // Adds a row labelled 合计 with an empty jfbz and the server total as jfjg, so the total
        // shows as the last list row. For example, three returned rows become four.
        DfjnPostBean.ReturnDataBean.JfxxBean jfxxBean = new DfjnPostBean.ReturnDataBean.JfxxBean();
        jfxxBean.setGzsrbdny("合计");
        jfxxBean.setJfbz("");
        jfxxBean.setJfjg(heji);
        list.add(jfxxBean);

        initTopBar();

        // Must come after the total row is appended, so the adapter receives the complete list.
        initListView();

        bt_jiaofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ticked checkbox is the only check before the chain starts. Each click while
                // it is ticked starts a new chain of requests.
                if (!cbDfjnnewCb.isChecked()) {
                    ToastUtils.showToast(mContext, "请确定真实有效");
                } else {
                    QuJiaoFei();
                }
            }
        });
    }

    /**
     * Status "20" or "30" reuses dfjlsBean's existing dfjf_id; "50" first sends netDfxjBc and
     * continues with the id that request returns. Any other status does nothing. A null jfzt would
     * make the String switch throw a NullPointerException.
     */
    private void QuJiaoFei() {
        String jfzt = dfjlsBean.getJfzt();
        switch (jfzt) {
            case "20":
            case "30":
                netJf(dfjlsBean.getDfjf_id());
                break;
            case "50":
                netDfxjBc();
                break;
            default:
                break;
        }
    }

    private void initListView() {
        mAdapter = new DFJNNewListAdapter(list, mContext);
        lvDfjnnewLv.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initTopBar() {

        tv_titile = (TextView) findViewById(R.id.tv_title);
        tv_tip = (TextView) findViewById(R.id.tv_more_tip);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_left = (ImageView) findViewById(R.id.iv_help);
        tv_titile.setText("党费缴纳明细");

        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMoreUtils.morePopwindow(DFJNNewActivity.this, iv_more);
            }
        });

    }


    /**
     * Requests the payment string for order ddid. When executeResult is "1", the returned result
     * string is passed to pay(). Nothing is done here on failure.
     */
    private void netDfjfZf(String ddid) {
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject baseData) {

            }

            @Override
            public void error(JSONObject baseData) {

            }

            @Override
            public void success(JSONObject returnData) {
                Gson gson = new Gson();
                String returnDataStr = returnData.toString();
                DyzxDfjnDfzfBean alPayBean = gson.fromJson(returnDataStr, DyzxDfjnDfzfBean.class);
                if ("1".equals(alPayBean.getReturnData().getExecuteResult())) {
                    final String payStr = alPayBean.getReturnData().getResult();
                    Log.i("**********", "===alpay: " + payStr);
                    pay(payStr);
                }
            }
        });

        NetZHB.sendPostDfzf(NetUtil.getNetUtil(), handler, this, ddid);
    }

    /**
     * Used only for status "50". It sends the period extras, the heji total and jfjs, and on
     * success calls netJf with the dfjf_id from this response instead of the one in dfjlsBean.
     */
    private void netDfxjBc() {
        Log.e("TAG", "netDfxjBc: ");
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject baseData) {

            }

            @Override
            public void error(JSONObject baseData) {

            }

            @Override
            public void success(JSONObject returnData) {
                Gson gson = new Gson();
                String returnDataStr = returnData.toString();
                DyzxDfjnXjbcBean dfjnXjbcBean = gson.fromJson(returnDataStr, DyzxDfjnXjbcBean.class);
                if ("1".equals(dfjnXjbcBean.getReturnData().getExecuteResult())) {
                    netJf(dfjnXjbcBean.getReturnData().getDfjf_id());

                }
            }
        });
        NetZHB.sendPostDydfxjBc(NetUtil.getNetUtil(), handler, this, dfjfjsny, dfjfksny, heji, jfjs);
    }

    /**
     * Creates the payment order for dfjf_id. On success, dd_id is stored before initPayDialog
     * runs, because the dialog's confirm button reads that field.
     */
    private void netJf(String dfjf_id) {
        Log.e("TAG", "netJf: ");
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject baseData) {

            }

            @Override
            public void error(JSONObject baseData) {

            }

            @Override
            public void success(JSONObject returnData) {
                Gson gson = new Gson();
                String jsonStr = returnData.toString();
                DyzxDfjnJfddBean dfjnJfddBean = gson.fromJson(jsonStr, DyzxDfjnJfddBean.class);
                if ("1".equals(dfjnJfddBean.getReturnData().getExecuteResult())) {
                    dd_id = dfjnJfddBean.getReturnData().getDd_id();
                    initPayDialog();
                }
            }
        });

        NetZHB.sendPostDyjfddBc(NetUtil.getNetUtil(), handler, this, dfjf_id);
    }

    private void pay(final String payStr) {

        Log.i("**********", "===alpay: " + payStr);
        // PayTask.payV2 waits for the payment result, so it runs on a separate Thread rather than
        // the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DFJNNewActivity.this);
                Map<String, String> result = alipay.payV2(payStr, true);
                Log.i("**********", "===alpay: " + result);

                String resultStatus = result.get("resultStatus");
                // Any other status is only written to the log, and the screen stays open.
                if (resultStatus.equalsIgnoreCase("9000")) {
                    // 判断resultStatus 为9000则代表支付成功
                    ToastUtils.showToast(mContext, "支付成功!");
                    Log.e("TAG", "run: 支付成功");
                    // Result code 1000 reaches the previous screen only if it started this one for
                    // a result. DFJNActivity is then started again and this screen closes.
                    setResult(1000);
                    startActivity(new Intent(DFJNNewActivity.this, DFJNActivity.class));
                    finish();
                }

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Builds a full-width payment sheet from dialog_pay, anchored to the bottom of the screen.
     * Cancel closes it. Confirm closes it too, and first starts netDfjfZf only if the aliPay
     * option is checked.
     */
    public void initPayDialog() {
        // 创建对话框
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 加载支付窗口布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay,
                null);
        //选择支付方式
        final RadioButton radioButton_aliPay = (RadioButton) view.findViewById(R.id.radioButton_aliPay);
        Button button1 = (Button) view.findViewById(R.id.btn_cancel);
        Button button2 = (Button) view.findViewById(R.id.btn_sure);
        // 设置布局
        dialog.setContentView(view);

        // 获取对话框的窗口对象以修改其位置
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置对话框位置

        dialog.show();

        // 以下设置对话框大小，窗口必须在对话框show之后调用
        Window dialogwindow = dialog.getWindow();
        dialogwindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = dialogwindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        dialogwindow.setAttributes(lp);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the aliPay option is unchecked, confirming just closes the dialog and no
                // request is sent.
                if (radioButton_aliPay.isChecked()) {
                    netDfjfZf(dd_id);
                }
                dialog.cancel();

            }
        });

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
