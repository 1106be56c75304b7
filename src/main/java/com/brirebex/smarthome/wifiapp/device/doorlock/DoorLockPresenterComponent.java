package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.BaseComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * Injects the door lock presenter into {@link DoorLockFragment}.
 */
public final class DoorLockPresenterComponent implements DoorLockComponent {
    private b.a.a_2<Long> feedIdProvider;
    private b.a.a_2<String> uuidProvider;
    private b.a.a_2<MainService> deviceApiProvider;
    private b.a.a_2<SceneService> cloudApiProvider;
    private b.a.a_2<UserSession> baseProvider;
    private b.a.a_2<DoorLockFunctions.View2> viewProvider;
    private b.a.a_2<DoorLockPresenter> presenterProvider;
    private MembersInjector<DoorLockPresenter> componentProvider;
    private MembersInjector<DoorLockFragment> fragmentInjector;

    private DoorLockPresenterComponent(Builder builder) {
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

        this.deviceApiProvider =
                new a.a.a_2<MainService>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    @Override
                    public MainService b() {
                        MainService provided = baseComponent.getUserApi();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.cloudApiProvider =
                new a.a.a_2<SceneService>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    @Override
                    public SceneService b() {
                        SceneService provided = baseComponent.getSceneApi();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.baseProvider =
                new a.a.a_2<UserSession>() {
                    private final BaseComponent baseComponent = builder.appComponent;

                    @Override
                    public UserSession b() {
                        UserSession provided = baseComponent.getSettings();
                        if (provided == null) {
                            throw new NullPointerException(
                                    "Cannot return null from a non-@Nullable component method");
                        }
                        return provided;
                    }
                };

        this.viewProvider = ViewProvider.create(builder.presenterModule);
        this.presenterProvider =
                DevicePresenterFactory.create(
                        componentProvider,
                        feedIdProvider,
                        uuidProvider,
                        deviceApiProvider,
                        cloudApiProvider,
                        baseProvider,
                        viewProvider);
        this.fragmentInjector =
                DoorLockFragmentInjector.create(
                        MembersInjectors.noOp(),
                        presenterProvider);
    }

    @Override
    public void inject(DoorLockFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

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
