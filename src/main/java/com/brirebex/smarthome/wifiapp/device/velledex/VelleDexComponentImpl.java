package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract.VelleDexViewContract;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment_MembersInjector;

/**
 * Builds the presenter providers from the module arguments and the app component, then injects the
 * two fragments that use them.
 */
public final class VelleDexComponentImpl implements VelleDexComponent{

  private a.a_2<VelleDexPresenter> deviceRepoProvider;

  private b.a.a_2<Long> feedIdProvider;

  private b.a.a_2<String> uuidProvider;

  private b.a.a_2<MainService> apiServiceProvider;

  private b.a.a_2<SceneService> apiClientProvider;

  private b.a.a_2<UserSession> appProvider;

  private b.a.a_2<VelleDexViewContract> dataHelperProvider;

  private b.a.a_2<VelleDexPresenter> velleDexPresenterProvider;

  private a.a_2<VelleDexFragment> velleDexFragmentInjector;

  private a.a_2<VelleDexSceneConfFragment> sceneConfFragmentInjector;

    private VelleDexComponentImpl(Builder builder) {
      assert builder != null;
      initialize(builder);
    }

    public static Builder builder() {
      return new Builder();
    }

    /**
     * Providers are created in dependency order. Each one must be assigned before it is passed to
     * VelleDexPresenterFactory2, or a null would be captured.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      this.deviceRepoProvider = VelleDexPresenterInjector.of(a.a.b_2.a());

      this.feedIdProvider = VelleDexLongFactory.of(builder.velleDexPresenterModule);

      this.uuidProvider = VelleDexStringFactory.of(builder.velleDexPresenterModule);

      // Fetches the service from the app component on each call. A null result throws
      // NullPointerException rather than being injected.
      this.apiServiceProvider = new a.a.a_2() {
        private final BaseComponent appComponent = builder.baseAppComponent;

        public MainService a() {
          MainService result = appComponent.getMainApi();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        // Untyped entry point that returns the same value as a().
        @Override
        public Object b() {
          return a();
        }
      };

      this.apiClientProvider = new a.a.a_2() {
        private final BaseComponent appComponent = builder.baseAppComponent;

        public SceneService a() {
          SceneService result = appComponent.getSceneApi();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        @Override
        public Object b() {
          return a();
        }
      };

      this.appProvider = new a.a.a_2() {
        private final BaseComponent appComponent = builder.baseAppComponent;

        public UserSession a() {
          UserSession result = appComponent.getSettings();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        @Override
        public Object b() {
          return a();
        }
      };

      this.dataHelperProvider = VelleDexViewFactory.of(builder.velleDexPresenterModule);

      // Both fragment injectors below share this provider, so they get presenters built from the
      // same module arguments.
      this.velleDexPresenterProvider =
          VelleDexPresenterFactory2.of(deviceRepoProvider,
              feedIdProvider,
              uuidProvider,
              apiServiceProvider,
              apiClientProvider,
              appProvider,
              dataHelperProvider);

      this.velleDexFragmentInjector = VelleDexFragmentInjector.of(a.a.b_2.a(), velleDexPresenterProvider);

      this.sceneConfFragmentInjector = VelleDexSceneConfFragment_MembersInjector.create(a.a.b_2.a(), velleDexPresenterProvider);
    }

    @Override
    public void injectFragment(VelleDexFragment fragment) {velleDexFragmentInjector.a(fragment);
    }

  @Override public void injectSceneConfFragment(VelleDexSceneConfFragment velleDexSceneConfFragment) {
    sceneConfFragmentInjector.a(velleDexSceneConfFragment);
  }

  /**
   * Both setters reject null at once, and build() rejects a missing part with
   * IllegalStateException.
   */
  public static final class Builder {
      private VelleDexArgs velleDexPresenterModule;

      private BaseComponent baseAppComponent;

      private Builder() {
        }

      public VelleDexComponentImpl.Builder setPresenterModule(VelleDexArgs velleDexPresenterModule) {
        if (velleDexPresenterModule == null) {
          throw new NullPointerException("velleDexPresenterModule");
        }
        this.velleDexPresenterModule = velleDexPresenterModule;
        return this;
      }

      public VelleDexComponentImpl.Builder setAppComponent(BaseComponent baseAppComponent) {
        if (baseAppComponent == null) {
          throw new NullPointerException("baseAppComponent");
        }
        this.baseAppComponent = baseAppComponent;
        return this;
      }

      public VelleDexComponent build() {
        if (velleDexPresenterModule == null) {
          throw new IllegalStateException("velleDexPresenterModule must be set");
        }
        if (baseAppComponent == null) {
          throw new IllegalStateException("baseAppComponent must be set");
        }
        return new VelleDexComponentImpl(this);
      }
    }
  }
