/*
 * Draws a two-colour gradient bar with a round pointer and a translucent halo, and maps the
 * pointer's pixel position along the bar to a value from 0 to 1. Styled attributes are read once
 * at construction. onMeasure sizes the view as the track plus one halo radius at each end.
 * onSizeChanged then rebuilds the track length, bar rectangle, gradient and pixel scale, and
 * places the pointer from the stored value. Touch drags and setValue move the pointer through
 * colorAt, which recolours it and also updates value; only touches notify the listener.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.content.res.Resources;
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
 * 双色渐变色条，拖动指针选择 0~1 之间的数值
 */
public class DualBrightBar extends View{

    /**
     * Start and end colours of the gradient; colorAt blends between them to colour the pointer.
     */
    private static final int[] gradientColors = new int[]{
            0xFF87B6F3,
            0xFFC1DCF9
    };
    /**
     * Pixel length of the usable track between the two halo margins; it comes from the attribute,
     * then is replaced in onMeasure and again in onSizeChanged.
     */
    private int trackLength;
    private int barThickness;
    /**
     * Pointer centre along the bar's axis in view pixels, normally from haloRadius to haloRadius +
     * trackLength.
     */
    private int pointerPosition;
    private int pointerRadius;
    /**
     * The attribute length is kept apart from trackLength so onMeasure always computes the
     * preferred size from it.
     */
    private int configuredLength;
    /**
     * Set only in updateValueFromPosition, where the position is clamped to the track before
     * scaling.
     */
    private float value;
    /**
     * Reciprocal scale factors; with trackLength 0, 1.0f / 0 is Infinity and a clamped position of
     * 0 then gives value NaN.
     */
    private float unitsPerPixel;
    private float pixelsPerUnit;
    /**
     * Also serves as the margin before the track and as half the view's cross-axis thickness.
     */
    private int haloRadius;
    private boolean horizontal;
    private Paint barPaint;
    private Paint pointerPaint;
    private Paint haloPaint;
    private RectF barRect = new RectF();

    private boolean dragging;

    private OnValueChangedListener valueChangedListener;
    /**
     * Starts at 0, so a touch that leaves value at 0 sends no callback.
     */
    private float lastNotifiedValue;
    private Shader gradientShader;

    public DualBrightBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public DualBrightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public DualBrightBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ColorBar, defStyle, 0);
        final Resources b = getContext().getResources();

        //读取设置属性
        barThickness = a.getDimensionPixelSize(
                Styleable.ColorBar_bar_thickness,
                0);
        trackLength = a.getDimensionPixelSize(
                Styleable.ColorBar_bar_length,
                0);
        configuredLength = trackLength;
        pointerRadius = a.getDimensionPixelSize(Styleable.ColorBar_bar_pointer_radius, 0);
        haloRadius = a.getDimensionPixelSize(Styleable.ColorBar_bar_pointer_halo_radius, 0);
        horizontal = a.getBoolean(Styleable.ColorBar_bar_orientation_horizontal, true);
        // The TypedArray is recycled once every attribute is read; it must not be touched
        // afterwards.
        a.recycle();

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // gradientShader is still null here, so the bar has no shader until onSizeChanged sets
        // one.
        barPaint.setShader(gradientShader);

        // The pointer starts at the near end of the track, which is value 0.
        pointerPosition = haloRadius;

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(0xFF000000);
        haloPaint.setAlpha(80);
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // colorAt runs before the scale factors below are set, but since pointerPosition equals
        // haloRadius the local position is 0, so value is 0 and the first colour is returned
        // either way.
        pointerPaint.setColor(colorAt(pointerPosition));

        unitsPerPixel = 1.0f / trackLength;
        pixelsPerUnit = trackLength / 1.0f;
    }

    /**
     * Turns a pixel position into a colour and stores the matching value as a side effect. For
     * unit 0.5, p becomes 0.5 and i becomes 0, so each channel lies halfway between the two
     * colours; with two colours i is always 0 between the clamped ends.
     */
    private int colorAt(int pixelPos) {
        float unit = updateValueFromPosition(pixelPos);

        if (unit <= 0.0f)
            return gradientColors[0];
        if (unit >= 1.0f)
            return gradientColors[gradientColors.length - 1];

        float p = (gradientColors.length - 1) * unit;
        int i = (int)p;
        p -= i;
        int c0 = gradientColors[i];
        int c1 = gradientColors[i+1];
        int a = interpolateChannel(Color.alpha(c0), Color.alpha(c1), p);
        int r = interpolateChannel(Color.red(c0), Color.red(c1), p);
        int g = interpolateChannel(Color.green(c0), Color.green(c1), p);
        int b = interpolateChannel(Color.blue(c0), Color.blue(c1), p);

        return Color.argb(a, r, g, b);
    }

    /**
     * Linear blend of one 0..255 channel; for c0 100, c1 200 and p 0.25 it gives 100 + round(25) =
     * 125.
     */
    private int interpolateChannel(int c0, int c1, float p) {
        return c0 + Math.round(p * (c1 - c0));
    }

    /**
     * Subtracts the halo margin and clamps to the track. With haloRadius 20 and trackLength 200,
     * pixel 120 gives local 100 and value 0.5; pixel 5 clamps to 0, and pixel 300 clamps to 200,
     * value 1.
     */
    private float updateValueFromPosition(int pixelPos) {
        int localPos = pixelPos - haloRadius;
        if (localPos < 0)
            localPos = 0;
        else if (localPos > trackLength) {
            localPos = trackLength;
        }
        value = localPos * unitsPerPixel;
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The corner radius is a fixed 15 px on both axes; barRect is filled in by onSizeChanged.
        canvas.drawRoundRect(barRect, 15, 15, barPaint);  //设置圆角矩形

        // The halo is drawn first so the pointer circle sits on top; across the bar both circles
        // are centred at haloRadius.
        if (horizontal) {
            canvas.drawCircle(pointerPosition, haloRadius, haloRadius, haloPaint);
            canvas.drawCircle(pointerPosition, haloRadius, pointerRadius, pointerPaint);
        } else {
            canvas.drawCircle(haloRadius, pointerPosition, haloRadius, haloPaint);
            canvas.drawCircle(haloRadius, pointerPosition, pointerRadius, pointerPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec of the bar's axis is used, and the cross axis is always 2 * haloRadius.
        // With configuredLength 200 and haloRadius 20 the preferred size is 240; AT_MOST 180 gives
        // 180 and trackLength 140, while UNSPECIFIED gives 240.
        int prefferedDimension = configuredLength + 2 * haloRadius;
        int measureSpec = horizontal ? widthMeasureSpec : heightMeasureSpec;
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureDimension = MeasureSpec.getSize(measureSpec);

        int adjustedValue;
        if (measureMode == MeasureSpec.EXACTLY) {
            adjustedValue = measureDimension;
        } else if (measureMode == MeasureSpec.AT_MOST){
            adjustedValue = Math.min(prefferedDimension, measureDimension);
        } else {
            adjustedValue = prefferedDimension;
        }

        trackLength = adjustedValue - (2 * haloRadius);

        if (! horizontal) {
            setMeasuredDimension(2 * haloRadius, trackLength + 2 * haloRadius);
        } else {
            setMeasuredDimension(trackLength + 2 * haloRadius, 2 * haloRadius);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int tw, th;
        if (horizontal) {
            // tw and th are read before trackLength is reassigned, so they use the length from
            // onMeasure; they form the far corner of a gradient that starts at (haloRadius, 0).
            tw = trackLength + haloRadius;
            th = barThickness;
            trackLength = w - (2 * haloRadius);
            // The bar is centred on haloRadius across its axis; th / 2 is integer division, so a
            // thickness of 9 spans 4 px on each side.
            barRect.set(haloRadius,
                    haloRadius - th / 2,
                    haloRadius + trackLength,
                    haloRadius + th / 2
            );
        } else {
            tw = barThickness;
            th = trackLength + haloRadius;
            trackLength = h - (2 * haloRadius);
            barRect.set(haloRadius - tw / 2,
                    haloRadius,
                    haloRadius + tw / 2,
                    haloRadius + trackLength);
        }
        if (! isInEditMode()) {
            gradientShader = new LinearGradient(haloRadius, 0,
                    tw,
                    th,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);
        } else {
            gradientShader = new LinearGradient(haloRadius, 0,
                    tw,
                    th,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);
        }
        barPaint.setShader(gradientShader);

        // The scale factors are refreshed for the new track so later touches and setValue map
        // pixels correctly.
        unitsPerPixel = 1.0f / trackLength;
        pixelsPerUnit = trackLength / 1.0f;

        if (! isInEditMode()) {
            // Restores the pointer from value: 0.5 on a 200 px track with halo 20 gives 120. In
            // the layout editor the pointer sits at the far end.
            pointerPosition = Math.round(pixelsPerUnit * value + haloRadius);
        } else {
            pointerPosition = trackLength + haloRadius;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Stops ancestors from intercepting the gesture, so a scrolling parent does not take over
        // the drag.
        getParent().requestDisallowInterceptTouchEvent(true);

        float position;
        if (horizontal)
            position = event.getX();
        else
            position = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // A press outside the track leaves the pointer and value unchanged, but the
                // listener check below still runs.
                if (position >= haloRadius && position <= (haloRadius + trackLength)) {
                    pointerPosition = Math.round(position);
                    pointerPaint.setColor(colorAt(pointerPosition));
                    invalidate();
                }
                if (valueChangedListener != null) {
                    if (lastNotifiedValue != value) {
                        valueChangedListener.onValueChanged(value);
                        lastNotifiedValue = value;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    if (position >= haloRadius && position <= (haloRadius + trackLength)) {
                        // Moves are clamped to the track ends rather than ignored, so dragging
                        // past an end pins the pointer there.
                        pointerPosition = Math.round(position);
                    } else if (position < haloRadius)
                        pointerPosition = haloRadius;
                    else if (position > (haloRadius + trackLength)) {
                        pointerPosition = haloRadius + trackLength;
                    }
                    pointerPaint.setColor(colorAt(pointerPosition));
                    invalidate();
                }
                // The listener is called only when value differs from the last value it was given.
                if (valueChangedListener != null) {
                    if (lastNotifiedValue != value) {
                        valueChangedListener.onValueChanged(value);
                        lastNotifiedValue = value;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Clearing dragging makes later MOVE events leave the pointer alone until the next
                // DOWN.
                dragging = false;
                break;
        }
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public float getValue() {
        // Returns the value last stored by updateValueFromPosition.
        return value;
    }

    public void setValue(float newValue) {
        // The pixel is not clamped, but colorAt stores a clamped value. So 1.5 on a 200 px track
        // puts the pointer 300 px past haloRadius while value is 1. No listener call is made and
        // lastNotifiedValue is left unchanged.
        pointerPosition = Math.round(pixelsPerUnit * newValue) + haloRadius;
        pointerPaint.setColor(colorAt(pointerPosition));
        invalidate();
    }

    public OnValueChangedListener getOnValueChangedListener() {
        return valueChangedListener;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.valueChangedListener = onValueChangedListener;
    }

    /**
     * Interface definition for a callback to be invoked when the value has changed or is being changed.
     * 色条数值变化监听器
     */
    public interface OnValueChangedListener {

        /**
         * Called from onTouchEvent on press and drag; setValue does not call it.
         */
        void onValueChanged(float value);
    }
}
