/*
 * Draws a chart 300 sp high: a grid with numeric y labels on the left and x labels below it. Each
 * added series is a single hump that rises at the series' first negative value and falls back one
 * column later. setLabels must supply at least two x labels before the first draw, since drawGrid
 * divides by their count. addSeries stores the series and may rebuild the y labels, with one rule
 * for upload values and one for negative values counted from -110. Series are clipped to a width
 * scaled by revealFraction.
 */
package com.taltedex.speedtest.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TableView extends View {

	private int rowHeight;
	private int columnWidth;
	/**
	 * Fraction of the plot width shown by drawSeries, from 0 (nothing) to 1 (full width).
	 */
	float revealFraction;
	/**
	 * Largest max seen by addSeries so far; labels are rebuilt only when a new series' max is at
	 * least this.
	 */
	private int maxValue;
	private Paint gridPaint;
	private Paint textPaint;
	private Paint curvePaint;
	private Paint labelPaint;
	private List<TableView.SeriesData> series;
	private String title;
	private String unit;
	private int[] yLabels;
	private int[] xLabels;
	private int ySteps = 7;
	private int bottomMargin;
	private int topMargin;
	private int leftMargin;

	public TableView(Context context) {
		this(context, null);
	}

	public TableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaints();
		this.post(new TableRefreshRunnable(this));
	}

	private int dpToPx(float dp) {
		DisplayMetrics r = this.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r);
	}

	private void drawGrid(Canvas canvas) {

		Point start = new Point();
		Point end = new Point();
		// Before any addSeries, the grid uses ySteps zero labels so it can still be drawn.
		if (this.yLabels == null) {
			this.yLabels = new int[this.ySteps];
		}
		int ysteps = this.yLabels.length;
		// Usable height is split into ysteps - 1 rows with integer division. With density 1 and no
		// padding this is (300 - 40 - 30) / 6 = 38 px. It needs at least two labels.
		this.rowHeight = (this.getTableHeight() - this.getPaddingTop() - this.getPaddingBottom() - this.bottomMargin
				- this.topMargin) / (ysteps - 1);

		for (int i = 0; i < ysteps; ++i) {
			start.x = this.getPaddingLeft() + this.leftMargin;
			start.y = this.getTableHeight() - this.getPaddingBottom() - this.bottomMargin - this.rowHeight * i;
			end.x = this.getWidth() - this.getPaddingRight() - spToPx(17);
			end.y = start.y;

			canvas.drawLine(start.x, start.y, end.x, end.y, this.gridPaint);
			String label;
			label = String.valueOf(this.yLabels[i]);

			FontMetricsInt fm = this.textPaint.getFontMetricsInt();
			// Half this offset is added to the line's y to bring the label's middle roughly level
			// with the line.
			int baseline = fm.bottom + (fm.bottom - fm.top) / 2;
			float baseY = (float) (start.y + baseline / 2);
			float startX = (float) (this.getPaddingLeft() + this.leftMargin / 2)
					- this.textPaint.measureText(label) / 2.0F;
			canvas.drawText(label, startX, baseY, this.textPaint);
			if (i == ysteps - 1) {
				canvas.drawText(unit, startX,
						(float) (this.getPaddingTop() + this.topMargin / 2), this.textPaint);
			}
		}

		int xsteps = this.xLabels.length;
		// Same split for columns; xLabels needs at least two entries or the integer division
		// fails.
		this.columnWidth = (this.getTableWidth() - this.getPaddingLeft() - this.getPaddingRight() - this.leftMargin)
				/ (xsteps - 1);

		for (int i = 0; i < xsteps; ++i) {
			start.x = this.getPaddingLeft() + this.leftMargin + this.columnWidth * i;
			start.y = this.getPaddingTop() + this.topMargin + spToPx(1);
			end.x = start.x;
			end.y = this.getTableHeight() - this.bottomMargin - this.getPaddingBottom();

			canvas.drawLine(start.x, start.y, end.x, end.y, this.gridPaint);

			FontMetricsInt fm = this.textPaint.getFontMetricsInt();
			int baseline = fm.bottom + (fm.bottom - fm.top) / 2;
			float baseY = (float) (this.getTableHeight() - this.getPaddingBottom() - this.bottomMargin / 2
					+ baseline / 2);
			String label = String.valueOf(this.xLabels[i]);

			canvas.drawText(label, (float) start.x - this.textPaint.measureText(label) / 2.0F, baseY, this.textPaint);
		}

	}

	private int spToPx(float sp) {
		DisplayMetrics r = this.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r);

	}

	private void drawSeries(Canvas canvas) {
		// The right edge is scaled by revealFraction, so the curves appear left to right as it
		// grows.
		canvas.clipRect(new RectF(this.leftMargin, (float) (this.getPaddingTop() + this.topMargin),
				(float) (this.getWidth() - this.getPaddingRight()) * this.revealFraction,
				(float) (this.getTableHeight() - this.getPaddingBottom() - this.bottomMargin)));

		// deltaY is the pixel span from the bottom to the top grid line, and deltaUnit is the
		// value span of the labels. A value v sits at lastY - (-110 - v) / deltaUnit * deltaY.
		// With labels -110 to -50 in steps of 10, v = -60 rises 5/6 of deltaY, onto the sixth
		// line.
		float deltaY = (float) ((this.rowHeight * (this.ySteps - 1)));
		float deltaUnit = (float) (-110 - this.yLabels[this.ySteps - 1]);
		float lastY = (float) (this.getTableHeight() - this.getPaddingBottom() - this.bottomMargin);

		for (TableView.SeriesData series : this.series) {
			Path linePath = new Path();
			linePath.reset();
			// If no value is negative, the peak stays at (0, 0), the top-left corner.
			float xpos = 0.0F;
			float ypos = 0.0F;

			// the curve peaks at the first negative value
			for (int xIndex = 0; xIndex < series.values.length; ++xIndex) {
				if (series.values[xIndex] >= 0) {
					continue;
				}
				xpos = (float) (this.leftMargin + this.columnWidth * xIndex);
				ypos = lastY - (float) ((-110 - series.values[xIndex])) / deltaUnit * deltaY;
				break;
			}

			// The hump starts on the baseline one column left of the peak, runs straight up to it,
			// then follows a cubic back down to the baseline one column right.
			// CornerPathEffect(80) on curvePaint rounds the corners.
			linePath.moveTo(xpos - (float) this.columnWidth, lastY);
			linePath.lineTo(xpos, ypos);
			linePath.cubicTo(xpos, ypos, xpos + (float) (this.columnWidth / 2), (ypos + lastY) / 2.0F,
					xpos + (float) this.columnWidth, lastY);

			this.labelPaint.setColor(series.color);
			this.labelPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(series.label, xpos, ypos + spToPx(5), this.labelPaint);

			if (series.filled) {
				this.curvePaint.setStyle(Paint.Style.FILL);

				// Filling runs the path to the bottom-right corner and closes it back to the
				// start, shading the area under the hump.
				linePath.lineTo((float) (this.getWidth() - this.getPaddingRight()), (float) this.getTableHeight());
				linePath.close();
			} else {
				this.curvePaint.setStyle(Paint.Style.STROKE);
				this.curvePaint.setStrokeWidth(5);
			}

			this.curvePaint.setColor(series.color);
			canvas.drawPath(linePath, this.curvePaint);
		}
	}

	private void initPaints() {

		this.series = new ArrayList();

		bottomMargin = dpToPx(40);
		leftMargin = dpToPx(40);
		topMargin = dpToPx(30);

		this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.gridPaint.setColor(Color.parseColor("#6d67a9"));

		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.textPaint.setColor(Color.parseColor("#cccae4"));
		this.textPaint.setTextSize((float) this.spToPx(12));

		this.curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.curvePaint.setPathEffect(new CornerPathEffect(80));

		this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		this.labelPaint.setColor(Color.parseColor("#cccae4"));

		this.labelPaint.setTextSize(spToPx(10));

		this.labelPaint.setAntiAlias(true);
	}

	public void clear() {
		this.series.clear();
		this.invalidate();
	}

	public void addSeries(int color, boolean filled, int[] values, boolean showYlable, String label,
			boolean isUpLoad) {

		// The series is kept even when the label update below returns early.
		this.series.add(new TableView.SeriesData(color, filled, values, label));

		int dlY;
		if (isUpLoad) {
			int length = values.length;
			int max = 0;
			for (int i = 0; i < length; ++i) {
				max = (int) Math.max((float) max, (float) values[i]);
			}
			if (max < this.maxValue) {
				return;
			}
			this.maxValue = max;
			// The label step is maxValue / 6 by integer division, rounded up to a multiple of 5:
			// max 47 gives 7, then 10, so the labels run 0 to 60.
			float part = this.maxValue / (this.ySteps - 1);
			float offset = part % 5.0F;
			if (offset != 0.0F) {
				part += 5.0F - offset;
			}
			this.yLabels = new int[this.ySteps];

			for (int yIndex = 0; yIndex < this.ySteps; ++yIndex) {
				dlY = (int) part;
				this.yLabels[yIndex] = dlY * yIndex;
			}
			this.invalidate();
		} else {
			int max = 0;
			for (int i = 0; i < values.length; i++) {
				// The largest negative value; 0 means none was seen yet.
				if (values[i] < 0 && (max == 0 || values[i] > max)) {
					max = values[i];
				}
			}
			// showYlable makes this series set the scale: maxValue becomes its max, so the check
			// below passes and the labels are rebuilt.
			if (showYlable) {
				maxValue = max;
			}
			if (max < this.maxValue) {
				return;
			}
			this.maxValue = max;
			// The label step is (-110 - max) / 5 by integer division. Max -60 gives -10, so the
			// labels run -110, -100, up to -50, and the top label lands 10 above max.
			int i = (-110 - this.maxValue) / 5;
			this.yLabels = new int[this.ySteps];

			for (int yIndex = 0; yIndex < this.ySteps; ++yIndex) {
				this.yLabels[yIndex] = -110 - yIndex * i;
			}
			this.invalidate();
		}

	}

	public void setLabels(String title, String unit, int... xlabels) {
		this.title = title;
		this.unit = unit;
		this.xLabels = xlabels;
	}

	public void animateReveal() {
		ValueAnimator reveal = ValueAnimator.ofFloat(new float[] { 0.0F, 1.0F }).setDuration(1000L);
		reveal.addUpdateListener(new TableAnimatorUpdateListener(this));
		reveal.start();
	}

	public int getTableHeight() {

		return spToPx(300);

	}

	public int getTableWidth() {

		return this.getWidth() - spToPx(15);

	}

	protected void onDraw(Canvas canvas) {
		// The grid comes first because it sets rowHeight and columnWidth, which drawSeries reads,
		// and drawSeries leaves its clip in place.
		this.drawGrid(canvas);
		this.drawSeries(canvas);

	}

	public static class SeriesData {
		int color;
		boolean filled;
		int[] values;
		String label;

		public SeriesData(int color, boolean filled, int[] values, String label) {
			this.color = color;
			this.filled = filled;
			this.values = values;
			this.label = label;
		}
	}
}
