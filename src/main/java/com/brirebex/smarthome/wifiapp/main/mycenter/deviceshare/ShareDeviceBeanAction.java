/*
 * RxJava callback that delivers each emitted BaseBean to AddShareActivity.onDeviceCheckResult. It
 * pairs each bean with a string captured at creation, so every result of this subscription reaches
 * the handler with the same string.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.yslibrary.bean.BaseBean;


import rx.functions.Action1;

final class ShareDeviceBeanAction implements Action1 {
    private final AddShareActivity activity;
    private final String text;

    private ShareDeviceBeanAction(AddShareActivity addShareActivity, String str) {
        this.activity = addShareActivity;
        this.text = str;
    }

    public static Action1 create(AddShareActivity addShareActivity, String str) {
        return new ShareDeviceBeanAction(addShareActivity, str);
    }

    @Override
    public void call(Object bean) {
        // The cast throws ClassCastException if the stream emits a value that is not a BaseBean.
        this.activity.onDeviceCheckResult(this.text, (BaseBean) bean);
    }
}
