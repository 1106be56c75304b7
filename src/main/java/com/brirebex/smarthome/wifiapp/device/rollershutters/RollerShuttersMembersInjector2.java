/*
 * Calls setupListeners on the given object, which must be a RollerShuttersPresenter or the cast
 * throws.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.MembersInjector;

public final class RollerShuttersMembersInjector2 implements kf.b_2<RollerShuttersPresenter> {

    public static void injectMembers(Object instance) {
        ((RollerShuttersPresenter) instance).setupListeners();
    }
}
