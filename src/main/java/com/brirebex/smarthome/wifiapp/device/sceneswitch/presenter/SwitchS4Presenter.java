/*
 * Presenter for the four-stream scene switch. On top of StreamsLogPresenter, it requests the
 * device's scene bindings and routes the outcome to the SceneSwitchView. cancelRequest() sends the
 * query with the session token and the device id, and a successful reply reaches
 * handleSceneResponse() through SceneResponseAction. handleError() forwards failures to
 * onNetworkError().
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter.SceneSwitchResponseParser.SceneSwitchPresenter;
import com.brirebex.smarthome.wifiapp.device.sceneswitch.presenter.SceneSwitchResponseParser.SceneSwitchView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 四路场景开关
 */
class SwitchS4Presenter extends StreamsLogPresenter implements SceneSwitchPresenter {

    public static final String TAG7 = SwitchS4Presenter.class.getName();

    SwitchS4Presenter(long deviceId, String deviceName, MainService deviceApi, SceneService api, UserSession session, SceneSwitchView view) {
        super(deviceId, deviceName, deviceApi, api, session, view);
        // Kept with the SceneSwitchView type so the scene callbacks can be called without a cast.
        this.view18 = view;

        Log.e(TAG7, "SlotPresenter()");
    }


    private SceneSwitchView view18;

    @Override
    protected void registerListeners() {
        super.registerListeners();

        Log.e(TAG7, "setupListeners");
    }

    /**
     * 请求该设备各路绑定的场景
     */
    public void cancelRequest() {
        String token = session.getToken();
        // Runs the request on the io scheduler, delivers the result on the main thread, and binds
        // it through lifecycle. Errors go to SceneErrorAction.
        deviceApi.getSceneSwitch(token, String.valueOf(deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.<SceneSwitchGetSceneResponse>bind())
                .subscribe(SceneResponseAction.create(this), SceneErrorAction.create(this));
    }

    void handleSceneResponse(SceneSwitchGetSceneResponse response) {
        // A failed response still reaches the view with its code and message. A successful one may
        // deliver a null map when no stream has a bound scene.
        if (response.isSuccess()) {

            view18.onScenesLoaded(SceneSwitchResponseParser.parseScenes(response));

        } else {
            view18.onRequestFailed(response.code, response.msg);
        }
    }

    void handleError(Throwable e) {
        view18.onNetworkError(e);
    }

}
