/*
 * Draws a 270-degree ring gauge: a background arc, a progress arc over it sweeping
 * progress/maxProgress of 270 degrees, and a round dot at the end of the progress. The
 * attribute-taking constructors read the colors from the HalfProgressBar attributes; the
 * one-argument constructor leaves them at 0, which is transparent. setProgress clamps its value
 * and, like setMax, requests a redraw through postInvalidate. onDraw recomputes the whole geometry
 * from the view width each time.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brirebex.smarthome.wifiapp.R;

/**
 * 圆形进度条
 */

public class HalfProgress extends View {

	/**
	 * One Paint is shared by all three drawing steps, so each step sets its own color, stroke
	 * width and style before drawing.
	 */
	private Paint paint;
	private int dotColor;
	private int backgroundColor;
	private int progressColor;
	//进度条背景的圆环的宽度
	private float strokeWidth = 6f;
	//进度条的圆环的宽度
	private float progressStrokeWidth = 8f;
	//点的大小
	private float dotWidth = 15f;

	//圆弧的RectF
	private RectF arcRect;
	//最大进度
	private int maxProgress = 100;
	//当前进度
	private int progress = 30;

	public HalfProgress(Context context) {
		super(context);
		paint = new Paint();
		arcRect = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float width = getWidth();
		getHeight();
		paint.setAntiAlias(true);//消除锯齿
		//画背景
		paint.setColor(backgroundColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		// The arc box is sized from the width only. For width 200 it is (4, 15, 192.5, 192.5):
		// 188.5 wide and 177.5 tall, so the arc is a slightly flattened oval.
		arcRect.left = progressStrokeWidth / 2;// 左上角x
		arcRect.top = dotWidth;// 左上角y
		arcRect.right = width - dotWidth / 2;// 右下角x
		arcRect.bottom = width - dotWidth / 2;

		float mRadius = arcRect.width() / 2;
		// Angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 ends at 405,
		// that is 45, leaving the gap at the bottom.
		canvas.drawArc(arcRect, 135, 270, false, paint);
		//画进度
		paint.setColor(progressColor);
		// For progress 30 of 100 the sweep is 0.3 × 270 = 81 degrees.
		paint.setStrokeWidth(progressStrokeWidth);
		//圆弧，画实心的部分
		canvas.drawArc(arcRect, 135, ((float)progress / maxProgress) *270 , false, paint);
		//画小圆点
		paint.setColor(dotColor); // 设置小圆点的颜色
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStyle(Paint.Style.FILL);  //实心
		paint.setStrokeWidth(dotWidth);
		// A ROUND cap makes drawPoint render a circle of diameter dotWidth. The cap stays set on
		// the shared paint, so arcs drawn in later frames also get round ends.
		paint.setStrokeCap(Paint.Cap.ROUND);  //边缘弧形
		// The dot sits at the end of the progress arc: 135 degrees plus the swept angle.
		float point_a = 135 + ((float) progress / maxProgress) * 270;
		double hudu_a = 0.017453292519943295 * point_a;

		// The dot uses half the box width as its horizontal radius and half its height as its
		// vertical one, matching the oval. At 30 of 100 the angle is 216 degrees, which places the
		// dot up and to the left of center.
		canvas.drawPoint(arcRect.centerX() + (float)Math.cos(hudu_a)*mRadius, arcRect.centerY() + (float)Math.sin(hudu_a)*(arcRect.height() / 2), paint);
	}

	public HalfProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		arcRect = new RectF();
		// Index 0 is the dot color, 2 the progress color and 1 the background color; a missing
		// attribute falls back to 0xFFFFFF00.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfProgressBar);
		dotColor = mTypedArray.getColor(0, 0xFFFFFF00);
		progressColor = mTypedArray.getColor(2, 0xFFFFFF00);
		backgroundColor = mTypedArray.getColor(1, 0xFFFFFF00);
		mTypedArray.recycle();
	}

	public HalfProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint();
		arcRect = new RectF();
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfProgressBar);
		dotColor = mTypedArray.getColor(0, 0xFFFFFF00);
		progressColor = mTypedArray.getColor(2, 0xFFFFFF00);
		backgroundColor = mTypedArray.getColor(1, 0xFFFFFF00);
		mTypedArray.recycle();
	}

	/**
	 * 设置进度，刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public void setProgress(int progress) {
		// Out-of-range values are clamped: -5 becomes 0, and 150 with a max of 100 becomes 100.
		if (progress < 0)
			progress = 0;

		if (progress > maxProgress)
			progress = maxProgress;

		if (progress <= maxProgress) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setMax(int max) {
		// The stored progress is kept as it is and is drawn as progress divided by the new max.
		this.maxProgress = max;
		postInvalidate();
	}

	public synchronized int getProgress() {
		return this.progress;
	}
}
