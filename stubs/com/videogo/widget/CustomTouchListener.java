// Stand-in for the Ezviz (EZOpenSDK) camera SDK's play-view touch helper (com.videogo; no registry
// serves it). Turns touches on the play view into a single click, a double click, a one-finger drag
// (left, right, up, down: 0-3, with the distance moved) or a two-finger zoom (scale 1 upwards, with
// the picture region it shows); onEnd closes a drag or zoom.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class CustomTouchListener implements View.OnTouchListener {
    public static final int DRAG_LEFT = 0;
    public static final int DRAG_RIGHT = 1;
    public static final int DRAG_UP = 2;
    public static final int DRAG_DOWN = 3;
    public static final int NONE = -1;

    private static final long DOUBLE_CLICK_MS = 300;

    private float downX;
    private float downY;
    private float startDistance;
    private float startScale = 1f;
    private float scale = 1f;
    private int direction = NONE;
    private boolean zooming;
    private long lastClickTime;
    private float maxScale = Float.MAX_VALUE;
    private final CustomRect picture = new CustomRect();

    /** The largest zoom and the picture's bounds in the view. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        picture.setValue(left, top, right, bottom);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touch(v, event);
        return true;
    }

    public void touch(View view, MotionEvent event) {
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                direction = NONE;
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    startScale = scale;
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2 && startDistance > 0) {
                    float next = Math.min(maxScale, Math.max(1f, startScale * distance(event) / startDistance));
                    if (canZoom(next)) {
                        scale = next;
                        onZoom(scale);
                        onZoomChange(scale, region(view, 1f), region(view, scale));
                    }
                } else if (!zooming) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        int d = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? DRAG_LEFT : DRAG_RIGHT) : (dy < 0 ? DRAG_UP : DRAG_DOWN);
                        if (canDrag(d)) {
                            direction = d;
                            onDrag(d, dx, dy);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (zooming) {
                    onEnd(NONE);
                } else if (direction != NONE) {
                    onEnd(direction);
                } else {
                    long now = event.getEventTime();
                    if (now - lastClickTime < DOUBLE_CLICK_MS) {
                        lastClickTime = 0;
                        onDoubleClick(view, event);
                    } else {
                        lastClickTime = now;
                        onSingleClick();
                    }
                }
                zooming = false;
                direction = NONE;
                break;
            default:
                break;
        }
    }

    private static float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The centred part of the picture (the view when no bounds are set) that a zoom of this scale shows. */
    private CustomRect region(View view, float scale) {
        boolean set = picture.getRight() > picture.getLeft();
        float pw = set ? picture.getRight() - picture.getLeft() : view.getWidth();
        float ph = set ? picture.getBottom() - picture.getTop() : view.getHeight();
        float w = pw / scale;
        float h = ph / scale;
        float left = (set ? picture.getLeft() : 0) + (pw - w) / 2;
        float top = (set ? picture.getTop() : 0) + (ph - h) / 2;
        CustomRect rect = new CustomRect();
        rect.setValue(left, top, left + w, top + h);
        return rect;
    }

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public void onDoubleClick(View v, MotionEvent e) {
        onDoubleClick(e);
    }

    public void onDoubleClick(MotionEvent e) {
    }

    public abstract void onDrag(int direction, float distanceX, float distanceY);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float scale, CustomRect original, CustomRect current);

    public abstract void onEnd(int direction);
}
