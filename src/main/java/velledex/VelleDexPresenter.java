/*
 * Drives a music pad device. Two calls go to the cached HTTP API: one checks whether a music id
 * exists and the other downloads it. Every playback action instead sends a command through control
 * or controls, both inherited from DevicePresenter. The API calls subscribe on the io scheduler,
 * deliver on the main thread and are composed with the view's bindUntilDestroyEvent transformer.
 * Each control command carries a VelleDexStream id and a value: empty for start, get song, next,
 * pause and previous; the music id for play; and a decimal string for seek, mode and voice.
 */
package velledex;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.CheckMusicResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DownloadMusicResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.VelleDexStream;

/**
 * Music pad controls. Each public action builds a command for one VelleDexStream id and sends it
 * through the inherited control or controls.
 */
public class VelleDexPresenter extends DevicePresenter {
    /**
     * Log tag used by the constructor and by setupListeners.
     */
    public static final String TAG = "db.v0";
    /**
     * Typed as VelleDexView so the music-specific callbacks can be reached; the same object is
     * also passed to the superclass.
     */
    VelleDexView view;

    /**
     * Instances come from VelleDexPresenterFactory.create in this package, which passes its
     * arguments straight through.
     */
    protected VelleDexPresenter(long deviceId, String deviceUuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
        super(deviceId, deviceUuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
        this.view = view;
        // Reassigns the inherited API service field after the superclass constructor has run, so
        // checkMusic and downloadMusic use the instance given here.
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        Log.e(TAG, "VelleDexPresenter()");
    }

    /**
     * VelleDexPresenterMembersInjector calls this after construction; it keeps the superclass
     * listener setup and only adds a log line.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Asks the cached API whether musicid exists, using the token from the inherited user
     * interface; errors are only printed.
     */
    public void checkMusic(String musicid) {
        String token = mBaseAppUserInterface.getToken();
        mRxFromCachedApiService.checkMusic(token, musicid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> {
                    handleCheckMusic(response);
                }, Throwable::printStackTrace);

    }

    private void handleCheckMusic(CheckMusicResponse response) {
        // A success with a non-null MD5 shows the track as present. A success with a null MD5
        // falls through to the not-exist check, and a response that matches neither case shows
        // nothing.
        if (response.isSuccess() && response.musicmd5 != null) {
            view.showMusicExists(response.musicmd5);
        } else if (response.isNotExist()) {
            view.showMusicNotExist();
        }
    }

    /**
     * Fetches the music entry for musicid, with errors routed to handleDownloadError.
     */
    public void downloadMusic(String musicid) {
        String token = mBaseAppUserInterface.getToken();
        mRxFromCachedApiService.downloadMusic(token, musicid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroyEvent())
                .subscribe(response -> {
                    handleDownloadMusic(musicid, response);
                }, err -> handleDownloadError(err));
    }

    private void handleDownloadMusic(String musicid, DownloadMusicResponse response) {
        if (response.isSuccess()) {
            // On success the whole response is saved in the device cache under musicid before the
            // view is touched, even when response.music is null. A failed response changes
            // nothing.
            AppApplication.getInstance().getDeviceCache().saveDownloadedMusic(musicid, response);
            if (response.music != null) {
                // The MD5 is pushed before the URL, and both are pushed only when the response
                // carries a music entry.
                view.setMusicMd5(response.music.musicmd5);
                view.setMusicUrl(response.music.music);
            }
        }
    }

    private static void handleDownloadError(Throwable err) {
    }

    /**
     * Sends START_MUSIC with an empty value; its handlers pass nothing on to the view.
     */
    public void startMusic() {
        control(VelleDexPresenter::buildStartCommand,
                VelleDexPresenter::handleStartResponse,
                VelleDexPresenter::onStartError);
    }

    private static DeviceControlRequest.Command buildStartCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.START_MUSIC.streamid(), "");
    }

    private static void handleStartResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onStartError(Throwable err) {
    }

    /**
     * Same shape as startMusic, using the GET_SONG stream.
     */
    public void getSong() {
        control(VelleDexPresenter::buildGetSongCommand,
                VelleDexPresenter::handleGetSongResponse,
                VelleDexPresenter::onGetSongError);
    }

    private static DeviceControlRequest.Command buildGetSongCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.GET_SONG.streamid(), "");
    }

    private static void handleGetSongResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onGetSongError(Throwable err) {
    }


    /**
     * Same shape as startMusic, using the NEXT_MUSIC stream.
     */
    public void playNext() {
        control(VelleDexPresenter::buildNextCommand,
                VelleDexPresenter::handleNextResponse,
                VelleDexPresenter::onNextError);
    }

    private static DeviceControlRequest.Command buildNextCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.NEXT_MUSIC.streamid(), "");
    }

    private static void handleNextResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onNextError(Throwable err) {
    }


    /**
     * Same shape as startMusic, using the PAUSE_MUSIC stream.
     */
    public void pauseMusic() {
        control(VelleDexPresenter::buildPauseCommand,
                VelleDexPresenter::handlePauseResponse,
                VelleDexPresenter::onPauseError);
    }

    private static DeviceControlRequest.Command buildPauseCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.PAUSE_MUSIC.streamid(), "");
    }

    private static void handlePauseResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onPauseError(Throwable err) {
    }

    /**
     * Sends PLAY_MUSIC with musicid as the value and calls onPlaySuccess only when the device
     * response reports success.
     */
    public void playMusic(String musicid) {
        control(() -> buildPlayCommand(musicid),
                res -> handlePlayResponse(res),
                VelleDexPresenter::onPlayError);
    }


    private static DeviceControlRequest.Command buildPlayCommand(String musicid) {
        return new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC.streamid(), musicid);
    }

    private void handlePlayResponse(DeviceControlResponse res) {
        if (res.isSuccess()) {
            view.onPlaySuccess();
        }
    }

    private static void onPlayError(Throwable err) {
    }

    /**
     * Unlike the other actions, this goes through controls, whose supplier yields a list; that
     * list holds a single PLAY_MUSIC_TIME command.
     */
    public void seekMusic(String uuid, long msec) {
        controls(() -> buildSeekCommands(msec),
                res -> handleSeekResponse(res),
                VelleDexPresenter::onSeekError);

    }

    private static List<DeviceControlRequest.Command> buildSeekCommands(long msec) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // msec becomes its decimal text; for example, 90000 becomes "90000".
        commands.add(new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC_TIME.streamid(), msec + ""));
        return commands;
    }

    private void handleSeekResponse(DeviceControlResponse res) {
        // onPlayTimeSet is called only for a successful response.
        if (res.isSuccess()) {
            view.onPlayTimeSet();
        }
    }

    private static void onSeekError(Throwable err) {
    }


    /**
     * Same shape as startMusic, using the PREVIOUS_MUSIC stream.
     */
    public void playPrevious() {
        control(VelleDexPresenter::buildPreviousCommand,
                VelleDexPresenter::handlePreviousResponse,
                VelleDexPresenter::onPreviousError);
    }

    private static DeviceControlRequest.Command buildPreviousCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.PREVIOUS_MUSIC.streamid(), "");
    }

    private static void handlePreviousResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onPreviousError(Throwable err) {
    }

    public void changeMode(int mode) {
        control(() -> buildChangeModeCommand(mode),
                VelleDexPresenter::handleChangeModeResponse,
                VelleDexPresenter::onChangeModeError);
    }

    private static DeviceControlRequest.Command buildChangeModeCommand(int mode) {
        // The mode is sent as its decimal text under CHANGE_MODE; for example, 2 becomes "2".
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_MODE.streamid(), "" + mode);
    }

    private static void handleChangeModeResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onChangeModeError(Throwable err) {
    }

    public void changeVoice(int voice) {
        control(() -> buildChangeVoiceCommand(voice),
                VelleDexPresenter::handleChangeVoiceResponse,
                VelleDexPresenter::onChangeVoiceError);
    }

    private static DeviceControlRequest.Command buildChangeVoiceCommand(int voice) {
        // The voice is sent as its decimal text under CHANGE_VOICE; for example, 7 becomes "7".
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_VOICE.streamid(), "" + voice);
    }

    private static void handleChangeVoiceResponse(DeviceControlResponse res) {
        res.isSuccess();
    }

    private static void onChangeVoiceError(Throwable err) {
    }
}
