/*
 * Dagger members injector for DeviceDetailsActivity: injectMembers takes a DeviceDetailsPresenter
 * from the provider on each call and hands it to injectMDetailsPresenter. That method writes the
 * package-private field directly, so this class must stay in the activity's package.
 */
package rsd.main.lib.gateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailsActivity_MembersInjector implements MembersInjector<DeviceDetailsActivity> {
    private final Provider<DeviceDetailsPresenter> mDetailsPresenterProvider;

    public DeviceDetailsActivity_MembersInjector(Provider<DeviceDetailsPresenter> mDetailsPresenterProvider) {
        this.mDetailsPresenterProvider = mDetailsPresenterProvider;
    }

    @Override
    public void injectMembers(DeviceDetailsActivity instance) {
        injectMDetailsPresenter(instance, mDetailsPresenterProvider.get());
    }

    public static MembersInjector<DeviceDetailsActivity> create(Provider<DeviceDetailsPresenter> mDetailsPresenterProvider) {
        return new DeviceDetailsActivity_MembersInjector(mDetailsPresenterProvider);
    }

    public static void injectMDetailsPresenter(DeviceDetailsActivity instance, DeviceDetailsPresenter mDetailsPresenter) {
        instance.mDetailsPresenter = mDetailsPresenter;
    }
}
