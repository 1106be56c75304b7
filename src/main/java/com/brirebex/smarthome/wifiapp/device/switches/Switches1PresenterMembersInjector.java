/*
 * Completes a Switches1Presenter in two steps: the wrapped DevicePresenter injector runs first,
 * then registerListeners() is called on the instance.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.MembersInjector;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class Switches1PresenterMembersInjector
    implements MembersInjector<Switches1Presenter> {
  private final MembersInjector<DevicePresenter> basePresenterProvider;

  public Switches1PresenterMembersInjector(
      MembersInjector<DevicePresenter> basePresenterProvider) {
    assert basePresenterProvider != null;
    this.basePresenterProvider = basePresenterProvider;
  }

  @Override
  public void injectMembers(Switches1Presenter instance) {
    // Null is refused before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    basePresenterProvider.injectMembers(instance);
    // This is called after base injection, so the overriding registerListeners() and its super
    // call see the injected base state.
    instance.registerListeners();
  }

  public static MembersInjector<Switches1Presenter> create(
      MembersInjector<DevicePresenter> basePresenterProvider) {
    return new Switches1PresenterMembersInjector(basePresenterProvider);
  }
}
