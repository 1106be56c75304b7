/*
 * Adapts a presenter into an RxJava success callback, forwarding each bind-list response to that
 * presenter; a new action is built for each presenter.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.DeviceCustomerbindlistResponse;

import rx.functions.Action1;

final class DeviceBindListAction implements Action1<DeviceCustomerbindlistResponse> {
    /**
     * Strong reference: the presenter stays reachable as long as a subscription holds this action.
     */
    private final AppDevicesPresenter presenter;

    private DeviceBindListAction(AppDevicesPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DeviceCustomerbindlistResponse> of(AppDevicesPresenter presenter) {
        return new DeviceBindListAction(presenter);
    }

    @Override
    public void call(DeviceCustomerbindlistResponse deviceCustomerbindlistResponse) {
        this.presenter.onBindListResponse(deviceCustomerbindlistResponse);
    }
}
