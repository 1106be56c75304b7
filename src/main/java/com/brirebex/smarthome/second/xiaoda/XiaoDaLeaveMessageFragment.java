/*
 * Shows a voice-message conversation for one device, lets the user play messages and record new
 * ones by holding a button, and sends each recording to the device. getData loads the first 50
 * messages, buildMessageItems groups them under date headers, and the adapter's play hook drives
 * one shared MediaPlayer through togglePlay, onPlayPrepared and onPlayCompletion. A press on
 * submitView goes to onRecordTouch: ACTION_DOWN checks permissions and calls startRecording,
 * ACTION_UP runs stopRecording, uploadAudio, onUploadResponse and then sendVoiceMessage, and
 * ACTION_CANCEL only ends the recording. The fields playingUrl, preparing and playing hold
 * playback state, while recordActive, keepScreenOn, recordSeconds and timerSubscription hold
 * recording state.
 */
package com.brirebex.smarthome.second.xiaoda;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirebex.smarthome.api.http.ApiConfig;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListRequest;
import com.brirebex.smarthome.base.entity.http.GetSpeechMsgListResponse;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;
import com.brirebex.smarthome.base.model.VoiceMsgModel;
import com.brirebex.smarthome.second.base.xiaoda.leavemessage.LeaveMessageQuickAdapter;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.voicemsg.AudioRecorder;

import app.device.DeviceListItem;

import app.json.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.android.FragmentEvent;

import device.stream.VoiceControlDataPoint;

import app.msglist.DateHeaderItem;
import app.msglist.SpeechDurationItem;
import app.msglist.SpeechMessageItem;
import app.msglist.VoiceMessageItem;

/**
 * 小哒留言
 */

public class XiaoDaLeaveMessageFragment extends BaseFragment {

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    LeaveMessageQuickAdapter adapter;

    TextView submitView;

    View recordLayout;
    TextView timeView;
    ImageView recordIcon;

    /**
     * Set on each ACTION_DOWN to whether permissions were held and recording started; ACTION_UP
     * and ACTION_CANCEL act only when it is true.
     */
    private boolean touchStarted;
    /**
     * True while the window does not have FLAG_KEEP_SCREEN_ON from recording. The flag is added
     * when recording starts and cleared when it stops.
     */
    boolean keepScreenOn;
    /**
     * True from startRecording until endRecording or stopRecorder; endRecording does nothing while
     * it is false, so a second stop cannot upload the same file again.
     */
    boolean recordActive;
    /**
     * Whole seconds recorded so far, reset to 0 on each start and raised by one per timer tick;
     * this count is the duration sent with the upload.
     */
    int recordSeconds;
    /**
     * Interval subscription that drives onTimerTick; cancelTimer ends it before a new one is made,
     * so two timers never count at once.
     */
    Subscription timerSubscription;
    /**
     * Created on the first recording and reused for every later one, always writing to recordPath.
     */
    AudioRecorder recorder;
    /**
     * Fixed file on external storage that every recording overwrites, so each new recording
     * replaces the previous one's file.
     */
    String recordPath = Environment.getExternalStorageDirectory().getPath() + "/recorded_audio.amr";
    /**
     * Upload progress dialog; dismissProgress hides it before a new one is made and on every
     * upload result.
     */
    ProgressDialog progressDialog;

    /**
     * Created lazily by togglePlay and shared by all list items; it is released and set to null
     * when playback completes or the fragment is destroyed.
     */
    private MediaPlayer mediaPlayer;
    /**
     * 播放中的列表项地址
     */
    private String playingUrl;
    private boolean playing;
    /**
     * True between prepareAsync and onPlayPrepared; while set, a tap on the same item returns true
     * without touching the player, because start and pause are not valid before preparation ends.
     */
    private boolean preparing;

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    static final String KEY_FEED_ID = "feedId";
    static final String KEY_UUID = "uuid";

    /**
     * Identify the target device for both the message-list request and the control command that
     * carries each new voice message.
     */
    long feedId;
    String uuid;

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment.
     */
    public static XiaoDaLeaveMessageFragment newInstance(long feedId, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_FEED_ID, feedId);
        bundle.putString(KEY_UUID, uuid);
        XiaoDaLeaveMessageFragment pageFragment = new XiaoDaLeaveMessageFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xiaoda_leave_message, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is dereferenced directly, so the fragment must be built through
        // newInstance; a missing feed id falls back to 0.
        feedId = getArguments().getLong(KEY_FEED_ID, 0);
        uuid = getArguments().getString(KEY_UUID);

        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh reloads the first page and replaces the whole list.
        refreshLayout.setOnRefreshListener(() -> getData());

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's isPlaying hook is routed to togglePlay, so each call toggles playback for
        // that URL and returns whether it is now playing or preparing.
        adapter = new LeaveMessageQuickAdapter(null) {
            @Override
            public boolean isPlaying(String url) {
                return togglePlay(url);
            }
        };
        // Inflated without a parent and handed to the adapter to show when it has no items.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.center_empty_view, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);

        submitView = view.findViewById(R.id.submitView);

        recordLayout = view.findViewById(R.id.recordLayout);
        // 拦截点击
        recordLayout.setOnClickListener(v -> {

        });
        // Hidden until startRecording shows it; endRecording hides it again.
        recordLayout.setVisibility(View.GONE);
        timeView = view.findViewById(R.id.timeView);
        recordIcon = view.findViewById(R.id.recordIcon);

        touchStarted = false;
        // true means the keep-screen-on flag has not been added yet, so the first startRecording
        // adds it.
        keepScreenOn = true;
        recordActive = false;
        // onRecordTouch returns true for every event, so this view keeps receiving the UP or
        // CANCEL of any press it saw go down.
        submitView.setOnTouchListener(this::onRecordTouch);

        getData();
    }

    /**
     * 播放语音
     *
     * @return 是否播放
     */
    private boolean togglePlay(String url) {
        // An empty URL plays nothing and returns false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // After onPlayCompletion releases the player, the next call builds a new one with the same
        // listeners.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // playingUrl is read when completion fires, not when the listener is set, so
            // onPlayCompletion receives the value current at that moment.
            mediaPlayer.setOnCompletionListener(mediaPlayer -> onPlayCompletion(playingUrl, mediaPlayer));

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    Log.d("XiaoDaLeaveMessage", "OnError - Error code: " + what + " Extra code: " + extra);
                    switch (what) {
                        case MediaPlayer.MEDIA_ERROR_MALFORMED:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_MALFORMED");
                            break;

                        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                            break;

                        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_SERVER_DIED");
                            break;

                        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_UNKNOWN");
                            break;

                        //比特流符合相关bitstream标准规范，但未支持该功能
                        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_UNSUPPORTED");
                            break;

                        //一些操作花费了过多的时间（通常超过3到5秒钟）。
                        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_TIMED_OUT");
                            break;

                        //与I/O相关的媒体错误
                        case MediaPlayer.MEDIA_ERROR_IO:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_ERROR_IO");
                            break;
                    }

                    switch (extra) {
                        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_NOT_SEEKABLE");
                            break;

                        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_BAD_INTERLEAVING");
                            break;

                        //媒体元数据改变
                        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_METADATA_UPDATE");
                            break;

                        //无法辨认错误
                        case MediaPlayer.MEDIA_INFO_UNKNOWN:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_UNKNOWN");
                            break;

                        //开始缓冲
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_METADATA_UPDATE");
                            break;

                        //视频正在被跳过
                        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                            break;

                        //缓冲结束
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_BUFFERING_END");
                            break;

                        //开始渲染
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            Log.d("XiaoDaLeaveMessage", "MEDIA_INFO_VIDEO_RENDERING_START");
                            break;
                    }

                    // Returning false tells MediaPlayer the error was not handled, so it also
                    // calls the completion listener, and an error therefore ends in
                    // onPlayCompletion, which releases the player.
                    return false;
                }
            });
        }

        // Same item again: ignored while still preparing, otherwise paused if playing or resumed
        // if paused.
        if (TextUtils.equals(playingUrl, url)) {
            if (preparing) {
                return true;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playing = false;
                return false;
            } else {
                mediaPlayer.start();
                playing = true;
                return true;
            }
        } else {

            // Different item: the current playback is stopped and the player reset to idle before
            // the new source is loaded.
            mediaPlayer.stop();
            mediaPlayer.reset();

            if (playingUrl != null) {
                playingUrl = null;
                playing = false;
            }

            // The listener captures this call's url, so onPlayPrepared marks the item that was
            // actually requested.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> onPlayPrepared(url, mediaPlayer));

            try {
                // Remote addresses are passed through the application proxy's getProxyUrl before
                // use; other values are treated as local file paths.
                if (url.startsWith("http")) {
                    String proxyUrl = AppApplication.getProxy(AppApplication.getInstance()).getProxyUrl(url);
                    mediaPlayer.setDataSource(proxyUrl);
                } else {
                    // 本地录音文件
                    mediaPlayer.setDataSource(url);
                }
                // Preparation runs asynchronously; playback starts in onPlayPrepared, not here.
                mediaPlayer.prepareAsync();
                checkVolume();
                // Recorded right after prepareAsync, so a second tap on the same item before
                // preparation ends goes to the same-URL branch, which waits for preparation.
                playingUrl = url;
                preparing = true;
                return true;
            } catch (Exception e) {
                mediaPlayer.reset();
                showShortToast("播放失败");
            }
        }

        return false;
    }

    /**
     * Releases the player rather than resetting it, so the next togglePlay creates a fresh one; it
     * then clears playback state and stops the adapter's animation.
     */
    private void onPlayCompletion(String url, MediaPlayer mediaPlayer) {
        if (TextUtils.equals(playingUrl, url)) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }

            this.playingUrl = null;
            this.playing = false;
            if (adapter != null) {
                adapter.stopAnimation();
            }
        }
    }

    /**
     * Runs once prepareAsync finishes: it starts playback and records the item as playing.
     */
    private void onPlayPrepared(String url, MediaPlayer mediaPlayer) {
        preparing = false;
        mediaPlayer.start();
        playingUrl = url;
        playing = true;
    }

    private void checkVolume() {
        AudioManager audioManager = ((AudioManager) AppApplication.getInstance().getSystemService(Context.AUDIO_SERVICE));
        if (audioManager != null) {
            // Warns when the music stream volume is 0 or 1. For example, volume 1 shows the toast
            // and volume 2 does not. This is the same stream that togglePlay sets on the player.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < 2) {
                showShortToast("调大音量才能听到声音哦~");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: the dialog is dismissed, the player is stopped, reset and released, and
        // then any recording is stopped and the screen flag cleared.
        dismissProgress();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        stopRecorder();
        super.onDestroy();
    }

    /**
     * Called only from onDestroy: it stops the recorder and clears the screen flag, but unlike
     * endRecording it leaves the timer (bound to DESTROY) and the panel alone and uploads nothing.
     */
    private void stopRecorder() {
        if (recorder != null) {
            recordActive = false;
            recorder.stop();
            clearKeepScreenOn();
        }
    }

    private void clearKeepScreenOn() {
        // Acts only if startRecording added the flag; setting keepScreenOn back to true makes
        // later calls do nothing. With no activity attached, the state is left unchanged.
        if (!keepScreenOn && getActivity() != null) {
            keepScreenOn = true;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Returns the list unchanged; used inside the command supplier passed to controlDevice.
     */
    private static List wrapList(List originList) {
        return originList;
    }

    /**
     * Error handler for the recording timer; errors are dropped.
     */
    private static void ignoreError(Throwable throwable) {

    }

    private void startRecording() {
        // Playback is stopped first so a playing clip does not overlap the recording, and the list
        // animation is stopped with it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();

            if (playingUrl != null) {
                playingUrl = null;
                playing = false;
                if (adapter != null) {
                    adapter.stopAnimation();
                }
            }
        }

        // Adds FLAG_KEEP_SCREEN_ON once per recording, so the screen stays on while the button is
        // held.
        if (keepScreenOn) {
            keepScreenOn = false;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (recorder == null) {
            recorder = new AudioRecorder(recordPath);
        }
        recordActive = true;
        recorder.start();
        recordLayout.setVisibility(View.VISIBLE);
        timeView.setText("0秒");
        final Drawable drawable = recordIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        // Any earlier timer is cancelled and the count reset before a new timer starts.
        cancelTimer();
        recordSeconds = 0;
        // The first tick arrives one second after the press, then one each second; bindUntilEvent
        // ends the stream when the fragment is destroyed.
        timerSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onTimerTick, XiaoDaLeaveMessageFragment::ignoreError);
    }

    private void cancelTimer() {
        // Unsubscribes a live timer and clears the field; a subscription that has already finished
        // stays in the field until the next start replaces it.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    /**
     * Each tick adds one second and updates the label. The 60th tick shows 60, then stopRecording
     * cancels the timer and uploads 60 seconds of audio. A later release finds recordActive false
     * and does nothing.
     */
    private void onTimerTick(Long aLong) {
        recordSeconds++;
        timeView.setText(recordSeconds + "秒");
        // >= 60s时不允许录音
        if (recordSeconds >= 60) {
            if (recordSeconds == 60) {
                showShortToast("录音长度达到60s上限，停止并保存录音！");
                stopRecording();
            } else {
                // Reached only if a tick past 60 arrives; it just stops counting.
                cancelTimer();
            }
        }
    }

    /**
     * Shows a progress dialog, posts the file as a multipart upload on the io scheduler, and
     * handles the result on the main thread until the fragment is destroyed.
     */
    private void uploadAudio(File file, String filename, int seconds) {
        dismissProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(AppContext.getString2(R.string.loading));
        progressDialog.show();

        Map<String, RequestBody> params = new HashMap<>();
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("audio/*"),
                        file
                );
        // The key closes the part name and adds a filename attribute, so a header built as
        // name="<key>" reads name="file"; filename="recorded_audio.amr".
        params.put("file\"; filename=\"" + filename, requestFile);

        AppApplication.getInstance().getApiComponent()
                .getRxFromCachedApiService()
                .upLoadFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(uploadFileResponse -> onUploadResponse(seconds, uploadFileResponse), this::onUploadError);

    }

    /**
     * Only a successful response leads to sending, with the returned file URL and the recorded
     * seconds; a failed one just closes the dialog.
     */
    private void onUploadResponse(int seconds, UploadFileResponse uploadFileResponse) {
        dismissProgress();
        if (uploadFileResponse.isSuccess()) {
            sendVoiceMessage(uploadFileResponse.fileurl, seconds);
        }
    }

    /**
     * Errors only close the dialog; no message is shown.
     */
    private void onUploadError(Throwable throwable) {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the voice-message JSON and sends it to the device as one SPEAKVOICE command; an empty
     * URL sends nothing.
     */
    private void sendVoiceMessage(String url, int recordSeconds) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Seconds become milliseconds, for example 12 s gives 12000.
        long duration = recordSeconds * 1000L;
        // A URL beginning with / gets the API base URL (test or live, as configured) put in front,
        // then ?duration=<ms> is appended, so /a.amr recorded for 12 s becomes
        // <base>/a.amr?duration=12000.
        final VoiceMsgModel msgModel = VoiceMsgModel.newUrlInstance(
                (url.startsWith("/") ? ApiConfig.getBaseUrl(ApiConfig.isTestApi(AppApplication.getInstance())) + url : url) + "?duration=" + String.valueOf(duration),
                System.currentTimeMillis()
        );
        msgModel.duration = duration;

        // Sender information is attached only when a user is logged in.
        User user = AppApplication.getInstance().getUser();
        if (user != null) {
            msgModel.setUserInfo(user);
        }

        String streamid = VoiceControlDataPoint.SPEAKVOICE.streamid();
        String msg = JsonUtil.toJson2(msgModel);
        List<DeviceControlRequest.Command> commandList = new ArrayList<>();
        commandList.add(new DeviceControlRequest.Command(streamid, msg));

        // onSendResponse handles a response and onSendError a failure; msgModel and recordSeconds
        // are captured so the local list item can be built.
        baseAppDevicesInterface()
                .controlDevice(feedId, uuid, () -> wrapList(commandList), deviceControlResponse -> onSendResponse(msgModel, recordSeconds, deviceControlResponse),
                        this::onSendError);
    }

    /**
     * Success appends the message to the end of the list without reloading from the server, then
     * scrolls to it; failure shows the server's msg or a default text.
     */
    private void onSendResponse(VoiceMsgModel msgModel, int seconds, DeviceControlResponse deviceControlResponse) {
        if (deviceControlResponse.isSuccess()) {
            if (adapter != null) {
                adapter.addData(new VoiceMessageItem(msgModel, seconds));
                int size = adapter.getData().size();
                if (size > 0) {
                    recyclerView.scrollToPosition(size - 1);
                }
            }
        } else {
            if (TextUtils.isEmpty(deviceControlResponse.msg)) {
                showShortToast("发送消息失败");
            } else {
                showShortToast(deviceControlResponse.msg);
            }
        }
    }

    private void onSendError(Throwable throwable) {
        showShortToast("发送消息失败");
    }

    /**
     * Called on release and at the 60-second limit. It returns early when no recording is running,
     * so the two paths cannot both upload. Under one second, meaning a release before the first
     * tick, the file is discarded with a toast; otherwise it is uploaded with the counted seconds.
     */
    private void stopRecording() {
        if (!endRecording()) {
            return;
        }
        if (recordSeconds < 1) {
            showLongToast("录音时间过短，不记录");
        } else {
            File file = new File(recordPath);
            uploadAudio(file, file.getName(), recordSeconds);
        }
    }

    /**
     * Stops a running recording and hides its panel, for a release and for a cancelled press
     * alike. Returns false when no recording was running.
     */
    private boolean endRecording() {
        if (recorder == null) {
            return false;
        }
        if (!recordActive) {
            return false;
        }
        // Cleared first so that any second call returns false.
        recordActive = false;
        recorder.stop();
        clearKeepScreenOn();
        cancelTimer();
        recordLayout.setVisibility(View.GONE);
        final Drawable drawable = recordIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        return true;
    }

    /**
     * Needs both storage-write and audio-record permissions. If either is missing, they are
     * requested with code 1005 and false is returned, so this press records nothing and the user
     * must press again after granting.
     */
    private boolean checkPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_reauest_record_audio),
                    1005, perms);
        }
        return false;
    }


    /**
     * DOWN starts recording when permitted, UP stops and uploads, and CANCEL stops and discards.
     * Returning true for every event keeps the rest of the gesture coming to this view.
     */
    private boolean onRecordTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStarted = checkPermissions();
                if (touchStarted) {
                    startRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchStarted) {
                    stopRecording();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchStarted) {
                    endRecording();
                }
                break;
        }
        return true;
    }

    /**
     * Requests page 1 with 50 items for this feed, so at most 50 messages are shown. With no token
     * the spinner is stopped and nothing is requested.
     */
    private void getData() {
        String token = AppApplication.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            setSwipeRefreshLayout(false);
            return;
        }

        GetSpeechMsgListRequest request = new GetSpeechMsgListRequest();
        request.feedid = String.valueOf(feedId);
        request.pagenum = 1;
        request.pagesize = 50;

        AppApplication.getInstance().getApiComponent()
                .getRxGsonCachedApiService()
                .getUserVoiceMsgList(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onMsgListLoaded, this::onMsgListError);
    }

    /**
     * The spinner stops on any response; a failed response leaves the current list in place, and a
     * successful one replaces it entirely, with null when there are no messages.
     */
    private void onMsgListLoaded(GetSpeechMsgListResponse response) {
        setSwipeRefreshLayout(false);
        if (response.isSuccess()) {
            List<DeviceListItem> items = buildMessageItems(response.msglist);
            if (adapter != null) {
                adapter.setNewData(items);
            }
        }
    }

    /**
     * Errors only stop the spinner.
     */
    private void onMsgListError(Throwable throwable) {
        setSwipeRefreshLayout(false);
    }

    /**
     * Turns server entries into rows, putting a DateHeaderItem before each run of entries whose
     * trimmed _d differs from the previous one. Entries that are null, or whose _d is empty or at
     * most 3 characters, are skipped; a null or empty input returns null rather than an empty
     * list.
     */
    private List<DeviceListItem> buildMessageItems(List<GetSpeechMsgListResponse.MsglistBean> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<DeviceListItem> items = new ArrayList<>();
        String day = null;
        for (GetSpeechMsgListResponse.MsglistBean bean : list) {
            if (bean != null && !TextUtils.isEmpty(bean._d) && bean._d.length() > 3) {
                // Drops the last three characters and replaces - with /, for example x-y:zz
                // becomes x/y.
                String _d = bean._d.substring(0, bean._d.length() - 3).replace('-', '/');
                // Compared only with the previous entry, so a value that reappears after a
                // different one gets a second header.
                if (TextUtils.isEmpty(day) || !TextUtils.equals(day, _d)) {
                    // 按天插入
                    items.add(new DateHeaderItem(_d));
                    day = _d;
                }

                if (TextUtils.isEmpty(bean.url)) {
                    // 文本
                    items.add(new SpeechMessageItem(bean));
                } else {
                    // 音频
                    items.add(new SpeechDurationItem(bean));
                }
            }
        }
        return items;
    }

    private void setSwipeRefreshLayout(boolean show) {
        // Does nothing when refreshLayout has not been set.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(show);
        }
    }
}
