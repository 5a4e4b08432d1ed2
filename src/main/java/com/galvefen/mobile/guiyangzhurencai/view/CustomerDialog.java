package com.galvefen.mobile.guiyangzhurencai.view;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given style whose content is the given layout; callers look its views up after
 * show().
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
