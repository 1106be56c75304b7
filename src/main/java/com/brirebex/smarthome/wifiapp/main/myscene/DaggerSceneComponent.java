/*
 * Wires the dependency graph for the scene screens. The builder takes the presenter module and the
 * app component, and initialize turns them into providers for the view, the scene and device
 * services, and the presenter. The two members injectors then use the presenter provider to fill a
 * fragment or an activity. The providers are created once per component, but the presenter
 * provider builds a fresh presenter on each request, so every injection gets its own instance.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.WifiAppComponent;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity;
import com.brirebex.smarthome.wifiapp.scene.AddSceneActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DaggerSceneComponent implements SceneComponent {

    private MembersInjector<MySceneFragment> fragmentInjector;
    private MembersInjector<AddSceneActivity> activityInjector;

    private Provider<SceneCache.SceneListView> sceneViewProvider;
    private Provider<SceneService> sceneApiProvider;
    private Provider<MainService> deviceApiProvider;
    private Provider<SceneEditPresenter> presenterProvider;

    private DaggerSceneComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the view and service providers must exist before the presenter factory
     * is built from them, and both injectors need the presenter provider.
     */
    private void initialize(final Builder builder) {
        sceneViewProvider = SceneViewFactory.create(builder.module);

        // Resolves the scene service from the app component on each get, and fails fast with a
        // NullPointerException rather than injecting null.
        sceneApiProvider = new Factory() {
            private final WifiAppComponent appComponent = builder.appComponent;

            public SceneService provide() {
                SceneService provide = appComponent.getSceneApi();
                if (provide == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provide;
            }

            @Override
            public Object get() {
                return provide();
            }
        };

        // The device service comes from the app component's getUserApi, with the same null check.
        deviceApiProvider = new Factory() {
            private final WifiAppComponent appComponent = builder.appComponent;

            public MainService provide() {
                MainService provide = appComponent.getUserApi();
                if (provide == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provide;
            }

            @Override
            public Object get() {
                return provide();
            }
        };

        presenterProvider = SceneEditPresenterFactory.create(sceneViewProvider, sceneApiProvider, deviceApiProvider);

        // No superclass members are injected; the presenter provider is the only dependency passed
        // to either injector.
        fragmentInjector = MySceneFragment_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
        activityInjector = AddSceneActivity_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    @Override
    public void injectFragment(MySceneFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    @Override
    public void injectActivity(AddSceneActivity activity) {
        activityInjector.injectMembers(activity);
    }

    public static final class Builder {
        private ScenePresenterModule module;
        private WifiAppComponent appComponent;

        private Builder() {
        }

        /**
         * Both the module and the app component must be set before building, and a missing one
         * raises IllegalStateException; passing null to either setter raises NullPointerException
         * at once.
         */
        public SceneComponent build() {
            if (module == null) {
                throw new IllegalStateException("scenePresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerSceneComponent(this);
        }

        public Builder appComponent(WifiAppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }

        public Builder scenePresenterModule(ScenePresenterModule module) {
            if (module == null) {
                throw new NullPointerException("scenePresenterModule");
            }
            this.module = module;
            return this;
        }
    }
}
