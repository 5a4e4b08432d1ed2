package com.galvefen.mobile.guiyangzhurencai.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges a small view's touch area through a TouchDelegate on its parent.
 */
public class ExpandUtil {

    /**
     * Grows the view's hit area by size pixels on every side (clipped by the parent).
     */
    public static void expandTouchRegion(final View view, final int size) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= size;
                rect.top -= size;
                rect.right += size;
                rect.bottom += size;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * A touch anywhere in the parent goes to the view.
     */
    public static void expandTouchMatch(final View view) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect(0, 0, parent.getWidth(), parent.getHeight());
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
