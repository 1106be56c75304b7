/*
 * Moves a floating window-manager view by touch: a press held at least 500 ms with one finger
 * becomes a drag, while moves within 250 ms of the press only mark a tap. onTouch keeps
 * per-gesture state in fields (press point, press time, velocity tracker, long-press task), and a
 * Timer runs that task 500 ms after the press to vibrate unless a release cancelled it first.
 * Every hold move calls onLongPress, which schedules a HoldAction 200 ms later; HoldAction calls
 * updatePosition to move the window. Release or cancel recycles the tracker, clears the drag and
 * asks AlertWindow's handler for message 1 after 2 seconds.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action0;

/**
 * 自定义浮动视图触摸监听
 */
public class FloatViewTouchListener implements View.OnTouchListener {

    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Finger x inside the view at the press, captured again when a hold starts; subtracting it
     * from rawX keeps the grabbed point under the finger.
     */
    private float downX;

    private float downY;

    /**
     * Latest screen coordinates, refreshed on each event that passes the enabled check;
     * updatePosition uses whatever values are current when it finally runs.
     */
    private float rawX;
    private float rawY;

    private int maxFlingVelocity;
    private int minFlingVelocity;

    /**
     * Time of the last press or release; MOVE measures from it, so 180 ms counts as a tap and 500
     * ms or more counts as a hold.
     */
    private long downTime;

    private boolean enabled = true;

    private boolean locked;
    /**
     * 是否正在拖动
     */
    private boolean dragging = false;
    /**
     * 是否点击
     */
    private boolean clicked = false;

    private boolean idle = true;

    /**
     * True from the first hold move until release; it limits re-capturing downX/downY to that
     * first move and stops the release from cancelling the task.
     */
    private boolean longPressed = false;

    private VelocityTracker velocityTracker;
    /**
     * One Timer per listener; once lock cancels it the timer cannot schedule again, which is why a
     * press only schedules while unlocked.
     */
    private Timer timer;
    private TimerTask longPressTask;

    public FloatViewTouchListener(View view, WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.timer = new Timer();

        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    private void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {5, 10, 10, 15};   // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);
    }

    public void lock() {
        this.locked = true;
        timer.cancel();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDragging() {
        return dragging;
    }

    private boolean isFlinging() {
        VelocityTracker velocityTracker = this.velocityTracker;
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float xVel = Math.abs(velocityTracker.getXVelocity());
        float yVel = Math.abs(velocityTracker.getYVelocity());
        final DisplayMetrics dm = BaseContext.getDisplayMetrics2();
        // Either axis is enough; for example, a minimum of 50 at density 2 needs more than 100
        // px/s.
        return xVel > minFlingVelocity * dm.density || yVel > minFlingVelocity * dm.density;
    }


    void updatePosition() {
        if (locked || !isDragging()) return;
        // Example: rawX 300 with downX 40 puts the window at x = 260, so the point first touched
        // stays under the finger.
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(view, layoutParams);
    }

    private void scheduleHide() {
        Handler handler = AlertWindow.getInstance().getHandler();
        // Removing any pending message 1 first means only the latest release counts, so quick
        // repeated taps push the message back instead of queuing several.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (!enabled) return true;

        rawX = event.getRawX();
        rawY = event.getRawY();

        if (view == null || layoutParams == null || windowManager == null) return false;
        // Every path past the null check returns true; consuming DOWN keeps the rest of the
        // gesture coming to this listener.
        boolean handler = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker is used per gesture and recycled on UP/CANCEL. A MOVE without a
                // preceding DOWN finds it null and is not tracked.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);

                downX = event.getX(0);
                downY = event.getY(0);

                downTime = event.getEventTime();
                dragging = false;
                clicked = false;
                idle = false;

                // When it runs, the task vibrates from the Timer's background thread; a release
                // before 500 ms cancels it first.
                longPressTask = new TimerTask() {

                    @Override
                    public void run() {
                        boolean cancel = cancel();
                        if (cancel) { //cancel成功就把timertask从timer中移除
                            timer.purge();
                        } else {
                            vibrate2(v.getContext());
                        }
                    }
                };
//                开启长按检测任务
                if (!locked) {
                    // Skipped when locked, because scheduling on a cancelled Timer throws
                    // IllegalStateException.
                    timer.schedule(longPressTask, 500);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                if (clicked) {
                    onTapEnd();
                }
                if (!longPressed && longPressTask != null) {
                    longPressTask.cancel();
                }

                scheduleHide();

                // Clearing dragging makes any HoldAction still inside its 200 ms delay do nothing.
                downX = downY = 0f;
                downTime = event.getEventTime();
                dragging = false;
                longPressed = false;
                idle = true;

                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                long eventTime = event.getEventTime();
                long elapsedTime = eventTime - downTime;

                boolean tap = elapsedTime <= 250;
                if (tap) {
                    clicked = true;
                    dragging = false;
                }

                if (velocityTracker != null) {
                    isFlinging();
                }

                boolean holding = elapsedTime >= 500 && event.getPointerCount() == 1;
                if (holding) {
                    if (!longPressed) {
                        longPressed = true;
                        // Re-anchors to where the finger sits in the view now, so the first update
                        // does not jump by the distance moved before the hold.
                        downX = event.getX(0);
                        downY = event.getY(0);
                    }
                    // Each hold move schedules another update, so the window trails the finger by
                    // about 200 ms.
                    onLongPress();
                    dragging = true;
                    clicked = false;
                }
                break;
        }

        return handler;
    }

    private void onTapEnd() {
    }

    private void onLongPress() {
        if (view == null || layoutParams == null) return;
        Action0 holdAction = HoldAction.of(FloatViewTouchListener.this);
        RxHelper.scheduleDelayed(200, holdAction);
    }
}
