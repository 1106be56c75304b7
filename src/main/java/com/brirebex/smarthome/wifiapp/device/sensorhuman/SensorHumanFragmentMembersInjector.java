/*
 * Fills a SensorHumanFragment's dependencies. The LogsListFragment superclass injector runs first,
 * and then the fragment's presenter field is assigned a value taken from the presenter provider.
 * Because the field is written directly, it must remain accessible from this package.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.LogsListFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SensorHumanFragmentMembersInjector implements MembersInjector<SensorHumanFragment> {
  private final MembersInjector<LogsListFragment> superInjector;

  private final Provider<SensorHumanPresenter> presenterProvider;

  public SensorHumanFragmentMembersInjector(MembersInjector<LogsListFragment> superInjector, Provider<SensorHumanPresenter> presenterProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SensorHumanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set first, so the fragment's superclass state is in place before its
    // own presenter arrives.
    superInjector.injectMembers(instance);
    // The provider is called once per injection; with a non-caching provider, every injection
    // creates a new presenter.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SensorHumanFragment> create(MembersInjector<LogsListFragment> superInjector, Provider<SensorHumanPresenter> presenterProvider) {
    return new SensorHumanFragmentMembersInjector(superInjector, presenterProvider);
  }
}
