/*
 * Draws a 270-degree arc picker: a pointer with a shadowed white halo rides a ring of radius
 * wheelRadius, and a filled centre disc shows the colour under the pointer with opacity from
 * whiteVal. The pointer angle maps to whitePercent from 0 to 1 and to a blend of three colour
 * stops. Measuring fixes the square size and the ring and disc radii; touch handling turns the
 * touch angle into angle and applies it through setWhitePercent. The change listener is told while
 * dragging and the selected listener on release or cancel, both with whitePercent and whiteVal.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import res.Styleable;

public class WhitePicker extends View {
    private static final int[] COLORS = new int[]{Color.argb(255, 255, 207, 112), Color.WHITE, Color.argb(255, 215, 240, 255)};

    private int wheelRadius;
    private int wheelThickness;
    /**
     * Attribute radius, kept as the preferred size and as the scale for resizing the centre disc
     * when wheelRadius changes.
     */
    private int maxWheelRadius;
    private RectF wheelBounds = new RectF();
    private Paint wheelPaint;

    private int centerRadius;
    private int maxCenterRadius;
    private RectF centerBounds = new RectF();
    private Paint centerPaint;

    private int pointerRadius;
    private int pointerHaloRadius;
    private Paint pointerPaint;
    private Paint haloPaint;

    private float center;
    /**
     * Degrees with y pointing down, so angles grow clockwise on screen; the arc runs from 135
     * through 360/0 to 45, leaving its gap at the bottom.
     */
    private float angle;
    private float startAngle = 135.0f;
    private float sweepAngle = 270.0f;

    private float whitePercent;
    private float whiteVal;

    /**
     * Last percent sent to each listener, so each fires only on a change since its own previous
     * call.
     */
    private float lastNotifiedPercent;
    private float lastSelectedPercent;

    private boolean touching = false;
    private boolean touchAnywhere = true;

    private PercentChangedListener percentChangedListener;
    private PercentSelectedListener percentSelectedListener;

    public WhitePicker(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public WhitePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public WhitePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Example: percent 0.25 scales to 0.5, so baseIndex 0 and offset 0.5 give a colour halfway
     * from the first stop to WHITE, green 207 + round(0.5 * 48) = 231. Ends return the end stops
     * and keep baseIndex + 1 in range.
     */
    private int angleToColor(float angle) {
        float percent = angleToPercent(angle);

        if (percent <= 0.0f) {
            return COLORS[0];
        } else if (percent >= 1.0f) {
            return COLORS[COLORS.length - 1];
        }

        percent *= COLORS.length - 1;

        int baseIndex = (int) percent;
        float offset = percent - baseIndex;

        int colorA = COLORS[baseIndex];
        int colorB = COLORS[baseIndex + 1];

        int a = interpolate(Color.alpha(colorA), Color.alpha(colorB), offset);
        int r = interpolate(Color.red(colorA), Color.red(colorB), offset);
        int g = interpolate(Color.green(colorA), Color.green(colorB), offset);
        int b = interpolate(Color.blue(colorA), Color.blue(colorB), offset);

        return Color.argb(a, r, g, b);
    }

    private int interpolate(int a, int b, float proportion) {
        return (a + Math.round(proportion * (b - a)));
    }

    /**
     * Example: 270 gives (270 - 135) / 270 = 0.5, 0 gives 225 / 270 = 0.833, and 45 gives 1.
     * Angles in the gap between 45 and 135 return 0.
     */
    private float angleToPercent(float angle) {
        if (angle >= startAngle && angle < 360) {
            return (angle - startAngle) / sweepAngle;
        } else if (angle < startAngle && angle <= startAngle + sweepAngle - 360) {
            return (angle + 360 - startAngle) / sweepAngle;
        } else return 0;
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.ColorPicker, defStyle, 0);
        getContext().getResources();

        wheelThickness = typedArray.getDimensionPixelSize(Styleable.ColorPicker_color_wheel_thickness, 0);
        wheelRadius = typedArray.getDimensionPixelSize(Styleable.ColorPicker_color_wheel_radius, 0);

        maxWheelRadius = wheelRadius;

        centerRadius = typedArray.getDimensionPixelSize(Styleable.ColorPicker_color_center_radius, 0);
        maxCenterRadius = centerRadius;

        pointerRadius = typedArray.getDimensionPixelSize(Styleable.ColorPicker_color_pointer_radius, 0);
        pointerHaloRadius = typedArray.getDimensionPixelSize(Styleable.ColorPicker_color_pointer_halo_radius, 0);


        typedArray.recycle();

        // The pointer starts at the arc's start, so whitePercent starts at 0 and whiteVal at full
        // opacity.
        angle = startAngle;

        // Both gradient colours have zero alpha, so the ring stroked with this paint is
        // transparent.
        SweepGradient gradient = new SweepGradient(0.0f, 0.0f, new int[]{0x00FF0000, 0x00FF0000}, null);

        wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wheelPaint.setShader(gradient);
        wheelPaint.setStyle(Paint.Style.STROKE);
        wheelPaint.setStrokeWidth(wheelThickness);

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setColor(Color.WHITE);
        haloPaint.setAlpha(0xFF);
        haloPaint.setShadowLayer(20, 0, 0, Color.LTGRAY);
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(angleToColor(angle));

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(angleToColor(angle));
        centerPaint.setStyle(Paint.Style.FILL);

        whitePercent = angleToPercent(angle);
        whiteVal = 1.0f;
    }

    /**
     * Inverse of angleToPercent, wrapped below 360. Example: 0.5 gives 270; 1 gives 405, wrapped
     * to 45.
     */
    private float percentToAngle(float percent) {
        float result = startAngle + sweepAngle * percent;

        if (result < 360) {
            return result;
        } else {
            return result -= 360;
        }
    }

    /**
     * Gives the point on the ring relative to the centre. Example: 270 degrees with wheelRadius
     * 100 gives about (0, -100), straight above the centre.
     */
    private float[] angleToPoint(float angle) {
        angle = (float) (angle / 360 * (2 * Math.PI));

        if (angle > Math.PI) {
            angle -= 2 * Math.PI;
        }

        return new float[]{(float) (wheelRadius * Math.cos(angle)), (float) (wheelRadius * Math.sin(angle))};
    }

    private void setNewCenterColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A software layer lets the halo paint's shadow layer show around the circle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, haloPaint);

        // Everything after this is drawn relative to the centre, the frame that wheelBounds,
        // centerBounds and angleToPoint use.
        canvas.translate(center, center);

        canvas.drawOval(wheelBounds, wheelPaint);

        float[] pointerPosition = angleToPoint(angle);
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerHaloRadius, haloPaint);
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius, pointerPaint);

        canvas.drawArc(centerBounds, 0, 360, true, centerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (maxWheelRadius + pointerHaloRadius) * 2;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(preferred, widthSize);
        } else {
            width = preferred;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(preferred, heightSize);
        } else {
            height = preferred;
        }

        int size = Math.min(width, height);
        setMeasuredDimension(size, size);

        center = size * 0.5f;

        // Leaves room for the stroke and the halo, and scales the disc in proportion. Example:
        // size 300, thickness 20 and halo 15 give wheelRadius 115; with attribute radii 100 and 50
        // the disc becomes 57.
        wheelRadius = size / 2 - wheelThickness - pointerHaloRadius;
        wheelBounds.set(-wheelRadius, -wheelRadius, wheelRadius, wheelRadius);

        centerRadius = (int) (maxCenterRadius * ((float) wheelRadius / maxWheelRadius));
        centerBounds.set(-centerRadius, -centerRadius, centerRadius, centerRadius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);

        float x = event.getX() - center;
        float y = event.getY() - center;

        // Touch angle in degrees, in the range [0, 360)
        float tempAngle = (float) ((float) Math.atan2(y, x) / (2 * Math.PI) * 360);

        if (tempAngle < 0) {
            tempAngle += 360;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts if it falls in the square around the pointer's halo or, with
                // touchAnywhere on, in the band one halo radius either side of the ring and within
                // 5 degrees of the arc. A press never moves the pointer; only moves do.
                float[] pointerPosition = angleToPoint(angle);
                float left = pointerPosition[0] - pointerHaloRadius;
                float right = pointerPosition[0] + pointerHaloRadius;
                float bottom = pointerPosition[1] - pointerHaloRadius;
                float top = pointerPosition[1] + pointerHaloRadius;

                if ((x >= left && x <= right && y >= bottom && y <= top)) {
                    touching = true;

                    invalidate();
                } else if (Math.sqrt((x * x + y * y)) <= wheelRadius + pointerHaloRadius && Math.sqrt((x * x + y * y)) >= wheelRadius - pointerHaloRadius && touchAnywhere && (tempAngle >= startAngle - 5 || tempAngle <= startAngle + sweepAngle - 360 + 5)) {
                    touching = true;

                    invalidate();
                } else {
                    // Any other press hands the gesture back to the parent and returns false, so
                    // the rest of it is not delivered here.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Accepted angles run from 130 up to 360 and from 0 through 50; the 5-degree
                    // margins snap to the arc ends, so 132 becomes 135 and 48 becomes 45.
                    if (tempAngle >= startAngle - 5 || tempAngle <= startAngle + sweepAngle - 360 + 5) {
                        if (tempAngle >= startAngle - 5 && tempAngle < startAngle) {
                            angle = startAngle;
                        } else if (tempAngle > (startAngle + sweepAngle) - 360 && tempAngle <= (startAngle + sweepAngle) - 360 + 5) {
                            angle = (startAngle + sweepAngle) - 360;
                        } else {
                            angle = tempAngle;
                        }
                    } else {
                        // Dragging into the bottom gap releases the parent and declines the event.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }

                    setWhitePercent(angleToPercent(angle));

                    if (percentChangedListener != null && whitePercent != lastNotifiedPercent) {
                        percentChangedListener.onPercentChanged(whitePercent, whiteVal);

                        lastNotifiedPercent = whitePercent;
                    }

                    break;
                }

                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            case MotionEvent.ACTION_UP:
                touching = false;

                // Fires on release and on cancel, only when the percent differs from this
                // listener's last report.
                if (percentSelectedListener != null && whitePercent != lastSelectedPercent) {
                    percentSelectedListener.onPercentSelected(whitePercent, whiteVal);

                    lastSelectedPercent = whitePercent;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                if (percentSelectedListener != null && whitePercent != lastSelectedPercent) {
                    percentSelectedListener.onPercentSelected(whitePercent, whiteVal);

                    lastSelectedPercent = whitePercent;
                }

                break;
        }

        return true;
    }

    public PercentChangedListener getOnPercentChangedListener() {
        return percentChangedListener;
    }

    public PercentSelectedListener getOnPercentSelectedListener() {
        return percentSelectedListener;
    }

    public boolean getTouchAnywhereOnColorWheel() {
        return touchAnywhere;
    }

    public float getWhitePercent() {
        return whitePercent;
    }
    public float getWhiteVal() {return whiteVal;}

    public void setOnPercentChangedListener(PercentChangedListener listener) {
        this.percentChangedListener = listener;
    }

    public void setOnPercentSelectedListener(PercentSelectedListener listener) {
        this.percentSelectedListener = listener;
    }

    /**
     * When off, a press must land on the pointer's halo to start a drag.
     */
    public void setTouchAnywhereOnColorWheelEnabled(boolean touchAnywhere) {
        this.touchAnywhere = touchAnywhere;
    }

    /**
     * Also used by touch handling: sets the angle, pointer colour and centre colour but calls no
     * listener. The centre alpha is whiteVal times 255, so 0.5 gives 127.
     */
    public void setWhitePercent(float percent) {
        angle = percentToAngle(percent);

        pointerPaint.setColor(angleToColor(angle));

        whitePercent = percent;

        setNewCenterColor(Color.argb((int) (255 * whiteVal), Color.red(pointerPaint.getColor()), Color.green(pointerPaint.getColor()), Color.blue(pointerPaint.getColor())));
    }
    /**
     * Changes only the centre disc's opacity; the pointer and whitePercent stay put and no
     * listener is called.
     */
    public void setWhiteVal(float val) {
        whiteVal = val;

        setNewCenterColor(Color.argb((int) (255 * whiteVal), Color.red(pointerPaint.getColor()), Color.green(pointerPaint.getColor()), Color.blue(pointerPaint.getColor())));
    }

    public interface PercentChangedListener {
        void onPercentChanged(float percent, float alpha);
    }

    public interface PercentSelectedListener {
        void onPercentSelected(float percent, float alpha);
    }
}
