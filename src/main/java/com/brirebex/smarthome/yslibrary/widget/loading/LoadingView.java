/*
 * Animated loading indicator: four bitmaps travel clockwise around the corners of a square centred
 * in the view, repeating every 2400 ms. Each onDraw computes the phase from the elapsed time and
 * then invalidates itself, so the view keeps redrawing. Becoming visible restarts the cycle.
 */
package com.brirebex.smarthome.yslibrary.widget.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.videogo.util.Utils;

import app.core.DrawableIds;

public class LoadingView extends View {
    /**
     * Loaded once in the constructor; halfFrameSize comes from the first frame, so all four are
     * positioned as if they had that size.
     */
    private Bitmap[] frames = new Bitmap[4];
    private Paint paint;
    private long duration = 2400;
    private int halfFrameSize;
    /**
     * 15 dp in pixels, used both as the side of the square the frames move on and as the extra
     * space in the minimum size.
     */
    private int padding;
    private int centerX;
    private int centerY;
    private long startTime;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frames[0] = BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_1);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_2);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_3);
        frames[3] = BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_4);
        halfFrameSize = frames[0].getWidth() / 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        padding = Utils.dip2px(context, 15f);
        // The minimum size is one frame width plus padding, enough room for frames centred on the
        // square's corners.
        int minSize = halfFrameSize * 2 + padding;
        setMinimumHeight(minSize);
        setMinimumWidth(minSize);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int minSize = halfFrameSize * 2 + padding;
        // AT_MOST and UNSPECIFIED both take exactly the minimum; EXACTLY is raised to the minimum
        // when smaller.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                contentWidth = minSize;
                break;

            case MeasureSpec.EXACTLY:
                contentWidth = Math.max(contentWidth, minSize);
                break;
        }

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                contentHeight = minSize;
                break;

            case MeasureSpec.EXACTLY:
                contentHeight = Math.max(contentHeight, minSize);
                break;
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, widthMode), MeasureSpec.makeMeasureSpec(contentHeight, heightMode));

        // Rotation centre, recomputed on every measure.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        long diff = System.currentTimeMillis() - startTime;
        // Maps elapsed time into the range 0 to 4, one unit per 600 ms quarter. Example: 1500 ms
        // gives 2.5, so step 2, a rotation of 180 degrees and an offset of 0.5.
        float position = (float) (diff % duration * 4) / duration;
        int tmpPosition = (int) position;
        float deg = tmpPosition * 90;
        // Rotating the whole canvas by the step angle carries the sliding point onto the next
        // edge, so the end of one quarter meets the start of the next.
        canvas.rotate(deg, centerX, centerY);

        float offset = position - tmpPosition;
        // The point slides along the top edge of the square from its left corner to its right as
        // offset goes from 0 to 1, and padding/2 uses integer division. With padding 45 it moves
        // from 22 left of centre to 23 right, staying 22 above centre.
        float x = (offset * padding) - (padding / 2) + centerX;
        float y = centerY - (padding / 2);

        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Cancels the rotation built up so far, so each bitmap is drawn upright at its rotated
            // position.
            canvas.rotate(-deg - 90 * i, x, y);
            canvas.drawBitmap(frames[i], x - halfFrameSize, y - halfFrameSize, paint);
            canvas.restore();

            // Moves the next frame a quarter turn further around the centre.
            canvas.rotate(90, centerX, centerY);
        }

        canvas.restore();

        // Requests another draw at once, which keeps the animation running.
        this.invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the cycle at step 0 whenever the view becomes visible.
        if (visibility == View.VISIBLE) {
            startTime = System.currentTimeMillis();
        }
    }

}
