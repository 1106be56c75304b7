/*
 * A hue and saturation wheel driven by touch. onSizeChanged installs a sweep gradient centred on
 * the view, and onDraw paints the wheel, a centre disc in the current colour and a ring marker.
 * onTouchEvent turns each touch point into hue and saturation, then redraws. The fields hue, sat
 * and val are the shared state; each setter changes one of them and invalidates, so the next draw
 * shows the latest values. The listener hears only the final position, when the finger lifts.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle picks the hue, the distance from the centre the saturation; the value
 * (brightness) is set from outside. The centre shows the colour picked.
 */
public class ColorPicker extends View {

    public interface OnColorSelectedListener {
        void onColorSelected(float hue, float sat, float val);
    }

    /**
     * Red appears at both ends so the gradient wraps back to red at 360 degrees. With null
     * positions the seven stops are spaced evenly, one every 60 degrees, which matches HSV hues 0,
     * 60, 120 and so on up to 360.
     */
    private static final int[] HUES = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float hue;
    private float sat = 1f;
    private float val = 1f;
    private OnColorSelectedListener listener;

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(4f);
        pointerPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient centre is fixed when the shader is made, so it is rebuilt on every size
        // change to stay centred.
        wheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Half the shorter side, so the wheel fits inside a view that is not square.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, wheelPaint);
        // Only this disc uses val; the wheel itself is always drawn at full brightness.
        centerPaint.setColor(Color.HSVToColor(new float[]{hue, sat, val}));
        canvas.drawCircle(cx, cy, radius / 4f, centerPaint);
        double angle = Math.toRadians(hue);
        float r = radius * sat;
        // The marker goes back to the point that onTouchEvent reads: angle hue, distance sat times
        // the radius.
        canvas.drawCircle(cx + (float) (Math.cos(angle) * r), cy + (float) (Math.sin(angle) * r), radius / 10f, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // A view with no size yet would divide by zero in the saturation below, so the event is
        // refused.
        if (radius <= 0) return false;
        // atan2 gives -180 to 180 degrees, measured clockwise because screen y grows downward, as
        // the sweep gradient does. A touch straight above the centre gives -90, which becomes hue
        // 270.
        float h = (float) Math.toDegrees(Math.atan2(dy, dx));
        hue = h < 0 ? h + 360f : h;
        // Touches outside the wheel are clamped. At 1.5 times the radius the result is 1, and at
        // half the radius it is 0.5.
        sat = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        invalidate();
        // During a drag only the drawing follows the finger; the listener is called once, on
        // ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorSelected(hue, sat, val);
        }
        // Returning true keeps the following move and up events coming to this view.
        return true;
    }

    public float getColorHue() {
        return hue;
    }

    public void setColorHue(float hue) {
        this.hue = hue;
        invalidate();
    }

    public void setColorSat(float sat) {
        this.sat = sat;
        invalidate();
    }

    public void setColorVal(float val) {
        this.val = val;
        invalidate();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
