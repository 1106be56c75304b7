/*
 * Moves a window added through WindowManager by dragging after a long press. ACTION_DOWN records
 * the finger's offset inside the view and schedules a short vibration 500 ms later on a Timer.
 * After 500 ms, ACTION_MOVE events set LayoutParams x and y to the raw screen position minus that
 * offset. ACTION_UP or ACTION_CANCEL resets the gesture state and posts message 1 to the
 * VideoAlertManager handler with a 2 second delay. setCanTouch can make every touch be swallowed,
 * and shouldDestroy stops the timer and any pending moves.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.alertwindow.VideoAlertManager;

import java.util.Timer;
import java.util.TimerTask;

import app.doorlock.RxUtils;

/**
 * 悬浮窗口的触摸处理：长按后拖动窗口
 */
public class AlertTouchListener implements View.OnTouchListener {

    private View mView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private float mTouchStartX;
    private float mTouchStartY;
    /**
     * Latest raw screen coordinates, written on every event and read later by the runnable in
     * updateViewLayout.
     */
    private float x;
    private float y;
    /**
     * When false, onTouch consumes every event without acting on it.
     */
    private boolean isCanTouch = true;
    private boolean mDraging = false;
    private boolean clicking = false;
    private boolean isTouchCancel = true;
    /**
     * Makes the drag anchor be taken only once per gesture, at the first long-press move. It is
     * reset on release.
     */
    private boolean firstLongPressRecord = false;
    private boolean destoryStatus;
    /**
     * Moves within 250 ms of the down event mark the gesture as a tap.
     */
    private static final int HOVER_TAP_TIMEOUT = 250;
    private static final int DEFAULT_LONG_PRESS_TIMEOUT = 500;
    private long downTime;
    private VelocityTracker mVelocityTracker;
    private int minFlingVelocity;
    private int flingVelocity;
    /**
     * One Timer for the listener's whole life. After shouldDestroy cancels it, schedule would
     * throw IllegalStateException, which is why ACTION_DOWN checks destoryStatus first.
     */
    private Timer mTimer;
    private TimerTask timerTask;

    public AlertTouchListener(View view, WindowManager manager,
                              WindowManager.LayoutParams layoutParams) {
        mView = view;
        mWindowManager = manager;
        mLayoutParams = layoutParams;
        mTimer = new Timer();
        ViewConfiguration vc = ViewConfiguration.get(AppApplication.getInstance());
        flingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    private void doVibrateAction(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        // Alternating off and on durations in milliseconds; a repeat index of -1 plays the pattern
        // once.
        long[] pattern = {5, 10, 10, 15};// 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);
    }

    private void cancelChangeUiAction() {
        Handler handler = VideoAlertManager.getInstance().getHandler();
        handler.removeMessages(1);
    }

    private void changeUiAction() {
        Handler handler = VideoAlertManager.getInstance().getHandler();
        // Removing the pending message before re-sending restarts the 2 second countdown on each
        // release, so messages do not pile up.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isCanTouch) {
            return true;
        }
        x = event.getRawX();
        y = event.getRawY();
        // Without a view, params and window manager the event is not consumed and returns false.
        if (mView != null && mLayoutParams != null && mWindowManager != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(event);
                    // Offset of the finger inside the view. Subtracting it from the raw position
                    // keeps the window from jumping its corner to the finger.
                    mTouchStartX = event.getX(0);
                    mTouchStartY = event.getY(0);
                    downTime = event.getEventTime();
                    mDraging = false;
                    clicking = false;
                    isTouchCancel = false;
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (cancel()) {
                                mTimer.purge();
                                return;
                            }
                            doVibrateAction(v.getContext());
                        }
                    };
                    if (!destoryStatus) {
                        // Vibration fires only if the press lasts 500 ms and is not cancelled on
                        // release first.
                        mTimer.schedule(timerTask, DEFAULT_LONG_PRESS_TIMEOUT);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (null != mVelocityTracker) {
                        mVelocityTracker.addMovement(event);
                    }
                    long timeELapse = event.getEventTime() - downTime;
                    if (timeELapse <= HOVER_TAP_TIMEOUT) { //small then tap time out, switch status
                        clicking = true; //is clicking
                        mDraging = false;
                    }
                    if (null != mVelocityTracker) {
                        isFling();
                    }
                    boolean longPressing = timeELapse >= DEFAULT_LONG_PRESS_TIMEOUT && event.getPointerCount() == 1;
                    // One pointer held for at least 500 ms counts as a drag. For example, an
                    // anchor of (40, 30) with the finger at raw (500, 800) moves the window to x
                    // 460, y 770.
                    if (longPressing) { //long press with a single pointer
                        if (!firstLongPressRecord) {
                            // Re-anchors at the first long-press move rather than keeping the down
                            // offset, so the window follows from where the finger is now.
                            firstLongPressRecord = true;
                            mTouchStartX = event.getX(0);
                            mTouchStartY = event.getY(0);
                        }
                        updateViewLayout();
                        mDraging = true;
                        clicking = false;
                        break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (null != mVelocityTracker) {
                        mVelocityTracker.clear();
                        // The tracker is recycled and nulled on each release; ACTION_DOWN obtains
                        // a new one.
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    if (clicking) {
                        performTouchClick();
                    }
                    // Once a long press has been recorded the task is left alone; otherwise the
                    // pending vibration is cancelled.
                    if (!firstLongPressRecord && timerTask != null) {
                        timerTask.cancel();
                    }
                    changeUiAction();
                    // Resets the per-gesture state so the next ACTION_DOWN starts clean.
                    mTouchStartX = mTouchStartY = 0;
                    downTime = event.getEventTime();
                    mDraging = false;
                    firstLongPressRecord = false;
                    isTouchCancel = true;
                    break;
            }
            return true;
        }
        return false;
    }

    private void updateViewLayout() {
        if (mView == null || mLayoutParams == null) {
            return;
        }
        // The runnable checks destoryStatus and isDraging again when it runs, so a release or
        // destroy before then drops the move.
        RxUtils.runOnMainThread(200L, () -> {
            if (!destoryStatus && isDraging()) {
                mLayoutParams.x = (int) (x - mTouchStartX);
                mLayoutParams.y = (int) (y - mTouchStartY);
                mWindowManager.updateViewLayout(mView, mLayoutParams);
            }
        });
    }

    private boolean isFling() {
        // Velocity is computed in pixels per second, capped at the maximum fling velocity, and
        // compared with the minimum fling velocity scaled by screen density.
        mVelocityTracker.computeCurrentVelocity(1000, flingVelocity);
        float currentXVelocity = Math.abs(mVelocityTracker.getXVelocity());
        float currentYVelocity = Math.abs(mVelocityTracker.getYVelocity());
        float density = AppContext.getDisplayMetrics2().density;
        return currentXVelocity > minFlingVelocity * density || currentYVelocity > minFlingVelocity * density;
    }

    private void performTouchClick() {

    }

    public View getOwningView() {
        return mView;
    }

    public boolean isDraging() {
        return mDraging;
    }

    public void setCanTouch(boolean canTouch) {
        this.isCanTouch = canTouch;
    }

    public void shouldDestroy() {
        // Irreversible: it cancels the Timer with any scheduled vibration, stops new ones being
        // scheduled, and blocks queued layout moves.
        this.destoryStatus = true;
        mTimer.cancel();
    }
}
