/*
 * Runs setupListeners on a presenter that has already been constructed.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

public final class VelleDexPresenter_MembersInjector
        implements kf.b_2<VelleDexPresenter> {

    public static void injectSetupListeners(VelleDexPresenter instance) {
        instance.setupListeners();
    }

}
