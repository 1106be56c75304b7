/*
 * Passes each click on its view straight to the owning Switches2Fragment's onClick, with the
 * clicked view unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import android.view.View;

final class SecondSwitchClickListener implements View.OnClickListener {
    private final Switches2Fragment fragment;

    private SecondSwitchClickListener(Switches2Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call wraps the private constructor and returns a new listener bound to the given
     * fragment.
     */
    public static View.OnClickListener create(Switches2Fragment fragment) {
        return new SecondSwitchClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onClick(v);
    }
}
