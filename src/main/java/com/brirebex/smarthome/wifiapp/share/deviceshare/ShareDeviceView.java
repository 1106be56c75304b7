/*
 * Declares the lifecycle-aware view callbacks the share presenter drives: loading, success and
 * error reporting.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import app.json.LifecycleView;

public interface ShareDeviceView extends LifecycleView {

    void showShareError(String str,String msg);

    void onShareSuccess();

    void dismissLoading();

    void showLoading();
}
