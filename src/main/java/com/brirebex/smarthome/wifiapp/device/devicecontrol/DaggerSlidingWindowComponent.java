/*
 * Wires the sliding-window screen. The Builder collects a SlotModuleBase and a BaseComponent,
 * initialize turns them into providers, and inject hands a SlidingWindowFragment to the fragment
 * injector, which stores a CurtainPresenter in it. Feed id, uuid and view come from the module.
 * The two services and the user session are fetched from the app component each time the presenter
 * provider asks for them. Both base injectors are no-ops, so the injected work is the presenter
 * assignment plus the ControlPresenterMembersInjector step on each new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSlidingWindowComponent implements SlidingWindowComponent {
    private Provider<Long> feedIdProvider;

    private Provider<String> uuidProvider;

    private Provider<MainService> deviceModelProvider;

    private Provider<SceneService> commandModelProvider;

    private Provider<UserSession> userProvider;

    private Provider<SlidingWindowContract.View2> curtainViewProvider;
    private Provider<CurtainPresenter> curtainPresenterProvider;
    private MembersInjector<SlidingWindowFragment> fragmentInjector;
    private MembersInjector<CurtainPresenter> curtainInjector;
    

    private DaggerSlidingWindowComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Built first because the presenter provider below takes it, and the presenter provider
        // must in turn exist before the fragment injector, so this order cannot be shuffled.
        this.curtainInjector =
            ControlPresenterMembersInjector.create(MembersInjectors.<DevicePresenter>noOp());

        this.feedIdProvider = FeedIdProvider.create(builder.slidingWindowPresenterModule);

        this.uuidProvider = UuidProvider.create(builder.slidingWindowPresenterModule);

        this.deviceModelProvider =
            new Factory<MainService>() {
            // Captured when initialize runs; later changes to the builder do not reach this
            // provider.
            private final BaseComponent appComponent = builder.appComponent;

            @Override
            public MainService get() {
                // Called on every get() and not cached, so each presenter receives whatever the
                // app component returns at that time; the two factories below work the same way.
                MainService provided = appComponent.getUserApi();
                // A null result becomes an immediate NullPointerException instead of a null
                // constructor argument.
                if (provided == null) {
                    throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.commandModelProvider =
            new Factory<SceneService>() {
            private final BaseComponent appComponent = builder.appComponent;

            @Override
            public SceneService get() {
                SceneService provided = appComponent.getSceneApi();
                if (provided == null) {
                    throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        this.userProvider =
            new Factory<UserSession>() {
            private final BaseComponent appComponent = builder.appComponent;

            @Override
            public UserSession get() {
                UserSession provided = appComponent.getSettings();
                if (provided == null) {
                    throw new NullPointerException(
                        "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The view comes from the same module that supplies the feed id and uuid.
        this.curtainViewProvider =
            SlotViewProvider.create(builder.slidingWindowPresenterModule);

        this.curtainPresenterProvider =
            ControlPresenterProvider.create(
                curtainInjector,
                feedIdProvider,
                uuidProvider,
                deviceModelProvider,
                commandModelProvider,
                userProvider,
                curtainViewProvider);

        // Every inject call runs this injector, which calls get() on curtainPresenterProvider, so
        // injecting twice asks for a presenter twice.
        this.fragmentInjector =
            SlidingWindowFragmentMembersInjector.create(MembersInjectors.<AbstractDeviceTimerFragment>noOp(), curtainPresenterProvider);

    }

    @Override
    public void inject(SlidingWindowFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private SlotModuleBase slidingWindowPresenterModule;

        private BaseComponent appComponent;

        private Builder() {}

        /**
         * Both the module and the app component are required; build throws IllegalStateException
         * if either was never set.
         */
        public SlidingWindowComponent build() {
            if (slidingWindowPresenterModule == null) {
                throw new IllegalStateException("slidingWindowPresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new DaggerSlidingWindowComponent(this);
        }

        /**
         * Setters reject null at once with NullPointerException and return the builder for
         * chaining; setting a value twice keeps the last one.
         */
        public Builder slidingWindowPresenterModule(final SlotModuleBase slidingWindowPresenterModule) {
            if (slidingWindowPresenterModule == null) {
                throw new NullPointerException("slidingWindowPresenterModule");
            }
            this.slidingWindowPresenterModule = slidingWindowPresenterModule;
            return this;
        }

        public Builder appComponent(final BaseComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }

}
