/*
 * SurfaceHolder.Callback that only logs each surface lifecycle event at debug level under the
 * "SimpleCallback" tag, giving a base whose methods can be overridden one at a time.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.helper;

import android.view.SurfaceHolder;

import logging.Logger;

/**
 * simple callback for surface
 */

public class SimpleCallback implements SurfaceHolder.Callback {
    public static final String TAG = "SimpleCallback";


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.tag("SimpleCallback").debug("surfaceCreated: " + holder.toString());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Logs the new pixel format and size each time the surface changes.
        Logger.tag(TAG).debug("surfaceChanged holder = [" + holder + "], format = [" + format + "], width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.tag(TAG).debug("surfaceDestroyed holder = [" + holder + "]");
    }
}
