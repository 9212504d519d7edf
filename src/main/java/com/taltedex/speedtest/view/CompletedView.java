/*
 * Draws a circular progress indicator: a filled disc, a background ring around it, a gradient arc
 * that starts at the top and sweeps clockwise in proportion to progress / 100, and the percent as
 * centered text. The only constructor takes an AttributeSet. It reads the attributes first because
 * initPaints uses the radius, stroke width and colors when it builds the paints. The center is
 * recomputed on each draw from the current view size.
 */
package com.taltedex.speedtest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.speedtest.R;

public class CompletedView extends View
{
	// 圆环色彩
	private int ringColor;
	// 进度及文本色彩
	private int progressColor;
	// 填充色彩
	private int fillColor;
	// 圆点半径
	private float radius;
	// 圆环环宽
	private float strokeWidth;
	// 半径
	private float arcRadius;
	// 画笔
	private Paint ringPaint;
	/**
	 * Stroke paint for the progress arc; a new sweep gradient shader is set on it on every draw.
	 */
	private Paint progressPaint;
	private Paint textPaint;
	private Paint fillPaint;
	// 设置百分比
	private int maxValue=100;
	private int progress;
	// 文字宽和高
	private float textWidth;
	/**
	 * Full line height of the text from its font metrics, used to place the baseline.
	 */
	private float textHeight;
	// 中心x,y区域
	private int centerX;
	private int centerY;
	// 百分比渐变色
	int[] gradientColors = {Color.parseColor("#ffe240"), Color.parseColor("#ffb72a")};

	public CompletedView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readAttributes(context, attrs);
		initPaints();
	}

	private void initPaints()
	{
		fillPaint= new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(ringColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setColor(progressColor);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(progressColor);
		// Text size is half the disc radius; for example, a radius of 80 gives 40 pixels.
		textPaint.setTextSize(radius/2);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// descent - ascent, rounded up; the result is stored in a float field.
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}

	/**
	 * 适配attrs数据
	 * @param context 上下文
	 * @param attrs 属性集
	 */
	private void readAttributes(Context context, AttributeSet attrs)
	{
		final TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.TasksCompletedView,
				0,
				0);
		// Defaults are raw pixels.
		radius = styledAttrs.getDimension(R.styleable.TasksCompletedView_taskRadius, 80);
		strokeWidth = styledAttrs.getDimension(R.styleable.TasksCompletedView_taskStrokeWidth, 10);
		fillColor = styledAttrs.getColor(R.styleable.TasksCompletedView_taskCircleColor, Color.TRANSPARENT);
		progressColor = styledAttrs.getColor(R.styleable.TasksCompletedView_taskRingColor, Color.WHITE);
		ringColor = styledAttrs.getColor(R.styleable.TasksCompletedView_taskRingBgColor, Color.WHITE);
		styledAttrs.recycle();
		// Puts the ring's center line half a stroke outside the disc: with radius 80 and stroke 10
		// this gives 85, so the stroke covers 80 to 90 and touches the disc edge.
		arcRadius = radius + strokeWidth / 2;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		centerX =  getWidth()/ 2;
		centerY = getHeight()/ 2;
		// 绘制背景填充
		canvas.drawCircle(centerX, centerY, radius, fillPaint);
		// 绘制背景圆环
		RectF oval = new RectF();
		oval.left = (centerX - arcRadius);
		oval.top = (centerY - arcRadius);
		// Equals centerX + arcRadius, so the oval is a square centered on the view.
		oval.right = arcRadius * 2 + (centerX - arcRadius);
		oval.bottom = arcRadius * 2 + (centerY - arcRadius);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// 判断progress绘制progress
		if (progress > 0) {
			// 绘制进度圆环
			RectF progressOval = new RectF();
			progressOval.left = (centerX - arcRadius);
			progressOval.top = (centerY - arcRadius);
			progressOval.right = arcRadius * 2 + (centerX - arcRadius);
			progressOval.bottom = arcRadius * 2 + (centerY - arcRadius);
			// 设置渐变色彩
			SweepGradient sweepGradient=new SweepGradient(centerX, centerY, gradientColors, null);
			Matrix matrix = new Matrix();
			// 旋转渐变起点至顶部，与进度圆弧起点对齐
			matrix.setRotate(-90, centerX, centerY);
			sweepGradient.setLocalMatrix(matrix);
			progressPaint.setShader(sweepGradient);
			// Only reached when progress > 0, so at 0 neither arc nor text is drawn. The sweep
			// angle is progress/100 of 360 degrees from the top; for example, 25 gives 90 degrees.
			canvas.drawArc(progressOval, -90, ((float) progress / maxValue) * 360, false, progressPaint);
			// 绘制中心百分比文字
			String percent = progress + "%";
			textWidth = textPaint.measureText(percent, 0, percent.length());
			// The text is centered horizontally by its measured width, and the baseline drops by a
			// quarter of the text height to sit it near the vertical center.
			canvas.drawText(percent, centerX - textWidth / 2, centerY +textHeight / 4, textPaint);
		}
	}

	/**
	 * 设置当前进度值
	 * @param progress 进度值
	 */
	public void setProgress(int progress)
	{
		this.progress = progress;
		// postInvalidate lets this be called from a non-UI thread.
		postInvalidate();
	}
}
