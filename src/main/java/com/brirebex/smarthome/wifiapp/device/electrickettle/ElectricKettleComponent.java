/*
 * Builds the kettle screen's presenter and injects it into an ElectricKettleFragment. A builder
 * must be given both a module and an AppComponent before build, which returns the component as a
 * KettleFragmentAction. Each accept call creates a fresh presenter from the module's feed id, uuid
 * and view plus three services taken from the AppComponent. It then runs the presenter's members
 * injection and assigns the presenter to the fragment's field. Nothing is cached, so calling
 * accept twice gives the fragment a new presenter each time.
 */
package com.brirebex.smarthome.wifiapp.device.electrickettle;

import app.di.AppComponent;
import app.kettle.ElectricKettlePresenter;
import app.kettle.ElectricKettlePresenterFactory;
import app.kettle.ElectricKettlePresenterMembersInjector;
import app.kettle.KettleFragmentAction;

import dagger.internal.Preconditions;

public final class ElectricKettleComponent implements KettleFragmentAction {

    private ElectricKettleModule module;

    private AppComponent appComponent;

    private ElectricKettleComponent(ElectricKettleComponentBuilder builder) {
        initialize(builder);
    }

    private ElectricKettlePresenter createPresenter() {
        // The feed id is a primitive long read straight from the module, so it needs no null
        // check; the uuid, view and the three services each go through checkNotNull and throw
        // NullPointerException with the given message if null.
        return checkPresenter(ElectricKettlePresenterFactory.newInstance(module.provideFeedId(),
                ElectricKettleModule_ProvideUuidFactory.provideUuid(module),
                Preconditions.checkNotNull(appComponent.getRxFromCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getRxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"),
                ElectricKettleModule_ProvideViewFactory.provideView(module)));
    }

    /**
     * The builder's references are copied once here, so setter calls made on the builder after
     * build do not affect this component.
     */
    private void initialize(final ElectricKettleComponentBuilder builder) {
        this.module = ElectricKettleComponentBuilder.getModule(builder);
        this.appComponent = ElectricKettleComponentBuilder.getAppComponent(builder);
    }

    public static ElectricKettleComponentBuilder builder() {
        return new ElectricKettleComponentBuilder();
    }

    private ElectricKettleFragment injectFragment(ElectricKettleFragment instance) {
        ElectricKettleFragment_MembersInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    /**
     * Members injection runs on the new presenter before injectFragment hands it over, so the
     * fragment only ever receives an already-injected presenter.
     */
    private ElectricKettlePresenter checkPresenter(ElectricKettlePresenter presenter) {
        ElectricKettlePresenterMembersInjector.injectSetupListeners(presenter);
        return presenter;
    }

    @Override
    public void accept(ElectricKettleFragment electricKettleFragment) {
        injectFragment(electricKettleFragment);
    }

    public static final class ElectricKettleComponentBuilder {

        private ElectricKettleModule module;

        private AppComponent appComponent;

        private ElectricKettleComponentBuilder() {
        }

        /**
         * Both checks run before construction; for example, calling build after only setModule
         * throws IllegalStateException whose message names AppComponent.
         */
        public KettleFragmentAction build() {
            if (module == null) {
                throw new IllegalStateException(ElectricKettleModule.class.getCanonicalName()
                        + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }


            return new ElectricKettleComponent(this);
        }

        static AppComponent getAppComponent(ElectricKettleComponentBuilder builder) {
            return builder.appComponent;
        }

        static ElectricKettleModule getModule(ElectricKettleComponentBuilder builder) {
            return builder.module;
        }

        /**
         * checkNotNull rejects a null argument right away with NullPointerException, so the null
         * checks in build only catch a setter that was never called.
         */
        public ElectricKettleComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ElectricKettleComponentBuilder setModule(final ElectricKettleModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
