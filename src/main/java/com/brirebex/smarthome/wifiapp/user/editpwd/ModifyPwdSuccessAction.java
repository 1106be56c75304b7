/*
 * Wraps a password-editing activity as an RxJava success callback: each emitted value is treated
 * as a BaseResponse and passed to onSecondPwdAdded.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class ModifyPwdSuccessAction implements Action1 {
    private final CommonAddModifyPwdActivity activity;

    private ModifyPwdSuccessAction(CommonAddModifyPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new wrapper bound to the given activity.
     */
    public static Action1 create(CommonAddModifyPwdActivity activity) {
        return new ModifyPwdSuccessAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onSecondPwdAdded((BaseResponse) o);
    }
}
