/*
 * Fills a LogFragment's fields. The superclass injector runs first, then presenter2 receives a
 * presenter from the provider. A null fragment is rejected with a NullPointerException before
 * either step.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.LogsListFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LogFragment_MembersInjector implements MembersInjector<LogFragment> {
  private final MembersInjector<LogsListFragment> superInjector;
  /**
   * Supplies the presenter; with LogPresenter_Factory behind it, every get builds a new one.
   */
  private final Provider<LogPresenter> presenterProvider;

  public LogFragment_MembersInjector(MembersInjector<LogsListFragment> superInjector, Provider<LogPresenter> presenterProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogFragment> create(MembersInjector<LogsListFragment> superInjector, Provider<LogPresenter> presenterProvider) {
    return new LogFragment_MembersInjector(superInjector, presenterProvider);
  }

  @Override
  public void injectMembers(LogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Each call pulls a new presenter, so injecting the same fragment twice replaces its
    // presenter.
    instance.presenter2 = presenterProvider.get();
  }

}
