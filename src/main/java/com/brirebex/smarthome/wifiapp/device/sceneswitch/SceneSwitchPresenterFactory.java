/*
 * Builds a new SceneSwitchPresenter on every request, with nothing cached. The seven collaborators
 * are fixed at construction. create() pulls a value from each of the six value providers in a
 * fixed order: id, key, main service, scene service, user session and view. It passes them to the
 * constructor, then runs the members injector on the result. get() simply delegates to create(),
 * so every caller receives a distinct presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SceneSwitchPresenterFactory implements Factory {
  private final MembersInjector<SceneSwitchPresenter> presenterInjector;

  private final Provider<Long> idProvider;

  private final Provider<String> keyProvider;

  private final Provider<MainService> dataProvider;

  private final Provider<SceneService> infoProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<SceneSwitchResponseParser.SceneSwitchView> viewProvider;

  public SceneSwitchPresenterFactory(
      MembersInjector<SceneSwitchPresenter> presenterInjector,
      Provider<Long> idProvider,
      Provider<String> keyProvider,
      Provider<MainService> dataProvider,
      Provider<SceneService> infoProvider,
      Provider<UserSession> userProvider,
      Provider<SceneSwitchResponseParser.SceneSwitchView> viewProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored as
    // is and fails later with a NullPointerException inside create().
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert keyProvider != null;
    this.keyProvider = keyProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert infoProvider != null;
    this.infoProvider = infoProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static Factory<SceneSwitchPresenter> create(
      MembersInjector<SceneSwitchPresenter> presenterInjector,
      Provider<Long> idProvider,
      Provider<String> keyProvider,
      Provider<MainService> dataProvider,
      Provider<SceneService> infoProvider,
      Provider<UserSession> userProvider,
      Provider<SceneSwitchResponseParser.SceneSwitchView> viewProvider) {
    return new SceneSwitchPresenterFactory(
        presenterInjector,
        idProvider,
        keyProvider,
        dataProvider,
        infoProvider,
        userProvider,
        viewProvider);
  }

  /**
   * If any provider throws, no presenter is built. Members are injected only after the constructor
   * returns, so the constructor cannot rely on injected members being set.
   */
  public SceneSwitchPresenter create() {
    SceneSwitchPresenter instance =
        new SceneSwitchPresenter(
            idProvider.get().longValue(),
            keyProvider.get(),
            dataProvider.get(),
            infoProvider.get(),
            userProvider.get(),
            viewProvider.get());
    presenterInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public Object get() {
    return create();
  }
}
