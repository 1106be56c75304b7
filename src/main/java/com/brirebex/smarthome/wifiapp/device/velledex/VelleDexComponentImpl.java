package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract.VelleDexViewContract;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds the presenter providers from the module arguments and the app component, then injects the
 * two fragments that use them.
 */
public final class VelleDexComponentImpl implements VelleDexComponent{

  private MembersInjector<VelleDexPresenter> deviceRepoProvider;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<MainService> apiServiceProvider;

  private Provider<SceneService> apiClientProvider;

  private Provider<UserSession> appProvider;

  private Provider<VelleDexViewContract> dataHelperProvider;

  private Provider<VelleDexPresenter> velleDexPresenterProvider;

  private MembersInjector<VelleDexFragment> velleDexFragmentInjector;

  private MembersInjector<VelleDexSceneConfFragment> sceneConfFragmentInjector;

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

      this.deviceRepoProvider = VelleDexPresenterInjector.of(MembersInjectors.noOp());

      this.feedIdProvider = VelleDexLongFactory.of(builder.velleDexPresenterModule);

      this.uuidProvider = VelleDexStringFactory.of(builder.velleDexPresenterModule);

      // Fetches the service from the app component on each call. A null result throws
      // NullPointerException rather than being injected.
      this.apiServiceProvider = new Provider<MainService>() {
        private final BaseComponent appComponent = builder.baseAppComponent;

        public MainService a() {
          MainService result = appComponent.getUserApi();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        // Provider entry point that returns the same value as a().
        @Override
        public MainService get() {
          return a();
        }
      };

      this.apiClientProvider = new Provider<SceneService>() {
        private final BaseComponent appComponent = builder.baseAppComponent;

        public SceneService a() {
          SceneService result = appComponent.getSceneApi();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        @Override
        public SceneService get() {
          return a();
        }
      };

      this.appProvider = new Provider<UserSession>() {
        private final BaseComponent appComponent = builder.baseAppComponent;

        public UserSession a() {
          UserSession result = appComponent.getSettings();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        @Override
        public UserSession get() {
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

      this.velleDexFragmentInjector = VelleDexFragmentInjector.of(MembersInjectors.noOp(), velleDexPresenterProvider);

      this.sceneConfFragmentInjector = VelleDexSceneConfFragment_MembersInjector.create(MembersInjectors.noOp(), velleDexPresenterProvider);
    }

    @Override
    public void injectFragment(VelleDexFragment fragment) {velleDexFragmentInjector.injectMembers(fragment);
    }

  @Override public void injectSceneConfFragment(VelleDexSceneConfFragment velleDexSceneConfFragment) {
    sceneConfFragmentInjector.injectMembers(velleDexSceneConfFragment);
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
