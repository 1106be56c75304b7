/*
 * Sends play, pause, start, volume and get-song commands to a music device and checks and
 * downloads songs through the cached REST service, reporting outcomes to a
 * TimeFormatter.VelleDexView. Each device command pairs a VelleDexStream stream id with a value
 * string and goes through the inherited control method together with a response handler and an
 * error handler. The REST calls run on the io scheduler, deliver on the main thread and stop with
 * the view's destroy event. A successful download response is put into the application's device
 * cache under the song id before the view gets the md5 and URL.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.stream.VelleDexStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VelleDexPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.musicpadnew.l";
    private RxFromCachedApiService apiService;
    /**
     * Kept as the concrete view type, the same object that is passed to the superclass, so the
     * handlers can call the VelleDexView callbacks.
     */
    TimeFormatter.VelleDexView view;

    /**
     * Protected, so it is reachable from this package, including VelleDexPresenterFactory, and
     * from subclasses.
     */
    protected VelleDexPresenter(long feedId, String UUID, RxFromCachedApiService apiService, RxGsonCachedApiService gsonApiService, SessionManager sessionManager, TimeFormatter.VelleDexView view) {
        super(feedId, UUID, apiService, gsonApiService, sessionManager, view);

        Log.e(TAG, "VelleDexPresenter()");

        this.view = view;
        this.apiService = apiService;
    }


    /**
     * VelleDexPresenterMembersInjector calls this after construction; the superclass setup runs
     * first.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Commands with no argument send an empty value string next to the stream id.
     */
    private static DeviceControlRequest.Command createGetSongCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.GET_SONG.streamid(), "");
    }

    private static DeviceControlRequest.Command createPauseCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.PAUSE_MUSIC.streamid(), "");
    }

    private static DeviceControlRequest.Command createStartCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.START_MUSIC.streamid(), "");

    }

    private static DeviceControlRequest.Command createPlayCommand(String id) {
        // The song id is sent unchanged as the command value.
        return new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC.streamid(), id);

    }

    private static DeviceControlRequest.Command createVolumeCommand(int current) {
        // The volume is sent as decimal text, so 35 becomes "35"; no range check is made here.
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_VOICE.streamid(), current + "");
    }


    private static void handleGetSongResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
        } else {
        }
    }

    private static void handleStartResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {

        } else {

        }
    }

    private void handlePauseResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onPauseSuccess();
        } else {
            // The response's msg becomes the failure text shown to the view.
            view.onFail(response.msg);
        }
    }

    private void handlePlayResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onPlaySuccess();
        } else {
            view.onFail(response.msg);
        }
    }

    private void handleVolumeResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onStartSuccess();

        } else {
            view.onFail(response.msg);
        }
    }


    private static void onGetSongError(Throwable error) {

    }

    private static void onStartError(Throwable error) {

    }

    /**
     * getMessage can be null, so onFail may receive null; the play and volume error handlers below
     * behave the same way.
     */
    private void onPauseError(Throwable error) {
        view.onFail(error.getMessage());
    }

    private void onPlayError(Throwable error) {
        view.onFail(error.getMessage());
    }

    private void onVolumeError(Throwable error) {
        view.onFail(error.getMessage());
    }


    /**
     * Network work runs on the io scheduler and results arrive on the main thread. The
     * subscription ends with the view's destroy event, so no callback reaches a destroyed view.
     * Errors are printed and passed to the view's onFail.
     */
    public void checkMusic(String id) {

        // The user's token comes from the inherited mBaseAppUserInterface and is sent along with
        // the song id.
        apiService.checkMusic(mBaseAppUserInterface.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(
                        response -> handleCheckMusicResponse(response)
                        , error -> {
                            error.printStackTrace();
                            view.onFail(error.getMessage());
                        });
    }


    public void downloadMusic(String id) {

        // Same threading and destroy binding as checkMusic. id is captured so the response handler
        // can key the cache entry.
        apiService.downloadMusic(mBaseAppUserInterface.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(
                        response -> handleDownloadResponse(id, response)
                        , error -> onDownloadError(error));
    }

    private void onDownloadError(Throwable error) {
        view.onFail(error.getMessage());
    }


    private void handleCheckMusicResponse(CheckMusicResponse response) {
        // A success without an md5, and any failure other than not-exist, reaches the view through
        // no callback.
        if (response.isSuccess() && response.musicmd5 != null) {
            view.onMusicChecked(response.musicmd5);
        } else if (response.isNotExist()) {
            view.onMusicNotExist();
        }
    }

    private void handleDownloadResponse(String id, DownloadMusicResponse response) {
        // A failed response is dropped without calling onFail; only a thrown error reaches onFail,
        // through onDownloadError.
        if (response.isSuccess()) {
            // Cached even when music is null, keyed by the requested id.
            AppApplication.getInstance().getDeviceCache().put(id, response);
            if (response.music != null) {
                // The md5 is reported before the URL.
                view.onMusicMd5Received(response.music.musicmd5);
                view.onMusicUrlReceived(response.music.music);
            }

        }
    }

    public void getSong() {

        // control receives the command builder, the success handler and the error handler as
        // lambdas.
        control(() -> createGetSongCommand(), response -> handleGetSongResponse(response), error -> onGetSongError(error));

    }

    public void start() {

        control(() -> createStartCommand(), response -> handleStartResponse(response), error -> onStartError(error));
    }

    public void pause() {

        control(() -> createPauseCommand(), response -> handlePauseResponse(response), error -> onPauseError(error));
    }

    public void play(String id) {

        // id is captured by the lambda, so the command carries the id given to this call.
        control(() -> createPlayCommand(id), response -> handlePlayResponse(response), error -> onPlayError(error));
    }


    public void changeVoice(int cur) {

        control(() -> createVolumeCommand(cur), response -> handleVolumeResponse(response), error -> onVolumeError(error));
    }


}
