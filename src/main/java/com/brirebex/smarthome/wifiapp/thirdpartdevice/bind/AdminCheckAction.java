/*
 * Adapts an RxJava Action1 so that each DeviceAdminResponse emitted by a stream reaches the
 * third-party bind activity's onAdminChecked. The phone, token, uuid, childSeq and childPwd values
 * are captured once at creation and passed unchanged with every emission.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class AdminCheckAction implements Action1 {
    private final DeviceBindThirdpartActivity activity;
    private final String phone;
    private final String token;
    private final String uuid;
    private final String childSeq;
    private final String childPwd;

    private AdminCheckAction(DeviceBindThirdpartActivity activity, String phone, String token, String uuid, String childSeq, String childPwd) {
        this.activity = activity;
        this.phone = phone;
        this.token = token;
        this.uuid = uuid;
        this.childSeq = childSeq;
        this.childPwd = childPwd;
    }
    
    public static Action1 create(DeviceBindThirdpartActivity activity, String phone,
            String token, String uuid, String childSeq, String childPwd) {
        return new AdminCheckAction(activity, phone, token, uuid, childSeq, childPwd);
    }
    
    @Override
    public void call(Object object) {
        // The raw Action1 accepts any Object, so an emission that is neither a DeviceAdminResponse
        // nor null makes this cast throw ClassCastException.
        activity.onAdminChecked(phone, token, uuid, childSeq, childPwd, (DeviceAdminResponse) object);
    }
}
