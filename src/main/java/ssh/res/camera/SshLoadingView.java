/*
 * Self-animating loading indicator that draws four bitmaps at quarter-turn positions around the
 * view center. Each onDraw derives the phase from the time since startTime, draws all four frames
 * and calls invalidate so drawing repeats. onMeasure sizes the view to fit the frames and stores
 * the center onDraw uses, and becoming visible resets startTime so the animation restarts from
 * phase zero.
 */
package ssh.res.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import util.DimenUtils;
import app.drawable.DrawableIds;

public class SshLoadingView extends View {
    private Paint paint;
    private int frameHalfSize;
    private Bitmap[] frames;
    private int ringRadius;
    private long startTime;
    /**
     * 动画周期
     */
    private long period = 2400;
    private int centerX;
    private int centerY;

    public SshLoadingView(Context context) {
        this(context, null);
    }

    public SshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frames = new Bitmap[4];
        frames[0] =
                BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_1);
        frames[1] =
                BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_2);
        frames[2] =
                BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_3);
        frames[3] =
                BitmapFactory.decodeResource(context.getResources(), DrawableIds.logo_loading_4);
        // Half of frame 0's width serves as the half-size for every frame in both drawing and
        // measuring.
        frameHalfSize = frames[0].getWidth() / 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        ringRadius = DimenUtils.dpToPx(context, 15.0F);
        // The frame centers span ringRadius in each direction, so adding one full frame width
        // gives a box holding all four; ringRadius 45 px with 40 px frames gives 85 px.
        int size = ringRadius + frameHalfSize * 2;
        setMinimumHeight(size);
        setMinimumWidth(size);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        long time = System.currentTimeMillis() - startTime;
        // Phase in [0, 4): each quarter of the 2400 ms period is one unit, so 900 ms gives 1.5.
        float end = (time % period) * 4 / (float) period;
        float angle = (int) end * 90; // 90 * (int) end 旋转
        canvas.rotate(angle, centerX, centerY);
        // Within a quarter the fractional part slides the anchor from centerX - ringRadius/2 to
        // centerX + ringRadius/2 at height centerY - ringRadius/2; at phase 1.5 it sits at
        // centerX. ringRadius/2 is integer division.
        float iX = (end - (int) end) * ringRadius - ringRadius / 2 + centerX;
        float iY = centerY - ringRadius / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Undoes the accumulated rotation about the anchor, so each bitmap is drawn upright
            // and only its position turns.
            canvas.rotate(-angle - i * 90, iX, iY);
            canvas.drawBitmap(frames[i], iX - frameHalfSize, iY - frameHalfSize, paint);
            canvas.restore();
            // Moves the next frame a quarter turn around the center; the outer restore drops these
            // four rotations.
            canvas.rotate(90, centerX, centerY);
        }
        canvas.restore();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int measureHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeightSpec = MeasureSpec.getSize(heightMeasureSpec);
        int desired = ringRadius + frameHalfSize * 2;
        switch (measureWidthMode) {
            case MeasureSpec.EXACTLY:
                // An exact size smaller than desired is widened to desired, while AT_MOST and
                // UNSPECIFIED ignore the given size and use desired.
                measureWidthSpec = Math.max(desired, measureWidthSpec);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                measureWidthSpec = desired;
                break;
        }
        switch (measureHeightMode) {
            case MeasureSpec.EXACTLY:
                measureHeightSpec = Math.max(desired, measureHeightSpec);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                measureHeightSpec = desired;
                break;
        }
        measureWidthSpec = MeasureSpec.makeMeasureSpec(measureWidthSpec, measureWidthMode);
        measureHeightSpec = MeasureSpec.makeMeasureSpec(measureHeightSpec, measureHeightMode);
        super.onMeasure(measureWidthSpec, measureHeightSpec);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTime = System.currentTimeMillis();
        }
    }
}
