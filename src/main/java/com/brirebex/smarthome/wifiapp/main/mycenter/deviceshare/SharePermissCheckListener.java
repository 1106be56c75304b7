/*
 * Checkbox listener for one row of the permission list. Each checked-state change goes to
 * AddSharePermissConfigActivity.onPermissionChecked along with that row's ViewHolder, so the
 * activity knows which row fired.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;


final class SharePermissCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddSharePermissConfigActivity activity;
    private final ViewHolder holder;

    private SharePermissCheckListener(AddSharePermissConfigActivity addSharePermissConfigActivity, ViewHolder viewHolder) {
        this.activity = addSharePermissConfigActivity;
        this.holder = viewHolder;
    }

    public static CompoundButton.OnCheckedChangeListener create(AddSharePermissConfigActivity addSharePermissConfigActivity, ViewHolder viewHolder) {
        return new SharePermissCheckListener(addSharePermissConfigActivity, viewHolder);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button and the new state are passed as received. The holder is the one given at
        // creation, not one looked up from the button.
        this.activity.onPermissionChecked(this.holder, compoundButton, isChecked);
    }
}
