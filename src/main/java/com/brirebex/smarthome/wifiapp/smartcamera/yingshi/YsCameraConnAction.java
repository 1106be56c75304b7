/*
 * Plays live video from one camera through the EZOpenSDK player and reports connection state and
 * loading progress to callers. getInstance returns one action per camera model, cached in
 * CameraManager. initialForCamera builds the FrameLayout and SurfaceView and creates the message
 * Handler. setYsdeviceInfo supplies the device and camera info that startRealPlay needs. The
 * player posts messages to that Handler, which moves the shared mStatus value, reports progress
 * steps and calls the registered listeners and Action1 hooks. The touch listener reads mStatus and
 * the player through lambdas, and disconnectCamera releases the player, views and handler.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.ICameraBaseConnectAction;
import com.brirebex.smarthome.wifiapp.smartcamera.alertwindow.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.helper.CameraManager;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.AlertTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.ICameraStateListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CheckUitls;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.EzUtils;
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

import app.core.OblatixConfig;

import app.json.Logger;

import app.doorlock.RxUtils;

import rx.functions.Action1;

/**
 * 摄像机推流播放、链接控制
 */
public class YsCameraConnAction implements ICameraBaseConnectAction {

    public static final String TAG = Logger.tagOf(YsCameraConnAction.class);
    /**
     * Local message ids for mHandler: the handler acts on MSG_AUTO_START_PLAY and
     * MSG_PREVIEW_START_PLAY, and disconnectCamera drops pending AUTO_START, HIDE_PTZ_DIRECTION,
     * CLOSE_PTZ_PROMPT and HIDE_PAGE_ANIM messages.
     */
    private static final int MSG_PLAY_UI_UPDATE = 200;
    private static final int MSG_AUTO_START_PLAY = 202;
    private static final int MSG_CLOSE_PTZ_PROMPT = 203;
    private static final int MSG_HIDE_PTZ_DIRECTION = 204;
    private static final int MSG_HIDE_PAGE_ANIM = 205;
    private static final int MSG_PLAY_UI_REFRESH = 206;
    private static final int MSG_PREVIEW_START_PLAY = 207;

    //rxjava
    private Action1<Integer> loadPlayProgressAction1;
    /**
     * Called by the handler with the raw message id, which is 113, 114 or 115.
     */
    private Action1<Integer> doWithSomeOprAction;
    /**
     * Called with the ErrorInfo errorCode, after the handler has already stopped playback.
     */
    private Action1<Integer> doWithErroeWithPlayer;
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;

    /**
     * Created lazily by startRealPlay or injected by setEZPlayer; disconnectCamera releases it and
     * sets it back to null.
     */
    private EZPlayer mEZPlayer;
    private YsDeviceInfo mYsdeviceInfo;
    /**
     * Both this and mCameraInfo come from processCameraInfo. startRealPlay, resumeLiving and
     * isChannelConnect all require them to be non-null.
     */
    private EZDeviceInfo mDeviceInfo;
    private EZCameraInfo mCameraInfo;
    private YsPlayerTouchListener mRealPlayTouchListener;
    private AlertTouchListener alertTouchListenrer;

    private FrameLayout mFrameLayout;
    /**
     * Stays null until the first addCameraStateListener call, so every loop over it first checks
     * CheckUitls.isEmpty.
     */
    private List<ICameraStateListener> mCameraStateListeners;

    /**
     * Set by alertShow and cleared by the handler's 133 case after that case makes its single
     * reconnect.
     */
    private boolean inAlertShowing = false;

    /**
     * Created once in initialForCamera and handed to the player in startRealPlay. Player messages
     * are handled on it.
     */
    private Handler mHandler;
    /**
     * Weak so this long-lived action does not keep the Activity alive. The handler drops messages
     * once that Activity is finishing.
     */
    private WeakReference<Activity> actRef;

    /**
     * Used only when there is no camera info. It then selects the URL-based player and forces
     * sound on.
     */
    private String mRtspUrl;

    private LocalInfo mLocalInfo = null; // 本地信息
    /**
     * Set by stopRealPlay and startRealPlay. The handler's 102 case checks them so that a late
     * message is ignored after a stop with no newer start.
     */
    boolean stopRealPlayReq = false;
    boolean startRealPlayReq = false;

    private SurfaceView mRealPlaySv = null;
    private SurfaceHolder mRealPlaySh = null;
    private int mStatus = 0; // 状态：0 初始状态 1 开始直播 2 停止直播 3 直播成功 4 暂停

    /**
     * Set by pauseLiving and cleared by resumeLiving. While it is set, the handler's 133 case does
     * not reconnect for a camera shown in an alert window.
     */
    private boolean mIsOnStop = false;

    private float mPlayScale = 1.0F;

    private float mZoomScale = 0.0F;



    /**
     * Used to match a cached instance through equals and to supply the devUid passed to every
     * listener callback.
     */
    private CameraModel mCameraModel;

    /**
     * Only registers the model with CameraManager. Views, handler and LocalInfo are not set up
     * until initialForCamera runs.
     */
    private YsCameraConnAction(CameraModel cameraModel) {
        mCameraModel = cameraModel;
        CameraManager.getInstance().addCamera(cameraModel);
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile YsCameraConnAction instance;

    /**
     * get instance
     */
    public static YsCameraConnAction getInstance(CameraModel cameraModel) {
        // A null model yields null. Otherwise the action cached for this model is preferred, and a
        // new one is built only if none is cached. A cached action whose model is not equal is
        // disconnected and replaced. The result is then registered again through addAction.
        if (cameraModel == null) {
            return null;
        }
        // The static field is overwritten on every lookup, so it holds the action returned most
        // recently, not one shared action.
        instance = (YsCameraConnAction) CameraManager.getInstance().getAction(cameraModel);
        if (instance == null) {
            synchronized (YsCameraConnAction.class) {
                if (instance == null) {
                    instance = new YsCameraConnAction(cameraModel);
                } else {
                    // Another thread may have assigned instance between the unsynchronized check
                    // and taking the lock. That action is kept unless its model differs.
                    if (instance.mCameraModel != null) {
                        if (!instance.mCameraModel.equals(cameraModel)) {
                            instance.disconnectCamera();
                            instance = new YsCameraConnAction(cameraModel);
                        }
                    }
                }
            }
        } else {
            if (instance.mCameraModel != null) {
                if (!instance.mCameraModel.equals(cameraModel)) {
                    instance.disconnectCamera();
                    instance = new YsCameraConnAction(cameraModel);
                }
            }
        }
        CameraManager.getInstance().addAction(cameraModel, instance);
        return instance;
    }

    private void initData() {

        // If LocalInfo has no instance yet, it is initialized with the application and app key
        // before the screen metrics are stored.
        LocalInfo localInfo = LocalInfo.getInstance();
        if (localInfo == null) {
            LocalInfo.init(AppApplication.getInstance(), OblatixConfig.appKey);
            localInfo = LocalInfo.getInstance();
        }
        DisplayMetrics mDisplayMetrics = AppContext.getDisplayMetrics2();
        localInfo.setScreenWidthHeight(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);// 将屏幕大小赋值到LocalInfo中
        // For example, a density of 2.75 gives ceil(68.75) = 69 px. handlerPlaySuccess subtracts
        // this height in portrait.
        localInfo.setNavigationBarHeight((int) Math.ceil(25 * mDisplayMetrics.density));// 虚拟功能键高度
    }

    /**
     * Builds a fresh FrameLayout and a SurfaceView that fills it, so each call replaces the views
     * from earlier calls.
     */
    private void initview() {

        mFrameLayout = new FrameLayout(AppContext.getContext());
        mRealPlaySv = new SurfaceView(AppContext.getContext());
        mRealPlaySh = mRealPlaySv.getHolder();
        mRealPlaySh.addCallback(holderCallback);
        // The lambdas let the touch listener read the current player, device info and mStatus at
        // touch time instead of copies taken now.
        mRealPlayTouchListener = new YsPlayerTouchListener.Builder().setPlayerGet(this::getEZPlayer).setDeviceInfoGet(this::getDeviceInfo)
                .setStatusGet(() -> {
                    return mStatus;
                }).build();
        mRealPlaySv.setOnTouchListener(mRealPlayTouchListener);

        mFrameLayout.addView(mRealPlaySv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Requires mYsdeviceInfo to be set. If getData returns null, the previous mDeviceInfo and
     * mCameraInfo stay unchanged.
     */
    private void processCameraInfo() {
        EZDeviceInfo mEZDeviceInfo;
        //根据后台获取的mYsdeviceInfo转化得到EZDeviceInfo
        if ((mEZDeviceInfo = mYsdeviceInfo.getData()) != null) {
            mDeviceInfo = mEZDeviceInfo;
            mCameraInfo = EzUtils.getCameraInfo(mEZDeviceInfo);
        }
    }

    /**
     * Passes surface lifecycle events to the player and then to any extra callbacks registered
     * through addExCallback.
     */
    private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            if (!CheckUitls.isEmpty(exCallbacks)) {
                // Iterates a copy because a callback such as the one from alertShow removes itself
                // during surfaceChanged. Removing from the live list while iterating would throw
                // ConcurrentModificationException.
                for (SurfaceHolder.Callback callback : new ArrayList<>(exCallbacks)) {
                    callback.surfaceChanged(holder, format, width, height);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mEZPlayer != null) {
                // The player may exist before the surface does, so the holder is attached to it
                // here. The field is also updated so a later startRealPlay passes the live holder.
                mEZPlayer.setSurfaceHold(holder);
            }
            mRealPlaySh = holder;
            if (!CheckUitls.isEmpty(exCallbacks)) {
                for (SurfaceHolder.Callback callback : exCallbacks) {
                    callback.surfaceCreated(holder);
                }
            }

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The player is detached before the surface goes away. Clearing mRealPlaySh means a
            // later start passes null until a new surface is created.
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(null);
            }
            mRealPlaySh = null;
            if (!CheckUitls.isEmpty(exCallbacks)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(exCallbacks)) {
                    callback.surfaceDestroyed(holder);
                }
            }
        }
    };

    /**
     * Device playback follows the saved LocalInfo sound preference, while URL playback always
     * opens sound. Without a player nothing happens.
     */
    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            if (mRtspUrl == null) {
                if (mLocalInfo.isSoundOpen()) {
                    mEZPlayer.openSound();
                } else {
                    mEZPlayer.closeSound();
                }
            } else {
                mEZPlayer.openSound();
            }
        }
    }

    private void startRealPlay() {
        // Status 1 or 3 means a start is already under way or playing, so repeated connect calls
        // do nothing. With no network the method returns without changing status.
        if (mStatus == 1 || mStatus == 3) {
            return;
        }

        if (!ConnectionDetector.isNetworkAvailable(AppContext.getContext())) {

            return;
        }
        stopRealPlayReq = false;
        startRealPlayReq = true;
        mStatus = 1;
        if (!CheckUitls.isEmpty(mCameraStateListeners)) {
            for (ICameraStateListener cameraStateListener : mCameraStateListeners) {
                cameraStateListener.connectState(mCameraModel.getDevUid(), 1);
            }
        }
        // The device path reuses an existing player and creates one only when none exists. If
        // creation fails, status becomes 2. If device info is missing, the method returns before
        // playback starts.
        if (mCameraInfo != null) {
            if (mEZPlayer == null) {
                mEZPlayer = EzUtils.createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            }
            if (mEZPlayer == null) {
                mStatus = 2;
                return;
            }
            if (mDeviceInfo == null) {

                return;
            }
            // For a device flagged 1 in getIsEncrypt, the verify code stored in DataManager under
            // the device serial is passed to the player.
            if (mDeviceInfo.getIsEncrypt() == 1) {// 萤石的加密信息处理
                mEZPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial()));
            }
            // The handler and holder are set before startRealPlay so that the player's progress
            // and result messages reach this class.
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
        } else if (mRtspUrl != null) {

            // On the URL path a new player is created on every call.
            mEZPlayer = EzUtils.createPlayerWithUrl(mRtspUrl);
            if (mEZPlayer == null) {
                mStatus = 2;
                return;
            }
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.startRealPlay();
        }
        // Progress starts at 0. The handler then raises it to 20, 40, 60, 80 and finally 100 as
        // the player reports.
        updateLoadingProgress(0);
    }

    /**
     * Status becomes 2 even when there is no player. The request flags let the handler ignore a
     * 102 message that arrives after this stop.
     */
    private void stopRealPlay() {
        stopRealPlayReq = true;
        startRealPlayReq = false;
        mStatus = 2;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }


    /**
     * Sizes the SurfaceView for the given scale and orientation. A camera shown in an alert window
     * fills its frame; otherwise the view is centered at the size computed by Utils.getPlayViewLp.
     */
    @SuppressWarnings("deprecation")
    public void handlerPlaySuccess(float scale, int screenDirection) {
        LocalInfo localInfo = LocalInfo.getInstance();
        int mScreenWidth = localInfo.getScreenWidth();
        int mScreenHeight = localInfo.getScreenHeight();
        // 竖屏时可用高度要去掉虚拟功能键高度
        int realHeight = screenDirection == Configuration.ORIENTATION_PORTRAIT
                ? mScreenHeight - localInfo.getNavigationBarHeight() : mScreenHeight;

        // The base height is the screen width times 0.5625: for example 1080 * 0.5625 = 607.5,
        // which becomes 607 px. In portrait the available height excludes the navigation bar
        // height.
        RelativeLayout.LayoutParams lp = Utils.getPlayViewLp(scale, screenDirection, localInfo.getScreenWidth(), (int) ((float) localInfo.getScreenWidth() * 0.5625f), mScreenWidth,
                realHeight);

        if (VideoAlertManager.getInstance().isCameraInAlertShowing(mCameraModel.getDevUid())) {
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mRealPlaySv != null) {
                mRealPlaySv.setLayoutParams(lp2);
            }
        } else {
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.CENTER);
            if (mRealPlaySv != null) {
                mRealPlaySv.setLayoutParams(lp2);
            }
        }

        if (mRealPlayTouchListener != null) {
            // Gives the touch listener the computed view size so its scaling matches the rectangle
            // actually shown.
            mRealPlayTouchListener.setSacaleRect(4f, 0, 0, lp.width, lp.height);
        }

    }


    @Override
    public void initialForCamera() {
        // initData must run before LocalInfo.getInstance so the instance exists. startRealPlay
        // hands mHandler to the player, so this method must run before connecting.
        initData();
        mLocalInfo = LocalInfo.getInstance();
        initview();

        // The handler is created only once. A second call rebuilds the views but keeps the
        // existing handler.
        if (mHandler == null) {
            mHandler = new Handler(message -> {
                // Messages are dropped only when a target activity is set and finishing. Without
                // setTargetActivity, every message is processed.
                if (actRef != null && actRef.get() != null && (actRef.get().isFinishing())) {
                    return false;
                }

                switch (message.what) {
                    // This case sets status 3, reports progress 100, applies the sound setting and
                    // calls onVideoIsShow with -1, -1. It is skipped if a stop was requested after
                    // the last start.
                    case 102:
                        if (stopRealPlayReq && !startRealPlayReq) {
                            break;
                        }
                        updateLoadingProgress(100);
                        mStatus = 3;

                        setRealPlaySound();

                        if (!CheckUitls.isEmpty(mCameraStateListeners)) {
                            for (ICameraStateListener cameraStateListener : mCameraStateListeners) {
                                cameraStateListener.onVideoIsShow(-1, -1);
                            }
                        }
                        break;
                    // Playback is stopped before the error code is forwarded. Listeners receive
                    // state 4 even when the message carries no ErrorInfo.
                    case 103:
                        if (message.obj != null) {
                            ErrorInfo info = (ErrorInfo) message.obj;
                            int errorCode = info.errorCode;
                            Log.e(TAG, "YsCameraConnAction.mHandler:" + errorCode);
                            stopRealPlay();
                            if (doWithErroeWithPlayer != null) {
                                doWithErroeWithPlayer.call(errorCode);
                            }
                        }
                        if (!CheckUitls.isEmpty(mCameraStateListeners)) {
                            for (ICameraStateListener cameraStateListener : mCameraStateListeners) {
                                cameraStateListener.connectState(mCameraModel.getDevUid(), 4);
                            }
                        }
                        break;
                    // The player messages 100, 125, 126 and 127 map to the loading steps 20, 40,
                    // 60 and 80.
                    case 100:
                        updateLoadingProgress(20);
                        break;
                    case 127:
                        updateLoadingProgress(80);
                        break;
                    case 125:
                        updateLoadingProgress(40);
                        break;
                    case 126:
                        updateLoadingProgress(60);
                        break;
                    // Status becomes 2. A camera showing in an alert window reconnects unless it
                    // is paused. Otherwise a reconnect happens only once after alertShow.
                    case 133:
                        mStatus = 2;
                        if (VideoAlertManager.getInstance().isCameraInAlertShowing(mCameraModel.getDevUid()) && !mIsOnStop) {
                            reConnectCamera();

                        } else {
                            if (inAlertShowing) {
                                reConnectCamera();

                                inAlertShowing = false;
                            }
                        }

                        break;
                    // Messages 113 to 115 are passed unchanged to doWithSomeOprAction.
                    case 113:
                        if (doWithSomeOprAction != null) {
                            doWithSomeOprAction.call(message.what);
                        }
                        break;
                    case 114:
                        ErrorInfo errorInfoe = (ErrorInfo) message.obj;

                        if (doWithSomeOprAction != null) {
                            doWithSomeOprAction.call(message.what);
                        }
                        break;
                    case 115:
                        if (doWithSomeOprAction != null) {
                            doWithSomeOprAction.call(message.what);
                        }
                        break;
                    case MSG_AUTO_START_PLAY:
                        startRealPlay();
                        break;
                    // Resetting to 0 bypasses startRealPlay's early return for status 1 or 3, so a
                    // start is issued even while one is already running.
                    case MSG_PREVIEW_START_PLAY:
                        mStatus = 0;
                        startRealPlay();
                        break;
                    default:
                        break;
                }
                return false;
            });
        }
    }

    /**
     * Both connectCamera and reConnectCamera only call startRealPlay, so neither does anything
     * while status is 1 or 3.
     */
    @Override
    public void connectCamera() {
        startRealPlay();
    }

    @Override
    public void reConnectCamera() {
        startRealPlay();
    }

    @Override
    public void disconnectCamera() {
        if (mFrameLayout != null) {
            mFrameLayout.removeAllViews();
        }
        // holderCallback is removed from the holder, so surface events stop reaching this
        // action.
        if (mRealPlaySh != null && holderCallback != null) {
            mRealPlaySh.removeCallback(holderCallback);
            mRealPlaySh = null;
        }
        if (mEZPlayer != null) {
            // The handler is cleared first so that stopping and releasing the player post no
            // messages here. After disconnect, initialForCamera must run again to rebuild the
            // views and handler.
            mEZPlayer.setHandler(null);
            mEZPlayer.setSurfaceHold(null);
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (mRealPlayTouchListener != null) {
            mRealPlayTouchListener.setGetInitPlayerInterAction(null);
            mRealPlayTouchListener.setAlertTouchListenrer(null);
            mRealPlayTouchListener = null;
        }

        if (mRealPlaySv != null) {
            mRealPlaySv.setOnTouchListener(null);
            mRealPlaySv = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_START_PLAY);
            mHandler.removeMessages(MSG_HIDE_PTZ_DIRECTION);
            mHandler.removeMessages(MSG_CLOSE_PTZ_PROMPT);
            mHandler.removeMessages(MSG_HIDE_PAGE_ANIM);
            mHandler = null;
        }
    }

    @Override
    public void pauseLiving() {

        if (mHandler != null) {
            mHandler.removeMessages(MSG_AUTO_START_PLAY);
        }
        if (mStatus != 2) {
            mIsOnStop = true;
            stopRealPlay();
            mStatus = 4;

        }
        if (mRealPlaySv != null) {
            mRealPlaySv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void resumeLiving() {
        // Status 1 is left alone because a start is already in progress. For example, status 3 is
        // stopped to 2, listeners get state 2, and the 2 branch then restarts playback.
        LogUtil.i(TAG, "onResume real play status:" + mStatus);
        mRealPlaySv.setVisibility(View.VISIBLE);
        if (mCameraInfo != null && mDeviceInfo != null) {
            if (mStatus == 1) {

            } else {
                if (mStatus != 2) {
                    stopRealPlay();
                }
                if (!CheckUitls.isEmpty(mCameraStateListeners)) {
                    for (ICameraStateListener cameraStateListener : mCameraStateListeners) {
                        cameraStateListener.connectState(mCameraModel.getDevUid(), 2);
                    }
                }
                if (mStatus == 0 || mStatus == 4 || mStatus == 5 || mStatus == 2) {

                    startRealPlay();
                }
            }
        }
        // Cleared on every resume, including when device or camera info is missing and nothing
        // restarts.
        mIsOnStop = false;
    }

    @Override
    public void closeCamera() {
        // Only removes the cached action from CameraManager. Stopping and releasing the player
        // happen in disconnectCamera.
        if (mCameraModel != null) {
            CameraManager.getInstance().removeAction(mCameraModel);
        }
    }

    public void alertShow() {
        // Adds a one-shot surface callback. On the next surfaceChanged it stops playback if status
        // is 3 and reconnects otherwise, then removes itself. It is also removed on
        // surfaceDestroyed without doing anything.
        inAlertShowing = true;
        if (!CheckUitls.isEmpty(mCameraStateListeners)) {
            for (ICameraStateListener cameraStateListener : mCameraStateListeners) {
                cameraStateListener.connectState(mCameraModel.getDevUid(), 1);
            }
        }
        addExCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mStatus == 3) {
                    stopRealPlay();
                } else {
                    reConnectCamera();
                }
                removeExCallback(this);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                removeExCallback(this);
            }
        });

    }

    private void updateLoadingProgress(int progress) {
        // Does nothing until setLoadPlayProgressAction1 has supplied a receiver.
        if (loadPlayProgressAction1 != null)
            loadPlayProgressAction1.call(progress);
    }

    /**
     * 开启or关闭声音
     *
     * @param bental 操作标记
     */
    public void onTaskListen(boolean bental) {
        // 处理语音状态
        mLocalInfo.setSoundOpen(bental);
        // The choice is stored first because setRealPlaySound reads it back from LocalInfo on the
        // device path.
        setRealPlaySound();
    }

    /**
     * Extra surface callbacks that holderCallback runs after its own work. The list is created on
     * the first addExCallback.
     */
    private List<SurfaceHolder.Callback> exCallbacks;

    /**
     * Null is ignored, and the same callback instance is never added twice.
     */
    public void addExCallback(SurfaceHolder.Callback callback) {
        if (callback == null) {
            return;
        }
        if (exCallbacks == null) {
            exCallbacks = new ArrayList<>();
        }
        if (!exCallbacks.contains(callback)) {
            exCallbacks.add(callback);
        }
    }

    /**
     * Returns false for null, for an empty or missing list, or when the callback is not present.
     */
    public boolean removeExCallback(SurfaceHolder.Callback callback) {
        if (callback == null) {
            return false;
        }
        if (!CheckUitls.isEmpty(exCallbacks)) {
            return exCallbacks.remove(callback);
        }
        return false;
    }

    /**
     * 摄像机操作
     *
     * @param command ptz操作
     * @param action  开启or结束
     */
    public void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        // The SDK call runs off the caller's thread with no delay. Without camera info it returns
        // silently, and its result or BaseException is only logged, never returned to the caller.
        RxUtils.runInBackground(0L, () -> {
            try {
                if (mCameraInfo == null) {
                    return;
                }
                EZConstants.EZPTZCommand mCommand;
                {
                    mCommand = command;
                }
                EZConstants.EZPTZAction ptzAction;
                {
                    ptzAction = action;
                }
                boolean ptzCtrl = EZOpenSDK.getInstance().controlPTZ(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo(), mCommand, ptzAction, 1);
                LogUtil.d(TAG, "controlPTZ ptzCtrl result: " + ptzCtrl);

            } catch (BaseException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Ignored when the argument is null or when there is no touch listener, which is the case
     * before initialForCamera and after disconnectCamera.
     */
    public void setAlertTouchListenrer(AlertTouchListener alertTouchListenrer) {
        if (mRealPlayTouchListener != null) {
            if (alertTouchListenrer != null) {
                this.alertTouchListenrer = alertTouchListenrer;
                mRealPlayTouchListener.setAlertTouchListenrer(alertTouchListenrer);
            }
        }
    }

    public void setTargetActivity(Activity activity) {
        actRef = new WeakReference<>(activity);

    }

    /**
     * The list is created lazily, and a listener already present is not added again.
     */
    public void addCameraStateListener(ICameraStateListener cameraStateListener) {
        if (mCameraStateListeners == null) {
            mCameraStateListeners = new ArrayList<>();
        }
        if (!mCameraStateListeners.contains(cameraStateListener)) {
            mCameraStateListeners.add(cameraStateListener);
        }
    }

    public void removeCameraStateListener(ICameraStateListener cameraStateListener) {
        if (mCameraStateListeners != null) {
            if (mCameraStateListeners.contains(cameraStateListener)) {
                mCameraStateListeners.remove(cameraStateListener);
            }
        }
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    /**
     * Returns false until device info has been derived.
     */
    public boolean isSupportPTZ() {
        return mDeviceInfo != null && mDeviceInfo.isSupportPTZ();
    }

    public boolean isSoundOpenOn() {
        return mLocalInfo != null && mLocalInfo.isSoundOpen();
    }

    public EZDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public EZPlayer getEZPlayer() {
        return mEZPlayer;
    }

    public SurfaceView getVideoView() {
        return mRealPlaySv;
    }

    @Override
    public boolean isChannelConnect() {
        // Requires camera and device info, a device status of 1 and a play status of 3, which only
        // the handler's 102 case sets.
        if (mCameraInfo != null && mDeviceInfo != null && mDeviceInfo.getStatus() == 1 && mStatus == 3) {
            return true;
        }
        return false;
    }

    public EZCameraInfo getCameraInfo() {
        return mCameraInfo;
    }

    /**
     * Derives device and camera info immediately, so it must be called before connecting for the
     * serial-number path to run.
     */
    public void setYsdeviceInfo(YsDeviceInfo ysdeviceInfo) {
        this.mYsdeviceInfo = ysdeviceInfo;
        processCameraInfo();
    }

    public void setLoadPlayProgressAction1(Action1<Integer> loadPlayProgressAction1) {
        this.loadPlayProgressAction1 = loadPlayProgressAction1;
    }

    public void setDoWithSomeOprAction(Action1<Integer> doWithSomeOprAction) {
        this.doWithSomeOprAction = doWithSomeOprAction;
    }

    public void setDoWithErroeWithPlayer(Action1<Integer> doWithErroeWithPlayer) {
        this.doWithErroeWithPlayer = doWithErroeWithPlayer;
    }

    /**
     * On the device path, startRealPlay reuses a non-null player instead of creating one, so a
     * player set here is the one started with this action's handler and holder.
     */
    public void setEZPlayer(EZPlayer player) {
        this.mEZPlayer = player;
    }
}
