/*
 * Injects a LoginActivity's dependencies: the NoAuthActivity base-class injector runs first, and
 * then the activity's presenter field is set from the presenter provider. The injector is built
 * from the two collaborators passed to create or the constructor.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.base.NoAuthActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector
    implements MembersInjector<LoginActivity> {
  private final MembersInjector<NoAuthActivity> baseInjector;
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(MembersInjector<NoAuthActivity> baseInjector, Provider<LoginPresenter> presenterProvider) {  
    // The null checks are plain asserts, so they only run when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }  
  
  public static MembersInjector<LoginActivity> create(MembersInjector<NoAuthActivity> baseInjector, Provider<LoginPresenter> presenterProvider) {  
    return new LoginActivityMembersInjector(baseInjector, presenterProvider); 
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) { 
      throw new NullPointerException("Cannot inject members into a null reference");
    }   
    // Base-class members are injected before the presenter. Each injection asks the provider again
    // for a presenter.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get(); 
  }

}
