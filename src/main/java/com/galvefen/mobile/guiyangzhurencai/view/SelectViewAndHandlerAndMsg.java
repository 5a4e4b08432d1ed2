package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * A SelectView over code id → name pairs (e.g. a code table read from SqliteCodeTable) whose
 * choice sends the handler an empty message with the given what. codeId, when it is in the map
 * (e.g. "" for "请选择"), is shown first.
 */
public class SelectViewAndHandlerAndMsg extends SelectView<String> {

    private final Handler handler;
    private final int what;

    public SelectViewAndHandlerAndMsg(Context context, String title, LinkedHashMap<String, String> map,
                                      TextView textView, Handler handler, int what, String codeId) {
        super(context, title, map, textView, codeId);
        this.handler = handler;
        this.what = what;
    }

    @Override
    protected void chosen(String codeName) {
        handler.sendEmptyMessage(what);
    }
}
