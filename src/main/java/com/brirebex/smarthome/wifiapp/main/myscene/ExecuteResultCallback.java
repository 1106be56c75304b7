/*
 * Forwards a response from runSceneAction to the caller's callback, and does nothing when no
 * callback was given.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class ExecuteResultCallback implements Action1 {

    private final Action1 action;

    private ExecuteResultCallback(Action1 action) {
        this.action = action;
    }

    public static Action1 create(Action1 action) {
        return new ExecuteResultCallback(action);
    }

    @Override
    public void call(Object o) {
        if (action != null)
            action.call((BaseResponse) o);
    }
}
