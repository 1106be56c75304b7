/*
 * Injects a curtain2 CurtainPresenter by first applying the wrapped DevicePresenter injector and
 * then calling registerListeners on the same instance.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import dagger.MembersInjector;

public final class CurtainPresenterMembersInjector implements MembersInjector<CurtainPresenter> {
    private final MembersInjector<DevicePresenter> basePresenterInjector;

    public CurtainPresenterMembersInjector(MembersInjector<DevicePresenter> basePresenterInjector) {
        assert basePresenterInjector != null;
        this.basePresenterInjector = basePresenterInjector;
    }

    @Override
    public void injectMembers(CurtainPresenter instance) {
        // A null instance fails fast with NullPointerException before either step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base members go in first, so registerListeners runs on an object that is already
        // injected.
        basePresenterInjector.injectMembers(instance);
        instance.registerListeners();
    }

    public static MembersInjector<CurtainPresenter> create(
            MembersInjector<DevicePresenter> basePresenterInjector) {
        return new CurtainPresenterMembersInjector(basePresenterInjector);
    }
}
