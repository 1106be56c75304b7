/*
 * Builds a new SwitchS4Presenter on every get() call. Each constructor argument is pulled from its
 * provider, and then the members injector runs on the finished instance. The device id, key and
 * view come from providers that read the module, while MainService, SceneService and UserSession
 * come from whichever providers the owning component passes in. No instance is cached, so two
 * calls give two separate presenters.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s4;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchS4PresenterFactory implements Factory<SwitchS4Presenter> {
  /**
   * Applied to each new presenter after its constructor returns, never before.
   */
  private final MembersInjector<SwitchS4Presenter> membersInjector;
  private final Provider<Long> deviceIdProvider;
  private final Provider<String> deviceKeyProvider;
  /**
   * Supplies the MainService fourth constructor argument; accountProvider below likewise supplies
   * the SceneService fifth argument.
   */
  private final Provider<MainService> deviceProvider;
  private final Provider<SceneService> accountProvider;
  private final Provider<UserSession> userProvider;
  private final Provider<SceneSwitchContract.SceneSwitchView> viewProvider;

  public SwitchS4PresenterFactory(
      MembersInjector<SwitchS4Presenter> membersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> deviceKeyProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> accountProvider,
      Provider<UserSession> userProvider,
      Provider<SceneSwitchContract.SceneSwitchView> viewProvider) {
    // These assertions only run when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later, in get(), with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert deviceKeyProvider != null;
    this.deviceKeyProvider = deviceKeyProvider;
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
  public SwitchS4Presenter get() {  
    // Arguments are fetched in constructor order: id, key, MainService, SceneService, UserSession,
    // then view. Any provider that throws stops creation before a presenter exists.
    SwitchS4Presenter instance = new SwitchS4Presenter(
        deviceIdProvider.get(),
        deviceKeyProvider.get(),
        deviceProvider.get(),
        accountProvider.get(),
        userProvider.get(),
        viewProvider.get());
    // Member injection comes after construction, so anything it triggers, such as listener setup,
    // sees constructor-set fields already assigned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SwitchS4Presenter> create(
      MembersInjector<SwitchS4Presenter> membersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> deviceKeyProvider,
      Provider<MainService> deviceProvider,
      Provider<SceneService> accountProvider,
      Provider<UserSession> userProvider,
      Provider<SceneSwitchContract.SceneSwitchView> viewProvider) {  
    return new SwitchS4PresenterFactory(membersInjector, deviceIdProvider, deviceKeyProvider, deviceProvider, accountProvider, userProvider, viewProvider);
  }
}
