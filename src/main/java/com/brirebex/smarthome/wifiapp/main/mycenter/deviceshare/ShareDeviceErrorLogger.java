/*
 * Shared, stateless Rx error callback that prints the stack trace of each throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class ShareDeviceErrorLogger implements Action1 {
    private static final ShareDeviceErrorLogger INSTANCE = new ShareDeviceErrorLogger();

    private ShareDeviceErrorLogger() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    /**
     * The argument must be a Throwable; the trace goes to standard error and nothing is rethrown.
     */
    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

}
