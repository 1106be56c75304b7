/*
 * Turns the platform SeekBar upright by swapping width and height for measuring and layout,
 * rotating the canvas before the inherited drawing, and mapping vertical touch position to
 * progress with the top end at maximum. Start and stop tracking callbacks are sent from this
 * class's own touch handling.
 */
package ssh.aar.tuya.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener changeListener;
    private Drawable thumbDrawable;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void requestParentDisallowIntercept() {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    void notifyStartTracking() {
        if (changeListener != null) changeListener.onStartTrackingTouch(this);
    }

    void notifyStopTracking() {
        if (changeListener != null) changeListener.onStopTrackingTouch(this);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Draw the horizontal bar rotated so it appears vertical
        c.rotate(-90);
        // After the -90 degree turn the drawing would land above the view; shifting by the height
        // brings the bar back inside it, with its start at the bottom.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // SeekBar lays its track along the width, so it is handed the swapped dimensions.
        super.onSizeChanged(h, w, oldH, oldW);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 40 by 300 slot is measured as 300 wide and 40 tall, then reported back as 40
        // by 300.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar declines the event so other views can have it.
        if (!isEnabled()) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                notifyStartTracking();
                break;
            case MotionEvent.ACTION_MOVE:
                requestParentDisallowIntercept();
                // Higher touches give more progress: max 100, height 400 and y = 100 give 100 - 25
                // = 75. Only moves change progress; a press alone does not.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Runs the swapped size handling again after the progress change, with the current
                // dimensions.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyStopTracking();
                setPressed(false);
                break;
        }

        return true;
    }

    @Override
    public void setThumb(Drawable thumb) {
        thumbDrawable = thumb;
        super.setThumb(thumb);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // The listener is kept here and also handed to SeekBar for progress changes. This class
        // makes its start and stop tracking calls itself.
        this.changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }
}
