/*
 * Builds the dependency graph for the three-switch power fragment. A Builder collects a
 * Switches3PresenterModule and an app-level BaseComponent, and initialize then wires the providers
 * so that each inject call creates a new PowerSlotPresenter and stores it in the fragment. The
 * feed id, uuid and view come from the module. MainService, SceneService and UserSession come from
 * the app component through anonymous factories that reject null. The providers are built in
 * dependency order, since each later one captures fields assigned earlier.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSwitches3Component implements Switches3Component {
  private MembersInjector<PowerSlotPresenter> presenterInjector;
  private Provider<Long> feedIdProvider;
  private Provider<String> uuidProvider;
  private Provider<MainService> deviceProvider;
  private Provider<SceneService> deviceCommandProvider;
  private Provider<UserSession> hostProvider;
  private Provider<Switches3Contract.View2> viewProvider;
  private Provider<PowerSlotPresenter> presenterProvider;
  private MembersInjector<Switches3Fragment> fragmentInjector;

  private DaggerSwitches3Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // noOp() is a static method of Dagger's MembersInjectors, so the null-cast receiver is never
    // dereferenced. The result is an injector that does nothing for the DevicePresenter base part.
    this.presenterInjector =
        Switches3PresenterMembersInjector.create(
            ((MembersInjectors) null).noOp());
    this.feedIdProvider = ProvideFeedIdFactory.create(builder.presenterModule);
    this.uuidProvider = ProvideUuidFactory.create(builder.presenterModule);
    // Each anonymous factory captures builder.appComponent when it is created and calls the getter
    // again on every get(), so nothing is cached. A null result fails at once with
    // NullPointerException instead of reaching the presenter constructor.
    this.deviceProvider =
        new Factory() {
          private final BaseComponent component = builder.appComponent;

          public MainService get() {
            MainService service = component.getUserApi();
            if (service == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return service;
          }
        };
    this.deviceCommandProvider =
        new Factory() {
          private final BaseComponent component = builder.appComponent;

          public SceneService get() {
            SceneService service = component.getSceneApi();
            if (service == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return service;
          }
        };
    this.hostProvider =
        new Factory() {
          private final BaseComponent component = builder.appComponent;

          public UserSession get() {
            UserSession session = component.getSettings();
            if (session == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return session;
          }
        };
    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);
    // This must come after all six argument providers are assigned, because create receives their
    // current values; moving it earlier would hand it null references.
    this.presenterProvider =
        Switches3PresenterFactory.create(
            presenterInjector,
            feedIdProvider,
            uuidProvider,
            deviceProvider,
            deviceCommandProvider,
            hostProvider,
            viewProvider);
    // presenterProvider is not scoped, so every injection asks it for a fresh presenter.
    this.fragmentInjector =
        Switches3FragmentMembersInjector.create(
            ((MembersInjectors) null).noOp(), presenterProvider);
  }

  @Override
  public void inject(Switches3Fragment fragment) {
    // This sets the fragment's presenter field; calling inject again replaces it with a new
    // presenter instance.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private Switches3PresenterModule presenterModule;
    private BaseComponent appComponent;

    private Builder() {}

    public Builder presenterModule(Switches3PresenterModule switches3PresenterModule) {
      if (switches3PresenterModule == null) {
        throw new NullPointerException("switches3PresenterModule");
      }
      this.presenterModule = switches3PresenterModule;
      return this;
    }

    public Builder appComponent(BaseComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = baseAppComponent;
      return this;
    }

    /**
     * Both setters must be called before build. A missing one throws IllegalStateException here,
     * while passing null to a setter throws NullPointerException immediately.
     */
    public Switches3Component build() {
      if (presenterModule == null) {
        throw new IllegalStateException("switches3PresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitches3Component(this);
    }
  }
}
