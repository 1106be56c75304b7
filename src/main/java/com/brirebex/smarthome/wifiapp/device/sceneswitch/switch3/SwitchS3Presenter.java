/*
 * Loads the switch's scene bindings from the server and reports the outcome to the fragment
 * through SwitchS3View. A successful response is parsed by SwitchS3Maps into a per-key map. An
 * unsuccessful one passes its code and message on. A thrown error goes to onSceneLoadException.
 * Stream and log handling come from StreamsLogPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SwitchS3Presenter extends StreamsLogPresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sceneswitch.s3.f";

    private SwitchS3Maps.SwitchS3View sceneSwitchView;

    SwitchS3Presenter(long feedid, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, SwitchS3Maps.SwitchS3View view) {
        super(feedid, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        // Kept with the narrower view type so the scene callbacks can be called without a cast.
        this.sceneSwitchView = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * 加载场景绑定
     */
    public void loadSceneBindings() {
        // Queries bindings by token and feed id on the IO thread and delivers them on the main
        // thread. Results are dropped once the view's destroy event fires.
        String userId = mBaseAppUserInterface.getToken();
        // The feed id is sent as a decimal string. Each call starts a separate request, so
        // overlapping reloads each deliver their own map to the view.
        mRxGsonCachedApiService.sceneSwitchGetScene(userId, String.valueOf(mFeedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(this::onSceneBindingsResponse, this::onSceneBindingsError);
    }

    /**
     * 查询场景出错
     */
    private void onSceneBindingsError(Throwable throwable) {

        sceneSwitchView.onSceneLoadException(throwable);
    }
    /**
     * 处理查询场景的结果
     */
    private void onSceneBindingsResponse(SceneSwitchGetSceneResponse sceneResponse) {

        // Success goes through parseSceneBindings, which hands the view null when nothing is
        // bound.
        if (sceneResponse.isSuccess()) {

            sceneSwitchView.onSceneBindingsLoaded(SwitchS3Maps.parseSceneBindings(sceneResponse));
        } else {

            sceneSwitchView.onSceneLoadFailed(sceneResponse.code, sceneResponse.msg);
        }
    }
}
