/*
 * Surface callback that only logs each surface lifecycle event at error level under the tag
 * SimpleCallback, with the holder and, for changes, the format and size; it does nothing else with
 * the surface.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.connection;

import android.util.Log;
import android.view.SurfaceHolder;

public class LoggingSurfaceCallback implements SurfaceHolder.Callback {

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("SimpleCallback", "surfaceChanged holder = [" + holder + "], format = [" + format + "], width = [" + width + "], height = [" + height + "]");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("SimpleCallback", "surfaceCreated: " + holder.toString());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("SimpleCallback", "surfaceDestroyed holder = [" + holder + "]");
    }
}
