/*
 * Dagger-style component that gives NBPackActivity its PackPresenter. The Builder collects an
 * AppComponent2 and a PayViewModule, and build() refuses to finish unless both are set; the
 * private constructor then copies them into fields. inject() builds a new presenter from the app
 * component's cached API service and the module's PayOrderView, and stores it on the activity
 * through PackActivityMembersInjector. Calls must run in the order builder(), appComponent(...),
 * module(...), build(), then inject(activity).
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

import pay.order.NBPackInjector;
import pay.order.PayViewModule;
import pay.order.PayViewModuleProvideViewFactory;

/**
 * 套餐列表
 * <p>
 * 需要 appComponent
 */
public final class PackActivityComponent implements NBPackInjector {
    private AppComponent2 appComponent;
    private PayViewModule payViewModule;

    private PackActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each call makes a new presenter, so every inject() call gives the activity its own instance.
     * checkNotNull throws a NullPointerException with the given message if the app component
     * returns no API service.
     */
    private PackPresenter getPackPresenter() {
        return new PackPresenter(Preconditions.checkNotNull(appComponent.rxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
                PayViewModuleProvideViewFactory.provideView(payViewModule));
    }

    private void initialize(Builder builder) {
        appComponent = Builder.getAppComponent(builder);
        payViewModule = Builder.getPayViewModule(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private NBPackActivity injectNBPackActivity(NBPackActivity activity) {
        PackActivityMembersInjector.injectPresenter(activity, getPackPresenter());
        return activity;
    }

    @Override
    public void inject(NBPackActivity activity) {
        injectNBPackActivity(activity);
    }

    public static final class Builder {
        private PayViewModule payViewModule;
        private AppComponent2 appComponent;

        /**
         * Both setters must be called first. The module is checked before the app component, so
         * when both are missing the exception names PayViewModule.
         */
        public NBPackInjector build() {
            if (payViewModule == null) {
                throw new IllegalStateException(PayViewModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new PackActivityComponent(this);
        }

        private Builder() {}

        static AppComponent2 getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        static PayViewModule getPayViewModule(Builder builder) {
            return builder.payViewModule;
        }

        /**
         * A null argument fails here, at the setter, rather than later in build().
         */
        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Like appComponent(), this rejects null at once, and a second call replaces the earlier
         * module.
         */
        public Builder module(PayViewModule module) {
            payViewModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
