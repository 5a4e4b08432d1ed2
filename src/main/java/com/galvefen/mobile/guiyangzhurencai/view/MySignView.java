/*
 * The current stroke is kept in path and drawn live over an off-screen bitmap; when the finger
 * lifts, the stroke is painted into the bitmap and the path is reset, so the bitmap holds every
 * finished stroke and is what save() writes.
 */
package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A handwriting pad for the applicant's signature: black strokes on white, saved as a JPEG.
 */
public class MySignView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas cacheCanvas;
    private boolean touched;

    public MySignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is made here, at the view's size, so drawing, clear() and save() need the
        // view to have been laid out; a size change starts a fresh white pad and drops what was
        // written.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(bitmap);
        cacheCanvas.drawColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                // touched is set only on a move, so a tap without movement does not count as
                // writing.
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // Painting the stroke into the bitmap on release keeps save() in step with what is
                // shown.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    /** Whether anything has been written since the pad was created or cleared. */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        cacheCanvas.drawColor(Color.WHITE);
        path.reset();
        touched = false;
        invalidate();
    }

    /**
     * The argument is a file path, not the stroke field of the same name; the white background is
     * saved too, at JPEG quality 100.
     */
    public void save(String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
