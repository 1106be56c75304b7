/*
 * Plays a live camera stream in a fragment with four direction buttons for pan and tilt, wired
 * only for YS cameras. The camera model comes in through the arguments and is read in onCreate.
 * onActivityCreated then calls obtainData, which for a YS camera attaches the shared
 * YsCameraConnAction and puts its video frame into the layout. It then asks the YS API for the
 * device's online info, and connects and resumes playback once that arrives. The connection
 * reports back through cameraStateListener, which hides the progress views and sizes the video
 * once frames show.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MotionEventCompat;

import butterknife.ButterKnife;

import app.doorlock.RxUtils;
import app.util.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.jakewharton.rxbinding.view.RxView;
import rsd.ui.base.ViewUtils;

import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.contacts.PrefsManager;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.ICameraStateListener;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.SetPresentPointResutLstener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.openapi.EZConstants;

import rx.functions.Action0;
import rx.functions.Action1;

public class CameraVideoSimplePlayFragment extends BaseCameraStateFragment {
    ProgressBar mVideoPlayPb;
    RelativeLayout mVideoRL;
    ImageView hoverIv;
    LoadingTextView mLoadingTextView;
    /**
     * Stays TYPE_CAMERA_UNKONW until onViewCreated copies the model's type. The touch listener
     * sends pan and tilt commands only when this equals TYPE_CAMERA_YS.
     */
    int devType = CameraTypeInfo.TYPE_CAMERA_UNKONW;
    /**
     * 判断是竖屏还是横屏
     */
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Null until connForYs runs. The state listener and ptzOption use it.
     */
    YsCameraConnAction ysCameraConnAction;
    /**
     * Callback set from outside, run after a present point is reported as set.
     */
    private Action0 addPresentCodeAction;

    public static CameraVideoSimplePlayFragment newInstance(CameraModel cameraModel) {
        if (cameraModel == null) {
            throw new IllegalArgumentException("CameraModel can't not be null.");
        }
        Bundle bundle = new Bundle();
        // The key "cameraModle" must match the one onCreate reads back.
        bundle.putParcelable("cameraModle", cameraModel);
        CameraVideoSimplePlayFragment videoPlayFrameLayout = new CameraVideoSimplePlayFragment();
        videoPlayFrameLayout.setArguments(bundle);
        return videoPlayFrameLayout;
    }

    /**
     * 获取CameraModel 对象
     */
    CameraModel mCameraModel;
    /**
     * Fixed at 9/16 (0.5625) once video shows, and passed to the connection to size the video
     * view.
     */
    float mRealRatio;
    /**
     * Height from the video view's layout params, read right after handlerPlaySuccess has sized
     * it.
     */
    int portraitHeight;

    public void obtainData() {
        mVideoPlayPb.setVisibility(View.VISIBLE);
        // Only YS cameras are connected. For any other type the progress bar shown above stays
        // visible.
        if (mCameraModel.getDevType() == CameraTypeInfo.TYPE_CAMERA_YS) {
            mCameraConnAction = YsCameraConnAction.getInstance(mCameraModel);
            // The cached device record is used only as a fallback source of the serial, for when
            // the model has no UID.
            DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByMac(mCameraModel.getDevUid());
            connForYs((YsCameraConnAction) mCameraConnAction, deviceUUIDInfo);
        }
    }

    /**
     * Called with start=true on ACTION_DOWN and start=false on ACTION_UP or ACTION_CANCEL, so the
     * head moves only while a button is held. CENTER sends no command. ysCameraConnAction is set in
     * connForYs.
     */
    void ptzOption(int direction, boolean start) {
        // The touch listener calls this on both press and release. On a device without PTZ the
        // toast therefore shows twice per tap.
        if (!ysCameraConnAction.isSupportPTZ()) {
            showShortToast("该设备不支持云台控制");
            return;
        }
        EZConstants.EZPTZAction mode = start ? EZConstants.EZPTZAction.EZPTZActionSTART : EZConstants.EZPTZAction.EZPTZActionSTOP;

        switch (direction) {
            case ICameraBaseConnectAction.DIRECTION_CENTER:
                break;
            case ICameraBaseConnectAction.DIRECTION_TOP:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, mode);
                break;
            case ICameraBaseConnectAction.DIRECTION_LEFT:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, mode);
                break;
            case ICameraBaseConnectAction.DIRECTION_RIGHT:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, mode);
                break;
            case ICameraBaseConnectAction.DIRECTION_BOTTOM:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, mode);
                break;
            default:
                break;
        }
    }

    @Override
    public void goToShareManager() {

    }

    @Override
    public void task_Recording() {

    }

    @Override
    public void task_Speak() {

    }


    //云台方向的监听
    View.OnTouchListener mDirecTouchListener = (v, event) -> {
        // Stays -1 for any view other than the four buttons. Every direction constant is positive
        // (2, 4, 6, 8), so the code > 0 checks skip unknown views.
        int code = -1;
        int vId = v.getId();
        if (vId == R.id.direction_left_btn) {
            code = ICameraBaseConnectAction.DIRECTION_LEFT;
        } else if (vId == R.id.direction_right_btn) {
            code = ICameraBaseConnectAction.DIRECTION_RIGHT;
        } else if (vId == R.id.direction_bottom_btn) {
            code = ICameraBaseConnectAction.DIRECTION_BOTTOM;
        } else if (vId == R.id.direction_top_btn) {
            code = ICameraBaseConnectAction.DIRECTION_TOP;
        }
        // getActionMasked drops the pointer index, so the switch compares plain action values.
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (code > 0 && devType == CameraTypeInfo.TYPE_CAMERA_YS) {
                    ptzOption(code, false);
                }
                // Pressed state is set by hand because this listener consumes the event.
                v.setPressed(false);
                break;
            case MotionEvent.ACTION_DOWN:
                if (code > 0 && devType == CameraTypeInfo.TYPE_CAMERA_YS) {
                    ptzOption(code, true);
                }
                v.setPressed(true);
                break;
            default:
                break;
        }
        // Returning true consumes every event, including DOWN. That lets the view receive the UP
        // or CANCEL that stops the movement started on DOWN.
        return true;
    };

    ICameraStateListener cameraStateListener = new ICameraStateListener.SimpleCameraStateListener() {


        @Override
        public void onVideoIsShow(int url, int camera) {
            // Callbacks that arrive after the fragment is detached are ignored.
            if (isDetached())
                return;
            // View changes are posted through RxUtils.runOnMainThread rather than made in the
            // callback's own thread.
            RxUtils.runOnMainThread(20, () -> {
                if (mVideoPlayPb != null) mVideoPlayPb.setVisibility(View.GONE);
                if (hoverIv != null) hoverIv.setVisibility(View.GONE);
                if (mCameraModel.getDevType() == CameraTypeInfo.TYPE_CAMERA_YS) {
                    if (ysCameraConnAction.isSoundOpenOn()) {
                        // When playback starts with sound on, that is recorded in mIsListening
                        // from the base class.
                        mIsListening = true;
                    }
                    if (mVideoPlayPb != null) mVideoPlayPb.setVisibility(View.GONE);
                    if (mLoadingTextView != null) mLoadingTextView.setVisibility(View.GONE);
                    // 9 / 16f = 0.5625 is passed with the current orientation so the connection
                    // sizes the video view. portraitHeight is read after that, so it reflects the
                    // new layout.
                    mRealRatio = 9 / 16f;
                    ysCameraConnAction.handlerPlaySuccess(mRealRatio, mOrientation);
                    portraitHeight = ysCameraConnAction.getVideoView().getLayoutParams().height;
                }
            });
        }

        @Override
        public void connectState(String mac, int status) {
            if (isDetached())
                return;
            switch (status) {
                // Only status 1 is handled, and only for this fragment's camera; it shows the
                // loading text again. Other statuses and other cameras' reports are ignored.
                case 1:
                    if (!TextUtils.equals(mCameraModel.getDevUid(), mac)) {
                        return;
                    }
                    if (mLoadingTextView != null) mLoadingTextView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void snaptResult(boolean result) {

        }
    };

    private SetPresentPointResutLstener setPresentPointResutListener = new SetPresentPointResutLstener() {

        @Override
        public void onSetPresentPoint(boolean result) {
            // The toast is posted to the main thread, while addPresentCodeAction runs at once on
            // the calling thread. The callback can therefore run before the toast appears. The
            // toast is shown on every call.
            RxUtils.runOnMainThread(20, () -> showShortToast(AppContext.getString(R.string.add_present_code_text_success)));
            if (addPresentCodeAction != null) {
                addPresentCodeAction.call();
            }
        }

        @Override
        public void onGetPresentPoint(boolean result) {

        }
    };

    private void connForYs(YsCameraConnAction ysCameraConnAction, DeviceUUIDInfo deviceUUIDInfo) {
        this.ysCameraConnAction = ysCameraConnAction;
        // The target activity and the state listener are registered first. initialForCamera then
        // resets the shared connection before it is reused for this device.
        ysCameraConnAction.setTargetActivity(getActivity());
        ysCameraConnAction.addCameraStateListener(cameraStateListener);
        mCameraConnAction.initialForCamera(); //先释放
        Action1 onOnlineInfo = (Action1<DeviceUUIDInfo>) onlineInfo -> {
            // A null result means the API has no record of the device. The user is asked to unbind
            // it, and no connection is made.
            if (onlineInfo == null) {
                showShortToast("当前设备已被终端删除,请解除绑定");
                return;
            }
            ysCameraConnAction.setYsdeviceInfo((YsDeviceInfo) onlineInfo.deviceInfo);
            // The connection is stored, connected and resumed only after the YS device info has
            // been set on it.
            mCameraConnAction = ysCameraConnAction;
            mCameraConnAction.connectCamera();
            mCameraConnAction.resumeLiving();
        };
        // The user's login name and the device serial are the two inputs of the online-info
        // request.
        String openidPair = AppApplication.getInstance().getLoginName();
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();
        String deviceSerial = mCameraModel.getDevUid();
        if (TextUtils.isEmpty(deviceSerial)) {
            // Fallback only when the model has no UID. deviceUUIDInfo comes from the device cache
            // lookup in obtainData.
            deviceSerial = deviceUUIDInfo.uuidaInfo.cameraSnid(); // 一般不会走到这里
        }
        ysApiManager.getOnlineEzdeviceInfo(openidPair, deviceSerial)
                .compose(bindUntilDestoryEvent())
                .subscribe(onOnlineInfo, throwable -> {
                    ((Throwable) throwable).printStackTrace();
                    // On failure the progress bar is hidden and an error toast is shown, unless
                    // the fragment has been detached by then.
                    RxUtils.runOnMainThread(20, () -> {
                        if (isDetached()) return;
                        if (mVideoPlayPb != null) mVideoPlayPb.setVisibility(View.GONE);
                        showShortToast("获取设备信息失败");
                    });
                });
        // The video frame goes into the layout right away, before the online info returns.
        initVideoView(ysCameraConnAction);
    }

    private void initVideoView(YsCameraConnAction ysCameraConnAction) {
        // A stored YS_VIEW_HEIGHT above zero wins. Otherwise 210 dp converted to pixels is used,
        // for example 630 px at density 3.
        int retValue = PrefsManager.getInstance().getCameraPrefs().getInteger("YS_VIEW_HEIGHT", 0).get();
        if (retValue <= 0) {
            retValue = DensityUtils.dpToPx(AppContext.getContext(), 210);
        }
        FrameLayout frameLayout = ysCameraConnAction.getFrameLayout();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 删除view框架的父类后加入
        mVideoRL.addView(removeViewsParent(frameLayout), 0, params);
        mVideoRL.removeViewAt(2);
        mLoadingTextView = new LoadingTextView(getActivity());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mLoadingTextView.setLayoutParams(params1);
        // The loading text is centered and sits at index 2, drawn above the video frame at index
        // 0.
        mVideoRL.addView(mLoadingTextView, 2);

        if (retValue > 0) {
            // 修改view 高度
            ViewGroup.LayoutParams layoutParams = mVideoRL.getLayoutParams();
            // The chosen height is applied to the whole video container, not just the video frame.
            layoutParams.height = retValue;
            mVideoRL.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseActivity. A toolbar tap acts as the back button.
        BaseActivity activity = (BaseActivity) getActivity();
        Toolbar toolbar = activity.getToolbar();
        if (null != toolbar) {
            RxView.clicks(toolbar).subscribe(v -> activity.onBackPressed());
        }
        // obtainData runs here, after onViewCreated has found mVideoRL and mVideoPlayPb, which
        // obtainData and initVideoView use.
        obtainData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Kept for onVideoIsShow, which passes it to the connection when sizing the video.
        this.mOrientation = newConfig.orientation;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraModel = getArguments().getParcelable("cameraModle");
        // newInstance rejects a null model, so a fragment created through it always has a model
        // here.
        if (mCameraModel != null) startGetAccessInfo(mCameraModel.getDevUid());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_simple_play, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != view) {
            mVideoPlayPb = ViewUtils.findChildView(view, R.id.videoPlayPb);
            mVideoRL = ViewUtils.findChildView(view, R.id.videoRL);
            hoverIv = ViewUtils.findChildView(view, R.id.hoverIv);
            ImageView leftView = ViewUtils.findChildView(view, R.id.direction_left_btn);
            ImageView rightView = ViewUtils.findChildView(view, R.id.direction_right_btn);
            ImageView upView = ViewUtils.findChildView(view, R.id.direction_top_btn);
            ImageView downView = ViewUtils.findChildView(view, R.id.direction_bottom_btn);
            View[] views = new View[]{leftView, rightView, upView, downView};
            // devType is set here so the touch listener attached just below can check it.
            devType = mCameraModel.getDevType();
            //初始化云台方向按钮
            for (View v : views) {
                // All four buttons share one listener, which tells them apart by view id.
                v.setOnTouchListener(mDirecTouchListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addPresentCodeForScene() {
    }

    /**
     * 设置创建情景的回调
     */
    public void setAddPresentCodeAction(Action0 addPresentCodeAction) {
        this.addPresentCodeAction = addPresentCodeAction;
    }
}
