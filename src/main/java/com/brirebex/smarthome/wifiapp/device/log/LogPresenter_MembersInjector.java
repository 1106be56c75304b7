/*
 * Completes a newly built LogPresenter. It runs the StreamsLogPresenter injector first, then calls
 * registerListeners, so listeners are set up only after the constructor and the superclass
 * injection.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class LogPresenter_MembersInjector implements MembersInjector<LogPresenter> {
  private final MembersInjector<StreamsLogPresenter> superInjector;

  public LogPresenter_MembersInjector(MembersInjector<StreamsLogPresenter> superInjector) {
    assert superInjector != null;
    this.superInjector = superInjector;
  }

  @Override
  public void injectMembers(LogPresenter instance) {
    // A null presenter is rejected before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.registerListeners();
  }

  public static MembersInjector<LogPresenter> create(MembersInjector<StreamsLogPresenter> superInjector) {
    return new LogPresenter_MembersInjector(superInjector);
  }
}
