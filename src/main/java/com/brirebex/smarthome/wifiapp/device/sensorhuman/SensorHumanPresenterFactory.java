/*
 * Builds a new SensorHumanPresenter on every get() call. Each constructor argument is pulled from
 * its provider, and then the members injector runs on the finished instance. Feed id, uuid and
 * view come from providers that read the module, while MainService, SceneService and UserSession
 * come from providers the owning component passes in. No instance is cached, so two calls give two
 * separate presenters.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorHumanPresenterFactory implements Factory<SensorHumanPresenter> {
  /**
   * Applied to each new presenter after its constructor returns, never before.
   */
  private final MembersInjector<SensorHumanPresenter> membersInjector;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  /**
   * Supplies the MainService fourth constructor argument; accountProvider below likewise supplies
   * the SceneService fifth argument.
   */
  private final Provider<MainService> deviceProvider;

  private final Provider<SceneService> accountProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<SensorHumanContracts.ViewContract> viewProvider;

  public SensorHumanPresenterFactory(
      MembersInjector<SensorHumanPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> accountProvider,
      Provider<UserSession> userProvider,
      Provider<SensorHumanContracts.ViewContract> viewProvider) {
    // These assertions only run when the JVM has assertions enabled. Otherwise a null provider is
    // accepted and fails later, in get(), with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorHumanPresenter get() {  
    // Arguments are fetched in constructor order: feed id, uuid, MainService, SceneService,
    // UserSession, then view. Any provider that throws stops creation before a presenter exists.
    SensorHumanPresenter instance = new SensorHumanPresenter(
        feedIdProvider.get(),
        uuidProvider.get(),
        deviceProvider.get(),
        accountProvider.get(),
        userProvider.get(),
        viewProvider.get());
    // Member injection comes after construction, so setup it triggers sees constructor-set fields
    // already assigned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SensorHumanPresenter> create(
      MembersInjector<SensorHumanPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> accountProvider,
      Provider<UserSession> userProvider,
      Provider<SensorHumanContracts.ViewContract> viewProvider) {  
    return new SensorHumanPresenterFactory(membersInjector, feedIdProvider, uuidProvider, deviceProvider, accountProvider, userProvider, viewProvider);
  }
}
