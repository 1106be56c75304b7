/*
 * Wires a ControlCenterZigbeeFragment to a newly built ControlCenterZigbeePresenter. The Builder
 * must hold both a ControlCenterZigbeeModule and a BaseComponent, and build() throws if either is
 * missing. The constructor then runs initialize once, which creates the providers in dependency
 * order. First come the presenter members injector and the id and token providers from the module.
 * Next come three adapters over BaseComponent getters that reject null, then the settings
 * provider, the presenter factory that takes all of these, and last the fragment injector that
 * takes the factory. inject only delegates to that last fragment injector.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

/**
 * This class is generated, do not modify.
 */
public final class ControlCenterZigbeeComponentImpl implements ControlCenterZigbeeComponent {
    private Provider<Long> idProvider;

    private Provider<String> tokenProvider;

    /**
     * Despite its name, this supplies the MainService from appComponent.getUserApi(), calling that
     * getter again on every get() rather than holding one result.
     */
    private Provider<MainService> deviceProvider;

    /**
     * Supplies the SceneService from appComponent.getSceneApi() on each get().
     */
    private Provider<SceneService> deviceInfoProvider;

    /**
     * Supplies the UserSession from appComponent.getSettings() on each get().
     */
    private Provider<UserSession> appProvider;

    /**
     * Supplies the AddRepeatWeekResultAction.CurtainView that the module provides; it is the
     * presenter's last constructor argument.
     */
    private Provider<AddRepeatWeekResultAction.CurtainView> settingsProvider;

    private Provider<ControlCenterZigbeePresenter> presenterFactory;

    private MembersInjector<ControlCenterZigbeeFragment> fragmentInjector;

    /**
     * After construction, this runs the DevicePresenter injection (a no-op here) and then
     * registerListeners on each presenter that presenterFactory builds.
     */
    private MembersInjector<ControlCenterZigbeePresenter> membersInjector;

    private ControlCenterZigbeeComponentImpl(Builder builder) {
        // The assertion is checked only when assertions are enabled; build() has already rejected
        // a missing module or app component.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Every field must be assigned before the line that passes it on; PresenterFactory's null
        // asserts run only with assertions enabled.
        this.membersInjector = PresenterMembersInjector.create(MembersInjectors.noOp());
        this.idProvider = ModuleIdFactory.create(builder.module);
        this.tokenProvider = ModuleTokenFactory.create(builder.module);
        this.deviceProvider = new Factory<MainService>() {
            // Captures the component when initialize runs, so a later setAppComponent call on the
            // same Builder does not change this provider.
            private final BaseComponent appComponent = builder.appComponent;

            @Override
            public MainService get() {
                MainService provided = appComponent.getUserApi();
                // Fails at lookup time instead of handing a null service to the presenter
                // constructor.
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.deviceInfoProvider = new Factory<SceneService>() {
            private final BaseComponent appComponent = builder.appComponent;

            @Override
            public SceneService get() {
                SceneService provided = appComponent.getSceneApi();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.appProvider = new Factory<UserSession>() {
            private final BaseComponent appComponent = builder.appComponent;

            @Override
            public UserSession get() {
                UserSession provided = appComponent.getSettings();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.settingsProvider = ModuleSettingsFactory.create(builder.module);
        // The arguments follow PresenterFactory's parameter order: injector, id, token,
        // MainService, SceneService, UserSession, CurtainView.
        this.presenterFactory = PresenterFactory.create(membersInjector, idProvider, tokenProvider, deviceProvider, deviceInfoProvider, appProvider, settingsProvider);
        // The supertype injection is a no-op, and the presenter comes from presenterFactory.
        this.fragmentInjector = FragmentInjectorFactory.create(MembersInjectors.noOp(), presenterFactory);
    }

    @Override
    public void inject(ControlCenterZigbeeFragment controlCenterZigbeeFragment) {
        fragmentInjector.injectMembers(controlCenterZigbeeFragment);
    }

    public static final class Builder {
        private ControlCenterZigbeeModule module;

        private BaseComponent appComponent;

        private Builder() {
        }

        public ControlCenterZigbeeComponent build() {
            // The setters already reject null, so these checks fire only when a setter was never
            // called.
            if (module == null) {
                throw new IllegalStateException("controlCenterZigbeeModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new ControlCenterZigbeeComponentImpl(this);
        }

        public Builder setModule(ControlCenterZigbeeModule module) {
            if (module == null) {
                throw new NullPointerException("controlCenterZigbeeModule");
            }
            this.module = module;
            return this;
        }

        public Builder setAppComponent(BaseComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
