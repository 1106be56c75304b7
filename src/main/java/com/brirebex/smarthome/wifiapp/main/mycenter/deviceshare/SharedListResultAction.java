/*
 * Rx success callback that passes each BaseResponse, together with a follow-up Action0 fixed at
 * creation, to the activity's onResponse.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action0;
import rx.functions.Action1;

final class SharedListResultAction implements Action1 {
    private final Action0 action;
    private final SharedOrUnSharedListActivity activity;

    private SharedListResultAction(SharedOrUnSharedListActivity activity, Action0 action) {
        this.activity = activity;
        // The same Action0 goes with every response this instance receives.
        this.action = action;
    }

    public static Action1 create(SharedOrUnSharedListActivity activity, Action0 action) {
        return new SharedListResultAction(activity, action);
    }

    @Override
    public void call(Object response) {
        this.activity.onResponse(this.action, (BaseResponse) response);
    }
}
