/*
 * A ProgressBar that resizes the layer with id progress before each draw, when the progress
 * drawable is a LayerDrawable. The layer's width is set to the current progress fraction of the
 * whole drawable's width. setProgress forces a redraw, so the next onDraw applies the new width.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.apai.xfinder4personal.zryf.R;

/**
 * 按进度比例重新计算进度层宽度的ProgressBar
 *
 */
public class CustomProgressBar extends ProgressBar {
    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float progressFraction(int progress) {
        // A max of zero gives 0 instead of dividing by zero; for example, progress 30 of max 120
        // gives 0.25.
        return getMax() > 0 ? (progress / (float) getMax()) : 0;
    }
    
    private void updateProgressBounds()
    {
        Drawable progressDrawable = getProgressDrawable();
        // Any other progress drawable is drawn unchanged.
        if (progressDrawable != null && (progressDrawable instanceof LayerDrawable)) {
            LayerDrawable progressLayerDrawable = (LayerDrawable) progressDrawable;

            float val = progressFraction(getProgress());

            Drawable progressFill = progressLayerDrawable
                    .findDrawableByLayerId(R.id.progress);

            Rect bounds = progressLayerDrawable.getBounds();
            int width = bounds.right - bounds.left;

            if (progressFill != null) {
                Rect fillBounds = progressFill.getBounds();
                // Keeps the layer's left edge and moves its right edge to the rounded fraction of
                // the full width; with width 200 and fraction 0.25, right becomes left + 50.
                fillBounds.right = (int) (width * val + 0.5f) + fillBounds.left;
                progressFill.setBounds(fillBounds);
            }
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bounds are set before super draws, so the drawn fill matches the current progress.
        updateProgressBounds();
        super.onDraw(canvas);   
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // invalidate makes onDraw run again, so updateProgressBounds picks up the new fraction.
        invalidate();
    }
    
  
}
