/*
 * A view click listener bound through create to one activity; each click hands the clicked view to
 * that activity's onCaptureClick method.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.main;

import android.view.View;


final class FenmeNoClickListenerB implements View.OnClickListener {
    private final FenmeNoDeviceActivity activity;

    private FenmeNoClickListenerB(FenmeNoDeviceActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FenmeNoDeviceActivity activity) {
        return new FenmeNoClickListenerB(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCaptureClick(view);
    }
}
