/*
 * Builds the device-share dependency graph by hand. The builder collects an app component and a
 * presenter module. initialize then chains a provider for the scene service and one for the
 * module's view into a presenter factory, and feeds that factory to a members injector for
 * AddShareActivity. inject hands an activity to that injector. None of the providers cache, so
 * each get() on presenterProvider builds a new presenter from a fresh service lookup.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerDeviceShareComponent implements DeviceShareComponent {
  private Provider<SceneService> deviceShareApiProvider;
  private Provider<DeviceShareContract.View> viewProvider;

  private Provider<DeviceSharePresenter> presenterProvider;

  private MembersInjector<AddShareActivity> activityMembersInjector;

  /**
   * The assertion runs only when assertions are enabled, and build() has already checked both
   * inputs.
   */
  private DaggerDeviceShareComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.deviceShareApiProvider = new Factory<SceneService>() {
      // The app component is captured when initialize runs, which is why build() requires it to be
      // set beforehand.
      private final WifiAppComponent appComponent = builder.appComponent;

      @Override
      public SceneService get() {
        SceneService provided = appComponent.sceneService();
        // A null service is rejected when it is looked up, so it never reaches a presenter's
        // constructor.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.viewProvider = DeviceSharePresenterModule_ProvideViewFactory.create(builder.presenterModule);
    // The raw Provider casts only drop generic checks; the objects are the same providers built
    // above.
    this.presenterProvider = DeviceSharePresenter_Factory.create((Provider) deviceShareApiProvider, (Provider) viewProvider);
    // The injector puts a presenter from presenterProvider into the activity; the no-op injector
    // is passed as its second collaborator.
    this.activityMembersInjector =
        AddShareActivityMembersInjector.create(
            MembersInjectors.noOp(), (Provider) presenterProvider);
  }

  @Override
  public void inject(AddShareActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }


  public static final class Builder {
    private DeviceSharePresenterModule presenterModule;
    private WifiAppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(WifiAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }

    public Builder presenterModule(DeviceSharePresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("deviceSharePresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    /**
     * Both setters already reject null, so build() fails only when a setter was never called.
     */
    public DeviceShareComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("deviceSharePresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDeviceShareComponent(this);
    }

  }
}
