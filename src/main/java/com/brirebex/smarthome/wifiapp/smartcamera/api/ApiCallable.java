package com.brirebex.smarthome.wifiapp.smartcamera.api;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Defers OblatixApiClient.requestJson for one serial and parameter map until call() runs, so the
 * request happens on whichever thread invokes it.
 */
final class ApiCallable implements Callable {
    private final OblatixApiClient target;
    private final Map params;
    private final String serial;

    private ApiCallable(OblatixApiClient client, String serial, Map params) {
        this.target = client;
        this.serial = serial;
        this.params = params;
    }

    public static Callable create(OblatixApiClient client, String serial, Map params) {
        return new ApiCallable(client, serial, params);
    }

    @Override
    public Object call() throws Exception {
        return this.target.requestJson(this.serial, this.params);
    }
}
