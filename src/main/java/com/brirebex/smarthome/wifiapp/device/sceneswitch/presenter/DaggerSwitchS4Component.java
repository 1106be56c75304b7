/*
 * Builds the object graph for one SwitchS4Fragment. Builder collects a SwitchS4PresenterModule and
 * a BaseComponent, and build() hands both to initialize(), which creates one provider per
 * presenter constructor argument. Three of these providers read MainService, SceneService and
 * UserSession from the BaseComponent and fail fast on null. The module-backed factories supply the
 * device id, the name and the view. All of them feed SwitchS4PresenterFactory, and inject() uses
 * that factory's provider to set the fragment's presenter6.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSwitchS4Component implements SwitchS4Component {
  private MembersInjector<SwitchS4Presenter> slotPresenterMembersInjector;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<MainService> deviceProvider;

  private Provider<SceneService> apiProvider;

  private Provider<UserSession> accountProvider;

  private Provider<SceneSwitchResponseParser.SceneSwitchView> viewProvider;

  private Provider<SwitchS4Presenter> slotPresenterProvider;

  private MembersInjector<SwitchS4Fragment> fragmentInjector;

  private DaggerSwitchS4Component(Builder builder) {
    // Only build() calls this private constructor, after it has checked both builder fields, so
    // this assert (active only when assertions are enabled) repeats that guarantee.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Passes a no-op injector for the presenter's supertype members.
    this.slotPresenterMembersInjector =
        SwitchS4PresenterMembersInjector.create(MembersInjectors.noOp());
    this.feedIdProvider = SwitchS4FeedIdFactory.create(builder.switchS4PresenterModule);
    this.uuidProvider = SwitchS4UuidFactory.create(builder.switchS4PresenterModule);
    // Each get() calls getUserApi() on the captured BaseComponent again. A null result is rejected
    // with NullPointerException instead of being passed into the presenter.
    this.deviceProvider =
        new Factory<MainService>() {
          // The component is read once, when this anonymous factory is built, so later changes to
          // the builder do not reach it.
          private final BaseComponent component = builder.baseAppComponent;

          @Override
          public MainService get() {
            MainService provided = component.getUserApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.apiProvider =
        new Factory<SceneService>() {
          private final BaseComponent component = builder.baseAppComponent;

          @Override
          public SceneService get() {
            SceneService provided = component.getSceneApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.accountProvider =
        new Factory<UserSession>() {
          private final BaseComponent component = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession provided = component.getSettings();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.viewProvider = SwitchS4ViewFactory.create(builder.switchS4PresenterModule);
    // The providers above are passed in as objects, so each must be assigned before this line.
    // Moving this call earlier would hand null to the factory.
    this.slotPresenterProvider =
        SwitchS4PresenterFactory.create(
            slotPresenterMembersInjector,
            feedIdProvider,
            uuidProvider,
            deviceProvider,
            apiProvider,
            accountProvider,
            viewProvider);
    // Built last because it needs slotPresenterProvider. The fragment's supertype members get a
    // no-op injector.
    this.fragmentInjector =
        SwitchS4FragmentMembersInjector.create(
            MembersInjectors.noOp(), slotPresenterProvider);
  }

  /**
   * Sets the fragment's presenter6 through fragmentInjector. A null fragment raises
   * NullPointerException inside that injector.
   */
  @Override
  public void inject(SwitchS4Fragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SwitchS4PresenterModule switchS4PresenterModule;

    private BaseComponent baseAppComponent;

    private Builder() {}

    /**
     * Rejects null at once, so build() can only fail for a field that was never set. Calling this
     * setter a second time replaces the module.
     */
    public Builder switchS4PresenterModule(SwitchS4PresenterModule switchS4PresenterModule) {
      if (switchS4PresenterModule == null) {
        throw new NullPointerException("switchS4PresenterModule");
      }
      this.switchS4PresenterModule = switchS4PresenterModule;
      return this;
    }

    public Builder baseAppComponent(BaseComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }

    /**
     * Both fields are required. A missing one is reported with IllegalStateException before any
     * provider is created.
     */
    public SwitchS4Component build() {
      if (switchS4PresenterModule == null) {
        throw new IllegalStateException("switchS4PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSwitchS4Component(this);
    }
  }
}
