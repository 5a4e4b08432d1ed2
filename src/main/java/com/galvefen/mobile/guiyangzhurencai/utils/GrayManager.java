package com.galvefen.mobile.guiyangzhurencai.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Grey mode: draws a view (usually a window's decor view) through a layer whose paint removes
 * all colour saturation, or back in full colour.
 */
public class GrayManager {

    private static GrayManager instance;

    public static GrayManager getInstance() {
        if (instance == null) {
            instance = new GrayManager();
        }
        return instance;
    }

    public void setLayerGrayType(View view) {
        setSaturation(view, 0f);
    }

    public void setLayerColorType(View view) {
        setSaturation(view, 1f);
    }

    private void setSaturation(View view, float saturation) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
