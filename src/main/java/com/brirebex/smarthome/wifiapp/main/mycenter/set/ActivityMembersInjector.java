package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.NoAuthActivity;

public final class ActivityMembersInjector implements a.a_2<SettingAboutActivity> {
  private final a.a_2<NoAuthActivity> baseInjector;

  private final b.a.a_2<SettingPresenter> presenterProvider;

  public ActivityMembersInjector(
      a.a_2<NoAuthActivity> baseInjector,
      b.a.a_2<SettingPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<SettingAboutActivity> create(
      a.a_2<NoAuthActivity> baseInjector,
      b.a.a_2<SettingPresenter> presenterProvider) {
    return new ActivityMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void a(SettingAboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    instance.presenter = presenterProvider.b();
  }
}
