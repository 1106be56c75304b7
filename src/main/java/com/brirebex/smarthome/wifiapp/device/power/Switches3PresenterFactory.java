package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;

/**
 * Builds a PowerSlotPresenter from the module values and the app services. Every get() creates a
 * new instance, so separate injections never share a presenter.
 */
public final class Switches3PresenterFactory implements a.a.a_2 {
  private final MembersInjector<PowerSlotPresenter> presenterInjector;
  private final b.a.a_2<Long> feedIdProvider;
  private final b.a.a_2<String> uuidProvider;
  private final b.a.a_2<MainService> deviceProvider;
  private final b.a.a_2<SceneService> deviceCommandProvider;
  private final b.a.a_2<UserSession> hostProvider;
  private final b.a.a_2<Switches3Contract.View2> viewProvider;

  public Switches3PresenterFactory(
      MembersInjector<PowerSlotPresenter> presenterInjector,
      b.a.a_2<Long> feedIdProvider,
      b.a.a_2<String> uuidProvider,
      b.a.a_2<MainService> deviceProvider,
      b.a.a_2<SceneService> deviceCommandProvider,
      b.a.a_2<UserSession> hostProvider,
      b.a.a_2<Switches3Contract.View2> viewProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is stored and
    // fails on the first get().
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

  public static a.a.a_2<PowerSlotPresenter> create(
      MembersInjector<PowerSlotPresenter> presenterInjector,
      b.a.a_2<Long> feedIdProvider,
      b.a.a_2<String> uuidProvider,
      b.a.a_2<MainService> deviceProvider,
      b.a.a_2<SceneService> deviceCommandProvider,
      b.a.a_2<UserSession> hostProvider,
      b.a.a_2<Switches3Contract.View2> viewProvider) {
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
   * Construction comes first and member injection second. Anything presenterInjector sets or
   * registers is therefore not yet available inside the constructor.
   */
  public PowerSlotPresenter get() {
    PowerSlotPresenter instance =
        new PowerSlotPresenter(
            feedIdProvider.b().longValue(),
            uuidProvider.b(),
            deviceProvider.b(),
            deviceCommandProvider.b(),
            hostProvider.b(),
            viewProvider.b());
    presenterInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public Object b() {
    return this.get();
  }
}
