package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.NoAuthActivity;
import dagger.MembersInjector;

public final class ActivityMembersInjector implements MembersInjector<SettingAboutActivity> {
  private final MembersInjector<NoAuthActivity> baseInjector;

  private final b.a.a_2<SettingPresenter> presenterProvider;

  public ActivityMembersInjector(
      MembersInjector<NoAuthActivity> baseInjector,
      b.a.a_2<SettingPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingAboutActivity> create(
      MembersInjector<NoAuthActivity> baseInjector,
      b.a.a_2<SettingPresenter> presenterProvider) {
    return new ActivityMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SettingAboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.b();
  }
}
