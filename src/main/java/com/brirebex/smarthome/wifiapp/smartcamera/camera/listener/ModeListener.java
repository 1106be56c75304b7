/*
 * Callback pair delivering an enabled flag and a visibility flag.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

public interface ModeListener {
    void onEnabled(boolean enable);

    void onVisible(boolean v);
}
