/*
 * Wires the objects for the single switch screen. The builder must receive both a
 * Switches1PresenterModule and a BaseComponent. initialize then chains providers: the module
 * supplies the feed id, uuid and view, the base component supplies MainService, SceneService and
 * DeviceContext, and Switches1PresenterFactory combines them. injectFragment passes the fragment
 * to an injector that stores a freshly built presenter in it. Nothing is cached, so each
 * injectFragment call constructs a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.DeviceContext;

public final class DaggerSwitches1Component implements Switches1Injector {
  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<MainService> deviceProvider;

  private Provider<SceneService> deviceInfoProvider;

  private Provider<DeviceContext> baseProvider;

  private Provider<Switches1Contract.View2> viewProvider;

  private Provider<Switches1Presenter> switches1PresenterProvider;

  private MembersInjector<Switches1Presenter> switches1PresenterInjector;

  private MembersInjector<Switches1Fragment> fragmentInjector;

  private DaggerSwitches1Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must exist before it is passed into a factory below, so the
   * presenter factory is created after its six inputs and the fragment injector is created last.
   */
  private void initialize(final Builder builder) {

    // The DevicePresenter part uses a no-op injector, so member injection of the presenter comes
    // down to calling registerListeners().
    this.switches1PresenterInjector =
        Switches1PresenterMembersInjector.create(MembersInjectors.noOp());

    this.feedIdProvider = FeedIdFactory.create(builder.switches1PresenterModule);

    this.uuidProvider = UuidFactory.create(builder.switches1PresenterModule);

    this.deviceProvider =
        new Factory<MainService>() {
          // The base component is captured when initialize runs, but getUserApi() is called only
          // at get() time, once for each presenter built.
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public MainService get() {
            MainService reference = baseAppComponent.getUserApi();
            // A null from the base component becomes an immediate NullPointerException instead of
            // being passed into the presenter.
            if (reference == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return reference;
          }
        };

    this.deviceInfoProvider =
        new Factory<SceneService>() {
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public SceneService get() {
            SceneService reference = baseAppComponent.getSceneApi();
            if (reference == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return reference;
          }
        };

    this.baseProvider =
        new Factory<DeviceContext>() {
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public DeviceContext get() {
            DeviceContext reference = baseAppComponent.getSettings();
            if (reference == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return reference;
          }
        };

    this.viewProvider = ViewFactory.create(builder.switches1PresenterModule);

    this.switches1PresenterProvider =
        Switches1PresenterFactory.create(
            switches1PresenterInjector,
            feedIdProvider,
            uuidProvider,
            deviceProvider,
            deviceInfoProvider,
            baseProvider,
            viewProvider);

    // Because the base injector is a no-op, only the fragment's presenter field is filled in.
    this.fragmentInjector =
        Switches1FragmentMembersInjector.create(
            MembersInjectors.noOp(), switches1PresenterProvider);
  }

  @Override
  public void injectFragment(Switches1Fragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Switches1PresenterModule switches1PresenterModule;

    private BaseComponent baseAppComponent;

    private Builder() {}

    /**
     * Both setters must have been called; a missing part is reported here as an
     * IllegalStateException instead of failing later inside a provider.
     */
    public Switches1Injector build() {
      if (switches1PresenterModule == null) {
        throw new IllegalStateException("switches1PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitches1Component(this);
    }

    public Builder setSwitches1PresenterModule(Switches1PresenterModule switches1PresenterModule) {
      // Null is refused at set time, so build() can only find a value that was never set, never
      // one that was set to null.
      if (switches1PresenterModule == null) {
        throw new NullPointerException("switches1PresenterModule");
      }
      this.switches1PresenterModule = switches1PresenterModule;
      return this;
    }

    public Builder setBaseAppComponent(BaseComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }
  }
}
