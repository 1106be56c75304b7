/*
 * Assigns a presenter directly to the activity's presenter field; IrcDevComponent calls it with a
 * newly built IrcDevPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import di.MembersInjector;

public final class IrcDevListActivityMembersInjector implements MembersInjector<IrcDevListActivity> {
    public static void injectPresenter(IrcDevListActivity instance, IrcDevPresenter presenter) {
        instance.presenter = presenter;
    }
}
