/*
 * Fetches card expiry data for a comma-separated feed id string and passes the outcome to a
 * CardExpireView. The request runs off the main thread and results arrive on the main thread. The
 * loading view appears on subscribe and is dismissed on both success and error. A successful
 * response hands its resultlist to the view; otherwise code and msg go to showFailure.
 */
package com.brirebex.smarthome.wifiapp.order.expire;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.entity.http.CardExpireResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import cardexpire.CardExpireView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpirePresenter {

    private CardExpireView view;

    private RxFromCachedApiService apiService;
    private AppApplication application;

    ExpirePresenter(RxFromCachedApiService apiService, CardExpireView view) {
        this.view = view;
        application = AppApplication.getInstance();
        this.apiService = apiService;
    }

    /**
     * The token is read from the application singleton at call time. In RxJava the upstream-most
     * subscribeOn decides where the request runs, so the IO scheduler is the one used. The view's
     * transformer is applied before subscribing.
     */
    public void loadExpireList(String feedIds) {
        apiService.expireGet(application.getToken(), feedIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingView)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::handleResponse, this::handleError);
    }

    /**
     * Loading is dismissed before either branch, so the dialog closes whether or not the server
     * reports success.
     */
    private void handleResponse(CardExpireResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showExpireList(response.resultlist);
        } else {
            view.showFailure(response.code, response.msg);
        }
    }

    private void handleError(Throwable t) {
        view.dismissLoading();
        view.showError(t);
    }

    private void showLoadingView() {
        view.showLoading();
    }

}
