/*
 * Draws a straight track filled with a three-stop colour gradient, with a round pointer and
 * translucent halo the user drags along it, and reports the pointer's place as a value from 0 to
 * 1. Measuring sets trackLength from the available size; onSizeChanged then places the track
 * rectangle, builds the gradient and puts the pointer back where value says. Touches move the
 * pointer and recompute its colour, and value is not written by the touch code directly:
 * colorForPosition calls positionToValue, which stores the clamped result in value. The listener
 * fires whenever that differs from lastValue, and an attribute picks which axis is measured and
 * tracked.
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

/**
 * 色温条
 */
public class TempBar extends View {
    /**
     * Gradient stops, first to last; both the track shader and the pointer colour blend between
     * neighbouring entries, so adding a stop changes both.
     */
    private static final int[] COLORS = new int[]{Color.argb(255, 255, 207, 112), Color.WHITE, Color.argb(255, 215, 240, 255)};

    private RectF bounds = new RectF();
    private Paint gradientPaint;
    private Shader gradient;

    private Paint haloPaint;
    private Paint pointerPaint;

    /**
     * Pixel length of the draggable track, not counting the halo margin at each end; starts from
     * the bar_length attribute and is replaced by onMeasure and onSizeChanged.
     */
    private int trackLength;
    private int thickness;
    /**
     * Attribute length kept aside so onMeasure can still ask for it after trackLength has been
     * overwritten.
     */
    private int barLength;

    private int pointerRadius;
    private int haloRadius;
    /**
     * Pointer centre along the track axis in view pixels; the track runs from haloRadius to
     * haloRadius + trackLength.
     */
    private int pointerPosition;

    /**
     * Factors between track pixels and the 0 to 1 value; both must be refreshed whenever
     * trackLength changes.
     */
    private float unitsPerPixel;
    private float pixelsPerUnit;

    private ValueChangedListener listener;

    private float value;
    private float lastValue;

    private boolean touching;
    private boolean horizontal;

    public TempBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public TempBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public TempBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Maps a pointer position to a gradient colour. Example with three stops: value 0.75 scales to
     * 1.5, so baseIndex 1 and offset 0.5 blend WHITE halfway to the last stop, red 255 + round(0.5
     * * (215 - 255)) = 235. Values at or past either end return that end's stop, which also keeps
     * baseIndex + 1 inside the array.
     */
    private int colorForPosition(int position) {
        // Side effect: this stores the clamped value in the field, which is how touches and
        // setValue keep value in step with the pointer.
        float value = positionToValue(position);

        if (value <= 0.0f) {
            return COLORS[0];
        } else if (value >= 1.0f) {
            return COLORS[COLORS.length - 1];
        }

        value *= COLORS.length - 1;

        int baseIndex = (int) value;
        float offset = value - baseIndex;

        int colorA = COLORS[baseIndex];
        int colorB = COLORS[baseIndex + 1];

        int a = interpolate(Color.alpha(colorA), Color.alpha(colorB), offset);
        int r = interpolate(Color.red(colorA), Color.red(colorB), offset);
        int g = interpolate(Color.green(colorA), Color.green(colorB), offset);
        int b = interpolate(Color.blue(colorA), Color.blue(colorB), offset);

        return Color.argb(a, r, g, b);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.ColorBar, defStyle, 0);
        getContext().getResources();

        thickness = typedArray.getDimensionPixelSize(Styleable.ColorBar_bar_thickness, 0);
        trackLength = typedArray.getDimensionPixelSize(Styleable.ColorBar_bar_length, 0);
        barLength = trackLength;
        pointerRadius = typedArray.getDimensionPixelSize(Styleable.ColorBar_bar_pointer_radius, 0);
        haloRadius = typedArray.getDimensionPixelSize(Styleable.ColorBar_bar_pointer_halo_radius, 0);
        horizontal = typedArray.getBoolean(Styleable.ColorBar_bar_orientation_horizontal, true);

        typedArray.recycle();

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setShader(gradient);

        pointerPosition = haloRadius;

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(Color.BLACK);
        haloPaint.setAlpha(0x50);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(colorForPosition(pointerPosition));

        unitsPerPixel = 1.0f / trackLength;
        pixelsPerUnit = trackLength / 1.0f;
    }

    /**
     * Removes the halo margin, clamps to the track, then scales. Example with haloRadius 20 and
     * trackLength 200: position 120 gives 100 and value 0.5; position 5 clamps to 0.
     */
    private float positionToValue(int position) {
        position -= haloRadius;

        if (position < 0) {
            position = 0;
        } else if (position > trackLength) {
            position = trackLength;
        }

        return value = unitsPerPixel * position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pointer sits on the track's centre line, haloRadius in on the cross axis.
        canvas.drawRoundRect(bounds, 15, 15, gradientPaint);

        int pointerX, pointerY;

        if (horizontal) {
            pointerX = pointerPosition;
            pointerY = haloRadius;
        } else {
            pointerX = haloRadius;
            pointerY = pointerPosition;
        }

        canvas.drawCircle(pointerX, pointerY, haloRadius, haloPaint);
        canvas.drawCircle(pointerX, pointerY, pointerRadius, pointerPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the attribute length plus one halo radius at each end so the pointer fits at
        // both ends; the cross axis is two halo radii in either orientation.
        int preferred = barLength + haloRadius * 2;

        int measureSpec = horizontal ? widthMeasureSpec : heightMeasureSpec;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int desired;

        if (mode == MeasureSpec.EXACTLY) {
            desired = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            desired = Math.min(preferred, size);
        } else {
            desired = preferred;
        }

        // Example: barLength 200 and haloRadius 20 give preferred 240; under AT_MOST 180 the view
        // is 180 long and trackLength becomes 140.
        trackLength = desired - haloRadius * 2;

        if (horizontal) {
            setMeasuredDimension(desired, haloRadius * 2);
        } else {
            setMeasuredDimension(haloRadius * 2, desired);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int x1, y1, x2, y2;

        // The gradient end point uses trackLength as onMeasure left it, before it is recomputed
        // from the final size just below.
        if (horizontal) {
            x2 = trackLength + haloRadius;
            y2 = thickness;

            trackLength = w - haloRadius * 2;

            // Track rectangle is thickness tall, centred on y = haloRadius, spanning the track
            // pixels.
            bounds.set(haloRadius, haloRadius - y2 / 2, haloRadius + trackLength, haloRadius + y2 / 2);
        } else {
            x2 = thickness;
            y2 = trackLength + haloRadius;

            trackLength = h - haloRadius * 2;

            bounds.set(haloRadius - x2 / 2, haloRadius, haloRadius + x2 / 2, haloRadius + trackLength);
        }

        x1 = haloRadius;
        y1 = 0;

        if (isInEditMode()) {
            gradient = new LinearGradient(x1, y1, x2, y2, COLORS, null, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(x1, y1, x2, y2, COLORS, null, Shader.TileMode.CLAMP);
        }

        gradientPaint.setShader(gradient);

        unitsPerPixel = 1.0f / trackLength;
        pixelsPerUnit = trackLength / 1.0f;


        if (!isInEditMode()) {
            // Keeps the same setting across a resize. Example: value 0.5, trackLength 140 and
            // haloRadius 20 put the pointer at 90.
            pointerPosition = Math.round(pixelsPerUnit * value + haloRadius);
        } else {
            pointerPosition = trackLength + haloRadius;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents such as scroll containers from taking over the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);

        float position;

        if (horizontal) {
            position = event.getX();
        } else {
            position = event.getY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;

                // A press outside the track leaves the pointer and value alone but still sets
                // touching, so a later move clamps to the nearer end.
                if (position >= haloRadius && position <= haloRadius + trackLength) {
                    pointerPosition = Math.round(position);
                    pointerPaint.setColor(colorForPosition(pointerPosition));

                    invalidate();
                }
                if (listener != null && lastValue != value) {
                    listener.onValueChanged(value);

                    lastValue = value;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Drags past either end clamp to that end instead of being ignored.
                    if (position >= haloRadius && position <= trackLength + haloRadius) {
                        pointerPosition = Math.round(position);
                    } else if (position < haloRadius) {
                        pointerPosition = haloRadius;
                    } else if (position > trackLength + haloRadius) {
                        pointerPosition = trackLength + haloRadius;
                    }

                    pointerPaint.setColor(colorForPosition(pointerPosition));

                    invalidate();
                }

                // Notifies only when the value changed.
                if (listener != null && lastValue != value) {
                    listener.onValueChanged(value);

                    lastValue = value;
                }

                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
        }

        // Every event is consumed, including presses outside the track.
        return true;
    }

    private int interpolate(int a, int b, float proportion) {
        return (a + Math.round(proportion * (b - a)));
    }
    public ValueChangedListener getOnValueChangedListener() {
        return listener;
    }

    public float getValue() {
        return value;
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * value itself is then set, clamped, through colorForPosition; no listener call and lastValue
     * is untouched. Example: pixelsPerUnit 200 and haloRadius 20 put 0.5 at 120.
     */
    public void setValue(float value) {
        pointerPosition = Math.round(pixelsPerUnit * value) + haloRadius;
        pointerPaint.setColor(colorForPosition(pointerPosition));

        invalidate();
    }

    /**
     * Called from touch handling only, with value as positionToValue stored it.
     */
    public interface ValueChangedListener {
        void onValueChanged(float value);
    }
}
