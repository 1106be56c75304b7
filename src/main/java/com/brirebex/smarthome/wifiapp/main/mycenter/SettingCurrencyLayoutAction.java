/*
 * Four-argument callback that forwards a parent ViewGroup, a View and two Integers to the
 * activity's onItemClicked.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class SettingCurrencyLayoutAction implements Action4 {
    private final SettingCurrencyActivity activity;

    private SettingCurrencyLayoutAction(SettingCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(java.lang.Object viewGroup, java.lang.Object view, java.lang.Object integer, java.lang.Object integer2) {
        // Action4 is raw, so each argument is cast here: a null passes through, and a value of
        // another type throws ClassCastException.
        activity.onItemClicked((ViewGroup) viewGroup, (View) view, (java.lang.Integer) integer, (java.lang.Integer) integer2);
    }

    public static Action4 create(SettingCurrencyActivity activity) {
        return new SettingCurrencyLayoutAction(activity);
    }
}
