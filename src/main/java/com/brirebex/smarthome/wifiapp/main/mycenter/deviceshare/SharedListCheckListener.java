/*
 * Checkbox listener tied to one shared device: each change of check state calls the activity's
 * onDeviceChecked with that device, the button and the new state.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;

final class SharedListCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final SharedOrUnSharedListActivity activity;
    /**
     * Fixed per listener, so each row needs its own listener, made through create for its device.
     */
    private final DeviceMyShareResponse.ShareDeviceInfo info;

    private SharedListCheckListener(SharedOrUnSharedListActivity activity, DeviceMyShareResponse.ShareDeviceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static CompoundButton.OnCheckedChangeListener create(SharedOrUnSharedListActivity activity,
            DeviceMyShareResponse.ShareDeviceInfo shareDeviceInfo) {
        return new SharedListCheckListener(activity, shareDeviceInfo);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Android also calls this when setChecked changes the state in code, not only when the
        // user taps.
        this.activity.onDeviceChecked(this.info, compoundButton, isChecked);
    }
}
