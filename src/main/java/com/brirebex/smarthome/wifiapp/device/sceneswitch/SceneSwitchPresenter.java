/*
 * Fetches the feed's scene bindings over HTTP and routes the outcome to the view, on top of the
 * stream-log behavior it inherits. loadScenes runs the request on the IO scheduler and delivers
 * the result on the main thread. A successful response is parsed into a stream-to-scene map for
 * showScenes. An unsuccessful one goes to showError with its code and message, and a thrown error
 * goes to onError.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SceneSwitchPresenter extends StreamsLogPresenter {
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sceneswitch.f";
    /**
     * The same view passed to the superclass, kept here with its scene-specific type so
     * showScenes, showError and onError can be called without a cast.
     */
    private SceneSwitchParser.SceneSwitchView view;

    SceneSwitchPresenter(long feedId, String apikey, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager mSessionManager, SceneSwitchParser.SceneSwitchView view) {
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
        // The request is built from the user token and the feed id as text. Because of observeOn,
        // both callbacks run on the main thread and may touch the view directly. compose applies
        // the view's bindUntilDestroyEvent transformer to the stream.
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

    void onScenesResponse(SceneSwitchGetSceneResponse resp) {
        // resp is dereferenced without a null check. parseScenes repeats the success check and can
        // still return null when no result has a scene id, so showScenes may receive null.
        if (resp.isSuccess()) {
            view.showScenes(SceneSwitchParser.parseScenes(resp));
        } else {
            view.showError(resp.code, resp.msg);
        }
    }
}
