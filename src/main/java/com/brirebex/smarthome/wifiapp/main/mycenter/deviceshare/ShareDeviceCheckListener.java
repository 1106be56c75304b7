/*
 * Checkbox listener for one device row. Each checked-state change is sent to
 * AddShareDeviceActivity.onDeviceChecked along with the DeviceUUIDInfo this listener was created
 * with, which tells the activity which device was toggled.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;


final class ShareDeviceCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddShareDeviceActivity activity;
    private final DeviceUUIDInfo info;

    private ShareDeviceCheckListener(AddShareDeviceActivity addShareDeviceActivity, DeviceUUIDInfo deviceUUIDInfo) {
        this.activity = addShareDeviceActivity;
        this.info = deviceUUIDInfo;
    }

    public static CompoundButton.OnCheckedChangeListener create(AddShareDeviceActivity addShareDeviceActivity, DeviceUUIDInfo deviceUUIDInfo) {
        return new ShareDeviceCheckListener(addShareDeviceActivity, deviceUUIDInfo);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The captured info is passed rather than looked up from the button. A view rebound to
        // another device therefore needs a fresh listener.
        this.activity.onDeviceChecked(this.info, compoundButton, isChecked);
    }
}
