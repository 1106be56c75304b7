/*
 * Drives live video for one camera through the EZ Open SDK player, playing either a device (serial
 * and camera number) or a play URL. obtain hands out one controller per CameraModel through
 * CameraCache; callers then call init to build the SurfaceView, Handler and touch listener,
 * setDeviceInfo to load the camera, and connect to start. startRealPlay moves playState to 1, and
 * the SDK posts messages to the Handler. handleMessage turns them into progress steps, state 3 on
 * success, or a stop and error callbacks on failure. onPause and onResume stop and restart play
 * around the host's lifecycle, and the surface callbacks keep the player bound to the current
 * SurfaceHolder.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.api.PlayerTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow.AlertWindow;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraController;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FloatViewTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraCache;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CameraPlayController implements CameraController {

    public static final String TAG = com.brirebex.smarthome.base.util.LogUtils.getTag(CameraPlayController.class);

    /**
     * Last controller handed out by obtain; it is replaced whenever a different camera model is
     * requested.
     */
    @SuppressLint("StaticFieldLeak")
    private static CameraPlayController instance;

    private EZPlayer player;

    private EZCameraInfo cameraInfo;

    private EZDeviceInfo ezDeviceInfo;

    private YsDeviceInfo deviceInfo;

    private FrameLayout rootLayout;

    private SurfaceView surfaceView = null;

    private SurfaceHolder surfaceHolder = null;

    private LocalInfo localInfo;

    private WeakReference<Activity> activityRef;

    private FloatViewTouchListener statusListener;

    private Handler handler;

    private CameraModel cameraModel;

    /**
     * Play state: 0 idle, 1 starting, 2 stopped, 3 playing (set on message 102), 4 paused by
     * onPause; startRealPlay refuses to run while it is 1 or 3.
     */
    private int playState = 0;

    /**
     * Extra surface listeners that receive every event of surfaceCallback; replayOnNextSurface
     * adds one-shot entries here.
     */
    private List<SurfaceHolder.Callback> surfaceCallbacks;

    private Action1<Integer> progressListener;

    private Action1<Integer> errorListener;

    private List<StatusListener> playListeners;

    /**
     * Set when onPause stops a stream that was not already stopped, and cleared at the end of
     * onResume.
     */
    private boolean pausedInBackground = false;

    private float zoomScale = 1.f;

    private float panOffset = 0;

    private PlayerTouchListener touchListener;

    /**
     * When non-null and cameraInfo is null, startRealPlay plays this URL instead of a device, and
     * sound is then always on.
     */
    private String playUrl;


    /**
     * Registers the model with CameraCache as soon as a controller is created; obtain stores the
     * controller itself afterwards.
     */
    private CameraPlayController(CameraModel cameraModel) {
        this.cameraModel = cameraModel;
        CameraCache.getInstance().addModel(cameraModel);

    }

    /**
     * Returns the cached controller for model, or builds one. If the cached controller belongs to
     * a different camera model, it is disconnected (player released, handler dropped) and replaced
     * by a new one; the result is then stored back in CameraCache under model. Returns null for a
     * null model.
     */
    public static CameraPlayController obtain(CameraModel model) {
        if (model == null) return null;
        instance = (CameraPlayController) CameraCache.getInstance().getController(model);
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraPlayController(model);
                } else {
                    // 切换到不同的摄像头
                    if (instance.cameraModel != null && !instance.cameraModel.equals(model)) {
                        instance.disconnectSafely();
                        instance = new CameraPlayController(model);
                    }
                }
            }
        } else {
            // 切换到不同的摄像头
            if (instance.cameraModel != null && !instance.cameraModel.equals(model)) {
                instance.disconnectSafely();
                instance = new CameraPlayController(model);
            }
        }
        CameraCache.getInstance().putController(model, instance);
        return instance;
    }


    /**
     * Progress goes 0 on start, then 20, 40, 60 and 80 for messages 100, 125, 126 and 127, and 100
     * on message 102.
     */
    private void notifyProgress(int progress){
        if (progressListener != null) {
            progressListener.call(progress);
        }
    }

    /**
     * Copies the SDK device info out of deviceInfo. The cached ezDeviceInfo and cameraInfo are
     * replaced only when none is cached yet or the serial differs: a new object with the same
     * serial keeps the old one, while a new serial swaps both and derives cameraInfo through
     * CameraUtils.getSingleCamera.
     */
    private void refreshCameraInfo(){
        EZDeviceInfo ez = deviceInfo.getData();
        if (ez != null && ezDeviceInfo != null) {
            if (!TextUtils.equals(ez.getDeviceSerial(), ezDeviceInfo.getDeviceSerial())) {
                if (ez != null) {
                    ezDeviceInfo = ez;
                    cameraInfo = CameraUtils.getSingleCamera(ez);
                }
            }
        } else if (ez != null) {
            ezDeviceInfo = ez;
            cameraInfo = CameraUtils.getSingleCamera(ez);
        }
    }

    /**
     * Starts streaming unless a start is already in progress (1), play is running (3) or the
     * network is down; in those cases nothing changes. Device playback is tried first and URL
     * playback second. If neither is available or no player can be made, the state falls back to 0
     * and listeners are not told.
     */
    private void startRealPlay() {
        LogUtil.debugLog(TAG, "startRealPlay");
        if (playState == 1
                || playState == 3
                || !ConnectionDetector.isNetworkAvailable(BaseContext.getAppContext())) {
            return;
        }

        playState = 1;

        if (!ListUtils.isEmpty(playListeners)) {
            for (StatusListener listener : playListeners) {
                listener.onStateChanged(1);
            }
        }

        if (cameraInfo != null) {
            // The device player is reused across starts and created only when absent, e.g. after
            // disconnectSafely released it.
            if (player == null) {
                player = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
            }
            if (player == null || ezDeviceInfo == null) {
                playState = 0;
                return;
            }
            // Encrypted devices get the verify code stored under the device serial in
            // SettingsCache before playback.
            if (ezDeviceInfo.getIsEncrypt() == 1) {
                player.setPlayVerifyCode(SettingsCache.getInstance().getStringSetting(cameraInfo.getDeviceSerial()));
            }
            // The handler receives the SDK's status messages, which handleMessage turns into state
            // changes; the holder may be null here and is set again in surfaceCreated.
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            player.startRealPlay();
        } else if (playUrl != null) {
            // URL playback creates a new player on every start instead of reusing one.
            player = EZOpenSDK.getInstance().createPlayerWithUrl(playUrl);
            if (player == null) {
                playState = 0;
                return;
            }
            player.setHandler(handler);
            player.setSurfaceHold(surfaceHolder);
            player.startRealPlay();
        } else {
            playState = 0;
            return;
        }
        // Reached only after startRealPlay was issued to a player.
        notifyProgress(0);
    }

    /**
     * Sets state 2 even when there is no player, so startRealPlay's guard lets a later start
     * through.
     */
    private void stopRealPlay() {
        LogUtil.debugLog(TAG, "stopRealPlay");
        playState = 2;
        if (player != null) {
            player.stopRealPlay();
        }
    }

    /**
     * Caches the screen size and a 25dp bar height in LocalInfo for updatePlayViewLayout; at
     * density 2.75, 25 * 2.75 = 68.75 rounds up to 69 pixels.
     */
    private void initScreenMetrics() {
        LocalInfo localInfo = LocalInfo.getInstance();
        DisplayMetrics dm = BaseContext.getDisplayMetrics2();
        localInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        float scale = dm.density;
        localInfo.setNavigationBarHeight((int) (Math.ceil(25 * scale)));
    }

    /**
     * Builds the view tree returned by getRootLayout: a FrameLayout holding a full-size
     * SurfaceView. The touch listener reads device info, player and play state through suppliers,
     * so it sees the controller's current values on each call.
     */
    private void initSurfaceView() {
        rootLayout = new FrameLayout(BaseContext.getAppContext());
        surfaceView = new SurfaceView(BaseContext.getAppContext());
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        touchListener = new PlayerTouchListener.Builder()
                .setDeviceInfoSupplier(DeviceInfoSupplier.create(this))
                .setPlayerSupplier(PlayerSupplier.create(this))
                .setChannelSupplier(PlayStateSupplier.create(this))
                .build();
        surfaceView.setOnTouchListener(touchListener);
        rootLayout.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * URL playback always opens sound, while device playback follows the sound preference in
     * LocalInfo. Called when play succeeds and when the preference changes.
     */
    private void applySoundState(){
        if (player != null) {
            if (playUrl == null) {
                if (localInfo.isSoundOpen()) {
                    player.openSound();
                } else {
                    player.closeSound();
                }
            } else {
                player.openSound();
            }
        }
    }

    /**
     * Keeps the player bound to the live surface and passes each event on to surfaceCallbacks.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            System.out.println("YsCameraConnAction.surfaceChanged");
            if (!ListUtils.isEmpty(surfaceCallbacks)) {
                for (SurfaceHolder.Callback callback : surfaceCallbacks) {
                    callback.surfaceChanged(surfaceHolder, format, width, height);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Rebinding here lets a player created before the surface existed draw once the
            // surface appears.
            if (player != null) {
                player.setSurfaceHold(holder);
            }
            surfaceHolder = holder;
            if (!ListUtils.isEmpty(surfaceCallbacks)) {
                // Iterates a copy because one-shot callbacks remove themselves from the list
                // during dispatch.
                for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceCallbacks)) {
                    callback.surfaceCreated(holder);
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Both the player and the controller drop the destroyed holder; a new one arrives
            // through surfaceCreated.
            if (player != null) {
                player.setSurfaceHold(null);
            }
            surfaceHolder = null;
            if (!ListUtils.isEmpty(surfaceCallbacks)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(surfaceCallbacks)) {
                    callback.surfaceDestroyed(holder);
                }
            }
        }
    };

    @Override
    public void init() {
        localInfo = LocalInfo.getInstance();
        initScreenMetrics();
        initSurfaceView();
        if (handler == null) {
            handler = new Handler(MessageHandlerAdapter.create(this));
        }
    }

    /**
     * Sizes the SurfaceView for the current orientation. The play area is width by width * 0.5625
     * (16:9), e.g. 1080 by 607 pixels; in portrait the available height excludes the bar height
     * from initScreenMetrics, so 1920 - 69 = 1851. When AlertWindow shows this device, the surface
     * fills its parent instead. Needs ezDeviceInfo to be set.
     */
    public void updatePlayViewLayout(float scale, int windowMode) {
        LocalInfo localInfo = LocalInfo.getInstance();
        final int screenWidth = localInfo.getScreenWidth();
        final int screenHeight = localInfo.getScreenHeight();
        int dm_screenHeight;
        if (windowMode == Configuration.ORIENTATION_PORTRAIT) {
            dm_screenHeight = screenHeight - localInfo.getNavigationBarHeight();
        } else {
            dm_screenHeight = screenHeight;
        }
        float heightOfWidthScale = 0.5625f;
        final RelativeLayout.LayoutParams lp = Utils
                .getPlayViewLp(scale, windowMode,
                        localInfo.getScreenWidth(),
                        (int) (localInfo.getScreenWidth() * heightOfWidthScale),
                        screenWidth, dm_screenHeight);

        if(AlertWindow.getInstance().isCurrentDevice(ezDeviceInfo.getDeviceSerial())){
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (surfaceView != null) {
                surfaceView.setLayoutParams(params);
            }
        }else{
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp.width, lp.height);
            if (surfaceView != null) {
                surfaceView.setLayoutParams(params);
            }
        }

        // The touch area uses the computed play size even when the surface is stretched to fill
        // its parent.
        if (touchListener != null) {
            touchListener.setSacaleRect(4f, 0, 0, lp.width, lp.height);
        }
    }

    /**
     * Held weakly; handleMessage ignores messages only while this activity is still referenced and
     * finishing.
     */
    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void addSurfaceCallback(SurfaceHolder.Callback callback){
        if (callback != null) {
            if (surfaceCallbacks == null) {
                surfaceCallbacks = new ArrayList<>();
            }
            // Duplicates and null are ignored, so each registered callback gets an event once.
            if (!surfaceCallbacks.contains(callback)) {
                surfaceCallbacks.add(callback);
            }
        }
    }

    /**
     * Refreshes ezDeviceInfo and cameraInfo at once; deviceInfo must not be null, since its data
     * is read immediately.
     */
    public void setDeviceInfo(YsDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        refreshCameraInfo();
    }

    public void setStatusListener(FloatViewTouchListener statusListener) {
        this.statusListener = statusListener;
    }

    public void addPlayListener(StatusListener listener) {
        if (playListeners == null) {
            playListeners = new ArrayList<>();
        }
        if (!playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    /**
     * Schedules doControlPtz through RxHelper.runDelayed with no delay instead of calling the SDK
     * directly.
     */
    public void controlPtz(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        RxHelper.runDelayed(0L, PtzCommandAction.create(this, command, action));
    }

    public void setProgressListener(Action1<Integer> progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stores the preference in LocalInfo, then applies it to the current player if there is one;
     * requires init to have run.
     */
    public void setSoundOpen(boolean open){
        localInfo.setSoundOpen(open);
        applySoundState();
    }

    /**
     * Handles SDK messages from the player, unless the activity is still referenced and finishing.
     * 102 marks success (state 3, progress 100, sound applied). 103 stops play, reports the error
     * code and sends state 4 to listeners. 202 starts play, and 207 resets the state to 0 before
     * starting so the 1/3 guard cannot block it. Returns false, so the Handler's own handleMessage
     * also runs.
     */
    boolean handleMessage(Message msg) {
        if (activityRef == null
                || activityRef.get() == null
                || !activityRef.get().isFinishing()) {
            System.out.println("YsCameraConnAction.mHandler callback ##"+msg.what);
            switch (msg.what) {
                case 102:
                    notifyProgress(100);
                    playState = 3;
                    applySoundState();
                    if (!ListUtils.isEmpty(playListeners)) {
                        for (StatusListener listener : playListeners) {
                            listener.onProgress(-1, -1);
                        }
                    }
                    break;
                case 103:
                    if (msg.obj != null) {
                        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                        int errorCode = errorInfo.errorCode;
                        Log.e(TAG, "YsCameraConnAction.mHandler:" + errorCode);
                        // Stopping first leaves the state at 2, so a later reconnect can start
                        // again.
                        stopRealPlay();
                        if(null != errorListener){
                            errorListener.call(errorCode);
                        }
                    }
                    if (!ListUtils.isEmpty(playListeners)) {
                        for (StatusListener listener : playListeners) {
                            listener.onStateChanged(4);
                        }
                    }
                    break;
                case 202:
                    startRealPlay();
                    break;
                case 114: {
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    break;
                }
                case 207:
                    playState = 0;
                    startRealPlay();
                    break;
                case 100:
                    notifyProgress(20);
                    break;
                case 125:
                    notifyProgress(40);
                    break;
                case 126:
                    notifyProgress(60);
                    break;
                case 127:
                    notifyProgress(80);
                    break;
                default:
                    break;
            }
        }

        return false;
    }

    @Override
    public void connect() {
        startRealPlay();
    }

    /**
     * Sends one PTZ command for the device camera. Does nothing for URL playback, where cameraInfo
     * is null, and only logs SDK failures.
     */
    void doControlPtz(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        try {
            if (cameraInfo != null) {
                boolean result = EZOpenSDK.getInstance().controlPTZ(cameraInfo.getDeviceSerial(),
                        cameraInfo.getCameraNo(), command, action, 1);
                LogUtil.debugLog(TAG, "controlPTZ ptzCtrl result: " + result);
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    public void setErrorListener(Action1<Integer> errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Returns true only when the callback was registered and has now been removed.
     */
    public boolean removeSurfaceCallback(SurfaceHolder.Callback callback){
        if(null != callback && !ListUtils.isEmpty(surfaceCallbacks)){
            return surfaceCallbacks.remove(callback);
        }
        return false;
    }

    @Override
    public void reconnect() {
        startRealPlay();
    }

    /**
     * Releases the player and clears the reference. Clears queued 202 to 205 messages and drops the
     * handler, so the next init builds a new one.
     */
    @Override
    public void disconnectSafely() {
        if (player != null) {
            player.release();
            // With the player cleared, the next device start creates a fresh one.
            player = null;
        }
        if (handler != null) {
            handler.removeMessages(202);
            handler.removeMessages(204);
            handler.removeMessages(203);
            handler.removeMessages(205);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        LogUtil.infoLog(TAG, "onResume real play status:" + playState);
        surfaceView.setVisibility(View.VISIBLE);
        //直播 传过来的cameraInfo和deviceInfo有可能是null，在此在处理一层
        if (cameraInfo != null && ezDeviceInfo != null) {
            if (playState != 1) {
                if (playState != 2) {
                    stopRealPlay();
                }
                if (!ListUtils.isEmpty(playListeners)) {
                    for (StatusListener listener : playListeners) {
                        listener.onStateChanged(2);
                    }
                }
                // playState is 2 at this point in every path, so the restart always happens.
                if (playState == 0 || playState == 4 ||
                        playState == 5 || playState == 2) {
                    startRealPlay();
                }
            }
        }
        pausedInBackground = false;
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.removeMessages(202);
        }
        if (playState != 2) {
            pausedInBackground = true;
            stopRealPlay();
            playState = 4;
        }
        surfaceView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        if (cameraModel != null) {
            CameraCache.getInstance().removeController(cameraModel);
        }
    }

    @Override
    public boolean isPlaying() {
        return cameraInfo != null &&
                ezDeviceInfo != null &&
                ezDeviceInfo.getStatus() == 1 &&
                playState == 3;
    }

    public EZPlayer getPlayer() {
        return player;
    }

    public EZDeviceInfo getEzDeviceInfo() {
        return ezDeviceInfo;
    }

    public EZCameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * 停止播放，待新的 Surface 创建后重新开始播放
     */
    public void replayOnNextSurface(){
        stopRealPlay();
        // The callback removes itself after one use; if the surface is destroyed first, it is
        // removed without restarting.
        addSurfaceCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                reconnect();
                removeSurfaceCallback(this);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                removeSurfaceCallback(this);
            }
        });
    }

    public boolean isSoundOpen(){
        return localInfo != null && localInfo.isSoundOpen();
    }

    public boolean isSupportPtz(){
        return ezDeviceInfo != null && ezDeviceInfo.isSupportPTZ();
    }

    /**
     * Boxed so PlayStateSupplier can hand it to the touch listener as an Object.
     */
    Integer getPlayState(){
        return playState;
    }

}
