/*
 * onDraw reads the square from CameraManager on every draw, so nothing is drawn until
 * CameraManager.init has run, and setExtraHeight or drawViewfinder ask for a redraw.
 */
package com.brirebex.smarthome.wifiapp.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brirebex.smarthome.wifiapp.zxing.camera.CameraManager;

/**
 * Darkens the screen around the square where codes are read and outlines that square; the square
 * moves down by the extra height (the toolbar's) when one is set.
 */
public final class ViewfinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private int extraHeight;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (CameraManager.get() == null) {
            return;
        }
        // Copied because getFramingRect returns its cached rect, which offset would otherwise move
        // for every later caller.
        Rect frame = new Rect(CameraManager.get().getFramingRect());
        // A positive extraHeight draws the square that many pixels higher than the rect
        // CameraManager gives.
        frame.offset(0, -extraHeight);
        int width = getWidth();
        int height = getHeight();
        // Four bands that do not overlap, full width above and below the square and its height to
        // its left and right, so the translucent mask is equally dark everywhere.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
