package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Turns a TextView into a single-choice selector over code id → name pairs (e.g. a code table
 * read from SqliteCodeTable). A tap lists the names; the chosen name is shown in the TextView,
 * kept with its id for getCodeName/getCodeId, and the handler gets an empty message with the
 * given what. codeId, when it is in the map (e.g. "" for "请选择"), is shown first.
 */
public class SelectViewAndHandlerAndMsg {

    private final List<String> ids;
    private final List<String> names;
    private String codeId;
    private String codeName;

    public SelectViewAndHandlerAndMsg(final Context context, final String title, LinkedHashMap<String, String> map,
                                      final TextView textView, final Handler handler, final int what, String codeId) {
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
                        .setSingleChoiceItems(names.toArray(new String[0]), ids.indexOf(SelectViewAndHandlerAndMsg.this.codeId),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SelectViewAndHandlerAndMsg.this.codeId = ids.get(which);
                                        codeName = names.get(which);
                                        textView.setText(codeName);
                                        handler.sendEmptyMessage(what);
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            }
        });
    }

    public String getCodeId() {
        return codeId;
    }

    public String getCodeName() {
        return codeName;
    }
}
