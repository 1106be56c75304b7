/*
 * Injects members into a CurtainPresenter in two steps. First the DevicePresenter-level injector
 * runs on the same instance. Then registerListeners is called, so listener setup always sees the
 * base members already in place.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import dagger.MembersInjector;

public final class ControlPresenterMembersInjector
    implements MembersInjector<CurtainPresenter> {
  private final MembersInjector<DevicePresenter> baseInjector;

  public ControlPresenterMembersInjector(MembersInjector<DevicePresenter> baseInjector) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  public static MembersInjector<CurtainPresenter> create(
      MembersInjector<DevicePresenter> baseInjector) {
    return new ControlPresenterMembersInjector(baseInjector);
  }

  @SuppressWarnings("all")
  @Override
  public void injectMembers(CurtainPresenter instance) {
    // A null instance fails here with a clear message, before either step can touch it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Must stay after the base injection, because listener registration may depend on fields that
    // the base injector fills.
    instance.registerListeners();
  }
}
