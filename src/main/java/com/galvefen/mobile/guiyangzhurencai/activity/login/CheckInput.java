package com.galvefen.mobile.guiyangzhurencai.activity.login;

import android.widget.EditText;

import com.galvefen.mobile.guiyangzhurencai.utils.ToastUtils;

/**
 * Input checks of the forms that send an SMS code.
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
}
