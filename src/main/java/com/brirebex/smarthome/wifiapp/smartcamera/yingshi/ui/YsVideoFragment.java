/*
 * Shows a cloud camera's live video inside a fragment and drives its controls: pan-tilt,
 * listening, two-way talk, local recording, snapshots, preset points and a floating small window.
 * On activity creation it detaches the camera from any floating window, gets the connection action
 * for the camera model, registers state, progress and error callbacks, then fetches the online
 * device info by login name and serial and connects once it arrives. Player error codes drive the
 * play button, loading text, a permission alert or a verification-code dialog that stores the code
 * and reconnects. The portrait video height measured at the first frame sizes the view on
 * rotation, is saved in onStop and is read back by the next initVideoView, while onDestroy clears
 * every callback set on the connection action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MotionEventCompat;

import com.jakewharton.rxbinding.view.RxView;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.model.ys.YsDeviceInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.BaseVideoUiFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.ICameraBaseConnectAction;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.alertwindow.VideoAlertManager;
import com.brirebex.smarthome.wifiapp.smartcamera.helper.CameraManager;
import com.brirebex.smarthome.wifiapp.smartcamera.listener.ICameraStateListener;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CameraStorageUtils;
import com.brirebex.smarthome.wifiapp.smartcamera.utils.CheckUitls;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsApiManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraConnAction;
import com.brirebex.smarthome.yslibrary.widget.loading.LoadingTextView;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

import app.json.FileUtil;
import app.json.IntentExtrasBuilder;

import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.InputDialogHelper;

import app.util.DensityUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import permission.PermissionRequest;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import app.doorlock.DimensionUtils;
import app.doorlock.RxUtils;

public class YsVideoFragment extends BaseVideoUiFragment {

    /**
     * Updated in onConfigurationChanged before changeVideoLayoutParams runs, so the ratio handler
     * always gets the orientation being switched to.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    public static final String KEY_PRESENTINDEX = "presentIndex";
    /**
     * Read from the arguments in onCreate, with -2 when the key is missing.
     */
    int presentIndex;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set to 9/16 (0.5625) once the first frame shows and passed with mOrientation to
     * handlerPlaySuccess on every relayout.
     */
    float mRealRatio;//视频宽高比例

    /**
     * 根据摄像机模型，构造Fragment实例
     */
    public static YsVideoFragment newInstance(CameraModel model, int presentIndex) {
        // A null model is rejected here because onCreate and onActivityCreated read the model from
        // these arguments without checking it.
        if (model == null)
            throw new IllegalArgumentException("CameraModel can't not be null.");
        YsVideoFragment ysVideoFragment = new YsVideoFragment();
        Bundle bundle = new Bundle();
        // The key "cameraModle" must match the key onCreate reads back exactly as spelled.
        bundle.putParcelable("cameraModle", model);
        bundle.putInt(KEY_PRESENTINDEX, presentIndex);
        ysVideoFragment.setArguments(bundle);
        return ysVideoFragment;
    }

    /**
     * Serial passed to the online device lookup: the model's device uid, or the UUID info's camera
     * snid when that uid is empty.
     */
    String seriNum;
    /**
     * Built once on the first click without the floating-window permission and shown again on
     * later clicks.
     */
    Dialog showOpenAlertPerDialog;
    DeviceUUIDInfo cameraDevUuidInfo;
    LoadingTextView mLoadingTextView;
    /**
     * Created lazily on the first talk start; dismissed when the talk callback reports 113 and
     * again in onDestroy.
     */
    private ProgressDialog openTalkProgressDig;

    /**
     * 云台控制
     */
    void ptzOption(int ezDir,boolean start) {
        // An unsupported device only gets a toast, so touch listeners can call this for any arrow
        // without checking support first.
        if (!ysCameraConnAction.isSupportPTZ()) {
            showShortToast("该设备不支持云台控制");
            return;
        }
        EZConstants.EZPTZAction ptzAction;
        // ACTION_DOWN passes true and ACTION_UP or ACTION_CANCEL pass false, so each press sends a
        // start and a matching stop.
        if (start)
            ptzAction = EZConstants.EZPTZAction.EZPTZActionSTART;
        else
            ptzAction = EZConstants.EZPTZAction.EZPTZActionSTOP;

        // The codes come from mDirecTouchListener: 8 up, 6 left, 2 down, 4 right. Any other value
        // sends no command.
        switch (ezDir) {
            case 8:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, ptzAction);
                break;
            case 6:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, ptzAction);
                break;
            case 2:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, ptzAction);
                break;
            case 4:
                ysCameraConnAction.ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, ptzAction);
                break;
        }
    }

    /**
     * Height of the video view captured in onVideoIsShow; zero or negative means none is known yet
     * and the 210dp default is kept.
     */
    int portraitHeight;
    YsCameraConnAction ysCameraConnAction;

    /**
     * Portrait uses full width and 210dp height, replaced by portraitHeight when positive;
     * landscape fills both ways. The ratio is reapplied afterwards so the player view fits the new
     * container.
     */
    private void changeVideoLayoutParams(boolean isPortraitCfg) {
        if (mVideoRL == null)
            return;
        android.view.ViewGroup.LayoutParams params = mVideoRL.getLayoutParams();
        if (isPortraitCfg) {
            // Reads the params object again; width and height are changed in place and set back
            // below.
            params = mVideoRL.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(AppContext.getContext(),210);
            //竖屏情况下，如果要旋转180度的话，高度要用户调整出来
            if (portraitHeight != -1 && portraitHeight > 0)
                params.height = portraitHeight;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mVideoRL.setLayoutParams(params);
        // Uses mOrientation, which onConfigurationChanged has already updated by the time it calls
        // this method.
        ysCameraConnAction.handlerPlaySuccess(mRealRatio, mOrientation);
    }
    /**
     * Created once by createEditDialog and reused; error codes 400035 and 400036 show it and
     * onDestroy hides it.
     */
    private InputDialogHelper baseEditDialogHelper;
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onViewIdClick(int viewId) {
        super.onViewIdClick(viewId);
        // Only switches to landscape here; returning to portrait is handled by the configuration
        // change path.
        if(viewId == R.id.full_btn){
            Activity activity = getBaseActivity();
            int curOrientation = getScreenOrientation();
            // && binds tighter than ||, so this reads: portrait, or (unspecified and currently
            // portrait).
            if(curOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    curOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && DimensionUtils.isPortrait()){
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

    }
    /**
     * Builds the verification-code dialog once. The callback saves the entered code for this
     * device uid through DataManager, gives it to the player, reconnects and hides the dialog. It
     * does nothing if no camera model is set.
     */
    private void createEditDialog() {
        if (baseEditDialogHelper == null) {
            baseEditDialogHelper = new InputDialogHelper((BaseActivity) getActivity());
            baseEditDialogHelper.show(AppContext.getString2(R.string.confirm_ok), "输入设备验证码", value -> {
                if (mCameraModel == null) {
                    return;
                }
                EZPlayer ezPlayer = ysCameraConnAction.getEZPlayer();
                DataManager.getInstance().setDeviceSerialVerifyCode(mCameraModel.getDevUid(),
                        value.toString());
                ezPlayer.setPlayVerifyCode(value.toString());
                if (ysCameraConnAction != null) {
                    ysCameraConnAction.reConnectCamera();
                }
                baseEditDialogHelper.setShowing(false);
            });

        }
    }

    /**
     * Error callback from the connection action. The 400901 check is a separate if, so it is
     * tested on its own before the else-if chain. Several branches re-enable playBtnImg, which the
     * play click handler disables before reconnecting.
     */
    Action1<Integer> doWithErroeWithPlayerAction = errorCode -> {

        // Leaves the play button hidden and shows the loading text with a fixed message instead of
        // a retry.
        if (errorCode == 400901) {//设备不在线
            playBtnImg.setVisibility(View.GONE);
            mLoadingTextView.setVisibility(View.VISIBLE);
            mLoadingTextView.setText("设备不在线");
            setPlayControlEnable(false);
        }
        // 400034 and 390001 are handled the same way: the play button becomes visible and
        // clickable again for a manual retry, with the controls off.
        if (errorCode == 400034) {
            playBtnImg.setVisibility(View.VISIBLE);
            playBtnImg.setEnabled(true);
            setPlayControlEnable(false);
        }
        else if (errorCode == 390001) {
            playBtnImg.setVisibility(View.VISIBLE);
            playBtnImg.setEnabled(true);
            setPlayControlEnable(false);
        }

        else if (errorCode == 400036 || errorCode == 400035) {
            //弹出本地的编辑框
            if (baseEditDialogHelper == null) {
                createEditDialog();
            }
            // Builds the dialog first if it does not exist yet, so setShowing is never called on a
            // null helper.
            baseEditDialogHelper.setShowing(true);
        }
        else if (errorCode == 400903) {//用户无权限！
            // The alert needs a live activity, so nothing changes after the fragment has been
            // detached.
            if (getActivity() == null)
                return;
            playBtnImg.setVisibility(View.VISIBLE);
            playBtnImg.setEnabled(true);
            if (mLoadingTextView != null)
                mLoadingTextView.setVisibility(View.GONE);
            setPlayControlEnable(false);
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.base_no_perm_tip)
                    .setNegativeButton(rsd.main.lib.R.string.cancel, null).show();
        }
        else if (errorCode == 320001) {

        }
        else if (errorCode == 400037) {
            // Initialises the connection action again before connecting, the same order
            // onActivityCreated uses.
            ysCameraConnAction.initialForCamera();
            ysCameraConnAction.connectCamera();

        }
    };
    /**
     * Moves the player's frame layout into mVideoRL at index 0 and puts a LoadingTextView at index
     * 2. The height is the value saved by onStop under "YS_VIEW_HEIGHT", or 210dp when nothing
     * positive was saved.
     */
    private void initVideoView() {
        int video_view_height = SharedPreferenceHelper.get().getCameraInfoPreferences().getPreference("YS_VIEW_HEIGHT").get();
        if(video_view_height <= 0){
            video_view_height = DensityUtils.dp2px(AppContext.getContext(),210);
        }
        FrameLayout targetView = (FrameLayout) ysCameraConnAction.getFrameLayout();
        // A view can have only one parent, so the frame is taken from its previous container, such
        // as the floating window, before it is added here.
        View newView = removeViewsParent(targetView);
        mVideoRL.addView(newView,0,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
        // Inserting at index 0 shifts the earlier children up by one, so this removes the child
        // that was at index 1 before the insert; its slot then gets the new loading view.
        mVideoRL.removeViewAt(2);
        mLoadingTextView = new LoadingTextView(getActivity());
        RelativeLayout.LayoutParams loadLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A verb of -1 is RelativeLayout.TRUE, which centres the loading text in the video area.
        loadLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
        mLoadingTextView.setLayoutParams(loadLayoutParam);
        mVideoRL.addView(mLoadingTextView,2);
        // Always true after the fallback above, so the container height is always set here.
        if(video_view_height > 0){
            ViewGroup.LayoutParams layoutParams = mVideoRL.getLayoutParams();
            layoutParams.height = video_view_height;
            mVideoRL.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The key must match the one newInstance writes.
        mCameraModel = (CameraModel) arguments.getParcelable("cameraModle");
        presentIndex = arguments.getInt(KEY_PRESENTINDEX, -2);
        cameraDevUuidInfo = baseAppDevicesInterface().getDeviceByMac(mCameraModel.getDevUid());
        if (mCameraModel != null) {
            // Starts loading access info for the device's UUID as soon as the fragment is created,
            // before any view exists.
            startGetAccessInfo(cameraDevUuidInfo.getUuid());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Controls stay disabled until onVideoIsShow reports the first frame.
        setPlayControlEnable(false);
        if (mLoadingTextView != null) {
            mLoadingTextView.setVisibility(View.VISIBLE);
        }
        // Wires the play button before any error callback can make it visible.
        externalInitView();

        //判断是否与小窗口关联，如果是，则需要解除关联
        VideoAlertManager alertManager = VideoAlertManager.getInstance();
        if (alertManager.isCameraInAlertShowing(mCameraModel.getDevUid())) {
            ICameraBaseConnectAction cameraBaseConnectAction = alertManager.getCameraConnectAction();
            if (cameraBaseConnectAction != null)
                cameraBaseConnectAction.disconnectCamera();
            VideoAlertManager.getInstance().dismiss(false);
            CameraManager.getInstance().removeAction(mCameraModel);
        }
        // All callbacks registered here are removed again in onDestroy.
        ysCameraConnAction = YsCameraConnAction.getInstance(mCameraModel);
        ysCameraConnAction.setTargetActivity(getActivity());
        ysCameraConnAction.addCameraStateListener(cameraStateListener);
        ysCameraConnAction.setLoadPlayProgressAction1(integer -> updateLoadingProgress(integer));
        ysCameraConnAction.setDoWithErroeWithPlayer(doWithErroeWithPlayerAction);

        String openidPair = AppApplication.getInstance().getLoginName();
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();
        seriNum = mCameraModel.getDevUid();
        // Falls back to the serial stored in the device UUID info when the model has no uid.
        if (TextUtils.isEmpty(seriNum))
            seriNum = cameraDevUuidInfo.uuidaInfo.cameraSnid();
        // Initialised before the device info request, so the action is ready when onNextAction
        // connects.
        ysCameraConnAction.initialForCamera();
        // Success path of the device info lookup: stores the Ys device info on the action, adopts
        // it as the base class's connection action, connects and resumes live playback. A null
        // result only shows a toast.
        Action1<DeviceUUIDInfo> onNextAction = deviceUUIDInfo -> {
            if (deviceUUIDInfo == null) {
                showShortToast("获取云端设备信息失败，视频播放失败");
                return;
            }
            //建立链接
            YsDeviceInfo ysDeviceInfo = (YsDeviceInfo) deviceUUIDInfo.deviceInfo;
            ysCameraConnAction.setYsdeviceInfo(ysDeviceInfo);
            // The base class works through mCameraConnAction, so it is assigned before connecting.
            mCameraConnAction = ysCameraConnAction;
            mCameraConnAction.connectCamera();
            mCameraConnAction.resumeLiving();
        };
        // Codes 110011 and 10011 offer to open the cloud service; on success the same lookup runs
        // again with onNextAction, and a failure of that retry is only printed. Every other error
        // shows a toast and hides the loading text.
        Action1<Throwable> errorAction = e -> {
            if (e instanceof BaseException) {
                BaseException ex = (BaseException) e;
                int errorCode = ex.getErrorCode();
                if (errorCode == 110011 || errorCode == 10011) {
                    ysApiManager.showOpenYsServiceDialog(getActivity(), openidPair, aBoolean -> {
                        if (aBoolean) {
                            showShortToast("开通萤石云服务成功");
                            ysApiManager.getOnlineEzdeviceInfo(openidPair, seriNum)
                                    .compose(bindUntilDestoryEvent())
                                    .subscribe(onNextAction, Throwable::printStackTrace);
                        }
                    });
                    return;
                }
            }
            showShortToast("获取云端设备信息失败，视频播放失败");
            if (mLoadingTextView != null)
                mLoadingTextView.setVisibility(View.GONE);
        };
        // bindUntilDestoryEvent ties the subscription to the fragment's lifetime.
        ysApiManager.getOnlineEzdeviceInfo(openidPair, seriNum)
                .compose(bindUntilDestoryEvent())
                .subscribe(onNextAction, errorAction);
        // Runs after the request is started; the response arrives asynchronously, and onNextAction
        // does not touch the views this builds.
        initVideoView();
        if (mDirectionRL != null) {
            // Only visible arrows get the touch listener; their click listeners are cleared so
            // press and release drive the pan-tilt instead of a click.
            for (int i = 0; i < mDirectionRL.getChildCount(); i++) {
                View view = mDirectionRL.getChildAt(i);
                if (view == null || view.getVisibility() != View.VISIBLE)
                    continue;
                view.setOnClickListener(null);
                view.setOnTouchListener(mDirecTouchListener);
            }
        }

        // Only the value 113 is handled: it closes the "starting talk" progress dialog and tells
        // the user to speak. Other values are ignored.
        Action1<Integer> onTalkResult = integer -> {
            if (integer == 113) {
                if (openTalkProgressDig != null && openTalkProgressDig.isShowing())
                    openTalkProgressDig.dismiss();
                showShortToast("你可以开始说话了");

            }
        };
        //对讲开启结果
        ysCameraConnAction.setDoWithSomeOprAction(onTalkResult);

        // Builds the verification-code dialog ahead of time so the error callback can show it
        // straight away.
        createEditDialog();
    }
    /**
     * Time of the last task_Snapshot call, set before any check; the permission callback uses it
     * to avoid a second capture.
     */
    long snapTime = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs are closed first so none stays attached to the finishing activity.
        if(baseEditDialogHelper != null)
            baseEditDialogHelper.setShowing(false);
        if (openTalkProgressDig != null)
            openTalkProgressDig.dismiss();
        // Listeners on the arrows are cleared on every child, visible or not, since they still
        // reference this fragment.
        if (mDirectionRL != null) {
            for (int i = 0; i < mDirectionRL.getChildCount(); i++) {
                View view = mDirectionRL.getChildAt(i);
                if (view != null) {
                    view.setOnClickListener(null);
                    view.setOnTouchListener(null);
                }
            }
            if (mDirecTouchListener != null)
                mDirecTouchListener = null;
        }
        if (mVideoRL != null) {
            // Removes the video frame and loading view from the container so the frame can be
            // attached elsewhere later.
            mVideoRL.removeAllViews();
            mVideoRL = null;
        }
        // Every callback set in onActivityCreated is cleared on the connection action, so later
        // events from it no longer reach this fragment's views or listeners.
        if (ysCameraConnAction != null) {
            ysCameraConnAction.removeCameraStateListener(cameraStateListener);
            ysCameraConnAction.setDoWithErroeWithPlayer(null);
            ysCameraConnAction.setLoadPlayProgressAction1(null);
            ysCameraConnAction.setTargetActivity(null);
            ysCameraConnAction.setDoWithSomeOprAction(null);
            ysCameraConnAction = null;
            doWithErroeWithPlayerAction = null;
            cameraStateListener = null;
        }
    }

    /**
     * Safe to call before onActivityCreated or after onDestroy, when the action is null.
     */
    public void disconnectCamera() {
        if (ysCameraConnAction != null)
            ysCameraConnAction.disconnectCamera();

    }


    /**
     * 云台方向按键触摸监听
     */
    View.OnTouchListener mDirecTouchListener = (v, event) -> {
        // Arrow ids are turned into the codes ptzOption understands; any other view keeps -1 and
        // only its pressed state changes.
        final int id = v.getId();
        int ezDir = -1;
        if (id == R.id.direc_left_arrow_iv) ezDir = 6;
        else if (id == R.id.direc_right_arrow_iv) ezDir = 4;
        else if (id == R.id.direc_down_arrow_iv) ezDir = 2;
        else if (id == R.id.direc_up_arrow_iv) ezDir = 8;

        final int action = MotionEventCompat.getActionMasked(event);
        // Down starts movement and up or cancel stops it. Other actions send nothing.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (ezDir > 0)
                    ptzOption(ezDir, true);
                v.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (ezDir > 0)
                    ptzOption(ezDir, false);
                v.setPressed(false);
                break;
            default:
                break;
        }
        // Every event is consumed, so the arrow views get no click events while this listener is
        // set.
        return true;
    };

    /**
     * 设备的连接状态
     */
    ICameraStateListener cameraStateListener = new ICameraStateListener() {
        @Override
        public void connectState(String type, int state) {
            // Only state 1 is handled, by showing the loading text; other states change nothing
            // here.
            if (state == 1) {
                if (mLoadingTextView != null)
                    mLoadingTextView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onVideoIsShow(int width, int height) {
            // Frames can still be reported after the fragment has left its activity, so those are
            // ignored.
            if (isDetached()) {
                return;
            }
            // Posted to the main thread with a delay of 20, because the views below may only be
            // touched there.
            RxUtils.runOnMainThread(20, new Action0() {
                @Override
                public void call() {
                    // onDestroy may have cleared the action before this posted task runs.
                    if (ysCameraConnAction == null)
                        return;
                    setPlayControlEnable(true);
                    if (playBtnImg != null)
                        playBtnImg.setVisibility(View.GONE);
                    // Restores the listen button state when the stream starts with sound on,
                    // keeping mIsListening in step with the player.
                    if (ysCameraConnAction.isSoundOpenOn()) {
                        mIsListening = true;
                        setBottomCtlSelcted(3, true);
                    }
                    if (mVideoPlayPb != null)
                        mVideoPlayPb.setVisibility(View.GONE);
                    if (mLoadingTextView != null)
                        mLoadingTextView.setVisibility(View.GONE);
                    mRealRatio = (float) 9 / 16;
                    ysCameraConnAction.handlerPlaySuccess(mRealRatio, mOrientation);
                    // Height measured right after the ratio is applied; used by
                    // changeVideoLayoutParams on return to portrait and saved by onStop.
                    portraitHeight = ysCameraConnAction.getVideoView().getLayoutParams().height;
                    dismissHovImage();//关闭封面
                    DimensionUtils.isPortrait();
                }
            });

        }

        @Override
        public void snaptResult(boolean snaping) {

        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored first because changeVideoLayoutParams passes it on to the ratio handler.
        mOrientation = newConfig.orientation;
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            return;
        }
        ViewGroup toolbar = activity.getToolbar();
        // The portrait restore runs only when the activity has a toolbar; it is posted with a 10
        // ms delay after the toolbar is shown again.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {//切换回来
            activity.showStatusBar();
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                toolbar.postDelayed(() -> {
                    mCenterFL.setVisibility(View.VISIBLE);
                    videoCtlLl.setVisibility(View.VISIBLE);
                    // The preset panel reappears only when its icon was selected; otherwise it
                    // stays hidden.
                    if (isPresentIconSelected())
                        setPresentUI(true);
                    else
                        presentPointLL.setVisibility(View.GONE);

                    changeVideoLayoutParams(true);
                    onScreenPortait();
                }, 10);
            }
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//切换到横屏
            // Landscape hides every panel around the video, the toolbar and the status bar so the
            // video can fill the screen.
            mCenterFL.setVisibility(View.GONE);
            videoCtlLl.setVisibility(View.GONE);
            presentPointLL.setVisibility(View.GONE);
            if (toolbar != null)
                toolbar.setVisibility(View.GONE);
            activity.hideStatusBar();
            changeVideoLayoutParams(false);
            onScreenLandScape();
        }
    }

    /**
     * 横屏时候调用的方法
     */
    private void onScreenLandScape() {
        // Only VideoPlayActivity adjusts its container; other hosts are left unchanged.
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).setVideoContainerLayoutParams();
        }
    }


    private void onScreenPortait() {
        if (getActivity() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getActivity()).setVideoContainerLayoutParams();
        }
    }

    /**
     * Whether listening was on when talk started, so stopping talk can restore it.
     */
    boolean originIsListening = false;

    /**
     * Toggles listening: flips mIsListening, updates bottom control 3 and passes the new state to
     * the connection action.
     */
    @Override
    public void task_Listen() {
        if (ysCameraConnAction == null) {
            return;
        }
        if (mIsListening) {
            mIsListening = false;
            setBottomCtlSelcted(3, false);
        } else {
            mIsListening = true;
            setBottomCtlSelcted(3, true);
        }
        ysCameraConnAction.onTaskListen(mIsListening);
    }

    @Override
    public void task_Recording() {
        // Recording needs the audio permission; if requestForAudio reports it is not granted,
        // nothing is started or stopped.
        boolean granted = requestForAudio(AppContext.getString2(R.string.ys_record_audio_perm_tip));
        if (!granted) {
            return;
        }
        // A second press stops the recording. The result arrives asynchronously, while the
        // recording notice is cleared right away. Success needs both a true result and a non-empty
        // recordFilePath.
        if (mIsRecording) {
            EZPlayer ezPlayer = ysCameraConnAction.getEZPlayer();
            if (ezPlayer != null) {
                Observable.fromCallable(() -> ezPlayer.stopLocalRecord())
                        .compose(RxUtils.schedulerTransformer())
                        .subscribe(success -> {
                            if (success && !TextUtils.isEmpty(recordFilePath)) {
                                showShortToast("录像成功");
                                recordFilePath = null;
                            } else {
                                showShortToast("录像失败");
                            }
                        }, Throwable::printStackTrace);
                notictIsVideoRecord(false);
            }
            return;
        }
        // Starting needs usable external storage and at least 10485760 (10 × 1024 × 1024)
        // remaining, as reported by getSDCardRemainSize.
        if (!SDCardUtil.isSDCardUseable()) {
            showShortToast(R.string.remoteplayback_SDCard_disable_tips);
            return;
        }
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            showShortToast(R.string.ys_record_sdcard_low_tip);
            return;
        }
        EZPlayer ezPlayer = ysCameraConnAction.getEZPlayer();
        if (ezPlayer == null)
            return;
        playVideoSound();
        // The file is created and recording started in the callable, so recordFilePath is set
        // before the subscriber sets mIsRecording from the result.
        Observable.fromCallable(() -> {
            // The slash in the pattern puts each day's files in a date folder; the name is hour,
            // minute and milliseconds, for example 14:05 with 123 ms gives 1405123.mp4.
            File newVideoFile = FileUtil.getOrCreateFile(CameraStorageUtils.getYsVideoFolder(mCameraModel.getDevUid()), new SimpleDateFormat("yyyyMMdd/HHmmSSS", Locale.getDefault()).format(new Date()) + ".mp4");
            if (ezPlayer.startLocalRecordWithFile(newVideoFile.getPath())) {
                recordFilePath = newVideoFile.getPath();
                return Boolean.TRUE;
            }
            recordFilePath = null;
            return Boolean.FALSE;
        })
                .compose(RxUtils.schedulerTransformer())
                .subscribe(recording -> {
                    mIsRecording = recording;
                    notictIsVideoRecord(recording);
                }, Throwable::printStackTrace);
    }

    /**
     * Toggles two-way talk. Starting it turns listening off and remembers in originIsListening
     * whether it was on; stopping it restores that state and sends it to the connection action.
     */
    @Override
    public void task_Speak() {
        boolean granted = requestForAudio(AppContext.getString2(R.string.acquir_audio_perm_tip));
        if (!granted) {
            return;
        }
        // While talk runs, mIsListening is false and mIsSpeaking is true, so on the stopping press
        // neither branch changes originIsListening and the saved value survives.
        if (mIsListening) {
            originIsListening = true;
            task_Listen();//关闭监听
        } else if (!mIsSpeaking)
            originIsListening = false;

        EZPlayer ezPlayer = ysCameraConnAction.getEZPlayer();
        if (!mIsSpeaking) {
            setBottomCtlSelcted(1, true);
            mIsListening = false;
            mIsSpeaking = true;
            if (openTalkProgressDig == null) {
                openTalkProgressDig = new ProgressDialog(getActivity());
                openTalkProgressDig.setMessage("正在发起对讲");
            }
            openTalkProgressDig.show();
            // Starting and stopping voice talk run through RxUtils.runInBackground; the talk
            // result comes back through onTalkResult.
            RxUtils.runInBackground(20, new Action0() {
                @Override
                public void call() {
                    ezPlayer.startVoiceTalk();
                }
            });
        } else {
            RxUtils.runInBackground(20, new Action0() {
                @Override
                public void call() {
                    ezPlayer.stopVoiceTalk();
                }
            });
            setBottomCtlSelcted(1,false);
            showShortToast("关闭对讲!");
            mIsSpeaking = false;
            if (originIsListening) {
                mIsListening = true;
                setBottomCtlSelcted(3, true);
            } else {
                mIsListening = false;
                setBottomCtlSelcted(3, false);
            }
            ysCameraConnAction.onTaskListen(mIsListening);
        }
    }


    @Override
    public void task_Snapshot() {
        Activity activity = getActivity();
        snapTime = System.currentTimeMillis();
        if (!SDCardUtil.isSDCardUseable()) {
            Utils.showToast(activity, R.string.remoteplayback_SDCard_disable_tips);
            return;
        }
        // Same 10485760 space threshold as recording.
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            Utils.showToast(activity, R.string.remoteplayback_playview_local_capture_fail);
            return;
        }
        if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String rationale = AppContext.getString2(R.string.acquir_write_external_storage_tip);
            // Request code 1005 must match the @PermissionRequest(1005) method below. The snapshot
            // returns here and is retried by that method once permission is granted.
            EasyPermissions.requestPermissions(this, rationale, 1005, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        EZPlayer ezPlayer = ysCameraConnAction.getEZPlayer();
        if (ezPlayer == null)
            return;

        try {
            // Same date-folder naming as recordings, with a .jpg name.
            File newImageFile = FileUtil.getOrCreateFile(CameraStorageUtils.getYsCaptureFolder(mCameraModel.getDevUid()),new SimpleDateFormat("yyyyMMdd/HHmmSSS", Locale.getDefault()).format(new Date()) + ".jpg");
            int result = ezPlayer.capturePicture(newImageFile.getAbsolutePath());
            // The code treats 0 as success; only then is the shutter sound played and the folder
            // scanned so the image becomes visible to media apps.
            if (result == 0) {
                playCameraSound();
                showShortToast("抓拍成功");
                new MediaScanner(activity).scanFile(newImageFile.getParent(), "jpg");
            } else {
                showShortToast("抓拍失败");
            }
        } catch (Throwable tr) {
            showShortToast("抓拍失败");
        }

    }




    /**
     * Called for request code 1005. It captures again only when permission is now held and more
     * than 500 ms have passed since the last task_Snapshot call, so a capture that just ran is not
     * repeated.
     */
    @PermissionRequest(1005)
    void getWriteExternalStoragPers() {
        boolean permitted = EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permitted) {
            if (System.currentTimeMillis() - snapTime > 500)
                task_Snapshot();
        }
    }



    private void externalInitView() {
        // Each click disables the play button before reconnecting, which stops repeated taps; the
        // error callback or a new frame changes it again.
        RxView.clicks(playBtnImg)
                .compose(this.bindUntilDestoryEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        RxView.enabled(playBtnImg)
                                .call(false);
                        if (ysCameraConnAction != null)
                            ysCameraConnAction.reConnectCamera();
                    }
                });
    }


    /**
     * Preset indexes from the UI start at 0 while the API gets index + 1, so index 0 calls up
     * preset 1.
     */
    @Override
    public void getPresentPoint(int i) {
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();
        EZCameraInfo cameraInfo = ysCameraConnAction.getCameraInfo();
        // The camera number comes from the connection action's camera info, which must already be
        // loaded.
        ysApiManager.commitPresentCode(mCameraModel.getDevUid(), cameraInfo.getCameraNo(), i + 1);
    }

    /**
     * 设置预置点
     */
    @Override
    public void setPresentPoint(int index) {
        YsApiManager ysApiManager = AppApplication.getInstance().getApiComponent().getYsApiManager();
        EZCameraInfo cameraInfo = ysCameraConnAction.getCameraInfo();
        ysApiManager.addPresentCode(mCameraModel.getDevUid(), cameraInfo.getCameraNo(), index + 1);
    }

    @Override
    public void goToShareManager() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the measured portrait height so initVideoView can size the container right away
        // next time; a height of zero or less is not saved.
        if (portraitHeight > 0)
            SharedPreferenceHelper.get().getCameraInfoPreferences().getPreference("YS_VIEW_HEIGHT").set(portraitHeight);

    }


    /**
     * Moves the video frame back into this fragment's container while the floating window is
     * showing, then shows the small-window icon, restores the recording notice and calls alertShow
     * on the action.
     */
    public void addSurfaceToActivityRoot() {
        if (!VideoAlertManager.getInstance().isAlertWinShowing())//小窗未显示
            return;
        // Returns only when both values are null.
        if (CheckUitls.isAllNull(mVideoRL, ysCameraConnAction))
            return;

        FrameLayout videoView = (FrameLayout) ysCameraConnAction.getFrameLayout();
        if (videoView != null) {
            removeViewsParent(videoView);
            // Index 0 keeps the video below the other views in the container, as initVideoView
            // placed it.
            mVideoRL.addView(videoView, 0);
        }

        mSmallWindownIv.setVisibility(View.VISIBLE);
        if (mIsRecording && mNoticeLL != null)
            mNoticeLL.setVisibility(View.VISIBLE);
        ysCameraConnAction.alertShow();
    }

    /**
     * Opens the floating window only when the channel is connected and no window is showing;
     * without the overlay permission it shows a dialog that opens the app's settings page instead.
     */
    @Override
    public void onSmallWinClick() {
        if (ysCameraConnAction == null)
            return;
        if (!ysCameraConnAction.isChannelConnect()) {
            showShortToast(getString(R.string.chanel_no_connect_tip));
            return;
        }
        VideoAlertManager alertManager = VideoAlertManager.getInstance();
        if (alertManager.isAlertWinShowing())
            return;

        if (!VideoAlertManager.getInstance().isAlertWinEnabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (showOpenAlertPerDialog == null) {
                showOpenAlertPerDialog = builder.setTitle(android.R.string.dialog_alert_title)
                        .setMessage(R.string.open_alert_perm_tip)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {

                            Intent intent = VideoAlertManager.getInstance().getPackageDetailIntent();
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).create();
            }
            Window dialogWindow = showOpenAlertPerDialog.getWindow();
            // Gravity is only set when the dialog window is active, which is the case once the
            // dialog has been shown before.
            if (dialogWindow != null && dialogWindow.isActive())
                dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);

            showOpenAlertPerDialog.show();
            return;
        }
        IntentExtrasBuilder intentExtrasBuilder = new IntentExtrasBuilder();
        // The window is placed at the left edge, just below the action bar height.
        intentExtrasBuilder.put("left_x", 0);
        intentExtrasBuilder.put("left_y", DimensionUtils.getActionBarSize());

        FrameLayout videoView = (FrameLayout) ysCameraConnAction.getFrameLayout();
        // The video frame is handed to the window together with the action that owns it; the
        // window is shown after 20 ms.
        alertManager.setDisplayActivity(getActivity())
                .addViewToWindow(videoView, (ysCameraConnAction))
                .show(mCameraModel, 20, TimeUnit.MILLISECONDS, intentExtrasBuilder.build());
        mSmallWindownIv.setVisibility(View.GONE);
        showShortToast("小窗显示");
    }

    /**
     * 视频加载进度
     */
    private void updateLoadingProgress(Integer progress) {
        if (progress >= 0) {
            progress.intValue();
        }
    }
}
