/*
 * Serves as the main tabbed screen and as the one controller behind its five tab views. The home,
 * scene, voice, message and "my" views register themselves here through callback methods, and
 * their requests go on to the device cache, the HTTP services, the speech manager or other
 * screens. The activity also subscribes to event-bus messages, which refresh single home device
 * items, rebuild the zone and device list, or reload scenes. Fields such as homeView and sceneView
 * stay null until their fragment registers, and most handlers skip their work while they are null.
 * Device and scene deletions run one step at a time and use mDeleteProgressDialog as a token: a
 * run keeps going only while its own dialog is still the current one and is showing.
 */
package rsd.main.lib.center;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.igexin.sdk.PushManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.BindModifyRequest;
import com.brirebex.smarthome.base.entity.http.DeleteMyBeSharedSceneRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceDisbindRequest;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.entity.http.SceneListResponse;
import com.brirebex.smarthome.base.entity.http.SecondCheckRequest;
import com.brirebex.smarthome.base.event.DeviceListErrorEvent;
import com.brirebex.smarthome.base.event.DeviceListEvent;
import com.brirebex.smarthome.base.event.DeviceOnlineChangeEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenEvent;
import com.brirebex.smarthome.base.event.DoorLockRemoteOpenTimeoutEvent;
import com.brirebex.smarthome.base.event.GetMessageEvent;
import com.brirebex.smarthome.base.event.GroupDeviceChangeEvent;
import com.brirebex.smarthome.base.event.LinkageModeRefreshEvent;
import com.brirebex.smarthome.base.event.LoginResponseEvent;
import com.brirebex.smarthome.base.event.MainActDeviceAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.NeedGetSteamInfoEvent;
import com.brirebex.smarthome.base.event.SplashFinishEvent;
import com.brirebex.smarthome.base.event.UpdatePersonalInfomationEvent;
import com.brirebex.smarthome.base.event.UpdateSceneEvent;
import com.brirebex.smarthome.base.event.VideoCallEvent;
import com.brirebex.smarthome.base.event.ZoneChangeEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.model.DeviceVaildAccessInfo;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.second.area.AreaListActivity;
import com.brirebex.smarthome.second.base.CenterDeviceSortListActivity;
import com.brirebex.smarthome.second.base.scene.SceneItem;
import com.brirebex.smarthome.second.center.MessageView;
import com.brirebex.smarthome.second.center.MySettingActivity;
import com.brirebex.smarthome.second.center.MyView;
import com.brirebex.smarthome.second.center.SpeechView;
import com.brirebex.smarthome.second.my.ProblemListActivity;
import com.brirebex.smarthome.second.scene.SceneConditionActivity;
import com.brirebex.smarthome.second.scene.SceneDetailActivity;
import com.brirebex.smarthome.second.scene.SceneGuideActivity;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.databinding.RsdCenterActivityBinding;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.localservice.mesh.ResetMeshIdActivity;
import com.brirebex.smarthome.wifiapp.localservice.mqtt.SyncMqttDataActivity;
import com.brirebex.smarthome.wifiapp.localservice.multicontrol.ManageMultiControlActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.PersonalInformationActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.ProductActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SuggestionActivity;
import com.brirebex.smarthome.wifiapp.order.expire.NBExpireListActivity;
import com.brirebex.smarthome.wifiapp.order.record.NBRecordListActivity;
import com.brirebex.smarthome.wifiapp.push.getui.RSDIntentService;
import com.brirebex.smarthome.wifiapp.share.deviceshare.AddShareActivity;
import com.brirebex.smarthome.wifiapp.share.deviceshare.ShareActivity;
import com.brirebex.smarthome.wifiapp.share.sceneshare.SceneShareActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.helper.CameraManager;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brarevo.library.bean.RsdData;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.device.DeviceListItem;
import app.doorlock.DoorLockRemoteHelper;
import app.json.PreferenceUtils;
import app.labels.DisplayLabels;
import app.shared.DateMessageUtils;
import app.stream.TyLightProtocol;
import app.update.AppUpdater;
import app.voice.SpeechManager;
import app.voice.VoiceController;
import device.stream.GatewayCommandStream;
import device.stream.SmartLockSteam;
import device.stream.StandardDataPoint;
import device.stream.SwitchPoint;
import device.stream.UsbPlugSocket;
import toast.ToastUtils;
import statusbar.StatusBarHelper;
import tracker.ActivityTracker;
import messagedb.MessageDatabase;
import scenes.ScenePresenter;
import scenes.SceneView2;
import speech.NativeSpeechInjector;
import ui.DoorLockPresenterFactory;
import wechat.WeChatHelper;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.RsdAddDeviceAcitivity;
import rsd.main.lib.base.RsdDeviceUtil;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.center.contact.Center1HomeContact;
import rsd.main.lib.center.contact.Center3VoiceContact;
import rsd.main.lib.center.contact.CenterContact;
import rsd.main.lib.center.old.Center2SceneFragment;
import rsd.main.lib.center.old.Center3VoiceFragment;
import rsd.main.lib.center.old.Center4MessageFragment;
import rsd.main.lib.center.old.Center5MyFragment;
import rsd.main.lib.center.old.ISceneView;
import rsd.main.lib.center.old.OldCenterCallback;
import rsd.main.lib.center.videocall.VideoCallActivity;
import rsd.main.lib.login.MultiAuthActivity;
import rsd.main.lib.virtual.DeviceVirtualListActivity;
import rsd.ui.base.RsdRxSupportActivity;
import rsd.ui.base.RsdRxSupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements several callback contracts so that each tab view can hold this single object as its
 * center interface. The EasyPermissions callbacks are told apart by request code: 1004 is the
 * microphone request and 1005 is the camera request.
 */
public class RsdCenterActivity extends RsdRxSupportActivity implements CenterContact.Main, SceneView2, OldCenterCallback, VoiceController,
        EasyPermissions.PermissionCallbacks {

    private static final String TAG = "RsdCenterAct";

    /**
     * The rename dialog for one device; showRenameDialog(String) closes any earlier one before it
     * builds a new one.
     */
    private QMUIDialog renameDialog;
    /**
     * Marks the delete run that is currently active. Each run compares the dialog it created with
     * this field, and stops or finishes quietly once they differ or the dialog is no longer
     * showing.
     */
    private ProgressDialog mDeleteProgressDialog;
    private RsdCenterModel rsdCenterModel;
    /**
     * Holds one fragment per tab, and the position matches the value of rsdCenterModel.index: 0
     * home, 1 scene, 2 voice, 3 message, 4 my.
     */
    private RsdRxSupportFragment[] mFragments = new RsdRxSupportFragment[5];
    /**
     * The tab currently shown. onCreate sets it before the index observer can compare against it.
     */
    private int lastIndex = -1;
    /**
     * Makes the login check in onResume run only on the first resume after creation.
     */
    private boolean isCheckUserIsLogin = true;
    /**
     * Makes the delayed update check in onResume start only once per activity instance.
     */
    private boolean isFirstCheckUpdate = true;

    private ScenePresenter mPresenter;
    private ISceneView sceneView;
    private User user;

    /**
     * Set as a side effect of getCenter1HomePresenter. Every device refresh path checks it and
     * drops its update while it is still null.
     */
    private Center1HomeContact.View homeView;
    private MessageView messageView;
    private MessageDatabase dbManager;
    /**
     * Progress dialog shown while all messages are deleted. It is closed when a GetMessageEvent
     * arrives or when the activity is destroyed.
     */
    private ProgressDialog dialog;
    private MyView myView;
    private SpeechView speechView;
    private SpeechManager mSpeechManager;
    /**
     * Loading dialog for the second-password requests; showLoading replaces it and dismissLoading
     * hides it.
     */
    ProgressDialog mProgressDialog;
    /**
     * Request code handed to the scanner and matched again in onActivityResult.
     */
    public static final int requestCode_ScanLogin = 27; // scan login

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RsdCenterActivity.class);
        activity.startActivity(intent);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        StatusBarHelper.init(this);
        // Forces portrait only when the requested orientation is something else.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//横竖屏
        }
        // The index lives in a ViewModel, so the selected tab is kept across configuration
        // changes.
        rsdCenterModel = ViewModelProviders.of(this).get(RsdCenterModel.class);
        RsdCenterActivityBinding rsdCenterActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.rsd_center_activity, null, false);
        rsdCenterActivityBinding.setLifecycleOwner(this);
        rsdCenterActivityBinding.setCenterModel(rsdCenterModel);
        setContentView(rsdCenterActivityBinding.getRoot());
        // Loads the stored messages for the current user and posts them, so the message tab has
        // data before it is first shown.
        dbManager = AppApplication.getInstance().getMessageStore();
        user = AppApplication.getInstance().getUser();
        DateMessageUtils.loadAndPostMessages(dbManager, user);
        mPresenter = new ScenePresenter(this);
        mFragments[0] = Center1HomeFragment.newInstance();
        mFragments[1] = Center2SceneFragment.newInstance();
        mFragments[2] = Center3VoiceFragment.newInstance();
        mFragments[3] = Center4MessageFragment.newInstance();
        mFragments[4] = Center5MyFragment.newInstance();
        // Adds all five fragments once. From then on, switching tabs only shows one fragment and
        // hides another.
        loadMultipleRootFragment(R.id.container, 0, mFragments);

        // A null index is treated as tab 0 here and in the observer below.
        lastIndex = rsdCenterModel.index.getValue() != null ? rsdCenterModel.index.getValue() : 0;
        // Switches tabs only when the index really changes. For example, with lastIndex 2 and a
        // new index of 3, fragment 3 is shown, fragment 2 is hidden, and the voice fragment is
        // asked to hide its soft keyboard.
        rsdCenterModel.index.observe(this, index -> {

            if (lastIndex != (index == null ? 0 : index)) {
                showHideFragment(mFragments[index == null ? 0 : index], mFragments[lastIndex]);
                // Leaving the voice tab closes its keyboard, so it does not stay over the next
                // tab.
                if (lastIndex == 2) {
                    RsdRxSupportFragment f = mFragments[2];
                    if (f instanceof Center3VoiceContact.View) {
                        ((Center3VoiceContact.View) f).hideSoftInput();
                    }
                }
            }
            // Updated even when nothing changed, so that the next change hides the right fragment.
            lastIndex = index == null ? 0 : index;
        });

        // Resetting both flags makes onResume run the login check and the update check once for
        // this instance.
        isCheckUserIsLogin = true;
        isFirstCheckUpdate = true;
        mPresenter.loadMemberExt();

        initSpeech();
        initPush();
        // Registration comes last, after every field used by the @Subscribe handlers has been set.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no bus event reaches a handler while dialogs, speech and the
        // camera are being torn down.
        RxBusUtils.unregister2(this);
        dismissDialog();
        destorySpeech();
        CameraManager.getInstance().closeCamera();
        super.onDestroy();
    }

    /**
     * Receives only events posted with the "mainAct" tag. An empty text shows nothing; otherwise a
     * plain alert with a single confirm button is shown.
     */
    @Subscribe(tags = {@Tag("mainAct")})
    public void onEvent(MainActDeviceAccessUnVaildEvent event) {
        Log.e("mainAct", "event:" + event);

        String showString = event.getShowString();
        if (TextUtils.isEmpty(showString)) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(this).
                setMessage(showString).
                setPositiveButton("确定", null).
                create().show();
    }

    @Override
    public void onMessageViewCreate(MessageView messageView) {
        this.messageView = messageView;
        this.messageView.setCenterInterface(this);
    }

    @Override
    public void onMyViewCreate(MyView myView) {
        this.myView = myView;
        this.myView.setCenterInterface(this);
    }

    /**
     * A new launch of this running activity always goes back to the home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        rsdCenterModel.changeIndex(0);
    }

    /**
     * Two paths lead to a remote unlock. Blocked shared access or an unknown device type stops
     * here. ATARNaA3 and ATARNaA4 locks take a code in a dialog and send it directly through
     * onOnlyInputCode, and the flag is true only for ATARNaA4. Every other type first checks that
     * a second password exists, then asks for it, verifies it through secondCheck, and only then
     * sends the open command.
     */
    public void remoteOpenDoor(String uuid, long feedId) {
        if (unVaildAccessCheck(uuid)) return;
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return;
        }
        if (uuidA != UUIDA.ATARNaA3 && uuidA != UUIDA.ATARNaA4) {
            secondExistCheck(uuid, feedId);
        } else {
            DoorLockRemoteHelper.showDoorLockDialog(this, (view, bytes, inputCode) -> {
                onOnlyInputCode(uuid, feedId, inputCode);
            }, errInfo -> {
                ToastUtils.showMessage(RsdCenterActivity.this, errInfo);
            }, uuidA == UUIDA.ATARNaA4, uuid, feedId);
        }
    }

    /**
     * Sends the typed code on the OPERATE1 stream. The login name is added on APPNUM1 only when it
     * is non-empty. After a successful response an open event tagged "app" is posted, and a
     * timeout event wrapping it follows 30 seconds later.
     */
    public void onOnlyInputCode(String uuid, long feedId, String imputCode) {
        List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
        cmdList.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), imputCode));
        String appNum = AppApplication.getInstance().getLoginName();
        if (!TextUtils.isEmpty(appNum)) {
            cmdList.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), appNum));
        }
        deviceControl(uuid, feedId, cmdList, "远程开门", response -> {
            if (response.isSuccess()) {
                DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(response.serial, response.feedid);

                RxBusUtils.postTagged("app", event);
                // 30s超时
                Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .take(1).subscribe(aLong -> {
                    RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
                }, throwable -> {
                });
            }
        });
    }

    /**
     * A true save flag selects the partial-success message; otherwise the full-success message is
     * shown.
     */
    @Override
    public void onControlSceneSuccess(boolean save) {
        if (save) {
            ToastUtils.showMessageRes(this, R.string.main_addscene_control_success_part);
        } else {
            ToastUtils.showMessageRes(this, R.string.main_addscene_control_success);
        }
    }

    @Override
    public void onControlSceneError() {
        ToastUtils.showMessageRes(this, R.string.main_addscene_control_failed);
    }

    /**
     * Enables or disables through the same request that showSetEnableDialog uses, but without its
     * checks on the selection.
     */
    @Override
    public void isEnableScene(SceneItem item, boolean enable) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        isEnableScene(item.scene.id, userId, enable);
    }

    /**
     * Both navigation helpers send a logged-out user to login instead of the target screen.
     */
    public void toDeivceAddAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        RsdAddDeviceAcitivity.launchActivity(this);
    }

    public void toDeivceSortAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        CenterDeviceSortListActivity.launchActivity(this);
    }

    @Override
    public void hiddenVoiceFragment() {
        // Every speech delegate checks for null, because destorySpeech clears the manager.
        if (mSpeechManager != null) mSpeechManager.stopUnderstanding();
    }

    @Override
    public void speechUnderstander() {
        // Starts listening only when both permissions are already held. requestForAudio returns
        // false after it shows its prompt, and onPermissionsGranted acts only on code 1005, so the
        // user starts listening again after granting access.
        if (mSpeechManager == null || !requestForAudio()) return;
        mSpeechManager.startUnderstander();
    }

    @Override
    public boolean textUnderstander(String keys) {
        return mSpeechManager != null && mSpeechManager.textUnderstander(keys);
    }

    @Override
    public void ttsPlay(String text) {
        if (mSpeechManager != null) mSpeechManager.ttsPlay(text);
    }

    /**
     * 录音权限
     */
    public boolean requestForAudio() {

        // Returns true only when both microphone and storage permissions are held. Otherwise it
        // shows an explanation dialog whose agree action asks for both under code 1004, and it
        // returns false whatever the user picks.
        String[] perms = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            return true;
        } else {

            QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("获取您的录音信息并本地暂存以便向您提供智能设备的语音控制服务。拒绝或取消授权不影响使用其他服务。")
                    .setTitle("申请访问您的麦克风、手机存储")
                    .addAction("取消", (shownDialog, index) -> shownDialog.dismiss())
                    .addAction("同意并设置", (shownDialog, index) -> {
                        shownDialog.dismiss();
                        EasyPermissions.requestPermissions(RsdCenterActivity.this, "为正常使用本APP的功能，请点击\"确定\"打开所需权限", 1004, perms);
                    }).create(R.style.QMUI_BottomSheet);
            dialog.show();
        }
        return false;
    }

    /**
     * The speech SDK is initialised first, then any earlier manager is destroyed, so only one
     * manager is active. The anonymous manager forwards listening state and recognised items to
     * speechView when it is attached, and two of its callbacks do nothing.
     */
    private void initSpeech() {
        NativeSpeechInjector.initialize(this, false);
        destorySpeech();
        mSpeechManager = new SpeechManager() {

            @Override
            public void speechUnderstander() {

            }

            @Override
            public void startVoiceViews() {
                if (speechView != null) speechView.startListening();
            }

            @Override
            public void endVoiceViews() {
                if (speechView != null) speechView.stopListening();
            }

            @Override
            public void addItemAndSmoothToEnd(DeviceListItem listItem) {
                if (speechView != null) speechView.addMessage(listItem);
            }

            @Override
            public void hiddenVoiceFragment() {

            }
        };
        mSpeechManager.init(this);
    }

    /**
     * Saves the three voice settings under the keys isSound, isShock and noticeSound.
     */
    @Override
    public void saveSetVoiceValue(int sound, int shock, String noticeSound) {
        PreferenceUtils.put(this, "isSound", sound);
        PreferenceUtils.put(this, "isShock", shock);
        PreferenceUtils.put(this, "noticeSound", noticeSound);
    }

    @Override
    public void onSpeechViewCreate(SpeechView speechView) {
        this.speechView = speechView;
        // The speech view receives this activity twice, once as center interface and once as voice
        // controller.
        this.speechView.setCenterInterface(this, this);
    }

    /**
     * Clears the field after destroying the manager, so later delegate calls do nothing instead of
     * using a destroyed instance.
     */
    private void destorySpeech() {
        if (mSpeechManager != null) {
            mSpeechManager.destory();
            mSpeechManager = null;
        }
    }

    @Override
    public String getHttpResponseError(String errorCode, String errorMessage) {
        // The overload without a function name goes through the branch that never checks for code
        // 1101.
        return getHttpResponseError(null, errorCode, errorMessage);
    }

    /**
     * Picks the error text by priority. Without a function name: the server message, then the code
     * in a format, then a generic error. With a function name: code "1101" maps to a fixed text
     * before anything else, then the server message, then function plus code, then the function
     * alone. For example, function F, code "500" and an empty message give
     * server_error_function_code_format filled with F and 500.
     */
    @Override
    public String getHttpResponseError(String errorFunction, String errorCode, String errorMessage) {
        if (TextUtils.isEmpty(errorFunction)) {
            if (!TextUtils.isEmpty(errorMessage)) return errorMessage;

            if (!TextUtils.isEmpty(errorCode)) {
                return getResources().getString(R.string.server_error_code_format, errorCode);
            }
            return getResources().getString(R.string.server_error);
        }

        if (!TextUtils.isEmpty(errorCode) && errorCode.equals("1101")) {
            return "帐号密码不匹配";
        }

        if (!TextUtils.isEmpty(errorMessage)) return errorMessage;

        if (!TextUtils.isEmpty(errorCode)) {
            return getResources().getString(R.string.server_error_function_code_format, errorFunction, errorCode);
        }
        return getResources().getString(R.string.server_error_function_format, errorFunction);
    }

    /**
     * Requires exactly one selected scene, and a shared one is refused. An empty new name keeps
     * the dialog open with a toast; any other name starts editSceneName and closes the dialog.
     */
    @Override
    public void showRenameDialog(List<SceneItem> sceneItems) {
        if (sceneItems == null || sceneItems.isEmpty()) {
            ToastUtils.showMessage(this, "请选择一个场景重命名！");
            return;
        }
        if (sceneItems.size() > 1) {
            ToastUtils.showMessage(this, "只能选择一个场景重命名！");
            return;
        }
        SceneItem sceneItem = sceneItems.get(0);
        if (sceneItem.shared) {
            ToastUtils.showMessage(this, "分享的场景不能重命名！");
            return;
        }
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.center_scene_rename_dialog, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final EditText nameEt = view.findViewById(R.id.nameEt);
        final TextView okTv = view.findViewById(R.id.okTv);
        final TextView cancelTv = view.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        okTv.setOnClickListener(v -> {
            String newName = nameEt.getText().toString();
            if (newName.equals("")) {
                ToastUtils.showMessage(this, "您还没有输入新的名称！");
            } else {
                editSceneName(newName, sceneItem.scene.id, userId);
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.show();
    }

    /**
     * Needs at least one scene in either list. On confirm, any earlier delete dialog is closed and
     * the new one becomes mDeleteProgressDialog. Shared scenes are then removed first, before the
     * normal ones. The dialog can be cancelled, and a run whose dialog is no longer showing stops
     * advancing.
     */
    @Override
    public void showDeleteScenesDialog(List<SceneItem> sharedSelections, List<SceneItem> normalSelections) {
        if ((normalSelections == null || normalSelections.isEmpty()) &&
                (sharedSelections == null || sharedSelections.isEmpty())) {
            ToastUtils.showMessage(RsdCenterActivity.this, "至少选择一个场景删除！");
            return;
        }
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        new AlertDialog.Builder(this).
                setMessage("确定要删除选中场景？").
                setPositiveButton(
                        "确定", (dialog, which) -> {
                            dismissDeleteProgressDialog();
                            ProgressDialog pd = new ProgressDialog(this, R.style.AppTheme_ProgressDialog);
                            pd.setCancelable(true);
                            pd.setCanceledOnTouchOutside(false);
                            pd.setMessage("正在删除...");
                            pd.show();
                            mDeleteProgressDialog = pd;
                            deleteShareScenes(userId, pd, sharedSelections, normalSelections);
                            dialog.dismiss();
                        }).
                setNegativeButton(
                        "取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
    }

    /**
     * Same flow as onOnlyInputCode, but the OPERATE1 value comes from DisplayLabels.deviceCodeOf
     * for the lock type, not from user input, because the second password has already been
     * verified.
     */
    public void onSecondCheckSuccess(String uuid, long feedId) {
        // 获取开锁数据
        ToastUtils.showNoticeRes(this, R.string.device_second_check_success_remote_open_doorlock);
        List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
        cmdList.add(new DeviceControlRequest.Command(SmartLockSteam.OPERATE1.streamid(), DisplayLabels.deviceCodeOf(UUIDA.getUuidA(uuid))));
        String appNum = AppApplication.getInstance().getLoginName();
        if (!TextUtils.isEmpty(appNum)) {
            cmdList.add(new DeviceControlRequest.Command(SmartLockSteam.APPNUM1.streamid(), appNum));
        }
        deviceControl(uuid, feedId, cmdList, "远程开门", response -> {
            if (response.isSuccess()) {
                DoorLockRemoteOpenEvent event = new DoorLockRemoteOpenEvent(response.serial, response.feedid);

                RxBusUtils.postTagged("app", event);
                // 30s超时
                Observable.interval(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                        .take(1).subscribe(aLong -> {
                    RxBusUtils.postTagged("app", new DoorLockRemoteOpenTimeoutEvent(event));
                }, throwable -> {
                });
            }
        });
    }

    public void onSecondCheckError(String errorCode, String errorMessage) {
        // The format string passed as function name makes the message name the failed check.
        ToastUtils.showMessage(this, getHttpResponseError(getResources().getString(R.string.device_second_check_failure_format), errorCode, errorMessage));
    }

    /**
     * The overloads without arguments are used for network failures, so they show only the
     * poor-network notice.
     */
    public void onSecondCheckError() {
        ToastUtils.showMessageRes(this, R.string.network_poor);
    }

    public void onSecondCheckError(Throwable throwable) {
    }

    /**
     * Asks for the second password; the entered code is then verified through secondCheck.
     */
    public void onSecondExistCheckIsExist(String uuid, long feedId) {
        DoorLockRemoteHelper.showNumberCodeDialog(this, (view, bytes, inputCode) -> {
            ToastUtils.showMessageRes(this, R.string.device_second_check_waitting);
            secondCheck(uuid, feedId, inputCode);
        }, errInfo -> {
            ToastUtils.showMessage(RsdCenterActivity.this, errInfo);
        });
    }

    /**
     * No second password is set yet, so the user is sent to create one before a remote unlock can
     * go on.
     */
    public void onSecondExistCheckUnExist() {

        ToastUtils.showMessageRes(this, R.string.device_add_second_pwd_for_remote_open_doorlock);
        // 设置二次验证密码
        CommonAddModifyPwdActivity.startAddSecurityPwd(this);
    }

    public void onSecondExistCheckError(String errorCode, String errorMessage) {
        ToastUtils.showMessage(this, getHttpResponseError(errorCode, errorMessage));
    }

    public void onSecondExistCheckError() {
        ToastUtils.showMessageRes(this, R.string.network_poor);
    }

    public void onSecondExistCheckError(Throwable throwable) {
    }

    /**
     * The loading dialog opens on subscribe and is closed in both outcomes. A response means one
     * of three things: no password set, a password exists, or any other code, which is shown as an
     * error.
     */
    private void secondExistCheck(String uuid, long feedId) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        AppApplication.getInstance().getApiComponent().getSecurityApiService().secondExist(AppApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLoading();
                    if (response.unExist()) {
                        onSecondExistCheckUnExist();
                        return;
                    }
                    if (response.isExist()) {
                        onSecondExistCheckIsExist(uuid, feedId);
                        return;
                    }
                    onSecondExistCheckError(response.code, response.msg);
                }, throwable -> {
                    dismissLoading();
                    onSecondExistCheckError();
                });
    }

    /**
     * Verifies the entered password. A success goes on to send the unlock command; any other
     * response or failure is shown as an error.
     */
    public void secondCheck(String uuid, long feedId, String password) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        SecondCheckRequest request = new SecondCheckRequest(password);
        AppApplication.getInstance().getApiComponent().getSecurityApiService().secondCheck(AppApplication.getInstance().getToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    dismissLoading();
                    if (response.isSuccess()) {
                        onSecondCheckSuccess(uuid, feedId);
                        return;
                    }
                    onSecondCheckError(response.code, response.msg);
                }, throwable -> {
                    dismissLoading();
                    onSecondCheckError();
                });
    }

    /**
     * Needs login plus camera and storage permissions. When they are missing, the agree action
     * asks for them under code 1005, and onPermissionsGranted then opens the scanner.
     */
    @Override
    public void toScanLoginAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            DoorLockPresenterFactory.startScanner(RsdCenterActivity.this, getString(R.string.scan_login), requestCode_ScanLogin);
        } else {

            QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("访问您的摄像头和相册以便扫描智能设备二维码授权登录。拒绝或取消授权不影响使用其他服务。")
                    .setTitle("申请访问您的相机、手机存储")
                    .addAction("取消", (shownDialog, index) -> shownDialog.dismiss())
                    .addAction("同意并设置", (shownDialog, index) -> {
                        shownDialog.dismiss();
                        EasyPermissions.requestPermissions(RsdCenterActivity.this, "为正常使用本APP的功能，请点击\"确定\"打开所需权限", 1005, perms);
                    }).create(R.style.QMUI_BottomSheet);
            dialog.show();
        }
    }

    /**
     * Acts only on the scanner result with RESULT_OK and a non-empty "qrcode" extra, which is
     * passed to the multi-auth login screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCode_ScanLogin) {
            if (resultCode != RESULT_OK) return;

            if (data != null && data.hasExtra("qrcode")) {
                String text = data.getStringExtra("qrcode");
                if (!TextUtils.isEmpty(text)) {
                    MultiAuthActivity.start(this, text);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1005) {
            DoorLockPresenterFactory.startScanner(RsdCenterActivity.this, getString(R.string.scan_login), requestCode_ScanLogin);
        }
    }

    /**
     * A dialog pointing to app settings is shown only when some permission was permanently denied.
     * An ordinary denial shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == 1004) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("帮助").setRationale("为正常使用本APP的功能，请点击\"设置\">\"权限管理\"打开麦克风、手机存储权限").setNegativeButton("取消").setPositiveButton("设置").build().show();
            } else if (requestCode == 1005) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("帮助").setRationale("为正常使用本APP的功能，请点击\"设置\">\"权限管理\"打开相机、手机存储权限").setNegativeButton("取消").setPositiveButton("设置").build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Storing the view here is what enables device refreshes from bus events. The returned
     * presenter builds command lists for the home tab's controls and sends them through
     * deviceControl, and it hands navigation and edit actions back to this activity.
     */
    @Override
    public Center1HomeContact.Presenter getCenter1HomePresenter(Center1HomeContact.View view) {
        homeView = view;

        return new RsdCenter1HomePresenter(view) {
            @Override
            public void slot1Change(String uuid, long feedId, boolean on) {
                List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
                // The socket takes "1" for on and "2" for off. After a successful control the item
                // is refreshed from the cache.
                cmdList.add(new DeviceControlRequest.Command(UsbPlugSocket.PLUGSEAT1.streamid(), on ? "1" : "2"));
                RsdCenterActivity.this.deviceControl(uuid, feedId, cmdList, on ? "开" : "关", response -> RsdCenterActivity.this.updateDevice(feedId));
            }

            @Override
            public void ring1Control(String uuid, long feedId) {
                List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
                // Ringing sends "1" and needs no refresh of the item afterwards.
                cmdList.add(new DeviceControlRequest.Command(GatewayCommandStream.RING1.streamid(), "1"));
                RsdCenterActivity.this.deviceControl(uuid, feedId, cmdList, "响铃", response -> {
                });
            }

            // Button index 1 to 3 selects POWER1 to POWER3, and any other index is ignored.
            // Without a linkage mode, or with buttonType 5, a normal on or off is sent as "1" or
            // "2". buttonType 1 or 2 always sends "0" with an empty action label, and any other
            // type sends nothing. For example, index 2 with buttonType 1 sends POWER2 = "0" and
            // shows the plain success toast.
            @Override
            public void switchChange(String uuid, long feedId, boolean on, int index) {
                String streamId;
                if (index == 1) {
                    streamId = SwitchPoint.POWER1.streamid();
                } else if (index == 2) {
                    streamId = SwitchPoint.POWER2.streamid();
                } else if (index == 3) {
                    streamId = SwitchPoint.POWER3.streamid();
                } else {
                    return;
                }
                List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
                SwitchesLinkageMode linkageMode = AppApplication.getInstance().getDeviceCache().getLinkageMode(feedId, index);
                String info;
                if (linkageMode != null && linkageMode.buttonType != 5) {
                    if (linkageMode.buttonType != 1 && linkageMode.buttonType != 2) {
                        return;
                    }
                    cmdList.add(new DeviceControlRequest.Command(streamId, "0"));
                    info = "";
                } else {
                    cmdList.add(new DeviceControlRequest.Command(streamId, on ? "1" : "2"));
                    info = on ? "开" : "关";
                }
                RsdCenterActivity.this.deviceControl(uuid, feedId, cmdList, info, response -> {
                    RsdCenterActivity.this.updateDevice(feedId);
                });
            }

            @Override
            public void tySwitchChange(String uuid, long feedId, boolean on) {
                // The device must be cached and online; otherwise a toast is shown and no request
                // is made.
                DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
                if (deviceUUIDInfo == null) return;
                if (!AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceUUIDInfo)) {
                    ToastUtils.showMessage(RsdCenterActivity.this, "设备不在线");
                    return;
                }
                List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
                // This stream takes the strings "true" and "false", not the "1"/"2" values used by
                // the switch points.
                cmdList.add(new DeviceControlRequest.Command(StandardDataPoint.SWITCHB.streamid(), on ? "true" : "false"));
                String info = on ? "开" : "关";
                RsdCenterActivity.this.deviceControl(uuid, feedId, cmdList, info, response -> {
                    RsdCenterActivity.this.updateDevice(feedId);
                });
            }

            @Override
            public void tyLightChange(String uuid, long feedId, boolean on) {
                // Same online check and boolean string values as tySwitchChange, but on the stream
                // that TyLightProtocol provides.
                DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
                if (deviceUUIDInfo == null) return;
                if (!AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceUUIDInfo)) {
                    ToastUtils.showMessage(RsdCenterActivity.this, "设备不在线");
                    return;
                }
                List<DeviceControlRequest.Command> cmdList = new ArrayList<>();
                cmdList.add(new DeviceControlRequest.Command(TyLightProtocol.switchStreamId(), on ? "true" : "false"));
                String info = on ? "开" : "关";
                RsdCenterActivity.this.deviceControl(uuid, feedId, cmdList, info, response -> {
                    RsdCenterActivity.this.updateDevice(feedId);
                });
            }

            @Override
            public void deleteDevices(List<String> uuids) {
                RsdCenterActivity.this.onDeleteDevices(uuids);
            }

            // 远程开门
            @Override
            public void doorlockRemoteOpen(String uuid, long feedId) {
                RsdCenterActivity.this.remoteOpenDoor(uuid, feedId);
            }

            @Override
            public void renameDevice(List<String> uuids) {
                RsdCenterActivity.this.onRenameDevice(uuids);
            }

            @Override
            public void shareDevices(ArrayList<String> uuids) {
                RsdCenterActivity.this.onShareDevices(uuids);
            }

            @Override
            public void toAddDevice() {
                RsdCenterActivity.this.toDeivceAddAct();
            }

            @Override
            public void toDeviceClassify() {
                RsdCenterActivity.this.toDeivceSortAct();
            }

            @Override
            public void toDeviceDetail(String uuid) {
                RsdCenterActivity.this.toDeviceAct(uuid);
            }

            @Override
            public void toNcovActivity() {
            }

            @Override
            public void toZoneManager() {
                RsdCenterActivity.this.toZoneEditAct();
            }

        };
    }

    /**
     * The scene view gets the scene presenter as well, so it can load and control scenes itself.
     */
    @Override
    public void onSceneViewCreate(ISceneView sceneView) {
        this.sceneView = sceneView;
        this.sceneView.setCenterInterface(this, mPresenter);
    }

    @Override
    public void onSceneListSuccess(List<SceneListResponse.Scene> sceneList) {
        // Stops the refresh spinner before it fills the list.
        if (sceneView != null) {
            sceneView.setSwipeRefreshLayout(false);
            sceneView.setData(sceneList);
        }
    }

    @Override
    public void hideSceneEditView() {

    }

    @Override
    public void showSceneEditView() {

    }

    @Override
    public void setSceneEditBottomState(int size) {

    }

    @Override
    public void toShowBottomLayout(boolean show) {

    }

    @Override
    public void toSceneGuideAct(int type) {
        SceneGuideActivity.lunchActivity(this, type);
    }

    @Override
    public void onSceneListError() {
        if (sceneView != null) sceneView.setSwipeRefreshLayout(false);
    }

    /**
     * Returns false and does nothing until the device cache is ready. Otherwise it starts a
     * device-list fetch for the cache's current user, then clears the cache. Every caller here
     * ignores the return value.
     */
    public boolean getDatas() {
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        if (!deviceCache.isReady()) return false;
        AppApplication.getInstance().getApiComponent().getDeviceApiService().getDeviceListAndCache(deviceCache.getCurrentUserId());
        deviceCache.clearCache();
        return true;
    }

    @Override
    public void followOfficialAccounts() {
        WeChatHelper.getInstance().followOfficialAccount();
    }

    @Override
    public void toPersonImformationAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        Intent intent = new Intent(this, PersonalInformationActivity.class);
        startActivity(intent);
    }

    @Override
    public void toSceneDetailAct(SceneListResponse.Scene scene) {
        if (unLogin()) {
            startLogin();
            return;
        }
        SceneDetailActivity.start(this, scene);
    }

    @Override
    public void toSceneEditAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        if (sceneView != null) {
            sceneView.editScene();
        }
    }

    @Override
    public void toSceneAddAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        SceneConditionActivity.startFirstAdd(this, false, null);
    }

    /**
     * Action codes 0 to 11 each open one screen, and any other value does nothing. A logged-out
     * user goes to login first.
     */
    @Override
    public void toOnMyItemClick(int action) {
        if (unLogin()) {
            startLogin();
            return;
        }
        switch (action) {
            case 0: // 我的分享
                ShareActivity.start(this);
                break;
            case 1: // 场景分享
                SceneShareActivity.start(this);
                break;
            case 2: // 产品列表
                ProductActivity.start(this);
                break;
            case 3: // 常见问题
                ProblemListActivity.launch(this);
                break;
            case 4: // 意见反馈
                SuggestionActivity.launch(this);
                break;
            case 5: // 设置
                MySettingActivity.start(this);
                break;
            case 6: // 虚拟设备
                DeviceVirtualListActivity.start(this);
                break;
            case 7:
                NBExpireListActivity.start(this);
                break;
            case 8:
                NBRecordListActivity.start(this);
                break;
            case 9: // 多联控
                ManageMultiControlActivity.start(this);
                break;
            case 10: // mqtt同步数据
                SyncMqttDataActivity.start(this);
                break;
            case 11: // mesh重置
                ResetMeshIdActivity.start(this);
                break;
        }
    }

    public void toZoneEditAct() {
        if (unLogin()) {
            startLogin();
            return;
        }
        AreaListActivity.launch(this);
    }

    private void initPush() {
        // Registers the push intent service with the application context, so the registration does
        // not hold this activity.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), RSDIntentService.class);
    }

    /**
     * A null response is ignored. Otherwise the user is replaced, that user's messages are loaded
     * again, and each attached view is refreshed. Scenes are reloaded only when the scene view is
     * attached.
     */
    @Subscribe
    public void onEvent(LoginResponseEvent event) {
        LoginResponse loginResponse = event.getResponse();
        if (loginResponse == null) {
            return;
        }
        user = loginResponse.user;
        DateMessageUtils.loadAndPostMessages(dbManager, user);
        if (myView != null) {
            myView.refreshUserInfo();
        }
        if (homeView != null) {
            homeView.refreshTitleName();
        }
        if (sceneView != null) {
            mPresenter.loadSceneList();
        }
    }

    @Subscribe
    public void onEvent(ZoneChangeEvent event) {
        Log.e(TAG, "event:" + event);
        // The home list is rebuilt from the cache at once, before the fresh device list is
        // requested.
        setZonesAndDevices();
        getDatas();
    }

    @Subscribe
    public void onEvent(NeedGetSteamInfoEvent event) {
        Log.e(TAG, "event:" + event);
        if (homeView == null) {
            return;
        }
        long feedId = event.feedId;
        // Only positive feed ids are looked up; zero or negative ids are ignored.
        if (feedId > 0) {
            updateDevice(feedId);
        }
    }


    @Subscribe
    public void onEvent(DeviceOnlineChangeEvent event) {
        Log.e(TAG, "event:" + event);
        if (homeView == null) {
            return;
        }
        long feedId = event.feedId;
        // A positive feed id is used for the lookup first; otherwise a non-empty uuid is looked up
        // by address.
        if (feedId > 0) {
            updateDevice(feedId);
        } else {
            if (!TextUtils.isEmpty(event.uuid)) {
                updateDevice(event.uuid);
            }
        }
    }


    private void updateDevice(long feedId) {
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        // The two overloads differ only in the cache lookup, one by numeric feed id and one by
        // address string.
        DeviceUUIDInfo deviceUUIDInfo = deviceCache.getDeviceByLongId(feedId);
        updateDevice(deviceUUIDInfo);
    }

    private void updateDevice(String uuid) {
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        DeviceUUIDInfo deviceUUIDInfo = deviceCache.getDeviceByAddress(uuid);
        updateDevice(deviceUUIDInfo);
    }


    /**
     * Devices not found are ignored, and so is every update while getCenter1HomePresenter has not
     * yet set homeView.
     */
    private void updateDevice(DeviceUUIDInfo deviceUUIDInfo) {
        if (deviceUUIDInfo == null || homeView == null) {
            return;
        }
        HomeDeviceItemDevice deviceItem = RsdDeviceUtil.getDeviceItem(deviceUUIDInfo);
        homeView.onUpdateDevice(deviceItem);
    }

    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        Log.e(TAG, "message = " + message);
        // A sub-device list change always triggers a full fetch, without checking homeView.
        getDatas();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        Log.e(TAG, "message = " + message);
        if (homeView == null) {
            return;
        }
        // The nested reads need data, its device and its streams to be present; if any part is
        // missing, the message is dropped.
        if (message == null || message.data == null || message.data.device == null || message.data.streams == null) {
            return;
        }

        // The item is refreshed first. After that, devices whose cached info reports isPfkDevice
        // also get the raw payload re-posted in another format.
        long feedId = message.data.device.feed_id;
        if (feedId > 0) {
            updateDevice(feedId);
        }

        DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByLongId(feedId);
        if (deviceUUIDInfo == null) return;
        if (deviceUUIDInfo.isPfkDevice()) {
            disposePfkData(message);
        }
    }

    /**
     * Copies the message into an RsdData: the code, the device feed id as a string, the access
     * key, and each stream with its datapoints' at and value, all in their original order. The
     * result is posted through post2.
     */
    private void disposePfkData(TransmissionStringMessage message) {
        RsdData data = new RsdData();
        data.setCode(message.code);

        RsdData.DeviceBean deviceBean = new RsdData.DeviceBean();
        deviceBean.setFeed_id(String.valueOf(message.data.device.feed_id));
        deviceBean.setAccess_key(message.data.device.access_key);
        data.setDevice(deviceBean);

        List<RsdData.StreamsBean> streamsBeanList = new ArrayList<>();
        for (TransmissionStringMessage.Streams stream : message.data.streams) {
            RsdData.StreamsBean streamBean = new RsdData.StreamsBean();
            streamBean.setStream_id(stream.stream_id);
            List<RsdData.StreamsBean.DatapointsBean> beanList = new ArrayList<>();
            for (TransmissionStringMessage.Datapoints datapoint : stream.datapoints) {
                RsdData.StreamsBean.DatapointsBean datapointsBean = new RsdData.StreamsBean.DatapointsBean();
                datapointsBean.setAt(datapoint.at);
                datapointsBean.setValue(datapoint.value);
                beanList.add(datapointsBean);
            }
            streamBean.setDatapoints(beanList);
            streamsBeanList.add(streamBean);
        }

        data.setStreams(streamsBeanList);

        RxBusUtils.post2(data);
    }

    @Subscribe
    public void onEvent(ControlReturnMessage message) {
        Log.e(TAG, "msg = " + message);
        if (homeView == null) {
            return;
        }
        // Streams must be present even though only the device feed id is used afterwards.
        if (message == null || message.data == null || message.data.streams == null) {
            return;
        }

        ControlReturnMessage.Device device = message.data.device;
        if (device == null) return;
        long feedId = device.feed_id;
        if (feedId > 0) {
            updateDevice(feedId);
        }
    }

    /**
     * A positive feed id refreshes one item. Any other value refetches the whole device list,
     * because no single device is named.
     */
    @Subscribe
    public void onEvent(GroupDeviceChangeEvent event) {
        Log.e(TAG, "msg = " + event);
        long feedId = event.feedId;
        if (feedId > 0) {
            updateDevice(feedId);
        } else {
            getDatas();
        }
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent deviceRenameEvent) {
        Log.e(TAG, "event = " + deviceRenameEvent);
        // After a rename the whole home list is rebuilt from the cache, so the new name appears.
        setZonesAndDevices();
    }

    @Subscribe
    public void onEvent(DeviceListErrorEvent deviceListErrorEvent) {
        Log.e(TAG, "event:" + deviceListErrorEvent);
        // Keeps the last zones and devices and only sets the error flag. With no earlier value,
        // both lists are null.
        RsdCenterModel.HomeInfo value = rsdCenterModel.homeInfo.getValue();
        rsdCenterModel.homeInfo.setValue(new RsdCenterModel.HomeInfo(value == null ? null : value.zones, value == null ? null : value.devices, true));
    }

    @Subscribe
    public void onEvent(LinkageModeRefreshEvent linkageModeRefreshEvent) {
        Log.e(TAG, "event:" + linkageModeRefreshEvent);
        if (linkageModeRefreshEvent == null) return;
        long feedId = linkageModeRefreshEvent.feedId;
        if (feedId > 0) {
            updateDevice(feedId);
        }
    }


    @Subscribe
    public void onEvent(DeviceListEvent deviceListEvent) {
        Log.e(TAG, "event:" + deviceListEvent);
        setZonesAndDevices();
        // A new device list rebuilds the home info and starts a camera check against the same
        // cache.
        CameraManager.getInstance().startToCheckCamera(AppApplication.getInstance().getDeviceCache());
    }

    /**
     * Does nothing while the scene view is detached. After a delete the adapter is reset from the
     * cached scenes; otherwise it is only notified. Both cases then reload scenes from the server.
     */
    @Subscribe
    public void onEvent(UpdateSceneEvent event) {
        if (sceneView != null) {
            if (event.isDelete) {
                sceneView.setData(AppApplication.getInstance().getDeviceCache().getScenes());
            } else {
                sceneView.notifyAdapter();
            }
            mPresenter.loadSceneList();
        }
    }

    private void setZonesAndDevices() {
        // Publishes a fresh HomeInfo with the error flag false, which replaces any error state set
        // by DeviceListErrorEvent.
        List<HomeDeviceItemDevice> deviceItemDevices = RsdDeviceUtil.getAllDeviceItems(null);
        List<String> zoneNames = RsdDeviceUtil.getZoneNames();
        rsdCenterModel.homeInfo.setValue(new RsdCenterModel.HomeInfo(zoneNames, deviceItemDevices, false));
    }

    @Subscribe
    public void onEvent(GetMessageEvent event) {
        // Closes the delete-all progress dialog, because reloaded messages mean the deletion has
        // finished.
        dismissDialog();
        if (messageView != null) {
            messageView.onGetMessageEvent(event);
        }
    }

    @Subscribe
    public void onEvent(UpdatePersonalInfomationEvent event) {
        myView.refreshUserInfo();
    }

    /**
     * For the callType values caller, answer and lookHome, the bundle holds the call type, and
     * both roomID and feedID are set to event.feedId. Any other call type opens nothing.
     */
    @Subscribe
    public void onEvent(VideoCallEvent event) {
        Intent intent = new Intent(this, VideoCallActivity.class);
        Bundle callInfo = new Bundle();
        callInfo.putString("callType", event.callType);
        if (event.callType.equals("caller")) {
            callInfo.putString("roomID", event.feedId);
            callInfo.putString("feedID", event.feedId);
            intent.putExtra("callInfo", callInfo);
            this.startActivity(intent);
        } else if (event.callType.equals("answer")) {
            callInfo.putString("roomID", event.feedId);
            callInfo.putString("feedID", event.feedId);
            intent.putExtra("callInfo", callInfo);
            this.startActivity(intent);
        } else if (event.callType.equals("lookHome")) {
            callInfo.putString("roomID", event.feedId);
            callInfo.putString("feedID", event.feedId);
            intent.putExtra("callInfo", callInfo);
            this.startActivity(intent);
        }

    }

    /**
     * Step one of scene deletion. With no shared selections it goes straight to the normal ones
     * with counts 0/0. Otherwise a single request removes all shared ids. doOnNext updates the
     * cache and the adapter before subscribe decides on the counts. A failed response counts every
     * shared scene as failed and still moves on, but a network error ends the run before any
     * normal scene is tried.
     */
    public void deleteShareScenes(String userId, ProgressDialog pd, List<SceneItem> sharedSelections, List<SceneItem> normalSelections) {
        if (sharedSelections == null || sharedSelections.isEmpty()) {
            deleteScenes(userId, pd, normalSelections, 0, 0);
            return;
        }
        List<String> ids = new ArrayList<>();
        for (SceneItem item : sharedSelections) {
            ids.add(item.scene.id);
        }

        DeleteMyBeSharedSceneRequest request = new DeleteMyBeSharedSceneRequest();
        request.ids = ids;
        AppApplication.getInstance().getApiComponent().getCachedApiService().delectMyBeSharedScene(AppApplication.getInstance().getToken(), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilDestoryEvent())
                .doOnNext(response -> {
                    if (response.isSuccess()) {
                        AppApplication.getInstance().getDeviceCache().removeDevices(ids);
                        sceneView.adapterDeleteShareItems(sharedSelections);
                    }
                })
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        deleteScenes(userId, pd, normalSelections, sharedSelections.size(), 0);
                    } else {
                        deleteScenes(userId, pd, normalSelections, 0, sharedSelections.size());
                    }
                }, throwable -> onCycleDeleteSceneError(pd, 0, ids.size()));
    }

    /**
     * When this run's dialog is still current and showing, it closes the dialog, toasts both
     * counts and reports the finish. Otherwise the run was cancelled or replaced: only its own
     * dialog is closed, and the finish is reported only if no other delete run is showing. For
     * example, after the user cancels, the field still holds this dialog but it is not showing, so
     * it is cleared and onDeleteScenesFinish runs.
     */
    private void onCycleDeleteSceneError(ProgressDialog pd, int success, int fail) {
        if (pd == mDeleteProgressDialog && pd.isShowing()) {
            dismissDeleteProgressDialog();
            mDeleteProgressDialog = null;
            ToastUtils.showMessage(this, "网络异常，删除操作终止！已成功" + success + "个，失败" + fail + "个");
            sceneView.onDeleteScenesFinish(success);
        } else {
            if (pd.isShowing()) pd.dismiss();
            if (mDeleteProgressDialog == null || !mDeleteProgressDialog.isShowing()) {
                mDeleteProgressDialog = null;
                sceneView.onDeleteScenesFinish(success);
            }
        }

    }

    /**
     * Receives the counts from the shared step. An empty normal list reports those counts straight
     * away.
     */
    private void deleteScenes(@NonNull String userId, ProgressDialog pd, List<SceneItem> normalSelections, int success, int fail) {
        if (normalSelections == null || normalSelections.isEmpty()) {
            onCycleDeleteSceneSuccess(pd, success, fail);
            return;
        }

        // runIndex belongs to this run alone and starts at zero. It counts the responses received
        // so far and is advanced on both success and failure.
        final int[] runIndex = {0};
        // Collects only the scenes whose delete response reported success; they are removed from
        // cache and adapter when the run ends.
        List<SceneItem> items = new ArrayList<>();
        // Fixed at the start, so the fail count covers every normal scene that was not deleted.
        int checkCount = normalSelections.size();
        // Normal selections are deleted one request at a time, in list order. concatMap waits for
        // each call to finish before it starts the next, so the nth response belongs to the scene
        // at position n, and runIndex points at it.
        Observable.from(normalSelections).concatMap(new Func1<SceneItem, Observable<? extends BaseResponse>>() {
            @Override
            public Observable<? extends BaseResponse> call(SceneItem sceneItem) {
                return AppApplication.getInstance().getApiComponent().getCachedApiService().deleteScene(sceneItem.scene.id, AppApplication.getInstance().getToken());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        if (response.isSuccess()) {
                            items.add(normalSelections.get(runIndex[0]));
                        }
                        runIndex[0]++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        runIndex[0]++;
                        if (!items.isEmpty()) {
                            List<String> ids = new ArrayList<>();
                            for (SceneItem item : items) {
                                ids.add(item.scene.id);
                            }
                            AppApplication.getInstance().getDeviceCache().removeDevices(ids);
                            sceneView.adapterDeleteItems(items, ids);
                        }
                        onCycleDeleteSceneError(pd, success + items.size(), fail + checkCount - items.size());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (!items.isEmpty()) {
                            List<String> ids = new ArrayList<>();
                            for (SceneItem item : items) {
                                ids.add(item.scene.id);
                            }
                            AppApplication.getInstance().getDeviceCache().removeDevices(ids);
                            sceneView.adapterDeleteItems(items, ids);
                        }
                        onCycleDeleteSceneSuccess(pd, success + items.size(), fail + checkCount - items.size());
                    }
                });
    }

    /**
     * Uses the same token check as onCycleDeleteSceneError; only the wording of the toast differs.
     */
    private void onCycleDeleteSceneSuccess(ProgressDialog pd, int success, int fail) {
        if (pd == mDeleteProgressDialog && pd.isShowing()) {
            dismissDeleteProgressDialog();
            mDeleteProgressDialog = null;
            ToastUtils.showMessage(this, "删除操作完成！已成功" + success + "个，失败" + fail + "个");
            sceneView.onDeleteScenesFinish(success);
        } else {
            if (pd.isShowing()) pd.dismiss();
            if (mDeleteProgressDialog == null || !mDeleteProgressDialog.isShowing()) {
                mDeleteProgressDialog = null;
                sceneView.onDeleteScenesFinish(success);
            }
        }
    }

    /**
     * Nothing happens for an empty selection. On confirm, a new delete dialog replaces any earlier
     * one, and the devices are removed one after another starting at index 0.
     */
    private void onDeleteDevices(List<String> uuids) {
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        if (uuids == null || uuids.isEmpty()) {
            return;
        }

        new AlertDialog.Builder(this).
                setMessage("确定要删除选中设备？").
                setPositiveButton("确定", (dialog, which) -> {

                    dismissDeleteProgressDialog();
                    ProgressDialog pd = new ProgressDialog(this, R.style.AppTheme_ProgressDialog);
                    pd.setCancelable(true);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("正在删除...");
                    pd.show();
                    mDeleteProgressDialog = pd;
                    cycleDeleteDevice(userId, pd, 0, uuids, 0, 0);
                    dialog.dismiss();
                }).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).create().show();
    }

    /**
     * Removes one device per step and moves on through onCycleDeleteDeviceNext. A uuid missing
     * from the cache counts as a success. Otherwise type-specific local cleanup runs first, then
     * an unbind request for the device id, and disbindSuccess decides the count. A request error
     * ends the whole run.
     */
    private void cycleDeleteDevice(@NonNull String userId, ProgressDialog pd, int index, @NonNull List<String> deleteUuids, int success, int fail) {
        if (index >= deleteUuids.size()) return;
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        String uuid = deleteUuids.get(index);
        DeviceUUIDInfo uuidInfo = deviceCache.getDeviceByAddress(uuid);
        if (uuidInfo == null) {
            onCycleDeleteDeviceNext(true, userId, pd, index, deleteUuids, success, fail);
        } else {
            deleteDeviceBefore(uuidInfo, proceed -> {
                if (proceed) {
                    String gateway = uuidInfo.deviceInfo.deviceId();
                    DeviceDisbindRequest request = new DeviceDisbindRequest(gateway);
                    AppApplication.getInstance().getApiComponent().getCachedApiService().deviceDisbind(userId, request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                            .doOnNext(response -> {
                                if (response.disbindSuccess()) {
                                    deviceCache.isDeviceRegistered(gateway);
                                }
                            })
                            .subscribe(response -> {
                                onCycleDeleteDeviceNext(response.disbindSuccess(), userId, pd, index, deleteUuids, success, fail);
                            }, throwable -> onCycleDeleteDeviceError(pd, success, fail));
                } else {
                    onCycleDeleteDeviceNext(false, userId, pd, index, deleteUuids, success, fail);
                }
            }, throwable -> onCycleDeleteDeviceError(pd, success, fail));
        }
    }

    /**
     * Each step adds one to success or fail and moves on only while this run's dialog is current
     * and showing. For example, three devices with results ok, fail, ok end with a toast of 2
     * successes and 1 failure. Because success is above zero, the list is then refetched and edit
     * mode is left.
     */
    private void onCycleDeleteDeviceNext(boolean isSuccess, @NonNull String userId, ProgressDialog pd, int index, @NonNull List<String> deleteUuids, int success, int fail) {
        if (isSuccess) {
            success++;
        } else {
            fail++;
        }
        if (pd == mDeleteProgressDialog && pd.isShowing()) {
            final int next = index + 1;
            if (next < deleteUuids.size()) {
                cycleDeleteDevice(userId, pd, next, deleteUuids, success, fail);
            } else {
                dismissDeleteProgressDialog();
                mDeleteProgressDialog = null;
                ToastUtils.showMessage(this, "删除操作完成！成功" + success + "个，失败" + fail + "个。");
                if (success > 0) {
                    getDatas();
                    if (homeView != null) {
                        homeView.exitEditMode();
                        setZonesAndDevices();
                    }
                }
            }
        } else {
            // A cancelled run stops here, and devices after this one are not tried.
            if (pd.isShowing()) pd.dismiss();
            if (mDeleteProgressDialog == null || !mDeleteProgressDialog.isShowing()) {
                mDeleteProgressDialog = null;
                if (success > 0) {
                    getDatas();
                    homeView.exitEditMode();
                    setZonesAndDevices();
                }
            }
        }
    }

    /**
     * Does local cleanup before the server unbind. ATARW4A2, A3, A5 and A6 remove the camera by
     * snid, with empty callbacks, so the result is not awaited. ATARW3A1 and A2 remove a local
     * device by directuser and the MAC from ext1. Every branch shown goes on with true.
     */
    private void deleteDeviceBefore(DeviceUUIDInfo uuidInfo, @NonNull Action1<Boolean> onNext, @NonNull Action1<Throwable> onError) {
        BaseUUIDAInfo baseUUIDAInfo = uuidInfo.uuidaInfo;
        UUIDA uuida = baseUUIDAInfo.uuida;
        if (uuida == UUIDA.ATARW4A2 || uuida == UUIDA.ATARW4A3 || uuida == UUIDA.ATARW4A5 || uuida == UUIDA.ATARW4A6) {
            String snid = baseUUIDAInfo.cameraSnid();
            AppApplication.getInstance().getApiComponent().getDeviceApiService().removdeYsDevice(snid, () -> { }, errMsg -> { });
            onNext.call(true);
        } else if (uuida == UUIDA.ATARW3A1 || uuida == UUIDA.ATARW3A2) {
            String mac = uuidInfo.deviceInfo.ext1();
            AppApplication.getInstance().getDeviceManager().removeLocalDevice(uuidInfo.deviceInfo.directuser(), mac);
            onNext.call(true);
        } else {
            onNext.call(true);
        }
    }

    private void onCycleDeleteDeviceError(ProgressDialog pd, int success, int fail) {
        if (pd == mDeleteProgressDialog && pd.isShowing()) {
            dismissDeleteProgressDialog();
            mDeleteProgressDialog = null;
            // fail + 1 counts the device whose request failed, because its step never reached
            // onCycleDeleteDeviceNext.
            ToastUtils.showMessage(this, "网络不稳定，删除操作终止！已成功" + success + "个，失败" + (fail + 1) + "个。");
            if (success > 0) {
                getDatas();
                if (homeView != null) {
                    homeView.exitEditMode();
                    setZonesAndDevices();
                }
            }
        } else {
            if (pd.isShowing()) pd.dismiss();
            if (mDeleteProgressDialog == null || !mDeleteProgressDialog.isShowing()) {
                mDeleteProgressDialog = null;
                if (success > 0) {
                    getDatas();
                    if (homeView != null) {
                        homeView.exitEditMode();
                        setZonesAndDevices();
                    }
                }
            }
        }
    }

    /**
     * Leaves the field set; callers clear it when their run ends, and a new run overwrites it.
     */
    private void dismissDeleteProgressDialog() {
        if (mDeleteProgressDialog != null && mDeleteProgressDialog.isShowing()) {
            mDeleteProgressDialog.dismiss();
        }
    }

    private void editSceneName(String newName, String sceneId, String userId) {
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        // A name already used in the cache is refused locally, before any request is made.
        if (deviceCache.containsValue(sceneId, newName)) {
            ToastUtils.showMessage(RsdCenterActivity.this, "已存在同名的场景");
            return;
        }
        // This request is not bound to the activity lifecycle, unlike the other scene requests.
        AppApplication.getInstance().getApiComponent().getCachedApiService().editSceneName(newName, sceneId, AppApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showMessage(RsdCenterActivity.this, "修改名称成功！");
                        sceneView.onRenameSceneSuccess(newName, sceneId);
                    } else {
                        ToastUtils.showMessage(RsdCenterActivity.this, "修改名称失败！");
                    }
                }, throwable -> {
                    ToastUtils.showMessage(RsdCenterActivity.this, "修改名称失败！");
                });
    }

    // 重命名设备
    private void onRenameDevice(List<String> uuids) {
        // Only one device may be renamed. Devices whose cached info reports isPfkDevice are
        // refused with a toast.
        if (uuids == null || uuids.isEmpty()) return;
        if (uuids.size() > 1) {
            ToastUtils.showMessage(this, "只能选择一个设备重命名！");
            return;
        }
        String uuid = uuids.get(0);
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        DeviceUUIDInfo deviceUUIDInfo = deviceCache.getDeviceByUuid(uuid);
        if(deviceUUIDInfo != null && deviceUUIDInfo.isPfkDevice()) {
            ToastUtils.showMessage(this, "请使用工程APP编辑此设备名称");
            return;
        }
        showRenameDialog(uuids.get(0));
    }

    /**
     * Closes any earlier rename dialog. Empty text keeps the dialog open with a toast; non-empty
     * text closes it and sends the rename.
     */
    private void showRenameDialog(final String uuid) {
        dismissRenameDialog();
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        renameDialog = builder.setTitle("修改名称")
                .setPlaceholder("在此输入文字").setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        rename(uuid, text.toString());
                    } else {
                        ToastUtils.showMessage(RsdCenterActivity.this, "请输入文字");
                    }
                })
                .create();
        renameDialog.show();
    }

    private void rename(String uuid, final String nickname) {
        final String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        // The bind-modify request carries the uuid and the new nickname.
        AppApplication.getInstance().getApiComponent().getCachedApiService().bindModify(userId, new BindModifyRequest(uuid, nickname))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showMessageRes(this, R.string.label_rename_success);
                        // The posted rename event reaches this activity's handler too, which
                        // rebuilds the home list with the new name.
                        RxBusUtils.post2(new DeviceRenameEvent(uuid, nickname));
                        if (homeView != null) {
                            homeView.exitEditMode();
                        }
                    } else {
                        ToastUtils.showMessageRes(this, R.string.label_rename_failure);
                    }
                }, throwable -> ToastUtils.showMessageRes(this, R.string.label_rename_failure));
    }

    private void dismissRenameDialog() {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    // 分享设备
    private void onShareDevices(ArrayList<String> uuids) {
        // Needs a selection and an attached home view, because edit mode is left before the share
        // screen opens.
        if (uuids == null || uuids.isEmpty()) return;
        if (homeView == null) return;
        homeView.exitEditMode();
        AddShareActivity.startWithUuids(this, uuids);
    }

    /**
     * Shared send path. Blocked share access stops it before any request. On success onSuccess runs
     * before the toast; action fills the toast text, and an empty action uses the plain message.
     */
    private void deviceControl(String uuid, long feedId, List<DeviceControlRequest.Command> cmdList,
                               String action, Action1<? super DeviceControlResponse> onSuccess) {
        if (unVaildAccessCheck(uuid)) return;
        DeviceRepository deviceCache = AppApplication.getInstance().getDeviceCache();
        deviceCache.controlDevice(feedId, uuid, () -> cmdList, deviceControlResponse -> {
            if (deviceControlResponse.isSuccess()) {
                if (onSuccess != null) {
                    onSuccess.call(deviceControlResponse);
                }
                if (TextUtils.isEmpty(action)) {
                    ToastUtils.showMessageRes(this, R.string.device_send_command_success);
                } else {
                    ToastUtils.showMessage(this, getString(R.string.device_send_command_success_format, action));
                }
            } else {
                // showType 6 devices always get their own failure text, even when the server sent
                // a message. For others the server message comes first, then the default text,
                // with the action added when there is one.
                UUIDA uuidA = UUIDA.getUuidA(uuid);
                if (uuidA != null && uuidA.showType == 6) {
                    ToastUtils.showMessageRes(this, R.string.device_zigbeedoorlock_send_command_failure);
                    return;
                }

                if (!TextUtils.isEmpty(deviceControlResponse.msg)) {
                    ToastUtils.showMessage(this, deviceControlResponse.msg);
                } else if (TextUtils.isEmpty(action)) {
                    ToastUtils.showMessageRes(this, R.string.device_send_command_failure);
                } else {
                    ToastUtils.showMessage(this, getString(R.string.device_send_command_failure_format, action));
                }
            }
        }, t -> ToastUtils.showMessageRes(this, R.string.device_send_command_error));
    }


    public void toShowToast(String text) {
    }

    private boolean unLogin() {
        // True when the application reports no logged-in user; most navigation helpers send such
        // users to login.
        return !AppApplication.getInstance().isLoggedIn();
    }

    public void startLogin() {
        ToastUtils.showMessageRes(this, R.string.pleas_login);
        // A null name opens the login screen with no name filled in, unlike checkUserAlreayLogin.
        LoginActivity.launch(this, null);
    }

    /**
     * Returns whether the device screen could be opened; a failure also shows a toast.
     */
    public boolean toDeviceAct(String uuid) {
        if (unLogin()) {
            startLogin();
            return false;
        }
        boolean isStart = DeviceActivity.launchActivity(this, uuid);
        if (!isStart) {
            ToastUtils.showMessage(this, "无法打开");
        }
        return isStart;
    }


    @Override
    public void toDeleteAllMessage(@Nullable MessageModel messageModel, int messageType, boolean deleteAll, boolean isEmpty) {
        if (deleteAll) {
            if (isEmpty) {
                ToastUtils.showMessage(this, "消息列表为空！");
                return;
            }
            showDeleteDialog(null, messageType, true);
        } else {
            showDeleteDialog(messageModel, messageType, false);
        }
    }

    private void showDeleteDialog(@Nullable MessageModel messageModel, int messageType, boolean deleteAll) {
        // messageType is passed to setTitle as a string resource id. Delete-all wipes the store
        // and shows a progress dialog that GetMessageEvent closes; a single message is removed by
        // its onlynum without a dialog.
        new AlertDialog.Builder(this).setTitle(messageType).setMessage(R.string.alert_delete_confirm)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (deleteAll) {
                        dbManager.deleteAll();
                        showDialog();
                    } else if (messageModel != null) {
                        dbManager.deleteByOnlynum(messageModel.onlynum);
                    }
                })
                .show();
    }

    public void showDialog() {
        // Replaces the field with a new dialog each time it is called.
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.deleting));
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Exactly one non-shared scene with an automatic condition is needed. doflag 1 counts as
     * already enabled and 0 as already disabled, so asking for the state it already has only shows
     * a toast. Any other doflag value is ignored without a message.
     */
    @Override
    public void showSetEnableDialog(List<SceneItem> sceneItems, boolean enable) {
        if (sceneItems == null || sceneItems.isEmpty()) {
            ToastUtils.showMessage(this, "请选择一个场景停用！");
            return;
        }
        if (sceneItems.size() > 1) {
            ToastUtils.showMessage(this, "只能选择一个场景停用！");
            return;
        }
        SceneItem sceneItem = sceneItems.get(0);
        if (!sceneItem.hasAutoCondition) {
            ToastUtils.showMessage(this, "手动场景不能停用！");
            return;
        }
        if (sceneItem.shared) {
            ToastUtils.showMessage(this, "分享的场景不能停用！");
            return;
        }
        if (sceneItem.scene.doflag == 1) {
            if (enable) {
                ToastUtils.showMessage(this, "该场景已是启用状态！");
                return;
            }
        } else if (sceneItem.scene.doflag == 0) {
            if (!enable) {
                ToastUtils.showMessage(this, "该场景已是停用状态！");
                return;
            }
        } else {
            return;
        }
        String userId = String.valueOf(AppApplication.getInstance().getUserId());
        if (TextUtils.isEmpty(userId)) return;
        isEnableScene(sceneItem.scene.id, userId, enable);
    }

    private void isEnableScene(String sceneId, String userId, boolean enable) {
        RxGsonCachedApiService apiService = AppApplication.getInstance().getApiComponent().getCachedApiService();
        // The enable flag is sent as "1" or "0"; only a success updates the scene view.
        apiService.isEnableScene(sceneId, AppApplication.getInstance().getToken(), enable ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        ToastUtils.showMessage(this, enable ? "启用场景成功！" : "停用场景成功！");
                        sceneView.onStartOtStopUseSceneSuccess(sceneId, enable);
                    } else {
                        ToastUtils.showMessage(this, enable ? "启用场景失败！" : "停用场景失败！");
                    }
                }, throwable -> {
                    ToastUtils.showMessage(this, enable ? "启用场景失败！" : "停用场景失败！");
                });
    }

    public void showLoading() {
        // Closes any earlier loading dialog first, so only one is showing at a time.
        dismissLoading();
        mProgressDialog = new ProgressDialog(RsdCenterActivity.this);
        mProgressDialog.setMessage(getString(R.string.loading));
        mProgressDialog.show();
    }

    public void dismissLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void refreshing() {

    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestoryEvent() {
        // Every request composed with this transformer stops delivering once the activity is
        // destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Returns true, after a notice, to block control. vaildState 2 and 3 block, each with its own
     * notice; no access info or any other state allows control.
     */
    private boolean unVaildAccessCheck(String uuid) {
        DeviceVaildAccessInfo deviceVaildAccess = AppDevicesPresenter.getInstance().getAccessInfo(uuid);
        if (deviceVaildAccess != null) {
            if (deviceVaildAccess.vaildState == 2) {
                ToastUtils.showNoticeRes(this, R.string.device_share_not_yet_tips);
                return true;
            } else if (deviceVaildAccess.vaildState == 3) {
                ToastUtils.showNoticeRes(this, R.string.device_share_outdate_tips);
                return true;
            }
        }
        return false;
    }

    @Override
    public CenterContact.Presenter getCenterPresenter(CenterContact.View view) {
        // Each call returns a new presenter for the given view.
        return new RsdCenterPresenter(view);
    }

    public void control(String uuid, long feedId, List<DeviceControlRequest.Command> cmdList, String action, Action1<? super DeviceControlResponse> onSuccess) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
    /**
     * When no user is logged in, the login screen opens with the stored login_name filled in
     * (empty when none is stored), and this activity finishes.
     */
    private void checkUserAlreayLogin() {
        boolean isLogin = AppApplication.getInstance().isLoggedIn();

        if (!isLogin) {
            String userName = SharedPreferenceHelper.get().getLoginRxSharedPreferences().getString("login_name", "").get();
            LoginActivity.launch(RsdCenterActivity.this, userName);
            finish();

        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Runs on the first resume only; the flag is cleared right after the check.
        if (isCheckUserIsLogin) {
            checkUserAlreayLogin();
            isCheckUserIsLogin = false;
        }

        if (isFirstCheckUpdate) {
            // The update check waits 3 seconds after the first resume and is dropped if the
            // activity is destroyed before then.
            Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilDestoryEvent()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long trt) {
                    AppUpdater.checkVersion(RsdCenterActivity.this);
                }
            }, throwable -> {

            });
            isFirstCheckUpdate = false;
        }

        // Posted on every resume, not only the first.
        RxBusUtils.post2(new SplashFinishEvent());
    }
}
