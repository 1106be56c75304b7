/*
 * Fetches coupons for the app's push client id and hands the outcome to a view. loadCoupons sends
 * the request on an IO thread, and the result comes back on the Android main thread to
 * handleResponse or handleError. Those call showCoupons, showAlert or showError on the view.
 */
package com.brirebex.smarthome.wifiapp.device.tygateway;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.GetCouponsResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.gateway.CouponsView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CouponsPresenter {

    private CouponsView view;

    public CouponsPresenter(CouponsView view, long feedId, String uuid){

        this.view = view;
    }


    private void handleResponse(GetCouponsResponse response) {

        // A response that reports failure is shown as an alert with its code and message, not as
        // an error.
        if (response.isSuccess()) {
            view.showCoupons(response.resultlist);
        } else {
            view.showAlert(response.code, response.msg);
        }
    }

    private void handleError(Throwable e) {

        view.showError(e);
    }

    public void loadCoupons() {


        String pushClientId = AppApplication.getInstance().getPushClientId();
        // With no push client id no request is made, so the view gets no callback at all.
        if (TextUtils.isEmpty(pushClientId)) {
            return;
        }
        AppApplication
                .getInstance()
                .getApiComponent()
                .getRxGsonCachedApiService()
                .getCoupons(pushClientId, "tb")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(this::handleResponse, this::handleError);
    }

}
