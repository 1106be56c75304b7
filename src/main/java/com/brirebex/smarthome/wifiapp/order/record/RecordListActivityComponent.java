/*
 * Dagger-style component that gives NBRecordListActivity its RecordListPresenter. The Builder
 * collects an AppComponent2 and a RecordListModule, and build() refuses to finish unless both are
 * set; the private constructor copies them into fields. inject() builds a new presenter from the
 * app component's cached API service and the module's view, and stores it on the activity through
 * RecordListActivityMembersInjector. NBRecordListActivity runs the sequence builder(),
 * recordListModule(...), appComponent(...), build(), inject(this) in its onCreate.
 */
package com.brirebex.smarthome.wifiapp.order.record;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

import records.RecordListInjector;
import records.RecordListModule;
import records.RecordListModuleFactory;

/**
 * 需要 appComponent
 */
public final class RecordListActivityComponent implements RecordListInjector {
    private AppComponent2 appComponent;
    private RecordListModule recordListModule;

    private RecordListActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * A new presenter is built per inject() call. checkNotNull throws a NullPointerException with
     * the given message if the app component returns no API service.
     */
    private RecordListPresenter getRecordListPresenter() {
        return new RecordListPresenter(Preconditions.checkNotNull(appComponent.rxFromCachedApiService(),
                "Cannot return null from a non-@Nullable component method"),
                RecordListModuleFactory.provideView(recordListModule));
    }

    private void initialize(Builder builder) {
        appComponent = Builder.getAppComponent(builder);
        recordListModule = Builder.getRecordListModule(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private NBRecordListActivity injectNBRecordListActivity(NBRecordListActivity activity) {
        RecordListActivityMembersInjector.injectPresenter(activity, getRecordListPresenter());
        return activity;
    }

    @Override
    public void inject(NBRecordListActivity activity) {
        injectNBRecordListActivity(activity);
    }

    public static final class Builder {
        private RecordListModule recordListModule;
        private AppComponent2 appComponent;

        /**
         * The module is checked first, so when neither dependency is set the exception names
         * RecordListModule.
         */
        public RecordListInjector build() {
            if (recordListModule == null) {
                throw new IllegalStateException(RecordListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            return new RecordListActivityComponent(this);
        }

        private Builder() {}

        static AppComponent2 getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        static RecordListModule getRecordListModule(Builder builder) {
            return builder.recordListModule;
        }

        /**
         * A null app component is rejected at once by checkNotNull instead of surfacing in
         * build().
         */
        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * A null module is rejected at once, and a second call replaces the first module.
         */
        public Builder recordListModule(RecordListModule module) {
            recordListModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
