package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.Bean.register.CodeBean;
import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;
import com.galvefen.mobile.guiyangzhurencai.http.NetZHB;
import com.galvefen.mobile.guiyangzhurencai.http.OnResultListener;
import com.galvefen.mobile.guiyangzhurencai.utils.CountDownTimerUtils;
import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Input checks of the forms that send an SMS code, and the code request itself.
 */
public class CheckInput {

    /**
     * True for an 11-digit mainland mobile number (1, then 3-9, then nine digits); otherwise a
     * toast asks for a correct number.
     */
    public static boolean checkPhone(EditText et) {
        if (et.getText().toString().trim().matches("^1[3-9]\\d{9}$")) {
            return true;
        }
        ToastUtils.showToast(et.getContext(), "请输入正确的手机号码");
        return false;
    }

    /**
     * Asks for the SMS code of kind czlx to the phone, with the slider's answer; on success counts
     * down on the code button (the code's validity, at most 120 s), else shows the server's message.
     */
    public static void sendCode(final Activity activity, String czlx, String sjh, String tpyzm,
                                final TextView tv_yzm, final TextView tv_unit) {
        NetZHB.doPostDxyzmBc(NetUtil.getNetUtil(), activity, new OnResultListener<String, JSONObject>() {
            @Override
            public void onResultCallback(int state, String message, JSONObject object) {
                try {
                    CodeBean code = new Gson().fromJson(object.toString(), CodeBean.class);
                    if ("1".equals(code.getReturnData().getExecuteResult())) {
                        ToastUtils.showToast(activity, "验证码获取成功");
                        int yzmyxq = Integer.parseInt(code.getReturnData().getYzmyxq());
                        new CountDownTimerUtils(tv_yzm, Math.min(yzmyxq, 120) * 1000, 1000, tv_unit).start();
                        tv_unit.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(activity, code.getReturnData().getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(activity, "请求数据有误，请联系管理员！");
                }
            }
        }, czlx, sjh, tpyzm);
    }
}
