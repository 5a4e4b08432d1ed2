package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Turns a TextView into a single-choice selector over code id → label pairs. A tap lists the
 * labels; the chosen label is shown in the TextView and handed to the callback, and its id is
 * kept for getCodeId. codeId, when it is in the map, is the first choice.
 */
public class SelectViewAndCallbackMsg {

    public interface SelectedCallBack {
        void callBack(String data);
    }

    private final List<Integer> ids;
    private final List<String> names;
    private Integer codeId;
    private String codeName;

    public SelectViewAndCallbackMsg(final Context context, final String title, LinkedHashMap<Integer, String> map,
                                    final TextView textView, final SelectedCallBack callBack, Integer codeId) {
        ids = new ArrayList<>(map.keySet());
        names = new ArrayList<>(map.values());
        if (map.containsKey(codeId)) {
            this.codeId = codeId;
            this.codeName = map.get(codeId);
            textView.setText(codeName);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setSingleChoiceItems(names.toArray(new String[0]), ids.indexOf(SelectViewAndCallbackMsg.this.codeId),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SelectViewAndCallbackMsg.this.codeId = ids.get(which);
                                        codeName = names.get(which);
                                        textView.setText(codeName);
                                        callBack.callBack(codeName);
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            }
        });
    }

    public Integer getCodeId() {
        return codeId;
    }
}
