package com.galvefen.mobile.guiyangzhurencai.utils;

import com.galvefen.mobile.guiyangzhurencai.Bean.ReturnDataBean;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * Reads a whole server reply and turns its "returnData" object into a ReturnDataBean.
 */
public class GsonUtils {

    public static ReturnDataBean jsonConvertDataBean(String json) {
        return new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("returnData"),
                ReturnDataBean.class);
    }
}
