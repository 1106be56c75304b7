/*
 * Binds an activity, the application and a User at creation time. It then forwards each
 * BaseResponse it receives to the activity's handleUpdateResponse along with those two captured
 * values.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action1;

final class EditInfoResultAction implements Action1 {
    private final EditPersonalInformationActivity activity;
    private final AppApplication application;
    private final User user;

    private EditInfoResultAction(EditPersonalInformationActivity editPersonalInformationActivity, AppApplication appApplication, User user) {
        this.activity = editPersonalInformationActivity;
        this.application = appApplication;
        this.user = user;
    }

    public static Action1 create(EditPersonalInformationActivity editPersonalInformationActivity, AppApplication appApplication, User user) {
        return new EditInfoResultAction(editPersonalInformationActivity, appApplication, user);
    }

    @Override
    public void call(Object obj) {
        // The object must be a BaseResponse. The application and user are the ones given to
        // create, not looked up when call runs.
        this.activity.handleUpdateResponse(this.application, this.user, (BaseResponse) obj);
    }
}
