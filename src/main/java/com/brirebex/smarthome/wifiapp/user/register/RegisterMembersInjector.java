/*
 * Fills the injectable members of a RegisterActivity: the NoAuthActivity base injector runs first,
 * then the presenter field is set from the provider. The provider is queried on every
 * injectMembers call, so a factory-backed provider gives each activity its own presenter.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.NoAuthActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterMembersInjector implements MembersInjector<RegisterActivity> {
  private final MembersInjector<NoAuthActivity> baseInjector;
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterMembersInjector(MembersInjector<NoAuthActivity> baseInjector,
                                  Provider<RegisterPresenter> presenterProvider) {
    // The assert runs only with assertions enabled; otherwise a null injector is stored and fails
    // at injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
          MembersInjector<NoAuthActivity> baseInjector,
          Provider<RegisterPresenter> presenterProvider) {
    return new RegisterMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Explicit null check gives a clear message before either injector touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are filled first so superclass state exists before the presenter is assigned.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
