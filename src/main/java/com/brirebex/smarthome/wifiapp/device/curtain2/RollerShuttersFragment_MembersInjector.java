/*
 * Fills a RollerShuttersFragment's dependencies. The supertype injector runs first for inherited
 * members, and then the presenter field is set from the provider. A null fragment is rejected with
 * NullPointerException; the constructor checks its arguments only when assertions are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RollerShuttersFragment_MembersInjector implements MembersInjector<RollerShuttersFragment>{
  private final MembersInjector<AbstractDeviceTimerFragment> supertypeInjector;
  private final Provider<CurtainPresenter> presenterProvider;

  public RollerShuttersFragment_MembersInjector(
      MembersInjector<AbstractDeviceTimerFragment> supertypeInjector,
      Provider<CurtainPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RollerShuttersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection overwrites the presenter field with whatever the provider returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RollerShuttersFragment> create(
      MembersInjector<AbstractDeviceTimerFragment> supertypeInjector,
      Provider<CurtainPresenter> presenterProvider) {  
      return new RollerShuttersFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
