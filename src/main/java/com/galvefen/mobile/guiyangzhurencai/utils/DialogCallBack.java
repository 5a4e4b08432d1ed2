package com.galvefen.mobile.guiyangzhurencai.utils;

/**
 * Implemented by an activity that DialogUtils.alarmDialog shows a dialog for: its right button
 * calls onConfirmed.
 */
public interface DialogCallBack {

    void onConfirmed();
}
