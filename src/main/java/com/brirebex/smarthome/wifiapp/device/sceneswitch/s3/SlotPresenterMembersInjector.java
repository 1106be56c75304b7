/*
 * Completes a SlotPresenter after construction by running the StreamsLogPresenter members injector
 * and then calling registerListeners().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import dagger.MembersInjector;

public final class SlotPresenterMembersInjector
    implements MembersInjector<SlotPresenter> {
  private final MembersInjector<StreamsLogPresenter> basePresenterProvider;

  public SlotPresenterMembersInjector(
      MembersInjector<StreamsLogPresenter> basePresenterProvider) {
    assert basePresenterProvider != null;
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SlotPresenter> create(
      MembersInjector<StreamsLogPresenter> basePresenterProvider) {
    return new SlotPresenterMembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SlotPresenter instance) {
    if (instance == null) {
      // A null instance fails here, before either step runs.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so registerListeners() runs on a fully injected instance.
    // Swapping the two calls would reverse that.
    basePresenterProvider.injectMembers(instance);
    instance.registerListeners();
  }
}
