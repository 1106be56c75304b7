/*
 * Turns raw touch events into zoom callbacks by counting the pointers that are down and measuring
 * the distance between two of them. Down and up events update pointerCount and reset lastSpan
 * whenever the set of pointers changes, so the next move compares against the spacing at that
 * moment. Each move with two or more pointers reports the change in span to the registered
 * ScaleListener once it passes a one-pixel band either way.
 */
package app.camera2;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class PinchZoomTouchListener implements View.OnTouchListener {
    int pointerCount = 0;
    float lastSpan = 0;

    /**
     * Straight-line distance between pointers 0 and 1. It returns 0 when fewer than two pointers
     * are present, so it never reads a missing index.
     */
    private float getSpan(MotionEvent event) {
        if (MotionEventCompat.getPointerCount(event) >= 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {


        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The event already contains the new pointer, so this records the baseline at the
                // moment a second finger lands. Without it, the first move would report the whole
                // finger distance as a zoom.
                lastSpan = getSpan(event);
                pointerCount++;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerCount = 0;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                pointerCount--;
                int upIndex = event.getActionIndex();
                // The lifted pointer is still in this event at upIndex, so the span is rebuilt
                // from two other indices. With three pointers: upIndex 0 gives 1 and 2, upIndex 1
                // gives 0 and 2, upIndex 2 gives 0 and 1.
                int first = upIndex == 0 ? 1 : 0;
                int second = upIndex <= 1 ? 2 : 1;
                // With only two pointers down, second is 2, which is not below the count of 2, so
                // lastSpan is left as it was.
                if (second < event.getPointerCount()) {
                    float x = event.getX(first) - event.getX(second);
                    float y = event.getY(first) - event.getY(second);
                    lastSpan = (float) Math.sqrt(x * x + y * y);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                if (pointerCount >= 2) {
                    float newSpan = getSpan(event);
                    // lastSpan moves only when a callback fires, so slow drift builds up until it
                    // passes the one-pixel band. Example: lastSpan 200 and newSpan 201.5 give
                    // onZoomIn(1.5), and lastSpan becomes 201.5.
                    if (newSpan > lastSpan + 1) {
                        if (scaleListener != null) {
                            scaleListener.onZoomIn(newSpan - lastSpan);
                        }
                        lastSpan = newSpan;
                    }
                    else if (newSpan < lastSpan - 1) {
                        if (scaleListener != null) {
                            // The delta passed to onZoomOut is negative.
                            scaleListener.onZoomOut(newSpan - lastSpan);
                        }
                        lastSpan = newSpan;
                    }

                }
                break;

            default:
                break;
        }
        // Every event is consumed, whatever its action.
        return true;
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    private ScaleListener scaleListener;

    public interface ScaleListener {
        void onZoomIn(float span);
        void onZoomOut(float span);
    }



}
