/*
 * Builds the SuperSwitchPresenter for a SuperSwitchFragment; SuperSwitchFragment.initInject uses
 * it. Builder requires a SuperSwitchModule and an AppComponent. inject creates a new presenter on
 * every call through CenterControlPresenter_Factory.newInstance. Its inputs are the module's
 * feedId, uuid and view plus the AppComponent's services and session manager. It runs
 * CenterControlPresenter_MembersInjector.injectSetupListeners on the presenter and only then
 * assigns it to the fragment.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import app.di.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerSuperSwitchComponent implements SuperSwitchComponent {

    private SuperSwitchModule superSwitchModule;

    private AppComponent appComponent;

    private DaggerSuperSwitchComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.superSwitchModule = builder.superSwitchModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * Order matches the SuperSwitchPresenter constructor: feedId, uuid, from-cached service,
     * gson-cached service, session manager, view. Any null object argument throws
     * NullPointerException.
     */
    private SuperSwitchPresenter createPresenter() {
        return injectPresenterResult(
                CenterControlPresenter_Factory.newInstance(
                        superSwitchModule.provideFeedId(),
                        SuperSwitchModule_ProvideUuidFactory.provideUuid(superSwitchModule),
                        Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getSessionManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        SuperSwitchModule_ProvideViewFactory.provideView(superSwitchModule)
                )
        );
    }


    private SuperSwitchFragment injectFragment(SuperSwitchFragment instance) {
        // Listener setup has already run when the fragment receives the presenter.
        SuperSwitchFragment_MembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    private SuperSwitchPresenter injectPresenterResult(SuperSwitchPresenter instance) {
        CenterControlPresenter_MembersInjector.injectSetupListeners(instance);
        return instance;
    }

    @Override
    public void inject(SuperSwitchFragment instance) {
        injectFragment(instance);
    }


    public static final class Builder {
        private SuperSwitchModule superSwitchModule;

        private AppComponent appComponent;


        private Builder() {
        }

        /**
         * Throws IllegalStateException when a setter was never called; the setters themselves
         * reject null with NullPointerException.
         */
        public SuperSwitchComponent build() {
            if (superSwitchModule == null) {
                throw new IllegalStateException(SuperSwitchModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSuperSwitchComponent(this);
        }

        public Builder superSwitchModule(SuperSwitchModule superSwitchModule) {
            this.superSwitchModule = Preconditions.checkNotNull(superSwitchModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
