/*
 * Injects MainActivity's fields for the dependency-injection framework: the NoAuthActivity members
 * first, then the presenter. Both collaborators are held from construction, and each injectMembers
 * call fetches the presenter from the provider again.
 */
package com.brirebex.smarthome.wifiapp.main;

import com.brirebex.smarthome.base.NoAuthActivity;
import com.brirebex.smarthome.wifiapp.user.update.UpdatePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

  private final MembersInjector<NoAuthActivity> supertypeInjector;
  private final Provider<UpdatePresenter> presenterProvider;

  public MainActivityMembersInjector(
      MembersInjector<NoAuthActivity> supertypeInjector,
      Provider<UpdatePresenter> presenterProvider) {

    // These asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<NoAuthActivity> supertypeInjector,
      Provider<UpdatePresenter> presenterProvider) {

    return new MainActivityMembersInjector(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the superclass's fields before this class's presenter field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

}
