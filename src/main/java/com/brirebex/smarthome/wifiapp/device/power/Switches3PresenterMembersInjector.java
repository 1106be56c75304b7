package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Member injection for PowerSlotPresenter: the base DevicePresenter members first, then
 * registerListeners.
 */
public final class Switches3PresenterMembersInjector
    implements a.a_2<PowerSlotPresenter> {
  private final a.a_2<DevicePresenter> baseInjector;

  public Switches3PresenterMembersInjector(a.a_2<DevicePresenter> baseInjector) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  public static a.a_2<PowerSlotPresenter> create(
      a.a_2<DevicePresenter> baseInjector) {
    return new Switches3PresenterMembersInjector(baseInjector);
  }

  @Override
  public void a(PowerSlotPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection runs before registerListeners, so registration sees the inherited members
    // already set.
    baseInjector.a(instance);
    instance.registerListeners();
  }
}
