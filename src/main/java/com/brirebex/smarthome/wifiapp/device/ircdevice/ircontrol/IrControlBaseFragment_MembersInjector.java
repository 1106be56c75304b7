/*
 * Injects an IrcDevPresenter into an IrControlBaseFragment by assigning it to the fragment's
 * deviceRequester field.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import lf.b_2;

public final class IrControlBaseFragment_MembersInjector implements b_2<IrControlBaseFragment> {

    public static void injectV(IrControlBaseFragment instance, IrcDevPresenter v) {
        instance.deviceRequester = v;
    }

}
