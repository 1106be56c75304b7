/*
 * Logs that a device bind stream has finished under the "bind" tag. It then closes the bind task's
 * UDP channel and selector, so the sockets are released once binding ends.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.util.Log;

import rx.functions.Action0;

final class BindCompleteAction implements Action0 {
    private final WifiDeviceControl.BindTask bindTask;

    private BindCompleteAction(WifiDeviceControl.BindTask bindTask) {
        this.bindTask = bindTask;
    }

    public static Action0 of(WifiDeviceControl.BindTask bindTask) {
        return new BindCompleteAction(bindTask);
    }

    @Override
    public void call() {
        Log.e("bind", "complete");
        bindTask.close();
    }
}
