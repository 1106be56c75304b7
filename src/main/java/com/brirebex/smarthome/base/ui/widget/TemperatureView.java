/*
 * Draws a gauge of two round-capped arcs filling the view: a grey track of 277 degrees and, on
 * top, a theme-colored arc whose sweep is value percent of the track. setValue clamps the value
 * and schedules a redraw through post, so it can be called off the UI thread.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;
import rsd.main.lib.R;

public class TemperatureView extends View {

    Paint paint;
    RectF arcBounds;
    Path trackPath;
    Path progressPath;

    /**
     * Percent of the track to fill; 50 until setValue is called.
     */
    int value = 50;
    int strokeWidth = 0;

    private int primaryColor;
    private int greyColor;

    public TemperatureView(Context context) {
        this(context, null);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        arcBounds = new RectF();

        trackPath = new Path();
        progressPath = new Path();

        strokeWidth = DensityUtils.dipToPx(getContext(), 7.5f);

        primaryColor = ContextCompat.getColor(getContext(), R.color.rsdThemeColor);
        greyColor = ContextCompat.getColor(getContext(), R.color.rsdGreyEColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = canvas.getWidth();
        int h = canvas.getHeight();

        arcBounds.set(0, 0, w, h);

        int id = canvas.saveLayer(arcBounds, paint, Canvas.ALL_SAVE_FLAG);

        paint.setColor(greyColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke is centered on the arc path, so shrinking the bounds by the stroke width
        // keeps the stroke and its round caps inside the canvas.
        arcBounds.inset(strokeWidth, strokeWidth);

        //画哑光轨道
        canvas.drawArc(arcBounds, -225 - 3.5f, 277, false, paint);

        //画实际进度
        if (value > 0) {
            paint.setColor(primaryColor);

            // Angles run clockwise from three o'clock, so starting at -228.5 and sweeping 277
            // degrees leaves an 83-degree gap centered at the bottom; value 50 sweeps 138.5
            // degrees.
            canvas.drawArc(arcBounds, -225 - 3.5f, 277 * (value / 100f), false, paint);
        }

        canvas.restoreToCount(id);
    }

    public void setValue(int i) {
        // Only values above 100 are clamped; zero or below draws the track alone because of the
        // value check in onDraw.
        if (i > 100) i = 100;

        this.value = i;

        post(this::invalidate);
    }
}
