/*
 * Logs an error from the bind stream under the "bind" tag, with the argument cast to Throwable,
 * and then closes the bind task's channel and selector.
 */
package com.brirebex.smarthome.device.smartconfig;

import android.util.Log;

import rx.functions.Action1;

final class BindErrorAction implements Action1 {
    private final WifiDeviceControl.BindTask bindTask;

    private BindErrorAction(WifiDeviceControl.BindTask bindTask) {
        this.bindTask = bindTask;
    }

    public static Action1 of(WifiDeviceControl.BindTask bindTask) {
        return new BindErrorAction(bindTask);
    }

    @Override
    public void call(Object o) {
        Log.e("bind", "", (Throwable)o);
        bindTask.close();
    }
}
