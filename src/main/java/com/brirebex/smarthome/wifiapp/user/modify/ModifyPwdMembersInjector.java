/*
 * Fills the injectable members of a ModifyPwdActivity in a fixed order: the NoAuthActivity base
 * injector runs first, then the presenter field is assigned from the presenter provider. The
 * provider is queried on every injection, so whether activities share a presenter depends on that
 * provider.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import com.brirebex.smarthome.base.NoAuthActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyPwdMembersInjector implements MembersInjector<ModifyPwdActivity> {
  private final MembersInjector<NoAuthActivity> baseInjector;
  private final Provider<ModifyPwdPresenter> presenterProvider;

  public ModifyPwdMembersInjector(MembersInjector<NoAuthActivity> baseInjector,
                                  Provider<ModifyPwdPresenter> presenterProvider) {
    // The assert only checks when JVM assertions are enabled; otherwise a null injector is stored
    // and fails at injection time.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPwdActivity> create(
          MembersInjector<NoAuthActivity> baseInjector,
          Provider<ModifyPwdPresenter> presenterProvider) {
    return new ModifyPwdMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPwdActivity instance) {
    // Rejects null explicitly so the failure names the cause, instead of surfacing later inside
    // the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled before the presenter is assigned, so superclass dependencies are in
    // place first.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
