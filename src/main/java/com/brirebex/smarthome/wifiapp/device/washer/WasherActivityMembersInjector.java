/*
 * Stores a presenter into the activity's presenter field; an argument that is not a
 * WasherPresenter fails the cast with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import lf.b_2;

public final class WasherActivityMembersInjector implements b_2<WasherActivity> {
    public static void injectPresenter(WasherActivity instance, Object presenter) {
        instance.presenter = (WasherPresenter) presenter;
    }
}
