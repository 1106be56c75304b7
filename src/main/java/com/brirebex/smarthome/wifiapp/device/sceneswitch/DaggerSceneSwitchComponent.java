/*
 * Assembles the objects needed to inject SceneSwitchFragment. The Builder takes a
 * SceneSwitchModule and a BaseComponent, and both are required. build() hands them to the private
 * constructor, which wires every provider once in initialize(). The id, key and view values come
 * from the module through their factories. The main service, scene service and user session come
 * from the BaseComponent through anonymous factories that reject null. All six providers feed
 * SceneSwitchPresenterFactory, and its provider is given to the fragment members injector that
 * inject() runs.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSceneSwitchComponent implements SceneSwitchComponent {
  /**
   * SceneSwitchPresenterFactory applies this to each presenter right after the presenter's
   * constructor runs.
   */
  private MembersInjector<SceneSwitchPresenter>
      presenterInjector;

  private Provider<Long> idProvider;

  private Provider<String> keyProvider;

  private Provider<MainService> dataProvider;

  private Provider<SceneService> infoProvider;

  private Provider<UserSession> userProvider;

  private Provider<SceneSwitchResponseParser.SceneSwitchView> viewProvider;

  private Provider<SceneSwitchPresenter> presenterProvider;

  private MembersInjector<SceneSwitchFragment> fragmentInjector;

  /**
   * Only Builder.build() calls this, after checking that both the module and the component are
   * set. The assert itself runs only when assertions are enabled.
   */
  private DaggerSceneSwitchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.presenterInjector =
        SceneSwitchPresenter_MembersInjector.create(MembersInjectors.noOp());

    this.idProvider = SceneSwitchIdFactory.create(builder.module);

    this.keyProvider = SceneSwitchKeyFactory.create(builder.module);

    // Copies builder.component when the factory is created and calls getUserApi() on every get(),
    // so nothing is cached here. A null result becomes a NullPointerException at injection time.
    this.dataProvider =
        new Factory() {
          private final BaseComponent component;

          {
            this.component = builder.component;
          }

          public MainService get() {
            MainService provided = component.getUserApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as dataProvider, reading getSceneApi() from the base component on each get().
    this.infoProvider =
        new Factory() {
          private final BaseComponent component;

          {
            this.component = builder.component;
          }

          public SceneService get() {
            SceneService provided = component.getSceneApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern again for getSettings(). A null session stops presenter creation with a
    // NullPointerException.
    this.userProvider =
        new Factory() {
          private final BaseComponent component;

          {
            this.component = builder.component;
          }

          public UserSession get() {
            UserSession provided = component.getSettings();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.viewProvider = SceneSwitchViewFactory.create(builder.module);

    this.presenterProvider =
        SceneSwitchPresenterFactory.create(
            presenterInjector,
            idProvider,
            keyProvider,
            dataProvider,
            infoProvider,
            userProvider,
            viewProvider);

    // presenterProvider is a SceneSwitchPresenterFactory, whose get() calls create() each time, so
    // every injected fragment gets its own presenter.
    this.fragmentInjector =
        SceneSwitchFragment_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(SceneSwitchFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  /**
   * The setters fail fast on null with a NullPointerException and may be called again, with the
   * last value winning. build() reports any value that was never set with an
   * IllegalStateException.
   */
  public static final class Builder {
    private SceneSwitchModule module;

    private BaseComponent component;

    private Builder() {}

    public Builder sceneSwitchPresenterModule(SceneSwitchModule module) {
      if (module == null) {
        throw new NullPointerException("sceneSwitchPresenterModule");
      }
      this.module = module;
      return this;
    }

    public Builder baseAppComponent(BaseComponent component) {
      if (component == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.component = component;
      return this;
    }

    public SceneSwitchComponent build() {
      if (module == null) {
        throw new IllegalStateException("sceneSwitchPresenterModule must be set");
      }
      if (component == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerSceneSwitchComponent(this);
    }
  }
}
