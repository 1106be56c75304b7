package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Reports success or failure of getting and of setting a present point.
 */
public interface SetPresentPointResutLstener {
    void onGetPresentPoint(boolean result);

    void onSetPresentPoint(boolean result);
}
