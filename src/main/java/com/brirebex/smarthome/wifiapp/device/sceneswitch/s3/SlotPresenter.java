/*
 * Presenter for the three-key switch that adds scene-link loading to the stream-log behavior
 * inherited from StreamsLogPresenter. loadScenes sends the request on an IO thread, and the reply
 * comes back on the main thread. There onSceneResponse gives the view either the parsed slots or
 * the error code, and onSceneError gives it the thrown failure.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s3;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SlotPresenter extends StreamsLogPresenter implements SceneSwitchContract.Presenter {

    public static final String TAG = SlotPresenter.class.getName();

    /**
     * The same object is passed to the superclass; it is kept here as View2 so the scene callbacks
     * below can call View2 methods.
     */
    private SceneSwitchContract.View2 view;

    SlotPresenter(long deviceId, String deviceKey, MainService deviceApi,
                  SceneService messageApi, UserSession settings, SceneSwitchContract.View2 view) {
        super(deviceId, deviceKey, deviceApi, messageApi, settings, view);
        this.view = view;

        Log.e(TAG, "SlotPresenter()");
    }

    void onSceneResponse(SceneSwitchGetSceneResponse response) {
        // A successful response can still yield null from parseScenes when no result carries a
        // scene id; the view receives that null.
        if (response.isSuccess()) {
            view.onScenesLoaded(SceneSwitchContract.parseScenes(response));
        } else {
            view.showError(response.code, response.msg);
        }
    }

    void onSceneError(Throwable throwable) {
        view.showFailure(throwable);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }

    public void loadScenes() {
        String token = session.getToken();
        // The device id is sent as its decimal string. bindToLifecycle ends the subscription with
        // the bound lifecycle, so a reply that arrives after it ends reaches neither callback.
        deviceApi
                .getSceneSwitch(token, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(this::onSceneResponse, this::onSceneError);
    }
}
