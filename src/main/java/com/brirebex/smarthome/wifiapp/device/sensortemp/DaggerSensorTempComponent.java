/*
 * Builds the dependency graph that injects SensorTempFragment. The Builder collects a
 * SensorTempPresenterModule, which supplies the device id, name and view, and a BaseComponent,
 * which supplies the MainService, SceneService and UserSession. initialize wraps each source in a
 * Provider and chains them into a PresenterFactory and the fragment injector. On inject, the
 * fragment injector asks presenterProvider for a presenter. That reads all six providers,
 * constructs SensorTempPresenter and runs its members injector, whose registerListeners call is
 * the last step before the presenter is assigned to the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSensorTempComponent implements SensorTempComponent {
  private MembersInjector<SensorTempPresenter> presenterInjector;
  private Provider<Long> idProvider;
  private Provider<String> nameProvider;
  private Provider<MainService> dataSourceProvider;
  private Provider<SceneService> deviceSourceProvider;
  private Provider<UserSession> userProvider;
  private Provider<SensorTempContract.LogsView> viewProvider;
  private Provider<SensorTempPresenter> presenterProvider;
  private MembersInjector<SensorTempFragment> fragmentInjector;

  private DaggerSensorTempComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // noOp is a static method, so the null cast only names the class and is never dereferenced;
    // the base DevicePresenter injection does nothing here.
    this.presenterInjector =
        SensorTempPresenterMembersInjector.create(((MembersInjectors) null).noOp());
    this.idProvider = ProvideIdFactory.create(builder.presenterModule);
    this.nameProvider = ProvideNameFactory.create(builder.presenterModule);
    // Each of these anonymous factories copies builder.appComponent when it is created and asks it
    // for a fresh value on every get, failing with NullPointerException if the app component
    // returns null.
    this.dataSourceProvider =
        new Factory<MainService>() {
          private final BaseComponent appComponent = builder.appComponent;

          @Override
          public MainService get() {
            MainService mainService = appComponent.getUserApi();
            if (mainService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return mainService;
          }
        };
    this.deviceSourceProvider =
        new Factory<SceneService>() {
          private final BaseComponent appComponent = builder.appComponent;

          @Override
          public SceneService get() {
            SceneService sceneService = appComponent.getSceneApi();
            if (sceneService == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return sceneService;
          }
        };
    this.userProvider =
        new Factory<UserSession>() {
          private final BaseComponent appComponent = builder.appComponent;

          @Override
          public UserSession get() {
            UserSession userSession = appComponent.getSettings();
            if (userSession == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return userSession;
          }
        };
    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);
    // Every provider must already be assigned at this point, because PresenterFactory keeps the
    // references it is given; no scoping is applied, so each get builds a new presenter.
    this.presenterProvider =
        PresenterFactory.create(
            presenterInjector,
            idProvider,
            nameProvider,
            dataSourceProvider,
            deviceSourceProvider,
            userProvider,
            viewProvider);
    // The fragment injector calls presenterProvider once per inject, so injecting the same
    // fragment twice replaces its presenter with a new one.
    this.fragmentInjector =
        SensorTempFragmentMembersInjector.create(
            ((MembersInjectors) null).noOp(), presenterProvider);
  }

  @Override
  public void inject(SensorTempFragment sensorTempFragment) {
    fragmentInjector.injectMembers(sensorTempFragment);
  }

  public static final class Builder {
    private SensorTempPresenterModule presenterModule;

    private BaseComponent appComponent;

    private Builder() {}

    public Builder presenterModule(SensorTempPresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("sensorTempPresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public Builder appComponent(BaseComponent baseComponent) {
      if (baseComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = baseComponent;
      return this;
    }

    /**
     * Both setters already reject null, so these checks only catch a setter that was never called.
     */
    public SensorTempComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("sensorTempPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSensorTempComponent(this);
    }
  }
}
