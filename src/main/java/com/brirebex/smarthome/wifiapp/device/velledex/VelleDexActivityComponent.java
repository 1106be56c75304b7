/*
 * Wires the play activity to a new presenter. A caller sets both the presenter module and the app
 * component on the builder, build checks both, and inject then assembles the presenter. The feed
 * id, uuid and view come from the module, and the two API services and the session manager come
 * from the app component, in the argument order the factory expects. The new presenter runs its
 * own injection step before it is stored in the activity, and each inject call makes a fresh
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.velledex.VelleDexPlayActivityInjector;
import app.velledex.VelleDexPresenter;
import app.velledex.VelleDexPresenterFactory;
import app.velledex.VelleDexPresenterInjector;

/**
 * Creates a VelleDexPresenter from the presenter module and the app component, and puts it
 * into the activity.
 */
public final class VelleDexActivityComponent implements VelleDexPlayActivityInjector {
    /**
     * Both fields are copied once from the builder and are never null, because build refuses to
     * run without them.
     */
    private VelleDexPresenterModule presenterModule;
    private AppComponent appComponent;

    private VelleDexActivityComponent(Builder builder) {
        initialize(builder);
    }

    private VelleDexPresenter getVelleDexPlayPresenter() {
        // checkNotNull throws a NullPointerException with this message if the app component hands
        // back null for a service.
        return injectVelleDexPlayPresenter(VelleDexPresenterFactory.create(presenterModule.provideFeedId(),
                VelleDexPresenterModule_ProvideUuidFactory.provideUuid(presenterModule),
                Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                VelleDexPresenterModule_ProvideViewFactory.provideView(presenterModule)));
    }

    private void initialize(Builder builder) {
        presenterModule = builder.presenterModule;
        appComponent = builder.appComponent;
    }

    private VelleDexPlayActivity injectVelleDexPlayActivity(VelleDexPlayActivity activity) {
        VelleDexPlayActivity_MembersInjector.injectPresenter(activity, getVelleDexPlayPresenter());
        return activity;
    }

    public static Builder builder() {
        return new Builder();
    }

    private VelleDexPresenter injectVelleDexPlayPresenter(VelleDexPresenter presenter) {
        VelleDexPresenterInjector.inject(presenter);
        return presenter;
    }

    @Override
    public void inject(VelleDexPlayActivity activity) {
        injectVelleDexPlayActivity(activity);
    }

    public static final class Builder {
        private VelleDexPresenterModule presenterModule;
        private AppComponent appComponent;

        /**
         * For example, builder().appComponent(c).build() without a presenter module throws an
         * IllegalStateException that names the module class.
         */
        public VelleDexPlayActivityInjector build() {
            if (presenterModule == null) {
                throw new IllegalStateException(VelleDexPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new VelleDexActivityComponent(this);
        }

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here at once, so build's checks only catch a setter that was
            // never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder presenterModule(VelleDexPresenterModule velleDexModule) {
            this.presenterModule = Preconditions.checkNotNull(velleDexModule);
            return this;
        }
    }
}
