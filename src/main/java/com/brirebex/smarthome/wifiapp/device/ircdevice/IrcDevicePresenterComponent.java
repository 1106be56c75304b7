/*
 * Hand-built dependency component that gives a fresh IrcDevPresenter to the IR device list
 * activity, the match and control fragments, the infrared scene fragment and the study-template
 * presenter. builder() returns a builder whose build() refuses to run until both the IrcModule and
 * the WifiAppComponent are set, and the constructor wires every provider once in initialize. Each
 * inject method forwards to its members injector, and every presenter draws its data source and
 * device id from the module and its application from the app component.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.BaseIrControlFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.PresenterMembersInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.VirtualDeviceKeyPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.match.BaseIrMatchFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.match.MatchFragmentInjector;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class IrcDevicePresenterComponent implements InjectorComponent {

  /**
   * Created from the module; supplies the first constructor argument of each presenter.
   */
  private Provider<IrcDevCache.DevBaseView> dataSourceProvider;
  /**
   * Fetches the user API from the app component on each get; a null result throws
   * NullPointerException instead of being passed on.
   */
  private Provider<MainService> irApiProvider;
  private Provider<AppApplication> applicationProvider;
  private Provider<Long> deviceIdProvider;
  private Provider<IrcDevPresenter> presenterFactory;
  private Provider<SceneService> apiServiceProvider;
  private MembersInjector<IrcDevListActivity> ircDevListInjector;
  private MembersInjector<BaseIrMatchFragment> ircDeviceInjector;
  private MembersInjector<BaseIrControlFragment> ircControlInjector;
  private MembersInjector<InfraredSceneConfFragment> sceneConfInjector;
  private MembersInjector<VirtualDeviceKeyPresenter> studyTemplateInjector;

  private IrcDevicePresenterComponent(IrcDevicePresenterBuilder builder) {
    // Only checked when the JVM runs with assertions enabled; the constructor is private and
    // reached only through build(), which has already validated both inputs.
    assert builder != null;
    initialize(builder);
  }

  public static IrcDevicePresenterBuilder builder() {
    return new IrcDevicePresenterBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final IrcDevicePresenterBuilder builder) {

    this.dataSourceProvider =
        DevViewProvider.create(builder.presenterModule);

    this.irApiProvider = new Factory<MainService>() {
      // The app component is read from the builder when initialize runs, so later changes to the
      // builder do not reach this component.
      private final WifiAppComponent appComponent = builder.appComponent;

      @Override
      public MainService get() {
        MainService provided = appComponent.getUserApi();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.applicationProvider = new Factory<AppApplication>() {
      private final WifiAppComponent appComponent = builder.appComponent;

      @Override
      public AppApplication get() {
        AppApplication provided = appComponent.getApplication();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // Device id for each presenter, taken from the module.
    this.deviceIdProvider =
        DeviceIdProvider.create(builder.presenterModule);

    // Fetches the scene API the same way, with the same null check.
    this.apiServiceProvider = new Factory<SceneService>() {
      private final WifiAppComponent appComponent = builder.appComponent;

      @Override
      public SceneService get() {
        SceneService provided = appComponent.getSceneApi();
        if (provided == null) {
          throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // One presenter factory is shared by all five injectors below; each injection gets a new
    // presenter, built as IrcDevComponent builds it.
    this.presenterFactory = () -> new IrcDevPresenter(dataSourceProvider.get(),
        AppApplication.getInstance().getApiComponent().getRxFromCachedApiService(), applicationProvider.get(),
        deviceIdProvider.get(), AppApplication.getInstance().getApiComponent().getRxGsonCachedApiService());

    // The list activity receives its presenter through a static injectPresenter call rather than a
    // MembersInjector created by a factory.
    this.ircDevListInjector =
        instance -> IrcDevListActivityMembersInjector.injectPresenter(instance, presenterFactory.get());

    // Dagger's no-op injector fills the first argument and presenterFactory supplies the
    // presenter; the control and scene injectors below follow the same pattern.
    this.ircDeviceInjector =
        MatchFragmentInjector.create(
            MembersInjectors.noOp(), presenterFactory);

    this.ircControlInjector =
        IrControlInjector.create(
            MembersInjectors.noOp(), presenterFactory);

    this.sceneConfInjector =
            InfraredSceneConfInjector.create(
                    MembersInjectors.noOp(), presenterFactory);

    // Built from the presenter factory alone.
    this.studyTemplateInjector =
        PresenterMembersInjector.create(presenterFactory);
  }

  @Override
  public void injectActivity(IrcDevListActivity activity) {
    ircDevListInjector.injectMembers(activity);
  }

  @Override
  public void injectIrcView(BaseIrMatchFragment fragment) {
    ircDeviceInjector.injectMembers(fragment);
  }

  @Override
  public void injectIrControlView(BaseIrControlFragment view) {
    ircControlInjector.injectMembers(view);
  }

  @Override
  public void injectStudyTemplate(VirtualDeviceKeyPresenter presenter) {
    studyTemplateInjector.injectMembers(presenter);
  }

  @Override
  public void injectSceneConfFragment(InfraredSceneConfFragment fragment) {
    this.sceneConfInjector.injectMembers(fragment);
  }

  /**
   * Setters reject null at once with NullPointerException, and build() reports a missing input
   * with IllegalStateException; for example setPresenterModule(m).build() without setAppComponent
   * fails with "appComponent must be set".
   */
  public static final class IrcDevicePresenterBuilder {
    private IrcModule presenterModule;
    private WifiAppComponent appComponent;

    private IrcDevicePresenterBuilder() {
    }

    /**
     * Returned as InjectorComponent, so callers see only the inject methods.
     */
    public InjectorComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("ircDevicePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new IrcDevicePresenterComponent(this);
    }

    public IrcDevicePresenterBuilder setPresenterModule(IrcModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("ircDevicePresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public IrcDevicePresenterBuilder setAppComponent(WifiAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
