/*
 * Stateless Action1 that casts each item to View and hands it to YsPlayCallbackActivity's static
 * handleRecordView. Create returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;


import rx.functions.Action1;

final class ViewAccessAction implements Action1 {
    private static final ViewAccessAction instance = new ViewAccessAction();

    private ViewAccessAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        YsPlayCallbackActivity.handleRecordView((View) obj);
    }
}
