/*
 * Wires the three-key switch screen in the Dagger style. The builder collects a
 * SwitchS3PresenterModule and a BaseComponent. initialize() chains providers built from them into
 * a SlotPresenter provider, and inject() runs that chain to set the fragment's presenter field.
 * The device id, device key and view come from the module. MainService, SceneService and
 * UserSession are fetched from the base component on each get().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SwitchS3Component implements SwitchS3Injector {
  private MembersInjector<SlotPresenter> slotPresenterMembersInjector;
  private Provider<Long> feedIdProvider;
  private Provider<String> uuidProvider;
  private Provider<MainService> mainServiceProvider;
  private Provider<SceneService> sceneServiceProvider;
  private Provider<UserSession> userSessionProvider;
  private Provider<SceneSwitchContract.View2> viewProvider;
  private Provider<SlotPresenter> slotPresenterProvider;
  private MembersInjector<SwitchS3Fragment> switchS3FragmentMembersInjector;

  /**
   * Private, so a component exists only after Builder.build() has checked both inputs.
   */
  private SwitchS3Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives a provider field's current value, so every
   * provider must be assigned before it is passed on. Moving slotPresenterProvider above its
   * inputs would hand it null providers.
   */
  private void initialize(final Builder builder) {
    slotPresenterMembersInjector = SlotPresenterMembersInjector.create(MembersInjectors.noOp());
    feedIdProvider = ProvideFeedIdFactory.create(builder.switchS3PresenterModule);
    uuidProvider = ProvideUuidFactory.create(builder.switchS3PresenterModule);
    // Each anonymous factory copies the base component reference once, calls it on every get(),
    // and turns a null service into a NullPointerException.
    mainServiceProvider = new Factory<MainService>() {
      private final BaseComponent baseAppComponent = builder.baseAppComponent;

      @Override
      public MainService get() {
        MainService provided = baseAppComponent.getMainService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    sceneServiceProvider = new Factory<SceneService>() {
      private final BaseComponent baseAppComponent = builder.baseAppComponent;

      @Override
      public SceneService get() {
        SceneService provided = baseAppComponent.getSceneService();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    userSessionProvider = new Factory<UserSession>() {
      private final BaseComponent baseAppComponent = builder.baseAppComponent;

      @Override
      public UserSession get() {
        UserSession provided = baseAppComponent.getUserSession();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    viewProvider = ProvideViewFactory.create(builder.switchS3PresenterModule);
    // The provider arguments follow SlotPresenter's constructor order: device id, device key, main
    // service, scene service, session, view.
    slotPresenterProvider = SlotPresenterFactory.create(slotPresenterMembersInjector, feedIdProvider,
        uuidProvider, mainServiceProvider, sceneServiceProvider, userSessionProvider, viewProvider);
    // The base injector is a no-op, so injection sets only SwitchS3Fragment's presenter field.
    switchS3FragmentMembersInjector =
        SwitchS3FragmentMembersInjector.create(MembersInjectors.noOp(), slotPresenterProvider);
  }

  /**
   * Each call asks the provider chain for a SlotPresenter and assigns it to the fragment.
   */
  @Override
  public void inject(SwitchS3Fragment fragment) {
    switchS3FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Both setters reject null at once, and build() rejects any input left unset, so initialize
   * never sees a null module or base component.
   */
  public static final class Builder {
    private SwitchS3PresenterModule switchS3PresenterModule;
    private BaseComponent baseAppComponent;

    private Builder() {
    }

    /** Sets the presenter module. */
    public Builder setPresenterModule(SwitchS3PresenterModule switchS3PresenterModule) {
      if (switchS3PresenterModule == null) {
        throw new NullPointerException("switchS3PresenterModule");
      }
      this.switchS3PresenterModule = switchS3PresenterModule;
      return this;
    }

    /** Sets the base app component. */
    public Builder setBaseAppComponent(BaseComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }

    /**
     * Setters can be called in either order, but both must be called before build().
     */
    public SwitchS3Injector build() {
      if (switchS3PresenterModule == null) {
        throw new IllegalStateException("switchS3PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new SwitchS3Component(this);
    }
  }
}
