/*
 * Click listener that stores a reserve-dialog binder and six mode image views at construction and,
 * on every click, hands all of them plus the clicked view to the binder's static applyModeOne
 * method.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import android.view.View;
import android.widget.ImageView;

public final class ElectricKettleClickListener implements View.OnClickListener {
    public final ElectricKettleFragment.ReserveDialogBinder owner;
    public final ImageView modeButton1;
    public final ImageView modeButton2;
    public final ImageView modeButton3;
    public final ImageView modeButton4;
    public final ImageView modeButton5;
    public final ImageView modeButton6;

    public ElectricKettleClickListener(ElectricKettleFragment.ReserveDialogBinder owner, ImageView modeButton1, ImageView modeButton2, ImageView modeButton3, ImageView modeButton4, ImageView modeButton5, ImageView modeButton6) {
        this.owner = owner;
        this.modeButton1 = modeButton1;
        this.modeButton2 = modeButton2;
        this.modeButton3 = modeButton3;
        this.modeButton4 = modeButton4;
        this.modeButton5 = modeButton5;
        this.modeButton6 = modeButton6;
    }

    @Override
    public final void onClick(View view) {
        // All captured references are passed unchanged and the clicked view goes last; the
        // listener keeps only final fields, so one instance can be attached to several views.
        ElectricKettleFragment.ReserveDialogBinder.applyModeOne(owner, modeButton1, modeButton2, modeButton3, modeButton4, modeButton5, modeButton6, view);
    }
}
