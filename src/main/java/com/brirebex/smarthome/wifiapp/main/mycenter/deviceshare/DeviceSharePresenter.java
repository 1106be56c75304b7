/*
 * Sends a device-share request through the scene service and turns the outcome into calls on the
 * view. shareDevice builds the request and subscribes. The helper action classes route the
 * subscribe, response and error events back into onSubscribe, onShareResult and onShareError,
 * which show or hide loading and report the result.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.os.Looper;

import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceSharePresenter {
    SceneService api;
    DeviceShareContract.View view;

    public DeviceSharePresenter(SceneService api, DeviceShareContract.View view) {
        this.api = api;
        this.view = view;
    }

    public void shareDevice(String deviceId, String mobile, List<DeviceShareRequest.InShareListBean> list) {
        // With no service nothing is sent and no loading indicator appears.
        if (api != null) {
            DeviceShareRequest request = new DeviceShareRequest();
            request.setPhone(mobile);
            request.setInShareList(list);
            // The call runs on the io scheduler and its results come back on the main looper.
            // Loading is shown on subscribe, and the stream is tied to the view's lifecycle. An
            // error first hides loading through doOnError, then reaches ShareErrorAction.
            api.shareDevice(deviceId,request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                    .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()))
                    .doOnSubscribe(PresenterSubscribeAction.create(this))
                    .compose(view.<BaseResponse>bindUntilDestroy())
                    .doOnError(PresenterErrorAction.create(this))
                    .subscribe(PresenterResponseAction.create(this), ShareErrorAction.getInstance());
        }
    }

    void onSubscribe() {
        view.showLoading();
    }

    /**
     * A success response reports success; any other response passes the server's code and message
     * to the view; a null response is reported as code "-1".
     */
    void onShareResult(BaseResponse baseResp){
        view.hideLoading();
        if (baseResp != null) {
            if (baseResp.isSuccess()) {
                view.onShareSuccess();
            } else {
                view.showError(baseResp.code, baseResp.msg);
            }
        } else {
            view.showError("-1", "baseResp == null");
        }
    }

    /**
     * An error only hides loading; nothing is shown to the user here.
     */
    void onShareError(Throwable e){
        view.hideLoading();
    }
}
