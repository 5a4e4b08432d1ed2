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
 * Turns a TextView into a single-choice selector over code id → name pairs. A tap lists the names;
 * the chosen name is shown in the TextView and kept with its id for getCodeName/getCodeId, then
 * chosen is called. codeId, when it is in the map, is shown first.
 */
public abstract class SelectView<K> {

    private final List<K> ids;
    private final List<String> names;
    private K codeId;
    private String codeName;

    protected SelectView(final Context context, final String title, LinkedHashMap<K, String> map,
                         final TextView textView, K codeId) {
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
                        .setSingleChoiceItems(names.toArray(new String[0]), ids.indexOf(SelectView.this.codeId),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SelectView.this.codeId = ids.get(which);
                                        codeName = names.get(which);
                                        textView.setText(codeName);
                                        chosen(codeName);
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            }
        });
    }

    /** Called with the chosen name, after it is shown and kept. */
    protected abstract void chosen(String codeName);

    public K getCodeId() {
        return codeId;
    }

    public String getCodeName() {
        return codeName;
    }
}
