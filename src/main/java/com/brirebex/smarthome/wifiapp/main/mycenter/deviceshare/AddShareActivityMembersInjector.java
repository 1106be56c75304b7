/*
 * Dagger member injector for AddShareActivity. It first runs the injector for the BaseActivity
 * part, then sets the activity's presenter field from a DeviceSharePresenter provider. Both
 * collaborators are fixed at construction and reused for every activity it injects.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.BaseActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddShareActivityMembersInjector implements MembersInjector<AddShareActivity> {
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<DeviceSharePresenter> provider;

    public AddShareActivityMembersInjector(MembersInjector<BaseActivity> membersInjector, Provider<DeviceSharePresenter> provider) {
        // These asserts only check for null when Java assertions are enabled. Otherwise a null
        // argument is stored and fails later inside injectMembers.
        assert membersInjector != null;
        this.baseInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<AddShareActivity> create(MembersInjector<BaseActivity> membersInjector, Provider<DeviceSharePresenter> provider) {
        return new AddShareActivityMembersInjector(membersInjector, provider);
    }

    @Override
    public void injectMembers(AddShareActivity addShareActivity) {
        if (addShareActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members are injected before the presenter, so whatever the BaseActivity injector
        // sets is already in place. Each call asks the provider again, so whether activities share
        // one presenter depends on the provider's scope.
        this.baseInjector.injectMembers(addShareActivity);
        addShareActivity.presenter = this.provider.get();
    }
}
