/*
 * Wires the human-sensor screen. A Builder collects a SensorHumanPresenterModule and a
 * BaseComponent, build() checks that both are set, and initialize() chains providers so that
 * inject() hands a SensorHumanFragment its presenter. Feed id, uuid and view come from the module,
 * while MainService, SceneService and UserSession are requested from the BaseComponent through
 * anonymous factories. The fragment injector asks the presenter factory, which constructs the
 * presenter and then runs the presenter members injector. No provider caches its result, so each
 * inject() call creates a fresh presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSensorHumanInjector implements SensorHumanInjector {
  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private MembersInjector<SensorHumanPresenter> presenterMembersInjector;

  private Provider<MainService> deviceProvider;

  private Provider<SceneService> accountProvider;

  private Provider<UserSession> userProvider;

  private Provider<SensorHumanContracts.ViewContract> viewProvider;

  private Provider<SensorHumanPresenter> presenterProvider;

  private MembersInjector<SensorHumanFragment> fragmentInjector;

  /**
   * Private; instances come only from Builder.build(), which has already checked both
   * dependencies.
   */
  private DaggerSensorHumanInjector(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current field values.
   * presenterProvider must therefore follow all seven of its inputs, and fragmentInjector must
   * follow presenterProvider. Reordering would pass null providers that fail only when first used.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The presenter's superclass injection is a no-op, so injecting a presenter only triggers
    // setupListeners.
    this.presenterMembersInjector = com.brirebex.smarthome.wifiapp.device.sensorhuman.SensorHumanMembersInjector.create((MembersInjector) MembersInjectors.noOp());
    this.feedIdProvider = SensorHumanFeedIdProvider.create(builder.presenterModule);
    this.uuidProvider = SensorHumanUuidProvider.create(builder.presenterModule);
    // Each get() asks the component again rather than keeping the first result; a null from
    // getUserApi becomes a NullPointerException.
    this.deviceProvider = new Factory<MainService>() {
      private final BaseComponent component = builder.baseAppComponent;

      @Override
      public MainService get() {
        MainService provided = component.getUserApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Supplies the SceneService argument from getSceneApi, under the same per-call lookup and null
    // rule as the MainService factory.
    this.accountProvider = new Factory<SceneService>() {
      private final BaseComponent component = builder.baseAppComponent;

      @Override
      public SceneService get() {
        SceneService provided = component.getSceneApi();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Supplies the UserSession argument from getSettings, again re-fetched on each request and
    // rejected if null.
    this.userProvider = new Factory<UserSession>() {
      private final BaseComponent component = builder.baseAppComponent;

      @Override
      public UserSession get() {
        UserSession provided = component.getSettings();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    this.viewProvider = SensorHumanViewProvider.create(builder.presenterModule);
    this.presenterProvider = SensorHumanPresenterFactory.create(presenterMembersInjector, feedIdProvider, uuidProvider, deviceProvider, accountProvider, userProvider, viewProvider);
    // The fragment's superclass injection is also a no-op, so injecting a fragment only sets its
    // presenter field.
    this.fragmentInjector = SensorHumanFragmentMembersInjector.create((MembersInjector) MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(SensorHumanFragment fragment) {  
    // Each call builds a new presenter through presenterProvider, so injecting the same fragment
    // twice replaces its presenter with a new one.
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null immediately, and calling one twice keeps only the last value.
   */
  public static final class Builder {
    private SensorHumanPresenterModule presenterModule;

    private BaseComponent baseAppComponent;

    private Builder() {  
    }

    public Builder setPresenterModule(SensorHumanPresenterModule sensorHumanPresenterModule) {  
      if (sensorHumanPresenterModule == null) {
        throw new NullPointerException("sensorHumanPresenterModule");
      }
      this.presenterModule = sensorHumanPresenterModule;
      return this;
    }

    public Builder setBaseAppComponent(BaseComponent baseAppComponent) {  
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }

    /**
     * Missing dependencies fail here instead of inside initialize(). A builder missing both
     * reports the presenter module first, because that check comes first.
     */
    public SensorHumanInjector build() {  
      if (presenterModule == null) {
        throw new IllegalStateException("sensorHumanPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSensorHumanInjector(this);
    }
  }
}
