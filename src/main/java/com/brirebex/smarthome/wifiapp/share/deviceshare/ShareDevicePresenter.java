/*
 * Sends a device-share request for a host and reports its progress and outcome to a
 * ShareDeviceView. shareDevice builds the request body and runs the call in the background.
 * Loading is shown on subscribe. Then either handleResponse or onShareError hides the loading and
 * reports success or an error code with a message.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.os.Looper;

import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareDevicePresenter {

    RxGsonCachedApiService apiService;
    ShareDeviceView view;

    public ShareDevicePresenter(RxGsonCachedApiService apiService, ShareDeviceView view) {
        this.apiService = apiService;
        this.view = view;
    }

    public void shareDevice(String hostId, String phoneNum, List<DeviceShareRequest.InShareListBean> inShareList) {
        // Without an API service the call is skipped silently, so the view gets no loading
        // indicator and no callback.
        if (apiService != null) {
            DeviceShareRequest params = new DeviceShareRequest();
            params.setPhone(phoneNum);
            params.setInShareList(inShareList);
            // The request runs on the io scheduler and its results arrive on the main looper. The
            // view's lifecycle transformer ends the subscription when the view is destroyed.
            apiService.shareDevice(hostId, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.from(Looper.getMainLooper())).subscribeOn(AndroidSchedulers.from(Looper.getMainLooper())).doOnSubscribe(this::showShareLoading).compose(
                    view.bindUntilDestoryEvent()).doOnError(this::onShareError).subscribe(this::handleResponse, Throwable::printStackTrace);
        }
    }

    private void showShareLoading() {
        view.showLoading();
    }

    /**
     * Errors hide the loading indicator and report the failure to the view; the subscribe
     * error handler only prints the trace.
     */
    private void onShareError(Throwable error) {
        view.dismissLoading();
        view.showShareError("-1", error.getMessage());
    }


    /**
     * A non-success response passes the server's code and msg to the view. A null response is
     * reported with code "-1".
     */
    private void handleResponse(BaseResponse baseResp) {
        view.dismissLoading();
        if (baseResp != null) {
            if (baseResp.isSuccess()) {
                view.onShareSuccess();
            } else {
                view.showShareError(baseResp.code,baseResp.msg);
            }
        }else {
            view.showShareError("-1","baseResp == null");
        }
    }
}
