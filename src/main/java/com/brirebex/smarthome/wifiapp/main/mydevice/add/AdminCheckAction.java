/*
 * Carries the phone number and raw code from bindAdmin across the asynchronous admin lookup, then
 * passes them with the response to AddDeviceActivity.onAdminCheck.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class AdminCheckAction implements Action1<DeviceAdminResponse> {

    private final AddDeviceActivity activity;
    /**
     * Captured at request time and later compared with the admin phone in the response.
     */
    private final String mobilephone;
    private final String qruuId;


    private AdminCheckAction(AddDeviceActivity activity, String mobilephone, String qruuId) {
        this.activity = activity;
        this.mobilephone = mobilephone;
        this.qruuId = qruuId;
    }

    public static Action1<DeviceAdminResponse> create(AddDeviceActivity activity, String mobilephone, String qruuId) {
        return new AdminCheckAction(activity, mobilephone, qruuId);
    }

    @Override
    public void call(DeviceAdminResponse result) {
        activity.onAdminCheck(mobilephone, qruuId, result);
    }
}
