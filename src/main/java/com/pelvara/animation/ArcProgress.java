/*
 * Draws a grey 270-degree track with a coloured arc over it whose sweep is proportional to
 * progress (0 to 100), and writes the percentage in the centre. setProgress redraws at once, and
 * setSmoothPercent animates the same property through its getter and setter.
 */
package com.pelvara.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress arc of 270 degrees with the percentage written in its middle.
 */
public class ArcProgress extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(12);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(48);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Moves the arc to the fraction (0 to 1) in a short animation.
     */
    public void setSmoothPercent(float percent) {
        // ObjectAnimator reaches the "progress" property through setProgress, starting from the
        // current value; the fraction is truncated, so 0.456 ends at 45.
        ObjectAnimator.ofInt(this, "progress", progress, (int) (percent * 100)).setDuration(300).start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The 12-pixel inset keeps the 12-pixel stroke inside the view's bounds.
        oval.set(12, 12, getWidth() - 12, getHeight() - 12);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        // Starts at 135 degrees and sweeps clockwise 270, so the gap of 90 degrees is at the
        // bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        // For example, 50 gives a sweep of 135 degrees, half the track.
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        // The text's baseline sits on the vertical centre, so the digits appear just above it.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, paint);
    }
}
