/*
 * Gives a component a way to set InfraredDetailsFragment's presenter field directly through the
 * static injectPresenter; injectMembers itself does nothing.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import dagger.MembersInjector;

public final class InfraredDetailsFragmentInjector implements MembersInjector<InfraredDetailsFragment> {

    @Override
    public void injectMembers(final InfraredDetailsFragment instance) {
        // Empty injector
    }

    public static void injectPresenter(InfraredDetailsFragment instance, IrcDevPresenter presenter) {
        instance.presenter = presenter;
    }

}
