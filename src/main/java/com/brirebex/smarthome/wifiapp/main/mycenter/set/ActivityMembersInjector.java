/*
 * Wires a SettingAboutActivity: it runs the NoAuthActivity base injector first, then sets the
 * activity's presenter field from the provider.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.NoAuthActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<SettingAboutActivity> {
  private final MembersInjector<NoAuthActivity> baseInjector;

  private final Provider<SettingPresenter> presenterProvider;

  public ActivityMembersInjector(
      MembersInjector<NoAuthActivity> baseInjector,
      Provider<SettingPresenter> presenterProvider) {
    // Java assertions only run when enabled, so these checks may be skipped at runtime.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingAboutActivity> create(
      MembersInjector<NoAuthActivity> baseInjector,
      Provider<SettingPresenter> presenterProvider) {
    return new ActivityMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SettingAboutActivity instance) {
    // Fails fast with a clear message instead of failing later in the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Gets a presenter from the provider on each injection.
    instance.presenter = presenterProvider.get();
  }
}
