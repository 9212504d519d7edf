/*
 * Draws one translucent white stroked circle centred in the view, recomputing its size from the
 * view's bounds on every draw.
 */
package com.taltedex.speedtest.speed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 倒计时圆环。本版本中没有调用开始，只显示静止的圆环
 */
public class RecordView extends View {

    private int countdownTime;
    private int model;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void stop() {
        clearAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ringPaint.setStrokeWidth(getWidth() / 50f);
        // Radius is half the shorter side minus the stroke width, and the stroke straddles that
        // radius: a 500 by 400 view gets a 10 px stroke, radius 190 and outer edge at 195, inside
        // the 200 limit.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                Math.min(getWidth(), getHeight()) / 2f - getWidth() / 50f, ringPaint);
    }
}
