/*
 * Shows live video from one camera and lets the user pan it with four direction buttons, choosing
 * one of two back ends by the model's device type: 1001 uses IotcCameraConnAction and 1003 uses
 * CameraPlayController. The lifecycle sets the order: onCreate reads the model, onViewCreated
 * binds views and button listeners, and onActivityCreated hooks the toolbar and calls loadCamera,
 * which needs those views. The chosen back end reports frame sizes and states to
 * playStatusListener, which resizes videoLayout and hides or shows loading indicators. Button
 * presses become PTZ start commands and releases become stop commands through sendPtzControl or
 * doPtzControl.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import android.content.res.Configuration;
import android.os.Bundle;
import androidx.core.view.MotionEventCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import app.util.DensityUtils;
import com.brirebex.smarthome.base.notify.DisplayUtils;
import com.brirebex.smarthome.base.notify.RxHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.MonitorFrameLayout;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.callbacks.IotcCameraConnAction;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.ModeListener;
import com.brirebex.smarthome.wifiapp.smartcamera.camera.listener.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.connection.CameraCache;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.CameraBaseFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraPlayController;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.openapi.EZConstants;

import rx.functions.Action0;
import rx.functions.Action1;

public class SimplePlayFragment extends CameraBaseFragment {

    /**
     * Throws before building the fragment if the model is null. The model is stored under the key
     * "cameraModle", which onCreate reads back.
     */
    public static SimplePlayFragment newInstance(CameraModel cameraModle) {

        if (cameraModle == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }

        Bundle args = new Bundle();
        args.putParcelable("cameraModle", cameraModle);

        SimplePlayFragment fragment = new SimplePlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ProgressBar progressBar;

    RelativeLayout videoLayout;

    IotcCameraConnAction cameraConnAction;
    /**
     * Stays 1000, a value neither PTZ branch handles, until onViewCreated copies the model's type.
     * Touches before then send nothing.
     */
    int devType = 1000;

    CameraModel cameraModel;

    ImageView hoverView;

    /**
     * Updated by onConfigurationChanged and passed to updatePlayViewLayout the next time a 1003
     * stream reports its size.
     */
    int orientation = Configuration.ORIENTATION_PORTRAIT;
    int playHeight;
    float ratio;

    CameraPlayController playController;
    LoadingTextView loadingView;

    private Action0 callback;



    /**
     * Places the controller's root view at index 0 so it sits behind the other children. It then
     * swaps the child at index 2 for a centered LoadingTextView, so the layout must already have
     * at least three children once the root is added. The height comes from the saved
     * "YS_VIEW_HEIGHT" preference, or 210dp converted to pixels when none is saved.
     */
    private void setupPlayView(CameraPlayController controller) {
        int savedHeight = (Integer) PrefsManager.getInstance().getCameraPrefs().getInteger("YS_VIEW_HEIGHT").get();
        if (savedHeight <= 0) {
            savedHeight = DensityUtils.dip2px(BaseContext.getAppContext(), 210.0F);
        }

        FrameLayout view = controller.getRootLayout();
        videoLayout.addView(detachFromParent(view), 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        videoLayout.removeViewAt(2);
        loadingView = new LoadingTextView(getActivity());
        RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        childParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingView.setLayoutParams(childParams);
        videoLayout.addView(loadingView, 2);

        if (savedHeight > 0) {
            ViewGroup.LayoutParams params = videoLayout.getLayoutParams();
            params.height = savedHeight;
            videoLayout.setLayoutParams(params);
        }
    }

    /**
     * Shared by both back ends: the IOTC connection registers it as a frame listener and the play
     * controller as a play listener.
     */
    StatusListener.Adapter playStatusListener = new StatusListener.Adapter() {

        @Override
        public void onToggle(boolean open) {

        }


        @Override
        public void onStateChanged(int msgType) {
            // Callbacks can arrive after the fragment leaves its activity; returning early avoids
            // touching views that are no longer shown.
            if (isDetached()) {
                return;
            }

            switch (msgType) {
                // Only state 1 changes the UI, making the loading view visible again. Every other
                // state is ignored.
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
        public void onProgress(int width, int height) {
            if (!isDetached()) {
                // Applies the size after a 20 ms delay and passes the reported width and height as
                // both the display pair and the real pair.
                RxHelper.scheduleDelayed(20L, () -> applyPlaySize(width, height, width, height));
            }
        }

        // For type 1001, the height is scaled to the layout's measured width, or the screen width
        // if it has not been measured. Example: measured width 1080 and a 640x360 frame give
        // 1080*360/640 = 607 pixels. When the widths already match, realHeight is used as is. For
        // type 1003, the aspect is fixed at 0.5625 (9:16), the controller lays out the surface for
        // the current orientation, and the resulting surface height is kept in playHeight.
        void applyPlaySize(int width, int height, int realWidth, int realHeight) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (hoverView != null) {
                hoverView.setVisibility(View.GONE);
            }

            int type = cameraModel.getDevType();
            if (type == 1001) {
                ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                int mWidth = videoLayout.getMeasuredWidth();
                if (mWidth <= 0) {
                    mWidth = DisplayUtils.getScreenWidth();
                }
                if (mWidth != width) {
                    layoutParams.height = (int) ((float) (mWidth * height) / realWidth);
                } else {
                    layoutParams.height = realHeight;
                }
                videoLayout.setLayoutParams(layoutParams);
            } else if (type == 1003) {
                if (playController.isSoundOpen()) {
                    listening = true;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                ratio = 0.5625F;
                playController.updatePlayViewLayout(ratio, orientation);
                playHeight = playController.getSurfaceView().getLayoutParams().height;
            }
        }
    };


    private ModeListener modeListener = new ModeListener() {
        @Override
        public void onVisible(boolean areaSelected) {
        }

        @Override
        public void onEnabled(boolean enabled) {
            // The success toast is delayed 20 ms, while callback runs at once, so the caller's
            // callback fires before the toast appears.
            RxHelper.scheduleDelayed(20L, () -> onPresetAdded());
            if (callback != null) {
                callback.call();
            }
        }

        void onPresetAdded() {
            showShortToast(BaseContext.getString(R.string.add_present_code_text_success));
        }
    };

    /**
     * Registers the play listener, then looks up the device by serial for the logged-in account.
     * The serial is the model's uid, or, when that is empty, the camera serial from
     * deviceUUIDInfo, which must then be non-null. The lookup is bound to the destroy event so
     * that no result arrives after teardown, and errors are only printed. setupPlayView runs
     * straight away without waiting for the lookup.
     */
    private void initPlayController(CameraPlayController controller, DeviceUUIDInfo deviceUUIDInfo) {
        playController = controller;
        controller.setActivity(getActivity());
        controller.addPlayListener(playStatusListener);
        cameraController.init();

        String account = AppApplication.getInstance().getLoginName();
        DeviceCacheManager deviceCacheManager = DeviceCacheManager.getInstance(AppApplication.getInstance().getApiComponent().okHttpClient());
        String serial = cameraModel.getDevUid();
        if (TextUtils.isEmpty(serial)) {
            serial = deviceUUIDInfo.uuidaInfo.cameraSnid();
        }
        Action1 action = DeviceUuidAction.create(this, controller);

        deviceCacheManager.findDeviceBySerial(account, serial).compose(this.bindUntilDestoryEvent()).subscribe(action, throwable -> ((Throwable) throwable).printStackTrace());

        setupPlayView(controller);
    }

    /**
     * The steps run in order: register the model in the cache, attach the listener, init, mount
     * the frame layout behind the other children, set the record listener, and then connect. The
     * retry count is set to 0 only after connect has been called.
     */
    private void startIotcCamera(IotcCameraConnAction cameraController) {
        this.cameraConnAction = cameraController;
        CameraCache.getInstance().addModel(this.cameraModel);
        cameraController.addFrameListener(playStatusListener);
        cameraController.init();
        this.cameraController = cameraController;
        MonitorFrameLayout layout = cameraController.getFrameLayout();
        this.videoLayout.addView(this.detachFromParent(layout), 0);
        cameraController.setRecordListener(this.modeListener);
        cameraController.connect();
        cameraController.setRetryCount(0);
    }



    /**
     * With device info, the controller gets it before connect and onResume so that the connection
     * uses that device. Without it, the user gets a toast and nothing connects.
     */
    void attachPlayController(CameraPlayController controller, DeviceUUIDInfo deviceUUIDInfo) {
        if (deviceUUIDInfo != null) {
            controller.setDeviceInfo((YsDeviceInfo) deviceUUIDInfo.deviceInfo);
            this.cameraController = controller;
            this.cameraController.connect();
            this.cameraController.onResume();
        } else {
            showShortToast("当前设备已被终端删除,请解除绑定");
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same key that newInstance wrote. A missing model skips loadDeviceInfo, but
        // later steps such as onViewCreated and loadCamera still read cameraModel.
        cameraModel = getArguments().getParcelable("cameraModle");
        if (cameraModel != null) {
            loadDeviceInfo(cameraModel.getUUID());
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_simple_play, container, false);
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // devType is set here from the model, so the direction listener only acts after this runs.
        // All four buttons share one listener, which tells them apart by view id.
        if(view != null) {
            progressBar = ButterKnife.findById(view, R.id.videoPlayPb);
            videoLayout = ButterKnife.findById(view, R.id.videoRL);
            hoverView = ButterKnife.findById(view, R.id.hoverIv);
            ImageView leftBtn = ButterKnife.findById(view, R.id.direction_left_btn);
            ImageView rightBtn = ButterKnife.findById(view, R.id.direction_right_btn);
            ImageView topBtn = ButterKnife.findById(view, R.id.direction_top_btn);
            ImageView bottomBtn = ButterKnife.findById(view, R.id.direction_bottom_btn);
            View[] dirBtns = new View[]{leftBtn, rightBtn, topBtn, bottomBtn};
            //遥控器模式
            devType = cameraModel.getDevType();
            for (View v : dirBtns) {
                v.setOnTouchListener(directionTouchListener);
            }
        }
    }



    View.OnTouchListener directionTouchListener = new View.OnTouchListener() {
        boolean onDirectionTouch(View v, MotionEvent event) {
            int id = v.getId();
            // Maps each button id to a direction code: left 4, right 6, bottom 2, top 8. Any other
            // id leaves -1, and the direction > 0 checks then skip sending.
            int direction = -1;
            if (id == R.id.direction_left_btn) {
                direction = 4;
            } else if (id == R.id.direction_right_btn) {
                direction = 6;
            } else if (id == R.id.direction_bottom_btn) {
                direction = 2;
            } else if (id == R.id.direction_top_btn) {
                direction = 8;
            }

            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Press starts a move;
            // release or cancel stops it.
            switch (MotionEventCompat.getActionMasked(event)) {
                case 0://摁下
                    if (direction > 0) {
                        if (devType == 1001) {
                            sendPtzControl(direction, true);
                        } else if (devType == 1003) {
                            doPtzControl(direction, true);
                        }
                    }
                    v.setPressed(true);
                    break;
                case 1://抬起
                case 3://取消
                    if (direction > 0) {
                        if (devType == 1001) {
                            sendPtzControl(direction, false);
                        } else if (devType == 1003) {
                            doPtzControl(direction, false);
                        }
                    }
                    v.setPressed(false);
                    break;
                default:
                    break;
            }
            // Returning true for every event, including ACTION_DOWN, makes Android keep delivering
            // the later UP or CANCEL events to this view, which the stop command depends on.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onDirectionTouch(v, event);
        }
    };

    /**
     * Detaches the frame listener and the monitor click listener before the activity goes back, so
     * the IOTC connection no longer calls into this fragment. This only happens on the IOTC path,
     * where cameraConnAction is set.
     */
    void onBackConfirmed(BaseActivity activity, Void aVoid) {
        if(cameraConnAction != null) {
            if (playStatusListener != null) {
                cameraConnAction.removeFrameListener(playStatusListener);
            }
            cameraConnAction.setMonitorClickListener(null);
        }
        activity.onBackPressed();
    }

    /**
     * Shows the progress bar first; a size callback in playStatusListener hides it later. Types
     * other than 1001 and 1003 leave the bar showing and start nothing. For 1003, cameraController
     * is set before initPlayController, which calls init on it.
     */
    public void loadCamera() {
        this.progressBar.setVisibility(View.VISIBLE);
        int type = this.cameraModel.getDevType();
        if (type == 1001) {//IOTC摄像机逻辑
            IotcCameraConnAction action = IotcCameraConnAction.getInstance(cameraModel);//得到Iotc计算机连接动作
            this.startIotcCamera(action);
        } else if (type == 1003) {//萤石视频逻辑
            this.cameraController = CameraPlayController.obtain(cameraModel);//initialize EZCameraController
            DeviceUUIDInfo info = this.getDeviceManager().getDeviceInfo(this.cameraModel.getDevUid());
            initPlayController((CameraPlayController) this.cameraController, info);//initialize PlayController
        }
    }

    /**
     * Only valid on the IOTC path; on other paths cameraConnAction is still null.
     */
    public void setDefaultPreset() {
        this.cameraConnAction.setPreset(6);
    }

    /**
     * Both press and release pass the permission check with isStart. A press moves in the given
     * direction, while a release sends ptzHome rather than a per-direction stop.
     */
    void sendPtzControl(int ptzDirection, boolean isStart) {
        if (cameraConnAction != null && hasPermission("ptz_control_enable", isStart)) {
            if (isStart) {
                this.cameraConnAction.ptzControl(ptzDirection);
            } else {
                this.cameraConnAction.ptzHome();
            }
        }
    }


    void doPtzControl(int ptzDirection, boolean isStart) {

        // The check runs on both press and release, so an unsupported device shows the toast twice
        // per touch.
        if (!playController.isSupportPtz()) {
            showShortToast("该设备不支持云台控制");
            return;
        }

        // A press maps to START and a release to STOP. Each direction code from the touch listener
        // selects the matching command, and unknown codes send nothing.
        EZConstants.EZPTZAction ezptzAction = isStart ? EZConstants.EZPTZAction.EZPTZActionSTART : EZConstants.EZPTZAction.EZPTZActionSTOP;

        switch (ptzDirection) {
            case 4://向左
                playController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandLeft, ezptzAction);
                break;
            case 6://向右
                playController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandRight, ezptzAction);
                break;
            case 8://向上
                playController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandUp, ezptzAction);
                break;
            case 2://向下
                playController.controlPtz(EZConstants.EZPTZCommand.EZPTZCommandDown, ezptzAction);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseActivity activity = (BaseActivity) this.getActivity();
        Toolbar toolbar = activity.getToolbar();
        if (toolbar != null) {

            // Navigation clicks are bound to the destroy event, so the subscription ends with the
            // fragment.
            RxToolbar.navigationClicks(toolbar).compose(this.bindUntilDestoryEvent()).subscribe(ActivityVoidAction.create(this, activity));
        }
        // Runs after onViewCreated has bound progressBar and videoLayout, which loadCamera and the
        // setup it triggers use directly.
        this.loadCamera();
    }



    /**
     * The callback runs each time modeListener.onEnabled fires. Passing null turns it off.
     */
    public void setCallback(Action0 callback) {
        this.callback = callback;
    }

    @Override
    public void onMicrophonePermissionGranted() {

    }

    @Override
    public void onStoragePermissionGranted() {

    }

    @Override
    public void onCameraPermissionGranted() {

    }
}
