/*
 * Constructs a Switches1Presenter on each get() from six provided values, then runs the members
 * injector on it; in DaggerSwitches1Component this means calling registerListeners(). No instance
 * is kept, so every call returns a new presenter and queries every provider again.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.DeviceContext;

public final class Switches1PresenterFactory implements Factory<Switches1Presenter> {
  private final MembersInjector<Switches1Presenter> membersInjector;

  /**
   * This value is unboxed with longValue() in get(), so a null from this provider throws there.
   */
  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<MainService> deviceProvider;

  private final Provider<SceneService> deviceInfoProvider;

  private final Provider<DeviceContext> baseProvider;

  private final Provider<Switches1Contract.View2> viewProvider;

  /**
   * The asserts take effect only when JVM assertions are enabled; without them a null provider is
   * stored and fails at the first get().
   */
  public Switches1PresenterFactory(
      MembersInjector<Switches1Presenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> deviceInfoProvider,
      Provider<DeviceContext> baseProvider,
      Provider<Switches1Contract.View2> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert baseProvider != null;
    this.baseProvider = baseProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public Switches1Presenter get() {
    // The provider order must match the constructor: feed id, uuid, MainService, SceneService,
    // DeviceContext, view.
    Switches1Presenter instance =
        new Switches1Presenter(
            feedIdProvider.get().longValue(),
            uuidProvider.get(),
            deviceProvider.get(),
            deviceInfoProvider.get(),
            baseProvider.get(),
            viewProvider.get());
    // Injection follows construction, so registerListeners() runs on a fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<Switches1Presenter> create(
      MembersInjector<Switches1Presenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> deviceInfoProvider,
      Provider<DeviceContext> baseProvider,
      Provider<Switches1Contract.View2> viewProvider) {
    return new Switches1PresenterFactory(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        deviceProvider,
        deviceInfoProvider,
        baseProvider,
        viewProvider);
  }
}
