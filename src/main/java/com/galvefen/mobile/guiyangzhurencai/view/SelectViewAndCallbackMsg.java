package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.widget.TextView;

import java.util.LinkedHashMap;

/**
 * A SelectView over code id → label pairs whose choice hands the chosen label to the callback.
 * codeId, when it is in the map, is the first choice.
 */
public class SelectViewAndCallbackMsg extends SelectView<Integer> {

    public interface SelectedCallBack {
        void callBack(String data);
    }

    private final SelectedCallBack callBack;

    public SelectViewAndCallbackMsg(Context context, String title, LinkedHashMap<Integer, String> map,
                                    TextView textView, SelectedCallBack callBack, Integer codeId) {
        super(context, title, map, textView, codeId);
        this.callBack = callBack;
    }

    @Override
    protected void chosen(String codeName) {
        callBack.callBack(codeName);
    }
}
