/*
 * Wires SyncDeviceNameActivity to its presenter. The Builder collects an AppComponent2 and a
 * SyncNamePresenterModule, build checks that both are set, and inject builds a new
 * SyncNamePresenter from the app's API service, the module's view and the application. It then
 * stores that presenter in the activity through SyncDeviceNameActivity_MembersInjector. Each
 * inject call creates a separate presenter rather than sharing one.
 */
package rsd.main.lib.gateway.sync;

import app.di.AppComponent2;

import dagger.internal.Preconditions;

public final class DaggerSyncNameComponent implements SyncNameComponent {
    private AppComponent2 appComponent;
    private SyncNamePresenterModule syncNamePresenterModule;

    private DaggerSyncNameComponent(Builder builder) {
        initialize(builder);
    }

    private SyncNamePresenter getSyncNamePresenter() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the app
        // component returns null for the API service or the application.
        return new SyncNamePresenter(Preconditions.checkNotNull(this.appComponent.rxGsonCachedApiService(), "Cannot return null from a non-@Nullable component method"), SyncNamePresenterModule_ProvideLoginContractViewFactory.proxyProvideLoginContractView(this.syncNamePresenterModule), Preconditions.checkNotNull(this.appComponent.appApplication(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        this.appComponent = Builder.getAppComponent(builder);
        this.syncNamePresenterModule = Builder.getSyncNamePresenterModule(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Writes the presenter straight into the activity's field, so mPresenter is set only after
     * inject returns.
     */
    private SyncDeviceNameActivity injectSyncDeviceNameActivity(SyncDeviceNameActivity syncDeviceNameActivity) {
        SyncDeviceNameActivity_MembersInjector.injectMPresenter(syncDeviceNameActivity, getSyncNamePresenter());
        return syncDeviceNameActivity;
    }

    @Override // rsd.main.lib.gateway.sync.SyncNameComponent
    public void inject(SyncDeviceNameActivity syncDeviceNameActivity) {
        injectSyncDeviceNameActivity(syncDeviceNameActivity);
    }

    public static final class Builder {
        private AppComponent2 appComponent;
        private SyncNamePresenterModule syncNamePresenterModule;

        private Builder() {
        }

        /**
         * The module is checked before the app component, so if both are missing the exception
         * names the module.
         */
        public SyncNameComponent build() {
            if (this.syncNamePresenterModule == null) {
                throw new IllegalStateException(SyncNamePresenterModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerSyncNameComponent(this);
            } else {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
        }

        static AppComponent2 getAppComponent(Builder builder) {
            return builder.appComponent;
        }

        static SyncNamePresenterModule getSyncNamePresenterModule(Builder builder) {
            return builder.syncNamePresenterModule;
        }

        /**
         * A null argument is rejected here rather than later in build.
         */
        public Builder appComponent(AppComponent2 appComponent2) {
            this.appComponent = Preconditions.checkNotNull(appComponent2);
            return this;
        }

        public Builder syncNamePresenterModule(SyncNamePresenterModule syncNamePresenterModule) {
            this.syncNamePresenterModule = Preconditions.checkNotNull(syncNamePresenterModule);
            return this;
        }
    }
}
