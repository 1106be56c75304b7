/*
 * Loads card packs for the signed-in user and reports the outcome to a CardPackView. loadCardPacks
 * sends packGet with the application token, shows loading on subscribe, and delivers either the
 * response or the error on the main thread; both paths dismiss loading before showing anything
 * else.
 */
package com.brirebex.smarthome.wifiapp.order.complete;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.entity.http.CardPackResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import cardpack.CardPackView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardPackPresenter {

    private AppApplication app;

    private CardPackView view;
    private RxFromCachedApiService apiService;

    CardPackPresenter(RxFromCachedApiService apiService, CardPackView view) {
        this.view = view;
        this.app = AppApplication.getInstance();
        this.apiService = apiService;
    }

    private void showLoading() {
        view.showLoading();
    }

    /**
     * A response that reports failure is passed on as its code and message instead of its list.
     */
    private void onPackResponse(CardPackResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showCardPacks(response.resultlist);
        } else {
            view.showMessage(response.code, response.msg);
        }
    }

    private void onPackError(Throwable throwable) {
        view.dismissLoading();
        view.showError(throwable);
    }

    /**
     * The request runs on the IO scheduler with results observed on the main thread, and the
     * view's bindUntilDestoryEvent transformer ties the subscription to the view's lifetime.
     */
    public void loadCardPacks() {
        apiService.packGet(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(
                        CardPackPresenter.this::onPackResponse,
                        CardPackPresenter.this::onPackError);
    }
}
