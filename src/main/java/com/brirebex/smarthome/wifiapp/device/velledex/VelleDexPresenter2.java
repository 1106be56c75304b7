package com.brirebex.smarthome.wifiapp.device.velledex;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.velledex.MusicPlayContract.MusicPlayPresenterContract;
import com.brirebex.smarthome.wifiapp.device.velledex.MusicPlayContract.MusicPlayViewContract;

/**
 * Sends playback commands for one device. playView holds the same view passed to super, kept here
 * with its narrower type.
 */
public class VelleDexPresenter2 extends DevicePresenter implements MusicPlayPresenterContract {
    public static final String TAG = VelleDexPresenter2.class.getName();
    MusicPlayViewContract playView;

    protected VelleDexPresenter2(long id, String key, MainService streamApi, SceneService sceneApi, UserSession userSession, MusicPlayViewContract view) {
        super(id, key, streamApi, sceneApi, userSession, view);
        Log.e(TAG, "VelleDexPresenter()");
        this.playView = view;
        this.streamApi = streamApi;
    }

    @Override
    protected void registerListeners() {
        // Base listeners are registered before anything this class adds.
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }

    public void playMusic(String id) {
        sendControl(StringResultFunc.create(id), PresenterDeviceControlAction.create(this), ShowErrorAction2.instance());
    }

    /**
     * Only a successful response reaches the view, and a failed one changes nothing. A null
     * response throws NullPointerException.
     */
    void onPlayResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            playView.onPlaySuccess();
        }
    }

    public void pause() {
        sendControl(PauseMusicSupplier.getInstance(), ChangeModeResponseAction.getInstance(), ChangeModeErrorAction.getInstance());
    }

    /**
     * Same rule as onPlayResponse: only success is shown, and a null response throws.
     */
    void onPauseResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            playView.onPauseSuccess();
        }
    }

    public void changeVoice(int value) {
        sendControl(IntArgCallable.of(value), DeviceControlResponseAction.getInstance(), ErrorAction.create());
    }

    public void changeMode(int mode) {
        sendControl(IntArgFunc.of(mode), ControlResponseAction.create(), ThrowableAction.create());
    }

    public void next() {
        sendControl(NextMusicSupplier.getInstance(), NextResponseAction.getInstance(), NextErrorAction.getInstance());
    }

    public void previous() {
        sendControl(PreviousMusicSupplier.getInstance(), PreviousResponseAction.getInstance(), PreviousErrorAction.getInstance());
    }

    public void getSong() {
        sendControl(NoArgFunc.create(), DeviceResponseAction.create(), ShowErrorAction.instance());
    }


    /**
     * This is the only command here sent with sendControlBatch rather than sendControl. It carries
     * both the id and the start position.
     */
    public void playMusicFrom(String id, long timeFrom) {
        sendControlBatch(StringLongResultFunc.create(id, timeFrom), DeviceControlAction.create(this), ShowErrorAction3.instance());
    }

}
