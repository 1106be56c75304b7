/*
 * Sends playback commands to a device: each public action builds a DeviceControlRequest.Command
 * keyed by a VelleDexStream stream id and passes the inherited control method (or controls, for a
 * list) a command builder, a response handler and an error handler. Within this class only a
 * successful play and a successful timed play reach the VelleDexView; the other replies are
 * checked and discarded, and every error handler is empty. VelleDexPresenterFactory creates
 * instances, and VelleDexPresenterInjector then calls setupListeners on them.
 */
package app.velledex;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

import app.di.SessionManager;
import device.stream.VelleDexStream;

public class VelleDexPresenter extends DevicePresenter {

    /**
     * Log tag for the constructor and setupListeners log lines.
     */
    public static final String TAG = "cb.j0";

    /**
     * The same view passed to super, kept as a VelleDexView so the play handlers can call
     * onPlaySuccess and onPlayTimeSuccess.
     */
    VelleDexView view;

    /**
     * Protected, so other packages create it through VelleDexPresenterFactory.create.
     */
    protected VelleDexPresenter(long feedId, String uuid, RxFromCachedApiService apiService, RxGsonCachedApiService gsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
        super(feedId, uuid, apiService, gsonCachedApiService, sessionManager, view);
        this.view = view;
        // Also sets the inherited mRxFromCachedApiService field to the given service after super
        // has run.
        this.mRxFromCachedApiService = apiService;
        Log.e(TAG, "VelleDexPresenter()");
    }

    public void getSong() {

        // Like the other single-command actions, passes three lambdas to control: the command
        // builder, a response handler and an error handler.
        control(() -> buildGetSongCommand(), response -> onGetSongResponse(response), e -> onGetSongError(e));
    }

    public void nextMusic() {

        control(() -> buildNextCommand(), response -> onNextResponse(response), e -> onNextError(e));
    }

    public void pauseMusic() {

        control(() -> buildPauseCommand(), response -> onPauseResponse(response), e -> onPauseError(e));
    }

    public void playMusic(String arg) {

        // arg goes unchanged into the PLAY_MUSIC command as its value text.
        control(() -> buildPlayCommand(arg), response -> onPlayResponse(response), e -> onPlayError(e));
    }

    private void onPlayResponse(DeviceControlResponse response) {

        // Only a success reply notifies the view; a failed reply is dropped without any callback.
        if (response.isSuccess()) {

            view.onPlaySuccess();
        }
    }

    public void playMusicWithTime(String url, long second) {
        // Uses controls rather than control because the builder returns two commands, play the URL
        // and then set the time.
        controls(() -> buildPlayWithTimeCommands(url, second), response -> handlePlayTimeResponse(response), e -> onPlayTimeError(e));
    }

    public void previousMusic() {

        control(() -> buildPreviousCommand(), response -> onPreviousResponse(response), e -> onPreviousError(e));
    }

    /**
     * 改变播放方式
     */
    public void changeMode(int arg) {

        // The int is sent as decimal text, so 2 becomes "2"; the presenter does no range check
        // first.
        control(() -> buildChangeModeCommand(arg), response -> onChangeModeResponse(response), e -> onChangeModeError(e));
    }

    /**
     * 改变语音
     */
    public void changeVoice(int arg) {

        control(() -> buildChangeVoiceCommand(arg), response -> onChangeVoiceResponse(response), e -> onChangeVoiceError(e));
    }

    /**
     * VelleDexPresenterInjector.inject calls this on each new instance. The base listeners are set
     * up before the log line.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    //=====================================================

    /**
     * 获取当前播放信息
     */
    private static DeviceControlRequest.Command buildGetSongCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.GET_SONG.streamid(), "");
    }

    private static void onGetSongResponse(DeviceControlResponse response) {

        // isSuccess is called but its result is discarded, so a reply has no visible effect; the
        // other plain reply handlers below do the same.
        response.isSuccess();
    }

    private static void onGetSongError(Throwable e) {
    }

    //=====================================================

    /**
     * 播放下一首
     */
    private static DeviceControlRequest.Command buildNextCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.NEXT_MUSIC.streamid(), "");
    }

    private static void onNextResponse(DeviceControlResponse response) {

        response.isSuccess();
    }

    private static void onNextError(Throwable e) {
    }

    //=====================================================

    /**
     * 暂停播放
     */
    private static DeviceControlRequest.Command buildPauseCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.PAUSE_MUSIC.streamid(), "");
    }

    private static void onPauseResponse(DeviceControlResponse response) {

        response.isSuccess();
    }

    private static void onPauseError(Throwable e) {
    }

    //=====================================================

    /**
     * 播放音乐
     */
    private static DeviceControlRequest.Command buildPlayCommand(String arg) {
        return new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC.streamid(), arg);
    }

    private static void onPlayError(Throwable e) {
    }

    //=====================================================

    /**
     * 定时播放
     */
    private static List buildPlayWithTimeCommands(String url, long second) {

        // Raw List, and order matters: PLAY_MUSIC with the URL comes first, then PLAY_MUSIC_TIME.
        List commands = new ArrayList();
        commands.add(new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC.streamid(), url));
        // Seconds are sent as decimal text, so 90 becomes "90"; 0 and negative values are sent
        // unchanged.
        commands.add(new DeviceControlRequest.Command(VelleDexStream.PLAY_MUSIC_TIME.streamid(), "" + second));
        return commands;
    }

    private void handlePlayTimeResponse(DeviceControlResponse response) {

        // Same success-only rule as onPlayResponse, but it notifies onPlayTimeSuccess instead.
        if (response.isSuccess()) {

            view.onPlayTimeSuccess();
        }
    }

    private static void onPlayTimeError(Throwable e) {
    }

    //=====================================================

    /**
     * 播放上一首
     */
    private static DeviceControlRequest.Command buildPreviousCommand() {
        return new DeviceControlRequest.Command(VelleDexStream.PREVIOUS_MUSIC.streamid(), "");
    }

    private static void onPreviousResponse(DeviceControlResponse response) {

        response.isSuccess();
    }

    private static void onPreviousError(Throwable e) {
    }

    //=====================================================

    /**
     * 改变播放方式
     */
    private static DeviceControlRequest.Command buildChangeModeCommand(int num) {
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_MODE.streamid(), "" + num);
    }

    private static void onChangeModeResponse(DeviceControlResponse response) {

        response.isSuccess();
    }

    private static void onChangeModeError(Throwable e) {
    }

    //=====================================================

    /**
     * 改变语音
     */
    private static DeviceControlRequest.Command buildChangeVoiceCommand(int num) {
        // Like the mode command, the voice number travels as decimal text with no range check.
        return new DeviceControlRequest.Command(VelleDexStream.CHANGE_VOICE.streamid(), "" + num);
    }

    private static void onChangeVoiceResponse(DeviceControlResponse response) {

        response.isSuccess();
    }

    private static void onChangeVoiceError(Throwable e) {
    }
}
