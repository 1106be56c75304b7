/*
 * Shows one floating overlay window that plays a camera video view above other apps, and tears it
 * down again. The main-thread singleton inflates a RelativeLayout root holding a stop button and a
 * progress bar, and keeps these in a softly referenced holder. Callers pass in the video view and
 * connect action with addViewToWindow, and may call setDisplayActivity and setVideoRatio. They
 * then call show, which after a delay on the main-thread handler adds the root to WindowManager,
 * puts the video view underneath, positions the window and registers screen and touch listeners.
 * dismiss closes the camera on a background thread when asked, then removes everything 10 ms
 * later; cacheViews lets a still-attached root be recovered after its soft reference is cleared.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.alertwindow;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.ICameraBaseConnectAction;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.helper.ScreenOnOffHelper;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.AlertTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CheckUitls;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.DeviceUtil;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;

import app.doorlock.DimensionUtils;
import app.doorlock.DoorLockRemoteHelper;
import app.doorlock.RxUtils;
import app.doorlock.ToastUtils;
import app.util.DeviceUtils;
import app.util.DensityUtils;
import logging.Logger;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 监控视频对讲服务之小窗口
 */
public class VideoAlertManager {

    public static final String TAG = "VideoAlertManager";
    /**
     * Static flag, set true only after WindowManager.addView succeeds in show and false in
     * dismiss's delayed task; isAlertWinShowing also requires the root to have a parent.
     */
    private static boolean isAlertShowing = false;
    private Handler mHandler;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    /**
     * Weak so the manager does not keep an activity alive; the stop button reads it to decide
     * whether the surface goes back to a VideoPlayActivity, and dismiss clears it.
     */
    private WeakReference<Activity> mActWeakRef;
    private ICameraBaseConnectAction mICameraBaseConnectAction;
    /**
     * Set at the end of each show; stop button clicks within 1200 ms of this time are ignored.
     */
    private long windowShowtime;
    private AlertTouchListener mTouchListener;
    /**
     * The holder can be reclaimed under memory pressure, so every read goes through getHolderView,
     * which then yields null, and callers rebuild it with initViewHolder or
     * restoreRootViewWhenLeaked.
     */
    private SoftReference<ViewHolder> viewHolderRef;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile VideoAlertManager helper;
    /**
     * Counts background refreshes in show's polling loop, which stops once this reaches 3.
     */
    private int bgShowCount;
    private ScreenOnOffHelper.ScreenListener screenListener;
    private CameraModel mCameraModel;
    /**
     * Strong references to root views that were created or added to the window;
     * restoreRootViewWhenLeaked searches them, and dismiss removes the root it detached.
     */
    private final List<View> cacheViews = new ArrayList<>();

    // 监控 Alert 比例 宽度/高度，用来改变监控小View的高度
    private float videoRatio = -1;
    /**
     * In dp and applied on both sides of the screen width in initForWindow.
     */
    private final float widthPadding = 16;

    public static final int CHANGEUI_FOR_MODEMIN = 1;

    /**
     * Throws off the main thread because construction inflates views and binds a Handler; after
     * that it returns the one shared instance.
     */
    public static VideoAlertManager getInstance() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("getInstance() method is not running on main Thread.");
        }
        if (helper == null) {
            synchronized (VideoAlertManager.class) {
                if (helper == null) {
                    helper = new VideoAlertManager();
                }
            }
        }
        return helper;
    }

    /**
     * The holder must exist before initForWindow calls initAlertView, which fills it.
     */
    private VideoAlertManager() {
        initViewHolder();
        createHandler();
        initForWindow();
    }

    private void initForWindow() {
        Logger.tag(TAG).debug("initForWindow");
        // The WindowManager comes from the application context so the overlay does not depend on
        // any activity; the layout params are built once and shared with the touch listener and
        // the positioning methods.
        AppApplication instance = AppApplication.getInstance();
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) instance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // 设置小窗不获取焦点
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mLayoutParams.gravity = Gravity.TOP | Gravity.START;

            mLayoutParams.format = PixelFormat.RGBA_8888;
            // Example: screen width 1080 px with 16 dp = 48 px gives width 1080 - 96 = 984 and a
            // 16:9 height of 984 * 9 / 16 = 553.5, cast down to 553.
            int screenPixel = DimensionUtils.getScreenWidth() - DensityUtils.dpToPx(instance, widthPadding) * 2;
            mLayoutParams.width = screenPixel; // 宽
            mLayoutParams.height = (int) (screenPixel * 9f / 16f); // 高
        }

        initAlertView();
        // At construction mCameraModel is still null, so this only creates the touch listener and
        // binds nothing to a connect action.
        setWindowTouchListener();
    }

    /**
     * 初始化View 单例持有
     */
    private void initViewHolder() {
        // Makes a fresh empty holder when none exists or the old one was reclaimed; an existing
        // live holder is kept.
        if (viewHolderRef == null || viewHolderRef.get() == null) {
            viewHolderRef = new SoftReference<>(new ViewHolder());
        }
    }

    /**
     * 单例持有的对象
     */
    class ViewHolder {
        //所有添加的view的父层view
        RelativeLayout mRootView;
        //右上角停止按钮View
        private View exitWindowIv;
        //添加到管理器的View
        private View mAddedView;
        //缓冲动画icon
        private ProgressBar mProgressBar;
    }

    /**
     * 从单例持有的对象 获得View
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getHolderView(ViewGet view) {
        // Returns null when the reference or holder is gone; the cast is unchecked, so the
        // caller's T must match the field's real type or the call site throws ClassCastException.
        T viewReturn;
        if (viewHolderRef == null) {
            return null;
        }
        ViewHolder viewH = viewHolderRef.get();
        if (viewH == null) {
            return null;
        }

        switch (view) {
            case mRootView:
                viewReturn = (T) viewH.mRootView;
                break;
            case exitWindowIv:
                viewReturn = (T) viewH.exitWindowIv;
                break;
            case mProgressBar:
                viewReturn = (T) viewH.mProgressBar;
                break;
            case mAddedView:
                viewReturn = (T) viewH.mAddedView;
                break;
            default:
                viewReturn = null;
                break;
        }
        return viewReturn;
    }

    /**
     * 要获取的子view
     */
    private enum ViewGet {
        //所有添加的view的父层view
        mRootView,
        //右上角停止按钮View
        exitWindowIv,
        //缓冲动画icon
        mProgressBar,
        //添加到管理器的View
        mAddedView
    }

    private void initAlertView() {
        initViewHolder();
        // The local strong reference keeps the holder from being reclaimed while this method fills
        // it.
        ViewHolder viewHolder = viewHolderRef.get();
        // Prefers a cached root that is still attached to a parent; a new root is inflated only
        // when none is found.
        RelativeLayout rootView = getHolderView(ViewGet.mRootView);
        if (rootView == null) {
            restoreRootViewWhenLeaked();
            rootView = getHolderView(ViewGet.mRootView);
        }
        if (rootView == null) {
            rootView = makeNewRootView();
            rootView.setVisibility(View.GONE);
            viewHolder.mRootView = rootView;

            View exitWindowIv = rootView.findViewById(R.id.for_alert_service_stop);
            viewHolder.exitWindowIv = exitWindowIv;

            if (viewHolder.mProgressBar == null) {
                // The progress bar is only created here; showProgressBar adds it to the root when
                // first needed.
                viewHolder.mProgressBar = new ProgressBar(rootView.getContext());
                viewHolder.mProgressBar.setId(R.id.for_alert_service_progressbar);
            }
            if (!cacheViews.contains(rootView)) {
                cacheViews.add(rootView);
            }
        }
        // Refills a missing stop button or progress bar from an existing root; the progress bar is
        // found by id only if it was added earlier, otherwise a new one is made.
        if (viewHolder.exitWindowIv == null || viewHolder.mProgressBar == null) {
            View exitWindowIv = rootView.findViewById(R.id.for_alert_service_stop);
            viewHolder.exitWindowIv = exitWindowIv;
            View progressTemp = rootView.findViewById(R.id.for_alert_service_progressbar);
            if (progressTemp != null) {
                viewHolder.mProgressBar = (ProgressBar) progressTemp;
            } else {
                viewHolder.mProgressBar = new ProgressBar(rootView.getContext());
                viewHolder.mProgressBar.setId(R.id.for_alert_service_progressbar);
            }
        }
        if (viewHolder.exitWindowIv != null) {
            // Rebinds the click handler each time so a recovered root's stop button also works.
            viewHolder.exitWindowIv.setOnClickListener(mButtonClickListener);
        }
    }

    private RelativeLayout makeNewRootView() {
        // Inflated with no parent and hidden; its size and position come from mLayoutParams when
        // it is added to the window.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(AppContext.getContext()).inflate(R.layout.layout_rootview_video, null, false);
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.for_alert_service_stop) {
                // Ignores taps in the first 1200 ms after show, so a tap that came just before the
                // window appeared does not close it.
                if (System.currentTimeMillis() - windowShowtime < 1200) {
                    return;
                }
                Activity temp = null;
                if (mActWeakRef != null) {
                    temp = mActWeakRef.get();
                }
                if (temp == null) {
                    // Falls back to the application's resumed activity when no display activity
                    // was set or it was collected.
                    temp = AppApplication.getInstance().resumedActivity;
                }
                // A live VideoPlayActivity takes the surface back and dismiss(false) leaves the
                // camera connected; otherwise dismiss() closes and disconnects it.
                if (temp instanceof VideoPlayActivity && !temp.isFinishing()) {
                    ((VideoPlayActivity) temp).addSurfaceToActivityRoot();
                    dismiss(false);
                } else {
                    dismiss();
                }
            }
        }
    };

    /**
     * Called from the handler only while the root is visible; every branch leaves all state
     * unchanged.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
            default:
                break;
        }
    }

    /**
     * 添加View到小窗口，小窗口显示时不替换
     *
     * @param addedView     要添加的View
     * @param connectAction 摄像头连接操作，为空时不替换
     */
    public VideoAlertManager addViewToWindow(@NonNull View addedView, ICameraBaseConnectAction connectAction) {
        // Ignored while the window shows, so the visible video is never swapped; a null
        // connectAction keeps the previous one.
        if (!isAlertWinShowing()) {
            initViewHolder();
            viewHolderRef.get().mAddedView = addedView;
            if (connectAction != null) {
                mICameraBaseConnectAction = connectAction;
            }
        }
        return this;
    }

    public VideoAlertManager setDisplayActivity(Activity activity) {
        mActWeakRef = new WeakReference<>(activity);
        return this;
    }

    public ICameraBaseConnectAction getCameraConnectAction() {
        return mICameraBaseConnectAction;
    }

    /**
     * 设置要显示的视频的比例，改变width/height*videoRatio，主要用于提前知道视频的比例，使显示的视频不会变形
     */
    public VideoAlertManager setVideoRatio(float ratio) {
        // Width divided by height; a value of zero or less leaves the height from initForWindow in
        // use.
        this.videoRatio = ratio;
        return this;
    }

    /**
     * 获取rootView，为空时先初始化
     */
    public RelativeLayout getRootViewAndRestore() {
        if (getRootView() == null) {
            initAlertView();
        }
        return getRootView();
    }

    public WindowManager.LayoutParams getRootViewParams() {
        // 改变视频的高度
        if (videoRatio > 0) {
            // Example: width 984 and ratio 16/9 ≈ 1.778 give 553.5, rounded to 554; ratio 4/3
            // gives 738. The shared params keep this height afterwards.
            float height = mLayoutParams.width / videoRatio;
            if (height > 0) {
                mLayoutParams.height = (int) (height + 0.5f);
            }
        }
        return mLayoutParams;
    }

    /**
     * 当前的监控摄像头小窗口是否显示
     */
    public boolean isAlertWinShowing() {
        // True only when a root exists, is attached to a parent, and the static flag is set.
        if (getRootView() == null) {
            restoreRootViewWhenLeaked();
        }
        RelativeLayout rootView = getRootView();
        return rootView != null
                && rootView.getParent() != null
                && isAlertShowing;
    }

    /**
     * Dismiss the Alert Window.
     */
    public void dismiss() {
        dismiss(true);
    }

    public boolean isAlertWinEnabled() {
        Context context = AppContext.getContext();
        // When DeviceUtils reports no app-ops support, overlay permission is assumed and true is
        // returned.
        boolean opsSupported = DeviceUtils.isOpsSupported();
        if (opsSupported) {
            // With no app-op for the permission, Android M and later ask Settings.canDrawOverlays
            // and older versions the manifest permission check; otherwise noteOp must report
            // MODE_ALLOWED.
            String op = AppOpsManagerCompat.permissionToOp("android.permission.SYSTEM_ALERT_WINDOW");
            if (TextUtils.isEmpty(op)) {
                return DeviceUtils.isAboveMarshmallow() ? Settings.canDrawOverlays(AppContext.getContext()) : ContextCompat.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED;
            } else {
                return AppOpsManagerCompat.noteOp(context, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED;
            }
        }
        return true;
    }

    public Intent getPackageDetailIntent() {
        // Opens this app's details page in system settings, using a package: URI for the app's own
        // package name.
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", AppContext.getContext().getPackageName(), null));
        return intent;
    }

    /**
     * Destroy the Alert Window.
     */
    public void dismiss(boolean needRemoveListener) {
        if (mHandler != null) {
            // Drops every pending callback, including a show still waiting out its delay; the
            // teardown task is posted after this, so it survives.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mActWeakRef != null) {
            mActWeakRef.clear();
            mActWeakRef = null;
        }

        RelativeLayout rootView = getRootView();
        if (rootView == null) {
            restoreRootViewWhenLeaked();
            rootView = getRootView();
        }
        // Screen listener cleanup runs only while the root is attached; an
        // IllegalArgumentException from unregistering is printed and teardown goes on.
        if (rootView != null && ViewCompat.isAttachedToWindow(rootView)) {
            ScreenOnOffHelper helper = ScreenOnOffHelper.getInstance();
            helper.removeScreenListener(screenListener);
            try {
                helper.unRegisterBroadCast(rootView.getContext());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Closing and disconnecting run off the main thread and only when needRemoveListener is
        // true; the stop button hand-back and a failed show pass false.
        RxUtils.runInBackground(0, () -> {
            if (mICameraBaseConnectAction != null && needRemoveListener) {
                mICameraBaseConnectAction.closeCamera();
                mICameraBaseConnectAction.disconnectCamera();
            }
        });

        // 延后执行
        Runnable task = () -> {
            // Runs 10 ms later on the main handler and reads the root again, because the holder
            // may have changed since dismiss was called.
            RelativeLayout _rootView = getRootView();
            dismissProgressbar();
            View addedView = getHolderView(ViewGet.mAddedView);
            if (addedView != null) {
                CameraModel mCameraModel1 = VideoAlertManager.this.mCameraModel;
                int devType = mCameraModel1 != null ? mCameraModel1.getDevType() : -1;
                // For device type 1003 the touch listener is unbound from the connect action
                // before the video view leaves the root; the cast assumes the action is a
                // YsCameraConnAction.
                if (devType == 1003) {
                    {
                        YsCameraConnAction connectAction = (YsCameraConnAction) mICameraBaseConnectAction;
                        connectAction.setAlertTouchListenrer(null);
                    }
                }
                if (_rootView != null) {
                    _rootView.removeView(addedView);
                }
            }

            if (_rootView == null) {
                restoreRootViewWhenLeaked();
                _rootView = getRootView();
            }

            if (_rootView != null) {
                try {
                    // Children are removed without a layout pass, then the root leaves the window
                    // at once; any exception is printed, and the flag and cache are reset either
                    // way.
                    _rootView.removeAllViewsInLayout();
                    if (ViewCompat.isAttachedToWindow(_rootView)) {
                        mWindowManager.removeViewImmediate(_rootView);
                        Log.e(TAG, "dismiss: remove rootView true ");
                    } else {
                        Log.e(TAG, "dismiss: remove rootView false 1 " + "cacheViews.size() = " + cacheViews.size());
                    }
                    // Going back to GONE matters because show returns early while the root is
                    // VISIBLE.
                    _rootView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isAlertShowing = false;
                // Once out of the cache, restoreRootViewWhenLeaked no longer returns this root,
                // though the holder may still point to it.
                cacheViews.remove(_rootView);
            } else {
                Log.e(TAG, "dismiss: remove rootView false 2 " + "cacheViews.size() = " + cacheViews.size());
            }
            if (mTouchListener != null) {
                // Destroyed and nulled so setWindowTouchListener builds a fresh listener on the
                // next show.
                mTouchListener.shouldDestroy();
                mTouchListener = null;
            }
            // Clearing the model makes isCameraInAlertShowing false for every uid.
            mCameraModel = null;
        };
        if (mHandler == null) {
            createHandler();
        }
        // Recreates the handler if it is missing, so the teardown always gets posted.
        mHandler.postDelayed(task, 10);
    }

    public void showProgressBar() {
        // Returns without effect when the holder was reclaimed.
        ProgressBar progressBar = getHolderView(ViewGet.mProgressBar);
        RelativeLayout rootView = getRootView();
        if (progressBar == null) {
            return;
        }
        // Already in the root, found by id, so it only needs to become visible again.
        if (rootView.findViewById(R.id.for_alert_service_progressbar) != null) {
            progressBar.setVisibility(View.VISIBLE);
            return;
        }

        //添加progress加载视图
        int index = rootView.getChildCount();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        progressBar.setLayoutParams(params);
        rootView.addView(progressBar, index);

    }

    public void dismissProgressbar() {
        // Only hides the bar; it stays in the root until dismiss clears the root's children.
        ProgressBar progressBar = getHolderView(ViewGet.mProgressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 延迟显示小窗口
     */
    public void show(final CameraModel cameraModel, long delayTime, TimeUnit timeUnit, @Nullable final Bundle parameters) {
        // A null model is ignored. Example: show(model, 2, TimeUnit.SECONDS, null) runs the task
        // after 2000 ms, and dismiss before then cancels it.
        if (cameraModel == null) {
            return;
        }
        final long mills = timeUnit.toMillis(delayTime);
        mHandler.postDelayed(() -> {
            // The model is stored when the task runs, not when show is called.
            VideoAlertManager.this.mCameraModel = cameraModel;
            RelativeLayout _rootView = getRootView();
            if (_rootView == null) {
                initAlertView();
                _rootView = getRootView();
            }
            if (_rootView == null) {
                return;
            }
            // A visible root means the window is already up, so a second show does nothing.
            if (_rootView.getVisibility() == View.VISIBLE) {
                return;
            }
            View addedView = getHolderView(ViewGet.mAddedView);
            if (mWindowManager == null) {
                return;
            }
            _rootView.setVisibility(View.VISIBLE);
            // WindowManager.addView throws for a view already added, so a root still attached is
            // removed from the window first.
            if (_rootView.getParent() != null) {
                mWindowManager.removeView(_rootView);
            }
            try {
                View stopView = getHolderView(ViewGet.exitWindowIv);
                if (stopView == null) {
                    initAlertView();
                    stopView = getHolderView(ViewGet.exitWindowIv);
                }

                // Re-adds the stop button only when the root lacks it, as after dismiss removed
                // every child.
                if (stopView != null && _rootView.findViewById(R.id.for_alert_service_stop) == null) {
                    _rootView.addView(stopView);
                }
                // getRootViewParams applies the video ratio to the height before the window is
                // added.
                mWindowManager.addView(_rootView, getRootViewParams());
                if (!cacheViews.contains(_rootView)) {
                    cacheViews.add(_rootView);
                }
                isAlertShowing = true;
            } catch (Throwable t) {
                Logger.tag(TAG).error(t, t.getMessage());
                ToastUtils.showShortToast("小窗显示失败");
                dismiss(false);
                return;
            }

            if (addedView == null) {
                // With no video view handed in, one is fetched from the connect action; only type
                // 1003 yields a view.
                addedView = restoreAddView(cameraModel.getDevType(), mICameraBaseConnectAction);
            }

            if (addedView != null) {
                // Detached from any old parent and inserted at index 0, so the stop button and
                // progress bar draw on top.
                DoorLockRemoteHelper.removeFromParent(addedView);
                final int index = _rootView.indexOfChild(addedView);
                if (index >= 0) {
                    _rootView.removeView(addedView);
                }
                _rootView.addView(addedView, 0);
            }

            // Positioning runs after addView because updateViewLayout needs a view that is in the
            // window.
            delaySetAlertUi(parameters);
            windowShowtime = System.currentTimeMillis();
            // On devices where DeviceUtil.isHuaWei and hasVirtualButtons are true, the window is
            // redrawn while the app is in the background.
            if (DeviceUtil.isHuaWei() && DeviceUtil.hasVirtualButtons(AppApplication.getInstance())) {
                // 华为带虚拟按键的手机：应用处于后台时刷新小窗的显示
                bgShowCount = 0;
                // Polls every 250 ms starting at once; each poll that finds the app in the
                // background toggles the root GONE then VISIBLE and raises bgShowCount, and
                // emissions end once the count reaches 3.
                Observable.interval(0, 250, TimeUnit.MILLISECONDS).takeUntil(aLong -> bgShowCount >= 3)
                        .map(aLong -> isAppBackground(AppApplication.getInstance()))
                        .compose(RxUtils.schedulerTransformer()).subscribe(isBackGround -> {
                    if (!isBackGround) {
                        return;
                    }
                    bgShowCount++;
                    RelativeLayout rootView = getRootView();
                    if (rootView == null) {
                        restoreRootViewWhenLeaked();
                        rootView = getRootView();
                    }
                    if (rootView != null) {
                        rootView.setVisibility(View.GONE);
                        rootView.setVisibility(View.VISIBLE);
                    }
                }, Throwable::printStackTrace);
            }
        }, mills);
    }

    public boolean isAppBackground(Context context) {
        // Looks for this package's process entry; only IMPORTANCE_BACKGROUND counts as background,
        // and a missing entry gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * @return 是否为当前小窗显示的摄像头
     */
    public boolean isCameraInAlertShowing(String uid) {
        // False when there is no model, which holds before a show task runs and after dismiss.
        CameraModel cameraModel = getCameraModel();
        return cameraModel != null && TextUtils.equals(uid, cameraModel.getDevUid());
    }

    /**
     * 设置小窗口的位置及相关UI
     */
    private void delaySetAlertUi(@Nullable Bundle inParameters) {
        // Bundle keys: inAlertMode (default 1) is stored as a tag on the root, show_center picks
        // centring, and left_x and left_y (default 0) give the top-left corner. A null bundle
        // places the window at 0,0.
        setWindowTouchListener();
        if (getRootView() == null) {
            restoreRootViewWhenLeaked();
        }
        RelativeLayout _rootView = getRootView();
        boolean showCenter = false;
        int rootX = 0;
        int rootY = 0;
        if (inParameters != null) {
            int isModAlert = inParameters.getInt("inAlertMode", 1);
            if (_rootView != null) {
                _rootView.setTag(R.id.velledex_toaster_id, isModAlert);
            }
            showCenter = inParameters.getBoolean("show_center", false);
            rootX = inParameters.getInt("left_x", 0);
            rootY = inParameters.getInt("left_y", 0);
        }

        if (showCenter) {
            setWindowInCenter();
        } else {
            setWindowInXy(rootX, rootY);
        }

        //如果是萤石的监控摄像头
        if (mCameraModel.getDevType() == 1003) {
            // For type 1003 the connect action is told the window is now showing; the cast assumes
            // it is a YsCameraConnAction.
            YsCameraConnAction connectAction = (YsCameraConnAction) mICameraBaseConnectAction;
            connectAction.alertShow();
        }

        // 添加屏幕锁屏，开屏的监听
        ScreenOnOffHelper helper = ScreenOnOffHelper.getInstance();
        // screenListener is assigned when the listener is added; dismiss removes whatever it
        // holds then.
        screenListener = new ScreenOnOffHelper.ScreenListener() {

            @Override
            public void onScreenChanged(boolean screenOn) {
                // The callback only stores itself back into the field; screen changes cause no
                // other reaction here.
                screenListener = this;
            }
        };
        // The same field is what dismiss later removes from the helper.
        helper.addScreenListener(screenListener);
        helper.registerBroadCast(AppContext.getContext());
    }

    /**
     * 设置为屏幕中间的UI
     */
    private void setWindowInCenter() {
        // A non-positive size leaves the position unchanged. Example: screen 1080 x 2340, window
        // 984 x 553, navigation bar 126 give x = 48 and y = (2340 - 553 - 126) / 2 = 830.
        int width = mLayoutParams.width;
        int height = mLayoutParams.height;
        if (width <= 0 || height <= 0) {
            return;
        }
        int screenWidth = DimensionUtils.getScreenWidth();
        int screenHeight = DimensionUtils.getScreenHeight();
        mLayoutParams.x = (screenWidth - width) / 2;
        mLayoutParams.y = (screenHeight - height - DimensionUtils.getNavigationBarHeight()) / 2;

        RelativeLayout _rootView = getRootView();
        if (_rootView == null) {
            restoreRootViewWhenLeaked();
            _rootView = getRootView();
        }
        if (mWindowManager != null && _rootView != null) {
            mWindowManager.updateViewLayout(_rootView, mLayoutParams);
        }
    }

    /**
     * 设置窗口的XY
     */
    private void setWindowInXy(int x, int y) {
        // Returns early when CheckUitls.isAllNull is true for the root and params.
        RelativeLayout _rootView = getRootView();
        if (_rootView == null) {
            restoreRootViewWhenLeaked();
            _rootView = getRootView();
        }
        if (CheckUitls.isAllNull(_rootView, mLayoutParams)) {
            return;
        }
        // Negative coordinates or an unset size keep the current position.
        if (x >= 0 && y >= 0 && mLayoutParams.width > 0 && mLayoutParams.height > 0) {
            mLayoutParams.x = x;
            mLayoutParams.y = y;
            mWindowManager.updateViewLayout(_rootView, mLayoutParams);
        }
    }

    private void setWindowTouchListener() {
        // Returns early when CheckUitls.isAllNull is true for the root, window manager and params.
        RelativeLayout _rootView = getRootView();
        if (CheckUitls.isAllNull(_rootView, mWindowManager, mLayoutParams)) {
            return;
        }
        // One listener is built on the shared params and kept until dismiss destroys it.
        if (mTouchListener == null) {
            mTouchListener = new AlertTouchListener(_rootView, mWindowManager, mLayoutParams);
        }
        if (mCameraModel == null) {
            return;
        }
        // Bound to the connect action only for type 1003, and only once a model is set.
        if (mCameraModel.getDevType() == 1003) {
            ((YsCameraConnAction) mICameraBaseConnectAction).setAlertTouchListenrer(mTouchListener);
        }
    }

    /**
     * 根据摄像头类型取回要添加到小窗口的视频View
     *
     * @param cameraModelType     摄像头类型
     * @param cameraConnectAction 摄像头连接操作
     */
    private View restoreAddView(int cameraModelType, ICameraBaseConnectAction cameraConnectAction) {
        View correctView = null;

        // Only type 1003 yields a view, taken from the YsCameraConnAction's frame layout; every
        // other type gives null.
        if (cameraModelType == 1003) {
            YsCameraConnAction connectAction = (YsCameraConnAction) cameraConnectAction;
            correctView = connectAction.getFrameLayout();
        }
        // Detached from any previous parent so the caller can add it to the root.
        DoorLockRemoteHelper.removeFromParent(correctView);

        return correctView;
    }

    /**
     * 从缓存中还原仍挂在父层上的rootView，并清除失效的缓存
     */
    private void restoreRootViewWhenLeaked() {
        // Walks the cache, dropping null entries and views with no parent; the first view that
        // still has a parent becomes the holder's root, and later entries stay. If none is found,
        // the holder is left unchanged.
        View returnView = null;
        ListIterator<View> iterator = cacheViews.listIterator();
        while (iterator.hasNext()) {
            View next = iterator.next();
            if (next == null) {
                iterator.remove();
            } else if (next.getParent() != null) {
                returnView = next;
                initViewHolder();
                viewHolderRef.get().mRootView = (RelativeLayout) returnView;
                break;
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * 得到主线程的handler
     */
    public Handler getHandler() {
        // Runs on the main looper; dismiss removes every callback posted to it.
        return mHandler;
    }

    /**
     * 创建和赋值主线程的handler
     */
    private void createHandler() {
        // Bound to the main looper so posted tasks touch views on the UI thread; messages reach
        // handleMessage only while the root is visible.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RelativeLayout rootView = getRootView();
                if (rootView != null
                        && rootView.getVisibility() == View.VISIBLE) {
                    VideoAlertManager.this.handleMessage(msg);
                }
            }
        };
    }

    public RelativeLayout getRootView() {
        // May be null after the soft reference is cleared; most callers then try
        // restoreRootViewWhenLeaked.
        return getHolderView(ViewGet.mRootView);
    }

    public AlertTouchListener getmTouchListener() {
        return mTouchListener;
    }

    public CameraModel getCameraModel() {
        return mCameraModel;
    }
}
