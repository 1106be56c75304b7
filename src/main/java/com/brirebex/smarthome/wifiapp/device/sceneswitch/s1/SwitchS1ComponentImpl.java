/*
 * Wires a SwitchS1Fragment's dependencies from two sources given to its builder: a
 * SwitchS1PresenterModule for the view, feed id and uuid, and a BaseComponent for the two service
 * APIs and the user session. initialize builds a chain of providers once, feeds them into the
 * presenter factory, and hands that factory to the fragment's members injector. No provider here
 * caches its value, so each get asks its source again. build must be called with both sources set
 * before any injection.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.LogsListFragment;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

public final class SwitchS1ComponentImpl implements SwitchS1Component {
  private Provider<UserSession> sessionProvider;
  private Provider<MainService> apiProvider;
  private Provider<SceneService> wsApiProvider;
  private Provider<String> uuidProvider;
  private Provider<SceneSwitchParser.SwitchView>viewProvider;
  private Provider<Long> feedIdProvider;

  private Provider<SwitchS1Presenter> presenterProvider;

  private MembersInjector<SwitchS1Fragment> switchS1FragmentMembersInjector;

  /**
   * Private, so instances come only from the builder's build, after both sources are checked.
   */
  private SwitchS1ComponentImpl(SwitchS1ComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static SwitchS1ComponentBuilder builder() {
    return new SwitchS1ComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SwitchS1ComponentBuilder builder) {
    // Built first because presenterProvider below takes it; the superclass part uses a no-op
    // injector.
    this.slotPresenterInjector =
        SwitchS1Presenter_MembersInjector.create(
            MembersInjectors.<StreamsLogPresenter>noOp());

    this.feedIdProvider = ProvideFeedIdFactory.create(builder.presenterModule);

    this.uuidProvider = ProvideUuidFactory.create(builder.presenterModule);

    this.apiProvider =
        new Factory<MainService>() {
          // Captures the base component when this factory is created, so later changes to the
          // builder do not affect it.
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public MainService get() {
            MainService api = baseAppComponent.getUserApi();
            if (api == null) {
              // A null from the base component fails at get time, not while wiring.
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return api;
          }
        };

    this.wsApiProvider =
        new Factory<SceneService>() {
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public SceneService get() {
            SceneService sceneApi = baseAppComponent.getSceneApi();
            if (sceneApi == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return sceneApi;
          }
        };

    this.sessionProvider =
        new Factory<UserSession>() {
          private final BaseComponent baseAppComponent = builder.baseAppComponent;

          @Override
          public UserSession get() {
            UserSession session = baseAppComponent.getSettings();
            if (session == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return session;
          }
        };

    this.viewProvider = ProvideViewFactory.create(builder.presenterModule);

    // Arguments follow the parameter order of SwitchS1PresenterFactory.create.
    this.presenterProvider =
        SwitchS1PresenterFactory.create(
            slotPresenterInjector,
            feedIdProvider,
            uuidProvider,
            apiProvider,
            wsApiProvider,
            sessionProvider,
            viewProvider);

    // The fragment's superclass step is a no-op injector; the presenter provider is what this
    // injector supplies.
    this.switchS1FragmentMembersInjector =
        SwitchS1Fragment_MembersInjector.create(
            MembersInjectors.<LogsListFragment>noOp(), presenterProvider);
  }

  @Override
  public void inject(SwitchS1Fragment fragment) {
    // Each call reuses the injector built once in initialize.
    switchS1FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Declared after initialize but assigned in it; field scope covers the whole class, so the order
   * of declarations does not matter.
   */
  private MembersInjector<SwitchS1Presenter> slotPresenterInjector;

  public static final class SwitchS1ComponentBuilder {
    private SwitchS1PresenterModule presenterModule;

    private BaseComponent baseAppComponent;

    private SwitchS1ComponentBuilder() {}

    /**
     * Both sources are required; a skipped setter makes build throw IllegalStateException.
     */
    public SwitchS1Component build() {
      if (presenterModule == null) {
        throw new IllegalStateException("switchS1PresenterModule must be set");
      }
      if (baseAppComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new SwitchS1ComponentImpl(this);
    }

    /**
     * Rejects null at once, so build's checks only catch a setter that was never called.
     */
    public SwitchS1ComponentBuilder presenterModule(SwitchS1PresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("switchS1PresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public SwitchS1ComponentBuilder baseAppComponent(BaseComponent baseAppComponent) {
      if (baseAppComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.baseAppComponent = baseAppComponent;
      return this;
    }
  }
}
