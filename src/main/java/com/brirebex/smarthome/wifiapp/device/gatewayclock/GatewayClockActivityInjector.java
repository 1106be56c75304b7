/*
 * Lets a component give GatewayClockActivity its DeviceDetailsPresenter: injectMembers does
 * nothing, and the static injectPresenter writes the presenter field directly.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import dagger.MembersInjector;

import rsd.main.lib.gateway.DeviceDetailsPresenter;

public final class GatewayClockActivityInjector implements MembersInjector<GatewayClockActivity> {

    @Override
    public void injectMembers(final GatewayClockActivity instance) {
        // Empty injector
    }

    public static void injectPresenter(GatewayClockActivity instance, DeviceDetailsPresenter presenter) {
        instance.presenter = presenter;
    }

}
