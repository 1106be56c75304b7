/*
 * Wraps a Template2Fragment as a long-click listener that delegates to startLearnFromView.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

final class BackLongClickListener implements View.OnLongClickListener {

    private final Template2Fragment fragment;

    private BackLongClickListener(Template2Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnLongClickListener of(Template2Fragment fragment) {
        return new BackLongClickListener(fragment);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no ordinary click fires afterwards.
        return fragment.startLearnFromView(v);
    }
}
