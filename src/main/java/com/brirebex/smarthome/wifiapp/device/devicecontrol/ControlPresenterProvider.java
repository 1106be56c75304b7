/*
 * Builds CurtainPresenter instances for dependency injection. It holds one Provider per
 * constructor argument plus a members injector. On each get it pulls a fresh value from every
 * provider, constructs a new presenter, and only then runs member injection on it. The wiring code
 * that creates this factory decides which providers back each argument; the field names here do
 * not always match the types they carry.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControlPresenterProvider implements Factory<CurtainPresenter> {
  private final MembersInjector<CurtainPresenter> membersInjector;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<MainService> deviceApiProvider;

  private final Provider<SceneService> sessionProvider;

  private final Provider<UserSession> fragmentProvider;

  private final Provider<SlidingWindowContract.View2> viewProvider;

  public ControlPresenterProvider(
      MembersInjector<CurtainPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceApiProvider,
      Provider<SceneService> sessionProvider,
      Provider<UserSession> fragmentProvider,
      Provider<SlidingWindowContract.View2> viewProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored, and the failure surfaces later, on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceApiProvider != null;
    this.deviceApiProvider = deviceApiProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<CurtainPresenter> create(
      MembersInjector<CurtainPresenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<MainService> deviceApiProvider,
      Provider<SceneService> sessionProvider,
      Provider<UserSession> fragmentProvider,
      Provider<SlidingWindowContract.View2> viewProvider) {
    return new ControlPresenterProvider(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        deviceApiProvider,
        sessionProvider,
        fragmentProvider,
        viewProvider);
  }

  /**
   * Every call returns a new presenter, never a cached one.
   */
  @SuppressWarnings("all")
  @Override
  public CurtainPresenter get() {
    // Each provider is queried once per call, in argument order: feed id, uuid, MainService,
    // SceneService, UserSession, view.
    CurtainPresenter instance =
        new CurtainPresenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            deviceApiProvider.get(),
            sessionProvider.get(),
            fragmentProvider.get(),
            viewProvider.get());
    // Injection runs after construction, so injected members and any listener registration the
    // injector performs (ControlPresenterMembersInjector calls registerListeners) see a fully
    // constructed object.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
