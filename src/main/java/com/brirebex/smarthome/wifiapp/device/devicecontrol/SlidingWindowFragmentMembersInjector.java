/*
 * Fills a SlidingWindowFragment's presenter field: it applies the wrapped base-class injector,
 * then stores a value taken from the presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SlidingWindowFragmentMembersInjector
    implements MembersInjector<SlidingWindowFragment> {
  private final MembersInjector<AbstractDeviceTimerFragment> baseInjector;

  private final Provider<CurtainPresenter> presenterProvider;

  public SlidingWindowFragmentMembersInjector(
      MembersInjector<AbstractDeviceTimerFragment> baseInjector,
      Provider<CurtainPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SlidingWindowFragment instance) {
    // A null fragment fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Runs after base injection and calls get() on every injection, so each inject call requests a
    // presenter from the provider and overwrites the field.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SlidingWindowFragment> create(
      MembersInjector<AbstractDeviceTimerFragment> baseInjector,
      Provider<CurtainPresenter> presenterProvider) {
    return new SlidingWindowFragmentMembersInjector(baseInjector, presenterProvider);
  }
}
