/*
 * Builds a new CurtainPresenter on every get(). It takes one value from each of the six providers,
 * passes them to the presenter constructor, and then hands the new instance to the members
 * injector, which injects the superclass members and registers listeners. Nothing is cached, so
 * each call yields a distinct presenter and queries every provider again.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.curtain.CurtainContract.View2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a CurtainPresenter from its providers and injects its members.
 */
public final class CurtainPresenterProviderFactory implements Factory {
  private final MembersInjector<CurtainPresenter> presenterMembersInjector;
  private final Provider<Long> deviceIdProvider;
  private final Provider<String> deviceNameProvider;
  private final Provider<MainService> apiProvider;
  private final Provider<SceneService> statusProvider;
  private final Provider<UserSession> wifiAppProvider;
  private final Provider<View2> viewProvider;

  public CurtainPresenterProviderFactory(
      MembersInjector<CurtainPresenter> presenterMembersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> deviceNameProvider,
      Provider<MainService> apiProvider,
      Provider<SceneService> statusProvider,
      Provider<UserSession> wifiAppProvider,
      Provider<View2> viewProvider) {
    // Each assert is checked only when assertions are enabled; with them off, a null provider is
    // stored and throws NullPointerException on the first get().
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert deviceNameProvider != null;
    this.deviceNameProvider = deviceNameProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
    assert wifiAppProvider != null;
    this.wifiAppProvider = wifiAppProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * Returns the factory typed as Factory<CurtainPresenter>, while the class itself implements the
   * raw Factory interface.
   */
  public static Factory<CurtainPresenter> create(
      MembersInjector<CurtainPresenter> presenterMembersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> deviceNameProvider,
      Provider<MainService> apiProvider,
      Provider<SceneService> statusProvider,
      Provider<UserSession>wifiAppProvider,
      Provider<View2> viewProvider) {
    return new CurtainPresenterProviderFactory(
        presenterMembersInjector,
        deviceIdProvider,
        deviceNameProvider,
        apiProvider,
        statusProvider,
        wifiAppProvider,
        viewProvider
    );
  }

  public CurtainPresenter provideCurtainPresenter() {
      // Java evaluates arguments left to right, so the providers are queried in this order: id,
      // name, MainService, SceneService, session, view. If one of them throws, no presenter is
      // built and no injection runs.
      CurtainPresenter instance =
          new CurtainPresenter(
          deviceIdProvider.get(),
          deviceNameProvider.get(),
          apiProvider.get(),
          statusProvider.get(),
          wifiAppProvider.get(),
          viewProvider.get());
      // Members are injected only after the constructor has finished, so registerListeners is
      // always called on a fully constructed presenter.
      presenterMembersInjector.injectMembers(instance);
      return instance;
  }

  @Override
  public Object get() {
    // The untyped get() delegates here, so both entry points go through one construction path.
    return provideCurtainPresenter();
  }
}
