/*
 * `Action1` for errors that carries a `DeviceCacheManager`, an Android `Context`, a name and a
 * callback. On each `Throwable`, it delegates to `manager.handleNoPermissionError` with all of
 * these plus the error, so the handling logic stays in the manager.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.content.Context;

import rx.functions.Action1;

/**
 * Action1<Throwable>
 */
final class ErrorHandler implements Action1 {

    private final DeviceCacheManager manager;
    /**
     * Held as a strong reference, so the `Context` stays reachable for as long as this handler is.
     */
    private final Context context;
    private final String name;
    private final Action1 callback;

    private ErrorHandler(DeviceCacheManager manager,
                         Context context,
                         String name,
                         Action1 callback) {
        this.manager = manager;
        this.context = context;
        this.name = name;
        this.callback = callback;
    }

    /**
     * No argument is validated; `null` values are passed straight through to the manager on each
     * error.
     */
    public static Action1 of(DeviceCacheManager manager,
                             Context context,
                             String name,
                             Action1 callback) {
        return new ErrorHandler(manager, context, name, callback);
    }

    @Override
    public void call(Object o) {
        // Argument order is `context`, `name`, `callback`, then the cast error.
        manager.handleNoPermissionError(context, name, callback, (Throwable) o);
    }
}
