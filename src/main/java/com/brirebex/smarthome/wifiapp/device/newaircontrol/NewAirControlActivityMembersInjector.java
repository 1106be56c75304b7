/*
 * Static helper that stores a given VelleDexPresenter in a NewAirControlActivity's presenter
 * field; NewAirControlComponentImpl calls it while binding.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import lf.b_2;
import dalrodor.VelleDexPresenter;

public final class NewAirControlActivityMembersInjector implements b_2<NewAirControlActivity> {

    public static void injectPresenter(NewAirControlActivity instance, VelleDexPresenter velleDexPresenter) {
        instance.presenter = velleDexPresenter;
    }
}
