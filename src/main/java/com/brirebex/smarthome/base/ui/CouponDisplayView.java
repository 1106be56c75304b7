package com.brirebex.smarthome.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.anim.StyleableAttrs;

public class CouponDisplayView extends ConstraintLayout {
    /**
     * Radius in pixels of the two end circles. They are centred on the top and bottom edges, so
     * only the half inside the view shows.
     */
    private float circleRadius = 20;
    private Paint paint;
    private int circleColor;
    private int dividerColor;

    public CouponDisplayView(Context context) {
        super(context);
    }

    public CouponDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both colours fall back to Color.WHITE when the attribute is absent from the XML.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CouponDisplayView);
        circleColor = a.getColor(StyleableAttrs.CouponDisplayView_circleColor, Color.WHITE);
        dividerColor = a.getColor(StyleableAttrs.CouponDisplayView_dividerColor, Color.WHITE);
        a.recycle();
    }

    public CouponDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);//防抖动
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(dividerColor);
        p.setStrokeWidth(3);
        Path path = new Path();
        // The divider x position is fixed relative to the right edge. For example, a width of 1080
        // places the line and both circles at x = 780.
        path.moveTo(getWidth() - 300, 0);
        path.lineTo(getWidth() - 300, getHeight());
//         设置虚线 15 :虚线显示长度, 15: 之间空白的长度
//         2:虚线的位置偏移量
        p.setPathEffect(new DashPathEffect(new float[]{15, 15, 15, 15}, 2));
        // The line is drawn before the circles, so the circles cover its two ends.
        canvas.drawPath(path, p);

        // The circles are centred at y = 0 and y = getHeight(), which puts them on the top and
        // bottom edges.
        canvas.drawCircle(getWidth() - 300, 0, circleRadius, paint);
        canvas.drawCircle(getWidth() - 300, getHeight(), circleRadius, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Nothing is redrawn here; the new colour appears on the next onDraw.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }
}
