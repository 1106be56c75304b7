/*
 * Sets the presenter field of an IrDevMatchBaseFragment to the given IrcDevPresenter, as the
 * injection step for that fragment type.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;

import lf.b_2;

public final class IrDevMatchBaseFragmentInjector implements b_2<IrDevMatchBaseFragment> {
  public static void injectDependency(IrDevMatchBaseFragment irDevMatchBaseFragment, IrcDevPresenter commandSender) {
    irDevMatchBaseFragment.presenter = commandSender;
  }
}
