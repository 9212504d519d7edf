/*
 * Draws a small line chart of the latest speed samples as a smooth curve with a white gradient
 * fill beneath it. addSample raises the peak speed and appends to a window of at most maxPoints
 * samples, dropping the oldest. It then sends message 1 to uiHandler. onDraw rescales every point
 * against the peak on each pass. reset empties the window and the paths but keeps the peak.
 */
package com.taltedex.speedtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.taltedex.speedtest.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class TestSpeedView extends View {
	private int startX = 0;
	private int baseY = 70;
	private int pointSpacing = 8;
	private int lineScale = 1;
	private int viewWidth = DeviceHelper.dpToPx(85);
	private int viewHeight = DeviceHelper.dpToPx(40);
	/**
	 * Computed once from the initial width, so 170 px gives 21 points; setWidth does not change
	 * it.
	 */
	private int maxPoints = this.viewWidth / this.pointSpacing;
	private List<Float> samples = new ArrayList();
	float controlX;
	float controlY;
	float maxSpeed = 100.0F;
	Paint linePaint;
	Path linePath;
	Paint fillPaint;
	Path fillPath;
	int[] gradientColors;
	private Handler uiHandler = new TestSpeedHandler(this);
	int lineColor = Color.parseColor("#32fdb5");

	public TestSpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaints();
		// A starting sample of 0; onDraw needs at least two samples before it draws anything.
		this.addSample(0.0F);
	}

	private void initPaints() {
		// 线的画笔

		this.linePaint = new Paint();
		this.linePaint.setStyle(Paint.Style.STROKE);
		this.linePaint.setAntiAlias(true);
		this.linePaint.setStrokeWidth(4);

		// 填充画笔
		this.fillPath = new Path();
		this.fillPaint = new Paint();
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setStrokeWidth(10);
		this.fillPaint.setStyle(Paint.Style.FILL);

		this.gradientColors = new int[] { Color.argb(100, 255, 255, 255), Color.argb(15, 255, 255, 255),
				Color.argb(0, 255, 255, 255) };
	}

	public void reset() {
		samples.clear();
		fillPath = new Path();
		linePath = new Path();
		this.uiHandler.sendEmptyMessage(1);
	}

	public void addSample(float upd) {
		if (this.maxSpeed < upd) {
			this.maxSpeed = upd;
		}

		this.samples.add(upd);
		if (this.samples.size() > this.maxPoints) {
			this.samples.remove(0);
		}

		this.uiHandler.sendEmptyMessage(1);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.fillPath.reset();
		LinearGradient lineShader;
		this.linePaint.setColor(this.lineColor);
		if (this.samples != null && this.samples.size() > 1) {
			// Speed units per pixel, chosen so the peak speed sits half the view height above
			// baseY. maxSpeed 100 and height 100 give 2, so a sample of 50 draws at y 45.
			float deltaUnit = this.maxSpeed * 2.0F / (float) this.viewHeight;
			Path linePath = new Path();
			linePath.moveTo(
					(float) (this.startX + this.pointSpacing * 0),
					(float) this.baseY - this.samples.get(0).floatValue() / deltaUnit);
			float lastY = 0.0F;

			for (int xIndex = 1; xIndex < this.samples.size(); ++xIndex) {
				float lastXpos = (float) ((xIndex - 1) * this.pointSpacing + this.startX);
				float lastYpos = (float) this.baseY - this.samples.get(xIndex - 1).floatValue() / deltaUnit;
				float xpos = (float) (this.startX + this.pointSpacing * xIndex);
				lastY = (float) this.baseY - this.samples.get(xIndex).floatValue() / deltaUnit;
				if (xIndex == 1) {
					// The fill follows the same points as the line. On the last sample it drops to
					// baseY and closes back to the first point.
					this.fillPath.moveTo(lastXpos, lastYpos);
					this.fillPath.lineTo(xpos, lastY);
				} else {
					this.fillPath.lineTo(xpos, lastY);
					if (xIndex == this.samples.size() - 1) {
						this.fillPath.lineTo(xpos, (float) this.baseY);
						this.fillPath.close();
					}
				}

				this.controlX = (lastXpos + xpos) / 2.0F;
				this.controlY = (lastYpos + lastY) / 2.0F;
				// Control points at the previous point and the midpoint give a smooth curve that
				// still ends exactly on each sample.
				linePath.cubicTo(lastXpos, lastYpos, this.controlX, this.controlY, xpos, lastY);
			}

			canvas.drawPath(linePath, this.linePaint);
			// A vertical gradient between the last sample's y and the first's, fading white from
			// alpha 100 through 15 to 0. CLAMP extends the end colors beyond it.
			lineShader = new LinearGradient(0.0F, lastY,
					(float) (this.startX + this.pointSpacing * 0),
					(float) this.baseY - this.samples.get(0).floatValue() / deltaUnit, this.gradientColors,
					(float[]) null, Shader.TileMode.CLAMP);
			this.fillPaint.setShader(lineShader);
			canvas.drawPath(this.fillPath, this.fillPaint);

		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Fixed size from viewWidth and viewHeight; measure specs are ignored.
		this.setMeasuredDimension(this.viewWidth, this.viewHeight);
	}

	public void setHeight(int h) {
		this.viewHeight = h;
		this.invalidate();
	}

	public void setLineColor(int color) {
		this.lineColor = color;
	}

	public void setWidth(int w) {
		this.viewWidth = w;
		this.invalidate();
	}
}
