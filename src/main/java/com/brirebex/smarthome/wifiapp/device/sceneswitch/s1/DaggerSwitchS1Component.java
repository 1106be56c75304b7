/*
 * Wires the S1 switch screen. A builder collects a SwitchS1Module and the app-wide AppComponent,
 * and apply builds a fresh SwitchS1Presenter and stores it in the given fragment. The presenter's
 * feed id, UUID and view come from the module, and its two API services and session manager come
 * from the app component. A null from any of these except the feed id throws. setupListeners runs
 * on the presenter before the fragment receives it.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import sceneswitch.SwitchS1Listener;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSwitchS1Component implements SwitchS1Listener {
    private AppComponent appComponent;
    private SwitchS1Module module;

    private DaggerSwitchS1Component(DaggerSwitchS1Component_Builder builder) {
        initialize(builder);
    }

    public static DaggerSwitchS1Component_Builder builder() {
        return new DaggerSwitchS1Component_Builder();
    }

    private void initialize(final DaggerSwitchS1Component_Builder builder) {
        this.module = DaggerSwitchS1Component_Builder.getModule(builder);
        this.appComponent = DaggerSwitchS1Component_Builder.getAppComponent(builder);
    }

    /**
     * Each call creates a new presenter, so applying twice to one fragment replaces the earlier
     * presenter.
     */
    @Override
    public void apply(SwitchS1Fragment fragment) {
        injectFragment(fragment);
    }

    private SwitchS1Fragment injectFragment(SwitchS1Fragment fragment) {
        SwitchS1Fragment_MembersInjector.injectPresenter(fragment, createPresenter());
        return fragment;
    }

    /**
     * Arguments are evaluated left to right, so the module's UUID is checked before the app
     * component's services. The finished presenter then goes through member injection before it is
     * returned.
     */
    private SwitchS1Presenter createPresenter() {
        return injectPresenter(
                SwitchS1Presenter_Factory.create(
                        module.provideFeedId(),
                        SwitchS1Module_ProvideUuidFactory.provideUuid(module),
                        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                        SwitchS1Module_ProvideViewFactory.provideView(module)
                )
        );
    }

    private SwitchS1Presenter injectPresenter(SwitchS1Presenter instance) {
        SwitchS1Presenter_MembersInjector.injectMembers(instance);
        return instance;
    }

    public static final class DaggerSwitchS1Component_Builder {
        private SwitchS1Module module;
        private AppComponent appComponent;

        private DaggerSwitchS1Component_Builder() {
        }

        /**
         * Both setters must have been called first; for example, building with only appComponent
         * set throws an IllegalStateException naming SwitchS1Module. The component is returned
         * through its SwitchS1Listener interface.
         */
        public SwitchS1Listener build() {
            if (module == null) {
                throw new IllegalStateException(SwitchS1Module.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSwitchS1Component(this);
        }

        public DaggerSwitchS1Component_Builder module(SwitchS1Module module) {
            // Rejects null at once, so a null module fails here rather than later at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public DaggerSwitchS1Component_Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        static SwitchS1Module getModule(DaggerSwitchS1Component_Builder builder) {
            return builder.module;
        }

        static AppComponent getAppComponent(DaggerSwitchS1Component_Builder builder) {
            return builder.appComponent;
        }
    }
}
