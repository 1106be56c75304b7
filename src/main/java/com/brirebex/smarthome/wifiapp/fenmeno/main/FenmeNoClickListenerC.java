/*
 * A view click listener bound through create to one activity; each click hands the clicked view to
 * that activity's onRingClick method.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.view.View;


final class FenmeNoClickListenerC implements View.OnClickListener {
    private final FenmeNoDeviceActivity activity;

    private FenmeNoClickListenerC(FenmeNoDeviceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FenmeNoDeviceActivity activity) {
        return new FenmeNoClickListenerC(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onRingClick(view);
    }
}
