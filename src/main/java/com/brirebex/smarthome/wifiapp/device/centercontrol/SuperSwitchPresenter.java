/*
 * Loads the to-do list for a super switch device and reports to its SuperSwitchView. downloadMusic
 * sends the push client id and a device id to apiService. A successful response goes to
 * showTodoList, a rejected one to onQueryFailed with its code and message, and a request error to
 * onQueryError. The view and apiService are kept here as well as passed to DevicePresenter.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import android.text.TextUtils;
import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import superswitch.SuperSwitchView;

class SuperSwitchPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.centercontrol.g";

    /**
     * The view every query result is sent to.
     */
    private SuperSwitchView view;
    protected RxFromCachedApiService apiService;

    SuperSwitchPresenter(long feedId, String uuid,
                         RxFromCachedApiService apiService,
                         RxGsonCachedApiService rxGsonCachedApiService,
                         SessionManager sessionManager,
                         SuperSwitchView view) {
        super(feedId, uuid,
                apiService,
                rxGsonCachedApiService,
                sessionManager,
                view);
        this.view = view;
        this.apiService = apiService;
        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * 处理待办工作查询结果
     */
    private void handleMusicResponse(DownloadMusicResponse musicResponse) {
        // isSuccess selects between showing the list and reporting the response's code and
        // message.
        if (musicResponse.isSuccess()) {
            view.showTodoList(musicResponse);
        } else {
            view.onQueryFailed(musicResponse.code, musicResponse.msg);
        }
    }

    /**
     * 获取待办工作需要的是clientId
     */
    public void downloadMusic(String furnitureId) {

        // Without a push client id no request is sent and the view gets no callback, so it keeps
        // its current list.
        String clientId = AppApplication.getInstance().getPushClientId();
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        // The request runs on the IO thread and results come back on the main thread, because the
        // callbacks update views; they stop once the view is destroyed.
        apiService.downloadMusic(clientId, furnitureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(
                        (musicResponse) -> {
                            handleMusicResponse(musicResponse);
                        },
                        (throwable) -> {
                            handleError(throwable);
                        }
                );

    }

    @Override
    protected void setupListeners() {
        // Calls the parent first so DevicePresenter's own setup still runs.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    private void handleError(Throwable error) {
        view.onQueryError(error);
    }

}
