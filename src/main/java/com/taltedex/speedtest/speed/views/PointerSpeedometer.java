/*
 * Custom dial view: setSpeed clamps and stores an integer, and onDraw draws a 270-degree track
 * plus a needle from the centre whose angle follows the stored speed.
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
 * 带指针的速度表盘，刻度 0 到 100，超出的值停在最大刻度
 */
public class PointerSpeedometer extends View {

    private int speed = 0;
    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dialRect = new RectF();

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setColor(Color.parseColor("#475B80"));
        pointerPaint.setColor(Color.parseColor("#ffc032"));
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(0, Math.min(speed, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = getWidth() / 25f;
        // The radius leaves one stroke of margin so the thick arc fits; for a 250x250 view, the
        // stroke is 10 and the radius 115.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        dialPaint.setStrokeWidth(stroke);
        dialRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(dialRect, 135, 270, false, dialPaint);
        // Maps speed 0 to 135 degrees and 100 to 405; speed 50 gives 270 degrees, which points
        // straight up because canvas y grows downward.
        double angle = Math.toRadians(135 + 270 * speed / 100.0);
        pointerPaint.setStrokeWidth(stroke / 2);
        // The needle reaches 80 percent of the radius, so its tip stays inside the arc.
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * radius * 0.8),
                cy + (float) (Math.sin(angle) * radius * 0.8), pointerPaint);
        canvas.drawCircle(cx, cy, stroke, pointerPaint);
    }
}
