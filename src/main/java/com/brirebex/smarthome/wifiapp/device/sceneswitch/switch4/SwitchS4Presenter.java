/*
 * Loads the scene bindings for this feed and reports them to the S4 view. loadScenes sends a
 * request with the session token and the feed id. onSceneResponse turns a success into a map
 * through SwitchS4Bindings.toSceneMap, or else passes the error code and message on. Stream logs
 * come from StreamsLogPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads this feed's scene bindings and reports them through switchView.
 */
class SwitchS4Presenter extends StreamsLogPresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sceneswitch.s4.f";

    private SwitchS4Bindings.SwitchS4View switchView;

    SwitchS4Presenter(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager mSessionManager, SwitchS4Bindings.SwitchS4View view) {
        super(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, mSessionManager, view);
        this.switchView = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void loadScenes() {
        // 获取slot的场景列表
        String token = mBaseAppUserInterface.getToken();
        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // where the view callbacks update widgets.
        mRxGsonCachedApiService.sceneSwitchGetScene(token, String.valueOf(mFeedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(resp -> onSceneResponse(resp), throwable -> onLoadError(throwable));
    }

    private void onLoadError(Throwable throwable) {
        switchView.onError(throwable);
    }

    /**
     * A successful response can still give a null map when no result has a scene id, and the view
     * receives that null as it is.
     */
    private void onSceneResponse(SceneSwitchGetSceneResponse resp) {
        if (resp.isSuccess()) {
            switchView.onSceneMapLoaded(SwitchS4Bindings.toSceneMap(resp));
        } else {
            switchView.onRequestFailed(resp.code, resp.msg);
        }
    }
}
