/*
 * Draws a horizontal progress bar: a rounded track in one color and, over it, a rounded filled
 * part whose width is the ratio of currentCount to maxCount, painted with a two-color gradient.
 * onMeasure stores the size that onDraw uses, and setCurrentCount clamps the value and redraws.
 */
package com.taltedex.speedtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.speedtest.R;

/**
 * 进度
 */
public class ProgressBarView extends View {
    Paint paint; // 画笔
    private Context context;
    /**
     * Default range is 0 to 100; setMaxCount changes it without redrawing, so the new value takes
     * effect on the next draw.
     */
    private float maxCount = 100; // 填充最大值
    private LinearGradient gradient; // 线性渲染
    private float currentCount; // 填充变量
    private int viewWidth; // view的宽
    private int viewHeight; // view的高

    public ProgressBarView(Context context) {
        super(context);
        initPaint(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 把dp转化为px
     *
     * @param dpVal int--> 输入的数值
     * @return 转化后的数值
     */
    private int dpToPx(int dpVal) {
        // Rounds half away from zero: with density 3, 18 dp gives 54 + 0.5 = 54.5, truncated to
        // 54; -2 dp gives -6 - 0.5 = -6.5, truncated to -6.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + (dpVal >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 拿到画笔
     *
     * @param context 上下文
     */
    private void initPaint(Context context) {
        this.context = context;
        this.paint = new Paint();
        this.paint.setAntiAlias(true); //抗锯齿
    }

    /**
     * 获取线性渐变
     */
    private LinearGradient getLinearGradient() {
        // Built once on the first draw from the width and height at that moment and reused
        // afterwards, so a later resize keeps the old gradient span.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0,  // 线性渐变起始点
                    getWidth(), viewHeight,// 线性渐变终点
                    new int[]{context.getResources().getColor(R.color.bran),
                            context.getResources().getColor(R.color.progress_bar)},
                    null, Shader.TileMode.CLAMP);
        }
        return gradient;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @SuppressWarnings("unused")
    public void setCurrentCount(float currentCount) {
        // Values above maxCount are clamped to it; lower values, including negatives, pass through
        // unchanged. invalidate schedules onDraw.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    @SuppressWarnings("unused")
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF allProgress; //全部的可渲染区域
        RectF onProgress; //当前的渲染区域

        // 计算当前渲染区域长度
        float current = this.currentCount / this.maxCount;

        // 绘制全部的可渲染区域
        this.paint.setShader(null);
        this.paint.setColor(getResources().getColor(R.color.bran));
        allProgress = new RectF(0, 0, viewWidth, viewHeight);
        // Both rectangles use 20 px corner radii.
        canvas.drawRoundRect(allProgress, 20, 20, this.paint);

        // 计算当前渲染区域
        onProgress = new RectF(0, 0, (viewWidth * current), viewHeight);
        // With a shader set, the gradient supplies the colors, so white here only contributes its
        // full alpha.
        this.paint.setColor(getResources().getColor(R.color.white));
        this.paint.setShader(getLinearGradient());
        canvas.drawRoundRect(onProgress, 20, 20, this.paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec); // 测量模式
        int wSize = MeasureSpec.getSize(widthMeasureSpec); // 测量大小

        int hMode = MeasureSpec.getMode(heightMeasureSpec); // 测量模式
        int hSize = MeasureSpec.getSize(heightMeasureSpec); // 测量大小

        int width = 0;
        // An UNSPECIFIED width leaves 0, so the bar draws nothing unless the parent gives a size
        // or a bound.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            width = wSize;
        }

        int height = 0;
        // Without an exact height, the bar is 18 dp tall.
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            height = dpToPx(18);
        } else if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        }

        // Stored for onDraw and for the gradient, which read these instead of the measured values.
        viewWidth = width;
        viewHeight = height;

        setMeasuredDimension(width, height);
    }

}
