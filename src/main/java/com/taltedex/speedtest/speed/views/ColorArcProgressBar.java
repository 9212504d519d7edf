/*
 * Custom view that draws a 270-degree gauge: a faint full track, then a green arc whose sweep is
 * the current value's share of the maximum, with the title near the bottom. Each setter stores its
 * value and calls invalidate so that onDraw repaints.
 */
package com.taltedex.speedtest.speed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：0 到最大值的弧，中间显示标题
 */
public class ColorArcProgressBar extends View {

    private float maxValues = 100;
    private float currentValues = 0;
    private String title = "";
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        // Clamps at set time to 0..maxValues; with max 100, 150 becomes 100 and -5 becomes 0.
        // Lowering maxValues later does not clamp the stored value again.
        this.currentValues = Math.max(0, Math.min(currentValues, maxValues));
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twentieth of the width, and the arc square shrinks by two strokes so the
        // thick line stays inside the view; for 400x300 that gives stroke 20, size 260, left 70
        // and top 20.
        float stroke = getWidth() / 20f;
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#33FFFFFF"));
        // Starts at 135 degrees, measured clockwise from three o'clock, so the 90-degree gap sits
        // at the bottom.
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        arcPaint.setColor(Color.parseColor("#32fdb5"));
        // The sweep is 270 times current over max, so 25 out of 100 sweeps 67.5 degrees.
        canvas.drawArc(arcRect, 135, 270 * currentValues / maxValues, false, arcPaint);
        textPaint.setTextSize(size / 12);
        canvas.drawText(title == null ? "" : title, getWidth() / 2f, top + size * 0.85f, textPaint);
    }
}
