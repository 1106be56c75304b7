/*
 * Sets the fragment's package-visible presenter field directly, as the static step used for member
 * injection.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import app.feed.component.SlotPresenter;

public final class ControlCenterZigbeeFragmentMembersInjector implements kf.b_2<ControlCenterZigbeeFragment> {

    public static void injectPresenter(ControlCenterZigbeeFragment instance, SlotPresenter presenter) {
        instance.presenter = presenter;
    }
}
