/*
 * Handles touch on a camera player view and forwards every touch to an optional
 * AlertTouchListener. Dragging is allowed only for PTZ-capable devices, and zooming only while the
 * status supplier returns 3. For devices without zoom support, pinch changes the displayed region
 * through setDisplayRegion. The player and device info are captured once when the listener is
 * built, while the status is asked for live on every check.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.view.MotionEvent;
import android.view.View;

import com.brirebex.smarthome.wifiapp.smartcamera.listener.AlertTouchListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import rx.functions.Func0;

/**
 * 这个做封装，主要是方便功能
 * 触控,移动或者缩放，
 * 触摸事件同时传递给AlertTouchListener
 * <p>
 * 移动预览界面具体代码见：
 * {@link CustomTouchListener}
 */
public class YsPlayerTouchListener extends CustomTouchListener {

    public static final String TAG = "YsPlayerTouchListener";

    /**
     * Captured once in setGetInitPlayerInterAction; if the supplier later returns another player,
     * this listener does not see it.
     */
    private EZPlayer mEZPlayer;

    private AlertTouchListener alertTouchListenrer;

    private EZDeviceInfo mDeviceInfo;
    /**
     * Kept so getStatus can query the status each time instead of caching it.
     */
    private InitPlayerInter mInitPlayerInter;
    /**
     * The last scale passed to setDisplayRegion; 1.0 means the full, unzoomed picture.
     */
    private float mPlayScale = 1.0f;

    /**
     * 0 means no zoom gesture is being tracked.
     */
    private float mZoomScale = 0f;

    /**
     * Private, so instances come from Builder.build, which wires the suppliers in.
     */
    private YsPlayerTouchListener() {

    }

    /**
     * setPlayerGet and setDeviceInfoGet must be called before build, because build calls those two
     * suppliers at once. statusGet is only called later, whenever the status is checked.
     */
    public static class Builder {
        Func0<EZPlayer> playerGet;
        Func0<Integer> statusGet;
        Func0<EZDeviceInfo> deviceInfoGet;

        public YsPlayerTouchListener build() {
            // The Func0 is invoked inside setGetInitPlayerInterAction, so player and device info
            // are fixed at build time.
            return new YsPlayerTouchListener().setGetInitPlayerInterAction(() -> {
                return new InitPlayerInter() {

                    @Override
                    public EZPlayer get() {
                        return playerGet.call();
                    }

                    @Override
                    public int getStatus() {
                        return statusGet.call();
                    }

                    @Override
                    public EZDeviceInfo getDeviceInfo() {
                        return deviceInfoGet.call();
                    }

                };
            });
        }

        public Builder setPlayerGet(Func0<EZPlayer> playerGet) {
            this.playerGet = playerGet;
            return this;
        }

        public Builder setStatusGet(Func0<Integer> statusGet) {
            this.statusGet = statusGet;
            return this;
        }

        public Builder setDeviceInfoGet(Func0<EZDeviceInfo> deviceInfoGet) {
            this.deviceInfoGet = deviceInfoGet;
            return this;
        }
    }

    public YsPlayerTouchListener setGetInitPlayerInterAction(Func0<InitPlayerInter> w) {
        // A null action leaves the listener unchanged.
        if (w == null)
            return this;
        mInitPlayerInter = w.call();
        if (mInitPlayerInter != null) {
            mEZPlayer = mInitPlayerInter.get();
            mDeviceInfo = mInitPlayerInter.getDeviceInfo();
        }

        return this;
    }

    /**
     * A scale of 1 restores the full view only when the previous scale differed. Any other scale
     * always passes the rectangles again, since they change while the user pans at the same scale.
     */
    private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect curRect) {
        if (scale == 1) {
            if (mPlayScale == scale) {
                return;
            }
            try {
                if (mEZPlayer != null)
                    mEZPlayer.setDisplayRegion(false, null, null);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        } else {
            if (mPlayScale == scale) {
                try {
                    if (mEZPlayer != null)
                        mEZPlayer.setDisplayRegion(true, oRect, curRect);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                return;
            }
            try {
                if (mEZPlayer != null)
                    mEZPlayer.setDisplayRegion(true, oRect, curRect);
            } catch (BaseException e) {
                e.printStackTrace();
            }
        }

        mPlayScale = scale;
    }


    private void startZoom(float scale) {
        if (mEZPlayer == null) {
            return;
        }

        // Crossing the 1.01 threshold in either direction drops the tracked scale. For example,
        // 1.5 followed by 0.9 resets to 0, and 0.9 is then recorded as the new gesture.
        if (mZoomScale != 0) {
            if (((mZoomScale > 1.01) != (scale > 1.01))) {
                LogUtil.d(TAG, "startZoom stop:" + mZoomScale);
                mZoomScale = 0;
            }
        }

        if (scale != 0 && mZoomScale == 0) {
            mZoomScale = scale;
            LogUtil.d(TAG, "startZoom start:" + mZoomScale);
        }
    }

    private void stopZoom() {

        if (mEZPlayer == null) {
            return;
        }

        // Clears the tracked scale so the next onZoom starts a new gesture.
        if (mZoomScale != 0) {
            LogUtil.d(TAG, "stopZoom stop:" + mZoomScale);
            mZoomScale = 0;
        }
    }

    /**
     * 将触摸事件同时传递给alertTouchListenrer
     */
    @Override
    public void touch(View view, MotionEvent event) {
        // The default handling runs first; the event is then given to the alert listener with that
        // listener's own view, not the view touched here.
        super.touch(view, event);
        if (alertTouchListenrer != null) {
            alertTouchListenrer.onTouch(alertTouchListenrer.getOwningView(), event);
        }
    }

    @Override
    public void onSingleClick() {

    }

    @Override
    public void onDoubleClick(View v, MotionEvent e) {

    }

    @Override
    public boolean canDrag(int direction) {
        // Any status other than 3 blocks dragging. Directions 0 to 3 need PTZ support, and every
        // other direction is refused.
        if (getStatus() != 3) {
            return false;
        }

        if (mEZPlayer == null ||
                mDeviceInfo == null) {
            return false;
        }
        if (direction == 0
                || direction == 1) {
            if (mDeviceInfo.isSupportPTZ()) {
                return true;
            }
        } else if (2 == direction
                || 3 == direction) {
            if (mDeviceInfo.isSupportPTZ()) {
                return true;
            }
        }
        return false;
    }

    public void stopDrag(boolean isStop) {

    }

    public void startDrag(int direction, float pressedX, float pressedY) {
    }

    /**
     * surfaceview的处理
     */
    @Override
    public void onDrag(int direction, float eventX, float eventY) {
        LogUtil.d(TAG, "onDrag:" + direction);
        if (mEZPlayer == null) {
            return;
        }
        // startDrag is currently empty, so this only logs.
        startDrag(direction, eventX, eventY);
    }

    @Override
    public void onZoom(float scale) {
        LogUtil.d(TAG, "onZoom:" + scale);
        if (mEZPlayer != null && mDeviceInfo != null
                && mDeviceInfo.isSupportZoom()) {
            startZoom(scale);
        }

        // 缩放时禁止alertTouchListenrer响应触摸
        if (alertTouchListenrer != null) {
            // The alert listener stays blocked until onEnd re-enables it.
            alertTouchListenrer.setCanTouch(false);
        }
    }

    @Override
    public void onZoomChange(float scale, CustomRect oRect,
                             CustomRect curRect) {
        LogUtil.d(TAG, "onZoomChange:" + scale);
        // Devices with zoom support get nothing here; only others get the display-region zoom, and
        // only while the status is 3.
        if (mEZPlayer != null && mDeviceInfo != null
                && mDeviceInfo.isSupportZoom()) {

        } else {
            if (getStatus() == 3) {

                // Scales just above 1 are raised to 1.1, so 1.05 becomes 1.1 and is not passed
                // through as a near-full view.
                if (scale > 1.0f && scale < 1.1f) {
                    scale = 1.1f;
                }
                setPlayScaleUI(scale, oRect, curRect);

            }
        }
    }

    @Override
    public void onEnd(int direction) {
        LogUtil.d(TAG, "onEnd:" + direction);

        if (mEZPlayer != null) {
            stopDrag(false);
        }

        if (mEZPlayer != null && mDeviceInfo != null && mDeviceInfo.isSupportZoom()) {
            stopZoom();
        }

        if (alertTouchListenrer != null) {
            // Re-enables the touches that onZoom blocked.
            alertTouchListenrer.setCanTouch(true);
        }

    }

    @Override
    public boolean canZoom(float scale) {
        if (getStatus() == 3) {
            return true;
        }
        return false;
    }

    private int getStatus() {
        if (mInitPlayerInter != null) {
            return mInitPlayerInter.getStatus();
        }
        // Returns 0 when no supplier is set, which fails every status == 3 check.
        return 0;
    }

    public float getmPlayScale() {
        return mPlayScale;
    }

    public float getmZoomScale() {
        return mZoomScale;
    }

    public void setAlertTouchListenrer(AlertTouchListener alertTouchListenrer) {
        this.alertTouchListenrer = alertTouchListenrer;
    }

    /**
     * Implemented by Builder.build from the three Func0 suppliers.
     */
    interface InitPlayerInter {
        int getStatus();

        EZPlayer get();

        EZDeviceInfo getDeviceInfo();
    }
}
