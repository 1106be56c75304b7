/*
 * Holds the screen view given at construction and hands it to the dependency graph as the
 * presenter's view.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

public class DeviceSharePresenterModule {

    private final DeviceShareContract.View view;

    public DeviceSharePresenterModule(DeviceShareContract.View view) {
        this.view = view;
    }

    DeviceShareContract.View provideView() {
        return view;
    }
}
