/*
 * Static helper that PackActivityComponent uses to write the presenter straight into
 * NBPackActivity's field.
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import lf.b_2;

public final class PackActivityMembersInjector implements b_2<NBPackActivity> {

    public static void injectPresenter(NBPackActivity instance, PackPresenter presenter) {
        instance.presenter = presenter;
    }
}
