/*
 * Fills the shape of a background image from the bottom up, in proportion to currentValue /
 * maxValue. Each draw builds a new offscreen bitmap. A gradient rectangle covering the filled
 * height is drawn first, then the image is composited over it with DST_ATOP. Where the image is
 * opaque, the filled part shows the gradient and the rest shows the image. Where the image is
 * transparent, nothing is drawn.
 */
package com.taltedex.speedtest.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.speedtest.R;

public class CPUProgressView extends View {
    /**
     * 背景图
     */
    private Bitmap backgroundBitmap;

    /**
     * Width and height come from the decoded image, not from the view size, and set the size of
     * the drawn bitmap.
     */
    private int width;

    private int height;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 最大进度值
     */
    private int maxValue = 100;

    /**
     * 当前进度
     */
    private int currentValue = 0;

    public CPUProgressView(Context context) {
        this(context, null);
    }

    public CPUProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPUProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    /**
     * 创建进度mask
     *
     * @return Bitmap
     */
    private Bitmap createProgressBitmap() {
        //画渐变矩形mask
        LinearGradient linearGradient = new LinearGradient(0, 0, width, height, Color.parseColor("#ffe140"),
                Color.parseColor("#ffb82a"), Shader.TileMode.CLAMP);
        // The shader is set on the shared paint, which only paints the gradient rectangle.
        paint.setShader(linearGradient);
        // A separate paint composites the image, so the gradient shader does not apply to it.
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Integer arithmetic gives the top edge: with height 200 and current 30, the top is
        // 200*70/100 = 140, which fills the bottom 60 rows. A current of 0 gives an empty
        // rectangle.
        canvas.drawRect(0, height * (maxValue - currentValue) / maxValue, width, height, paint);
        //修改背景图尺寸
        backgroundBitmap = Bitmap.createScaledBitmap(
                backgroundBitmap, width, height, false);
        // With DST_ATOP the image supplies the alpha, and the gradient already drawn stays visible
        // wherever the image is opaque.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        //画入背景mask
        canvas.drawBitmap(backgroundBitmap, 0, 0, mPaint);
        return bitmap;
    }

    /**
     * 初始化View
     */
    private void initResources() {
        // The image is decoded once at construction, and its size fixes width and height.
        backgroundBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.cpu_img_bg);
        width = backgroundBitmap.getWidth();
        height = backgroundBitmap.getHeight();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * View刷新重绘，onDraw方法会在View初始化，invalidate()或postInvalidate()方法后被调用
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            // A new composited bitmap is built on every redraw.
            canvas.drawBitmap(createProgressBitmap(), 0, 0, null);
        }
    }

    /**
     * 对外提供的接口，当前进度0到100
     */
    public void setCurrent(int current) {
        // The value is not clamped here; 100 fills the whole image.
        this.currentValue = current;
        invalidate();
    }
}
