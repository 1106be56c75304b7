/*
 * Requests the S1 device's scene bindings over HTTP and hands the outcome to the view, in addition
 * to its inherited stream-log duties. loadScenes runs the call on the IO scheduler and delivers
 * the result on the main thread. Success is parsed into a stream-to-scene map for showScenes. A
 * failure response goes to showError with its code and message, and a thrown error goes to
 * onError.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SwitchS1Presenter extends StreamsLogPresenter {
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sceneswitch.s1.f";
    /**
     * The view also given to the superclass, held with its S1 type so the scene callbacks need no
     * cast.
     */
    private SwitchS1Parser.SwitchS1View view;

    SwitchS1Presenter(long feedId, String apikey, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager mSessionManager, SwitchS1Parser.SwitchS1View view) {
        super(feedId, apikey, mRxFromCachedApiService, mRxGsonCachedApiService, mSessionManager, view);
        this.view = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void loadScenes() {
        String key = mBaseAppUserInterface.getToken();
        // The request uses the user token and the feed id as text. observeOn puts both callbacks
        // on the main thread, where the view can be updated. compose applies the view's
        // bindUntilDestroyEvent transformer to the stream.
        mRxGsonCachedApiService.sceneSwitchGetScene(key, String.valueOf(mFeedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<SceneSwitchGetSceneResponse>bindUntilDestroyEvent())
                .subscribe(
                        resp -> onScenesResponse(resp),
                        e -> onScenesError(e)
                );
    }

    private void onScenesError(Throwable e) {
        view.onError(e);
    }

    private void onScenesResponse(SceneSwitchGetSceneResponse resp) {
        // resp is used without a null check. parseScenes checks success again and may still return
        // null when no result carries a scene id, so showScenes can receive null.
        if (resp.isSuccess()) {
            view.showScenes(SwitchS1Parser.parseScenes(resp));
        } else {
            view.showError(resp.code, resp.msg);
        }
    }
}
