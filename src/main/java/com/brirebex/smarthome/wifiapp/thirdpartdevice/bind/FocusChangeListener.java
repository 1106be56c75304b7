/*
 * Relays focus gains and losses on a view to the smartlink activity's setTopLayoutVisible, passing
 * the view and its new focus state.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    private final BindDeviceWifiSmartlinkActivity activity;
    private FocusChangeListener(BindDeviceWifiSmartlinkActivity activity) {
        this.activity = activity;
    }
    
    public static View.OnFocusChangeListener create(BindDeviceWifiSmartlinkActivity activity) {
        return new FocusChangeListener(activity);
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // hasFocus is true when the view gains focus and false when it loses it.
        activity.setTopLayoutVisible(view, hasFocus);
    }
}
