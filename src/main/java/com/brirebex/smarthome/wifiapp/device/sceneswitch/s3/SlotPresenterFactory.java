/*
 * Creates SlotPresenter instances for the s3 scene switch. Each get() reads the six constructor
 * providers in argument order, builds a new SlotPresenter, and runs the members injector on it
 * before returning it. The field named presenterProvider holds that MembersInjector, not a
 * Provider.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlotPresenterFactory implements Factory<SlotPresenter> {
  private final MembersInjector<SlotPresenter> presenterProvider;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<MainService> deviceProvider;

  private final Provider<SceneService> apiProvider;

  private final Provider<UserSession> accountProvider;

  private final Provider<SceneSwitchContract.View2> viewProvider;

  public SlotPresenterFactory(
      MembersInjector<SlotPresenter> presenterProvider,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> apiProvider,
      Provider<UserSession> accountProvider,
      Provider<SceneSwitchContract.View2> viewProvider) {
    // These asserts take effect only when assertions are enabled. Otherwise a null provider
    // surfaces later as a NullPointerException in get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Static entry point used when wiring a component; it only forwards to the constructor.
   */
  public static Factory<SlotPresenter> create(
      MembersInjector<SlotPresenter> presenterProvider,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> apiProvider,
      Provider<UserSession> accountProvider,
      Provider<SceneSwitchContract.View2> viewProvider) {
    return new SlotPresenterFactory(
        presenterProvider,
        feedIdProvider,
        uuidProvider,
        deviceProvider,
        apiProvider,
        accountProvider,
        viewProvider);
  }

  @Override
  public SlotPresenter get() {
    // Every call builds a new instance, and the providers are queried again each time, so this
    // factory shares nothing between calls.
    SlotPresenter instance =
        new SlotPresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            deviceProvider.get(),
            apiProvider.get(),
            accountProvider.get(),
            viewProvider.get());
    // Injection runs after construction, so code in SlotPresenter's constructor cannot rely on
    // injected members.
    presenterProvider.injectMembers(instance);
    return instance;
  }
}
