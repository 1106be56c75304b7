/*
 * Shared stateless Rx callback that toasts the outcome of the permission request started in
 * CameraBinder.onProbeError, choosing the message suffix from the emitted Boolean.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.base.notify.ToastUtils;

import rx.functions.Action1;

final class ToastResultAction implements Action1 {
    private static final ToastResultAction INSTANCE = new ToastResultAction();

    private ToastResultAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ToastUtils.showToast("开通萤石云服务" + ((Boolean) o ? "成功" : "失败"));
    }
}
