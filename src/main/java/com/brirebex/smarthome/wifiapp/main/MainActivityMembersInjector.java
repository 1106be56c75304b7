package com.brirebex.smarthome.wifiapp.main;

import com.brirebex.smarthome.base.NoAuthActivity;
import com.brirebex.smarthome.wifiapp.user.update.UpdatePresenter;

/**
 * Fills MainActivity's injected fields: those of NoAuthActivity first, then presenter.
 */
public final class MainActivityMembersInjector implements a.a_2<MainActivity> {

  private final a.a_2<NoAuthActivity> supertypeInjector;
  private final b.a.a_2<UpdatePresenter> presenterProvider;

  public MainActivityMembersInjector(
      a.a_2<NoAuthActivity> supertypeInjector,
      b.a.a_2<UpdatePresenter> presenterProvider) {

    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<MainActivity> create(
      a.a_2<NoAuthActivity> supertypeInjector,
      b.a.a_2<UpdatePresenter> presenterProvider) {

    return new MainActivityMembersInjector(supertypeInjector, presenterProvider);
  }

  @Override
  public void a(MainActivity instance) {
    // A null target throws before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before presenter is set.
    supertypeInjector.a(instance);
    instance.presenter = presenterProvider.b();
  }

}
