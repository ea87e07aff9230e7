/*
 * Draws a spinner made of two arcs half a turn apart, with a faint shadow copy offset down and to
 * the right. Each onDraw moves both arcs by speed degrees and grows or shrinks their sweep between
 * about 10 and 160 degrees, then calls invalidate() to draw the next frame. Nothing is drawn while
 * spinning is false, and onSizeChanged must run first to build the rectangles.
 */
package com.norlezo.cleaner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.junk.res.Styleable;

public class RotateLoading extends View {

    public Paint paint;
    /**
     * Both start angles advance by the same amount each frame, so the arcs always stay 180 degrees
     * apart.
     */
    public int startAngle = 10;
    public int secondStartAngle = 190;
    public float sweepAngle;
    public boolean growing = true;
    public boolean spinning = false;
    public int speed;
    public float sweepStep;
    public int strokeWidth;

    public int shadowOffset; //px
    public int color = 0xffffffff;

    public RectF arcRect;
    public RectF shadowRect;

    // Constructor
    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeWidth = dpToPx(context, 6);
        shadowOffset = dpToPx(getContext(), 2);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RotateLoading);
            color = a.getColor(0, 0xffffffff);

            strokeWidth = a.getDimensionPixelSize(2, dpToPx(context, 6));
            // A shadow offset from XML is read as a raw pixel count with default 2, while the
            // value without attributes is 2 dp converted to pixels.
            shadowOffset = a.getInt(3,2);
            // Speed defaults to 10 only when attributes are present; without them it stays 0, so
            // the arcs neither turn nor change length.
            speed = a.getInt(1, 10);
            a.recycle();
        }

        // Integer division makes speed 10 give a step of 2, not 2.5.
        sweepStep = speed / 4;

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning without invalidate() lets the redraw loop stop once spinning is false.
        if (!spinning) {
            return;
        }

        // Draw shadow
        paint.setColor(Color.parseColor("#1a000000"));
        canvas.drawArc(shadowRect, startAngle, sweepAngle, false, paint);
        canvas.drawArc(shadowRect, secondStartAngle, sweepAngle, false, paint);

        // Draw color
        paint.setColor(color);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
        canvas.drawArc(arcRect, secondStartAngle, sweepAngle, false, paint);


        // draw turn
        int rotateSpeed = speed;
        startAngle += rotateSpeed;
        secondStartAngle += rotateSpeed;
        // Angles wrap once past 360, so 355 plus 10 becomes 5.
        if (startAngle > 360) {
            startAngle = startAngle - 360;
        }
        if (secondStartAngle > 360) {
            secondStartAngle = secondStartAngle - 360;
        }

        // With speed 10 the arcs grow by 2 per frame up to 160 and shrink twice as fast, by 4 per
        // frame, down to 10.
        if (growing) {
            if (sweepAngle < 160) {
                sweepAngle += sweepStep;
                invalidate();
            }
        } else {
            if (sweepAngle > 10) {
                sweepAngle -= (sweepStep * 2);
                invalidate();
            }
        }
        // The direction flips at either limit. While shrinking by 4 from 160, the sweep goes 12
        // then 8, so it can dip just below 10 before growing again.
        if (sweepAngle >= 160 || sweepAngle <= 10) {
            growing = !growing;
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize restarts the sweep at 10. Both rectangles are inset by twice the stroke
        // width, so a 200 px view with an 18 px stroke draws from 36 to 164, with the shadow
        // shifted by shadowOffset.
        sweepAngle = 10;
        arcRect = new RectF(strokeWidth * 2, strokeWidth * 2, w - strokeWidth * 2, h - strokeWidth * 2);
        shadowRect = new RectF(strokeWidth * 2 + shadowOffset, strokeWidth * 2 + shadowOffset, w - strokeWidth * 2 + shadowOffset, h - strokeWidth * 2 + shadowOffset);
    }
}
