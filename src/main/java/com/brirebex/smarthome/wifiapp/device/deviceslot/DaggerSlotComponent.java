/*
 * Wires the object graph that gives a SlotFragment its SlotPresenter. The Builder must receive
 * both a SlotPresenterModule, which holds the view, feed id and uuid, and a BaseComponent, which
 * supplies the app-wide services. build checks for both. initialize then creates all providers
 * once, in dependency order. inject pushes a presenter from that graph into the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerSlotComponent implements SlotComponent {
  /**
   * Every field is assigned once, in initialize, and none of them changes afterwards.
   */
  private MembersInjector<SlotPresenter> slotPresenterMembersInjector;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<MainService> getUserApiProvider;

  private Provider<SceneService> getSceneApiProvider;

  private Provider<UserSession> getSettingsProvider;

  private Provider<SlotContract.SlotView> getViewProvider;

  private Provider<SlotPresenter> slotPresenterProvider;

  private MembersInjector<SlotFragment> slotFragmentMembersInjector;

  /**
   * Only the Builder can call this, after build has checked that both inputs are present.
   */
  private DaggerSlotComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is created before the factory that receives it. The presenter
   * factory needs the id, uuid, service and view providers, and the fragment injector needs the
   * presenter factory.
   */
  private void initialize(final Builder builder) {

    // Uses a no-op base injector, so presenter member injection covers only what
    // SlotPresenterMembersInjector itself does.
    this.slotPresenterMembersInjector =
        SlotPresenterMembersInjector.create(MembersInjectors.noOp());

    this.feedIdProvider = FeedIdProvider.create(builder.slotPresenterModule);

    this.uuidProvider = UuidProvider.create(builder.slotPresenterModule);

    // Each anonymous factory asks the BaseComponent again on every get rather than caching the
    // result. A null from the component becomes a NullPointerException here.
    this.getUserApiProvider =
        new Factory<MainService>() {
          // The component is copied out of the builder when the factory is created, so later
          // builder changes cannot reach it.
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public MainService get() {
            MainService provided = baseAppComponent.getUserApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.getSceneApiProvider =
        new Factory<SceneService>() {
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public SceneService get() {
            SceneService provided = baseAppComponent.getSceneApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.getSettingsProvider =
        new Factory<UserSession>() {
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession provided = baseAppComponent.getSettings();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The view comes from the same module as the feed id and uuid. All three therefore describe
    // the one fragment and device that the module was built for.
    this.getViewProvider = SlotViewProvider.create(builder.slotPresenterModule);

    this.slotPresenterProvider =
        SlotPresenterFactory.create(
            slotPresenterMembersInjector,
            feedIdProvider,
            uuidProvider,
            getUserApiProvider,
            getSceneApiProvider,
            getSettingsProvider,
            getViewProvider);

    // The fragment's base injector is a no-op, so injecting the fragment only sets its
    // slotPresenter field.
    this.slotFragmentMembersInjector =
        SlotFragmentMembersInjector.create(MembersInjectors.noOp(), slotPresenterProvider);
  }

  /**
   * Each call sets the fragment's slotPresenter from slotPresenterProvider.
   */
  @Override
  public void inject(SlotFragment fragment) {
    slotFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private BaseComponent baseAppComponent;

    private SlotPresenterModule slotPresenterModule;

    private Builder() {}

    /**
     * Null is rejected immediately, so the mistake surfaces at the call site rather than in build.
     */
    public Builder slotPresenterModule(SlotPresenterModule slotPresenterModule) {
      if (slotPresenterModule == null) {
        throw new NullPointerException("slotPresenterModule");
      }
      this.slotPresenterModule = slotPresenterModule;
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
     * Both inputs are required. Setting only one of them ends with an IllegalStateException here,
     * not a null deep inside initialize.
     */
    public SlotComponent build() {
      if (slotPresenterModule == null) {
        throw new IllegalStateException("slotPresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSlotComponent(this);
    }
  }
}
