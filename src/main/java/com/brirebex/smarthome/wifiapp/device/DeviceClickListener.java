/*
 * Click listener that holds a power flag and a device-type number, both fixed when it is created.
 * On each click it passes them, together with the clicked view, to
 * DeviceActivity.onStateDialogAction. create builds one listener for each flag and type pair.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

final class DeviceClickListener implements View.OnClickListener {
    private final DeviceActivity activity;
    private final boolean power;
    private final int deviceType;

    private DeviceClickListener(DeviceActivity activity, boolean power, int deviceType) {
        this.activity = activity;
        this.power = power;
        this.deviceType = deviceType;
    }

    public static View.OnClickListener create(DeviceActivity activity, boolean power, int deviceType) {
        return new DeviceClickListener(activity, power, deviceType);
    }

    @Override
    public void onClick(View view) {
        this.activity.onStateDialogAction(this.power, this.deviceType, view);
    }
}
