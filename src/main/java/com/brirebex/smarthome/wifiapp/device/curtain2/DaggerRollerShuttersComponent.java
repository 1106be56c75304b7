/*
 * Wires the roller-shutter fragment's dependencies with Dagger. A builder collects the presenter
 * module and the app-level component, initialize builds one provider per dependency, and inject
 * fills the fragment's presenter field. The module supplies the device id, device key and view,
 * and the app component supplies the main and scene services and the user session. All of these
 * feed the CurtainPresenter factory, whose provider is handed to the fragment's members injector.
 * build needs both inputs set, and the constructor runs initialize before inject can be called.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerRollerShuttersComponent implements RollerShuttersComponent {

    private MembersInjector<CurtainPresenter> curtainPresenterMembersInjector;
    private Provider<Long> getFeedIdProvider;
    private Provider<String> getUuidProvider;
    private Provider<MainService> mainServiceProvider;
    private Provider<SceneService> sceneServiceProvider;
    private Provider<UserSession> userSessionProvider;
    private Provider<CurtainContract.View> getViewProvider;
    private Provider<CurtainPresenter> curtainPresenterProvider;
    private MembersInjector<RollerShuttersFragment> rollerShuttersFragmentMembersInjector;

    /**
     * The assert checks only when assertions are enabled; build is the only caller and has already
     * rejected missing inputs.
     */
    private DaggerRollerShuttersComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        curtainPresenterMembersInjector = CurtainPresenter_MembersInjector.create(MembersInjectors.noOp());
        getFeedIdProvider = FeedIdFactory.create(builder.rollerShuttersPresenterModule);
        getUuidProvider = UuidFactory.create(builder.rollerShuttersPresenterModule);
        // Each anonymous factory captures the app component when initialize runs and asks it again
        // on every get. It throws NullPointerException if the component returns null, so null is
        // never passed into the presenter.
        mainServiceProvider = new Factory<MainService>() {
            private final BaseComponent baseAppComponent = builder.baseAppComponent;

            public MainService provideMainService() {
                MainService service = baseAppComponent.mainService();
                if (service == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return service;
            }

            @Override
            public MainService get() {
                return provideMainService();
            }
        };
        sceneServiceProvider = new Factory<SceneService>() {
            private final BaseComponent baseAppComponent = builder.baseAppComponent;

            public SceneService provideSceneService() {
                SceneService service = baseAppComponent.sceneService();
                if (service == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return service;
            }

            @Override
            public SceneService get() {
                return provideSceneService();
            }
        };
        userSessionProvider = new Factory<UserSession>() {
            private final BaseComponent baseAppComponent = builder.baseAppComponent;

            public UserSession provideUserSession() {
                UserSession session = baseAppComponent.userSession();
                if (session == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return session;
            }

            @Override
            public UserSession get() {
                return provideUserSession();
            }
        };
        getViewProvider = RollerShuttersViewFactory.create(builder.rollerShuttersPresenterModule);
        // Order matters: every provider passed here must already be assigned, because the field
        // values are captured when the factory is created.
        curtainPresenterProvider = CurtainPresenter_Factory.create(curtainPresenterMembersInjector,
                getFeedIdProvider, getUuidProvider, mainServiceProvider, sceneServiceProvider,
                userSessionProvider, getViewProvider);
        // The fragment's supertype gets a no-op injector, so only the presenter field is filled.
        rollerShuttersFragmentMembersInjector = RollerShuttersFragment_MembersInjector.create(
                MembersInjectors.noOp(), curtainPresenterProvider);
    }

    @Override
    public void inject(RollerShuttersFragment fragment) {
        rollerShuttersFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Both setters reject null at once and return the builder for chaining. build then checks that
     * neither setter was skipped and throws IllegalStateException if one was.
     */
    public static final class Builder {
        private RollerShuttersPresenterModule rollerShuttersPresenterModule;
        private BaseComponent baseAppComponent;

        private Builder() {}

        public Builder rollerShuttersPresenterModule(RollerShuttersPresenterModule module) {
            if (module == null) {
                throw new NullPointerException("rollerShuttersPresenterModule");
            }
            rollerShuttersPresenterModule = module;
            return this;
        }

        /**
         * Source of the main service, scene service and user session, read through the factories
         * created in initialize.
         */
        public Builder appComponent(BaseComponent component) {
            if (component == null) {
                throw new NullPointerException("baseAppComponent");
            }
            baseAppComponent = component;
            return this;
        }

        public RollerShuttersComponent build() {
            if (rollerShuttersPresenterModule == null) {
                throw new IllegalStateException("rollerShuttersPresenterModule must be set");
            }
            if (baseAppComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new DaggerRollerShuttersComponent(this);
        }
    }
}
