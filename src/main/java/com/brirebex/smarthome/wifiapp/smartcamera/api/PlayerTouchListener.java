/*
 * Decides which touch gestures over an EZPlayer view are allowed, and turns pinch zoom either into
 * zoom-state tracking or into a digital display-region crop. A PlayerProvider supplies the player,
 * the device info and the channel. withProvider reads the player and device info once and caches
 * them, while currentStatus reads the channel again on each call. Drag and zoom are allowed only
 * while that channel value is 3. onZoom disables controlCallback when one is set, and onEnd
 * enables it again.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.view.MotionEvent;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FloatViewTouchListener;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import rx.functions.Func0;

public class PlayerTouchListener extends CustomTouchListener {

    interface PlayerProvider{
        EZPlayer getPlayer();
        EZDeviceInfo getDeviceInfo();
        int getChannel();
    }

    private PlayerProvider provider;

    private EZPlayer player;
    private EZDeviceInfo deviceInfo;

    private FloatViewTouchListener controlCallback;
    /**
     * Scale of the display region applied last; 1.0 means no crop, so a first call at 1.0 does
     * nothing.
     */
    private float displayScale = 1.0f;
    /**
     * Scale at which the current zoom began, or 0 while no zoom is in progress.
     */
    private float zoomStart = 0.0f;

    private PlayerTouchListener() {
    }

    /**
     * Returns 0 when there is no provider, which makes canDrag and canZoom refuse every gesture.
     */
    private int currentStatus(){
        if (provider!= null)
            return provider.getChannel();
        return 0;
    }

    public void onDragStep(int direction, float progress, float absoluteProgressX) {
    }

    public void setPtzActive(boolean on) {
    }

    /**
     * Zoom-in and zoom-out split at 1.01: start and end are 1 above it and 0 otherwise. If the new
     * scale lies on the other side of the threshold from zoomStart, the zoom ends and restarts at
     * the new scale. For example, zoomStart 1.5 and scale 0.9 give 1 and 0, so zoomStart becomes 0
     * and then 0.9. Staying on one side, as with 1.2 then 1.5, keeps zoomStart at 1.2.
     */
    private void updateZoom(float scale) {
        if (player == null) return;
        float start = zoomStart > 1.01 ? 1 : 0, end = scale > 1.01 ? 1 : 0;
        if (zoomStart != 0 && start != end) {
            LogUtil.debugLog("YsPlayerTouchListener", "startZoom stop:" + zoomStart);
            zoomStart = 0.0f;
        }
        if (scale != 0 && zoomStart == 0) {
            zoomStart = scale;
            LogUtil.debugLog("YsPlayerTouchListener", "startZoom start:" + zoomStart);
        }
    }

    /**
     * Scale 1.0 clears the crop once and then skips repeats. Any other scale re-applies the crop
     * on every call, so new rectangles take effect at an unchanged scale. displayScale is updated
     * even when the player is null or setDisplayRegion throws.
     */
    private void applyDisplayRegion(float scale, CustomRect oRect, CustomRect rect) {
        if (scale == 1.0f) {
            if (displayScale == scale) return;
            try {
                if (player != null) player.setDisplayRegion(false, null, null);
            } catch (BaseException e) { e.printStackTrace(); }
        } else {
            if (displayScale == scale) {
                try {
                    if (player != null) player.setDisplayRegion(true, oRect, rect);
                } catch (BaseException e) { e.printStackTrace(); }
                return;
            }
            try {
                if (player != null) player.setDisplayRegion(true, oRect, rect);
            } catch (BaseException e) { e.printStackTrace(); }
        }
        this.displayScale = scale;
    }

    private void stopZoom() {
        if (player != null && zoomStart != 0) {
            LogUtil.debugLog("YsPlayerTouchListener", "stopZoom stop:" + zoomStart);
            zoomStart = 0.0f;
        }
    }

    /**
     * Calls the supplier once. With a null provider, player and deviceInfo keep their values,
     * which are null on a new instance, so dragging and zooming stay refused.
     */
    public PlayerTouchListener withProvider(Func0<PlayerProvider> supplier){
        provider = supplier.call();
        if (provider!=null){
            player = provider.getPlayer();
            deviceInfo = provider.getDeviceInfo();
        }
        return this;
    }

    @Override
    public boolean canDrag(int direction) {
        if (currentStatus() != 3 || player == null || deviceInfo == null) return false;
        if (0 == direction || 1 == direction) {
            return deviceInfo.isSupportPTZ();
        } else if (2 == direction || 3 == direction) {
            return deviceInfo.isSupportPTZ();
        }
        return false;
    }

    @Override
    public boolean canZoom(float scale) {
        return currentStatus() == 3;
    }

    @Override
    public void onSingleClick() {
    }

    @Override
    public void onDoubleClick(MotionEvent e) {
    }

    @Override
    public void onDrag(int direction, float progress, float absoluteProgressX) {
        LogUtil.debugLog("YsPlayerTouchListener", "onDrag:" + direction);
        if (player == null) return;
        onDragStep(direction, progress, absoluteProgressX);
    }

    @Override
    public void onZoom(float scale) {
        LogUtil.debugLog("YsPlayerTouchListener", "onZoom:" + scale);
        if (player != null && deviceInfo != null && deviceInfo.isSupportZoom()) {
            updateZoom(scale);
        }
        if (controlCallback != null) controlCallback.setEnabled(false);
    }

    @Override
    public void onZoomChange(float scale, CustomRect oRect, CustomRect rect) {
        LogUtil.debugLog("YsPlayerTouchListener", "onZoomChange:" + scale);
        // The crop runs only when the channel is 3 and the player or device info is missing or the
        // info reports no zoom support. Scales between 1.0 and 1.1 are raised to 1.1, so 1.05
        // crops at 1.1, while exactly 1.0 clears the crop.
        if ((player == null || deviceInfo == null || !deviceInfo.isSupportZoom()) && currentStatus() == 3) {
            applyDisplayRegion(scale > 1.0F && scale < 1.1F ? 1.1F : scale, oRect, rect);
        }
    }

    @Override
    public void onEnd(int direction) {
        LogUtil.debugLog("YsPlayerTouchListener", "onEnd:" + direction);
        if (player != null) {
            setPtzActive(false);
        }
        if (player != null && deviceInfo != null && deviceInfo.isSupportZoom()) {
            stopZoom();
        }
        if (controlCallback != null) controlCallback.setEnabled(true);
    }

    public static class Builder {
        Func0<EZPlayer> playerSupplier;
        Func0<EZDeviceInfo> deviceInfoSupplier;
        Func0<Integer> channelSupplier;

        public Builder setPlayerSupplier(Func0<EZPlayer> playerSupplier) {
            this.playerSupplier = playerSupplier;
            return this;
        }

        public Builder setDeviceInfoSupplier(Func0<EZDeviceInfo> deviceInfoSupplier) {
            this.deviceInfoSupplier = deviceInfoSupplier;
            return this;
        }

        public Builder setChannelSupplier(Func0<Integer> channelSupplier) {
            this.channelSupplier = channelSupplier;
            return this;
        }

        public PlayerTouchListener build(){
            return new PlayerTouchListener().withProvider(BuilderSupplier.create(this));
        }

        /**
         * Each getter calls its supplier on every use. getChannel unboxes the Integer, so a null
         * result throws NullPointerException.
         */
        PlayerProvider createProvider() {
            return new PlayerProvider() {
                @Override
                public EZPlayer getPlayer() {
                    return playerSupplier.call();
                }

                @Override
                public EZDeviceInfo getDeviceInfo() {
                    return deviceInfoSupplier.call();
                }

                @Override
                public int getChannel() {
                    return channelSupplier.call();
                }
            };
        }
    }
}
