/*
 * Handler callback that hands each message to SmartConfigActivity.handleProgressMessage and
 * returns its result. Since that result is always false, the Handler's own handleMessage runs
 * afterwards.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.addcamera;

import android.os.Handler;
import android.os.Message;


final class SmartConfigMessageCallback implements Handler.Callback {
    private final SmartConfigActivity activity;

    private SmartConfigMessageCallback(SmartConfigActivity activity) {
        this.activity = activity;
    }

    public static Handler.Callback create(SmartConfigActivity activity) {
        return new SmartConfigMessageCallback(activity);
    }

    @Override
    public boolean handleMessage(Message message) {
        return activity.handleProgressMessage(message);
    }
}
