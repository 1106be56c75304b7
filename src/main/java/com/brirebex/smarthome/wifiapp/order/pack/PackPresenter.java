/*
 * Presenter for the package screen that makes four API calls through RxFromCachedApiService, each
 * with the application's current token: package list, order info, payment order creation and pay
 * result. Every call runs its request on the io scheduler and delivers on the main thread. It
 * shows the view's loading indicator on subscribe and applies the view's bindUntilDestoryEvent
 * transformer. It then sends the outcome to PayOrderView methods, split into success, a server
 * failure carrying code and msg, and a thrown error. requestPackList can chain into
 * requestOrderInfo, so one call may produce two loading and dismiss cycles.
 */
package com.brirebex.smarthome.wifiapp.order.pack;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.entity.http.CardPackResponse;
import com.brirebex.smarthome.base.entity.http.WxOrderResponse;
import com.brirebex.smarthome.base.entity.http.WxPayResultResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.json.DeviceUtils;

import app.util.date.DateUtils;

import pay.order.PayOrderView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PackPresenter {
    private RxFromCachedApiService apiService;
    private PayOrderView view;
    private AppApplication app;

    /**
     * The application instance is looked up once at construction, but its token is read again on
     * each request, so a changed token is picked up.
     */
    PackPresenter(RxFromCachedApiService apiService, PayOrderView view) {
        this.view = view;
        this.app = AppApplication.getInstance();
        this.apiService = apiService;
    }

    /**
     * 获取NB充值订单
     */
    public void requestOrderInfo(String orderNo) {
        // Builds the order-info request for orderNo. doOnSubscribe shows loading before the
        // request starts, and every callback below dismisses it first.
        apiService.getOrderInfo(app.getToken(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOrderInfo)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::onOrderLoaded, this::onOrderError);
    }

    private void showLoadingOrderInfo() {
        view.showLoading();
    }

    /**
     * isSuccess() picks the branch. On a false result the server's own code and msg go to
     * showOrderMessage rather than being treated as an error.
     */
    private void onOrderLoaded(WxOrderResponse wxOrderResponse) {
        view.dismissLoading();
        if (wxOrderResponse.isSuccess()) {
            view.onWxOrderCreated(wxOrderResponse);
        } else {
            view.showOrderMessage(wxOrderResponse.code, wxOrderResponse.msg);
        }
    }

    private void onOrderError(Throwable e) {
        view.dismissLoading();
        view.onWxPayError(e);
    }

    /**
     * Same chain shape as requestOrderInfo, but it fetches the payment result for orderNo.
     */
    public void requestPayResult(String orderNo) {
        apiService.getPayResult(app.getToken(), orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingPayResult)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::onPayResultLoaded, this::onPayResultError);
    }

    private void showLoadingPayResult() {
        view.showLoading();
    }

    /**
     * A failed result goes to showOrderError with the server's code and msg, and a success hands
     * the whole response to onWxPayResult.
     */
    private void onPayResultLoaded(WxPayResultResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onWxPayResult(response);
        } else {
            view.showOrderError(response.code, response.msg);
        }
    }

    private void onPayResultError(Throwable e) {
        view.dismissLoading();
        view.onCardPackError(e);
    }

    public void requestPayment(long packageId, String deviceId) {
        // The numeric package id is sent as its decimal string, for example 42 becomes "42". The
        // caller's deviceId is sent together with the handset id from DeviceUtils and a timestamp
        // from DateUtils.
        apiService.orderForPayment(app.getToken(), String.valueOf(packageId), deviceId, DeviceUtils.getDeviceId(), DateUtils.getTimestamp(app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingPayment)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(this::onPaymentOrderLoaded, this::onPaymentOrderError);
    }

    private void showLoadingPayment() {
        view.showLoading();
    }

    /**
     * A created payment order goes to onWxOrderFetched, while a server-side refusal is shown as a
     * dialog message.
     */
    private void onPaymentOrderLoaded(WxOrderResponse wxOrderResponse) {
        view.dismissLoading();
        if (wxOrderResponse.isSuccess()) {
            view.onWxOrderFetched(wxOrderResponse);
        } else {
            view.showDialogMessage(wxOrderResponse.code, wxOrderResponse.msg);
        }
    }

    private void onPaymentOrderError(Throwable e) {
        view.dismissLoading();
        view.onPayError(e);
    }

    /**
     * isRecharge and orderNo are only carried through to the success handler; the package request
     * itself takes just the token.
     */
    public void requestPackList(boolean isRecharge, String orderNo) {
        apiService.packGet(app.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingPack)
                .compose(view.bindUntilDestoryEvent())
                .subscribe(response -> onPackListLoaded(isRecharge, orderNo, response), this::onPackListError);
    }

    private void showLoadingPack() {
        view.showLoading();
    }

    /**
     * The order-info request starts only after the list has been shown and only when isRecharge is
     * true. A failed list response skips it, so no order info is loaded.
     */
    private void onPackListLoaded(boolean isRecharge, String orderNo, CardPackResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showCardPacks(response.resultlist);
            if (isRecharge) {
                requestOrderInfo(orderNo);
            }
        } else {
            view.showPayMessage(response.code, response.msg);
        }
    }

    private void onPackListError(Throwable e) {
        view.dismissLoading();
        view.onWxOrderError(e);
    }
}
