/*
 * Forwards a BaseResponse to SetUserIconActivity.handleUpdateResponse, together with the
 * application and User captured at creation. The activity therefore works with the same User
 * object that was given to create, not one fetched when the response arrives.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action1;

final class SetIconUserAction implements Action1 {
    private final SetUserIconActivity activity;
    private final AppApplication application;
    private final User user;

    private SetIconUserAction(SetUserIconActivity setUserIconActivity, AppApplication appApplication, User user) {
        this.activity = setUserIconActivity;
        this.application = appApplication;
        this.user = user;
    }

    public static Action1 create(SetUserIconActivity setUserIconActivity, AppApplication appApplication, User user) {
        return new SetIconUserAction(setUserIconActivity, appApplication, user);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleUpdateResponse(this.application, this.user, (BaseResponse) obj);
    }
}
