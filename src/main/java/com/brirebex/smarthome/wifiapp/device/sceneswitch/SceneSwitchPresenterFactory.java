package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;

/**
 * Builds a new SceneSwitchPresenter on every request and caches no instance.
 */
public final class SceneSwitchPresenterFactory implements a.a.a_2 {
  private final MembersInjector<SceneSwitchPresenter> presenterInjector;

  private final b.a.a_2<Long> idProvider;

  private final b.a.a_2<String> keyProvider;

  private final b.a.a_2<MainService> dataProvider;

  private final b.a.a_2<SceneService> infoProvider;

  private final b.a.a_2<UserSession> userProvider;

  private final b.a.a_2<SceneSwitchResponseParser.SceneSwitchView> viewProvider;

  public SceneSwitchPresenterFactory(
      MembersInjector<SceneSwitchPresenter> presenterInjector,
      b.a.a_2<Long> idProvider,
      b.a.a_2<String> keyProvider,
      b.a.a_2<MainService> dataProvider,
      b.a.a_2<SceneService> infoProvider,
      b.a.a_2<UserSession> userProvider,
      b.a.a_2<SceneSwitchResponseParser.SceneSwitchView> viewProvider) {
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

  public static a.a.a_2<SceneSwitchPresenter> create(
      MembersInjector<SceneSwitchPresenter> presenterInjector,
      b.a.a_2<Long> idProvider,
      b.a.a_2<String> keyProvider,
      b.a.a_2<MainService> dataProvider,
      b.a.a_2<SceneService> infoProvider,
      b.a.a_2<UserSession> userProvider,
      b.a.a_2<SceneSwitchResponseParser.SceneSwitchView> viewProvider) {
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
   * The presenter is constructed first and member injection runs second. The injector calls
   * setupListeners, so listeners are set up only after every constructor argument is in place.
   */
  public SceneSwitchPresenter create() {
    SceneSwitchPresenter instance =
        new SceneSwitchPresenter(
            idProvider.b().longValue(),
            keyProvider.b(),
            dataProvider.b(),
            infoProvider.b(),
            userProvider.b(),
            viewProvider.b());
    // Without this step setupListeners is never called, because the constructor does not call it.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  @Override
  public Object b() {
    return create();
  }
}
