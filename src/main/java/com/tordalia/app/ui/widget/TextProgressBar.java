/*
 * ProgressBar that draws a text label over itself and is redrawn whenever setText is called.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带文字的ProgressBar
 */
public class TextProgressBar extends ProgressBar {
    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes scale with the bar: at height 20 the text is 12 high, with its baseline at 15 and
        // its start 4 from the left.
        paint.setTextSize(getHeight() * 0.6f);
        canvas.drawText(text, 4, getHeight() * 0.75f, paint);
    }
}
