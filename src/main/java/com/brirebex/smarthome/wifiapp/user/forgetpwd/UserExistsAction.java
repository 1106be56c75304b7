/*
 * Carries the phone number alongside the activity so that, when an existence check emits a
 * UserIsExistsResponse, onUserExistsResult receives both the number and the response.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;

import rx.functions.Action1;

final class UserExistsAction implements Action1 {
    private final ForgetPwdActivity activity;
    /**
     * Captured at creation, since call receives only the emitted response.
     */
    private final String phone;

    private UserExistsAction(ForgetPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    public static Action1 create(ForgetPwdActivity activity, String phone) {
        return new UserExistsAction(activity, phone);
    }

    @Override
    public void call(Object o) {
        activity.onUserExistsResult(phone, (UserIsExistsResponse) o);
    }
}
