package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;

/**
 * The preview's video listener, as the Delegating* runnables and actions call it back.
 */
abstract class PlayRunnableHost extends StatusListener.Adapter {

    abstract void applyPlayMode(int status);

    abstract void applyPlayState(Integer state);

    abstract void applyPlaySize(int width, int height, int zoomWidth, int zoomHeight);
}
