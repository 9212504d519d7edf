package com.taltedex.speedtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度球：圆内水面高度表示进度，WaveAnimator在后台推动波纹直到视图脱离窗口
 */
public class WaterWaveView extends View {

    boolean detached = true;
    int radius;
    float waveOffset;
    private float max = 100;
    private float progress;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    public WaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(Color.parseColor("#32fdb5"));
        wavePaint.setColor(Color.parseColor("#8032fdb5"));
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * May be called from any thread.
     */
    public void setProgressSync(float progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
        new Thread(new WaveAnimator(this)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        radius = Math.min(getWidth(), getHeight()) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float level = cy + radius - 2 * radius * progress / max;
        wavePath.reset();
        wavePath.moveTo(cx - radius, cy + radius);
        for (int x = -radius; x <= radius; x += 4) {
            float y = level + (float) (Math.sin((x + waveOffset) / (radius / 2f + 1)) * radius / 12);
            wavePath.lineTo(cx + x, y);
        }
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.close();
        canvas.save();
        Path clip = new Path();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius - 2, circlePaint);
    }
}
