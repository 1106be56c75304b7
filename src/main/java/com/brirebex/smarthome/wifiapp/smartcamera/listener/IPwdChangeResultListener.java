package com.brirebex.smarthome.wifiapp.smartcamera.listener;

/**
 * Receives a password change outcome as one boolean.
 */
public interface IPwdChangeResultListener {
    void changePwd(boolean result);
}
