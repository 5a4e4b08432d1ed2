package com.galvefen.mobile.guiyangzhurencai.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galvefen.mobile.guiyangzhurencai.R;

/**
 * A full-width popup whose buttons report to the caller's click listener (the news channel
 * panel: its "完成" button is tv_drag_finish). A touch outside closes it.
 */
public class PhotoPopupWindows extends PopupWindow {

    public PhotoPopupWindows(Activity context, View.OnClickListener itemsOnClick) {
        super(View.inflate(context, R.layout.popup_photo_windows, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.tv_drag_finish).setOnClickListener(itemsOnClick);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
