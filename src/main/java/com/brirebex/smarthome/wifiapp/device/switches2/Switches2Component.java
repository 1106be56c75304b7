/*
 * Wires a Switches2Fragment to its Switches2Presenter using Dagger providers. The builder must
 * receive both a Switches2PresenterModule and a BaseComponent before build(). initialize then
 * turns the module's view, feed id and device key into providers and the base component's user
 * API, scene API and settings into null-checked factories. It feeds all of these into the
 * presenter factory, which the fragment's members injector draws from. After construction, inject
 * is the only entry point, and it delegates to that injector.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

@SuppressWarnings({"unchecked", "unused"})
public final class Switches2Component implements ViewInjector {
    private Provider<MainService> deviceProvider;

    private Provider<SceneService> deviceStatusProvider;

    private Provider<UserSession> userProvider;

    private Provider<Switches2Contract.View2> viewProvider;

    private Provider<Switches2Presenter> switches2PresenterProvider;

    // Built over a no-op super injector, so injecting a presenter through it only runs
    // DevicePresenter's member injection; it is the first argument to the presenter factory.
    private MembersInjector<Switches2Presenter> switches1PresenterProvider;

    // Reads the module's feedId, which is the device id it was built with.
    private Provider<Long> feedIdProvider;

    private Provider<String> uuidProvider;

    private MembersInjector<Switches2Fragment> membersInjector;

    // The assert runs only with assertions enabled; build() already refuses to call this without
    // both builder fields set.
    private Switches2Component(Switches2ComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Switches2ComponentBuilder builder() {
        return new Switches2ComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Switches2ComponentBuilder builder) {

        this.switches1PresenterProvider = DevicePresenter_MembersInjector.create(MembersInjectors.noOp());

        this.feedIdProvider = Switches2PresenterModule_FeedIdFactory.create(builder.switches2PresenterModule);

        this.uuidProvider = Switches2PresenterModule_DeviceKeyFactory.create(builder.switches2PresenterModule);

        this.deviceProvider = new Factory<MainService>() {
            // Copies the builder's reference when this factory is created, so later builder
            // changes do not reach it.
            private final BaseComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public MainService get() {
                // Each get() asks the base component again with no caching here, and a null result
                // becomes a NullPointerException instead of reaching the presenter.
                MainService userApi = baseAppComponent.getUserApi();
                if (userApi == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return userApi;
            }
        };

        this.deviceStatusProvider = new Factory<SceneService>() {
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

        // Same null-checked lookup pattern as the two factories above, applied to the session
        // settings.
        this.userProvider = new Factory<UserSession>() {
            private final BaseComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public UserSession get() {
                UserSession settings = baseAppComponent.getSettings();
                if (settings == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return settings;
            }
        };

        this.viewProvider = Switches2PresenterModule_ViewFactory.create(builder.switches2PresenterModule);

        // The six providers above must already be assigned, because their current field values are
        // what this call receives; moving this earlier would pass nulls.
        this.switches2PresenterProvider =
                Switches2Presenter_Factory.create(
                        switches1PresenterProvider,
                        feedIdProvider,
                        uuidProvider,
                        deviceProvider,
                        deviceStatusProvider,
                        userProvider,
                        viewProvider);

        // The no-op super injector means nothing is injected into the AbstractDeviceTimerFragment
        // part; only switches2Presenter is set.
        this.membersInjector =
                Switches2FragmentMembersInjector.create(
                        MembersInjectors.noOp(), switches2PresenterProvider);
    }

    // Each call draws a presenter from switches2PresenterProvider through the members injector.
    @Override
    public void inject(Switches2Fragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Switches2ComponentBuilder {
        private Switches2PresenterModule switches2PresenterModule;

        private BaseComponent baseAppComponent;

        private Switches2ComponentBuilder() {
        }

        /**
         * A null module is rejected here rather than at build() time; calling again replaces the
         * earlier module.
         */
        public Switches2ComponentBuilder switches2PresenterModule(Switches2PresenterModule switches2PresenterModule) {
            if (switches2PresenterModule == null) {
                throw new NullPointerException("switches2PresenterModule");
            }
            this.switches2PresenterModule = switches2PresenterModule;
            return this;
        }

        public Switches2ComponentBuilder baseAppComponent(BaseComponent baseAppComponent) {
            if (baseAppComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.baseAppComponent = baseAppComponent;
            return this;
        }

        /**
         * Both setters must have been called, in either order; a missing one raises
         * IllegalStateException naming it.
         */
        public ViewInjector build() {
            if (switches2PresenterModule == null) {
                throw new IllegalStateException("switches2PresenterModule must be set");
            }
            if (baseAppComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new Switches2Component(this);
        }
    }
}
