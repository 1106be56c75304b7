/*
 * Drives the music play screen by turning play, pause, volume, mode, track and song requests into
 * device control commands. Each public action hands its command source, a response callback and an
 * error callback to an inherited send method. Pause, next and previous use shared suppliers built
 * on MusicFunction ids. The static helpers build commands from VelleDexStream ids, sending numbers
 * as decimal text. playView, set in the constructor, is where onPlayResponse and onPauseResponse
 * report a successful play or pause.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.velledex.MusicPlayContract.MusicPlayPresenterContract;
import com.brirebex.smarthome.wifiapp.device.velledex.MusicPlayContract.MusicPlayViewContract;

import java.util.ArrayList;
import java.util.List;

import device.stream.VelleDexStream;

public class VelleDexPresenter2 extends DevicePresenter implements MusicPlayPresenterContract {
    public static final String TAG = VelleDexPresenter2.class.getName();
    /**
     * Held as MusicPlayViewContract so that onPlaySuccess and onPauseSuccess can be called. The
     * same object also goes to the superclass constructor.
     */
    MusicPlayViewContract playView;

    protected VelleDexPresenter2(long id, String key, MainService streamApi, SceneService sceneApi, UserSession userSession, MusicPlayViewContract view) {
        super(id, key, streamApi, sceneApi, userSession, view);
        Log.e(TAG, "VelleDexPresenter()");
        this.playView = view;
        // The inherited streamApi field is assigned here, after the superclass constructor has
        // already received the same service.
        this.streamApi = streamApi;
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }

    public void playMusic(String id) {
        // sendControl takes the command source first, then the success callback, then the error
        // callback.
        sendControl(StringResultFunc.create(id), PresenterDeviceControlAction.create(this), ShowErrorAction2.instance());
    }

    /**
     * Calls onPlaySuccess only when the reply succeeded. A failed reply changes nothing on the
     * view.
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
     * As with onPlayResponse, only a successful reply reaches the view.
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

    /**
     * next and previous each use their own shared supplier, response callback and error callback
     * instances.
     */
    public void previous() {
        sendControl(PreviousMusicSupplier.getInstance(), PreviousResponseAction.getInstance(), PreviousErrorAction.getInstance());
    }

    public void getSong() {
        sendControl(NoArgFunc.create(), DeviceResponseAction.create(), ShowErrorAction.instance());
    }


    /**
     * This is the only call here sent with controls rather than sendControl. It carries
     * both the id and the start position.
     */
    public void playMusicFrom(String id, long timeFrom) {
        controls(StringLongResultFunc.create(id, timeFrom), DeviceControlAction.create(this), ShowErrorAction3.instance());
    }

    static DeviceControlRequest.Command playCommand(String id) {
        return new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC.streamid(), id);
    }

    /**
     * The play command with the id comes first, then the start position as decimal text.
     */
    static List<DeviceControlRequest.Command> playFromCommands(String id, long timeFrom) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(playCommand(id));
        // For example, a timeFrom of 90000 yields the payload 90000, and a negative value keeps
        // its minus sign.
        commands.add(new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC_TIME.streamid(), "" + timeFrom));
        return commands;
    }

    static DeviceControlRequest.Command changeVoiceCommand(int value) {
        // Any int is accepted and sent unchanged as text, so a value of 7 becomes the payload 7.
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_VOICE.streamid(), "" + value);
    }

    static DeviceControlRequest.Command changeModeCommand(int mode) {
        // The mode number is encoded the same way as the volume value.
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_MODE.streamid(), "" + mode);
    }

    static DeviceControlRequest.Command getSongCommand() {
        // The song request carries an empty string as its payload.
        return new DeviceControlRequest.Command(VelleDexStream.GET_SONG.streamid(), "");
    }

    /**
     * Replies to volume, mode and get-song commands change nothing on the view.
     */
    static void onCommandResponse(DeviceControlResponse response) {
        Log.e(TAG, "command success = " + response.isSuccess());
    }

    static void onCommandError(Throwable e) {
        // The throwable is passed to Log.e, so its stack trace goes to the log with the message.
        Log.e(TAG, "command failed", e);
    }

}
