/*
 * Action1 that casts each emitted item to View and passes it to the activity's styleLoadingText.
 * Any item that is not a View throws ClassCastException before that method runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;


import rx.functions.Action1;

final class PlayViewAction implements Action1 {
    private final YsPlayCallbackActivity activity;

    private PlayViewAction(YsPlayCallbackActivity ysPlayCallbackActivity) {
        this.activity = ysPlayCallbackActivity;
    }

    public static Action1 create(YsPlayCallbackActivity ysPlayCallbackActivity) {
        return new PlayViewAction(ysPlayCallbackActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.styleLoadingText((View) obj);
    }
}
