/*
 * Draws a half-ring slider whose pointer moves along an arc from 280° clockwise through 0° to 80°,
 * and reports where the pointer sits on that arc as a fraction from 0 to 1. Touch events become an
 * angle around the view centre. That angle is snapped to the arc and passed through
 * setWhitePercent, which stores the fraction, moves the pointer, and recolours the pointer and the
 * centre disc with a colour interpolated along WHEEL_COLORS. onMeasure must run before drawing or
 * touch handling, because it sets the centre offset and wheel radius that both depend on. One
 * listener hears each new fraction during a drag, and the other hears the final fraction on
 * release or cancel; both also receive whiteVal, which only sets the centre disc's alpha.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import res.Styleable;

public class DualTempPicker extends View {

    private OnPercentChangedListener onPercentChangedListener;
    private OnPercentSelectedListener onPercentSelectedListener;
    /**
     * The last fractions handed to each listener; a listener fires only when whitePercent differs
     * from its own stored value. Both start at 0, so repeated touches at the same spot send
     * nothing.
     */
    private float lastNotifiedPercent;
    private float lastSelectedPercent;
    /**
     * Only read on ACTION_DOWN: when it is false, a press must land on the pointer itself to start
     * a drag.
     */
    private boolean touchAnywhereOnColorWheel = true;

    public interface OnPercentChangedListener {
        public void onPercentChanged(float mCurrentPercent,
                                     float mWhiteValPercent);
    }

    public interface OnPercentSelectedListener {
        public void onPercentSelected(float mCurrentPercent,
                                      float mWhiteValPercent);
    }

    /**
     * Colour stops shared by the ring's sweep gradient and by colorForAngle, which spreads them
     * evenly over the arc at fractions 0, 0.5 and 1.
     */
    private static final int[] WHEEL_COLORS = {0xffffcf70, 0xffffffff,
            0xff81b1f3};
    Shader sweepShader;
    private Paint wheelPaint;
    private Paint haloPaint;

    private Paint pointerPaint;
    private int pointerRadius;
    private int pointerHaloRadius;
    private Paint centerPaint;

    private RectF wheelBounds = new RectF();
    private RectF centerBounds = new RectF();

    private float whitePercent;

    /**
     * Pointer angle in canvas degrees, where 0 points right and values grow clockwise; touch
     * handling only stores values from 280 up to 360 or from 0 up to 80.
     */
    private float angle;

    /**
     * The arc starts at 280° and spans 160°, so it ends at 280 + 160 - 360 = 80°; that end value
     * recurs below as startAngle + sweepAngle - 360.
     */
    private float startAngle = 280.0f;
    private float sweepAngle = 160.0f;

    private int wheelRadius;

    private int wheelThickness;
    private int centerRadius;
    /**
     * Half the measured square side; onDraw and onTouchEvent shift by it so the wheel centre
     * becomes the origin.
     */
    private float centerOffset;

    private boolean dragging = false;

    /**
     * Factor from 0 to 1 that becomes the centre disc's alpha as (int) (255 * whiteVal); it starts
     * at 1, which is fully opaque.
     */
    private float whiteVal;

    public float getWhiteVal() {
        return whiteVal;
    }

    public float getWhitePercent() {
        return whitePercent;
    }

    public DualTempPicker(Context context) {
        super(context);
        init(null, 0);
    }

    public DualTempPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DualTempPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Any dimension missing from the attributes defaults to 0 pixels.
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                Styleable.ColorPicker, defStyle, 0);

        getContext().getResources();

        wheelThickness = a.getDimensionPixelSize(
                Styleable.ColorPicker_color_wheel_thickness, 0);
        centerRadius = a.getDimensionPixelSize(
                Styleable.ColorPicker_color_center_radius, 0);
        pointerRadius = a.getDimensionPixelSize(
                Styleable.ColorPicker_color_pointer_radius, 0);
        pointerHaloRadius = a.getDimensionPixelSize(
                Styleable.ColorPicker_color_pointer_halo_radius, 0);
        a.recycle();

        // The pointer starts at the arc's first end, fraction 0.
        angle = startAngle;

        // The gradient is centred at (0, 0) because onDraw translates the canvas to the wheel
        // centre before drawing.
        sweepShader = new SweepGradient(0, 0, WHEEL_COLORS,
                new float[]{0.05f, 0.3f, 0.45f});

        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wheelPaint.setShader(sweepShader);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(wheelThickness);

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(Color.WHITE);
        haloPaint.setAlpha(0xFF);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(colorForAngle(angle));

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(colorForAngle(angle));
        centerPaint.setStyle(Paint.Style.FILL);

        whitePercent = angleToPercent(angle);

        whiteVal = 1;

    }

    /**
     * Maps an angle to its fraction along the arc, handling the wrap past 360: 280 gives 0, 320
     * gives 0.25, 0 gives (0 + 360 - 280) / 160 = 0.5, and 80 gives 1. Angles strictly between 80
     * and 280 lie off the arc and fall through to 0.
     */
    private float angleToPercent(float angleIn) {
        if (angleIn >= startAngle && angleIn < 360.0f) {
            return ((angleIn - startAngle) / sweepAngle);
        } else if (angleIn < startAngle
                && angleIn <= startAngle + sweepAngle - 360.0f) {
            return (((angleIn + 360.0f) - startAngle) / sweepAngle);
        }
        return 0.0f;
    }

    /**
     * Inverse of angleToPercent, wrapped back below 360: p = 0.75 gives 280 + 120 = 400, which is
     * returned as 40, and angleToPercent(40) gives 0.75 again.
     */
    private float percentToAngle(float percentIn) {
        float ret;
        ret = startAngle + (sweepAngle * percentIn);
        if (ret < 360.0f) {
            return ret;
        }
        return ret - 360.0f;
    }

    /**
     * Interpolates linearly between neighbouring WHEEL_COLORS stops, channel by channel including
     * alpha. The fraction is scaled by the stop count minus one, so 0.75 becomes 1.5; startIndex
     * is then 1 and the result lies halfway between the second and third colours. Fractions at or
     * beyond the ends return the end colours, which keeps startIndex + 1 inside the array.
     */
    private int colorForAngle(float angleIn) {
        float percentage = angleToPercent(angleIn);
        if (percentage <= 0.0f) {
            return WHEEL_COLORS[0];
        }

        if (percentage >= 1.0f) {
            return WHEEL_COLORS[WHEEL_COLORS.length - 1];
        }

        float scaledPercentage = (percentage
                * (float) (WHEEL_COLORS.length - 1));
        int startIndex = (int) scaledPercentage;
        float interpolationPosition = scaledPercentage - (float) startIndex;
        int localStartColor = WHEEL_COLORS[startIndex];
        int localEndColor = WHEEL_COLORS[startIndex + 1];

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

    /**
     * Rounds the step, so going from 100 to 200 with p = 0.25 gives 125.
     */
    private int interpolateChannel(int aStart, int aEnd,
                                   float p) {
        return aStart + Math.round(p * (aEnd - aStart));
    }

    // Converts the angle in degrees to a point on the wheel, using radians in (-PI, PI]
    private float[] getPointForAngle(float angleIn) {
        float localAngle = angleIn;
        localAngle = (float) (localAngle / 360.0f * (2.0 * Math.PI));
        if (localAngle > Math.PI)
            localAngle = (float) (localAngle - 2.0 * Math.PI);
        // Coordinates are relative to the wheel centre in canvas orientation: with a radius of
        // 180, angle 90 gives (0, 180), below the centre because canvas y grows downward.
        return new float[]{
                (float) ((double) wheelRadius * Math.cos(localAngle)),
                (float) ((double) wheelRadius * Math.sin(localAngle))};
    }

    /**
     * Both setters end here, and this invalidate is what redraws the view after a percent or
     * whiteVal change.
     */
    private void setNewCenterColor(int colorIn) {
        centerPaint.setColor(colorIn);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // From here on, all drawing uses coordinates relative to the wheel centre, matching
        // getPointForAngle and the bounds set in onMeasure.
        canvas.translate(centerOffset, centerOffset);

        Matrix localMatrix = new Matrix();
        // Rotating by 270° moves the sweep gradient's zero to the top of the wheel. Its stops at
        // 0.05, 0.3 and 0.45 of a turn then land at 288°, 18° and 72°, near the arc's ends and
        // middle.
        localMatrix.setRotate(270.0f, 0, 0);
        sweepShader.setLocalMatrix(localMatrix);

        // Draws the whole right half of the ring, from 270° to 450°, slightly wider than the 280°
        // to 80° range the pointer can reach.
        canvas.drawArc(wheelBounds, 270.0f, 180.0f, false, wheelPaint);

        float[] pointerPosition = getPointForAngle(angle);

        // The halo is drawn first so the smaller pointer circle sits on top of it.
        canvas.drawCircle(pointerPosition[0], pointerPosition[1],
                pointerHaloRadius, haloPaint);

        canvas.drawCircle(pointerPosition[0], pointerPosition[1],
                pointerRadius, pointerPaint);

        // A filled 360° arc, which is the centre disc in the colour set by the latest setter call.
        canvas.drawArc(centerBounds, 0, 360, true, centerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square. Each axis takes its spec size when EXACTLY and otherwise the smaller of
        // the two spec sizes, and the side is the smaller of the two results; for example, 600 by
        // 400 under AT_MOST gives 400 by 400.
        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int size = measuredWidth;
        int measuredSize = Math.min(measuredWidth, measuredHeight);
        if (measureWidth != MeasureSpec.EXACTLY) {
            if (measureWidth == MeasureSpec.AT_MOST) {
                size = Math.min(measuredSize, measuredWidth);
            } else {
                size = measuredSize;
            }
        }

        if (measureHeight != MeasureSpec.EXACTLY) {
            if (measureHeight == MeasureSpec.AT_MOST) {
                measureHeight = Math.min(measuredSize, measuredHeight);
            } else {
                measureHeight = measuredSize;
            }
        } else {
            measureHeight = measuredHeight;
        }

        Math.max(size, measureHeight);
        int minSize = Math.min(size, measureHeight);
        setMeasuredDimension(minSize, minSize);

        centerOffset = (minSize * 0.5f);

        // The stroke is centred on the radius, so subtracting half its thickness keeps it inside
        // the view: a side of 400 and a thickness of 40 give a radius of 180, with the stroke
        // covering 160 to 200 from the centre.
        wheelRadius = minSize / 2 - (wheelThickness / 2);
        wheelBounds.set(-wheelRadius, -wheelRadius, wheelRadius, wheelRadius);
        centerBounds.set(-centerRadius, -centerRadius, centerRadius,
                centerRadius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        // Parent interception is blocked up front and released again on each path that declines
        // the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        float touchEventX = event.getX();
        float touchEventY = event.getY();
        float newX = touchEventX - centerOffset;
        float newY = touchEventY - centerOffset;

        // Angle of the touch around the centre, in the same clockwise canvas degrees as angle and
        // folded into 0 to 360; a touch straight below the centre gives 90.
        float newAngle = (float) ((float) Math.atan2(newY, newX) / (Math.PI * 2.0) * 360.0);
        if (newAngle < 0.0f) {
            newAngle += 360.0f;
        }

        float[] pointerPosition;
        double pointerPositionZero;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointerPosition = getPointForAngle(angle);
                // A press inside the square of side 2 * pointerHaloRadius around the pointer
                // starts a drag without moving the pointer; the pointer only jumps on the next
                // MOVE or UP.
                if ((newX >= pointerPosition[0] - pointerHaloRadius && newX <= pointerPosition[0]
                        + pointerHaloRadius)
                        && (newY >= pointerPosition[1] - pointerHaloRadius && newY <= pointerPosition[1]
                        + pointerHaloRadius)) {
                    handled = true;
                    dragging = true;
                    invalidate();
                } else {
                    pointerPositionZero = newX * newX + newY * newY;
                    // Otherwise a press starts a drag only if it lies within pointerHaloRadius of
                    // the ring and outside the dead zone from 85° to 275°, which allows 5° of
                    // tolerance beyond each arc end.
                    if (Math.sqrt(pointerPositionZero) <= (double) wheelRadius
                            + pointerHaloRadius
                            && Math.sqrt(pointerPositionZero) >= (double) wheelRadius
                            - pointerHaloRadius
                            && touchAnywhereOnColorWheel
                            && !(newAngle < startAngle - 5.0f
                            && newAngle > (startAngle + sweepAngle - 360.0f) + 5.0f)) {
                        handled = true;
                        dragging = true;
                        invalidate();
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        handled = false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    handled = true;
                    // A position in the dead zone leaves the pointer where it was and marks the
                    // event unhandled, which releases the parent below.
                    if (newAngle < startAngle - 5.0f
                            && newAngle > (startAngle + sweepAngle - 360.0f)
                            + 5.0f) {
                        handled = false;
                    } else {
                        // Within 5° beyond either end, the angle snaps to that end: 277 becomes
                        // 280 and 83 becomes 80.
                        if (newAngle >= startAngle - 5.0f
                                && newAngle < startAngle) {
                            angle = (startAngle);
                        } else if (newAngle > startAngle + sweepAngle - 360.0f
                                && newAngle <= (startAngle + sweepAngle - 360.0f)
                                + 5.0f) {
                            angle = (startAngle + sweepAngle - 360.0f);
                        } else {
                            angle = newAngle;
                        }
                        // Going through setWhitePercent recomputes angle from the fraction and
                        // recolours both paints.
                        setWhitePercent(angleToPercent(angle));
                        if (onPercentChangedListener != null
                                && whitePercent != lastNotifiedPercent) {
                            onPercentChangedListener.onPercentChanged(
                                    whitePercent, whiteVal);

                            lastNotifiedPercent = whitePercent;
                        }
                    }
                }
                if (!handled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                handled = true;
                // A cancelled gesture still reports the current fraction as the selection if it
                // changed.
                if (onPercentSelectedListener != null
                        && whitePercent != lastSelectedPercent) {
                    onPercentSelectedListener.onPercentSelected(
                            whitePercent, whiteVal);
                    lastSelectedPercent = whitePercent;
                }
                break;
            case MotionEvent.ACTION_UP:
                handled = true;
                if (dragging) {
                    // UP repeats the snapping from MOVE so the release position itself is applied,
                    // then ends the drag and reports the selection if it changed.
                    if (!(newAngle < startAngle - 5.0f
                            && newAngle > (startAngle + sweepAngle - 360.0f)
                            + 5.0f)) {
                        if (newAngle >= startAngle - 5.0f
                                && newAngle < startAngle) {
                            angle = (startAngle);
                        } else if (newAngle > startAngle + sweepAngle - 360.0f
                                && newAngle <= (startAngle + sweepAngle - 360.0f)
                                + 5.0f) {
                            angle = (startAngle + sweepAngle - 360.0f);
                        } else {
                            angle = newAngle;
                        }
                        setWhitePercent(angleToPercent(angle));
                        if (onPercentChangedListener != null
                                && whitePercent != lastNotifiedPercent) {
                            onPercentChangedListener.onPercentChanged(
                                    whitePercent, whiteVal);

                            lastNotifiedPercent = whitePercent;
                        }
                    }
                }
                dragging = false;
                if (onPercentSelectedListener != null
                        && whitePercent != lastSelectedPercent) {
                    onPercentSelectedListener.onPercentSelected(whitePercent,
                            whiteVal);
                    lastSelectedPercent = whitePercent;
                }
                break;
            default:
                // Any other action is consumed without changing state.
                handled = true;
                break;
        }
        return handled;
    }

    /**
     * Stores the fraction exactly as given, without clamping, and derives angle, the pointer
     * colour and the centre colour from it. The centre takes whiteVal as its alpha, so whiteVal
     * 0.5 gives (int) 127.5 = 127. No listener is notified from here.
     */
    public void setWhitePercent(float whitePercent) {
        angle = (percentToAngle(whitePercent));
        int colorIn = colorForAngle(angle);
        pointerPaint.setColor(colorIn);
        this.whitePercent = whitePercent;
        setNewCenterColor(Color.argb((int) (255 * whiteVal), Color.red(colorIn),
                Color.green(colorIn), Color.blue(colorIn)));
    }

    /**
     * Changes only the centre disc's alpha, keeping the colour of the current angle; the pointer
     * and whitePercent are left as they are, and no listener fires.
     */
    public void setWhiteVal(float whiteVal) {
        this.whiteVal = whiteVal;
        int colorIn = colorForAngle(angle);
        setNewCenterColor(Color.argb((int) (255 * this.whiteVal),
                Color.red(colorIn), Color.green(colorIn),
                Color.blue(colorIn)));
    }

    public OnPercentChangedListener getOnPercentChangedListener() {
        return onPercentChangedListener;
    }

    public void setOnPercentChangedListener(
            OnPercentChangedListener onPercentChangedListener) {
        this.onPercentChangedListener = onPercentChangedListener;
    }

    public OnPercentSelectedListener getOnPercentSelectedListener() {
        return onPercentSelectedListener;
    }

    public void setOnPercentSelectedListener(
            OnPercentSelectedListener onPercentSelectedListener) {
        this.onPercentSelectedListener = onPercentSelectedListener;
    }

    public boolean getTouchAnywhereOnColorWheel() {
        return touchAnywhereOnColorWheel;
    }

    public void setTouchAnywhereOnColorWheelEnabled(
            boolean touchAnywhereOnColorWheelEnabled) {
        this.touchAnywhereOnColorWheel = touchAnywhereOnColorWheelEnabled;
    }

}
