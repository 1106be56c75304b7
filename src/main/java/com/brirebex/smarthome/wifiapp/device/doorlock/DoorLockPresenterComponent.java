/*
 * Wires the door lock screen's objects together. A Builder collects a DoorLockPresenterModule,
 * which holds the view, feed id and uuid, and an app-level BaseComponent, which exposes the shared
 * services and the session. The constructor builds a chain of providers once: the module-backed
 * values and the component-backed services feed DevicePresenterFactory. The resulting presenter
 * provider is then handed to DoorLockFragmentInjector. inject only delegates to that injector, so
 * each call draws a presenter from the presenter provider and assigns it to the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Injects the door lock presenter into {@link DoorLockFragment}.
 */
public final class DoorLockPresenterComponent implements DoorLockComponent {
    /**
     * All of these fields are set once in initialize and never reassigned; inject only reads
     * fragmentInjector.
     */
    private Provider<Long> feedIdProvider;
    private Provider<String> uuidProvider;
    private Provider<MainService> deviceApiProvider;
    private Provider<SceneService> cloudApiProvider;
    private Provider<UserSession> baseProvider;
    private Provider<DoorLockFunctions.View2> viewProvider;
    private Provider<DoorLockPresenter> presenterProvider;
    private MembersInjector<DoorLockPresenter> componentProvider;
    private MembersInjector<DoorLockFragment> fragmentInjector;

    private DoorLockPresenterComponent(Builder builder) {
        // build already rejects a missing module or app component, so both builder inputs are
        // non-null when this constructor runs.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.componentProvider =
                DevicePresenterMembersInjector.create(MembersInjectors.noOp());
        this.feedIdProvider = FeedIdProvider.create(builder.presenterModule);
        this.uuidProvider = UuidProvider.create(builder.presenterModule);

        // Each service factory captures appComponent when it is created and queries it again on
        // every get. A null returned by the app component becomes a NullPointerException at that
        // get call, not at build time.
        this.deviceApiProvider =
                new Factory<MainService>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    @Override
                    public MainService get() {
                        MainService provided = baseComponent.getUserApi();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.cloudApiProvider =
                new Factory<SceneService>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    @Override
                    public SceneService get() {
                        SceneService provided = baseComponent.getSceneApi();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        // The UserSession comes from the app component's getSettings and goes through the same
        // null check as the two service factories above.
        this.baseProvider =
                new Factory<UserSession>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    @Override
                    public UserSession get() {
                        UserSession provided = baseComponent.getSettings();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.viewProvider = ViewProvider.create(builder.presenterModule);
        // Every provider passed here is created earlier in this method, so this assignment must
        // follow them. fragmentInjector in turn must follow this one, because it receives
        // presenterProvider.
        this.presenterProvider =
                DevicePresenterFactory.create(
                        componentProvider,
                        feedIdProvider,
                        uuidProvider,
                        deviceApiProvider,
                        cloudApiProvider,
                        baseProvider,
                        viewProvider);
        // The supertype injector passed here is a no-op, so this component leaves
        // AbstractDeviceTimerFragment fields untouched and inject only sets the presenter field.
        this.fragmentInjector =
                DoorLockFragmentInjector.create(
                        MembersInjectors.noOp(),
                        presenterProvider);
    }

    @Override
    public void inject(DoorLockFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once and returns this for
     * chaining; build reports any input that was never set.
     */
    public static final class Builder {
        private DoorLockPresenterModule presenterModule;
        private BaseComponent appComponent;

        private Builder() {
        }

        public DoorLockPresenterComponent.Builder presenterModule(DoorLockPresenterModule doorLockPresenterModule) {
            if (doorLockPresenterModule == null) {
                throw new NullPointerException("doorLockPresenterModule");
            }
            this.presenterModule = doorLockPresenterModule;
            return this;
        }

        public DoorLockPresenterComponent.Builder appComponent(BaseComponent baseComponent) {
            if (baseComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.appComponent = baseComponent;
            return this;
        }

        /**
         * Each call to build makes a new, independent component with its own provider chain over
         * the same module and app component.
         */
        public DoorLockComponent build() {
            if (presenterModule == null) {
                throw new IllegalStateException("doorLockPresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new DoorLockPresenterComponent(this);
        }
    }
}
