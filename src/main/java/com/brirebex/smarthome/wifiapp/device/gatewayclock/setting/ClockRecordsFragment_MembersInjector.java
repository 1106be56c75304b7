/*
 * Injects a ClockRecordsPresenter into a ClockRecordsFragment's recordsPresenter field.
 * injectMembers asks the held provider for a value on each call and passes it to the static
 * injectPresenter. DaggerClockRecordsComponent calls that static method directly, with a presenter
 * it builds itself, so the provider path is not used there.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import dagger.MembersInjector;

import devicecontrol3.ClockRecordsPresenter;

import javax.inject.Provider;

public final class ClockRecordsFragment_MembersInjector
        implements MembersInjector<ClockRecordsFragment> {
    private final Provider<ClockRecordsPresenter> presenterProvider;

    public ClockRecordsFragment_MembersInjector(Provider<ClockRecordsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ClockRecordsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            ClockRecordsFragment instance, ClockRecordsPresenter presenter) {
        // This assigns the field directly, so recordsPresenter must stay non-private and keep the type
        // ClockRecordsPresenter.
        instance.recordsPresenter = presenter;
    }
}
