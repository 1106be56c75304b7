/*
 * Checkbox listener that forwards each checked-state change to AddRepeatWeekActivity.onDayChecked.
 * It adds the ViewHolder it was created with, so the activity can tell which row fired.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.widget.CompoundButton;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;


final class RepeatWeekCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final AddRepeatWeekActivity activity;
    private final ViewHolder holder;

    private RepeatWeekCheckListener(AddRepeatWeekActivity addRepeatWeekActivity, ViewHolder viewHolder) {
        this.activity = addRepeatWeekActivity;
        this.holder = viewHolder;
    }

    /**
     * Returned as the plain listener interface. The constructor is private, so this is the only
     * way to build one.
     */
    public static CompoundButton.OnCheckedChangeListener create(AddRepeatWeekActivity addRepeatWeekActivity, ViewHolder viewHolder) {
        return new RepeatWeekCheckListener(addRepeatWeekActivity, viewHolder);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.onDayChecked(this.holder, compoundButton, isChecked);
    }
}
