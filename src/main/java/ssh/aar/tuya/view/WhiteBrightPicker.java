/*
 * Draws a filled white circle whose opacity is set from outside through setWhiteBright, taking
 * whatever size the measure specs offer.
 */
package ssh.aar.tuya.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WhiteBrightPicker extends View {
    private Paint paint;
    private int color;

    public WhiteBrightPicker(Context context) {
        this(context, null);
    }

    public WhiteBrightPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteBrightPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(attrs, defStyleAttr);
    }

    private void initPaint(AttributeSet attrs, int defStyleAttr) {
        color = Color.argb(255, 255, 255, 255);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(color);
        // Radius is half the width, so the circle fits only when the view is at least as tall as
        // it is wide.
        canvas.drawCircle(
                getWidth() / 2,
                getHeight() / 2
                , getWidth() / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setWhiteBright(float alpha) {
        // alpha is a 0 to 1 fraction cast down to a byte, so 0.5 gives 127; colour channels are
        // kept, so only opacity changes.
        color = Color.argb((int) (255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
        invalidate();
    }
}
