/*
 * Sends playback commands to a music device and reports the results to a ContractView. Most
 * commands go through the inherited control method as three parts: a builder that pairs a stream
 * id from VelleDexStream with a string value, a success handler, and an error handler. Play, pause
 * and volume turn a failed response or an error into onFail, while song-query and start report
 * nothing to the view. The music check and the download call the API service directly, run on the
 * io scheduler, deliver on the main thread, and are bound to the view's destroy event, so late
 * results are not delivered after destroy.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import device.stream.VelleDexStream;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VelleDexPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.velledex.i";

    VelleDexContract.ContractView view;
    private RxFromCachedApiService apiService;

    /**
     * view and apiService are kept here as well as passed to super, because the methods below call
     * them directly.
     */
    protected VelleDexPresenter(long mFeedId, String UUID, RxFromCachedApiService apiService, RxGsonCachedApiService gsonApiService, SessionManager sessionManager, VelleDexContract.ContractView view) {
        super(mFeedId, UUID, apiService, gsonApiService, sessionManager, view);
        this.view = view;
        this.apiService = apiService;
        Log.e(TAG, "VelleDexPresenter()");
    }

    /**
     * A successful response with an md5 triggers onReloadMusic, and a not-exist response triggers
     * onReloadMusicList; any other outcome leaves the view untouched, and errors are only printed.
     */
    public void checkMusic(String deviceId) {
        String token = mBaseAppUserInterface.getToken();
        apiService.checkMusic(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(checkMusicResponse -> {
                    if (checkMusicResponse.isSuccess() && checkMusicResponse.musicmd5 != null) {
                        view.onReloadMusic(checkMusicResponse.musicmd5);
                    } else if (checkMusicResponse.isNotExist()) {
                        view.onReloadMusicList();
                    }
                }, Throwable::printStackTrace);

    }

    public void downloadMusic(String deviceId) {
        String token = mBaseAppUserInterface.getToken();
        apiService.downloadMusic(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(downloadMusicResponse -> {
                    if (downloadMusicResponse.isSuccess()) {
                        // The whole response is cached under deviceId before the view is called
                        // back, and it is cached even when music is null.
                        AppApplication.getInstance().getDeviceCache().put(deviceId, downloadMusicResponse);
                        if (downloadMusicResponse.music != null) {
                            // The md5 is handed to the view before the song list.
                            view.saveMusicMd5(downloadMusicResponse.music.musicmd5);
                            view.onMusicListReceived(downloadMusicResponse.music.music);
                        }
                    }
                }, VelleDexPresenter::logDownloadError);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    private static void logDownloadError(Throwable e) {
    }

    /**
     * Commands that need no value send an empty string along with their stream id.
     */
    private static DeviceControlRequest.Command buildGetSongCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.GET_SONG.streamid(), "");
    }

    private static void handleGetSongResponse(DeviceControlResponse response) {
        response.isSuccess();
    }

    private static void logGetSongError(Throwable e) {

    }


    private static void logPauseError(Throwable e) {
        Log.e(TAG, "pauseMusic failed", e);
    }


    private static DeviceControlRequest.Command buildPauseCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.PAUSE_MUSIC.streamid(), "");
    }

    private static DeviceControlRequest.Command buildPlayCommand(String songid) {
        return new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC.streamid(), songid);
    }

    private static void logPlayError(Throwable e) {
        Log.e(TAG, "playMusic failed", e);
    }


    private static DeviceControlRequest.Command buildChangeVoiceCommand(int voiceLevel) {
        // The level goes out as a decimal string, so 7 becomes "7".
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_VOICE.streamid(), voiceLevel + "");
    }

    private static void logChangeVoiceError(Throwable e) {
        Log.e(TAG, "changeVoice failed", e);
    }

    private static DeviceControlRequest.Command buildStartCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.START_MUSIC.streamid(), "");
    }

    private static void handleStartResponse(DeviceControlResponse response) {
        response.isSuccess();
    }

    private static void logStartError(Throwable e) {

    }

    /**
     * Neither a success nor a failure of this query reaches the view.
     */
    public void getSong() {
        control(VelleDexPresenter::buildGetSongCommand, VelleDexPresenter::handleGetSongResponse, VelleDexPresenter::logGetSongError);
    }

    public void pauseMusic() {
        // A transport error passes the Throwable's message to onFail, and that message can be
        // null.
        control(VelleDexPresenter::buildPauseCommand, this::handlePauseResponse, e -> {
            logPauseError(e);
            view.onFail(e.getMessage());
        });
    }

    public void playMusic(String songid) {
        control(() -> buildPlayCommand(songid), this::handlePlayResponse, e -> {
            logPlayError(e);
            view.onFail(e.getMessage());
        });
    }

    /**
     * A response that is not a success passes the server's msg field to onFail.
     */
    private void handlePauseResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onPlayStopped();
        } else {
            view.onFail(response.msg);
        }
    }

    private void handlePlayResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onPlayStarted();
        } else {
            view.onFail(response.msg);
        }
    }

    /**
     * A successful volume change is reported through onVolumeSet.
     */
    public void changeVoice(int voiceLevel) {
        control(() -> buildChangeVoiceCommand(voiceLevel), this::handleChangeVoiceResponse, e -> {
            logChangeVoiceError(e);
            view.onFail(e.getMessage());
        });
    }

    private void handleChangeVoiceResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onVolumeSet();
        } else {
            view.onFail(response.msg);
        }
    }

    /**
     * As with getSong, the result is not reported to the view.
     */
    public void startMusic() {
        control(VelleDexPresenter::buildStartCommand, VelleDexPresenter::handleStartResponse, VelleDexPresenter::logStartError);
    }
}
