/*
 * Wires the S2 scene-switch screen: the Builder collects an AppComponent and a SwitchS2Module, and
 * injectMembers builds a new SwitchS2Presenter and stores it in the fragment's switchPresenter
 * field. The presenter gets the module's feed id, uuid and view, plus three services taken from
 * the AppComponent. Every injectMembers call creates a fresh presenter, and nothing is cached
 * between calls. The builder must be given both parts before build, or build throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import app.di.AppComponent;

import com.brirebex.smarthome.wifiapp.device.sceneswitch.s2.SwitchS2Component;

import dagger.internal.Preconditions;

public final class DaggerSwitchS2Component implements SwitchS2Component {
    /**
     * Both fields are set once in initialize and then read on each injection.
     */
    private AppComponent appComponent;

    private SwitchS2Module module;

    private DaggerSwitchS2Component(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The argument order must match the SwitchS2Presenter constructor: feed id, uuid, the two
     * cached API services, session manager, then view. Each service lookup goes through
     * checkNotNull, so a null from the AppComponent fails here with a NullPointerException
     * carrying that message, before any presenter exists. After construction, injectPresenter runs
     * setupListeners on the new instance.
     */
    private SwitchS2Presenter providePresenter() {
        return injectPresenter(
                PresenterFactory.create(
                        module.provideFeedId(),
                        ProvideUUIDFactory.provideUUID(module),
                        Preconditions
                                .checkNotNull(
                                        appComponent.getRxFromCachedApiService(),
                                        "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getRxGsonCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getSessionManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        ProvideViewFactory.provideView(module)));
    }

    private void initialize(final Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    /**
     * Only switchPresenter is assigned; the view fields are left to the view binding.
     */
    private SwitchS2Fragment injectFragment(SwitchS2Fragment instance) {
        SwitchS2FragmentInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    /**
     * Calls setupListeners right after construction, before the presenter is handed to the
     * fragment.
     */
    private SwitchS2Presenter injectPresenter(SwitchS2Presenter instance) {
        PresenterInjector.injectMembers(instance);
        return instance;
    }

    @Override
    public void injectMembers(SwitchS2Fragment fragment) {
        injectFragment(fragment);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private SwitchS2Module module;

        private Builder() {
        }

        /**
         * Both checks run at build time, so a builder missing either part fails here and not later
         * during injection.
         */
        public SwitchS2Component build() {
            if (module == null) {
                throw new IllegalStateException(SwitchS2Module.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSwitchS2Component(this);
        }

        /**
         * checkNotNull rejects a null argument at once with a NullPointerException. The null
         * checks in build therefore only catch a setter that was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(SwitchS2Module module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
