/*
 * Single-method callback that receives one boolean when a change is reported.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

public interface OnChangedListener {
    void onChanged(boolean flag);
}
