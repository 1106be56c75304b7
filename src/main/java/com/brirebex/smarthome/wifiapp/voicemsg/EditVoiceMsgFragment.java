/*
 * Records a voice message into the file at the path passed in the arguments, plays it back with a
 * wave visualization, and uploads it. The host can then read the uploaded URL, the last recording
 * length and the chosen time limit. Recording and playback share one set of state: the `recording`
 * flag, `mediaPlayer`, a single `progressTimer` that ticks once a second on the main thread, and
 * the GL view. That view is linked either to an amplitude renderer fed by the recorder or to a
 * handler on the media player. Record clicks check permissions first, and both record and play
 * clicks act after a 100 ms delay; pause and destroy call resetPlayback so that neither recording
 * nor playback keeps running.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import audio.AudioChannel;
import audio.AudioSource;
import audio.SampleRate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cleveroad.audiovisualization.DbmHandler;
import com.cleveroad.audiovisualization.GLAudioVisualizationView;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.trello.rxlifecycle.android.FragmentEvent;
import logging.Logger;
import permission.PermissionRequest;
import app.doorlock.RxUtils;
import app.util.DensityUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;

import rx.functions.Action0;

public class EditVoiceMsgFragment extends BaseFragment {

  /**
   * 语音文件地址
   */
  private String filePath;
  /**
   * Created on the first upload and reused for later ones; it is dismissed on upload success, on
   * upload failure and in onDestroy.
   */
  ProgressDialog progressDialog;
  private AudioSource source;
  private AudioChannel channel;
  private SampleRate sampleRate;

  /**
   * Whatever is read from the arguments or saved state, configUi overwrites this with 0xFF303F9F
   * before using it for the visualization colors, and that value is what onSaveInstanceState
   * stores.
   */
  private int color;

  private boolean keepDisplayOn;

  /**
   * Built in onCreate with filePath, so the recorder writes to the same path that playback reads
   * and upload sends.
   */
  private AudioRecorder voiceRecorder;

  @BindView(R.id.iv_voice_edit)
  ImageView voiceEditIv;

  @BindView(R.id.iv_record)
  ImageView recordIv;

  @BindView(R.id.iv_play)
  ImageView playIv;

  @BindView(R.id.tv_record_time)
  TextView recordTimeIv;

  @BindView(R.id.iv_time_edit)
  ImageView timeEditIv;

  @BindView(R.id.tv_touch_speak)
  TextView clickSpeakVoiceTv;

  @BindView(R.id.ll_bottom_submit)
  LinearLayout bottomSubmitLL;

  /**
   * Built in code by configUi rather than bound from the layout, and inserted at index 0 of
   * rootLayout so it draws behind the other children.
   */
  com.cleveroad.audiovisualization.GLAudioVisualizationView visualizationView;

  /**
   * Replaced at every recording start and in resetPlayback's idle branch; updateVolume feeds
   * amplitudes into whichever instance is current.
   */
  AmplitudeVisualizer waveRenderer;
  /**
   * Holds at most one timer, because startProgressTimer cancels any previous one before scheduling
   * a new one.
   */
  private Timer progressTimer;

  private AudioManager audioManager;

  private Action0 onEditClick;
  private Action0 onUploadSuccess;

  /**
   * Set only when the upload response reports success, so it stays null until then.
   */
  String fileUrl;

  /**
   * 已录音的秒数
   */
  private int recordedSeconds;
  /**
   * 播放的时候，播放当前时间的秒数
   */
  private int playedSeconds;
  /**
   * 最大录音时间/秒
   */
  private int maxRecordSeconds = 60;
  /**
   * 上次录音的秒数
   */
  private int lastRecordedSeconds;

  RelativeLayout rootLayout;

  /**
   * isPlaying returns false while this is set, and updateVolume sends zero amplitude while it is
   * clear.
   */
  private boolean recording;

  /**
   * A new player is created for each playback, and the previous one is released before it is
   * replaced.
   */
  private MediaPlayer mediaPlayer;

  //限制的时间
  long timeLimit = 0L;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onSaveInstanceState writes every value read back here.
    if (savedInstanceState != null) {
      filePath = savedInstanceState.getString("filePath");
      source = (AudioSource) savedInstanceState.getSerializable("source");
      channel = (AudioChannel) savedInstanceState.getSerializable("channel");
      sampleRate = (SampleRate) savedInstanceState.getSerializable("sampleRate");
      color = savedInstanceState.getInt("color");
      keepDisplayOn = savedInstanceState.getBoolean("keepDisplayOn");
    } else {
      // On a fresh start the arguments must be present. Color defaults to black and keepDisplayOn
      // defaults to false when the keys are missing.
      Bundle extras = getArguments();
      filePath = extras.getString("filePath");
      source = (AudioSource) extras.getSerializable("source");
      channel = (AudioChannel) extras.getSerializable("channel");
      sampleRate = (SampleRate) extras.getSerializable("sampleRate");
      color = extras.getInt("color", Color.BLACK);
      keepDisplayOn = extras.getBoolean("keepDisplayOn", false);
    }

    // The flag is added to the host activity's window, not to this fragment's view.
    if (keepDisplayOn) {
      getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    voiceRecorder = new AudioRecorder(filePath);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.vw_record_stop, container, false);

    initView(view);

    // The cast requires the root of vw_record_stop to be a RelativeLayout, because configUi adds
    // the visualization to it with RelativeLayout params.
    this.rootLayout = (RelativeLayout) view;

    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs here because configUi needs rootLayout and the bound views from onCreateView, as well
    // as the recorder from onCreate.
    configUi();
  }

  private void initView(View view) {

    ButterKnife.bind(this, view);
  }


  public void configUi() {

    float size = DensityUtils.dp2px(getActivity(), 60f);
    float spaceSize = DensityUtils.dp2px(getActivity(), 30f);
    color = 0xFF303F9F;
    visualizationView = new GLAudioVisualizationView.Builder(getActivity())
        .setLayersCount(1)
        .setWavesCount(6)
        .setWavesHeight(size)
        .setWavesFooterHeight(R.dimen.voice_msg_waves_footer_height)
        .setBubblesPerLayer(20)
        .setBubblesSize(spaceSize)
        .setBubblesRandomizeSize(true)
        .setBackgroundColor(TimeColorUtils.darken(color))
        .setLayerColors(new int[]{color})
        .build();
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    visualizationView.setLayoutParams(params);
    // The rule is added to the same params object already set on the view, so it still applies
    // when addView lays the view out.
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    rootLayout.addView(visualizationView, 0);

    // updateVolume writes to waveRenderer, and startRecording creates that renderer before it
    // starts the recorder.
    voiceRecorder.setAmplitudeListener(EditVoiceMsgFragment.this::updateVolume);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("filePath", filePath);
    outState.putSerializable("source", source);
    outState.putSerializable("channel", channel);
    outState.putSerializable("sampleRate", sampleRate);
    outState.putBoolean("keepDisplayOn", keepDisplayOn);
    outState.putInt("color", color);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroy() {
    // Ends any recording or playback first, so that the player released next is no longer in use.
    resetPlayback();
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // The result is set to canceled whenever the fragment is destroyed, whether or not an upload
    // succeeded.
    getActivity().setResult(Activity.RESULT_CANCELED);
    try {
      visualizationView.release();
    } catch (Exception e) {

    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Leaving the foreground stops recording or playback, so the recorder and timer do not keep
    // running while paused.
    resetPlayback();
    try {
      visualizationView.onPause();
    } catch (Exception e) {

    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      visualizationView.onResume();
    } catch (Exception e) {

    }
  }

  @OnClick({R.id.iv_record, R.id.iv_play, R.id.tv_cancel, R.id.tv_upload, R.id.iv_time_edit, R.id.iv_voice_edit})
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.iv_record:
        requestPermissionsThen(this::onRecordClicked);
        break;

      case R.id.iv_play:
        onPlayClicked();
        break;

      case R.id.tv_cancel:
        clearRecording();
        break;

      case R.id.tv_upload:
        // Sends whatever is at filePath under its own file name.
        File inFile = new File(filePath);
        uploadFile(inFile, inFile.getName());
        break;

      case R.id.iv_time_edit:
        // Confirming stores the chosen value in timeLimit; cancelling resets it to 0.
        EditTimeSetFragment fragment = EditTimeSetFragment.newInstance(null);
        fragment
            .setConfirmCallback(aLong -> applyTimeLimit(fragment, aLong))
            .setCancelCallback(() -> cancelTimeSet(fragment));
        fragment.show(getChildFragmentManager(), "EditTimeSetFragment");

        break;

      case R.id.iv_voice_edit:
        if (onEditClick != null) {
          onEditClick.call();
        }
        break;
    }
  }

  private void applyTimeLimit(EditTimeSetFragment fragment, Long aLong) {
    timeLimit = aLong;
    fragment.dismiss();
  }

  private void cancelTimeSet(EditTimeSetFragment fragment) {
    fragment.dismiss();
    timeLimit = 0L;
  }

  /**
   * Called for request code 1005, the code requestPermissionsThen uses. It starts the record
   * toggle only when both permissions are now held.
   */
  @PermissionRequest(1005)
  void getWriteExternalStoragPers() {
    String[] PermissionsList = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    };
    if (EasyPermissions.hasPermissions(getActivity(), PermissionsList)) {
      onRecordClicked();
    }
  }

  public void clearRecording() {
    resetUi();
  }

  public void onPlayClicked() {

    // Clears the recording flag and timer first. togglePlayback then decides from isPlaying after
    // 100 ms.
    stopRecordingUi();
    TimeColorUtils.postDelayed(100, this::togglePlayback);
  }


  /**
   * Returns the screen to its initial prompt layout. The time text is reset only when it is shown.
   */
  private void resetUi() {
    stopPlayback();
    stopRecording();
    recordIv.setImageResource(R.drawable.svg_vw_record);
    playIv.setVisibility(View.GONE);
    recordIv.setVisibility(View.VISIBLE);
    bottomSubmitLL.setVisibility(View.GONE);
    clickSpeakVoiceTv.setVisibility(View.VISIBLE);

    if (recordTimeIv.getVisibility() == View.VISIBLE) {
      recordTimeIv.setText("00:00");
    }
  }

  private void startRecording() {
    recording = true;

    recordTimeIv.setVisibility(View.VISIBLE);
    playIv.setVisibility(View.GONE);
    recordIv.setVisibility(View.VISIBLE);
    clickSpeakVoiceTv.setVisibility(View.GONE);

    recordIv.setImageResource(R.drawable.svg_vw_stop);

    // A fresh renderer is linked before the recorder starts, so amplitude callbacks always have a
    // target.
    waveRenderer = new AmplitudeVisualizer();

    visualizationView.linkTo(waveRenderer);

    if (voiceRecorder == null) {
      recordTimeIv.setText("00:00");
    }
    try {
      // A start failure is logged and the UI leaves recording state without starting the timer.
      voiceRecorder.start();
    } catch (Exception ex) {
      Logger.logException(ex);
      stopRecordingUi();
      recordIv.setImageResource(R.drawable.svg_vw_record);
      bottomSubmitLL.setVisibility(View.GONE);
      clickSpeakVoiceTv.setVisibility(View.VISIBLE);
      return;
    }

    startProgressTimer();
  }

  private void stopRecording() {

    playIv.setVisibility(View.VISIBLE);
    recordIv.setVisibility(View.GONE);
    clickSpeakVoiceTv.setVisibility(View.GONE);
    bottomSubmitLL.setVisibility(View.VISIBLE);

    visualizationView.release();
    if (waveRenderer != null) {
      waveRenderer.stopVisualizing();
    }
    // Keeps the length for getLastRecordedSeconds before the counter is zeroed; for example,
    // stopping after 7 ticks leaves 7 here and 0 in recordedSeconds.
    lastRecordedSeconds = recordedSeconds;
    recordedSeconds = 0;

    if (voiceRecorder != null) {
      voiceRecorder.stop();
    }
    cancelProgressTimer();

    recording = false;
  }

  void checkVolume() {
    // The AudioManager is fetched once from the application context and cached.
    if (audioManager == null) {
      audioManager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    // Warns only when the music-stream volume is 0 or 1.
    if (current <= 1) {
      //音量小于等于1了
      showShortToast("调大音量才能听到声音哦~");
    }

  }

  void uploadFile(File inFile, String fileName) {

    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setMessage(AppContext.getString2(R.string.loading));
    }
    progressDialog.show();

    Map<String, RequestBody> params = new HashMap<>();
    String uploadType = "audio/*";
    RequestBody requestBody = RequestBody.create(MediaType.parse(uploadType), inFile);
    // The quotes inside the key make the part's Content-Disposition header read name="file";
    // filename="<fileName>" when the key is written into it as the part name.
    params.put("file\"; filename=\"" + fileName, requestBody);
    // bindUntilEvent ends the subscription on DESTROY, so neither callback runs on a destroyed
    // fragment.
    baseAppComponent()
        .getRxFromCachedApiService()
        .upLoadFile(params)
        .compose(RxUtils.schedulerTransformer())
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(this::onUploadSucceeded, this::onUploadFailed);

  }

  private void onUploadSucceeded(UploadFileResponse response) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    // On a non-success response the dialog closes without a message, and fileUrl and the callback
    // are left untouched.
    if (response.isSuccess()) {
      this.fileUrl = response.fileurl;
      if (onUploadSuccess != null) {
        onUploadSuccess.call();
      }
    }
  }

  private void onUploadFailed(Throwable e) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    Logger.logException(e);
    showShortToast("上传失败");
  }


  private void stopRecordingUi() {

    recording = false;
    isDetached();
    playIv.setVisibility(View.GONE);
    recordIv.setVisibility(View.VISIBLE);
    // The submit bar is shown only once at least 2 seconds have been counted. For example, after 1
    // tick it keeps its current visibility.
    if (recordedSeconds >= 2) {
      bottomSubmitLL.setVisibility(View.VISIBLE);
    }

    visualizationView.release();
    if (waveRenderer != null) {
      waveRenderer.stopVisualizing();
    }

    cancelProgressTimer();
  }

  private void startProgressTimer() {
    cancelProgressTimer();
    this.progressTimer = new Timer();
    // The first tick comes 1 s after start and then one comes every second. TimerTask runs on the
    // timer's own thread, so each tick is handed to the main thread.
    this.progressTimer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        scheduleRecordTick();
      }
    }, 1000, 1000);
  }

  private void cancelProgressTimer() {
    if (this.progressTimer != null) {
      this.progressTimer.cancel();
      // The timer is nulled after it is cancelled, so a later start always creates a fresh Timer.
      this.progressTimer.purge();
      this.progressTimer = null;
    }
  }

  /**
   * 定时器执行周期
   */
  private void scheduleRecordTick() {
    RxUtils.runOnMainThread(0L, this::onRecordTick);
  }

  private void togglePlayback() {
    if (this.isPlaying()) {
      this.stopPlayback();
    } else {
      this.startPlayback();
    }

  }

  private void startPlayback() {
    try {
      if (this.recording) {
        this.stopRecording();
      }

      recordTimeIv.setVisibility(View.VISIBLE);
      if (this.mediaPlayer != null) {
        this.mediaPlayer.release();
      }
      this.mediaPlayer = new MediaPlayer();
      this.mediaPlayer.setDataSource(this.filePath);
      // prepare() is synchronous, so start() follows on a player that is ready. Any failure in
      // this sequence lands in the catch, which releases the player.
      this.mediaPlayer.prepare();
      this.mediaPlayer.start();
      this.visualizationView.linkTo(DbmHandler.Factory.newVisualizerHandler(getActivity(), this.mediaPlayer));
      // The completion listener is attached on a later UI-thread pass through post, after playback
      // has started.
      visualizationView.post(EditVoiceMsgFragment.this::attachCompletionListener);
      recordTimeIv.setText("00:00");
      playIv.setVisibility(View.VISIBLE);
      playIv.setImageResource(R.drawable.svg_vw_stop);
      recordIv.setVisibility(View.GONE);
      // Resets the playback counter, so that onRecordTick counts from zero for this playback.
      playedSeconds = 0;

      this.startProgressTimer();

      //检测音量
      checkVolume();
    } catch (Exception e) {
      e.printStackTrace();
      if (this.mediaPlayer != null) {
        this.mediaPlayer.release();
      }
      showShortToast("播放失败");
    }

  }

  private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
    stopPlayback();
  }

  private void attachCompletionListener() {
    mediaPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
  }

  private void stopPlayback() {
    playIv.setVisibility(View.VISIBLE);
    playIv.setImageResource(R.drawable.svg_vw_play);
    recordIv.setVisibility(View.GONE);

    visualizationView.release();
    if (waveRenderer != null) {
      waveRenderer.stopVisualizing();
    }
    if (mediaPlayer != null) {
      try {
        // stop() and then reset() return the player to idle so it can be reused or released later.
        // Errors from a player in the wrong state are ignored.
        mediaPlayer.stop();
        mediaPlayer.reset();
      } catch (Exception e) {

      }
    }
    cancelProgressTimer();
  }

  private boolean isPlaying() {
    boolean playing = false;
    try {
      // Reports false while recording, even if the player is running, and also when the player
      // throws.
      if (mediaPlayer != null && mediaPlayer.isPlaying() && !recording) {
        playing = true;
      }
    } catch (Exception e) {

    }
    return playing;
  }

  private void updateVolume(Integer volume) {
    // Flattens the waves when amplitude reports arrive while recording is not active.
    if (!recording) {
      volume = 0;
    }
    //更新声波高度
    waveRenderer.onDataReceived((float) volume);
  }

  private void onRecordTick() {

    if (recording) {
      ++recordedSeconds;

      // At tick 60 (maxRecordSeconds) the time is still shown, then recording stops, so a
      // recording is capped at 60 counted seconds.
      if (recordedSeconds < maxRecordSeconds) {
        String timeText = TimeColorUtils.formatTime(recordedSeconds);
        recordTimeIv.setText(timeText);
      } else {
        String timeText = TimeColorUtils.formatTime(recordedSeconds);
        recordTimeIv.setText(timeText);

        stopRecording();
      }
    } else if (isPlaying()) {
      //加时方式
      ++playedSeconds;
      String timeText = TimeColorUtils.formatTime(playedSeconds);
      recordTimeIv.setText(timeText);
    }
  }


  public void resetPlayback() {

    if (this.recording) {
      this.stopRecording();
    } else if (this.isPlaying()) {
      this.stopPlayback();
    } else {
      //重置一个新的渲染器
      waveRenderer = new AmplitudeVisualizer();
      visualizationView.linkTo(waveRenderer);
      visualizationView.release();
      if (waveRenderer != null) {
        waveRenderer.stopVisualizing();
      }
    }

    //更改ui
    if (this.recording) {
      playIv.setVisibility(View.GONE);

    } else if (recordIv.getVisibility() != View.VISIBLE) {
      playIv.setVisibility(View.VISIBLE);
    }
    recordTimeIv.setText("00:00");
    // Only the live counters are cleared; lastRecordedSeconds keeps the previous length.
    recordedSeconds = 0;
    playedSeconds = 0;
  }

  /**
   * Returns this so the host can chain the two listener setters.
   */
  public EditVoiceMsgFragment setOnEditListener(Action0 onEditClick) {
    this.onEditClick = onEditClick;
    return this;
  }

  public EditVoiceMsgFragment setOnUploadSuccessListener(Action0 onUploadSuccess) {
    this.onUploadSuccess = onUploadSuccess;
    return this;
  }

  public void onRecordClicked() {
    // Stops playback first so the player and the recorder do not run together.
    if (this.isPlaying()) {
      this.stopPlayback();
    }

    TimeColorUtils.postDelayed(100, this::toggleRecording);
  }

  private void toggleRecording() {
    if (this.recording) {
      this.stopRecording();
    } else {
      this.startRecording();
    }

  }

  private void requestPermissionsThen(Action0 next) {
    String[] PermissionsList = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    };
    // When a permission is missing, the system dialog is requested with code 1005 and next does
    // not run; the @PermissionRequest(1005) method calls onRecordClicked afterwards.
    if (!EasyPermissions.hasPermissions(getActivity(), PermissionsList)) {
      //没有权限
      EasyPermissions.requestPermissions(EditVoiceMsgFragment.this, AppContext.getString2(R.string.denied_record_audio), 1005, PermissionsList);
    } else {
      if (next != null) {
        next.call();
      }
    }
  }

  /**
   * 0 when no limit was confirmed or the time dialog was cancelled.
   */
  public long getTimeLimit() {
    return timeLimit;
  }

  public int getLastRecordedSeconds() {
    return lastRecordedSeconds;
  }

  /**
   * Null until an upload succeeds.
   */
  public String getFileUrl() {
    return fileUrl;
  }
}
