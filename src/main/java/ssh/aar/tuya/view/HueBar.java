/*
 * Draws a straight bar filled with a hue gradient plus a draggable circular pointer, laid out
 * horizontally or vertically, and keeps value as the pointer's place along the bar from 0 to 1.
 * onMeasure sizes the view from the bar length plus a halo margin at each end. onSizeChanged then
 * fixes the track, rebuilds the gradient and puts the pointer back at the stored value. Touches
 * and setValue move the pointer. colorForPosition both recolours the pointer and, through
 * positionToValue, rewrites value, which the listener hears whenever it differs from the last
 * value sent.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import res.Styleable;

public class HueBar extends View {
    /**
     * Seven stops form six equal segments that start and end on the same colour.
     */
    private static final int[] HUE_COLORS = {0xffff0000, 0xffffff00,
            0xff00ff00, 0xff00ffff, 0xff0000ff, 0xffff00ff, 0xffff0000};

    public interface OnValueChangedListener {
        public void onValueChanged(float value);
    }

    private RectF barBounds = new RectF();

    private int barLength;
    private int barThickness;
    private int pointerRadius;
    private int pointerHaloRadius;
    /**
     * Pointer centre in pixels along the bar's axis, measured from the view edge, so the track
     * runs from pointerHaloRadius to pointerHaloRadius + trackLength.
     */
    private int pointerPosition;

    private Paint barPaint;
    private Paint pointerPaint;
    private Paint pointerHaloPaint;

    private Shader gradientShader;

    /**
     * Usable length between the two halo margins; it is set from barLength here, from the measure
     * spec in onMeasure, and from the final size in onSizeChanged.
     */
    private int trackLength;
    private boolean horizontal;

    /**
     * Conversion factors between track pixels and value, kept in step with trackLength: a track of
     * 200 gives 0.005 and 200.
     */
    private float valuePerPixel;
    private float pixelsPerValue;

    /**
     * Written as a side effect of positionToValue, so it follows whichever position was coloured
     * last.
     */
    private float value;

    private boolean dragging;

    private OnValueChangedListener onValueChangedListener;
    private float lastNotifiedValue;

    public HueBar(Context context) {
        super(context);
        init(null, 0);
    }

    public HueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                Styleable.ColorBar, defStyle, 0);

        getContext().getResources();

        barThickness = a.getDimensionPixelSize(
                Styleable.ColorBar_bar_thickness, 0);
        barLength = a.getDimensionPixelSize(Styleable.ColorBar_bar_length, 0);
        pointerRadius = a.getDimensionPixelSize(
                Styleable.ColorBar_bar_pointer_radius, 0);
        pointerHaloRadius = a.getDimensionPixelSize(
                Styleable.ColorBar_bar_pointer_halo_radius, 0);
        horizontal = a.getBoolean(
                Styleable.ColorBar_bar_orientation_horizontal, true);
        a.recycle();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The bar's gradient is created and assigned in onSizeChanged, once the track size is
        // known.
        barPaint.setShader(gradientShader);

        // The pointer starts at the beginning of the track, value 0.
        pointerPosition = this.pointerHaloRadius;

        pointerHaloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerHaloPaint.setColor(Color.BLACK);
        pointerHaloPaint.setAlpha(0x50);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(colorForPosition(pointerPosition));

        trackLength = barLength;

        valuePerPixel = 1.0f / (float) trackLength;
        pixelsPerValue = (float) trackLength / 1.0f;

    }

    /**
     * Clamps the position to the track and converts it: with a halo of 20 and a track of 200,
     * position 120 gives 100 * 0.005 = 0.5 and position 5 gives 0. It also stores the result in
     * value, which the touch handling and setValue rely on.
     */
    private float positionToValue(int position) {
        int localPosition = position - pointerHaloRadius;
        if (localPosition < 0) {
            localPosition = 0;
        } else if (localPosition > trackLength) {
            localPosition = trackLength;
        }
        value = (localPosition) * valuePerPixel;
        return value;
    }

    /**
     * Interpolates between the two HUE_COLORS stops on either side of the value: 0.5 scaled by 6
     * gives 3.0, so startIndex 3 with interpolation 0 returns the fourth stop exactly. The end
     * checks keep startIndex + 1 inside the array.
     */
    private int colorForPosition(int position) {
        float percentage = positionToValue(position);
        if (percentage <= 0.0f) {
            return HUE_COLORS[0];
        }

        if (percentage >= 1.0f) {
            return HUE_COLORS[HUE_COLORS.length - 1];
        }

        float scaledPercentage = (percentage * (float) (HUE_COLORS.length - 1));
        int startIndex = (int) scaledPercentage;

        float interpolationPosition = scaledPercentage - (float) startIndex;

        int localStartColor = HUE_COLORS[startIndex];
        int localEndColor = HUE_COLORS[startIndex + 1];

        int localA = interpolateChannel(Color.alpha(localStartColor),
                Color.alpha(localEndColor), interpolationPosition);
        int localR = interpolateChannel(Color.red(localStartColor),
                Color.red(localEndColor), interpolationPosition);
        int localG = interpolateChannel(Color.green(localStartColor),
                Color.green(localEndColor), interpolationPosition);
        int localB = interpolateChannel(Color.blue(localStartColor),
                Color.blue(localEndColor), interpolationPosition);

        return Color.argb(localA, localR, localG, localB);
    }

    private int interpolateChannel(int aStart, int aEnd,
                                   float p) {

        return aStart + Math.round(p * (aEnd - aStart));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(barBounds, 15, 15, barPaint);

        float pointerX;
        float pointerY;

        // The pointer's cross-axis centre is pointerHaloRadius, the middle of a view that is 2 *
        // pointerHaloRadius thick.
        if (horizontal) {
            pointerX = this.pointerPosition;
            pointerY = this.pointerHaloRadius;

        } else {
            pointerX = (float) this.pointerHaloRadius;
            pointerY = (float) this.pointerPosition;
        }
        // The translucent halo is drawn first, with the pointer on top of it.
        canvas.drawCircle(pointerX, pointerY, this.pointerHaloRadius,
                pointerHaloPaint);

        canvas.drawCircle(pointerX, pointerY, pointerRadius, pointerPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Length along the bar axis is the bar plus one halo radius at each end. barLength 200
        // with halo 20 gives 240, and an AT_MOST limit of 180 shrinks that to 180 with a 140 pixel
        // track.
        int intrinsicSize = barLength
                + (pointerHaloRadius * 2);

        int measureSpec;

        if (horizontal) {
            measureSpec = widthMeasureSpec;
        } else {
            measureSpec = heightMeasureSpec;
        }

        int lengthMode = MeasureSpec.getMode(measureSpec);
        int lengthSize = MeasureSpec.getSize(measureSpec);

        int length;

        if (lengthMode == MeasureSpec.EXACTLY) {
            length = lengthSize;
        } else if (lengthMode == MeasureSpec.AT_MOST) {
            length = Math.min(intrinsicSize, lengthSize);
        } else {
            length = intrinsicSize;
        }

        trackLength = length
                - (pointerHaloRadius * 2);

        // The cross axis is always 2 * pointerHaloRadius, whatever the other spec says.
        if (!horizontal) {
            setMeasuredDimension((pointerHaloRadius * 2),
                    trackLength
                            + (pointerHaloRadius * 2));
        } else {
            setMeasuredDimension(trackLength
                    + (pointerHaloRadius * 2),
                    (pointerHaloRadius * 2));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int x1;
        int y1;
        if (horizontal) {
            // x1 and y1 take trackLength from onMeasure, read before it is replaced below with the
            // size-based value; they become the far end point of the gradient.
            x1 = this.trackLength
                    + this.pointerHaloRadius;
            y1 = this.barThickness;

            // The bar is centred on the pointer's axis line, barThickness wide, and spans the
            // track between the two halo margins.
            trackLength = w - (this.pointerHaloRadius * 2);
            barBounds.set(this.pointerHaloRadius,
                    this.pointerHaloRadius - (y1 / 2), trackLength
                            + this.pointerHaloRadius, this.pointerHaloRadius
                            + (y1 / 2));

        } else {
            x1 = this.barThickness;
            y1 = this.trackLength
                    + this.pointerHaloRadius;

            trackLength = h - (this.pointerHaloRadius * 2);
            barBounds.set(this.pointerHaloRadius - (x1 / 2),
                    this.pointerHaloRadius, (x1 / 2) + this.pointerHaloRadius,
                    trackLength + this.pointerHaloRadius);
        }

        if (!isInEditMode()) {
            // Null positions spread the colours evenly from the start point to (x1, y1), and CLAMP
            // repeats the end colours beyond them.
            gradientShader = new LinearGradient(this.pointerHaloRadius, 0.0F,
                    x1, y1, HUE_COLORS, null, Shader.TileMode.CLAMP);
        } else {
            gradientShader = new LinearGradient(this.pointerHaloRadius, 0.0F,
                    x1, y1, HUE_COLORS, null, Shader.TileMode.CLAMP);
        }

        barPaint.setShader(gradientShader);

        // Recomputed for the final track so that positionToValue and the pointer placement below
        // use the same scale.
        valuePerPixel = 1.0f / (float) trackLength;
        pixelsPerValue = (float) trackLength / 1.0f;

        if (!isInEditMode()) {
            // Puts the pointer back at the stored value so it survives a resize: value 0.5 on a
            // 300 pixel track with halo 20 gives 170. In the layout editor the pointer is shown at
            // the far end instead.
            pointerPosition = Math.round((pixelsPerValue * value)
                    + this.pointerHaloRadius);
        } else {
            pointerPosition = this.trackLength
                    + this.pointerHaloRadius;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every path returns true, so the bar keeps the whole gesture once it has started.
        boolean handled = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        float touchPosition;

        if (horizontal) {
            touchPosition = event.getX();
        } else {
            touchPosition = event.getY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press anywhere starts a drag, but the pointer only jumps when the press lands
                // on the track.
                dragging = true;
                handled = true;
                if (touchPosition >= pointerHaloRadius
                        && touchPosition <= pointerHaloRadius
                        + trackLength) {
                    pointerPosition = Math.round(touchPosition);
                    pointerPaint.setColor(colorForPosition(pointerPosition));
                    invalidate();
                }
                if (onValueChangedListener != null
                        && lastNotifiedValue != value) {
                    onValueChangedListener.onValueChanged(value);
                    lastNotifiedValue = value;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    handled = true;

                    // Positions beyond either end are clamped to that end of the track.
                    if (touchPosition >= pointerHaloRadius
                            && touchPosition <= ((float) (pointerHaloRadius + trackLength))) {
                        pointerPosition = Math.round(touchPosition);
                    } else if (touchPosition < pointerHaloRadius) {
                        pointerPosition = pointerHaloRadius;
                    } else if (touchPosition > pointerHaloRadius
                            + trackLength) {
                        pointerPosition = pointerHaloRadius
                                + trackLength;
                    }

                    // colorForPosition also updates value, which the check below compares against
                    // lastNotifiedValue.
                    pointerPaint.setColor(colorForPosition(pointerPosition));
                    invalidate();

                }
                // The listener is notified only when value has changed.
                if (onValueChangedListener != null
                        && lastNotifiedValue != value) {
                    onValueChangedListener.onValueChanged(value);
                    lastNotifiedValue = value;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release only ends the drag; no further notification is sent.
                dragging = false;
                handled = true;
                break;
        }
        return handled;
    }

    public OnValueChangedListener getOnValueChangedListener() {
        return onValueChangedListener;
    }

    public void setOnValueChangedListener(
            OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public float getValue() {
        return value;
    }

    /**
     * value is not assigned directly: colorForPosition recomputes it from the rounded pixel
     * position, clamped to 0 to 1. With a halo of 20 and a track of 200, 1.3 gives position 280
     * and a stored value of 1.0. No listener is called.
     */
    public void setValue(float value) {
        pointerPosition = Math.round(pixelsPerValue * value)
                + pointerHaloRadius;
        pointerPaint.setColor(colorForPosition(pointerPosition));
        invalidate();
    }

}
