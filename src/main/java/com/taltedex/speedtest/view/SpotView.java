/*
 * Animates two yellow dots that fade in and out at random spots within the circle inscribed in a
 * viewSize square, plus a third circle drawn with dot 1's paint that grows with its alpha. A
 * PulseThread steps each dot's alpha about every 10 ms, writes it to that dot's paint and requests
 * a redraw. onDraw moves a dot once the thread flags its fade as done. The running flag, set by
 * start and cleared by stop, is the only exit from the thread's loop.
 */
package com.taltedex.speedtest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.Random;

public class SpotView extends FrameLayout {

	/**
	 * Written by start and stop on the caller's thread and read by PulseThread's loop, hence
	 * volatile.
	 */
	private volatile boolean running = false;

	private PulseThread animThread;
	private boolean started = false;

	private int viewSize;

	private Paint primaryPaint;
	private Paint secondaryPaint;

	private boolean resetDot1 = false;
	private boolean resetDot2 = false;

	private boolean fading1 = false;
	private boolean fading2 = false;

	private int alpha1;
	private int alpha2;

	private int dot1X;
	private int dot2X;
	private int dot1Y;
	private int dot2Y;

	public SpotView(Context context) {
		super(context);
		initView();
	}

	public SpotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private int dpToPx(float dp) {
		DisplayMetrics r = this.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r);
	}

	private void initView() {
		viewSize = dpToPx(180);
		initPaints();
		animThread = new PulseThread();
		random = new Random();
		// A background drawable, even a transparent one, clears the FrameLayout's will-not-draw
		// default so onDraw runs.
		setBackgroundColor(Color.TRANSPARENT);
	}

	private void initPaints() {
		primaryPaint = new Paint();
		primaryPaint.setStrokeWidth(2f);
		primaryPaint.setColor(Color.parseColor("#FCE035"));
		primaryPaint.setAntiAlias(true);
		primaryPaint.setAlpha(0);

		secondaryPaint = new Paint();
		secondaryPaint.setStrokeWidth(2f);
		secondaryPaint.setColor(Color.parseColor("#FCE035"));
		secondaryPaint.setAntiAlias(true);
		secondaryPaint.setAlpha(0);

		resetDot1 = true;
		resetDot2 = true;
		fading1 = false;

	}

	private Random random;

	/**
	 * A thread that has ended cannot be started again, since Thread.start throws
	 * IllegalThreadStateException on a second call, so a new one takes its place.
	 */
	public void start() {
		// Set before the thread starts, since its loop checks this flag first and would exit at
		// once if it were false.
		running = true;
		if (animThread == null) {
			animThread = new PulseThread();
			animThread.start();
		} else {
			if (!animThread.isAlive()) {
				animThread = new PulseThread();
				animThread.start();
			}
		}
		started = true;
	}

	public void stop() {
		if (running) {
			Thread.interrupted();

			running = false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();

		float viewCenter = this.viewSize >> 1;
		canvas.save();
		// The scale grows with dot 1's alpha, from 0.5 at 0 to about 1.21 at 255. It is taken
		// about the canvas origin, so this circle moves as well as grows.
		canvas.scale(0.5f + alpha1 / 360f, 0.5f + alpha1 / 360f);

		canvas.drawCircle(200, 200, 8, primaryPaint);

		canvas.restore();
		if (!fading1 && resetDot1) {
			// A random angle of 0 to 359 degrees and a radius below viewCenter keep the dot inside
			// the inscribed circle: viewSize 360, a 90 and rand 100 give (180, 280). viewSize must
			// be at least 2 so nextInt gets a positive bound.
			int a = random.nextInt(360);
			int rand = random.nextInt((int) viewCenter);
			dot1X = (int) (viewCenter + rand * Math.cos((a * Math.PI) / 180.0));
			dot1Y = (int) (viewCenter + rand * Math.sin((a * Math.PI) / 180.0));
			resetDot1 = false;
		}

		if (!fading2 && resetDot2) {
			int a = random.nextInt(360);
			int rand = random.nextInt((int) viewCenter);
			dot2X = (int) (viewCenter + rand * Math.cos((a * Math.PI) / 180.0));
			dot2Y = (int) (viewCenter + rand * Math.sin((a * Math.PI) / 180.0));
			resetDot2 = false;
		}
		canvas.drawCircle(dot1X, dot1Y, 8, primaryPaint);
		canvas.drawCircle(dot2X, dot2Y, 8, secondaryPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = this.viewSize;
		int w = this.viewSize;
		setMeasuredDimension(w, h);
	}

	protected class PulseThread extends Thread {
		@Override
		public void run() {

			// Dot 1 rises by 4 and falls by 8 per tick, about 96 ticks per cycle. Dot 2 rises by 2
			// and falls by 4, about 192 ticks, so the two pulse out of step.
			while (running) {
				// A negative alpha ends a fade: the dot restarts at 0 and is flagged for a new
				// spot.
				if (alpha1 < 0) {
					fading1 = false;
					alpha1 = 0;
					resetDot1 = true;
				}

				if (alpha2 < 0) {
					fading2 = false;
					alpha2 = 0;
					resetDot2 = true;
				}

				if (!fading2) {
					alpha2 += 2;
				}

				if (!fading1) {
					alpha1 += 4;
				}
				if (alpha1 >= 255) {
					fading1 = true;
					alpha1 = 255;
				}

				if (alpha2 >= 255) {
					fading2 = true;
					alpha2 = 255;
				}
				if (fading1) {
					alpha1 -= 8;
				}
				if (fading2) {
					alpha2 -= 4;
				}
				// The last fade step goes to -1, which the paint would take as fully opaque.
				primaryPaint.setAlpha(Math.max(0, alpha1));
				secondaryPaint.setAlpha(Math.max(0, alpha2));
				postInvalidate();
				try {
					Thread.sleep(10L);
				} catch (InterruptedException ex) {
					// An interrupt is only logged; the loop goes on until running is false.
					ex.printStackTrace();
				}
			}
		}
	}

	public void setViewSize(int size) {
		this.viewSize = size;
	}

}
