package com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks;

/**
 * A camera's live-view session, as the screens and CameraCache hold it: CameraPlayController
 * (Ezviz) and IotcCameraConnAction (TUTK). Each implementation writes one name of each pair below;
 * the other name runs it. A screen's resume restarts the stream (startStream is the TUTK session's
 * release of it).
 */
public interface CameraController {

    void connect();

    void disconnectSafely();

    default void init() { connectCamera(); }

    default void connectCamera() { init(); }

    default void reconnect() { restartStream(); }

    default void restartStream() { reconnect(); }

    default void onResume() { restartStream(); }

    default void startStream() { onResume(); }

    default void onPause() { scheduleDisconnect(); }

    default void scheduleDisconnect() { onPause(); }

    default void onDestroy() { markReleased(); }

    default void markReleased() { onDestroy(); }

    default boolean isPlaying() { return isChannelConnected(); }

    default boolean isChannelConnected() { return isPlaying(); }
}
