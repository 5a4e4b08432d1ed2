package com.galvefen.mobile.guiyangzhurencai.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import com.galvefen.mobile.guiyangzhurencai.http.NetUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Turns a list reply (returnData.executeResult "1" and the array returnData.&lt;key&gt;) into rows
 * of field name → text for the screens' SimpleAdapter lists.
 */
public class JsonRows {

    /**
     * Replaces the rows of list with the reply's array and returns true; on a failed reply it
     * leaves list alone, shows the server message (or a network notice) and returns false.
     */
    public static boolean fill(Context context, JSONObject jo, String key, List<Map<String, String>> list) {
        JSONObject returnData = jo.optJSONObject("returnData");
        if (!jo.optString("state").equalsIgnoreCase("success") || returnData == null) {
            ToastUtils.showToast(context, "网络异常请稍后重试");
            return false;
        }
        if (!returnData.optString("executeResult").equalsIgnoreCase("1")) {
            ToastUtils.showToast(context, returnData.optString("message"));
            return false;
        }
        list.clear();
        JSONArray array = returnData.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Map<String, String> row = new HashMap<>();
            for (Iterator<String> it = item.keys(); it.hasNext(); ) {
                String name = it.next();
                row.put(name, item.optString(name));
            }
            list.add(row);
        }
        return true;
    }

    /** Sends the list request (GET); its reply fills list from the array under key and refreshes adapter. */
    public static void load(final Context context, RequestParams params, final String key,
                            final List<Map<String, String>> list, final BaseAdapter adapter) {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                fill(context, (JSONObject) msg.obj, key, list);
                adapter.notifyDataSetChanged();
            }
        };
        NetUtil.getNetUtil().sendGet(handler, params, context);
    }
}
