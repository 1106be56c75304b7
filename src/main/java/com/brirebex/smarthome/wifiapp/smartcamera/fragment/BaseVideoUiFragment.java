/*
 * Abstract camera-video fragment that inflates the play layout, binds its views and sends taps on
 * the bottom controls, direction pad and preset-point buttons to abstract or overridable camera
 * actions, each behind a named permission check. After the view is created, a 200 ms poll measures
 * how far the direction pad overlaps the preset-point row, stores that as hoverOffset and then
 * stops itself. Later, toggling the preset-point panel uses that offset to shift the pad up or
 * back. A Handler built in onCreate drives a one-second recording timer that updates a mm:ss label
 * and blinks an icon. Snapshot and record sounds share one lazily created SoundPool, which
 * onDestroy releases.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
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

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

abstract public class BaseVideoUiFragment extends CameraBaseFragment {

    protected CameraModel cameraModel;

    protected ProgressBar progressBar;

    protected RelativeLayout videoRL;

    /**
     * 录像时显示的提示区域
     */
    protected LinearLayout noticeLL;

    protected ViewGroup directionRL;

    protected FrameLayout centerFL;

    protected ViewGroup bottomLL;

    protected ImageView smallWindowIv;

    protected ViewGroup ctlLL;

    protected ImageView playBtn;

    /**
     * 全屏播放按钮
     */
    protected ImageView fullscreenIv;

    /**
     * 拍照录像的文字
     */
    protected TextView noticeText;

    /**
     * 录像时闪烁的提示图标
     */
    protected View noticeIcon;

    /**
     * Icon at key 4 of presentPointIcons; its selected state decides whether the preset-point
     * panel is shown and whether the direction pad is pushed up.
     */
    private ImageView presentPointImg;

    // 设置预置点按钮共同的父容器
    protected LinearLayout presentPointLL;
    /**
     * Keys 0 to 4 hold the snapshot, speak, video, voice and preset-point icons, filled in
     * bindViews; it is null before then, which the setters check for.
     */
    private androidx.collection.ArrayMap<Integer, ImageView> presentPointIcons;

    /**
     * Filled by the generated binding when initPresentPointIcons binds presentPointLL, in addBtn1
     * to addBtn4 order, and set to null on unbind.
     */
    @BindViews({R.id.addBtn1, R.id.addBtn2, R.id.addBtn3, R.id.addBtn4})
    View[] setPresentPointBtns;

    protected ImageView hoverIv;

    /**
     * Created in onCreate with handleMessage as its callback, so timer messages are handled on the
     * main thread's looper.
     */
    protected Handler handler;
    /**
     * Shared by the small-window, full-screen and control-icon parents; onControlClick separates
     * the small window from every other id.
     */
    private View.OnClickListener controlClickListener = this::onControlClick;

    protected String statusText = "";
    protected String hintText = "";


    /**
     * Layout poll started in onViewCreated; updateHoverPosition unsubscribes it once it has a
     * valid measurement.
     */
    Subscription statusSubscription;
    /**
     * Stays 0 until measured, and while it is 0 adjustDirectionMargin does nothing.
     */
    int hoverOffset; // 方向控制区需要向上偏移的长度


    SoundPool soundPool;
    /**
     * Set only from the load listener; together with the -1 ids, these flags tell the play methods
     * whether a sample still needs loading.
     */
    boolean snapSoundLoaded = false;
    boolean recordSoundLoaded = false;

    int snapSoundId = -1;
    int recordSoundId = -1;


    /**
     * Subclasses receive 0 to 3 for the four add buttons, and only after ptz_control_enable
     * passes.
     */
    abstract public void onPresentPointPress(int i);
    abstract public void onPresentPointLongPress(int i);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_play, parent, false);
    }

    protected int elapsedSeconds = 0;// 拍照或者录制的时长
    private boolean timerStopped = false;
    /**
     * Sends a what=1 message each second and re-posts itself; setRecording removes any pending run
     * before posting, so only one chain runs at a time.
     */
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            if (!timerStopped) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
                handler.postDelayed(this, 1000);// 每次延迟一秒继续执行timerTask
            }
        }
    };


    /**
     * Looks the key up with indexOfKey, so an absent key is ignored rather than yielding a null
     * view; key 2 tracks recording and key 4 the preset-point panel.
     */
    protected void setPresentPointSelected(int position, boolean selected) {
        if (presentPointIcons != null) {
            int i = presentPointIcons.indexOfKey(position);
            if (i >= 0) {
                ImageView imageView = presentPointIcons.valueAt(i);
                imageView.setSelected(selected);
            }
        }
    }

    /**
     * 设置悬浮物体
     */
    void setHoverBitmap(Bitmap bitmap) {
        // Skipped when the view is missing or the fragment is not added, since getResources needs
        // an attached fragment.
        if (hoverIv != null) {
            if(isAdded()){
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                hoverIv.setImageDrawable(drawable);
            }
        }
    }

    public void showHover() {
        if (hoverIv != null) {
            hoverIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Defers hideHover by 250 ms through RxHelper.scheduleDelayed; final, so subclasses cannot
     * change the delay.
     */
    public final void hideHoverDelayed() {
        RxHelper.scheduleDelayed(250, this::hideHover);
    }

    void hideHover() {
        if (hoverIv != null) {
            hoverIv.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the snapshot sample as soon as it finishes loading, at 0.4 volume on both channels
     * with no loop and normal rate, so the first request is still heard.
     */
    void onSnapSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        if (sampleId == snapSoundId) {
            snapSoundLoaded = true;
            soundPool.play(snapSoundId, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    /**
     * The pool's one load listener, whichever play method created it: each sample plays once
     * loaded.
     */
    void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        onSnapSoundLoaded(soundPool, sampleId, status);
        onRecordSoundLoaded(soundPool, sampleId, status);
    }

    /**
     * Same as the snapshot handler, for the record sample.
     */
    void onRecordSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        if (sampleId == recordSoundId) {
            recordSoundLoaded = true;
            soundPool.play(recordSoundId, 0.4f, 0.4f, 0, 0, 1);
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(this::handleMessage);
    }

    @Override
    public void onDestroy() {
        // Stops the timer chain so it cannot post after teardown; the pool is released and set to
        // null, so a later play call would build a new one.
        handler.removeCallbacks(timerTask);
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound here, before the poll reads centerFL, directionRL, presentPointLL
        // and bottomLL, and before onActivityCreated calls initPresentPointIcons.
        bindViews(view);


        // Ticks from time 0 every 200 ms and is delivered on the main thread, because the layout
        // tops read 0 until the first layout pass; it stops when updateHoverPosition succeeds or
        // bindUntilDestoryEvent ends the stream.
        statusSubscription = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilDestoryEvent())
                .subscribe(this::updateHoverPosition, Throwable::printStackTrace);
    }

    /**
     * The pad's top is centerFL's top plus directionRL's top inside it. Example: pad top 300 and
     * height 200 give a bottom of 500; a row top of 450 gives a hoverOffset of 50, while a row top
     * of 520 leaves it at 0 but still ends the poll.
     */
    void updateHoverPosition(Long aLong1) {
        int top = centerFL.getTop();
        int direction = top + directionRL.getTop();
        int point = presentPointLL.getTop();
        int bottom = bottomLL.getTop();

        // A GONE or unlaid row has no usable top, so it is measured with unspecified specs and its
        // top is estimated as just above bottomLL.
        if (point <= 0 || presentPointLL.getVisibility() == View.GONE) {
            if (bottom > 0) {
                presentPointLL.measure(0, 0);
                point = bottomLL.getTop() - presentPointLL.getMeasuredHeight();
            }
        }

        // Any zero reading means layout is not finished; return and let the next 200 ms tick
        // retry.
        if (point <= 0 || direction <= 0 || directionRL.getMeasuredHeight() <= 0) {
            return;
        }

        int directionBottom = direction + directionRL.getMeasuredHeight();
        if (directionBottom > point) {
            hoverOffset = directionBottom - point;
        }

        // Reached only with valid readings, so the poll ends after one successful pass.
        RxHelper.unsubscribeQuietly(statusSubscription);
    }

    /**
     * Each icon gets a state list from createStateListDrawable built from its normal drawable and
     * its disabled drawable, which is passed twice; keys 0 to 4 must already exist from bindViews.
     */
    public void initPresentPointIcons() {
        StateListDrawable snapDrawable = createStateListDrawable(R.drawable.ic_snapshoot_icon, R.drawable.ic_snapshoot_icon_disable, R.drawable.ic_snapshoot_icon_disable);
        StateListDrawable talkDrawable = createStateListDrawable(R.drawable.ic_speak_icon, R.drawable.ic_speak_icon_disable, R.drawable.ic_speak_icon_disable);
        StateListDrawable movieDrawable = createStateListDrawable(R.drawable.ic_video_icon, R.drawable.ic_video_icon_disable, R.drawable.ic_video_icon_disable);
        StateListDrawable listenDrawable = createStateListDrawable(R.drawable.ic_listen_icon, R.drawable.ic_listen_icon_disable, R.drawable.ic_listen_icon_disable);
        StateListDrawable pointDrawable = createStateListDrawable(R.drawable.ic_present_point_icon, R.drawable.ic_present_point_icon_disable, R.drawable.ic_present_point_icon_disable);

        presentPointIcons.get(0).setImageDrawable(snapDrawable);
        presentPointIcons.get(1).setImageDrawable(talkDrawable);
        presentPointIcons.get(2).setImageDrawable(movieDrawable);
        presentPointIcons.get(3).setImageDrawable(listenDrawable);
        presentPointIcons.get(4).setImageDrawable(pointDrawable);

        noticeLL.setVisibility(View.GONE);

        // The listener goes on each icon's parent, so a tap anywhere in the wrapper reaches
        // onControlClick with the parent's id, which dispatchControlClick compares with its
        // control ids.
        for (int i = 0; i < presentPointIcons.size(); i++) {
            ImageView imageView = presentPointIcons.get(i);
            if (imageView != null) {
                ViewParent parent = imageView.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).setOnClickListener(controlClickListener);
            }
        }

        // Runs the generated BaseVideoUiFragment_ViewBinding against presentPointLL, which wires
        // click and long-click handlers on the four add buttons and fills setPresentPointBtns.
        ButterKnife.bind(this, presentPointLL);
    }


    /**
     * When pushUp is true, sets a negative top margin of hoverOffset to lift directionRL;
     * otherwise resets the top margin to 0, keeping the other margins. With a hoverOffset of 50,
     * pushUp gives a top margin of -50. Does nothing while the offset is 0 or the params carry no
     * margins.
     */
    void adjustDirectionMargin(boolean pushUp) {
        if (hoverOffset > 0) {
            ViewGroup.LayoutParams params = directionRL.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = ((ViewGroup.MarginLayoutParams) params);
                int left = marginParams.leftMargin;
                int top = marginParams.topMargin;
                int right = marginParams.rightMargin;
                int bottom = marginParams.bottomMargin;

                if (pushUp) {
                    marginParams.setMargins(left, -hoverOffset, right, bottom);
                } else {
                    marginParams.setMargins(left, 0, right, bottom);
                }

                directionRL.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * Looks up every view by id and fills keys 0 to 4 of presentPointIcons; the two listener lines
     * need smallWindownIv and player_full_Iv to exist in the layout.
     */
    public void bindViews(View view) {

        progressBar = ButterKnife.findById(view, R.id.videoPlayPb);
        smallWindowIv = ButterKnife.findById(view, R.id.smallWindownIv);
        videoRL = ButterKnife.findById(view, R.id.videoRL);
        noticeLL = ButterKnife.findById(view, R.id.noticeLL);
        directionRL = ButterKnife.findById(view, R.id.directionRL);
        centerFL = ButterKnife.findById(view, R.id.centerFL);
        bottomLL = ButterKnife.findById(view, R.id.bottomLL);
        ctlLL = ButterKnife.findById(view, R.id.ctlLL);
        playBtn = ButterKnife.findById(view, R.id.playBtn);
        fullscreenIv = ButterKnife.findById(view, R.id.player_full_Iv);
        noticeText = ButterKnife.findById(view, R.id.notice_text);
        noticeIcon = ButterKnife.findById(view, R.id.notice_icon);
        presentPointImg = ButterKnife.findById(view, R.id.present_point_img_icon);
        presentPointLL = ButterKnife.findById(view, R.id.presentPointLL);
        presentPointIcons = new androidx.collection.ArrayMap<>();
        presentPointIcons.put(0, ButterKnife.findById(view, R.id.snapt_img_icon));
        presentPointIcons.put(1, ButterKnife.findById(view, R.id.speak_img_icon));
        presentPointIcons.put(2, ButterKnife.findById(view, R.id.video_img_icon));
        presentPointIcons.put(3, ButterKnife.findById(view, R.id.voice_img_icon));
        presentPointIcons.put(4, presentPointImg);
        hoverIv = ButterKnife.findById(view, R.id.hoverIv);

        smallWindowIv.setOnClickListener(controlClickListener);
        fullscreenIv.setOnClickListener(controlClickListener);
    }

    /**
     * Maps add buttons 1 to 4 to preset indices 0 to 3; taps are dropped when ptz_control_enable
     * fails.
     */
    @OnClick({R.id.addBtn1, R.id.addBtn2, R.id.addBtn3, R.id.addBtn4})
    public void onPresentPointClicks(View v) {
        int id = v.getId();

        if (checkPermission("ptz_control_enable")) {
            switch (id) {
                case R.id.addBtn1:
                    onPresentPointPress(0);
                    break;
                case R.id.addBtn2:
                    onPresentPointPress(1);
                    break;
                case R.id.addBtn3:
                    onPresentPointPress(2);
                    break;
                case R.id.addBtn4:
                    onPresentPointPress(3);
                    break;
            }
        }
    }

    /**
     * 预置点长按
     */
    @OnLongClick({R.id.addBtn1, R.id.addBtn2, R.id.addBtn3, R.id.addBtn4})
    public boolean onPresentPointLongClicks(View v) {

        int id = v.getId();

        if (checkPermission("ptz_control_enable")) {
            switch (id) {
                case R.id.addBtn1:
                    onPresentPointLongPress(0);
                    break;
                case R.id.addBtn2:
                    onPresentPointLongPress(1);
                    break;
                case R.id.addBtn3:
                    onPresentPointLongPress(2);
                    break;
                case R.id.addBtn4:
                    onPresentPointLongPress(3);
                    break;
            }
        }

        // Returns true even when the permission check fails, so the long press is always consumed
        // and no click follows it.
        return true;
    }

    /**
     * Small-window taps skip both the playing check and the permissions; every other id goes
     * through dispatchControlClick.
     */
    void onControlClick(View v) {
        final int id = v.getId();

        if (id == R.id.smallWindownIv) {
            onSmallWindowClick();
        } else {
            dispatchControlClick(id);
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void onSmallWindowClick() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Relies on bindViews having already run in onViewCreated, which the fragment lifecycle
        // calls first.
        initPresentPointIcons();
    }

    /**
     * Casts cameraController to IotcCameraConnAction, so the controller must implement it and be
     * set before this call; bitmaps are subscribed to on an io thread and shown on the main thread
     * through setHoverBitmap.
     */
    public final void subscribeCameraStatus() {

        ((IotcCameraConnAction) cameraController).createBitmapObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setHoverBitmap, Throwable::printStackTrace);

    }


    /**
     * Until the controller reports playing, any control only shows a loading toast. Once it is
     * playing, each id needs its own permission key before its action runs, and an unknown id does
     * nothing.
     */
    protected void dispatchControlClick(int controlId) {
        if (cameraController != null) {
            if (!cameraController.isPlaying()) {
                Toast.makeText(getActivity(), "正在加载，请稍后", Toast.LENGTH_SHORT).show();
            } else if (controlId == R.id.bottom_photo) {
                if (checkPermission("snap_control_enable")) {
                    takeSnapshot();
                }
            } else if (controlId == R.id.bottom_voice) {
                if (checkPermission("talk_control_enable")) {
                    onMicrophonePermissionGranted();
                }
            } else if (controlId == R.id.bottom_video) {
                if (checkPermission("record_control_enable")) {
                    onCameraPermissionGranted();
                }
            } else if (controlId == R.id.bottom_bright) {
                if (checkPermission("monitor_control_enable")) {
                    toggleMonitor();
                }
            } else if (controlId == R.id.direction_left_btn) {
                if (checkPermission("ptz_control_enable")) {
                    onPtzDirection(4);  // 左
                }
            } else if (controlId == R.id.direction_right_btn) {
                if (checkPermission("ptz_control_enable")) {
                    onPtzDirection(6);  // 右
                }
            } else if (controlId == R.id.direction_bottom_btn) {
                if (checkPermission("ptz_control_enable")) {
                    onPtzDirection(2);  // 下
                }
            } else if (controlId == R.id.direction_top_btn) {
                if (checkPermission("ptz_control_enable")) {
                    onPtzDirection(8);  // 上
                }
            } else if (controlId == R.id.center_view) {
                if (checkPermission("ptz_control_enable")) {
                    onPtzDirection(5);
                }
            } else if (controlId == R.id.center_present_point) {
                if (checkPermission("ptz_control_enable")) {
                    // Flips the preset-point icon's selection. RxView.visibility then shows
                    // presentPointLL when selected and sets it GONE otherwise, and the pad shifts
                    // to match; both later calls read the new state, so the flip must come first.
                    setPresentPointSelected(4, !presentPointImg.isSelected());

                    com.jakewharton.rxbinding.view.RxView
                            .visibility(presentPointLL)
                            .call(presentPointImg.isSelected());

                    adjustDirectionMargin(presentPointImg.isSelected());
                }
            }
        }

    }

    public void onPtzDirection(int direction) {

    }

    /**
     * Called only while playing and after monitor_control_enable passes.
     */
    public abstract void toggleMonitor();

    /**
     * Called only while playing and after snap_control_enable passes.
     */
    public abstract void takeSnapshot();

    /**
     * Enables or disables the icons at keys 0 to 4.
     */
    protected void setPresentPointsEnabled(boolean enabled) {
        setPresentPointEnabled(0, enabled);
        setPresentPointEnabled(1, enabled);
        setPresentPointEnabled(2, enabled);
        setPresentPointEnabled(3, enabled);
        setPresentPointEnabled(4, enabled);
    }

    protected void setPresentPointEnabled(int index, boolean enabled) {
        if (presentPointIcons != null) {
            int i = presentPointIcons.indexOfKey(index);
            if (i >= 0) {
                ImageView imageView = presentPointIcons.valueAt(i);
                imageView.setEnabled(enabled);
            }
        }
    }

    /**
     * Starting shows the notice area and resets the label to 00:00. It restarts the timer with
     * elapsedSeconds at 1, so the first tick a second later shows 00:01, and marks icon 2
     * selected. Stopping removes the timer, hides the area and clears icon 2.
     */
    public void setRecording(boolean isRecording) {
        if (isRecording) {
            noticeLL.setVisibility(View.VISIBLE);
            elapsedSeconds = 1;
            noticeText.setText(String.valueOf("00:00"));
            handler.removeCallbacks(timerTask);
            handler.postDelayed(timerTask, 1000);
            showShortToast("开始录像");
            recording = true;
            setPresentPointSelected(2, true);
        } else {
            if (handler != null) {
                handler.removeCallbacks(timerTask);
            }
            noticeLL.setVisibility(View.GONE);
            recording = false;
            setPresentPointSelected(2, false);
        }
    }


    /**
     * 定时器处理
     */
    private void handleTimerMessage(Message message) {
        // Formats elapsedSeconds as two-digit minutes and seconds: 7 gives 00:07, 42 gives 00:42,
        // 75 gives 01:15 and 754 gives 12:34; minutes keep growing past 99.
        if (message.what == 1) {
            String label = "00:00";
            int second = elapsedSeconds;
            if (second < 10) {
                label = "00:0" + second;
            } else if (second < 60) {
                label = "00:" + second;
            } else {
                int minute = second / 60;
                int remain = second % 60;

                if (minute < 10) {
                    label = "0" + minute;
                } else {
                    label = "" + minute;
                }
                if (remain < 10) {
                    label += ":0" + remain;
                } else {
                    label += ":" + remain;
                }
            }
            noticeText.setText(label);

            // Incremented after display, so each tick shows the current count and then advances
            // it.
            elapsedSeconds++;

            // Toggled on every tick, so the icon blinks with a two-second period.
            if (noticeIcon.getVisibility() == View.VISIBLE) {
                noticeIcon.setVisibility(View.GONE);
            } else {
                noticeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returning false lets the Handler also run its own handleMessage after this callback.
     */
    boolean handleMessage(Message message) {
        handleTimerMessage(message);
        return false;
    }

    /**
     * 播放拍照声音
     */
    protected void playSnapSound() {
        // The first call from either play method creates the pool and sets its load listener.
        if (soundPool == null) {
            // API 21 and above use the builder; older levels use the constructor with at most 10
            // streams on the system stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder().build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            // This first request plays from onSoundLoaded once loading ends, not from this method.
            snapSoundId = soundPool.load(getActivity(), R.raw.paizhao, 5);
            soundPool.setOnLoadCompleteListener(this::onSoundLoaded);
        } else {
            // If playRecordSound created the pool, the snapshot sample is loaded now and the
            // shared listener plays it; otherwise it plays directly.
            if (!snapSoundLoaded && snapSoundId == -1) {
                snapSoundId = soundPool.load(getActivity(), R.raw.paizhao, 5);
            } else {
                soundPool.play(snapSoundId, 0.4f, 0.4f, 0, 0, 1);
            }
        }
    }

    /**
     * 播放录像声音
     */
    protected void playRecordSound() {

        // Mirrors playSnapSound for the record sample; whichever method runs first creates the
        // pool and installs onSoundLoaded for both samples.
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder().build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }
            recordSoundId = soundPool.load(getActivity(), R.raw.record, 5);
            soundPool.setOnLoadCompleteListener(this::onSoundLoaded);
        } else {
            // Loads the record sample when the pool came from playSnapSound; otherwise plays it at
            // 0.4 volume.
            if (!recordSoundLoaded && recordSoundId == -1) {
                recordSoundId = soundPool.load(getActivity(), R.raw.record, 5);
            } else {
                soundPool.play(recordSoundId, 0.4f, 0.4f, 0, 0, 1);
            }
        }

    }

}
