/*
 * Runs setupListeners on a presenter that has already been built. injectMembers and the static
 * injectSetupListeners make the same single call, and the presenter factory uses the static form.
 */
package rsd.main.lib.gateway;

import dagger.MembersInjector;

public final class DeviceDetailsPresenter_MembersInjector implements MembersInjector<DeviceDetailsPresenter> {

    @Override
    public void injectMembers(DeviceDetailsPresenter instance) {
    injectSetupListeners(instance);
  }

  public static MembersInjector<DeviceDetailsPresenter> create() {
    return new DeviceDetailsPresenter_MembersInjector();
  }

  public static void injectSetupListeners(DeviceDetailsPresenter instance) {
    instance.setupListeners();
  }
}
