/*
 * Rx callback that casts each emitted item to BaseResponse and hands it to handleRenameResponse on
 * the DeviceOperations instance captured by create.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class BaseResponseAction implements Action1 {
    private final DeviceOperations presenter;

    private BaseResponseAction(DeviceOperations presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DeviceOperations presenter) {
        return new BaseResponseAction(presenter);
    }

    @Override
    public void call(Object response) {
        this.presenter.handleRenameResponse((BaseResponse) response);
    }
}
