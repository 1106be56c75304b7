/*
 * Wires the VelleDex presenter into its two fragments in the style of a generated Dagger
 * component. Builder collects the presenter module and an app component, rejects null in each
 * setter, and rejects a missing value at build(). The constructor runs initialize once. It builds
 * leaf providers from the module and from the application's API component, combines them into one
 * presenter provider, and hands that provider to both fragment injectors. The two inject methods
 * only delegate to those injectors.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import app.di.AppComponent;
import app.di.SessionManager;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.device.velledex.VelleDexContract.ContractView;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class VelleDexComponentImpl implements VelleDexComponent{

  /**
   * Members injector for VelleDexPresenter, built over a no-op injector, and passed to
   * VelleDexPresenterFactory2 as its first argument.
   */
  private MembersInjector<VelleDexPresenter> deviceRepoProvider;

  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<RxFromCachedApiService> apiServiceProvider;

  private Provider<RxGsonCachedApiService> apiClientProvider;

  private Provider<SessionManager> appProvider;

  /**
   * Yields the module's view cast to ContractView, with the cast done on every get().
   */
  private Provider<ContractView> dataHelperProvider;

  /**
   * One presenter provider that both fragment injectors share, so a change to the presenter wiring
   * reaches both fragments.
   */
  private Provider<VelleDexPresenter> velleDexPresenterProvider;

  private MembersInjector<VelleDexFragment> velleDexFragmentInjector;

  private MembersInjector<VelleDexSceneConfFragment> sceneConfFragmentInjector;

    private VelleDexComponentImpl(Builder builder) {
      // This check runs only when assertions are enabled. The constructor is private and is
      // reached only from build(), which passes itself.
      assert builder != null;
      initialize(builder);
    }

    /**
     * The private constructor means instances come only through this Builder's build().
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Providers are created in dependency order. Each one must be assigned before it is passed to
     * VelleDexPresenterFactory2, or a null would be captured.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // Assigned first because the presenter factory below takes it as its first argument.
      this.deviceRepoProvider = VelleDexPresenterInjector.of(MembersInjectors.noOp());

      this.feedIdProvider = VelleDexLongFactory.of(builder.velleDexPresenterModule);

      this.uuidProvider = VelleDexStringFactory.of(builder.velleDexPresenterModule);

      // Fetches the service from the application's API component on each call. A null result throws
      // NullPointerException rather than being injected.
      this.apiServiceProvider = new Provider<RxFromCachedApiService>() {
        // The component is fetched once, when initialize creates this provider, so AppApplication
        // must already hold its API component at that point; later get() calls reuse it.
        private final AppComponent appComponent = AppApplication.getInstance().getApiComponent();

        public RxFromCachedApiService a() {
          RxFromCachedApiService result = appComponent.getRxFromCachedApiService();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        // Provider entry point that returns the same value as a().
        @Override
        public RxFromCachedApiService get() {
          return a();
        }
      };

      this.apiClientProvider = new Provider<RxGsonCachedApiService>() {
        // Same pattern as the service provider above: the component is captured once, the client
        // is fetched on each get(), and a null result is refused.
        private final AppComponent appComponent = AppApplication.getInstance().getApiComponent();

        public RxGsonCachedApiService a() {
          RxGsonCachedApiService result = appComponent.getRxGsonCachedApiService();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        @Override
        public RxGsonCachedApiService get() {
          return a();
        }
      };

      this.appProvider = new Provider<SessionManager>() {
        // The component is captured once, and the session manager is fetched on each get(), with a
        // null result refused.
        private final AppComponent appComponent = AppApplication.getInstance().getApiComponent();

        public SessionManager a() {
          SessionManager result = appComponent.getSessionManager();
          if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return result;
        }

        @Override
        public SessionManager get() {
          return a();
        }
      };

      // The module's view (the scene fragment's callback) is also the view the presenter reports to.
      Provider<VelleDexContract.VelleDexViewContract> viewProvider = VelleDexViewFactory.of(builder.velleDexPresenterModule);
      // The lambda captures the local view provider. A view that is not a ContractView throws
      // ClassCastException only when this provider's get() runs, not during initialize.
      this.dataHelperProvider = () -> (ContractView) viewProvider.get();

      // The arguments are positional, so this order must match the parameter order of
      // VelleDexPresenterFactory2.of.
      this.velleDexPresenterProvider =
          VelleDexPresenterFactory2.of(deviceRepoProvider,
              feedIdProvider,
              uuidProvider,
              apiServiceProvider,
              apiClientProvider,
              appProvider,
              dataHelperProvider);

      // Built only after the presenter provider exists, so it never captures a null provider.
      this.velleDexFragmentInjector = VelleDexFragmentInjector.of(MembersInjectors.noOp(), velleDexPresenterProvider);

      this.sceneConfFragmentInjector = VelleDexSceneConfFragment_MembersInjector.create(MembersInjectors.noOp(), velleDexPresenterProvider);
    }

    @Override
    public void injectFragment(VelleDexFragment fragment) {velleDexFragmentInjector.injectMembers(fragment);
    }

  @Override public void injectSceneConfFragment(VelleDexSceneConfFragment velleDexSceneConfFragment) {
    sceneConfFragmentInjector.injectMembers(velleDexSceneConfFragment);
  }

  public static final class Builder {
      private VelleDexArgs velleDexPresenterModule;

      private BaseComponent baseAppComponent;

      private Builder() {
        }

      /**
       * Throws at once on null rather than leaving the failure to build().
       */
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

      /**
       * The setters already reject null, so these checks catch a setter that was never called.
       */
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
