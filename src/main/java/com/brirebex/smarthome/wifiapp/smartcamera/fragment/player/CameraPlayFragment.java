/*
 * Runs the live-view screen for one camera: onCreate reads the CameraModel from the arguments, and
 * onActivityCreated builds a CameraPlayController, hooks its status, progress and error callbacks,
 * looks up the device by serial and starts playback once device info arrives. Recording,
 * snapshots, voice talk, sound, PTZ buttons, presets, rotation and the floating small window all
 * act on that controller and its EZPlayer. Small Action classes carry async results back into
 * package-private methods here. Flags such as listening, speaking and recording, plus the paths
 * held in hintText and statusText, are state shared between the start and finish of each action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.MotionEventCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import com.brirebex.smarthome.base.util.CacheFileUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraArgs;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.BaseVideoUiFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 相机播放Fragment,主要是处理UI
 */
public class CameraPlayFragment extends BaseVideoUiFragment {
    /**
     * Created only in onActivityCreated, so it is null before then; releasePlayer, toggleMonitor
     * and onDialogResult check for null before using it.
     */
    CameraPlayController playerController;

    /**
     * Looked up in onCreate by the model's device uid; onActivityCreated falls back to its camera
     * serial when the model has no uid.
     */
    DeviceUUIDInfo deviceInfo;//yssnid设备信息

    /**
     * Built in setupLoadingView and inserted at index 2 of videoRL; it is null until then, hence
     * the null checks around it.
     */
    LoadingTextView loadingView;

    /**
     * Stays 0 until onPlayStarted sets it, so a layout update made before playback starts passes 0
     * to updatePlayViewLayout.
     */
    float viewAspectRatio;

    /**
     * Read from the arguments, with -2 when the key is missing.
     */
    int presentIndex;

    /**
     * Serial used for the cloud lookups: the model's device uid, or the uuida camera serial when
     * that is empty.
     */
    String devSnid;

    /**
     * 悬浮窗权限提示对话框
     */
    Dialog permissionDialog;

    /**
     * Surface height captured when playback starts; applyFullScreenLayout restores it on return to
     * portrait and saveViewHeight persists it, both only when it is positive.
     */
    int savedViewHeight;

    private InputDialogHelper verifyCodeDialog;

    /**
     * Updated first in onConfigurationChanged, because applyFullScreenLayout and onPlayStarted
     * pass it to updatePlayViewLayout.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;// 本页面方向,配置的是竖屏

    /**
     * Built at construction and handed to the controller as its error listener; it forwards each
     * code to onErrorCode.
     */
    Action1<Integer> errorCodeAction = ErrorCodeAction.create(this);

    /**
     * Installed on every visible child of directionRL in onActivityCreated.
     */
    View.OnTouchListener directionTouchListener = DirectionTouchListener.create(this);

    /**
     * Registered on the controller in onActivityCreated; every progress report schedules
     * onPlayStarted with a delay of 20, so the start handling can run several times and must stay
     * repeatable.
     */
    StatusListener playerCallback = new StatusListener() {
        void onPlayStarted() {
            setPresentPointsEnabled(true);
            if (playBtn != null) {
                playBtn.setVisibility(View.GONE);
            }
            // If the controller already has sound on, the listening flag and the sound preset
            // point 3 are brought in line with it.
            if (playerController.isSoundOpen()) {
                listening = true;
                setPresentPointSelected(3, true);
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            // 0.5625 equals 9/16.
            viewAspectRatio = 0.5625F;

            playerController.updatePlayViewLayout(viewAspectRatio, orientation);

            // Read after updatePlayViewLayout, so the saved value reflects the layout just
            // applied.
            savedViewHeight = playerController.getSurfaceView().getLayoutParams().height;

            hideHoverDelayed();

            if (DisplayUtils.isLandscape()) {
            }
        }

        @Override
        public void onStateChanged(int state) {
            switch (state) {
                // Only state 1 has an effect, which is showing the loading text; every other state
                // is ignored.
                case 1:
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(int type, int progress) {
            // Skips scheduling once the fragment is detached.
            if (!isDetached()) {
                RxHelper.scheduleDelayed(20L, this::onPlayStarted);
            }
        }

        @Override
        public void onToggle(boolean playing) {
        }
    };

    long lastCaptureTime = 0L;

    boolean voiceTalkPaused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Throws IllegalArgumentException for a null model.
     */
    public static CameraPlayFragment newInstance(CameraModel cameraModel, int presentIndex) {
        if (cameraModel == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        CameraPlayFragment fragment = new CameraPlayFragment();
        Bundle bundle = new Bundle();
        // The key spelling "cameraModle" must match the one read back in onCreate.
        bundle.putParcelable("cameraModle", cameraModel);
        bundle.putInt("presentIndex", presentIndex);
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        cameraModel = (CameraModel) bundle.getParcelable("cameraModle");
        presentIndex = bundle.getInt("presentIndex", -2);

        deviceInfo = getDeviceManager().findDeviceUUIDInfo(cameraModel.getDevUid());

        if (cameraModel != null) {
            loadDeviceInfo(cameraModel.getUUID());//加载cameraInfo
        }
    }

    private void subscribeClicks() {
        // 播放按钮点击事件流
        RxView.b(playBtn)
                .subscribe(VoidResultAction.create(this));
    }

    private void setupLoadingView() {
        // Height stored earlier by saveViewHeight; a value of 0 or less falls back to 210 dp.
        int viewHeight = (Integer) PrefsManager.getInstance().getCameraPrefs().getPref("YS_VIEW_HEIGHT").getValue();
        if (viewHeight <= 0) {
            viewHeight = DensityUtils.dpToPx(BaseContext.getAppContext(), 210.0F);
        }

        //找到播放器的根布局
        FrameLayout rootLayout = playerController.getRootLayout();

        // The player root is detached first because a View that still has a parent cannot be added
        // to another one (addView throws IllegalStateException); index 0 draws it beneath the
        // other children of videoRL.
        videoRL.addView(detachFromParent(rootLayout), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        //替换原来的占位view为LoadingTextView
        videoRL.removeViewAt(2);
        // The placeholder removed just above sat at index 2, counted after the player root was
        // inserted at 0; the loading view takes that same slot, and restoreViewLayout re-inserts
        // the root at 0 to keep this order.
        loadingView = new LoadingTextView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingView.setLayoutParams(layoutParams);

        videoRL.addView(loadingView, 2);

        //调整视频控件的整体高度
        if (viewHeight > 0) {
            // Resizes the whole video area, not only the surface, to the chosen height.
            ViewGroup.LayoutParams lp = videoRL.getLayoutParams();
            lp.height = viewHeight;
            videoRL.setLayoutParams(lp);
        }
    }


    /**
     * 录像状态改变
     */
    void onPlayStateChanged(Boolean aRecording) {
        // Stores the value in the inherited recording flag and updates the recording UI through
        // setRecording.
        recording = aRecording;
        setRecording(aRecording.booleanValue());
    }

    //展示验证码对话框
    private void showVerifyCodeDialog() {
        // Creates and shows the dialog only once; while verifyCodeDialog is set, later calls do
        // nothing and callers reveal it with setShowing(true).
        if (verifyCodeDialog == null) {
            // The cast requires the host activity to be a BaseActivity.
            verifyCodeDialog = new InputDialogHelper((BaseActivity) getActivity());
            verifyCodeDialog.show(BaseContext.getString(R.string.alert), "输入设备验证码", MessageConsumer.create(this));
        }
    }

    private void leaveVideoActivity() {
        // Acts only when hosted by VideoPlayActivity; any other host leaves its container
        // untouched.
        if (getActivity() instanceof VideoPlayActivity) {
            VideoPlayActivity videoActivity = (VideoPlayActivity) getActivity();
            videoActivity.setVideoContainerLayoutParams();
        }
    }

    /**
     * Same effect as leaveVideoActivity; the portrait branch of onConfigurationChanged calls it
     * before the layout is reapplied.
     */
    private void leaveVideoActivityOnRotate() {
        if (getActivity() instanceof VideoPlayActivity) {
            VideoPlayActivity videoActivity = (VideoPlayActivity) getActivity();
            videoActivity.setVideoContainerLayoutParams();
        }
    }


    private void onProgressChanged(Integer progress) {
        if (progress.intValue() >= 0 && progress.intValue() <= 100 && loadingView != null) {
        }
    }

    @Override
    public void onCameraPermissionGranted() {
        // Toggles recording: a running recording is stopped, otherwise a new one starts after the
        // storage checks.
        if (recording) {
            //停止录制
            EZPlayer player = playerController.getPlayer();
            if (player != null) {
                Observable.fromCallable(StopLocalRecordCall.create(player))
                        .compose(RxHelper.ioToMainTransformer()).subscribe(BooleanResultAction.create(this), ThrowablePrinterAction.getInstance());
                // Cleared right away, without waiting for the stop result; when no player exists
                // the flag stays set.
                setRecording(false);
            }
        } else {
            // 判断sdcard是否可用
            if (!SDCardUtil.isSDCardUseable()) {
                showShortToastRes(R.string.remoteplayback_SDCard_disable_use);
                return;
            }
            // The threshold is 10 * 1024 * 1024 = 10,485,760 in whatever units getSDCardRemainSize
            // returns; below it no recording starts.
            if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                showShortToastRes(R.string.remoteplayback_record_fail_for_memory);
                return;
            }

            //开始录像
            EZPlayer player = playerController.getPlayer();
            // Recording also needs audio permission; without it, or without a player, nothing
            // happens and no toast is shown.
            if (player != null && checkAudioPermission()) {
                playRecordSound();
                Observable.fromCallable(PlayerResultCall.create(this, player)).compose(RxHelper.ioToMainTransformer()).subscribe(BooleanStateAction.create(this), ErrorPrinterAction.getInstance());
            }
        }
    }

    @Override
    public void onMicrophonePermissionGranted() {
        // Voice talk is toggled only when audio permission is present.
        if (checkAudioPermission()) {
            // Monitor sound is muted for the talk and voiceTalkPaused remembers that. Example:
            // listening is true, so the talk start sets voiceTalkPaused true and listening false;
            // the talk stop then sets listening true and calls setSoundOpen(true). If sound was
            // off at the start, it stays off afterwards.
            if (listening) {
                voiceTalkPaused = true;
                toggleMonitor();
            }
            EZPlayer player = playerController.getPlayer();
            if (!speaking) {
                setPresentPointSelected(1, true);
                showShortToast("开始对讲!");
                listening = false;
                speaking = true;
                // Start and stop run through RxHelper.runDelayed with a delay of 20, while the
                // flags and toasts change at once.
                RxHelper.runDelayed(20L, StartVoiceTalkAction.create(player));
            } else {
                RxHelper.runDelayed(20L, StopVoiceTalkAction.create(player));
                setPresentPointSelected(1, false);
                showShortToast("关闭对讲!");
                speaking = false;
                // Restores listening only if the talk start paused it, then resets the flag for
                // the next talk.
                listening = voiceTalkPaused ? true : false;
                voiceTalkPaused = false;
                playerController.setSoundOpen(listening);
            }
        }
    }

    @Override
    public void onStoragePermissionGranted() {

    }

    //开始录像
    Boolean startLocalRecord(EZPlayer player) {
        // The pattern contains a slash, so the path gets a folder named by the date; at 14:05 with
        // 123 ms the file name is "1405123.mp4", since SSS is milliseconds and there is no seconds
        // field.
        File file = CacheFileUtils.getOrCreateFile(CameraFiles.getYsVideoDir(cameraModel.getDevUid()), new SimpleDateFormat("yyyyMMdd/HHmmSSS", Locale.getDefault()).format(new Date()) + ".mp4");
        if (player.startLocalRecordWithFile(file.getPath())) {
            // hintText keeps the path for onRecordFinished; a failed start clears it so no stale
            // path is reported.
            hintText = file.getPath();//保存路径
            return true;
        } else {
            hintText = null;
            return false;
        }
    }

    //录像结束
    void onRecordFinished(Boolean success) {
        // A success with a saved path shows that path once and clears it; a failed result or a
        // missing path both report failure.
        if (success && !TextUtils.isEmpty(hintText)) {
            showShortToast("录像成功" + hintText);
            hintText = null;
        } else {
            showShortToast("录像失败");
        }
    }

    void onErrorCode(Integer code) {
        // The code is unboxed, so it must be non-null. Code 400901 is handled here outside the
        // switch, which has no case for it; the switch ignores any code it does not list.
        if (code == 400901) {
            // 播放按钮出现,loading消失,预置点禁用
            playBtn.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            setPresentPointsEnabled(false);
        }

        switch (code) {
            case 400034:
            case 390001:
                playBtn.setVisibility(View.VISIBLE);
                setPresentPointsEnabled(false);
                break;
            case 400036:
            case 400035:
                //提示输入设备验证码
                if (verifyCodeDialog == null) {
                    // showVerifyCodeDialog creates the helper only when it is null; an existing
                    // one is just made visible again.
                    showVerifyCodeDialog();
                }
                verifyCodeDialog.setShowing(true);

                break;
            case 400903:
                // Guarded so the AlertDialog gets a live activity context.
                if (getActivity() != null) {
                    playBtn.setVisibility(View.VISIBLE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    setPresentPointsEnabled(false);
                    new AlertDialog.Builder(getActivity()).b(R.string.MSG_ERROR_TRANSF_TERMINAL_BINDING).b(R.string.cancel, null).c();
                }
                break;
            case 320001:
                break;
            case 400037:
                // The controller is initialized again before playing.
                playerController.initialize();
                playerController.play();
                break;
        }
    }

    void controlPtz(int direction, boolean start) {
        // On a device without PTZ both the press and the release show this toast, since each of
        // them calls here.
        boolean ptzSupported = playerController.isPtzSupported();
        if (!ptzSupported) {
            showShortToast("该设备不支持云台控制");
            return;
        }

        EZConstants.EZPTZAction action = start ? EZConstants.EZPTZAction.EZPTZActionSTART : EZConstants.EZPTZAction.EZPTZActionSTOP;
        // 4, 6, 8 and 2 map to left, right, up and down, matching onDirectionTouch; any other
        // value sends nothing.
        switch (direction) {
            case 4:
                playerController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, action);
                break;
            case 6:
                playerController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, action);
                break;
            case 8:
                playerController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, action);
                break;
            case 2:
                playerController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, action);
                break;

        }

    }


    /**
     * The parameter shadows the field of the same name, and the field is not updated here.
     */
    void onDeviceInfoLoaded(DeviceUUIDInfo deviceInfo) {
        if (deviceInfo != null) {
            // The inner deviceInfo must be a YsDeviceInfo, or the cast throws ClassCastException.
            YsDeviceInfo ysDeviceInfo = (YsDeviceInfo) deviceInfo.deviceInfo;
            playerController.setDeviceInfo(ysDeviceInfo);
            // cameraController is set to the same controller so base-class actions reach it;
            // playback starts only after device info arrives.
            cameraController = playerController;
            cameraController.play();
            cameraController.onResume();
        } else {
            showShortToast("当前设备已被终端删除,请解除绑定");
        }
    }

    void onCloudServiceOpened(DeviceCacheManager deviceCacheManager, String loginName, Action1 onCameraInfo, Boolean opened) {
        // A false result does nothing. The retry lookup reuses onCameraInfo but sends errors to
        // ServiceErrorPrinterAction, so a second failure does not open the service again.
        if (opened) {
            showShortToast("开通萤石云服务成功");
            deviceCacheManager.findDeviceBySerial(loginName, devSnid).compose(bindUntilDestoryEvent()).subscribe(onCameraInfo, ServiceErrorPrinterAction.getInstance());
        }
    }

    void onFindDeviceError(DeviceCacheManager deviceCacheManager, String loginName, Action1 onCameraInfo, Throwable throwable) {
        // 未开通萤石云服务时先开通
        if (throwable instanceof BaseException && ((BaseException) throwable).getErrorCode() == 10011) {
            // Only a BaseException with error code 10011 leads to opening the service; any other
            // error is dropped here.
            deviceCacheManager.openCloudService(getActivity(), loginName, CloudServiceOpenedAction.create(this, deviceCacheManager, loginName, onCameraInfo));
        }
    }

    void onCaptureRequested(Boolean capture) {
        // Debounces snapshots: takeSnapshot stamps lastCaptureTime and any request within 250 ms
        // of it is ignored. Example: with the last stamp at 1000, a request at 1200 (200 ms later)
        // is dropped and one at 1300 runs.
        if (capture && System.currentTimeMillis() - lastCaptureTime >= 250L) {
            takeSnapshot();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Preset points stay disabled until onPlayStarted enables them.
        setPresentPointsEnabled(false);

        // The null check covers the case where setupLoadingView has not yet created loadingView.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        subscribeClicks();//开启播放按钮点击事件

        // 1.初始化控制器
        playerController = CameraPlayController.obtain(cameraModel);

        // All listeners are registered before initialize and before the device lookup below.
        playerController.setActivity(getActivity());

        playerController.setStatusListener(playerCallback);

        playerController.setProgressListener(IntegerConsumer.create(this));

        playerController.setErrorListener(errorCodeAction);

        //2.加载数据
        String loginName = AppApplication.getInstance().getLoginName();

        DeviceCacheManager deviceCacheManager = getAppComponent().getDeviceCacheManager();

        devSnid = cameraModel.getDevUid();
        // Falls back to the uuida camera serial when the model has no device uid, which requires
        // deviceInfo to have been found in onCreate.
        if (TextUtils.isEmpty(devSnid)) {
            devSnid = deviceInfo.uuidaInfo.cameraSnid();
        }

        //3.初始化播放器
        playerController.initialize();

        // initialize has already run by now, so onDeviceInfoLoaded calls play on an initialized
        // controller.
        Action1 onCameraInfo = DeviceInfoConsumer.create(this);
        // ErrorHandler receives the same manager, login name and success action that
        // onFindDeviceError and onCloudServiceOpened take.
        Action1 errorHandler = ErrorHandler.create(this, deviceCacheManager, loginName, onCameraInfo);
        deviceCacheManager.findDeviceBySerial(loginName, devSnid)
                .compose(bindUntilDestoryEvent())
                .subscribe(onCameraInfo, errorHandler);

        // Needs the controller's root layout, so it must come after obtain.
        setupLoadingView();

        //云台控制按钮的处理
        if (directionRL != null) {
            // Only visible buttons get the touch listener; clearing the click listener leaves
            // touches, which onDirectionTouch consumes, as their only input.
            for (int i = 0; i < directionRL.getChildCount(); i++) {
                View view = directionRL.getChildAt(i);
                if (view != null && view.getVisibility() == View.VISIBLE) {// 仅对显示出来的按钮添加事件监听
                    view.setOnClickListener(null);
                    view.setOnTouchListener(directionTouchListener);
                }
            }
        }

        // If the floating window is showing this device, the player view is pulled back into this
        // screen and the window is hidden.
        if (AlertWindow.getInstance().isCurrentDevice(cameraModel.getDevUid())) {
            restoreViewLayout();
            AlertWindow.getInstance().hide(false);
        }

        // Creates the verify-code dialog helper here; later calls reuse it.
        showVerifyCodeDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the verify dialog so it is not left showing once the fragment is gone.
        if (verifyCodeDialog != null) {
            verifyCodeDialog.setShowing(false);
        }
    }

    // 显示捕捉成功信息
    void showCaptureSuccess(Integer code) {
        // statusText holds the path that savePicture stored, and it is cleared after one toast.
        showShortToast("抓拍成功" + statusText);
        statusText = "";
    }

    void onDialogResult(Void aVoid) {
        RxView.f(playBtn).call(false);

        if (playerController != null) {
            // The replay runs only once a controller exists.
            playerController.replay();
        }
    }

    @Override
    public void addPresetWithRetry(int position) {
        DeviceCacheManager deviceCacheManager = getAppComponent().getDeviceCacheManager();
        EZCameraInfo cameraInfo = playerController.getCameraInfo();
        // Preset numbers are 1-based, so position 0 becomes preset 1; camera info must already be
        // loaded, since it is dereferenced.
        deviceCacheManager.addPresetWithRetry(cameraModel.getDevUid(), cameraInfo.getCameraNo(), position + 1);
    }

    @Override
    public void onPresentPointPress(int position) {
        DeviceCacheManager deviceCacheManager = getAppComponent().getDeviceCacheManager();
        EZCameraInfo cameraInfo = playerController.getCameraInfo();
        // Same 1-based mapping as addPresetWithRetry.
        deviceCacheManager.moveToPreset(cameraModel.getDevUid(), cameraInfo.getCameraNo(), position + 1);
    }

    void onVerifyCodeEntered(CharSequence verifyCode) {
        if (cameraModel != null) {
            EZPlayer mPlayer = playerController.getPlayer();

            // The code is cached per device uid and set on the player before the replay, so the
            // new attempt uses it.
            SettingsCache.getInstance().putStringSetting(cameraModel.getDevUid(), verifyCode.toString());

            mPlayer.setPlayVerifyCode(verifyCode.toString());

            if (playerController != null) {
                playerController.replay();
            }
            verifyCodeDialog.setShowing(false);
        }
    }

    /**
     * 截图
     */
    @Override
    public void takeSnapshot() {
        final FragmentActivity context = getActivity();
        // Stamped before any check, so even a snapshot refused for permission or storage starts
        // the 250 ms window in onCaptureRequested.
        lastCaptureTime = System.currentTimeMillis();

        // Without storage write permission it asks for it and stops; the result goes to
        // BooleanConsumer and this call takes no snapshot.
        if (!RxPermissions.a(context).a("android.permission.WRITE_EXTERNAL_STORAGE")) {
            RxPermissions.a(context).b(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).subscribe(BooleanConsumer.create(this));
            return;
        }

        // 判断sdcard是否可用
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(context, R.string.remoteplayback_SDCard_disable_use);
            return;
        }

        // Same 10,485,760 threshold as recording.
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            Utils.showToast(context, R.string.remoteplayback_capture_fail_for_memory);
            return;
        }

        EZPlayer player = playerController.getPlayer();
        if (player != null) {

            // The capture itself happens in savePicture, scheduled with a delay of 20.
            RxHelper.runDelayed(20L, SavePictureAction.create(this, player));

        }
    }

    // 实际抓图处理
    void savePicture(EZPlayer player) {
        Bitmap bitmap = player.capturePicture();
        // A null capture does nothing and shows no toast.
        if (bitmap != null) {
            try {
                // The sound plays before the file is written.
                playSnapSound();
                // Same dated naming as recordings, with a .jpg extension, under the device's
                // capture folder.
                File file = CacheFileUtils.getOrCreateFile(CameraFiles.getYsCaptureDir(cameraModel.getDevUid()), new SimpleDateFormat("yyyyMMdd/HHmmSSS", Locale.getDefault()).format(new Date()) + ".jpg");
                if (TextUtils.isEmpty(file.getPath())) {
                    return;
                }
                // statusText keeps the path for showCaptureSuccess.
                statusText = file.getPath();
                // The bitmap is written only if the file exists after getOrCreateFile.
                if (file.exists()) {
                    CacheFileUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, statusText);
                }

                FragmentActivity context = getActivity();
                // The media scan is skipped when the activity is gone or finishing; it covers the
                // parent folder for jpg files.
                if (context != null && !context.isFinishing()) {
                    MediaScanner mediaScanner = new MediaScanner(context);
                    mediaScanner.scanFile(file.getParent(), "jpg");
                }


                // The follow-up action runs on the main thread.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(IntegerResultAction.create(this))
                        .doOnError(FailurePrinterAction.getInstance())
                        .subscribe();
            } finally {
                // The bitmap is recycled on every exit from the try, including the early return,
                // so nothing may keep using it afterwards.
                if (null != bitmap) {
                    bitmap.recycle();
                }
            }
        }
    }

    boolean onDirectionTouch(View view, MotionEvent motionEvent) {
        int viewId = view.getId();
        // Stays -1 for an unknown view id, so only the pressed state changes.
        int direction = -1;
        if (viewId == R.id.direction_left_btn) {
            direction = 4;
        } else if (viewId == R.id.direction_right_btn) {
            direction = 6;
        } else if (viewId == R.id.direction_bottom_btn) {
            direction = 2;
        } else if (viewId == R.id.direction_top_btn) {
            direction = 8;
        }

        // Only DOWN starts and UP or CANCEL stops movement; other actions only return true.
        switch (MotionEventCompat.a(motionEvent)) {
            case MotionEvent.ACTION_DOWN:
                if (direction > 0) {
                    controlPtz(direction, true);
                }
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction > 0) {
                    controlPtz(direction, false);
                }
                view.setPressed(false);
                break;
        }
        // Returning true consumes every event, so no click fires; that is why onActivityCreated
        // clears the click listeners.
        return true;
    }

    /**
     * 切换声音
     */
    @Override
    public void toggleMonitor() {
        if (playerController != null) {
            // Flips listening; preset point 3 tracks the sound state, and the controller's sound
            // follows the flag.
            if (!listening) {
                listening = true;
                setPresentPointSelected(3, true);
            } else {
                listening = false;
                setPresentPointSelected(3, false);
            }

            playerController.setSoundOpen(listening);
        }
    }

    @Override
    public void onSmallWindowClick() {
        if (playerController != null) {
            //判断是否在播放，是则展示小窗
            if (!playerController.isPlaying()) {
                // No floating window is opened unless the controller is playing; otherwise only a
                // toast appears.
                showShortToast(a(R.string.camera_show_loading));
            } else {
                showShortToast("小窗显示");
                AlertWindow instance = AlertWindow.getInstance();
                // Returns after the toast if the window is already showing.
                if (instance.isShowing()) {
                    return;
                }
                // The player root layout moves into the floating window at x 0 and y equal to the
                // action bar height; restoreViewLayout later moves it back.
                smallWindowIv.setVisibility(View.GONE);
                CameraArgs.Builder newBuilder = new CameraArgs.Builder();
                newBuilder.putInteger("left_x", 0);
                newBuilder.putInteger("left_y", DisplayUtils.getActionBarHeight());
                instance.setActivity(getActivity()).setContentView(playerController.getRootLayout(), playerController).show(cameraModel, 20L, TimeUnit.MILLISECONDS, newBuilder.getBundle());
                // The window is shown first, and a dialog is added only if overlay permission is
                // missing.
                if (!AlertWindow.getInstance().hasOverlayPermission()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    // Built once and reused on later clicks.
                    if (permissionDialog == null) {
                        permissionDialog = alertDialogBuilder.a(android.R.string.dialog_alert_title).b(R.string.open_system_alert_permission).a(android.R.string.ok, DismissClickListener.create(this)).b();
                    }
                    Window window = permissionDialog.getWindow();
                    // Gravity is set only when the window is active.
                    if (window != null && window.isActive()) {
                        window.setGravity(Gravity.START | Gravity.BOTTOM);
                    }
                    permissionDialog.show();
                }
            }
        }
    }

    void openAlertPermissionSettings(DialogInterface dialog, int which) {
        Intent appSettingsIntent = AlertWindow.getInstance().getAppSettingsIntent();
        // startActivity throws ActivityNotFoundException when nothing handles the intent; the
        // error is printed and ignored.
        try {
            startActivity(appSettingsIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFullScreenLayout(boolean screenPortrait) {
        if (videoRL != null) {
            ViewGroup.LayoutParams lp = videoRL.getLayoutParams();
            // Portrait uses 210 dp unless a positive saved height exists; landscape fills the
            // parent in both directions.
            if (screenPortrait) {
                lp = videoRL.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = DensityUtils.dpToPx(BaseContext.getAppContext(), 210.0F);
                if (savedViewHeight != -1 && savedViewHeight > 0) {
                    lp.height = savedViewHeight;
                }
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            videoRL.setLayoutParams(lp);

            // Passes the stored orientation, so callers must update it first.
            playerController.updatePlayViewLayout(viewAspectRatio, orientation);
        }
    }

    @Override
    public void saveViewHeight() {
        super.saveViewHeight();
        // Only positive heights are saved, so the 210 dp fallback in setupLoadingView is never
        // replaced by 0.
        if (savedViewHeight > 0) {
            PrefsManager.getInstance().getCameraPrefs().getPref("YS_VIEW_HEIGHT").setValue(savedViewHeight);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored before the layout calls below, which read it.
        orientation = newConfig.orientation;

        BaseActivity activity = getHostActivity();
        if (activity != null) {
            Toolbar toolbar = activity.getToolbar();
            // Any other orientation value changes nothing.
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // Portrait brings the bars and panels back before resizing; landscape hides
                    // them first, then goes full size.
                    activity.showStatusBar();
                    if (toolbar != null) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                    centerFL.setVisibility(View.VISIBLE);
                    ctlLL.setVisibility(View.VISIBLE);

                    leaveVideoActivityOnRotate();
                    applyFullScreenLayout(true);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    centerFL.setVisibility(View.GONE);
                    ctlLL.setVisibility(View.GONE);
                    if (toolbar != null) {
                        toolbar.setVisibility(View.GONE);
                    }
                    activity.hideStatusBar();
                    applyFullScreenLayout(false);
                    leaveVideoActivity();
                    break;
            }
        }
    }

    public void restoreViewLayout() {
        // Runs only while the floating window is showing and CameraUtils.allNull on videoRL and
        // playerController is false.
        if (AlertWindow.getInstance().isShowing()
                && !CameraUtils.allNull(videoRL, playerController)) {
            FrameLayout rootLayout = playerController.getRootLayout();
            if (rootLayout != null) {
                detachFromParent(rootLayout);
                // Index 0 is the slot setupLoadingView used, which keeps the loading view's
                // position intact.
                videoRL.addView(rootLayout, 0);
            }
            smallWindowIv.setVisibility(View.VISIBLE);
            // The recording notice comes back only while recording.
            if (recording && noticeLL != null) {
                noticeLL.setVisibility(View.VISIBLE);
            }
            // The surface is reset after the view is back in place.
            playerController.resetSurface();
        }
    }

    public void releasePlayer() {
        // Does nothing when no controller exists yet.
        if (playerController != null) {
            playerController.release();
        }
    }
}
