/*
 * Lets Dagger set SyncDeviceNameActivity's mPresenter field. injectMembers takes a fresh presenter
 * from the provider on every call, while injectMPresenter assigns a given presenter directly;
 * DaggerSyncNameComponent uses the static injectMPresenter without creating an instance.
 */
package rsd.main.lib.gateway.sync;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncDeviceNameActivity_MembersInjector implements MembersInjector<SyncDeviceNameActivity> {
    private final Provider<SyncNamePresenter> mPresenterProvider;

    public SyncDeviceNameActivity_MembersInjector(Provider<SyncNamePresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public void injectMembers(SyncDeviceNameActivity syncDeviceNameActivity) {
        injectMPresenter(syncDeviceNameActivity, this.mPresenterProvider.get());
    }

    public static MembersInjector<SyncDeviceNameActivity> create(Provider<SyncNamePresenter> provider) {
        return new SyncDeviceNameActivity_MembersInjector(provider);
    }

    /**
     * Assigns the package-private field directly, so this class must stay in the activity's
     * package.
     */
    public static void injectMPresenter(SyncDeviceNameActivity syncDeviceNameActivity, SyncNamePresenter syncNamePresenter) {
        syncDeviceNameActivity.mPresenter = syncNamePresenter;
    }
}
