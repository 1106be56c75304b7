package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.ModeListener;

/**
 * The preview's preset listener, as DelegatingAction0 calls it back.
 */
abstract class PlayAction implements ModeListener {

    abstract void onPresetAdded();
}
