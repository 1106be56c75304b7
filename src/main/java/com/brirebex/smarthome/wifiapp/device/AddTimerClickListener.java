/*
 * Forwards clicks on the add button to onAddClick, which opens the timer editor in add mode.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

final class AddTimerClickListener implements View.OnClickListener {
    private final AbstractDeviceTimerFragment owner;

    private AddTimerClickListener(AbstractDeviceTimerFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(AbstractDeviceTimerFragment owner) {
        return new AddTimerClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.onAddClick(v);
    }
}
