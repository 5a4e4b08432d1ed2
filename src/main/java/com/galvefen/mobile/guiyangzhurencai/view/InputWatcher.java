package com.galvefen.mobile.guiyangzhurencai.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Removes characters the field does not accept while the user types. Type 3 (names, posts,
 * addresses) keeps Chinese characters, letters and digits only, so no emoji or symbols reach the
 * server.
 */
public class InputWatcher implements TextWatcher {

    private final int type;
    private final EditText editText;

    public InputWatcher(int type, EditText editText) {
        this.type = type;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (type != 3) {
            return;
        }
        String text = s.toString();
        String kept = text.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]", "");
        if (!kept.equals(text)) {
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }
}
