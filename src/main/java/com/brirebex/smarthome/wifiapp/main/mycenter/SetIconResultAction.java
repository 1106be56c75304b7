/*
 * Hands each UploadFileResponse it receives to handleUploadResponse on the SetUserIconActivity
 * captured by create. Any other type fails the cast.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.UploadFileResponse;

import rx.functions.Action1;

final class SetIconResultAction implements Action1 {
    private final SetUserIconActivity activity;

    private SetIconResultAction(SetUserIconActivity setUserIconActivity) {
        this.activity = setUserIconActivity;
    }

    public static Action1 create(SetUserIconActivity setUserIconActivity) {
        return new SetIconResultAction(setUserIconActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleUploadResponse((UploadFileResponse) obj);
    }
}
