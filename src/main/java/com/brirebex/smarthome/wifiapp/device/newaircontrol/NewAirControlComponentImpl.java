/*
 * Wires a NewAirControlActivity to a VelleDexPresenter. The nested builder collects a
 * NewAirControlModule and an AppComponent. build() checks that both are set and passes them to the
 * private constructor, which copies them into fields. Each bindActivity call then assembles a
 * fresh presenter from module values and AppComponent services, runs the presenter's own member
 * injection, and stores the presenter on the activity.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import dalrodor.AirControlView;
import dalrodor.VelleDexPresenter;
import dalrodor.VelleDexPresenter_Factory;
import dalrodor.VelleDexPresenter_MembersInjector;

/**
 * Implements AirControlView by building a VelleDexPresenter from a NewAirControlModule and an
 * AppComponent, then injecting it into NewAirControlActivity.
 */
public final class NewAirControlComponentImpl implements AirControlView {

    /**
     * Source of the feed id, uuid and view for every presenter; set once in initialize and not
     * reassigned afterwards.
     */
    private NewAirControlModule module;
    /**
     * Supplies the two cached API services and the session manager; each getter result is
     * null-checked every time a presenter is built.
     */
    private AppComponent appComponent;

    public static NewAirControlComponentBuilder builder() {
        return new NewAirControlComponentBuilder();
    }

    private NewAirControlComponentImpl(NewAirControlComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Builds a new presenter on every call rather than caching one, so two bindActivity calls
     * produce two distinct instances.
     */
    private VelleDexPresenter getVelleDexPresenter() {
        // Arguments must follow the order VelleDexPresenter_Factory.create expects: feed id, uuid,
        // the two cached API services, the session manager, then the view.
        return validatePresenter(VelleDexPresenter_Factory.create(module.provideFeedId(),
                NewAirControlProvideUuidFactory.provideUuid(module),
                Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                NewAirControlProvideViewFactory.provideView(module)
        ));
    }

    /**
     * Copies the builder's values through its static accessors; build() has already guaranteed
     * that neither is null.
     */
    private void initialize(final NewAirControlComponentBuilder builder) {

        this.module = NewAirControlComponentBuilder.getModule(builder);
        this.appComponent = NewAirControlComponentBuilder.getAppComponent(builder);

    }

    @Override
    public void bindActivity(NewAirControlActivity activity) {
        injectActivity(activity);
    }

    /**
     * Returns the activity it was given; bindActivity discards that return value.
     */
    private NewAirControlActivity injectActivity(NewAirControlActivity activity) {
        NewAirControlActivityMembersInjector.injectPresenter(activity, getVelleDexPresenter());
        return activity;
    }

    // Injects the presenter's own members before handing it out.
    private VelleDexPresenter validatePresenter(VelleDexPresenter instance) {
        VelleDexPresenter_MembersInjector.injectSetupListeners(
                instance);
        return instance;
    }

    public static final class NewAirControlComponentBuilder {
        private NewAirControlModule module;

        private AppComponent appComponent;

        private NewAirControlComponentBuilder() {
        }

        public AirControlView build() {
            // Fails fast with the name of the missing type, rather than failing later inside
            // getVelleDexPresenter.
            if (module == null) {
                throw new IllegalStateException(NewAirControlModule.class
                        .getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class
                        .getCanonicalName() + " must be set");
            }
            return new NewAirControlComponentImpl(this);
        }

        /**
         * A null argument throws NullPointerException here, at the setter, rather than the
         * IllegalStateException that build() raises for a value that was never set.
         */
        public NewAirControlComponentBuilder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public NewAirControlComponentBuilder newAirControlModule(NewAirControlModule
                                                 module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Read by initialize so the component can copy the builder's private fields.
         */
        static NewAirControlModule getModule(NewAirControlComponentBuilder builder) {
            return builder.module;
        }

        static AppComponent getAppComponent(NewAirControlComponentBuilder builder) {
            return builder.appComponent;
        }
    }
}
