/*
 * Success callback of the direct bind request, delivered on the main thread. It forwards the
 * response to AddDeviceActivity.onBindResponse, which checks isSuccess itself, so a reply arriving
 * here can still be a failure.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;

import rx.functions.Action1;

final class BindSuccessAction implements Action1<PadDeviceBindResponse> {

    private final AddDeviceActivity activity;

    private BindSuccessAction(AddDeviceActivity activity) {
        this.activity = activity;
    }

    public static Action1<PadDeviceBindResponse> create(AddDeviceActivity activity) {
        return new BindSuccessAction(activity);
    }

    @Override
    public void call(PadDeviceBindResponse deviceBindResponse) {
        activity.onBindResponse(deviceBindResponse);
    }
}
