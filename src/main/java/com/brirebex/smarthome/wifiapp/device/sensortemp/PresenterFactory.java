/*
 * Creates a new SensorTempPresenter on every get call. It pulls one value from each of the six
 * providers and passes them to the constructor in the order id, name, MainService, SceneService,
 * UserSession, view, then runs the members injector on the finished object. Nothing is cached, so
 * callers that need one shared presenter must keep the result themselves.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SensorTempPresenter> {
  private final MembersInjector<SensorTempPresenter> presenterInjector;
  private final Provider<Long> idProvider;
  private final Provider<String> nameProvider;
  private final Provider<MainService> dataSourceProvider;
  private final Provider<SceneService> deviceSourceProvider;
  private final Provider<UserSession> userProvider;
  private final Provider<SensorTempContract.LogsView> viewProvider;

  public PresenterFactory(
      MembersInjector<SensorTempPresenter> presenterInjector,
      Provider<Long> idProvider,
      Provider<String> nameProvider,
      Provider<MainService> dataSourceProvider,
      Provider<SceneService> deviceSourceProvider,
      Provider<UserSession> userProvider,
      Provider<SensorTempContract.LogsView> viewProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in get.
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

  public static Factory<SensorTempPresenter> create(
      MembersInjector<SensorTempPresenter> presenterInjector,
      Provider<Long> idProvider,
      Provider<String> nameProvider,
      Provider<MainService> dataSourceProvider,
      Provider<SceneService> deviceSourceProvider,
      Provider<UserSession> userProvider,
      Provider<SensorTempContract.LogsView> viewProvider) {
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
  public SensorTempPresenter get() {
    // The Long from idProvider is unboxed for the constructor, so a null id would throw
    // NullPointerException here; ProvideIdFactory refuses null before that point.
    SensorTempPresenter instance =
        new SensorTempPresenter(
            idProvider.get().longValue(),
            nameProvider.get(),
            dataSourceProvider.get(),
            deviceSourceProvider.get(),
            userProvider.get(),
            viewProvider.get());
    // Member injection runs after construction, so anything it triggers, such as
    // registerListeners, sees a fully built presenter.
    presenterInjector.injectMembers(instance);
    return instance;
  }
}
