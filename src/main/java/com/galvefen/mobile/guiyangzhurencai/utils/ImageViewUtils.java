package com.galvefen.mobile.guiyangzhurencai.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Rounded corners for image views, by clipping the view to a rounded outline.
 */
public class ImageViewUtils {

    /**
     * radius is in pixels.
     */
    public static void setRoundRect(ImageView imageView, final float radius) {
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        imageView.setClipToOutline(true);
    }
}
