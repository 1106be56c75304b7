/*
 * Builds the object graph behind inject(VelleDexPlayActivity). The Builder collects a
 * PlayPresenterModule and a BaseComponent, and build rejects a missing one. The constructor then
 * turns both into providers. Device id, name and view come from the module through small
 * factories. MainService, SceneService and UserSession come from anonymous factories that ask the
 * BaseComponent on each get() and reject null. All six feed VelleDexPresenterFactory, whose
 * provider is handed with a no-op injector to VelleDexPlayInjector. inject passes the activity to
 * that injector.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Wires VelleDexPlayActivity to a VelleDexPresenter2 built from the presenter module and the app
 * component; instances come only from builder().
 */
public final class DaggerVelleDexComponent implements VelleDexPlayComponent {
    /**
     * Each provider is assigned once in initialize. The module and BaseComponent factories read
     * their source again on every get() call rather than storing a value.
     */
    private Provider<Long> deviceIdProvider;
    private Provider<String> deviceNameProvider;
    private Provider<MainService> mainServiceProvider;
    private Provider<SceneService> sceneServiceProvider;
    private Provider<UserSession> userSessionProvider;
    private Provider<MusicPlayContract.MusicPlayViewContract> viewProvider;
    private Provider<VelleDexPresenter2> velleDexPresenterProvider;
    private MembersInjector<VelleDexPlayActivity> velleDexPlayActivityInjector;
    private MembersInjector<VelleDexPresenter2> velleDexPresenterMembersInjector;

    private DaggerVelleDexComponent(Builder builder) {
        // Only Builder.build reaches this constructor, after checking both inputs. The assert runs
        // only when assertions are enabled.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Called once from the constructor. None of the factories created directly here reads from the
     * module or BaseComponent while being built.
     */
    private void initialize(final Builder builder) {
        // Assignment order matters: each create call captures the current field values, so every
        // field passed to VelleDexPresenterFactory and VelleDexPlayInjector must be set before
        // those lines.
        this.velleDexPresenterMembersInjector =
                VelleDexMembersInjector.create(MembersInjectors.noOp());
        // The id comes from a primitive long boxed to Long, so it cannot be null. A null device
        // key makes the name factory throw only when its get() runs, not at build time.
        this.deviceIdProvider = DeviceIdFactory.create(builder.presenterModule);
        this.deviceNameProvider = DeviceNameFactory.create(builder.presenterModule);
        // Each service factory copies builder.appComponent into its own field once, when the
        // factory is created. It asks that component again on every get().
        this.mainServiceProvider =
                new Factory<MainService>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    public MainService provideMainService() {
                        // A null from the component throws NullPointerException at this point. The
                        // same check guards the scene and session factories.
                        MainService provided = baseComponent.getUserApi();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }

                    @Override
                    public MainService get() {
                        return provideMainService();
                    }
                };
        this.sceneServiceProvider =
                new Factory<SceneService>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    public SceneService provideSceneService() {
                        // Same pattern as the main service, reading getSceneApi instead.
                        SceneService provided = baseComponent.getSceneApi();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }

                    @Override
                    public SceneService get() {
                        return provideSceneService();
                    }
                };
        this.userSessionProvider =
                new Factory<UserSession>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    public UserSession provideUserSession() {
                        // The user session comes from getSettings, with the same null rejection.
                        UserSession provided = baseComponent.getSettings();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }

                    @Override
                    public UserSession get() {
                        return provideUserSession();
                    }
                };
        // The view is the one given to the PlayPresenterModule constructor, read back through
        // getDevice.
        this.viewProvider = DevicePresenterFactory.create(builder.presenterModule);
        // Nothing here caches the presenter, so each get() call on this field creates a new one.
        this.velleDexPresenterProvider =
                VelleDexPresenterFactory.create(
                        velleDexPresenterMembersInjector,
                        deviceIdProvider,
                        deviceNameProvider,
                        mainServiceProvider,
                        sceneServiceProvider,
                        userSessionProvider,
                        viewProvider);
        // The injector holds the presenter provider, not a built presenter. Any presenter it
        // obtains comes from VelleDexPresenterFactory.get.
        this.velleDexPlayActivityInjector =
                VelleDexPlayInjector.of(
                        MembersInjectors.noOp(), velleDexPresenterProvider);
    }

    @Override
    public void inject(VelleDexPlayActivity velleDexPlayActivity) {
        // A null result from a BaseComponent method surfaces only when the matching provider's
        // get() runs, never when build is called.
        velleDexPlayActivityInjector.injectMembers(velleDexPlayActivity);
    }

    /**
     * Both setters reject null at once and return the builder for chaining. Calling a setter twice
     * keeps the last value.
     */
    public static final class Builder {
        private PlayPresenterModule presenterModule;
        private BaseComponent appComponent;

        private Builder() {
        }

        public Builder setPresenterModule(PlayPresenterModule presenterModule) {
            if (presenterModule == null) {
                throw new NullPointerException("velleDexPlayPresenterModule");
            }
            this.presenterModule = presenterModule;
            return this;
        }

        public Builder setAppComponent(BaseComponent baseAppComponent) {
            if (baseAppComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.appComponent = baseAppComponent;
            return this;
        }

        /**
         * Fails with IllegalStateException naming whichever input was never set; the module is
         * checked first. Each successful call creates a separate component with its own providers.
         */
        public VelleDexPlayComponent build() {
            if (presenterModule == null) {
                throw new IllegalStateException("velleDexPlayPresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new DaggerVelleDexComponent(this);
        }
    }
}
