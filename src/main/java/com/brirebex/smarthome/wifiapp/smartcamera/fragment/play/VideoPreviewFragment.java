/*
 * Hosts a live camera stream. startPreview picks or reuses an IotcCameraConnAction controller,
 * moves its MonitorFrameLayout into videoRL, connects it, and registers videoListener and
 * cameraListener. Player callbacks are posted to the UI thread, where they resize the video area,
 * recall a preset, show snapshot toasts, or route connection status codes to onDeviceStatus. User
 * actions drive the same player: direction buttons move the PTZ on press and reset it on release,
 * preset points store or recall presets, and the record, talk and listen toggles flip shared
 * flags. The fragment must come from newInstance so onCreate can read its arguments before
 * onActivityCreated calls startPreview; orientation changes swap between a fitted portrait layout
 * and a full-screen landscape one.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding.view.RxView;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BusHelper;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceActivatModifyRequest;
import com.brirebex.smarthome.base.event.CameraPasswordChangedEvent;
import com.brirebex.smarthome.base.util.CacheFileUtils;
import com.brirebex.smarthome.base.util.ParseUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoSetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.MonitorFrameLayout;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FeatureToggleAdapter;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FeatureToggleListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.ModeListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraArgs;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraCache;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraConnectionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.BaseVideoUiFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.tutk.IOTC.MonitorClickListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Observers;
import rx.schedulers.Schedulers;

/**
 * 摄像机Fragment
 */
public class VideoPreviewFragment extends BaseVideoUiFragment {

    /**
     * Controller cast from cameraController in startPreview; it stays null until then, which is
     * why several handlers check it before use.
     */
    IotcCameraConnAction player;

    /**
     * Preset slot read from the arguments; applyPlaySize recalls it only when it is 0 to 6, so the
     * default -2 from newInstance(camera) recalls nothing.
     */
    int presentIndex;

    /**
     * Portrait video width and height from the last applyPlaySize call; -1 means unset, and
     * adjustVideoHeight then falls back to a 16:9 height.
     */
    int lastWidth = -1;

    int lastHeight = -1;

    /**
     * Pending delayed hide of the landscape toolbar; showLandscapeToolbar cancels it before
     * scheduling a new one, so each new slide-in restarts the 3 second timer.
     */
    Subscription toolbarHideSubscription;

    /**
     * Built once by showPasswordDialog and reused; onStop only hides it.
     */
    InputDialogHelper inputDialog;

    AlertDialog permissionDialog;

    AlertDialog timeoutDialog;

    /**
     * One listener shared by every direction button that onActivityCreated finds visible.
     */
    View.OnTouchListener touchListener = DirectionTouchListener.create(this);

    /**
     * Recording and preset callbacks, registered with the player in startPreview.
     */
    private ModeListener cameraListener = new PlayAction() {

        @Override
        public void onEnabled(boolean enabled) {
            RxHelper.scheduleDelayed(20L, DelegatingAction0.create(this));
        }

        @Override
        public void onVisible(boolean visible) {
            // Only the false case reacts, with a hint asking the user to set a preset.
            if (!visible) {
                showShortToastRes(R.string.please_set_presentcode);
            }
        }

        void onPresetAdded() {
            showShortToast(BaseContext.getString(R.string.add_present_code_text_success));
        }
    };

    /**
     * Frame and status callbacks from the player; UI work is posted with runOnUiThreadSafe or
     * observed on the main thread, and each callback checks isDetached before scheduling it.
     */
    StatusListener videoListener = new PlayRunnableHost() {

        @Override
        public void onToggle(boolean success) {
            // statusText holds the snapshot path set by takeSnapshot; an empty value means no
            // snapshot is pending, so a success without one shows nothing.
            if (success) {
                if (!TextUtils.isEmpty(statusText) && !isDetached()) {
                    playSnapSound();
                    // Observable.just is used only to hop onto the main thread for the toast;
                    // errors are just printed.
                    Observable.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(DelegatingIntegerAction1.create(this))
                            .doOnError(PrintStackTraceAction1.getInstance())
                            .subscribe();
                }
            }
        }

        // Clearing statusText after the toast keeps a later success callback from repeating the
        // same path.
        void applyPlayState(Integer i) {
            showShortToast("抓拍成功" + statusText);
            statusText = "";
        }

        @Override
        public void onStateChanged(int state) {
            if (!isDetached()) {
                runOnUiThreadSafe(DelegatingIntRunnable.create(this, state));
            }
        }

        @Override
        public void onProgress(int width, int height) {
            if (!isDetached()) {
                // Width and height are handed to the four-value runnable twice.
                runOnUiThreadSafe(DelegatingQuadIntRunnable.create(this, width, height, width, height));
            }
        }

        // Fits the container to the stream across the available width. Example: maxWidth 1080 with
        // height 720 and zoomWidth 1280 gives 720 * 1080 / 1280 = 607.5, truncated to 607; when
        // width already equals maxWidth, zoomHeight is used unchanged.
        void applyPlaySize(int width, int height, int zoomWidth, int zoomHeight) {
            System.out.println("IotcVideoFragment.onVideoIsShowEE");
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            setPresentPointsEnabled(true);
            ViewGroup.LayoutParams lp = videoRL.getLayoutParams();

            // Before the first layout pass the measured width is 0, so the screen width is used
            // instead.
            int maxWidth = videoRL.getMeasuredWidth();
            if (maxWidth <= 0) {
                maxWidth = DisplayUtils.getScreenWidth();
            }
            if (maxWidth != width) {
                lp.height = (int) ((float) (height * maxWidth) / zoomWidth);
            } else {
                lp.height = zoomHeight;
            }
            videoRL.setLayoutParams(lp);
            playBtn.setVisibility(View.GONE);//隐藏video后面的播放按钮
            // Sizes are recorded only in portrait, so adjustVideoHeight(true) can restore a
            // portrait height after leaving landscape.
            if (!DisplayUtils.isLandscape()) {
                lastWidth = maxWidth;
                lastHeight = lp.height;
                hideHoverDelayed();
                // Preset recall waits until video is showing and runs only for slots 0 to 6.
                if (presentIndex >= 0 && presentIndex <= 6) {
                    getPlayer().getPreset(presentIndex);
                }
            }
        }

        void applyPlayMode(int status) {
            VideoPreviewFragment.this.onDeviceStatus(status);
        }
    };

    MonitorClickListener monitorClickListener = MonitorClickForwarder.create(this);

    public static VideoPreviewFragment newInstance(CameraModel camera) {
        return newInstance(camera, -2);
    }

    /**
     * A null camera is rejected at once; the model and preset slot go into the arguments Bundle
     * under the keys readArguments reads, so they come back when the fragment is recreated.
     */
    public static VideoPreviewFragment newInstance(CameraModel camera, int presentIndex) {
        if (camera == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        VideoPreviewFragment instance = new VideoPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("cameraModle", camera);
        args.putInt("presentIndex", presentIndex);
        instance.setArguments(args);
        return instance;
    }

    static void hideToolbar(Toolbar toolbar) {
        RxView.visibility(toolbar).call(false);
    }

    /**
     * Slides the toolbar up by offset pixels and runs ToolbarResetRunnable when the animation
     * ends.
     */
    static void hideToolbarAnimated(Toolbar toolbar, int offset) {
        ViewCompat.animate(toolbar).translationY(-offset).withEndAction(ToolbarResetRunnable.create(toolbar)).start();
    }

    static void showToolbar(Toolbar toolbar) {
        RxView.visibility(toolbar).call(true);
    }

    @Override
    public void onPtzDirection(int direction) {
        // A move is sent only when the ptz_control_enable check passes and a player exists;
        // otherwise nothing is sent.
        if (checkPermission("ptz_control_enable") && player != null) {
            player.ptzControl(direction);//云台控制
        }

    }

    @Override
    protected void dispatchControlClick(int id) {
        super.dispatchControlClick(id);
        switch (id) {
            case R.id.player_full_Iv://点击摄像机全屏
                FragmentActivity host = getActivity();
                int orientation = host.getRequestedOrientation();
                // Only portrait is switched to landscape; any other requested orientation is left
                // as it is, so this button never returns to portrait.
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    host.setRequestedOrientation(orientation);
                }
                break;
        }
    }

    /**
     * Used on entering landscape: attaches monitorClickListener to the player and has a
     * VideoPlayActivity host refresh its container layout.
     */
    private void bindMonitorListener() {
        if (player != null) {
            player.setMonitorClickListener(monitorClickListener);
        }
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity)getActivity()).setVideoContainerLayoutParams();
        }
    }

    /**
     * Portrait counterpart of bindMonitorListener, detaching the click listener before the host
     * refreshes its layout.
     */
    private void unbindMonitorListener() {
        if (player != null) {
            player.setMonitorClickListener(null);
        }
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity)getActivity()).setVideoContainerLayoutParams();
        }
    }


    private void showPasswordDialog() {
        // The dialog is created and shown with its text callback only on the first call; later
        // calls just mark the existing helper as showing again.
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper((BaseActivity)getActivity());
            inputDialog.show(
                    BaseContext.getString(R.string.dilaog_title_alert),
                    BaseContext.getString(R.string.password_hint),
                    CharSequenceConsumer.create(this)
            );
        }
        inputDialog.setShowing(true);
    }

    /**
     * 调整播放区域大小
     */
    private void adjustVideoHeight(boolean onCreate) {
        // With onCreate false the container fills the parent for landscape; with true it fills the
        // width and takes lastHeight, or 16:9 of the screen width when no portrait height is
        // known, e.g. 1080 * 9 / 16.0 = 607.5, truncated to 607.
        if (videoRL != null) {
            ViewGroup.LayoutParams lp = videoRL.getLayoutParams();
            if (!onCreate) {
                lp.width = ViewGroup.LayoutParams.FILL_PARENT;
                lp.height = ViewGroup.LayoutParams.FILL_PARENT;
                videoRL.setLayoutParams(lp);
            } else {
                lp = videoRL.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.FILL_PARENT;
                if (lastHeight == -1 || lastHeight <= 0) {
                    lp.height = (int) (DisplayUtils.getScreenWidth() * 9 / 16.0F);
                } else {
                    lp.height = lastHeight;
                }
            }
            videoRL.setLayoutParams(lp);
        }
    }

    @Override
    public void onCameraPermissionGranted() {
        // Toggles recording, and does nothing unless the channel is connected. The first call
        // creates a file in the camera's video directory and records into hintText; the next call
        // stops, and a clip of 5 seconds or less is deleted with a warning. Example: stopping at
        // elapsedSeconds 4 deletes the file, at 6 reports its path.
        if (player.isChannelConnected()) {
            if (CameraFiles.isSdCardMounted()) {
                File root = CameraFiles.getVideoDir(cameraModel.getDevUid());
                if (!recording) {
                    // videoFileCreated keeps one file when the audio permission check fails, so a
                    // later attempt reuses hintText instead of creating another file.
                    if (!videoFileCreated) {
                        File videoFile = new File(root, CameraFiles.createVideoFileName());
                        if (!videoFile.exists()) {
                            try {
                                videoFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        hintText = videoFile.getAbsolutePath();
                        videoFileCreated = true;
                    }
                    // Recording starts only with audio permission; without it the file exists but
                    // recording stays off.
                    if (checkAudioPermission()) {
                        setRecording(true);
                        player.updateRecording(true, hintText, 0, 0);//开始录像
                    }
                } else {
                    player.updateRecording(false, hintText, 0, 0);//停止录像
                    videoFileCreated = false;
                    setRecording(false);
                    if (elapsedSeconds <= 5) {
                        showShortToast("录制时间太短");
                        CacheFileUtils.deleteFile(hintText);
                    } else {
                        showShortToast("录像成功" + hintText);
                    }
                }
            } else {
                showShortToast("SD卡不存在");
            }
        }
    }

    @Override
    public void onMicrophonePermissionGranted() {
        // Toggles two-way talk, turning listening off first through toggleMonitor.
        // player.toggleSpeaking receives the flag before it flips, so it gets true when talk is
        // being stopped.
        if (checkAudioPermission()) {
            if (listening) {
                toggleMonitor();
            }
            player.toggleSpeaking(speaking);//开始对讲
            // Each branch leaves at most one of listening and speaking true; this method and
            // toggleMonitor call each other, and that rule keeps the exchange from repeating.
            if (!speaking) {
                setPresentPointSelected(1, true);
                showShortToast("开始对讲!");
                listening = false;
                speaking = true;
            } else {
                setPresentPointSelected(1, false);
                showShortToast("关闭对讲!");
                speaking = false;
                listening = false;
                listening = false;
            }
        }

    }

    @Override
    public void onStoragePermissionGranted() {

    }

    /**
     * On success the cached camera is dropped, other screens are told through the bus, and the
     * activity closes; a failed response leaves the dialog open and changes nothing.
     */
    void onPasswordModified(BaseResponse response) {
        if (response.isSuccess()) {
            inputDialog.setShowing(false);
            if (cameraModel != null) {
                CameraCache.getInstance().removeModel(cameraModel);
            }
            BusHelper.postEvent(new CameraPasswordChangedEvent());
            showShortToastRes(R.string.modifypwd_success);
            getActivity().finish();
        }
    }

    /**
     * The password is read from inputDialog, not from the input argument; when the device store
     * has no entry for this UID no request is sent. The call runs on an io thread and its result
     * is handled on the main thread.
     */
    void onPasswordEntered(CharSequence input) {
        AppApplication application = AppApplication.getInstance();
        RxFromCachedApiService service = application.getApiComponent().getRxFromCachedApiService();
        String password = inputDialog.getText();
        String devUid = cameraModel.getDevUid();
        DeviceUUIDInfo info = application.getDeviceStore().getDeviceInfo(devUid);
        if (info != null) {
            service.deviceActivatModify(new DeviceActivatModifyRequest(application.getToken(),
                    info.deviceInfo.deviceId(), cameraModel.getViewAccountWithDef(), password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BaseResponseConsumer.create(this), StackTracePrinter.getInstance());
        }
    }

    void onPlayClick(Void ignored) {
        // Needs player, which startPreview sets.
        player.connect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here so cameraModel is set before onActivityCreated runs
        // startPreview.
        super.onCreate(savedInstanceState);
        readArguments();
    }

    public IotcCameraConnAction getPlayer() {
        // Throws ClassCastException if cameraController holds another controller type.
        return (IotcCameraConnAction)cameraController;
    }

    public void readArguments() {
        // Requires arguments from newInstance; a missing presentIndex falls back to -2, which
        // recalls no preset.
        Bundle args = getArguments();
        cameraModel = args.getParcelable("cameraModle");
        presentIndex = args.getInt("presentIndex", -2);
    }

    /**
     * 抓拍操作
     */
    @Override
    public void takeSnapshot() {
        // Needs a mounted card, a player and a connected channel. statusText is set only when a
        // new file is actually created, and videoListener's onToggle later shows and clears it; if
        // a file with that name already exists no snapshot is taken.
        if (CameraFiles.isSdCardMounted() && player != null) {
            File root = CameraFiles.getCaptureDir(cameraModel.getDevUid());
            if (player.isChannelConnected()) {
                File imageFile = new File(root, CameraFiles.createImageFileName(".jpg"));
                if (!imageFile.exists()) {
                    try {
                        if (imageFile.createNewFile()) {
                            statusText = imageFile.getPath();
                            player.getCamera().setSnapshot(getContext().getApplicationContext(), imageFile.getPath());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    void onExitClick(DialogInterface dialogInterface, int witch) {
        // Closes the host activity whichever button was pressed.
        getActivity().finish();
    }

    void onOpenPermissionClick(DialogInterface dialogInterface, int witch) {
        if (!isDetached() && !getActivity().isFinishing()) {
            BindCameraAndConfigNetActivity.start(getActivity(), UUIDA.ATARW4A1, cameraModel.getDevUid(), true);
        }
    }

    void onSettingsClick(DialogInterface dialogInterface, int witch) {
        // Opens the settings screen that AlertWindow supplies; a failure to start it, such as no
        // matching activity, is only printed.
        Intent intent = AlertWindow.getInstance().getAppSettingsIntent();
        try {
            startActivity(intent);//跳转到权限申请
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggleMonitor() {
        // Toggles listening, stopping active talk first through onMicrophonePermissionGranted. As
        // there, the player gets the flag before it flips, and speaking ends false in both
        // branches.
        if (speaking) {
            onMicrophonePermissionGranted();
        }
        player.toggleListening(listening);//开始监听
        if (!listening) {
            showShortToast("开始监听..");
            setPresentPointSelected(3, true);
            listening = true;
            speaking = false;
        } else {
            showShortToast("关闭监听!");
            setPresentPointSelected(3, false);
            listening = false;
            speaking = false;
        }
    }

    public void setCameraModel(CameraModel camera) {
        // Switches cameras on the existing player, so startPreview must already have run; a null
        // model is ignored.
        if (camera != null) {
            cameraModel = camera;
            player.setCameraModel(cameraModel);
            player.connect();
            loadVideoQuality();
        }
    }

    public void startPreview() {
        // Must run after views are bound and cameraModel is set. When the floating window already
        // shows this camera its controller is taken over, so the running stream is reused;
        // otherwise a controller comes from IotcCameraConnAction.getInstance.
        setPresentPointsEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        boolean fromAlertWindow = false;
        AlertWindow window = AlertWindow.getInstance();
        if (window.isShowing() && cameraModel.equals(window.getCamera())) {
            IotcCameraConnAction controller = (IotcCameraConnAction)window.getController();
            if (controller != null) {
                cameraController = controller;
            } else {
                cameraController = IotcCameraConnAction.getInstance(cameraModel);
            }
            fromAlertWindow = true;
        } else {
            cameraController = IotcCameraConnAction.getInstance(cameraModel);
        }
        CameraCache.getInstance().addModel(cameraModel);
        player = getPlayer();
        player.addFrameListener(videoListener);//添加视频质量改变监听
        player.connect();//开始连接协议
        MonitorFrameLayout frameLayout = player.getFrameLayout();
        // Index 0 places the video beneath the container's other children.
        videoRL.addView(detachFromParent(frameLayout), 0);
        player.setRecordListener(cameraListener);
        subscribeCameraStatus();//订阅摄像机连接状态

        // A stored status of 7 is replayed through videoListener, so the password dialog can
        // appear without waiting for a new callback; any other status loads the video quality and
        // clears the retry count.
        int conStatus = CameraConnectionManager.getInstance().getStatus(cameraModel.getDevUid());
        // 7: 密码错误
        if (conStatus == 7) {
            if (videoListener != null) {
                videoListener.onStateChanged(conStatus);
            }
        } else {
            loadVideoQuality();
            player.setRetryCount(0);
        }
        // When the controller came from the floating window, its view is put back into videoRL and
        // the window is hidden.
        if (fromAlertWindow) {
            restoreVideoView();
            AlertWindow.getInstance().hide(false);
        }
        loadDeviceInfo(cameraModel.getUUID());//监听摄像机信息改变
        // Without ptz_control_enable, PTZ handling in the frame layout is turned off as well.
        if (!hasPermission("ptz_control_enable", false)) {
            frameLayout.setPtz(false);
        }

    }

    public void restoreVideoView() {
        // Acts only while the floating window is showing: the frame layout is taken back into
        // videoRL, the small-window button reappears, and the recording notice shows again if
        // recording.
        if (AlertWindow.getInstance().isShowing() && !CameraUtils.allNull(videoRL, player)) {
            MonitorFrameLayout frameLayout = player.getFrameLayout();
            if (frameLayout != null) {
                detachFromParent(frameLayout);
                frameLayout.setExtraTouchListener(null);//重置外界添加的触摸监听
                videoRL.addView(frameLayout, 0);
            }
            smallWindowIv.setVisibility(View.VISIBLE);
            if (recording && noticeLL != null) {
                noticeLL.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadVideoQuality() {
        // Does nothing without a player; the work runs on an io thread, its result is discarded,
        // and the subscription ends with the fragment's destroy event.
        if (player != null) {
            Observable.fromCallable(ValueSupplier.create(this))
                    .compose(this.<Object>bindUntilDestoryEvent())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Observers.empty());
        }
    }

    public void openVideoSettings() {
        VideoSetActivity.start(getActivity(), cameraModel, 4098);
    }

    /**
     * 横屏时滑出工具栏，3秒后再收起
     */
    void showLandscapeToolbar() {
        // Reacts only in requested landscape and only while the landscape toolbar is hidden, so
        // calls while it is visible do not restart the timer.
        if (getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Toolbar toolbar = (Toolbar) ButterKnife.findById(getActivity(), R.id.toolbar_landscape);
            if (toolbar != null && !toolbar.isShown()) {
                // The toolbar is moved up by 56 dp and animated down over 250 ms; the hide
                // scheduled after 3000 ms receives the same offset.
                int offset = DensityUtils.dp2px(getActivity(), 56.0F);
                ViewCompat.setTranslationY((View) toolbar, (float) -offset);
                ViewCompat.animate(toolbar).translationY(0).setDuration(250L).withStartAction(ToolbarUpdateRunnable.create(toolbar)).start();
                if (toolbarHideSubscription != null && !toolbarHideSubscription.isUnsubscribed()) {
                    toolbarHideSubscription.unsubscribe();
                }
                toolbarHideSubscription = RxHelper.scheduleDelayed(3000L, ToolbarVisibilityAction.create(toolbar, offset));
            }
        }
    }

    /**
     * 发生状态改变
     *
     * @param status
     */
    void onDeviceStatus(int status) {
        // Code 4 shows the play button, 5 a timeout dialog, 6 a dialog asking to check the camera
        // network, and 7 the password dialog; other codes are ignored.
        switch (status) {
            case 4:
                RxView.visibility(playBtn).call(true);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                break;

            case 5:
                // Built and shown only on the first status 5.
                if (timeoutDialog == null) {
                    timeoutDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(android.R.string.dialog_alert_title)
                            .setMessage(R.string.camera_connect_timeout)
                            .setPositiveButton(R.string.ok, NegativeClickListener.create(this))

                            .create();
                    timeoutDialog.show();

                }
                break;

            case 6:
                player.setRetryCount(3);//重新连接关闭后重连次数
                if (playBtn != null) {
                    RxView.visibility(playBtn).call(true);
                    RxView.visibility(progressBar).call(false);
                    String hint = BaseContext.getString(R.string.check_camera_network);
                    // A finishing activity cannot host a new dialog, so the hint is shown as a
                    // toast instead.
                    if (getActivity().isFinishing()) {
                        showShortToast(hint);
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.dilaog_title_alert)
                                .setMessage(hint)
                                .setPositiveButton(R.string.ok, PositiveClickListener.create(this))
                                .setNegativeButton(R.string.cancel, null)
                                .show();
                    }
                }
                break;

            case 7:
                showPasswordDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void initPresentPointIcons() {
        super.initPresentPointIcons();
        // Sets the title from the device name when one exists, then gives the video area its
        // portrait height.
        String devName = cameraModel.getDevName();
        if (!TextUtils.isEmpty(devName)) {
            getActivity().setTitle(devName);
        }
        adjustVideoHeight(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final BaseActivity host = getHostActivity();
        if (host != null) {
            final Toolbar toolbar = host.getToolbar();
            // Portrait brings back the status bar, toolbar and control panels and returns the
            // video to its remembered height; landscape hides them, lets the video fill the parent
            // and binds the monitor click listener.
            int orientation = newConfig.orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    host.showStatusBar();
                    if (toolbar != null) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                    centerFL.setVisibility(View.VISIBLE);
                    ctlLL.setVisibility(View.VISIBLE);
                    unbindMonitorListener();
                    adjustVideoHeight(true);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    centerFL.setVisibility(View.GONE);
                    ctlLL.setVisibility(View.GONE);
                    if (toolbar != null) {
                        toolbar.setVisibility(View.GONE);
                    }
                    host.hideStatusBar();
                    adjustVideoHeight(false);
                    bindMonitorListener();
                    break;
            }
        }
    }

    void onNavigationClick(final BaseActivity host, Void avoid) {
        // Detaches the frame and click listeners from the player before the host handles back.
        if (player != null) {
            if (videoListener != null) {
                player.removeFrameListener(videoListener);
            }
            player.setMonitorClickListener(null);
        }
        host.onBackPressed();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final BaseActivity host = (BaseActivity)getActivity();
        final Toolbar toobar = host.getToolbar();
        if (toobar != null) {
            // Navigation clicks are not bound to the destroy event, unlike the play button clicks
            // below.
            RxToolbar.navigationClicks(toobar)
                    .subscribe(BinderVoidConsumer.create(this, host));
        }
        // startPreview needs bound views and cameraModel, so it runs here rather than in onCreate.
        startPreview();
        RxView.clicks(playBtn)
                .compose(this.<Void>bindUntilDestoryEvent())
                .subscribe(VoidConsumer.create(this), StackTraceLogger.getInstance());

        // Only children visible at this moment get the touch listener; a direction button shown
        // later gets none.
        if (directionRL != null) {
            for (int index = 0; index < directionRL.getChildCount(); ++index) {
                Object child = directionRL.getChildAt(index);
                if (child instanceof View && ((View)child).getVisibility() == View.VISIBLE) {
                    ((View)child).setOnTouchListener(touchListener);
                }
            }
        }
    }

    boolean onDirectionTouch(View view, MotionEvent event) {
        // Maps the four direction buttons to codes 4, 6, 2 and 8; any other view keeps -1 and only
        // gets pressed-state feedback. Returning true consumes every event, so the view's own
        // touch handling never runs and the pressed state is set by hand.
        int id = view.getId();
        int direction = -1;
        switch (id) {
            case R.id.direction_left_btn:
                direction = 4;
                break;
            case R.id.direction_right_btn:
                direction = 6;
                break;
            case R.id.direction_bottom_btn:
                direction = 2;
                break;
            case R.id.direction_top_btn:
                direction = 8;
                break;
        }
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                if (direction > 0) {
                    onPtzDirection(direction);
                }
                view.setPressed(true);
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Release or cancel calls ptzHome only for mapped buttons and only when
                // hasPermission passes, while the press goes through checkPermission in
                // onPtzDirection.
                if (direction > 0 && hasPermission("ptz_control_enable", false)) {
                    player.ptzHome();//云台控制复位
                }
                view.setPressed(false);
            }
            break;
        }
        return true;
    }

    @Override
    public void onPresentPointLongPress(int i) {
        // Long press stores a preset in slot i and a short press recalls it; both need player to
        // be set.
        player.setPreset(i);
    }

    @Override
    public void onPresentPointPress(int i) {
        player.getPreset(i);
    }

    @Override
    public void onSmallWindowClick() {
        // The live view moves into a floating window only while the channel is connected and the
        // window is not already showing; the window opens at the left edge, just below the action
        // bar.
        if (player != null) {
            if (!player.isChannelConnected()) {//摄像机没有连接
                showShortToast(getString(R.string.camera_show_loading));
                return;
            }
            showShortToast("小窗显示");
            AlertWindow alertWindow = AlertWindow.getInstance();
            if (!alertWindow.isShowing()) {
                smallWindowIv.setVisibility(View.GONE);
                CameraArgs.Builder builder = new CameraArgs.Builder();
                builder.putInteger("left_x", 0);
                builder.putInteger("left_y", DisplayUtils.getActionBarHeight());
                alertWindow.setActivity(getActivity())
                        .setContentView(player.getFrameLayout(), player)
                        .show(cameraModel, 20L, TimeUnit.MILLISECONDS, builder.getBundle());
                // Without overlay permission a dialog, built once, asks the user to grant it and
                // is placed at the bottom-start corner.
                if (!AlertWindow.getInstance().hasOverlayPermission()) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    if (permissionDialog == null) {
                        permissionDialog = dialog
                                .setTitle(android.R.string.dialog_alert_title)
                                .setMessage(R.string.open_system_alert_permission)
                                .setPositiveButton(android.R.string.ok, ConfirmClickListener.create(this))
                                .create();
                    }
                    Window win = permissionDialog.getWindow();
                    if (win != null) {
                        win.setGravity(Gravity.BOTTOM | Gravity.START);
                    }
                    permissionDialog.show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Re-registers the frame listener that onPause removed, then shows the progress bar, which
        // applyPlaySize hides once video arrives, and reloads the stored quality.
        super.onResume();
        if (player != null) {
            player.addFrameListener(videoListener);//添加视频质量改变监听
        }
        progressBar.setVisibility(View.VISIBLE);
        this.loadVideoQuality();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.removeFrameListener(videoListener);
        }
    }

    @Override
    public void onStop() {
        // Dismisses the permission and timeout dialogs and hides the password dialog; the objects
        // are kept for reuse.
        super.onStop();
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (timeoutDialog != null) {
            timeoutDialog.dismiss();
        }
        if (inputDialog != null) {
            inputDialog.setShowing(false);
        }
    }

    Object applyVideoQuality() {
        // Always returns null, and does nothing once the activity is gone or the fragment is
        // detached. Otherwise the stored quality string, default "3", is parsed and sent with
        // setStreamCtrl, with 2 used when it does not parse, and a dropped channel is reconnected
        // with a zero retry count.
        if (getActivity() == null || isDetached()) {
            //当前的fragment已销毁
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String value = sp.getString("video_quality_pref", "3");
            // One-shot listener: it removes itself after the first stream-quality callback and restarts
            // the stream only when mirror is true.
            player.getStatusHelper().setController(new FeatureToggleAdapter() {

                @Override
                public void onVideoQualityResult(boolean mirror) {
                    if (mirror) {
                        player.resetCodec();
                        player.restartStream();
                    }
                    player.getStatusHelper().setController((FeatureToggleListener) null);
                }
            });
            player.setStreamCtrl(ParseUtils.parseIntOrDefault(value, 2));
            if (!player.isChannelConnected()) {
                player.setRetryCount(0);
                player.connect();
            }
        }
        return null;
    }
}
