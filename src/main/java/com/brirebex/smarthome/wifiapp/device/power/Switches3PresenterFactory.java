/*
 * Creates PowerSlotPresenter instances on demand. It holds one provider for each constructor
 * argument plus a members injector. get() asks every provider for a value, builds the presenter,
 * and then runs member injection on it before returning. No instance is cached, so each get()
 * yields a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Switches3PresenterFactory implements Factory {
  private final MembersInjector<PowerSlotPresenter> presenterInjector;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<MainService> deviceProvider;
  private final Provider<SceneService> deviceCommandProvider;
  private final Provider<UserSession> hostProvider;
  private final Provider<Switches3Contract.View2> viewProvider;

  public Switches3PresenterFactory(
      MembersInjector<PowerSlotPresenter> presenterInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> deviceCommandProvider,
      Provider<UserSession> hostProvider,
      Provider<Switches3Contract.View2> viewProvider) {
    // These checks are plain asserts. With assertions disabled, a null argument is stored and only
    // fails later inside get().
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert deviceCommandProvider != null;
    this.deviceCommandProvider = deviceCommandProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<PowerSlotPresenter> create(
      MembersInjector<PowerSlotPresenter> presenterInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> deviceCommandProvider,
      Provider<UserSession> hostProvider,
      Provider<Switches3Contract.View2> viewProvider) {
    return new Switches3PresenterFactory(
        presenterInjector,
        feedIdProvider,
        uuidProvider,
        deviceProvider,
        deviceCommandProvider,
        hostProvider,
        viewProvider);
  }

  /**
   * The argument order must match PowerSlotPresenter's constructor: feed id, uuid, MainService,
   * SceneService, UserSession, then view. The feed id is unboxed with longValue(), so a null Long
   * would throw here, although ProvideFeedIdFactory already rejects null.
   */
  public PowerSlotPresenter get() {
    PowerSlotPresenter instance =
        new PowerSlotPresenter(
            feedIdProvider.get().longValue(),
            uuidProvider.get(),
            deviceProvider.get(),
            deviceCommandProvider.get(),
            hostProvider.get(),
            viewProvider.get());
    // Member injection runs only after the constructor has finished. That includes the
    // registerListeners call made by Switches3PresenterMembersInjector.
    presenterInjector.injectMembers(instance);
    return instance;
  }
}
