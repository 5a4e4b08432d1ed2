package com.galvefen.mobile.guiyangzhurencai.http;

/**
 * Reply of a NetUtil request: code 1 with "success" when the call went through, 0 otherwise; V is
 * the raw body (String) or the parsed envelope (JSONObject).
 */
public interface OnResultListener<K, V> {
    void onResultCallback(int code, K message, V result);
}
