/*
 * Assigns a presenter directly to the activity's package-private presenter field;
 * ActivityComponent calls injectPresenter during inject.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

import dagger.MembersInjector;

import evrelor.VelleDexPresenter;

public final class HumanExistenseActivityMembersInjector implements kf.b_2<HumanExistenseActivity> {

    public static void injectPresenter(HumanExistenseActivity instance, VelleDexPresenter presenter) {
        instance.presenter = presenter;
    }

}
