/*
 * Wraps a password-editing activity so an RxJava error callback forwards each failure to its
 * onAddSecondPwdError handler.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import rx.functions.Action1;

final class ModifyPwdErrorAction implements Action1 {
    private final CommonAddModifyPwdActivity activity;

    private ModifyPwdErrorAction(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(CommonAddModifyPwdActivity activity) {
        return new ModifyPwdErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Throwable, or the cast throws ClassCastException.
        activity.onAddSecondPwdError((Throwable) o);
    }
}
