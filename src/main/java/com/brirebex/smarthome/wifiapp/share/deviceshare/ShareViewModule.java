/*
 * Keeps the ShareDeviceView given at construction and returns it from provideView.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

/**
 * view module
 */
public class ShareViewModule {

    private final ShareDeviceView view;

    public ShareViewModule(ShareDeviceView view) {
        this.view = view;
    }

    ShareDeviceView provideView() {
        return view;
    }
}
