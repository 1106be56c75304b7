package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;

/**
 * Builds a new presenter on every call and never caches one, so each caller gets its own instance.
 */
public final class PresenterFactory implements a.a.a_2<SensorTempPresenter> {
  private final MembersInjector<SensorTempPresenter> presenterInjector;
  private final b.a.a_2<Long> idProvider;
  private final b.a.a_2<String> nameProvider;
  private final b.a.a_2<MainService> dataSourceProvider;
  private final b.a.a_2<SceneService> deviceSourceProvider;
  private final b.a.a_2<UserSession> userProvider;
  private final b.a.a_2<SensorTempContract.LogsView> viewProvider;

  /**
   * Every provider is required. The asserts check this only when assertions are enabled.
   */
  public PresenterFactory(
      MembersInjector<SensorTempPresenter> presenterInjector,
      b.a.a_2<Long> idProvider,
      b.a.a_2<String> nameProvider,
      b.a.a_2<MainService> dataSourceProvider,
      b.a.a_2<SceneService> deviceSourceProvider,
      b.a.a_2<UserSession> userProvider,
      b.a.a_2<SensorTempContract.LogsView> viewProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert deviceSourceProvider != null;
    this.deviceSourceProvider = deviceSourceProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  public static a.a.a_2<SensorTempPresenter> create(
      MembersInjector<SensorTempPresenter> presenterInjector,
      b.a.a_2<Long> idProvider,
      b.a.a_2<String> nameProvider,
      b.a.a_2<MainService> dataSourceProvider,
      b.a.a_2<SceneService> deviceSourceProvider,
      b.a.a_2<UserSession> userProvider,
      b.a.a_2<SensorTempContract.LogsView> viewProvider) {
    return new PresenterFactory(
        presenterInjector,
        idProvider,
        nameProvider,
        dataSourceProvider,
        deviceSourceProvider,
        userProvider,
        viewProvider);
  }

  @Override
  public SensorTempPresenter b() {
    // Arguments are evaluated left to right, each provider once. If any of them throws, no
    // presenter is created and the injector is not run.
    SensorTempPresenter instance =
        new SensorTempPresenter(
            idProvider.b().longValue(),
            nameProvider.b(),
            dataSourceProvider.b(),
            deviceSourceProvider.b(),
            userProvider.b(),
            viewProvider.b());
    // Runs after the constructor returns, so registerListeners sees fully set fields, including
    // view20.
    presenterInjector.injectMembers(instance);
    return instance;
  }
}
