/*
 * Creates SwitchS1Presenter instances on demand. Each get pulls a feed id, uuid, main service,
 * scene service, user session and view from its providers, passes them to the presenter
 * constructor, then runs the members injector on the new presenter. Nothing is cached, so every
 * get builds a new presenter and calls every provider again.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class SwitchS1PresenterFactory implements Factory<SwitchS1Presenter> {
  private final MembersInjector<SwitchS1Presenter> slotPresenterInjector;
  private final Provider<Long> feedIdProvider;
  private final Provider<String> uuidProvider;
  private final Provider<MainService> apiProvider;
  private final Provider<SceneService> wsApiProvider;
  private final Provider<UserSession> sessionProvider;
  private final Provider<SceneSwitchParser.SwitchView> viewProvider;

  public SwitchS1PresenterFactory(
      MembersInjector<SwitchS1Presenter> slotPresenterInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> apiProvider,
      Provider<SceneService> wsApiProvider,
      Provider<UserSession> sessionProvider,
      Provider<SceneSwitchParser.SwitchView> viewProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside get.
    assert slotPresenterInjector != null;
    this.slotPresenterInjector = slotPresenterInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert wsApiProvider != null;
    this.wsApiProvider = wsApiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SwitchS1Presenter get() {
    // Providers are called in this order; one that throws, such as a module factory given a null,
    // stops creation before any presenter exists.
    SwitchS1Presenter instance =
        new SwitchS1Presenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            wsApiProvider.get(),
            sessionProvider.get(),
            viewProvider.get());
    // Members injection runs after construction, so injected members are not yet set while the
    // constructor runs.
    slotPresenterInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same result as calling the constructor; returned as the Factory interface for wiring.
   */
  public static Factory<SwitchS1Presenter> create(
      MembersInjector<SwitchS1Presenter> slotPresenterInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> apiProvider,
      Provider<SceneService> wsApiProvider,
      Provider<UserSession> sessionProvider,
      Provider<SceneSwitchParser.SwitchView> viewProvider) {
    return new SwitchS1PresenterFactory(
        slotPresenterInjector,
        feedIdProvider,
        uuidProvider,
        apiProvider,
        wsApiProvider,
        sessionProvider,
        viewProvider);
  }
}
