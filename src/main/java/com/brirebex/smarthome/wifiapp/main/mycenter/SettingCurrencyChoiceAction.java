/*
 * Two-argument callback for row binding: it casts the view holder and the Integer and calls
 * bindItem on the activity it was created with.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class SettingCurrencyChoiceAction implements Action2 {
    private final SettingCurrencyActivity activity;

    private SettingCurrencyChoiceAction(SettingCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(java.lang.Object viewHolder, java.lang.Object integer) {
        // The casts are unchecked at compile time because Action2 is used raw.
        activity.bindItem((ViewHolder) viewHolder, (java.lang.Integer) integer);
    }

    public static Action2 create(SettingCurrencyActivity activity) {
        return new SettingCurrencyChoiceAction(activity);
    }
}
