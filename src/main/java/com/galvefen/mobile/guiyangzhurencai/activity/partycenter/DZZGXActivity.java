/*
 * Shows a party member's branch record as thirteen key/value rows, loads it once, and lets five of
 * the rows be edited and posted back. onCreate sets the layout, initView labels the rows and
 * blanks their values, and netDzzgxInfo fetches the record. A load result of "1" fills the rows,
 * copies the five editable values into dzzxxBjBcBean and sets loaded. Tapping an editable row
 * routes through onClick to initInputDzzxxDialog, whose OK button writes the input into that
 * shared bean and into the row, then netDzzxxbjBc posts the whole bean. The edit dialogs refuse to
 * open until loaded is true.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.partycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.BaseResultBean;
import com.galvefen.mobile.guiyangzhurencai.Bean.dyzx.DyzxDzzgxBean;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.base.BaseAppCompatActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.utils.PopMoreUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.galvefen.mobile.guiyangzhurencai.view.InputWatcher;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The activity is the click listener for all thirteen rows, and onClick tells them apart by view
 * id.
 */
public class DZZGXActivity extends BaseAppCompatActivity implements View.OnClickListener{
    private static final String TAG = "DZZGXActivity";

    /**
     * The back, more and help icons and the title come from a shared top-bar layout that
     * initTopBar wires.
     */
    private ImageView iv_back;

    private TextView tv_title;

    private ImageView iv_more;

    private ImageView iv_help;
    /**
     * Every item_* row holds children with the same ids: textView_key, textView_value and
     * imageView_arrowR.
     */
    private LinearLayout item_xm;
    private LinearLayout item_sfzh;
    private LinearLayout item_sjh;
    private LinearLayout item_dwmc;
    private LinearLayout item_ssgw;
    private LinearLayout item_jzd;
    private LinearLayout item_hkszdpcs;
    private LinearLayout item_qq;
    private LinearLayout item_sszz;
    private LinearLayout item_dzqqq;
    private LinearLayout item_sszb;
    private LinearLayout item_zbqqq;
    private LinearLayout item_dfjnjs;
    /**
     * Each textView_* is the value child of the item_* row with the same suffix. The load callback
     * and the edit dialog write into these.
     */
    private TextView textView_xm;
    private TextView textView_sfzh;
    private TextView textView_sjh;
    private TextView textView_dwmc;
    private TextView textView_ssgw;
    private TextView textView_jzd;
    private TextView textView_hkszdpcs;
    private TextView textView_qq;
    private TextView textView_sszz;
    private TextView textView_dzqqq;
    private TextView textView_sszb;
    private TextView textView_zbqqq;
    private TextView textView_dfjnjs;



    /**
     * Back finishes the activity, more opens a popup menu anchored at the more icon, and help
     * starts XiaoZhuActivity. It also sets the fixed title text.
     */
    private void initTopBar() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的支部");
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anchor is looked up again by id rather than taken from iv_more. Both refer
                // to the same view.
                PopMoreUtils.morePopwindow(DZZGXActivity.this, findViewById(R.id.iv_more));
            }
        });
        iv_help = (ImageView) findViewById(R.id.iv_help);
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DZZGXActivity.this, XiaoZhuActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Must run after setContentView, because every lookup below goes through findViewById on the
     * inflated layout.
     */
    private void initView() {
        initTopBar();

        item_xm = (LinearLayout) findViewById(R.id.item_xm);
        item_sfzh = (LinearLayout) findViewById(R.id.item_sfzh);
        item_sjh = (LinearLayout) findViewById(R.id.item_sjh);
        item_dwmc = (LinearLayout) findViewById(R.id.item_dwmc);
        item_ssgw = (LinearLayout) findViewById(R.id.item_ssgw);
        item_jzd = (LinearLayout) findViewById(R.id.item_jzd);
        item_hkszdpcs = (LinearLayout) findViewById(R.id.item_hkszdpcs);
        item_qq = (LinearLayout) findViewById(R.id.item_qq);
        item_sszz = (LinearLayout) findViewById(R.id.item_sszz);
        item_dzqqq = (LinearLayout) findViewById(R.id.item_dzqqq);
        item_sszb = (LinearLayout) findViewById(R.id.item_sszb);
        item_zbqqq = (LinearLayout) findViewById(R.id.item_zbqqq);
        item_dfjnjs = (LinearLayout) findViewById(R.id.item_dfjnjs);
        // The dfjnjs row is hidden but still gets a listener and labels below. Its click case only
        // logs.
        item_dfjnjs.setVisibility(View.GONE);


        item_xm.setOnClickListener(this);
        item_sfzh.setOnClickListener(this);
        item_sjh.setOnClickListener(this);
        item_dwmc.setOnClickListener(this);
        item_ssgw.setOnClickListener(this);
        item_jzd.setOnClickListener(this);
        item_hkszdpcs.setOnClickListener(this);
        item_qq.setOnClickListener(this);
        item_sszz.setOnClickListener(this);
        item_dzqqq.setOnClickListener(this);
        item_sszb.setOnClickListener(this);
        item_zbqqq.setOnClickListener(this);
        item_dfjnjs.setOnClickListener(this);

        // Each value view is found inside its own row. Every row uses the same child ids, so a
        // lookup at activity level would return only the first row's child.
        textView_xm = (TextView) item_xm.findViewById(R.id.textView_value);
        textView_sfzh = (TextView) item_sfzh.findViewById(R.id.textView_value);
        textView_sjh = (TextView) item_sjh.findViewById(R.id.textView_value);
        textView_dwmc = (TextView) item_dwmc.findViewById(R.id.textView_value);
        textView_ssgw = (TextView) item_ssgw.findViewById(R.id.textView_value);
        textView_jzd = (TextView) item_jzd.findViewById(R.id.textView_value);
        textView_hkszdpcs = (TextView) item_hkszdpcs.findViewById(R.id.textView_value);
        textView_qq = (TextView) item_qq.findViewById(R.id.textView_value);
        textView_sszz = (TextView) item_sszz.findViewById(R.id.textView_value);
        textView_dzqqq = (TextView) item_dzqqq.findViewById(R.id.textView_value);
        textView_sszb = (TextView) item_sszb.findViewById(R.id.textView_value);
        textView_zbqqq = (TextView) item_zbqqq.findViewById(R.id.textView_value);
        textView_dfjnjs = (TextView) item_dfjnjs.findViewById(R.id.textView_value);
        // Values stay blank until a successful load fills them, and they stay blank if the load
        // fails.
        textView_xm.setText("");
        textView_sfzh.setText("");
        textView_sjh.setText("");
        textView_dwmc.setText("");
        textView_ssgw.setText("");
        textView_jzd.setText("");
        textView_hkszdpcs.setText("");
        textView_qq.setText("");
        textView_sszz.setText("");
        textView_dzqqq.setText("");
        textView_sszb.setText("");
        textView_zbqqq.setText("");
        textView_dfjnjs.setText("");

        //设置箭头显示状态
        item_xm.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);
        // The name, ID number and phone rows hide their arrow with INVISIBLE, which keeps the
        // arrow's space in the layout, unlike GONE.
        item_sfzh.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);
        item_sjh.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);


        // Arrows show on exactly the five rows that onClick sends to the edit dialog: dwmc, ssgw,
        // jzd, hkszdpcs and qq.
        item_dwmc.findViewById(R.id.imageView_arrowR).setVisibility(View.VISIBLE);
        item_ssgw.findViewById(R.id.imageView_arrowR).setVisibility(View.VISIBLE);
        item_jzd.findViewById(R.id.imageView_arrowR).setVisibility(View.VISIBLE);
        item_hkszdpcs.findViewById(R.id.imageView_arrowR).setVisibility(View.VISIBLE);
        item_qq.findViewById(R.id.imageView_arrowR).setVisibility(View.VISIBLE);


        // The organisation rows and the hidden dues row have no edit action, so their arrows are
        // hidden as well.
        item_sszz.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);
        item_dzqqq.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);
        item_sszb.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);
        item_zbqqq.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);
        item_dfjnjs.findViewById(R.id.imageView_arrowR).setVisibility(View.INVISIBLE);

        //设置项目名称显示内容
        ((TextView)item_xm.findViewById(R.id.textView_key)).setText("姓名");
        ((TextView)item_sfzh.findViewById(R.id.textView_key)).setText("身份证号");
        ((TextView)item_sjh.findViewById(R.id.textView_key)).setText("手机号");
        ((TextView)item_dwmc.findViewById(R.id.textView_key)).setText("单位名称");
        ((TextView)item_ssgw.findViewById(R.id.textView_key)).setText("所属岗位");
        ((TextView)item_jzd.findViewById(R.id.textView_key)).setText("居住地");
        ((TextView)item_hkszdpcs.findViewById(R.id.textView_key)).setText("户口所在地派出所");
        ((TextView)item_qq.findViewById(R.id.textView_key)).setText("QQ");
        ((TextView)item_sszz.findViewById(R.id.textView_key)).setText("所属总支");
        ((TextView)item_dzqqq.findViewById(R.id.textView_key)).setText("党支QQ群");
        ((TextView)item_sszb.findViewById(R.id.textView_key)).setText("所属支部");
        ((TextView)item_zbqqq.findViewById(R.id.textView_key)).setText("支部QQ群");
        ((TextView)item_dfjnjs.findViewById(R.id.textView_key)).setText("党费缴纳基数");


    }

    /**
     * Fetches the record with a GET request and shows a modal progress dialog until netEnd closes
     * it. The handler from NetZHB.NetHandler delivers success, error and netEnd to the callbacks
     * below.
     */
    private void netDzzgxInfo() {
        final ProgressDialog dialog = ProgressDialog.show(this, "温馨提示", "正在加载");
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void netEnd(JSONObject netEnd) {
                // The dialog is cancelled only while it is showing, so closing it does nothing if
                // it was already dismissed.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }

            @Override
            public void success(JSONObject successJson) {

                // Gson maps the whole response JSON onto DyzxDzzgxBean. The row values then come
                // from returnData.wddzz.
                DyzxDzzgxBean dyzxDzzgxBean = new Gson().fromJson(successJson.toString(), DyzxDzzgxBean.class);
                // Only an executeResult of "1" fills the rows and allows edits. Any other result
                // leaves them blank and shows a failure toast.
                if ("1".equals(dyzxDzzgxBean.getReturnData().getExecuteResult())) {
                    DyzxDzzgxBean.ReturnDataBean.WddzzBean wddzz = dyzxDzzgxBean.getReturnData().getWddzz();
                    textView_xm.setText(wddzz.getZsxm());
                    textView_sfzh.setText(wddzz.getSfzh());
                    textView_sjh.setText(wddzz.getSjh());
                    textView_dwmc.setText(wddzz.getDwmc());
                    textView_ssgw.setText(wddzz.getSsgw());
                    textView_jzd.setText(wddzz.getXjzd());
                    textView_hkszdpcs.setText(wddzz.getHkszdpcs());
                    textView_qq.setText(wddzz.getQq());
                    textView_sszz.setText(wddzz.getSszzmc());
                    textView_dzqqq.setText(wddzz.getZzqqq());
                    textView_sszb.setText(wddzz.getSszbmc());
                    textView_zbqqq.setText(wddzz.getZbqqq());
                    // This replaces the empty bean made at field initialisation with the five
                    // editable values as loaded. The other seven rows are not carried into it, so
                    // a later post sends only these five.
                    dzzxxBjBcBean=new NetZHB.DzzxxBjBcBean(
                            wddzz.getDwmc(),
                            wddzz.getSsgw(),
                            wddzz.getXjzd(),
                            wddzz.getHkszdpcs(),
                            wddzz.getQq()
                    );
                    // This is the only place loaded becomes true. Nothing resets it, so after a
                    // failed load the edit dialogs stay locked.
                    loaded = true;
                } else {
                    ToastUtils.showToast(DZZGXActivity.this,"加载失败!");
                }
            }

            @Override
            public void error(JSONObject error) {
                // A transport or server error shows the same toast as a result other than "1".
                // Either way the rows stay blank and loaded stays false.
                ToastUtils.showToast(DZZGXActivity.this,"加载失败!");
            }
        });
        // The handler is built before the request is sent, so the callbacks are in place when the
        // response arrives.
        NetZHB.sendGetWddzzCx(NetUtil.getNetUtil(), handler, this);
    }

    /**
     * Submits the edit bean. A success toast appears only on executeResult "1"; other results
     * show nothing, and errors show a failure toast.
     */
    private void netDzzxxbjBc() {
        // No progress dialog is shown while saving, so netEnd has nothing to close and is left
        // empty.
        Handler handler = NetZHB.NetHandler(this, new NetZHB.MyResponse() {
            @Override
            public void success(JSONObject successJson) {
                BaseResultBean baseResultBean = new Gson().fromJson(successJson.toString(), BaseResultBean.class);
                if (baseResultBean.getReturnData().getExecuteResult().equals("1")) {
                   ToastUtils.showToast(DZZGXActivity.this,"修改成功!");
                }
            }

            @Override
            public void error(JSONObject error) {
                ToastUtils.showToast(DZZGXActivity.this,"修改失败!");
            }

            @Override
            public void netEnd(JSONObject netEnd) {

            }
        });
        // The whole bean is posted. Fields the user did not change go back with their loaded or
        // previously edited values.
        NetZHB.sendPostDzzxxbjBc(NetUtil.getNetUtil(), handler, this,dzzxxBjBcBean);
    }
    /**
     * Starts empty and non-null. The edit dialogs open only once a load has filled it (loaded),
     * so its blank fields are never submitted over the stored record.
     */
    NetZHB.DzzxxBjBcBean dzzxxBjBcBean=new NetZHB.DzzxxBjBcBean();
    /**
     * Gates initInputDzzxxDialog. It is false until a load returns executeResult "1".
     */
    private boolean loaded;

    //支部修改弹窗
    public void initInputDzzxxDialog(final TextView textView, final String title,final NetZHB.DzzxxBjBcBean dzzxxBjBcBean ) {
        // Before a successful load the bean holds nothing, so the dialog is refused with the
        // load-failure toast.
        if (!loaded) {
            ToastUtils.showToast(this,"加载失败!");
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(textView.getContext());
        LinearLayout linearLayout =
                (LinearLayout) layoutInflater.inflate(R.layout.dialog_input, null);
        final TextView textView_title = (AppCompatTextView) linearLayout.findViewById(R.id.textView_title);
        final TextView textView_cancel = (AppCompatTextView) linearLayout.findViewById(R.id.textView_cancel);
        final TextView textView_ok = (AppCompatTextView) linearLayout.findViewById(R.id.textView_ok);
        final AppCompatEditText editText_input = (AppCompatEditText) linearLayout.findViewById(R.id.editText_input);
        // For example, a title of "QQ" gives the hint "请输入QQ" and, below, the title "修改QQ".
        editText_input.setHint("请输入"+title);

        // The input starts with the bean's current value for the chosen field, which is the loaded
        // value or the last confirmed edit.
        switch (title) {
            case "单位名称":
                editText_input.setText(dzzxxBjBcBean.getDwmc());
                // The four text fields each attach an InputWatcher with argument 3 to this input.
                // This dialog inflates a fresh input every time it opens, so watchers do not pile
                // up across openings.
                editText_input.addTextChangedListener(new InputWatcher(3,editText_input));
                break;
            case "所属岗位":
                editText_input.setText(dzzxxBjBcBean.getSsgw());
                editText_input.addTextChangedListener(new InputWatcher(3,editText_input));
                break;
            case "居住地":
                editText_input.setText(dzzxxBjBcBean.getXjzd());
                editText_input.addTextChangedListener(new InputWatcher(3,editText_input));
                break;
            case "户口所在地派出所":
                editText_input.setText(dzzxxBjBcBean.getHkszdpcs());
                editText_input.addTextChangedListener(new InputWatcher(3,editText_input));
                break;
            case "QQ":
                editText_input.setText(dzzxxBjBcBean.getQq());
                // The QQ field gets a numeric keyboard instead of an InputWatcher.
                editText_input.setInputType(InputType.TYPE_CLASS_NUMBER);
                // setFilters replaces any earlier filters. LengthFilter(10) caps the input at 10
                // characters, and the anonymous filter returns null, which under the InputFilter
                // contract keeps each change as typed.
                editText_input.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(10),
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                return null;
                            }
                        }});
                break;
        }
        // The dialog is built on the row's context and uses the inflated dialog_input layout as
        // its whole body.
        final AlertDialog alertDialog = new AlertDialog.Builder(textView.getContext())
                .setView(linearLayout)
                .create();
        // This is called before show(), because window features must be requested before the
        // dialog installs its content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        textView_title.setText("修改"+title);

        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without touching the bean or the row.
                alertDialog.cancel();
            }
        });
        textView_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and the row text are updated before the request is sent. If the request
                // fails, the row keeps the new value and error() shows "修改失败!".
                switch (title) {
                    // The cases mirror the switch above, so each title reads and writes the same
                    // bean field.
                    case "单位名称":
                        dzzxxBjBcBean.setDwmc(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getDwmc());
                        break;
                    case "所属岗位":
                        dzzxxBjBcBean.setSsgw(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getSsgw());
                        break;
                    case "居住地":
                        dzzxxBjBcBean.setXjzd(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getXjzd());
                        break;
                    case "户口所在地派出所":
                        dzzxxBjBcBean.setHkszdpcs(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getHkszdpcs());
                        break;
                    case "QQ":
                         dzzxxBjBcBean.setQq(editText_input.getText().toString());
                        textView.setText(dzzxxBjBcBean.getQq());
                        break;
                }
                // Logs the submitted text at error level.
                Log.e(TAG, "onClick: "+editText_input.getText().toString());
                // The dialog closes before the post is sent, and the post's result shows only as a
                // toast.
                alertDialog.cancel();
                // The post runs after the bean is updated, so it carries the new value. Example:
                // after editing QQ, the bean sent holds the new QQ along with the four other
                // loaded values.
                netDzzxxbjBc();
            }
        });

    }

    /**
     * Rows are told apart by view id. The eight read-only rows only log, and the five editable
     * ones open the dialog with their own value view and label.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.item_xm:
                Log.e(TAG, "onClick: item_xm不可修改" );
                break;
            case R.id.item_sfzh:
                Log.e(TAG, "onClick: item_sfzh不可修改" );
                break;
            case R.id.item_sjh:
                Log.e(TAG, "onClick: item_sjh不可修改" );
                break;
            // Each title passed here is the same string initView sets as the row's key and the
            // dialog switches on. If the two drift apart, the dialog edits no field.
            case R.id.item_dwmc:
                Log.e(TAG, "onClick: item_dwmc可修改" );
                initInputDzzxxDialog(textView_dwmc, "单位名称",dzzxxBjBcBean);
                break;
            case R.id.item_ssgw:
                Log.e(TAG, "onClick: item_ssgw可修改" );
                initInputDzzxxDialog(textView_ssgw, "所属岗位",dzzxxBjBcBean);
                break;
            case R.id.item_jzd:
                Log.e(TAG, "onClick: item_jzd可修改" );
                initInputDzzxxDialog(textView_jzd, "居住地",dzzxxBjBcBean);
                break;
            case R.id.item_hkszdpcs:
                Log.e(TAG, "onClick: item_hkszdpcs可修改" );
                initInputDzzxxDialog(textView_hkszdpcs, "户口所在地派出所",dzzxxBjBcBean);
                break;
            case R.id.item_qq:
                Log.e(TAG, "onClick: item_qq可修改" );
                initInputDzzxxDialog(textView_qq, "QQ",dzzxxBjBcBean);
                break;
            case R.id.item_sszz:
                Log.e(TAG, "onClick: item_sszz不可修改" );
                break;
            case R.id.item_dzqqq:
                Log.e(TAG, "onClick: item_dzqqq不可修改" );
                break;
            case R.id.item_sszb:
                Log.e(TAG, "onClick: item_sszb不可修改" );
                break;
            case R.id.item_zbqqq:
                Log.e(TAG, "onClick: item_zbqqq不可修改" );
                break;
            case R.id.item_dfjnjs:
                Log.e(TAG, "onClick: item_dfjnjs不可修改" );
                break;


        }
    }

    /**
     * The order matters. The layout must be set before initView looks up views, and initView must
     * fill the textView_* fields before the load callback writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzzgx);
        initView();
        netDzzgxInfo();
    }
}
