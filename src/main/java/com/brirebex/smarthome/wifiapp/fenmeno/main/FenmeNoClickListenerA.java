/*
 * A view click listener bound through create to one activity; each click passes the clicked view
 * to that activity's startCall method.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.view.View;


final class FenmeNoClickListenerA implements View.OnClickListener {
    private final FenmeNoDeviceActivity activity;

    private FenmeNoClickListenerA(FenmeNoDeviceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FenmeNoDeviceActivity activity) {
        return new FenmeNoClickListenerA(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.startCall(view);
    }
}
