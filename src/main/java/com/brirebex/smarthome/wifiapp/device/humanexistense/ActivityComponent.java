/*
 * Connects a HumanExistenseActivity to its presenter. The activity sets a module and the app
 * component on Builder, calls build, then calls inject; build copies both inputs into the
 * component through the static moduleOf and appComponentOf accessors. The component keeps no
 * presenter itself: each inject call asks VelleDexPresenterFactory.create for one, passes it
 * through VelleDexInjector, and stores it in the activity through
 * HumanExistenseActivityMembersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.humanexistense;

import app.di.AppComponent;

import dagger.internal.Preconditions;

import evrelor.VelleDexComponentView;
import evrelor.VelleDexInjector;
import evrelor.VelleDexPresenter;
import evrelor.VelleDexPresenterFactory;

/**
 * Builds a VelleDexPresenter from the module's feedId, uuid and view plus the app component's
 * services. inject then assigns it to the activity.
 */
public final class ActivityComponent implements VelleDexComponentView {
    /**
     * Both fields are set once in initialize from the Builder and never reassigned; build has
     * already rejected a null for either.
     */
    private HumanExistenseModule module;
    private AppComponent appComponent;

    private ActivityComponent(Builder builder) {
        initialize(builder);
    }

    private VelleDexPresenter getVelleDexPresenter() {
        // Arguments go in the order VelleDexPresenterFactory.create takes them: feedId, uuid, the
        // two cached API services, the session manager, then the view; a null from any app
        // component getter raises NullPointerException with the quoted message.
        return injectVelleDexPresenter(VelleDexPresenterFactory.create(module.provideFeedId(), UuidProvider.provideUuid(module),
                Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                ViewProvider.provideView(module)));
    }

    private void initialize(Builder builder) {
        module = Builder.moduleOf(builder);
        appComponent = Builder.appComponentOf(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private HumanExistenseActivity injectHumanExistenseActivity(HumanExistenseActivity activity) {
        HumanExistenseActivityMembersInjector.injectPresenter(activity, getVelleDexPresenter());
        return activity;
    }

    /**
     * Runs VelleDexInjector on the new presenter before it reaches the activity, so the activity
     * never holds one that skipped this step.
     */
    private VelleDexPresenter injectVelleDexPresenter(VelleDexPresenter presenter) {
        VelleDexInjector.inject(presenter);
        return presenter;
    }

    @Override
    public void inject(HumanExistenseActivity activity) {
        injectHumanExistenseActivity(activity);
    }

    public static final class Builder {
        private HumanExistenseModule module;
        private AppComponent appComponent;

        /**
         * Both inputs must be set first; a missing one raises IllegalStateException naming its
         * type.
         */
        public VelleDexComponentView build() {
            if (module == null) {
                throw new IllegalStateException(HumanExistenseModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }

        private Builder() {
        }

        static AppComponent appComponentOf(Builder builder) {
            return builder.appComponent;
        }

        static HumanExistenseModule moduleOf(Builder builder) {
            return builder.module;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(HumanExistenseModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

}
