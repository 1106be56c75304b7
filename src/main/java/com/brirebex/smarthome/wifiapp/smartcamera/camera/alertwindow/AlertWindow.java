/*
 * Manages a single floating overlay window, a singleton used from the main thread, that shows a
 * camera content view over other apps. Callers set the activity and content view, then call show.
 * After a delay it attaches the layout to the WindowManager, positions it and wires a drag touch
 * listener to the content or the controller. hide clears pending work and the activity reference,
 * optionally stops the player, then posts removeWindow to the main handler, so isShowing stays
 * true until that posted removal runs. The layout and window params are built once and reused
 * across shows.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.alertwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.core.app.AppOpsManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.brirebex.smarthome.base.BaseContext;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.version.VersionCheck;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.util.OverlayRomChecker;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.IotCamera;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.MonitorFrameLayout;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraController;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.CameraUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.FloatViewTouchListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.ScreenStateMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraPlayController;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * 悬浮框的默认宽高比是16：9
 */
public class AlertWindow {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AlertWindow instance;

    /**
     * Root overlay view, inflated once; its visibility is the showing flag read by isShowing,
     * show, hide and the handler.
     */
    private RelativeLayout layout;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private CameraController controller;

    /**
     * Weak so the floating window does not keep a finished activity alive; cleared on every hide.
     */
    WeakReference<Activity> activityRef;
    FloatViewTouchListener touchListener;
    CameraModel camera;
    ScreenStateMonitor.ScreenStateListener playerCallback;

    /**
     * 内容view
     */
    private View contentView;
    private View exitView;
    private View emptyView;

    /**
     * Gap in dp on each side of the window, converted to pixels in initWindow.
     */
    final float margin = 16;
    Context context;
    Handler handler;

    public static AlertWindow getInstance() {
        // Only the main thread may get the instance, since the window and its views are changed
        // from here.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("getInstance() method is not running on main Thread.");
        }
        if (instance == null) {
            synchronized (AlertWindow.class) {
                if (instance == null) {
                    instance = new AlertWindow();
                }
            }
        }
        return instance;
    }

    private AlertWindow() {
        AppApplication app = AppApplication.getInstance();
        // Messages are dropped while the layout is missing or not visible.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (layout != null) {
                    int visibility = layout.getVisibility();
                    if (visibility != View.VISIBLE) {
                        return;
                    }
                    onMessage(msg);
                }
            }
        };
        IotCamera.init();
        context = app;
        // Builds the layout and window params at once, so show normally finds them ready.
        initWindow();
    }

    private void updatePosition(int x, int y) {
        if (CameraUtils.allNull(layout, layoutParams)) return;
        // Negative coordinates are ignored, leaving the window where it was.
        if (x < 0 || y < 0) {
            return;
        }
        int w = layoutParams.width;
        int h = layoutParams.height;
        if (w > 0 && h > 0) {
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.updateViewLayout(layout, layoutParams);
        }
    }


    @SuppressLint("InflateParams")
    private void initView() {
        if (layout == null) {
            layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_video_alert, null, false);
            exitView = layout.findViewById(R.id.exitV);
            // Starts hidden; show makes it visible before adding it to the WindowManager.
            layout.setVisibility(View.GONE);
            exitView.setOnClickListener(closeClickListener);
            emptyView = layout.findViewById(R.id.emptyView);

        }
    }

    private void setupTouchListener() {
        if (CameraUtils.allNull(layout, windowManager, layoutParams)) return;
        // One listener is kept until removeWindow drops it, and it holds this layout and these
        // params, so drags move this window.
        if (touchListener == null)
            touchListener = new FloatViewTouchListener(layout, windowManager, layoutParams);
        if (camera != null) {
            // Device type 1001 gets the listener through its MonitorFrameLayout content, type 1003
            // through the controller cast to CameraPlayController, and other types get none.
            switch (camera.getDevType()) {
                case 1001:
                    if (contentView != null && contentView instanceof MonitorFrameLayout) {
                        ((MonitorFrameLayout) contentView).setExtraTouchListener(touchListener);
                    }
                    break;
                case 1003:
                    ((CameraPlayController) controller).setStatusListener(touchListener);
                    break;
            }
        }
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == exitView) {
                Activity activity = null;
                if (activityRef != null) activity = activityRef.get();
                // From a VideoPlayActivity the fragment is refreshed and the window hidden with
                // the player kept alive; otherwise close also disconnects and destroys the
                // controller.
                if (activity instanceof VideoPlayActivity) {
                    ((VideoPlayActivity) activity).refreshFragment();
                    hide(false);
                } else {
                    close();
                }
            }
        }
    };

    private void centerWindow() {
        int w = layoutParams.width;
        int h = layoutParams.height;
        if (w > 0 && h > 0) {
            int screenW = DisplayUtils.getScreenWidth();
            int screenH = DisplayUtils.getScreenHeight();
            // Example: a 1080x2340 screen, a 984x553 window and a 126 px navigation bar give x =
            // (1080 - 984) / 2 = 48 and y = (2340 - 553 - 126) / 2 = 830.
            layoutParams.x = (screenW - w) / 2;
            layoutParams.y = (screenH - h - DisplayUtils.getNavigationBarHeight()) / 2;
            if (windowManager != null && layout != null) {
                windowManager.updateViewLayout(layout, layoutParams);
            }
        }
    }

    public AlertWindow setActivity(Activity a) {
        activityRef = new WeakReference<>(a);
        return this;
    }

    public AlertWindow setContentView(View v, CameraController controller) {
        // Ignored while the window is showing, so the visible content is not swapped out.
        if (!isShowing()) {
            // A view can have only one parent, so it is detached from its old container before
            // show adds it to the layout.
            ViewParent parent = v.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(v);
            }
            contentView = v;
            // A null controller keeps the previous one.
            if (controller != null) this.controller = controller;
        }
        return this;
    }

    void onMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
        }
    }

    public void show(final CameraModel camera, long delay, TimeUnit timeUnit, final Bundle bundle) {
        if (camera == null) return;
        long delayMillis = timeUnit.toMillis(delay);
        // The task runs on the main looper after the delay; a hide before then cancels it through
        // removeCallbacksAndMessages.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The camera is recorded even when the window is already visible and nothing else
                // happens.
                AlertWindow.this.camera = camera;
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (layout == null) {
                    initWindow();
                }
                if (windowManager != null) {
                    layout.setVisibility(View.VISIBLE);
                    // Detach first if still attached, because adding a view the WindowManager
                    // already holds fails.
                    if (layout.getParent() != null) {
                        windowManager.removeView(layout);
                    }
                    if (contentView != null) {
                        // Index 0 draws the content beneath the layout's other children, such as
                        // the exit button.
                        layout.addView(contentView, 0);
                    }
                    windowManager.addView(layout, layoutParams);
                }
                setupTouchListener();
                boolean showCenter = false;
                int x = 0, y = 0;
                // Bundle keys: inAlertMode (default 1) is stored as a tag on the layout,
                // show_center centers the window, and left_x and left_y give the top-left corner;
                // with no bundle the window goes to 0,0.
                if (bundle != null) {
                    int mode = bundle.getInt("inAlertMode", 1);
                    layout.setTag(R.id.isAlertMode, mode);
                    showCenter = bundle.getBoolean("show_center", false);
                    x = bundle.getInt("left_x", 0);
                    y = bundle.getInt("left_y", 0);
                }
                if (showCenter) {
                    centerWindow();
                } else {
                    updatePosition(x, y);
                }
                // For device type 1003 the controller must be a CameraPlayController, or the cast
                // throws.
                if (camera.getDevType() == 1003) {
                    ((CameraPlayController) controller).replayOnNextSurface();
                }

                ScreenStateMonitor screenMonitor = ScreenStateMonitor.getInstance();
                // The listener is kept in a field so hide can remove it from the screen monitor.
                screenMonitor.addListener(playerCallback = new ScreenStateMonitor.ScreenStateListener() {
                    @Override
                    public void onScreenStateChanged(boolean screenState) {
                        playerCallback = this;
                    }
                });
                screenMonitor.register(layout.getContext());
            }
        }, delayMillis);
    }

    public void hide(boolean killPlayer) {
        // Clears every pending message and runnable on the handler, including a show that has not
        // run yet.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        if (windowManager == null) return;
        // Returns early when the window is not visible, after pending work and the activity
        // reference are already cleared.
        if (layout == null || layout.getVisibility() != View.VISIBLE) return;
        ScreenStateMonitor screenMonitor = ScreenStateMonitor.getInstance();
        screenMonitor.removeListener(playerCallback);
        screenMonitor.unregister(layout.getContext());
        // Only a hard hide disconnects and destroys the player; hide(false) leaves it running.
        if ((controller != null) && killPlayer) {
            controller.disconnectSafely();
            controller.onDestroy();
        }
        // Removal is posted rather than run here, so the layout stays visible until the main
        // looper reaches it.
        handler.post(HideWindowRunnable.create(this));
    }

    public boolean isCurrentDevice(String devUid) {
        CameraModel camera = getCamera();
        if (camera == null) return false;
        // False when nothing is shown, or after removeWindow has cleared the camera.
        return TextUtils.equals(devUid, camera.getDevUid());
    }

    public CameraModel getCamera() {
        return camera;
    }

    public CameraController getController() {
        return controller;
    }

    public Handler getHandler() {
        return handler;
    }

    public void initWindow() {

        AppApplication app = AppApplication.getInstance();
        Context context = app.getApplicationContext();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initView();

        // Params are built only on the first call and reused, so the size and any dragged position
        // survive later calls.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // API 26 and later use TYPE_APPLICATION_OVERLAY, API 19 to 24 TYPE_TOAST, others
            // TYPE_PHONE. Not focusable, so key input stays with the app beneath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.format = PixelFormat.RGBA_8888;

            // Example: a 1080 px screen at 3x density gives a 48 px margin, w = 1080 - 96 = 984
            // and height (984 * 9) / 16 = 553, the 16:9 ratio.
            int w = DisplayUtils.getScreenWidth() - DensityUtils.dp2px(app, margin) * 2;
            layoutParams.width = w;
            layoutParams.height = (int) ((w * 9.0f) / 16);
        }
        // The camera is usually still null here, so this only creates the drag listener; show
        // calls it again once the camera is set.
        setupTouchListener();


    }

    public void close() {
        // Same as hide(true), so the player is stopped too.
        hide(true);
    }

    public boolean isShowing() {
        return layout != null && layout.getVisibility() == View.VISIBLE;
    }

    public boolean hasOverlayPermission() {
        // Defaults to granted; the app-op is checked only on KitKat or later and on ROMs flagged
        // as restricted.
        boolean has = true;
        if (VersionCheck.isAtLeastKitKat() && (OverlayRomChecker.isRestrictedRom() || OverlayRomChecker
                .isRestrictedVendorRom() || OverlayRomChecker.isRestrictedRom(BaseContext.getAppContext()))) {
            Context c = BaseContext.getAppContext();
            String op = AppOpsManagerCompat.permissionToOp("android.permission.SYSTEM_ALERT_WINDOW");
            String packageName = c.getPackageName();
            int uid = Binder.getCallingUid();
            // noteOp returns an app-op mode; any mode other than the value of PERMISSION_GRANTED
            // counts as denied.
            int hasPermission = AppOpsManagerCompat.noteOp(c, op, uid, packageName);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                has = false;
            }
        }
        return has;
    }

    public Intent getAppSettingsIntent() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds an intent for this app's details page in system settings, identified by a
        // package: URI.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    void removeWindow() {
        // Reached from HideWindowRunnable on the main thread after hide has posted it.
        if (layout == null) return;
        if (contentView != null) {
            // Detaches the content so it can be attached elsewhere or added again by the next
            // show.
            layout.removeView(contentView);
        }
        layout.setVisibility(View.GONE);
        // Removed at once, so the window is gone before any later show adds the layout again.
        windowManager.removeViewImmediate(layout);
        if (touchListener != null) {
            // The old listener is locked and dropped; setupTouchListener creates a new one on the
            // next show.
            touchListener.lock();
            touchListener = null;
        }
        // Clearing the camera makes isCurrentDevice return false until the next show.
        camera = null;
    }
}
