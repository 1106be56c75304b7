/*
 * Drives an abstract camera video screen with a bottom control bar, a direction pad and a row of
 * four preset-point buttons, and forwards each tap to camera operations that subclasses implement.
 * Lifecycle order matters: onCreate builds handlerVideo, onViewCreated finds the views and starts
 * a layout poll, and onActivityCreated runs configUi on the views initView has already found. Taps
 * go through mClickListener to onViewIdClick, which checks a permission key and then uses
 * safeGetCameraState to run either the camera action or a loading toast. A one-second taskVideo
 * tick on handlerVideo drives the recording timer. The shutter and record sounds share one lazily
 * created SoundPool that onDestroy releases.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.jakewharton.rxbinding.view.RxView;

import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.concurrent.TimeUnit;

import app.doorlock.RxUtils;

import rsd.main.lib.R;
import rsd.ui.base.ViewUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

/**
 * Subclasses supply the four abstract camera operations and may override videoMove,
 * onSmallWinClick and isPrePointSupport; task_Speak, task_Recording, checkPremissEnable,
 * mIsSpeaking, mIsRecording and mCameraConnAction are inherited, not declared here.
 */
public abstract class BaseVideoUiFragment extends BaseCameraStateFragment {

  protected @Nullable CameraModel mCameraModel;

  protected Handler handlerVideo;
  /**
   * One shared listener for every clickable view: the small-window icon goes to onSmallWinClick
   * and every other id goes to onViewIdClick; onDestroy sets it to null.
   */
  private View.OnClickListener mClickListener =  view -> {
     int id1 = view.getId();
     if (id1 == R.id.video_player_small_windown_iv) {
        onSmallWinClick();
     } else {
        onViewIdClick(id1);
     }
  };

  protected LinearLayout mNoticeLL;

  protected ViewGroup mDirectionRL;//方向按钮布局

  protected RelativeLayout mVideoRL;

  protected FrameLayout mCenterFL;

  protected ViewGroup mBottomLL; //底部按钮布局

  protected ViewGroup videoCtlLl;//整个视频控制布局

  protected ImageView alarmIv;

  protected ImageView playerFullIv;//全屏播放

  protected ImageView playBtnImg;

  protected ProgressBar mVideoPlayPb;

  protected TextView noticeText;

  protected View noticeIcon;

  /**
   * Filled only when configUi calls ButterKnife.bind on presentPointLL, so it stays null before
   * then, and onDestroy clears it again.
   */
  @BindViews({R.id.addBtn1, R.id.addBtn2,
      R.id.addBtn3, R.id.addBtn4})
  View[] setPresentPointBtns;

  protected LinearLayout presentPointLL;

  protected ImageView mSmallWindownIv;//小屏播放

  protected ImageView hoverIv;//截取快照图片

  Toast cacheMakeText;

  Subscription correctCenterHeightSubscri;

  /**
   * Shared by playVideoSound and playCameraSound; an id of -1 means that sample has not been
   * requested from this pool yet, and each flag turns true only in onSoundLoaded.
   */
  SoundPool soundPool; //短暂的播放器
  protected String captureFilePath = "";
  protected String recordFilePath = "";
  boolean loadSoundFinished = false;
  boolean loadRecordSoundFinished = false;
  int sourceid = -1;
  int recordSourceid = -1;

  public BaseVideoUiFragment() {
  }

  private ImageView presentPointIcon; //位置获取更新图标
  /**
   * Keys 0 to 4 are snapshot, talk, record, listen and preset-point icons; setBottomCtlSelcted and
   * setBottomCtlEnabled look icons up by these keys.
   */
  private  ArrayMap<Integer, ImageView> bottomCtlView;

  /**
   * The pool is shared with playCameraSound. The method that creates it installs the load
   * listener, which plays whichever sample finished loading. A first call plays from that listener,
   * once loading has finished. Later calls play at once at volume 0.4 on both channels, with no
   * loop and normal rate.
   */
  protected void playVideoSound() {
    if (soundPool == null) {
      soundPool = new SoundPool.Builder().build();
      //第一个参数 Context,第二个参数资源 Id，第三个参数优先级
      recordSourceid = soundPool.load(getActivity(), R.raw.lock_video_tips, 5);
      soundPool.setOnLoadCompleteListener(this::onSoundLoaded);
    } else {
      // The pool can already exist because playCameraSound created it; in that case the record
      // sample is loaded here, and the listener already on the pool plays it once loading ends.
      if (!loadRecordSoundFinished && recordSourceid == -1) {
        recordSourceid = soundPool.load(getActivity(), R.raw.lock_video_tips, 5);
      } else soundPool.play(recordSourceid, 0.4f, 0.4f, 0, 0, 1);
    }
  }

  /**
   * Same scheme as playVideoSound but for R.raw.camera, tracked by sourceid and loadSoundFinished;
   * whichever method runs first creates the shared pool and installs the listener.
   */
  protected void playCameraSound() {
    if (soundPool == null) {
      soundPool = new SoundPool.Builder().build();
      //第一个参数 Context,第二个参数资源 Id，第三个参数优先级
      sourceid = soundPool.load(getActivity(), R.raw.camera, 5);
      soundPool.setOnLoadCompleteListener(this::onSoundLoaded);
    } else {
      if (!loadSoundFinished && sourceid == -1) {
        sourceid = soundPool.load(getActivity(), R.raw.camera, 5);
      } else soundPool.play(sourceid, 0.4f, 0.4f, 0, 0, 1);
    }
  }

  /**
   * Matches the loaded sample against the two stored ids and plays it once, so a first request is
   * heard as soon as loading ends; the status argument is not checked.
   */
  void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
    if (sampleId == recordSourceid) {
      loadRecordSoundFinished = true;
      soundPool.play(recordSourceid, 0.4f, 0.4f, 0, 0, 1);
    } else if (sampleId == sourceid) {
      loadSoundFinished = true;
      soundPool.play(sourceid, 0.4f, 0.4f, 0, 0, 1);
    }
  }

  /**
   * Must run before configUi and before any setter that reads bottomCtlView; each cast assumes the
   * view type in fragment_video_view.
   */
  public void initView(View v) {
    mVideoPlayPb = (ProgressBar) ViewUtils.findChildView(v, R.id.video_player_load_pb);
    mSmallWindownIv = (ImageView) ViewUtils.findChildView(v, R.id.video_player_small_windown_iv);
    mVideoRL = (RelativeLayout) ViewUtils.findChildView(v, R.id.play_video_rl);
    //notice
    mNoticeLL = (LinearLayout) ViewUtils.findChildView(v, R.id.camera_video_record_notice_ll);
    mDirectionRL = (ViewGroup) ViewUtils.findChildView(v, R.id.fragment_video_direction_rl);
    mCenterFL = (FrameLayout) ViewUtils.findChildView(v, R.id.play_bg_fl);
    mBottomLL = (ViewGroup) ViewUtils.findChildView(v, R.id.fragment_video_botton_ctl_ll);
    videoCtlLl = (ViewGroup) ViewUtils.findChildView(v, R.id.download_control_ll);
    playBtnImg = (ImageView) ViewUtils.findChildView(v, R.id.fragment_video_pause_img);
    playerFullIv = (ImageView) ViewUtils.findChildView(v, R.id.video_player_full_iv);
    alarmIv = (ImageView) ViewUtils.findChildView(v, R.id.alarmIv);
    noticeText = (TextView) ViewUtils.findChildView(v, R.id.camera_video_record_notice_text);
    noticeIcon = ViewUtils.findChildView(v, R.id.camera_video_record_notice_icon);
    presentPointIcon = (ImageView) ViewUtils.findChildView(v, R.id.fragment_video_capture_iv);
    presentPointLL = (LinearLayout) ViewUtils.findChildView(v, R.id.download_present_point_ll);
    bottomCtlView = new ArrayMap<>();
    bottomCtlView.put(0, (ImageView) ViewUtils.findChildView(v, R.id.fragment_video_snapshot_iv));
    bottomCtlView.put(1, (ImageView) ViewUtils.findChildView(v, R.id.fragment_video_talk_iv));
    bottomCtlView.put(2, (ImageView) ViewUtils.findChildView(v, R.id.fragment_video_video_record_iv));
    bottomCtlView.put(3, (ImageView) ViewUtils.findChildView(v, R.id.fragment_video_voice_iv));
    // Key 4 reuses presentPointIcon, so isPresentIconSelected and setBottomCtlSelcted(4, ...) act
    // on the same view.
    bottomCtlView.put(4, presentPointIcon);
    hoverIv = (ImageView) ViewUtils.findChildView(v, R.id.make_icon_img);

    // Only these three icons get the listener directly; the bottom-bar containers get it in
    // configUi.
    mSmallWindownIv.setOnClickListener(mClickListener);
    playerFullIv.setOnClickListener(mClickListener);
    alarmIv.setOnClickListener(mClickListener);
  }

  public void setHovImageVisible() {
    if (hoverIv != null) {
      hoverIv.setVisibility(View.VISIBLE);
    }
  }

  public final void dismissHovImage() {
    // Hides the snapshot overlay after a 250 ms delay; the null check runs when the delayed task
    // fires, not when it is scheduled.
    RxUtils.runOnMainThread(250L, () -> {
      if (hoverIv != null) {
        hoverIv.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Runs from onActivityCreated, after initView has filled bottomCtlView, so the get(0..4) calls
   * below find their icons.
   */
  public void configUi() {
    StateListDrawable shapshotSelector = createStateListDrawable(R.drawable.shape_rect_corners_white_r4,
        R.drawable.shape_rect_corners_white_r4_stroke, R.drawable.shape_rect_corners_white_r4_stroke);
    StateListDrawable talkSelector = createStateListDrawable(R.drawable.shape_rect_corners_white_r4_2,
        R.drawable.shape_rect_corners_white_r4_stroke_2, R.drawable.shape_rect_corners_white_r4_stroke_2);
    StateListDrawable recordSelector = createStateListDrawable(R.drawable.shape_rect_corners_white_r4_7,
        R.drawable.shape_rect_corners_white_r4_stroke_7, R.drawable.shape_rect_corners_white_r4_stroke_7);
    StateListDrawable listenSelector = createStateListDrawable(R.drawable.shape_rect_corners_white_r4_3,
        R.drawable.shape_rect_corners_white_r4_stroke_3, R.drawable.shape_rect_corners_white_r4_stroke_3);
    StateListDrawable presentSelector = createStateListDrawable(R.drawable.shape_rect_corners_white_r4_6,
        R.drawable.shape_rect_corners_white_r4_stroke_6, R.drawable.shape_rect_corners_white_r4_stroke_6);
    bottomCtlView.get(0).setImageDrawable(shapshotSelector);
    bottomCtlView.get(1).setImageDrawable(talkSelector);
    bottomCtlView.get(2).setImageDrawable(recordSelector);
    bottomCtlView.get(3).setImageDrawable(listenSelector);
    bottomCtlView.get(4).setImageDrawable(presentSelector);
    mNoticeLL.setVisibility(View.GONE);
    // Keys equal positions 0..4 here, so get(i) by key visits every icon; the listener goes on
    // each icon's parent, which is why onViewIdClick receives container ids such as
    // download_control_snapshot_ll.
    for (int i = 0; i < bottomCtlView.size(); i++) {
      ImageView view = bottomCtlView.get(i);
      if (view != null) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
          ((ViewGroup) parent).setOnClickListener(mClickListener);
        }
      }
    }
    //get all views by butterknife
    ButterKnife.bind(this, presentPointLL);
  }

  /**
   * 显示提示图标,必须在main线程调用
   *
   * @param param true 显示
   */
  protected void onPresentIconShow(boolean param) {
    // extraPx stays 0 until correctCenterHeightAction finds an overlap. For example, with extraPx
    // 50, showing the preset row sets the direction pad's top margin to -50, and hiding the row
    // sets it back to 0.
    if (extraPx > 0) {
      ViewGroup.LayoutParams params = mDirectionRL.getLayoutParams();
      if (params instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        int left = marginParams.leftMargin;
        int right = marginParams.rightMargin;
        int bottom = marginParams.bottomMargin;
        if (param) {
          marginParams.setMargins(left, -extraPx, right, bottom);
        } else {
          marginParams.setMargins(left, 0, right, bottom);
        }
        mDirectionRL.setLayoutParams(marginParams);
      }
    }
  }

  /**
   * Self-rescheduling one-second tick: each run sends message 1 to handlerVideo and posts itself
   * again, and it stops only when its callbacks are removed or isVideoPaused is true.
   */
  private Runnable taskVideo = new Runnable() {
    @Override
    public void run() {
      if (isVideoPaused) {
        return;
      }
      Message message = new Message();
      message.what = 1;
      handlerVideo.sendMessage(message);
      handlerVideo.postDelayed(this, 1000);
    }
  };

  private boolean isVideoPaused = false;

  public void notictIsVideoRecord(boolean b) {
    if (b) {
      mNoticeLL.setVisibility(View.VISIBLE);
      // Starts at 1 so that the first tick, one second later, shows 00:01 after the 00:00 set
      // here.
      timerCount = 1;
      noticeText.setText("00:00");
      // Removing pending runs first keeps a repeated start from creating two tick chains that
      // would count twice per second.
      handlerVideo.removeCallbacks(taskVideo);
      handlerVideo.postDelayed(taskVideo, 1000);
      showShortToast("开始录像");
      mIsRecording = true;
      setBottomCtlSelcted(2, true);
    } else {
      // The stop path checks for null because it can be called when no timer was ever started.
      if (handlerVideo != null) {
        handlerVideo.removeCallbacks(taskVideo);
      }
      mNoticeLL.setVisibility(View.GONE);
      mIsRecording = false;
      setBottomCtlSelcted(2, false);
    }
  }

  protected int timerCount = 0;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // By this point onViewCreated has already run initView, which configUi depends on.
    configUi();
  }

  @SuppressLint("HandlerLeak")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The Handler takes the Looper of the thread running onCreate; returning false also lets
    // Handler.handleMessage run after the callback.
    handlerVideo = new Handler(msg ->  {
       handVideoRecordMsg(msg);
       return false;
    });
  }

  /**
   * Formats timerCount as mm:ss. For example, 7 gives "00:07", 42 gives "00:42", and 75 gives
   * minute 1 and second 15, so "01:15". Each tick also toggles noticeIcon so the record dot
   * blinks.
   */
  private void handVideoRecordMsg(Message msg) {
    switch (msg.what) {
      case 1:
        if (timerCount < 10) {
          noticeText.setText("00:0" + timerCount);
        } else if (timerCount < 60) {
          noticeText.setText("00:" + timerCount);
        } else {
          int minute = timerCount / 60;
          int second = timerCount % 60;
          String minuteStr = minute < 10 ? "0" + minute : "" + minute;
          String secondStr = second < 10 ? "0" + second : "" + second;
          noticeText.setText(minuteStr + ":" + secondStr);
        }
        timerCount++;
        if (noticeIcon.getVisibility() == View.VISIBLE) {
          noticeIcon.setVisibility(View.GONE);
        } else {
          noticeIcon.setVisibility(View.VISIBLE);
        }
        break;
    }
  }

  /**
   * @param n 云台上下左右移动
   */
  public void videoMove(int n) {

  }

  /**
   * 跳转到指定巡航点
   */
  public abstract void getPresentPoint(int position);

  /**
   * 设置指定巡航点
   */
  public abstract void setPresentPoint(int position);

  /**
   * 向摄像头发送消息来获取快照帧
   */
  public abstract void task_Snapshot();

  /**
   * 连接视频并开始监听
   */
  public abstract void task_Listen();

  /**
   * Returns the orientation the activity requested, or -1 when no base activity is attached.
   */
  protected int getScreenOrientation() {
    Activity activity = getBaseActivity();
    if (activity != null) return activity.getRequestedOrientation();
    return -1;
  }

  /**
   * 小屏播放
   */
  public  void onSmallWinClick(){

  }

  /**
   * Each branch checks its own permission key before asking safeGetCameraState to choose between
   * the camera action and the loading toast; the direction branches pass a fixed code to
   * videoMove, which subclasses interpret.
   */
  protected void onViewIdClick(int id) {

    // With no connection action, every tap is ignored silently, including the loading toast.
    if (mCameraConnAction == null) {
      return;
    }

    if (id == R.id.download_control_snapshot_ll) { //截屏

      if (!checkPremissEnable("snap_control_enable")) {
        return;
      }
      safeGetCameraState(this::task_Snapshot, () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.audio_talkLL) { //喊话

      if (!checkPremissEnable("talk_control_enable")) {
        return;
      }
      safeGetCameraState(this::task_Speak, () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_video_record_ll) { // 录像

      if (!checkPremissEnable("record_control_enable")) {
        return;
      }
      safeGetCameraState(this::task_Recording, () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_voice_ll) {//语音聆听

      if (!checkPremissEnable("monitor_control_enable")) {
        return;
      }
      // Listening is refused while talk is active, so the two audio modes do not run together.
      if (mIsSpeaking) {
        return;//当前的操作是语音对讲
      }
      safeGetCameraState(this::task_Listen, () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_down_ll) {
      //向下转动摄像头
      if (!checkPremissEnable("ptz_control_enable")) {
        return;
      }
      safeGetCameraState(() -> videoMove(6), () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_up_ll) {//向上转动摄像头
      if (!checkPremissEnable("ptz_control_enable")) {
        return;
      }
      safeGetCameraState(() -> videoMove(4), () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_left_ll) {//向左转动摄像头
      if (!checkPremissEnable("ptz_control_enable")) {
        return;
      }
      safeGetCameraState(() -> videoMove(2), () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_right_ll) {//向右转动摄像头
      if (!checkPremissEnable("ptz_control_enable")) {
        return;
      }
      safeGetCameraState(() -> videoMove(8), () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_center_iv) {
      if (!checkPremissEnable("ptz_control_enable")) {
        return;
      }
      safeGetCameraState(() -> videoMove(5), () -> {
        //频道未连接
        showIsLoading();
      });

    } else if (id == R.id.download_control_present_point_ll) {//获取位置信息

      // Unlike the other branches, the permission check runs inside the connected action, so a
      // disconnected camera shows the loading toast even without ptz permission.
      safeGetCameraState(() -> {
        if (!checkPremissEnable("ptz_control_enable")) {
          return;
        }
        // Toggles the preset row: a selected icon means the row is open, so the call closes it,
        // and the reverse.
        setPresentUI(!presentPointIcon.isSelected());

      }, () -> {
        //频道未连接
        showIsLoading();
      });
    }
  }

  /**
   * 安全的获取摄像机状态，如果未连接摄像机或获取失败，则执行 doElseAction
   *
   * @param doAction 已连接时执行
   * @param doElseAction 未连接时执行
   */
  private void safeGetCameraState(@NonNull Action0 doAction, @NonNull Action0 doElseAction) {
    // The connection check runs in fromCallable; if it takes longer than 120 ms the timeout error
    // goes to the error handler, and firstOrDefault(false) turns an empty result into false, so
    // every failure path ends in doElseAction.
    Observable
        .fromCallable(() -> {
          boolean isConnect = false;
          if (null != mCameraConnAction) {
            isConnect = mCameraConnAction.isChannelConnect();
          }
          return isConnect;
        })
        .timeout(120, TimeUnit.MILLISECONDS)
        .firstOrDefault(false)
        .compose(RxUtils.schedulerTransformer())
        .subscribe(isConnect -> {

          if (isConnect) {
            doAction.call();
          } else {
            doElseAction.call();
          }

        }, (throwable) -> doElseAction.call());
  }

  /**
   * Reads the selection state set through setBottomCtlSelcted(4, ...); presentPointIcon is
   * assigned in initView.
   */
  protected final boolean isPresentIconSelected() {
    return presentPointIcon.isSelected();
  }

  /**
   * How far the direction pad overlaps the preset row, in pixels; 0 means no overlap or not yet
   * measured.
   */
  int extraPx;  //动态显示视频按钮区域的偏移值

  /**
   * Starts a 200 ms layout poll only when none is active. The poll stops itself once the direction
   * pad has a measured height, so extraPx is computed from the first usable layout.
   */
  protected final void correctCenterHeightAction() {
    if (correctCenterHeightSubscri == null || correctCenterHeightSubscri.isUnsubscribed()) {
      correctCenterHeightSubscri = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
          .compose(RxUtils.schedulerTransformer())
          .compose(bindUntilDestoryEvent())
          .subscribe(step -> {
            // get top of the direction buttons inside play_bg_fl
            int playBgViewTop = mCenterFL.getTop() + mDirectionRL.getTop();
            // get preset_point_view top
            int presentViewTop = presentPointLL.getTop();
            int bottomLLTop = mBottomLL.getTop();
            // invoke measure() process
            if ((presentViewTop <= 0 || presentPointLL.getVisibility() == View.GONE) && bottomLLTop > 0) {
              // If the preset row is gone or not laid out yet, it is measured with unspecified
              // specs and its top is assumed to sit just above the bottom bar.
              presentPointLL.measure(0, 0);
              presentViewTop = mBottomLL.getTop() - presentPointLL.getMeasuredHeight();
            }
            if (presentViewTop > 0 && playBgViewTop > 0) {
              int temp = mDirectionRL.getMeasuredHeight();
              if (temp > 0) {
                // Example: frame top 100 plus pad top 200 gives 300, and a pad height of 200 gives
                // 500; a preset row top of 450 then sets extraPx to 50, while a row top of 520
                // leaves it at 0.
                int top = playBgViewTop + mDirectionRL.getMeasuredHeight();
                if (top > presentViewTop ) {
                  extraPx = top - presentViewTop;
                }
                RxUtils.unsubscribeQuietly(correctCenterHeightSubscri);
              }
            }

          }, (throwable) -> throwable.printStackTrace());
    }
  }

  /**
   * 显示位置信息
   *
   * @param param true表示显示
   */
  protected void setPresentUI(boolean param) {
    // Subclasses that return false from isPrePointSupport make this a no-op, so neither the icon
    // nor the row changes.
    if (!isPrePointSupport()) {
      return;
    }
    //正转：展开按钮
    setBottomCtlSelcted(4, param);
    // 展开设置预置点的按钮
    RxView.visibility(presentPointLL).call(param);
    onPresentIconShow(param);
  }

  /**
   * 展示加载中
   */
  private void showIsLoading() {
    // One cached Toast is reused, so repeated taps show the same toast again rather than queueing
    // new ones; it uses the application context and is cancelled in onDestroy.
    if (cacheMakeText == null) {
      cacheMakeText = Toast.makeText(AppApplication.getInstance().getApplicationContext(), "正在加载，请稍后", Toast.LENGTH_SHORT);
    }
    cacheMakeText.show();
  }

  protected boolean isPrePointSupport() {
    return true;
  }

  /**
   * 设置可点击性
   */
  protected void setBottomCtlEnabled(int index, boolean enable) {
    // Does nothing before initView has built the map or when the key is not 0 to 4.
    if (null == bottomCtlView) {
      return;
    }
    final int itemIndex = bottomCtlView.indexOfKey(index);
    if (itemIndex < 0) {
      return;
    }
    final ImageView view = bottomCtlView.valueAt(itemIndex);
    view.setEnabled(enable);
  }

  /**
   * 设置可点击性
   *
   * @param enable true 可点操作
   */
  protected void setPlayControlEnable(boolean enable) {
    // Switches all five bottom icons together, keys 0 through 4.
    setBottomCtlEnabled(0, enable);
    setBottomCtlEnabled(1, enable);
    setBottomCtlEnabled(2, enable);
    setBottomCtlEnabled(3, enable);
    setBottomCtlEnabled(4, enable);
  }

  protected void setBottomCtlSelcted(int index, boolean selected) {
    if (null == bottomCtlView) {
      return;
    }
    // Same lookup rules as setBottomCtlEnabled; selection drives the pressed-style drawables set
    // in configUi.
    final int itemIndex = bottomCtlView.indexOfKey(index);
    if (itemIndex < 0) {
      return;
    }
    bottomCtlView.valueAt(itemIndex).setSelected(selected);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.fragment_video_view, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    // Views must exist before the poll starts, because its first tick fires at once.
    correctCenterHeightAction();
  }

  @Override
  public void onDestroy() {
    // Stops the layout poll and the timer chain, and releases the SoundPool so a later play call
    // builds a new one.
    RxUtils.unsubscribeQuietly(correctCenterHeightSubscri);
    if (handlerVideo != null) {
      handlerVideo.removeCallbacks(taskVideo);
    }
    if (soundPool != null) {
      soundPool.release();
      soundPool = null;
    }
    // Clears the ButterKnife click and long-click listeners so the buttons keep no reference to
    // this fragment.
    if (setPresentPointBtns != null && setPresentPointBtns.length > 0) {
      for (View v : setPresentPointBtns) {
        if (v != null) {
          v.setOnClickListener(null);
          v.setOnLongClickListener(null);
        }
      }
    }
    setPresentPointBtns = null;
    mClickListener = null;
    if (mSmallWindownIv != null) {
      mSmallWindownIv.setOnClickListener(null);
    }
    if (playerFullIv != null) {
      playerFullIv.setOnClickListener(null);
    }
    if (alarmIv != null) {
      alarmIv.setOnClickListener(null);
    }
    if (cacheMakeText != null) {
      cacheMakeText.cancel();
    }
    super.onDestroy();
  }

  // ViewHolder Begin
  @OnClick({R.id.addBtn1, R.id.addBtn2
      , R.id.addBtn3, R.id.addBtn4})
  public void onPresentPointClicks(View view) {
    // addBtn1 to addBtn4 map to preset positions 0 to 3; without ptz permission a tap does
    // nothing.
    int id = view.getId();
    if (!checkPremissEnable("ptz_control_enable")) {
      return;
    }
    switch (id) {
      case R.id.addBtn1://下发巡航点1
        getPresentPoint(0);
        break;

      case R.id.addBtn2://下发巡航点2
        getPresentPoint(1);
        break;

      case R.id.addBtn3://下发巡航点3
        getPresentPoint(2);
        break;

      case R.id.addBtn4://下发巡航点4
        getPresentPoint(3);
        break;
    }
  }

  @OnLongClick({R.id.addBtn1, R.id.addBtn2
      , R.id.addBtn3, R.id.addBtn4})
  public boolean onPresentPointLongClicks(View view) {
    // A long press stores the current camera position into preset 0 to 3, using the same
    // button-to-position mapping as a short tap.
    int id = view.getId();
    if (!checkPremissEnable("ptz_control_enable")) {
      // Returning true consumes the long press even when permission is missing, so no short-tap
      // preset jump follows it.
      return true;
    }
    switch (id) {
      case R.id.addBtn1://设置巡航点1
        setPresentPoint(0);
        break;
      case R.id.addBtn2://设置巡航点2
        setPresentPoint(1);
        break;
      case R.id.addBtn3://设置巡航点3
        setPresentPoint(2);
        break;
      case R.id.addBtn4://设置巡航点4
        setPresentPoint(3);
        break;
    }

    return true;
  }
  // ViewHolder End

}
