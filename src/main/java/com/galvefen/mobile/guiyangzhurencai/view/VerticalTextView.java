/*
 * Draws its text as a single column, one character per row. onMeasure sizes the view to the widest
 * character and one font line per character. onDraw centers each character horizontally and steps
 * the baseline down by that same line height.
 */
package com.galvefen.mobile.guiyangzhurencai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A TextView that writes its text top to bottom, one character per line (the narrow column that
 * names the chosen parent category beside a category list).
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float lineHeight(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so with ascent -30 and descent 8 one row is 38 px.
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        String text = getText().toString();
        float charWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            charWidth = Math.max(charWidth, paint.measureText(text, i, i + 1));
        }
        // resolveSize lets an exact or at-most parent spec override this wanted size.
        int width = (int) Math.ceil(charWidth) + getPaddingLeft() + getPaddingRight();
        // For example, four characters at 38 px each give ceil(152) plus the top and bottom
        // padding.
        int height = (int) Math.ceil(lineHeight(paint) * text.length()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // super.onDraw is never called, so the paint takes the current state's text color here.
        paint.setColor(getCurrentTextColor());
        String text = getText().toString();
        float lineHeight = lineHeight(paint);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Subtracting the negative ascent puts the first glyph's top at the top padding.
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        for (int i = 0; i < text.length(); i++) {
            // With a content width of 40 and a glyph 30 wide, the glyph starts 5 px past the left
            // padding.
            float x = getPaddingLeft() + (contentWidth - paint.measureText(text, i, i + 1)) / 2;
            canvas.drawText(text, i, i + 1, x, y, paint);
            y += lineHeight;
        }
    }
}
