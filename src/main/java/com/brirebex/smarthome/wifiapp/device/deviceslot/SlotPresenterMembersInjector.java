/*
 * Completes a SlotPresenter after construction: the wrapped injector first fills in the
 * DevicePresenter members, then the presenter's registerListeners() is called.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import dagger.MembersInjector;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public final class SlotPresenterMembersInjector implements MembersInjector<SlotPresenter> {
  private final MembersInjector<DevicePresenter> basePresenterProvider;

  public SlotPresenterMembersInjector(MembersInjector<DevicePresenter> basePresenterProvider) {
    assert basePresenterProvider != null;
    this.basePresenterProvider = basePresenterProvider;
  }

  @Override
  public void injectMembers(SlotPresenter instance) {
    // Null is rejected up front, so the error names the cause instead of surfacing inside the
    // delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    basePresenterProvider.injectMembers(instance);
    // This runs last, so listeners are registered only after the base members are in place.
    instance.registerListeners();
  }

  public static MembersInjector<SlotPresenter> create(
      MembersInjector<DevicePresenter> basePresenterProvider) {
    return new SlotPresenterMembersInjector(basePresenterProvider);
  }
}
