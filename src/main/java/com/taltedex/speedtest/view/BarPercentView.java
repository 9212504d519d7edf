/*
 * Draws a horizontal rounded bar: a full-width background track with a fill on top whose width is
 * the measured width times a fraction. XML attributes set the colors, bar height, corner radius
 * and whether the fill uses a gradient. onMeasure stores the width that onDraw uses, and
 * onSizeChanged builds the gradient. setPercentage turns a percent value into the stored fraction
 * and requests a redraw.
 */
package com.taltedex.speedtest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Keep;

import com.taltedex.speedtest.R;

public class BarPercentView extends View {

    private int bgColor;
    private int progressColor;
    /**
     * Bar height in pixels; it is both the measured height and the bottom edge of both rectangles.
     */
    private int height;
    private boolean gradientEnabled;
    private int startColor;
    private int endColor;
    /**
     * Used as both the x and y corner radius, in pixels, and as the minimum fill width when
     * progress is nonzero.
     */
    private int cornerRadius;

    /**
     * One paint is shared by the track and the fill, so its shader and color are reset on every
     * draw.
     */
    private Paint paint;
    private LinearGradient gradient;
    private RectF bgRect;
    private RectF progressRect;
    /**
     * Fill fraction, stored as the percent value divided by 100 and capped at 1.
     */
    private float percentage;
    /**
     * Width taken from the measure spec in onMeasure rather than from getWidth.
     */
    private int width;

    public BarPercentView(Context context) {
        super(context);
        initPaints();
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray styledAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.BarPercentView);
        // Each attribute that is not set in XML falls back to an app color or dimension resource.
        bgColor = styledAttrs.getColor(R.styleable.BarPercentView_barBgColor, getResources().getColor(R.color.gray_cfcfcf));
        progressColor = styledAttrs.getColor(R.styleable.BarPercentView_barProgressColor, getResources().getColor(R.color.orange_ffc032));
        height = styledAttrs.getDimensionPixelSize(R.styleable.BarPercentView_barHeight, context.getResources().getDimensionPixelSize(R.dimen._10dp));
        gradientEnabled = styledAttrs.getBoolean(R.styleable.BarPercentView_barIsGradient, false);
        startColor = styledAttrs.getColor(R.styleable.BarPercentView_barStartColor, getResources().getColor(R.color.black_3A3D4E));
        endColor = styledAttrs.getColor(R.styleable.BarPercentView_barEndColor, getResources().getColor(R.color.black_475B80));
        // The radius is read as a plain integer with a default of 15, not as a dimension.
        cornerRadius = styledAttrs.getInt(R.styleable.BarPercentView_barRectRound, 15);
        // Recycling must come after the last read from the typed array.
        styledAttrs.recycle();
        initPaints();
    }

    public BarPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // Both rectangles start with zero width; onDraw sets their right and bottom edges before
        // each draw.
        bgRect = new RectF(0f, 0f, 0f, height);
        progressRect = new RectF(0f, 0f, 0f, height);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears any gradient left from the previous fill, so the track is painted in bgColor.
        paint.setShader(null);
        paint.setColor(bgColor);
        bgRect.right = width;
        bgRect.bottom = height;
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);
        // For example, width 400 and fraction 0.45 give a right edge of 180.
        progressRect.right = width * percentage;
        progressRect.bottom = height;
        if (gradientEnabled) {
            // The shader takes precedence over the color and uses the gradient built in
            // onSizeChanged.
            paint.setShader(gradient);
        } else {
            paint.setColor(progressColor);
        }
        // Widens a very small fill so the rounded ends fit: with radius 15, width 400 and fraction
        // 0.02, the right edge of 8 becomes 25. At a fraction of 0 nothing is widened.
        if (percentage > 0 && progressRect.right < cornerRadius) {
            final int extraValue = 10;
            progressRect.right = cornerRadius + extraValue;
        }
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the offered width, and UNSPECIFIED gives 0. The height
        // spec is ignored because the height always comes from the attribute.
        if (widthMode == View.MeasureSpec.EXACTLY || widthMode == View.MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = 0;
        }
        Log.d("BarPercentView","mHeight==="+height);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from (0,0) to (width, height), so its color changes mainly from left
        // to right. Start and end colors set later only take effect when this runs again.
        gradient = new LinearGradient(0f, 0f, getWidth(), height, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * This setter and the color and gradient setters below do not call invalidate, so a change
     * appears on the next redraw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGradient(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
    }

    public void setHeight(int height) {
        // onDraw uses the new height on the next redraw, but the measured height changes only on
        // the next measure pass.
        this.height = height;
        invalidate();
    }

    @Keep
    public void setPercentage(float percentage) {
        final float divider = 100f;
        // For example, 45 becomes 0.45, and 130 becomes 1.3 and is then capped to 1.
        float progress = percentage / divider;
        if (progress >= 1f) {
            this.percentage = 1f;
        } else {
            this.percentage = progress;
        }
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
