/*
 * Turns raw touches on a RecyclerView into tap and long-press callbacks that receive the touched
 * view holder. attachTo installs one intercepting item touch listener, which works out the pressed
 * item, feeds every event to a lazily built GestureDetector, and consumes the release that ends a
 * long press. The detector's callbacks read the pressedItem field and invoke whichever actions are
 * set. State is shared through fields, so one handler tracks one gesture at a time, and the
 * actions can be set before or after attaching.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * 处理长按点击事件
 * Provides callbacks for tapping and long-pressing RecyclerView items
 */
public class RecyclerViewTouchHandler {
    // 默认从子视图寻找recyclerView
    boolean findRecyclerFromParent = false;

    /**
     * Created on the first attachTo and reused afterwards, so attaching again removes and re-adds
     * this same listener instead of stacking a second one.
     */
    RecyclerView.SimpleOnItemTouchListener touchListener;
    private GestureDetector gestureDetector;

    /**
     * Set when a long-press callback runs and reset on the next ACTION_DOWN; it decides whether
     * the release is intercepted.
     */
    boolean longPressTriggered;
    public WeakReference<Context> contextRef;
    /**
     * Weak reference to the last RecyclerView passed to attachTo; long-press handling only
     * proceeds while that view is still reachable.
     */
    public WeakReference<View> viewRef;

    /**
     * Set at the start of every touch, and overwritten later in the gesture only when it resolves
     * to an item. A touch that starts on empty space clears it.
     */
    RecyclerView.ViewHolder pressedItem;
    Action1<RecyclerView.ViewHolder> longPressAction;
    Action1<RecyclerView.ViewHolder> tapAction;

    public RecyclerViewTouchHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Climbs the parent chain from the given view and returns the first RecyclerView ancestor. It
     * returns null when a parent is neither a RecyclerView nor a ViewGroup, as at the top of the
     * view hierarchy.
     */
    public RecyclerView findRecyclerView(View view) {
        if (view == null) return null;

        ViewParent parent = view.getParent();
        if (parent instanceof RecyclerView) {
            return (RecyclerView) parent;

        } else if (parent instanceof ViewGroup) {
            return findRecyclerView((ViewGroup) parent);
        }

        return null;
    }

    /**
     * Built once on first use, with the context the weak reference still holds at that moment;
     * long-press detection is switched on explicitly.
     */
    public GestureDetector getGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(contextRef.get(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    if (viewRef != null && viewRef.get() != null) {
                        // Haptic feedback is given on every long press over the attached view,
                        // even when no item is pressed or no long-press action is set.
                        viewRef.get().performHapticFeedback(0);
                        if (pressedItem != null && longPressAction != null) {
                            longPressTriggered = true;
                            longPressAction.call(pressedItem);
                        }
                    }
                }

                // Fires on the release of a short tap; the returned value is not used by the touch
                // listener, which ignores the detector's result.
                @Override public boolean onSingleTapUp(MotionEvent event) {
                    if (pressedItem != null && tapAction != null) {
                        tapAction.call(pressedItem);
                    }
                    return super.onSingleTapUp(event);
                }
            });
            gestureDetector.setIsLongpressEnabled(true);
        }
        return gestureDetector;
    }

    public RecyclerViewTouchHandler setFindRecyclerFromParent(boolean fromParent) {
        findRecyclerFromParent = fromParent;
        return this;
    }

    public void attachTo(final RecyclerView recyclerView) {
        if (touchListener == null) {
            touchListener = new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                    RecyclerView.ViewHolder current = null;

                    int action = event.getActionMasked();
                    float pointerX = event.getX(0);
                    float pointerY = event.getY(0);

                    // 如果需要寻找recyclerView要先findRecyclerView
                    if (findRecyclerFromParent && action == MotionEvent.ACTION_DOWN) {
                        // In parent mode, on ACTION_DOWN the pressed item is the view holder of
                        // the outer RecyclerView that contains this one, as when a list sits
                        // inside another list's row. Every other event uses the child under the
                        // first pointer.
                        RecyclerView recyclerView = findRecyclerView(rv);
                        if (recyclerView != null) {
                            current = recyclerView.findContainingViewHolder(rv);
                        }
                    } else {
                        // Only the first pointer's coordinates are used, so extra fingers do not
                        // change which item is chosen.
                        View v = rv.findChildViewUnder(pointerX, pointerY);
                        if (v != null) {
                            current = rv.getChildViewHolder(v);
                        }
                    }

                    if (current != null || action == MotionEvent.ACTION_DOWN) {
                        pressedItem = current;
                    }

                    // pressedItem is updated before the detector sees the event, so a tap callback
                    // run during ACTION_UP gets the item resolved for that release.
                    getGestureDetector().onTouchEvent(event);

                    // getAction equals the masked action for DOWN, UP and CANCEL, because these
                    // carry no pointer index.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Reset when a touch starts
                            longPressTriggered = false;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            // Consume the release that ends a long press
                            if (longPressTriggered) return true;

                            break;
                    }
                    return super.onInterceptTouchEvent(rv, event);
                }
            };
        }
        // Replaces any previously attached view, so haptic feedback and long-press handling follow
        // the most recent RecyclerView.
        this.viewRef = new WeakReference<>((View) recyclerView);
        this.viewRef.get().setHapticFeedbackEnabled(true);

        // Removing first keeps the listener registered only once, even when the same RecyclerView
        // is attached repeatedly.
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * A null action disables the long-press callback, but the haptic feedback still happens.
     */
    public void setLongPressAction(Action1<RecyclerView.ViewHolder> longPressAction) {
        this.longPressAction = longPressAction;
    }

    /**
     * A null action makes taps do nothing.
     */
    public void setTapAction(Action1<RecyclerView.ViewHolder> tapAction) {
        this.tapAction = tapAction;
    }
}
