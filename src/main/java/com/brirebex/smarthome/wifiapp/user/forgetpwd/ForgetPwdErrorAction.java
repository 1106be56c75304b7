/*
 * Routes RxJava errors from the forgot-password check to the captured activity's onCheckError,
 * casting each emitted value to Throwable.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import rx.functions.Action1;

final class ForgetPwdErrorAction implements Action1 {
    private final ForgetPwdActivity activity;

    private ForgetPwdErrorAction(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ForgetPwdActivity activity) {
        return new ForgetPwdErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onCheckError((Throwable) o);
    }
}
