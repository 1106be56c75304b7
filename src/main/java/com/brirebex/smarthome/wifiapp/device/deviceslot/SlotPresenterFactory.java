/*
 * Builds a SlotPresenter on each get() by taking one value from each of six providers, passing
 * them to the constructor and then running the members injector on the finished instance. Nothing
 * is cached, so every call yields a new presenter and asks each provider again. The static create
 * method is only a shorthand for the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.DeviceContext;

public final class SlotPresenterFactory implements Factory<SlotPresenter> {
  private final MembersInjector<SlotPresenter> membersInjector;

  /**
   * This value is unboxed with longValue() in get(), so a provider that returns null throws a
   * NullPointerException there.
   */
  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<MainService> deviceProvider;

  private final Provider<SceneService> deviceInfoProvider;

  private final Provider<DeviceContext> baseProvider;

  private final Provider<SlotContract.SlotView> viewProvider;

  /**
   * The assert statements run only when JVM assertions are enabled; without them a null provider
   * is stored and fails later, at the first get().
   */
  public SlotPresenterFactory(
      MembersInjector<SlotPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> deviceInfoProvider,
      Provider<DeviceContext> baseProvider,
      Provider<SlotContract.SlotView> viewProvider) {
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
  public SlotPresenter get() {
    // The constructor arguments follow the provider order: feed id, uuid, MainService,
    // SceneService, DeviceContext, view.
    SlotPresenter instance =
        new SlotPresenter(
            feedIdProvider.get().longValue(),
            uuidProvider.get(),
            deviceProvider.get(),
            deviceInfoProvider.get(),
            baseProvider.get(),
            viewProvider.get());
    // Member injection runs after construction, so anything it sets or triggers sees a fully built
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SlotPresenter> create(
      MembersInjector<SlotPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> deviceInfoProvider,
      Provider<DeviceContext> baseProvider,
      Provider<SlotContract.SlotView> viewProvider) {
    return new SlotPresenterFactory(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        deviceProvider,
        deviceInfoProvider,
        baseProvider,
        viewProvider);
  }
}
