/*
 * Loads the scene bindings of one scene switch and reports them to the S2 view, on top of the
 * stream-log behaviour it inherits. refreshScenes sends the user token and feed id to the scene
 * endpoint on an IO thread, and the result is delivered on the main thread, tied to the view's
 * destroy event. A successful response becomes a stream-id map through toSceneMap. An unsuccessful
 * response or a failed request goes to the matching error callback on the view.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SwitchS2Presenter extends StreamsLogPresenter {
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sceneswitch.s2.f";

    /**
     * Keeps the view as the narrower S2 type, so the scene callbacks can be called without a cast.
     */
    private SwitchS2Contract.SwitchS2View switchView;

    SwitchS2Presenter(long feedId, String UUID,
                      RxFromCachedApiService RxFromCachedApiService,
                      RxGsonCachedApiService rxGsonCachedApiService,
                      SessionManager sessionManager,
                      SwitchS2Contract.SwitchS2View view) {
        super(feedId, UUID, RxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        Log.e(TAG, "SlotPresenter()");
        this.switchView = view;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    private void onSceneError(Throwable e) {
        switchView.onLoadError(e);
    }

    private void onSceneResponse(SceneSwitchGetSceneResponse r) {
        // An unsuccessful response passes its code and message to onResultError instead.
        // onScenesLoaded can still receive null when a successful response has no usable entries.
        if (r.isSuccess()) {
            switchView.onScenesLoaded(SwitchS2Contract.toSceneMap(r));
        } else {
            switchView.onResultError(r.code, r.msg);
        }
    }

    public void refreshScenes() {
        // The token is read at call time, so each refresh uses the token of the current session.
        final String token = mBaseAppUserInterface.getToken();
        // The request is composed with the view's bindUntilDestroyEvent, linking delivery to the
        // view's destroy event. Request errors go to onSceneError and from there to onLoadError.
        mRxGsonCachedApiService.sceneSwitchGetScene(
                token,
                String.valueOf(mFeedId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(
                        r -> onSceneResponse(r),
                        e -> onSceneError(e));
    }
}
