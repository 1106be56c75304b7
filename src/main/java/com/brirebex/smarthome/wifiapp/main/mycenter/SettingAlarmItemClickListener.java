/*
 * Dialog click listener that keeps an activity and the item labels given to create, and reports
 * every tap to the activity's onSoundChosen.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.DialogInterface;

final class SettingAlarmItemClickListener implements DialogInterface.OnClickListener {
    private final SettingAlarmActivity activity;

    private final String[] items;

    private SettingAlarmItemClickListener(SettingAlarmActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped position; it is passed along with the same array and dialog.
        activity.onSoundChosen(items, dialog, which);
    }

    public static DialogInterface.OnClickListener create(SettingAlarmActivity activity, String[] items) {
        return new SettingAlarmItemClickListener(activity, items);
    }
}
