/*
 * Fills a SwitchS2Presenter's members in two steps: it first runs the injector for the
 * StreamsLogPresenter base type on the same instance, then calls registerListeners, so listeners
 * are registered only after the inherited members have been injected.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.MembersInjector;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

public final class PresenterMembersInjector implements MembersInjector<SwitchS2Presenter> {
  private final MembersInjector<StreamsLogPresenter> streamsLogPresenterInjector;

  public PresenterMembersInjector(
      MembersInjector<StreamsLogPresenter> streamsLogPresenterInjector) {
    assert streamsLogPresenterInjector != null;
    this.streamsLogPresenterInjector = streamsLogPresenterInjector;
  }

  public static MembersInjector<SwitchS2Presenter> create(
      MembersInjector<StreamsLogPresenter> streamsLogPresenterInjector) {
    return new PresenterMembersInjector(streamsLogPresenterInjector);
  }

  @Override
  public void injectMembers(SwitchS2Presenter instance) {
    // A null instance fails here, before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    streamsLogPresenterInjector.injectMembers(instance);
    // Runs last, once the base-type injection has finished on this instance.
    instance.registerListeners();
  }
}
