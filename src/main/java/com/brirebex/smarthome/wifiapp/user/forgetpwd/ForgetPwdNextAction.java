/*
 * Forwards each emission to the captured activity's checkPhone; because the value is cast to Void,
 * in practice only null gets through the cast.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import rx.functions.Action1;

final class ForgetPwdNextAction implements Action1 {
    private final ForgetPwdActivity activity;

    private ForgetPwdNextAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ForgetPwdActivity activity) {
        return new ForgetPwdNextAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.checkPhone((Void) o);
    }
}
