/*
 * Drives an infrared air-conditioner remote screen built on KKACManagerV2: the manager holds the
 * AC state, each button changes it, refreshAcState copies it into the power, mode, windDirection,
 * windSpeed and temperature fields and the views, and the resulting IR frame (hex, or JSON for the
 * newer protocol) goes out through the offline gateway or the cloud control API. The intent's
 * function value picks one of three flows: controlling a saved IR device (1), trying and then
 * saving a new remote (2), or recording a key press with a delay for a scene (3). Rename, delete
 * and code-library upload are reached through the settings screen's result, and saving a new AC
 * remote may end in pushing a whole list of pre-built IR codes. The manager is shared mutable
 * state: building code lists overwrites both it and the state fields, so UI updates and code
 * generation must not interleave.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;
import com.brirebex.offlinegateway.event.OfflineADUVirDevEvent;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.kk.KKService;
import com.brirebex.smarthome.api.kk.KKUtils;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.kk.DeviceType;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.base.entity.kk.VoiceMasterIrACEntity;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorRenameEvent;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.event.SubDeviceDeleteEvent;
import com.brirebex.smarthome.base.ui.widget.DrawableTopTextView;
import com.brirebex.smarthome.base.ui.widget.TemperatureView;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneActionInfraredActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.kk.KKSettingActivity;

import app.device.DeviceInfoFinder;

import statusbar.StatusBarHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.json.CollectionUtils;
import json.JsonUtils;
import app.json.PreferenceUtils;

import app.doorlock.RxUtils;

import app.ui.seekdialog.SeekBarInputDialog;

import app.ir.VirtualDeviceMapper;

import retrofit2.Response;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

import app.meldador.InputDialogHelper;

import common.ConnectionChecker;
import common.LoadingDialog;

import com.trello.rxlifecycle.android.ActivityEvent;

import offline.OfflineMessageSender;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;

import toast.ToastUtils;

/**
 * 空调设备
 */
public class KKACActivity extends BaseActivity {

    /**
     * Views below are bound by ButterKnife.bind in onCreate, so they stay null until after
     * setContentView has run.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.tempView)
    TemperatureView tempView;
    @BindView(R.id.powerBtn)
    DrawableTopTextView powerBtn;
    @BindView(R.id.decadeText)
    TextView decadeText;
    @BindView(R.id.unitText)
    TextView unitText;

    /**
     * Single manager holding the AC state and producing IR frames; applyRemoteController must run
     * initIRData on it before any button does anything, which onViewClicked checks through
     * stateIsEmpty.
     */
    private KKACManagerV2 acManager = new KKACManagerV2();

    //空调状态
    int power = 1;//0-开机 1-关机
    /**
     * These state fields mirror the manager and are rewritten by refreshAcState and by both
     * getIrPattern helpers; they are what gets saved to preferences and what buildVoiceMasterJson
     * sends.
     */
    int mode = 0;//0-制冷 1-制热 2-自动 3-送风 4-除湿
    int windDirection = 0;//上下风向 0~3
    int windSpeed = 0;//风速 0~3
    int temperature = 26;//16~30
    @BindView(R.id.tempFlagTv)
    TextView tempFlagTv;
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.windDirecIv)
    ImageView windDirecIv;
    @BindView(R.id.windDirecTv)
    TextView windDirecTv;
    @BindView(R.id.windSpeedIv)
    ImageView windSpeedIv;
    @BindView(R.id.windSpeedTv)
    TextView windSpeedTv;
    @BindView(R.id.modeIv)
    ImageView modeIv;

    /**
     * 进入详情的类型：=1（设备控制）；=2（添加空调遥控器）；=3（场景学习）
     */
    int function;

    //添加空调遥控器
    DeviceType deviceType;//遥控器的类型
    String categoryName;//遥控器品牌名字
    RemoteController remoteController;//遥控器信息

    public String sceneId;//场景id
    public String sceneTaskId;//场景任务id
    int sceneActionType;//场景编辑的type  2-添加设备到场景执行任务中 ； 1-编辑已绑定的设备到场景执行任务中
    int arrayIndex;// type=1的时候使用
    SceneEditCell.DeviceAction deviceAction;// type=1的时候使用
    /**
     * When set, praseIntent looks the device up with DeviceInfoFinder instead of the app's device
     * list.
     */
    boolean isTestMode;

    /**
     * Created lazily and shared by the rename and save dialogs; onBackPressed in function 2 treats
     * its existence as a sign that the save dialog was already shown.
     */
    @Nullable
    InputDialogHelper inputDialog;

    //普通控制
    String uuid;//设备的物模型
    DeviceUUIDInfo deviceUuidInfo;
    /**
     * Set only by the add-success event on the cloud path; when non-empty on an ATARWBA8 device,
     * showSaveDialog retries the code upload instead of asking for a name again.
     */
    String virtualDevId;
    MeldaDorEntity meldaDorEntity;
    /**
     * True when talking to an offline gateway through OfflineMessageSender; then no device info is
     * required and results come back later as RxBus events.
     */
    private boolean isLocal;//是否是离线
    /**
     * Name sent but not yet confirmed; consumed by the offline rename result (code 242) or by the
     * add-success event, which then put it in the title.
     */
    private String pendingName = null;//等待重命名名字

    public SeekBarInputDialog keyPickerDialog;

    /**
     * Created only in function 3 by initDeviceSelector and keyed by the button command number 1 to
     * 7 that onViewClicked produces.
     */
    public ArrayMap<Integer, IrKeyData> irKeyDataMap;
    private LoadingDialog learnHelper;

    List<SceneEditCell.Action> sceneActions;
    /**
     * Holds at most one entry, the delay of the scene's recorded key, filled by initDelayMap.
     */
    Map<Integer, Integer> delayMap;

    /**
     * Handles the menu choice returned from KKSettingActivity, which openSettings opens with
     * request code 1. Scene learning (function 3) ignores it, as does a cloud device that is not a
     * master; kkReturn 3, 4 and 5 map to rename, delete and code upload, matching the menu items
     * offered in openSettings. A missing extra reads as 0 and is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == 1){//空调设置返回
            if(data == null){
                return;
            }
            int kkReturn = data.getIntExtra("kkReturn", 0);
            if(kkReturn == 0){
                return;
            }

            if ( function != 3 ) {
                boolean isMaster = isMaster();
                if (!isMaster && !isLocal) return;

                if (kkReturn == 3) {// 重命名
                    showRename();
                } else if (kkReturn == 4) {// 删除
                    onMenuDelete();
                } else if (kkReturn == 5) {// 更新码库
                    startUploadCodes();
                }
            }
        }
    }

    /**
     * While adding a remote, the first back press asks for a name to save; once inputDialog
     * exists, back leaves the screen normally.
     */
    @Override
    public void onBackPressed() {
        if(function == 2 && inputDialog == null){
            showSaveDialog();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Intent parsing runs before setContentView, so a bad intent finishes without inflating or
     * binding any view.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!praseIntent()){
            finish();
            return;
        }
        StatusBarHelper.initStatusBar(this);
        Log.e("KKAC", ""+ meldaDorEntity);
        setContentView(R.layout.activity_kk_ac);
        ButterKnife.bind(this);

        // Needed for the @Subscribe handlers below to receive events; onDestroy unregisters.
        RxBusUtils.register2(this);

        if(this.function == 2){
            topBar.setTitle(this.categoryName);
            // The save button does the same as the first back press in this flow.
            topBar.addRightTextButton("保存", R.id.qmui_rsd_device_add_scan).setOnClickListener(v -> {
                showSaveDialog();
            });
            // Function 2 already carries the RemoteController in the intent, so it is applied at
            // once; the other functions load it from assets by codeId.
            applyRemoteController(this.remoteController);
        }else{
            String name = TextUtils.isEmpty(meldaDorEntity.devName) ? "设备" : meldaDorEntity.devName;
            topBar.setTitle(name);
            if(this.function == 1){
                topBar.addRightImageButton(R.drawable.ic_ysq_xiaci, R.id.qmui_rsd_device_add_scan).setOnClickListener(v -> {
                    openSettings();
                });
            }else if(this.function == 3){
                initDeviceSelector();
            }
            // codeId must be numeric; parseInt throws otherwise and onCreate fails before the
            // layout finishes setting up.
            final int cid = Integer.parseInt(meldaDorEntity.codeId);
            loadRemoteController(getApplicationContext(), cid);
        }

        topBar.addLeftImageButton(R.drawable.ic_left, R.id.btnBack).setOnClickListener(v -> onBackPressed());

        boolean isInitSuccess = KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY");
        Log.e("KKDeviceActivity", "Verify result is " + isInitSuccess);


        // Shows the saved delay on the matching badge: if vrDeviceBtn lists key 3 first and its
        // action delay is 5, the temperature-up badge shows 5.
        initDelayMap();
        if ( delayMap != null && !delayMap.isEmpty()) {
            Set<Integer> indexs = delayMap.keySet();
            for (Integer index : indexs) {
                Integer delay = delayMap.get(index);
                setDelayText(index, delay);
            }
        }
    }

    /**
     * Rebuilds the delay of an edited scene action: the first number in vrDeviceBtn is the button
     * key, and the delay comes from the first action whose stream id is stream_ir_control (new
     * protocol) or sendcontrol1 (ATARW2A2, ATARW2A3 or ATARWSA3 only). Any other device type, or
     * no matching action, records delay 0. delayMap stays null when there is no action text or no
     * key.
     */
    private void initDelayMap() {
        if ( deviceAction == null || TextUtils.isEmpty(deviceAction.vrDeviceBtn)) return;

        List<Integer> indexList = JsonUtils.listFromJsonString(Integer.class, deviceAction.vrDeviceBtn);

        // Parsed before the key check, so sceneActions is set even when no key is found.
        sceneActions = JsonUtils.listFromJsonString(SceneEditCell.Action.class,deviceAction.action);
        if ( indexList == null || indexList.isEmpty()) return;
        Integer key = indexList.get(0);

        int delay = 0;
        if ( sceneActions != null && !sceneActions.isEmpty()) {
            if ( isNewProtocol()) {
                for (SceneEditCell.Action action : sceneActions) {
                    if ( action == null ) continue;

                    if ( TextUtils.equals(action.stream_id, "stream_ir_control")) {
                        delay = action.delay;
                        break;
                    }
                }
            } else {
                if ( UUIDA.getUuidA(uuid) == UUIDA.ATARW2A2
                        || UUIDA.getUuidA(uuid) == UUIDA.ATARW2A3
                        || UUIDA.getUuidA(uuid) == UUIDA.ATARWSA3) {
                    for (SceneEditCell.Action action : sceneActions) {
                        if ( action == null ) continue;

                        if ( TextUtils.equals(action.stream_id, "sendcontrol1")) {
                            delay = action.delay;
                            break;
                        }
                    }
                }
            }
        }

        delayMap = new ArrayMap<>();
        delayMap.put(key, delay);
    }

    /**
     * Reveals the red badge beside a button; indexes with no badge are ignored.
     */
    protected void setDelayText(int index, int value) {
        TextView tv = findDelayTextView(index);
        if ( tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(value));
        }
    }

    /**
     * Indexes 6 and 7 share the wind-direction badge because onViewClicked sends either 6 or 7 for
     * the same button. Returns null for any other index, or when the layout lacks that view.
     */
    private TextView findDelayTextView(int index) {
        int resId;
        switch (index) {// 1-电源；2-模式；3-升温；4-降温；5-风速；6-风向；7-上下风向
            case 1 :
                resId = R.id.powerBtn_redTv;
                break;
            case 2 :
                resId = R.id.modeBtn_redTv;
                break;
            case 3 :
                resId = R.id.tempUpIv_redTv;
                break;
            case 4 :
                resId = R.id.tempDownIv_redTv;
                break;
            case 5 :
                resId = R.id.windRateBtn_redTv;
                break;
            case 6 :
            case 7 :
                resId = R.id.windDirecBtn_redTv;
                break;
            default:
                return null;
        }


        return findViewById(resId);
    }
    private void setIconResource(ImageView iv, int resId) {
        iv.setImageResource(resId);
    }


    /**
     * 打开设置
     */
    private void openSettings() {
        // Menu items depend on role: a cloud master of type ATARWBA8 or ATARW2A3 also gets item 5
        // (code upload); a cloud non-master gets only item 1; offline gateways and all other
        // masters get items 1, 3 and 4.
        if (!isLocal && (isMaster() && (UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8
                || UUIDA.getUuidA(uuid) == UUIDA.ATARW2A3))) {
            KKSettingActivity.start(this, ConnectionChecker.buildMenuInfos(new int[]{5, 1, 3, 4}), isLocal,1);
        } else if (!isLocal && !isMaster()) {
            KKSettingActivity.start(this, ConnectionChecker.buildMenuInfos(new int[]{1}), isLocal,1);
        } else {
            KKSettingActivity.start(this, ConnectionChecker.buildMenuInfos(new int[]{1, 3, 4}), isLocal,1);
        }
    }

    /**
     * Missing device info, which is allowed offline, counts as not master.
     */
    private boolean isMaster() {
        return deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null
                && deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }

    private ProgressDialog deleteProgressDialog;
    private AlertDialog deleteDialog;

    /**
     * Validates and copies the extras; returns false, and onCreate then finishes, when anything
     * the chosen flow needs is missing. Scene type 1 (edit an action) needs deviceAction and
     * arrayIndex, type 2 needs nothing extra, and any other or absent type means no scene. Only
     * cloud devices must resolve to device info.
     */
    private boolean praseIntent(){
        Intent intent = getIntent();
        if(intent == null){
            return false;
        }
        Bundle bundle = intent.getExtras();
        if(bundle == null){
            return false;
        }
        if ( bundle.containsKey("type") ) {
            int type = bundle.getInt("type");
            if ( 2 == type) {
                this.sceneActionType = 2;
            } else if ( 1 == type ) {
                this.sceneActionType = 1;
                if (bundle.containsKey("deviceAction") && bundle.containsKey("arrayIndex")) {
                    this.deviceAction = bundle.getParcelable("deviceAction");
                    this.arrayIndex = bundle.getInt("arrayIndex");
                } else {
                    return false;
                }
            } else {
                this.sceneActionType = 0;
            }
        } else {
            this.sceneActionType = 0;
        }
        this.sceneId = bundle.getString("scene_id");
        this.sceneTaskId = bundle.getString("scenetask_id");

        this.uuid = bundle.getString("uuid");
        if(TextUtils.isEmpty(uuid)){
            return false;
        }

        isLocal = bundle.getBoolean("isLocal");

        this.isTestMode = bundle.getBoolean("istest", false);
        if (this.isTestMode) {
            this.deviceUuidInfo = DeviceInfoFinder.findByUuid(uuid);
        } else {
            this.deviceUuidInfo = baseAppDevicesInterface().findDeviceUUIDInfo(uuid);
        }
        if ( !isLocal ) {
            if (this.deviceUuidInfo == null || this.deviceUuidInfo.deviceInfo == null) {
                return false;
            }
        }

        // Functions 1 and 3 need the saved IR entity, function 2 needs the type, brand name and
        // remote; any other value, including a missing extra read as 0, fails.
        this.function = bundle.getInt("function");
        if (this.function == 1 || this.function == 3) {
            this.meldaDorEntity = bundle.getParcelable("irdeviceentity");
            if(this.meldaDorEntity == null){
                return false;
            }
            return true;

        } else if (this.function == 2) {
            this.deviceType = bundle.getParcelable("devicetype");
            if(this.deviceType == null){
                return false;
            }
            this.categoryName = bundle.getString("cname");
            if(TextUtils.isEmpty(this.categoryName)){
                return false;
            }
            this.remoteController = bundle.getParcelable("remotecontroller");
            if(this.remoteController == null){
                return false;
            }
            return true;
        }
        return false;
    }

    // 控制红外设备
    public static void startWithMeldaDor(Context c, String uuid, MeldaDorEntity meldaDorEntity,boolean isLocal) {
        // Starts function 1, normal control of a saved IR device; no scene type is passed, so
        // sceneActionType becomes 0.
        Intent intent = new Intent(c, KKACActivity.class);
        intent.putExtra("function", 1);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        intent.putExtra("isLocal", isLocal);
        c.startActivity(intent);

    }

    // 添加遥控器前先控制一下
    public static void startWithRemoteController(Context c, String uuid, DeviceType deviceType, String categoryName, RemoteController remoteController, boolean isLocal) {
        // Starts function 2, trying a chosen remote before saving it as a new device.
        Intent intent = new Intent(c, KKACActivity.class);
        intent.putExtra("function", 2);
        intent.putExtra("uuid", uuid);
        intent.putExtra("devicetype", deviceType);
        intent.putExtra("cname", categoryName);
        intent.putExtra("remotecontroller", remoteController);
        intent.putExtra("isLocal", isLocal);
        c.startActivity(intent);
    }

    /**
     * The three new-protocol types send JSON state on stream_ir_control; every other type sends a
     * hex IR frame on sendcontrol1.
     */
    public boolean isNewProtocol() {
        final UUIDA uuidA = UUIDA.getUuidA(this.uuid);
        return uuidA == UUIDA.ATARWBA1
                || uuidA == UUIDA.ATARWBA2
                || uuidA == UUIDA.ATARWBB5;
    }

    /**
     * Used only for code-upload progress; showLoading replaces any previous instance.
     */
    QMUITipDialog loadingDialog;


    public void dismissLoading() {
        if ( loadingDialog != null ) {
            if ( loadingDialog.isShowing() ) loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoading() {
        dismissLoading();

        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord("正在上传码库")
                .create();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }


    /**
     * Ticker for the offline code upload; cancelled before a restart and in onDestroy.
     */
    private Subscription intervalSubscription;
    private void cancelIntervalSubscription() {
        if (intervalSubscription != null && !intervalSubscription.isUnsubscribed()) {
            intervalSubscription.unsubscribe();
            intervalSubscription = null;
        }
    }



    /**
     * Offline path: streams the 35 codes from buildAcCodeList, tick n sending entry n, one every
     * 500 ms, so the whole upload takes about 17.5 seconds. The list is built on the main thread
     * and leaves the manager in the state of its last entry.
     */
    private void startSaveAcCodes() {
        showLoading();
        final List<String> acCodeList = buildAcCodeList();

        cancelIntervalSubscription();
        // The interval emits 0, 1, 2 and so on, the first after 500 ms; observeOn moves each tick
        // to the main thread, where the gateway message is sent.
        intervalSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> uploadCodeStep(acCodeList, "save-ac", aLong),
                        throwable -> onUploadSaveError(throwable)
                );
    }

    /**
     * Sends one code; on the tick equal to the last index (34 for 35 codes) it closes the dialog,
     * confirms and finishes the screen.
     */
    private void uploadCodeStep(List<String> acCodeList, String method,Long aLong) {

        OfflineMessageSender.sendKeyValue(this, method, acCodeList.get(aLong.intValue()));
        if (aLong == acCodeList.size() - 1) {
            dismissLoading();
            ToastUtils.showToast(getApplicationContext(), "上传成功");
            finish();
        }
    }

    /**
     * Reached only if the ticker or a send throws; the interval stops at that point.
     */
    private void onUploadSaveError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showToast(getApplicationContext(), "上传失败");
        throwable.printStackTrace();
    }

    // 空调生成码库
    private void startUploadCodes() {
        // Cloud path: uploadAllCodes runs on an io thread and reports a success flag plus message;
        // the subscription is dropped at destroy. Reached from settings item 5, from the
        // add-success event and from a repeated save.
        showLoading();

        Observable
                .fromCallable(this::uploadAllCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        pair -> onUploadResult(pair),
                        throwable -> onUploadAllError(throwable)
                );
    }

    /**
     * A null pair or flag leaves the loading dialog up. Success closes the screen; failure keeps
     * it open so the user can save again, which on ATARWBA8 reruns the upload through
     * showSaveDialog.
     */
    private void onUploadResult(Pair<Boolean, String> pair) {
        if (pair == null || pair.first == null) return;

        dismissLoading();
        if (pair.first) {
            ToastUtils.showToast(getApplicationContext(), "上传成功");
            finish();
        } else {
            ToastUtils.showToast(getApplicationContext(), "上传失败，请重新保存");
        }
    }

    private void onUploadAllError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showToast(getApplicationContext(), "上传失败，请重新保存");
    }

    /**
     * Blocking: announces the code count with startSendCode, then sends each code as a save-ac
     * command, pausing 300 ms before each. executeDeviceControl throws on an HTTP or body failure,
     * which ends in onUploadAllError. With a maximum wind-speed level of 3 the list holds 2 +
     * 2×15×4 + 3 = 125 codes, so the pauses alone add 37.5 seconds. Needs deviceUuidInfo, which
     * only cloud devices are required to have.
     */
    private Pair<Boolean, String> uploadAllCodes() throws Exception {
        List<String> irCodeList = buildFullAcCodeList();

        List<DeviceControlRequest.Command> commands;

        // The count goes first as text, for example "125".
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(
                "startSendCode",
                String.valueOf(irCodeList.size())
        );
        commands = new ArrayList<>();
        commands.add(command);

        DeviceControlResponse deviceControlResponse = executeDeviceControl(
                appComponent().gsonNonCachedApiService(),
                appApplication().getToken(),
                deviceUuidInfo.deviceInfo.feedId(),
                commands
        );
        if (!deviceControlResponse.isSuccess())
            return new Pair<>(false, deviceControlResponse.msg);

        for (String irCode : irCodeList) {
            Thread.sleep(300);

            DeviceControlRequest.Command saveAcCommand = new DeviceControlRequest.Command(
                    "save-ac", irCode
            );
            commands = new ArrayList<>();
            commands.add(saveAcCommand);
            DeviceControlResponse saveAcResponse = executeDeviceControl(
                    appComponent().gsonNonCachedApiService(),
                    appApplication().getToken(),
                    deviceUuidInfo.deviceInfo.feedId(),
                    commands
            );
            if (!saveAcResponse.isSuccess())
                return new Pair<>(false, saveAcResponse.msg);
        }

        return new Pair<>(true, null);
    }

    // 保存空调码
    private List<String> buildAcCodeList() {
        List<String> list = new ArrayList<>();

        list.add(
                "0100" + "," + getIrPatternForStateWithPower(1, 2, 0, 26)
        );
        list.add(
                "0700" + "," + getIrPatternForStateWithPower(0, 2, 0, 26)
        );

        for (int temperature = 16; temperature <= 30; temperature++) {
            String code = "02" + String.format("%02d", temperature - 10) + ","
                    + getIrPatternForState(0, 1, 0, temperature);
            list.add(code);
        }
        for (int temperature = 16; temperature <= 30; temperature++) {
            String code = "03" + String.format("%02d", temperature - 10) + ","
                    + getIrPatternForState(0, 0, 0, temperature);
            list.add(code);
        }

        list.add(
                "0414" + "," + getIrPatternForState(0, 3, 0, 24)
        );
        list.add(
                "0513" + "," + getIrPatternForState(0, 4, 0, 23)
        );
        list.add(
                "0614" + "," + getIrPatternForState(0, 2, 0, 24)
        );

        return list;
    }

    // 保存空调全码
    private List<String> buildFullAcCodeList() {
        // Like buildAcCodeList but keys also carry a two-digit wind speed: mode 1 at 26 degrees
        // and speed 2 gives "021602". The mode is set on the manager before each loop so the speed
        // checks reflect the mode being built. When speed cannot be controlled, one entry per
        // temperature is written with suffix "10" and speed 0.
        List<String> list = new ArrayList<>();

        list.add(
                "010000" + "," + getIrPatternForStateWithPower(1, 2, 0, 26)
        );
        list.add(
                "070000" + "," + getIrPatternForStateWithPower(0, 2, 0, 26)
        );

        acManager.changeACTargetModel(1);
        for (int temperature = 16; temperature <= 30; temperature++) {
            if (acManager.isWindSpeedCanControl()) {
                final int maxWindSpeedLevel = acManager.getMaxWindSpeedLevel();
                for (int i = 0; i <= maxWindSpeedLevel; i++) {
                    String code = "02" + String.format("%02d", temperature - 10)
                            + String.format("%02d", i) + "," + getIrPatternForState(0, 1, i, temperature);
                    list.add(code);
                }
            } else {
                String code = "02" + String.format("%02d", temperature - 10) + "10" + ","
                        + getIrPatternForState(0, 1, 0, temperature);
                list.add(code);
            }
        }

        acManager.changeACTargetModel(0);
        for (int temperature = 16; temperature <= 30; temperature++) {
            if (acManager.isWindSpeedCanControl()) {
                final int maxWindSpeedLevel = acManager.getMaxWindSpeedLevel();
                for (int i = 0; i <= maxWindSpeedLevel; i++) {
                    String code = "03" + String.format("%02d", temperature - 10)
                            + String.format("%02d", i) + "," + getIrPatternForState(0, 0, i, temperature);
                    list.add(code);
                }
            } else {
                String code = "03" + String.format("%02d", temperature - 10) + "10" + ","
                        + getIrPatternForState(0, 0, 0, temperature);
                list.add(code);
            }
        }

        list.add(
                "041400" + "," + getIrPatternForState(0, 3, 0, 24)
        );
        list.add(
                "051300" + "," + getIrPatternForState(0, 4, 0, 23)
        );
        list.add(
                "061400" + "," + getIrPatternForState(0, 2, 0, 24)
        );

        return list;
    }



    /**
     * Parses the bundled remote list for the given id and emits it once; any exception, including
     * a missing asset, goes to onError. try-with-resources closes the stream in both cases.
     */
    private static void readRemoteControllerFromAssets(Context c, int rid, Emitter<RemoteController> emitter) {
        try (final InputStream inputStream = c.getAssets().open("kk/IrRemoteController.xml")) {
            final RemoteController remoteController = KKService
                    .readRemoteController(inputStream, rid);
            emitter.onNext(remoteController);
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Results of offline gateway requests: 243 follows a delete and 242 a rename. A rename result
     * without a pending name is ignored, so only renames started on this screen change the title
     * and notify other screens.
     */
    private void onEventAddVirDev(OfflineADUVirDevEvent offlineADUVirDevEvent) {
        if (offlineADUVirDevEvent.code == 243) {// 删除
            Toast.makeText(getApplicationContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
            RxBusUtils.post2(new SubDeviceDeleteEvent());
            finish();
        } else if (offlineADUVirDevEvent.code == 242) {// 重命名
            if (TextUtils.isEmpty(pendingName)) return;

            //重命名
            this.meldaDorEntity.devName = pendingName;
            pendingName = null;
            ToastUtils.showToast(this, AppContext.getString2(R.string.rename_success));
            topBar.setTitle(this.meldaDorEntity.devName);

            MeldaDorRenameEvent event = new MeldaDorRenameEvent();
            event.virId = this.meldaDorEntity.id;
            event.deviceName = this.meldaDorEntity.devName;
            RxBusUtils.post2(event);
        }
    }

    /**
     * RxBus entry point; it only receives while registered between onCreate and onDestroy.
     */
    @Subscribe
    public void onEvent(OfflineADUVirDevEvent offlineADUVirDevEvent) {
        onEventAddVirDev(offlineADUVirDevEvent);
    }


    /**
     * Loads the remote's IR data into the manager and restores the AC state, preferring the state
     * stored in an edited scene action, then the state saved in preferences, then the defaults.
     * The manager is then steered toward that state one setter at a time, and refreshAcState
     * re-reads it so the fields and views match what the manager accepted.
     */
    private void applyRemoteController(RemoteController remoteController) {
        VoiceMasterIrACEntity voiceMasterAcEntity = getVoiceMasterAcEntity();
        // Extension tags become a map; a repeated tag keeps its last value.
        HashMap<Integer, String> extMap = new HashMap<>();
        for (RemoteController.Ext ext : remoteController.exts) {
            extMap.put(ext.tag, ext.value);
        }
        acManager.initIRData(remoteController.id, extMap, null);
        acManager.setACStateV2FromString("");
        if ( voiceMasterAcEntity == null ) {
            // The key is the uuid plus the IR device id. With no IR device, as when adding a
            // remote, only the uuid is used, while onViewClicked saves only when meldaDorEntity is
            // set. The array order is power, mode, direction, speed, temperature, as onViewClicked
            // writes it. Fewer than five entries falls back to the defaults, and a non-numeric
            // entry makes parseInt throw.
            String[] kkState = (String[]) PreferenceUtils.get(this, this.uuid + (this.meldaDorEntity == null ? "" : this.meldaDorEntity.id), null);
            if ( kkState != null && kkState.length > 4) {
                this.power = Integer.parseInt(kkState[0]);
                this.mode = Integer.parseInt(kkState[1]);
                this.windDirection = Integer.parseInt(kkState[2]);
                this.windSpeed = Integer.parseInt(kkState[3]);
                this.temperature = Integer.parseInt(kkState[4]);
            } else {
                this.power = 1;
                this.mode = 0;
                this.windDirection = 0;
                this.windSpeed = 0;
                this.temperature = 26;
            }
        } else {
            this.power = voiceMasterAcEntity.acPower;
            this.mode = voiceMasterAcEntity.acMode;
            this.windDirection = voiceMasterAcEntity.acWindDirection;
            this.windSpeed = voiceMasterAcEntity.acWindSpeed;
            this.temperature = voiceMasterAcEntity.acTemp;
        }
        // Each setter runs only when the manager differs from the target value; mode is applied
        // first, and the remaining setters act on the manager in that mode.
        if ( acManager.getCurModelType() != this.mode) acManager.changeACTargetModel(mode);
        if ( acManager.getCurUDDirect() != this.windDirection) acManager.setTargetUDWindDirect(windDirection);
        if ( acManager.getCurWindSpeed() != this.windSpeed) acManager.setTargetWindSpeed(windSpeed);
        if ( acManager.getCurTemp() != this.temperature) acManager.setTargetTemp(temperature);
        // Power is toggled once, then toggled back only if that missed the target, so with two
        // power states it ends at the stored value whatever state it started from.
        acManager.changePowerState();
        if ( acManager.getPowerState() != this.power) {
            acManager.changePowerState();
        }

        refreshAcState();
    }

    /**
     * Only an edited scene action can supply state: the current_value of its first
     * stream_ir_control action is parsed as a VoiceMasterIrACEntity, the same type
     * buildVoiceMasterJson serialises. Returns null at each missing step.
     */
    private VoiceMasterIrACEntity getVoiceMasterAcEntity() {
        if ( deviceAction == null || TextUtils.isEmpty(deviceAction.action)) return null;

        List<SceneEditCell.Action> actionList = JsonUtils.listFromJson(deviceAction.action, SceneEditCell.Action.class);
        if ( actionList == null || actionList.isEmpty()) return null;

        String currentValue = null;
        for (SceneEditCell.Action action : actionList) {
            if (action == null) continue;

            if (TextUtils.equals(action.stream_id, "stream_ir_control")) {
                currentValue = action.current_value;
                break;
            }
        }

        if ( TextUtils.isEmpty(currentValue)) return null;

        return JsonUtils.fromJson2(currentValue, VoiceMasterIrACEntity.class);
    }

    /**
     * Scene mode: opens the picker with the delay previously recorded for this key, or 0 if none.
     * A configured action's device name is passed along; otherwise defaults are shown. The picked
     * value returns through onKeyLearned.
     */
    protected final void sendKeyWithDelay(int key) {
        long value = 0;
        if (irKeyDataMap.containsKey(key)) {
            IrKeyData data = irKeyDataMap.get(key);
            if (data != null) {
                value = data.delay;
            }
        }

        if ( deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {// 配置好的
            keyPickerDialog.showDialog(key, (int) value, this.deviceAction.deviceName);
        } else {
            keyPickerDialog.showDefault(key, (int) value);
        }
    }

    /**
     * acCmd is the button number from onViewClicked and matters only in scene mode; in the other
     * modes the current state's frame is sent at once.
     */
    private void sendAcCommand(int acCmd) {
        prepareSendTipIfNeeded();

        if (this.function == 3) {// 场景学习
            sendKeyWithDelay(acCmd);
        } else {
            String pattern = getCurrentIrPattern();
            sendIrCommand(pattern);
        }
    }

    /**
     * One dialog is reused across sends; it is dismissed by stopLearning in onDestroy.
     */
    private void startLearnHelper() {
        if (learnHelper == null) {
            learnHelper = new LoadingDialog(this);
        }
        learnHelper.show();
    }

    /**
     * Reads the asset on an io thread and applies it on the main thread; errors are only logged,
     * leaving the manager empty so onViewClicked ignores every click.
     */
    private void loadRemoteController(Context c, int rid) {
        Observable
                .<RemoteController>create(
                        emitter -> readRemoteControllerFromAssets(c, rid, emitter),
                        Emitter.BackpressureMode.NONE
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        remoteController -> onRemoteControllerLoaded(remoteController),
                        throwable -> logLoadError(throwable)
                );
    }


    /**
     * Offline gateways always get sendcontrol1; cloud devices get the stream id that matches the
     * payload format getCurrentIrPattern chose.
     */
    private void sendIrCommand(String acState) {
        if (isLocal) {
            OfflineMessageSender.sendControl(this, "sendcontrol1", acState);
        } else {
            long feedId = deviceUuidInfo.deviceInfo.feedId();

            DeviceControlRequest.Command command;
            if (isNewProtocol()) {
                command = new DeviceControlRequest.Command("stream_ir_control", acState);
            } else {
                command = new DeviceControlRequest.Command("sendcontrol1", acState);
            }
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(command);
            // Control results go to the two empty handlers below, so nothing reports success or
            // failure of a press.
            baseAppDevicesInterface().controlDevice(
                    feedId,
                    uuid,
                    () -> identityCommands(commands),
                    KKACActivity::onControlResponse,
                    KKACActivity::onControlError
            );
        }
    }

    private static void onControlError(Throwable throwable) {

    }

    private static void onControlResponse(DeviceControlResponse response) {

    }

    /**
     * Offline, the gateway answers later with event code 243, handled in onEventAddVirDev. Cloud:
     * needs a token, then calls deleteVirDev behind a cancelable progress dialog, and the result
     * is dropped if the screen is destroyed.
     */
    private void onDeleteConfirmed(@Nullable DialogInterface dialog, int which) {
        if (meldaDorEntity == null || TextUtils.isEmpty(meldaDorEntity.id)) return;

        if (isLocal) {
            OfflineMessageSender.sendDeviceIdentity(this, meldaDorEntity.id, "" + meldaDorEntity.devType);
        } else {
            final String token = appApplication().getToken();
            if (TextUtils.isEmpty(token)) return;
            dialog.dismiss();

            final DelVirtualDevRequest request = new DelVirtualDevRequest();
            request.token = token;
            request.id = meldaDorEntity.id;

            final Observable<BaseResponse> observable = appComponent().apiService().deleteVirDev(request);
            showDeleteProgressDialog();

            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilDestoryEvent())
                    .subscribe(
                            baseResponse -> onDeleteResponse(baseResponse),
                            throwable -> onDeleteError(throwable)
                    );
        }
    }

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Rename from the settings menu confirms through onRenameConfirmed.
     */
    private void showRename() {
        showRenameDialog(this::onRenameConfirmed);
    }

    /**
     * Reuses one InputDialogHelper; the entered text is passed together with the helper's dialog
     * to onConfirmAction.
     */
    public void showRenameDialog(Action2<DialogInterface, CharSequence> onConfirmAction) {
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper(this);
        }
        inputDialog.showOrUpdate(
                AppContext.getResources2().getString(R.string.rename),
                AppContext.getResources2().getString(R.string.please_input_word),
                s -> onRenameInputConfirmed(onConfirmAction, s)
        );
        inputDialog.setDismissAction(KKACActivity::onRenameDismissed);
    }

    private static void onRenameDismissed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Any open delete dialog is dismissed first, so at most one is showing.
     */
    private void onMenuDelete() {
        dismissDeleteDialog();
        deleteDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.delete_tips)
                .setPositiveButton(R.string.ok, this::onDeleteConfirmed)
                .setNegativeButton(R.string.cancel, KKACActivity::onCancelClick)
                .create();
        deleteDialog.show();
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }
    /**
     * Replaces any visible progress dialog with a new one that back can cancel but an outside
     * touch cannot.
     */
    private void showDeleteProgressDialog() {
        dismissDeleteProgressDialog();

        deleteProgressDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
        deleteProgressDialog.setCancelable(true);
        deleteProgressDialog.setCanceledOnTouchOutside(false);
        deleteProgressDialog.setMessage("正在删除...");
        deleteProgressDialog.show();
    }

    /**
     * Success tells other screens through SubDeviceDeleteEvent and closes; failure shows the
     * server message, or a generic one when the message is empty.
     */
    private void onDeleteResponse(BaseResponse baseResponse) {
        dismissDeleteProgressDialog();

        if (baseResponse.isSuccess()) {
            Toast.makeText(getApplicationContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();

            RxBusUtils.post2(new SubDeviceDeleteEvent());
            finish();
        } else {
            if (TextUtils.isEmpty(baseResponse.msg)) {
                Toast.makeText(getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), baseResponse.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void dismissDeleteProgressDialog() {
        if (deleteProgressDialog != null && deleteProgressDialog.isShowing()) {
            deleteProgressDialog.dismiss();
        }
    }

    private void onDeleteError(Throwable throwable) {
        dismissDeleteProgressDialog();

        Toast.makeText(getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    private void onRenameInputConfirmed(Action2<DialogInterface, CharSequence> action, CharSequence name) {
        action.call(inputDialog.dialog, name);
    }

    /**
     * Offline: sends the renamed entity and waits for event 242 to apply pendingName. Cloud:
     * rejects a name another IR device already uses, then calls addVirDev; with an entity it
     * resends its id and current fields with the new name, and without one it builds an AC entry
     * (type 2) from the chosen remote.
     */
    private void onRenameConfirmed(@Nullable DialogInterface dialog, CharSequence name) {
        if (isLocal) {
            OfflineGetVirDevsResponse.VirDevInfo info = VirtualDeviceMapper.toOfflineInfo(this.meldaDorEntity);
            info.name = name.toString();
            pendingName = name.toString();
            OfflineMessageSender.sendDeviceUpdate(this, info);

            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            if (IrcDevPresenter.isDeviceNameExists(name.toString())) {
                ToastUtils.showToast(this, AppContext.getString2(R.string.device_name_is_exist));
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }

            final AddVirtualDevRequest addVirtualDevRequest = new AddVirtualDevRequest();

            if (meldaDorEntity != null) { // 普通控制
                addVirtualDevRequest.id = meldaDorEntity.id;
                addVirtualDevRequest.token = appApplication().getToken();
                addVirtualDevRequest.deviceid = meldaDorEntity.deviceId;
                addVirtualDevRequest.name = name.toString();
                addVirtualDevRequest.modelno = meldaDorEntity.devMode;
                addVirtualDevRequest.devicetype = String.valueOf(meldaDorEntity.devType);
                addVirtualDevRequest.remark = meldaDorEntity.remark;
                addVirtualDevRequest.sortno = String.valueOf(meldaDorEntity.sortNo);
                addVirtualDevRequest.ext1 = meldaDorEntity.ext1;
                addVirtualDevRequest.ext2 = meldaDorEntity.ext2;
                addVirtualDevRequest.brand = meldaDorEntity.devBrand;
                addVirtualDevRequest.codeid = meldaDorEntity.codeId;
                addVirtualDevRequest.codetype = meldaDorEntity.codeType;
            } else { // 添加遥控器
                if (remoteController == null) {
                    return;
                }
                addVirtualDevRequest.id = null;
                addVirtualDevRequest.token = appApplication().getToken();
                addVirtualDevRequest.deviceid = deviceUuidInfo.getDeviceId();
                addVirtualDevRequest.name = name.toString();
                addVirtualDevRequest.modelno = "*";
                addVirtualDevRequest.devicetype = String.valueOf(2);
                addVirtualDevRequest.remark = null;
                addVirtualDevRequest.sortno = null;
                addVirtualDevRequest.ext1 = null;
                addVirtualDevRequest.ext2 = null;
                addVirtualDevRequest.brand = categoryName;
                addVirtualDevRequest.codeid = String.valueOf(remoteController.id);
                addVirtualDevRequest.codetype = "1";
            }
            appComponent().apiService().addVirDev(addVirtualDevRequest)
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(addVirtualDevResponse -> onAddVirtualDevResult(dialog, addVirtualDevRequest, addVirtualDevResponse),
                            throwable -> onAddVirtualDevError(dialog, throwable));

        }
    }

    private void onAddVirtualDevError(DialogInterface dialog, Throwable throwable) {
        throwable.printStackTrace();
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showToast(KKACActivity.this, AppContext.getString2(R.string.rename_fail));
    }

    /**
     * On success the title changes and MeldaDorRenameEvent carries the request's id, which is null
     * when the request was built from the remote instead of an entity.
     */
    private void onAddVirtualDevResult(DialogInterface dialog, AddVirtualDevRequest addVirtualDevRequest, AddVirtualDevResponse addVirtualDevResponse) {
        if (dialog != null) {
            dialog.dismiss();
        }

        final String msg = AppContext.getString2(addVirtualDevResponse.isSuccess() ? R.string.rename_success : R.string.rename_fail);
        ToastUtils.showToast(KKACActivity.this, msg);

        if (addVirtualDevResponse.isSuccess()) {

            topBar.setTitle(addVirtualDevRequest.name);

            MeldaDorRenameEvent event = new MeldaDorRenameEvent();
            event.virId = addVirtualDevRequest.id;
            event.deviceName = addVirtualDevRequest.name;
            RxBusUtils.post2(event);
        }
    }

    /**
     * The helper dialog is shown only when ConnectionChecker reports a connection.
     */
    private void prepareSendTipIfNeeded() {
        if (ConnectionChecker.isConnected()) {
            startLearnHelper();
        }
    }

    /**
     * After a save, shows the pending name as title. An AC type added through an offline gateway
     * or an ATARWBA8 device then pushes its code library: the 35 short codes over the gateway, or
     * the full list through the cloud after keeping the new virtual id. Every other case just
     * closes.
     */
    @Subscribe
    public void onEvent(KKDeivceAddSuccessEvent event) {
        if (!TextUtils.isEmpty(pendingName)) {
            topBar.setTitle(pendingName);
            pendingName = null;
        }

        if ( deviceType != null && TextUtils.equals(deviceType.name, "AC")
                && (isLocal || UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8)) {
            if ( isLocal) {
                startSaveAcCodes();
            } else {
                virtualDevId = event.virtualDevId;
                startUploadCodes();
            }
        } else {
            finish();
        }
    }

    /**
     * 初始化设备调控view
     */
    private void initDeviceSelector() {
        // Scene mode only: the picker returns a key and delay to onKeyLearned, which fills
        // irKeyDataMap.
        keyPickerDialog = new SeekBarInputDialog(this).buildInputDialog(getString(R.string.tips_control_device));
        keyPickerDialog.setCallback(this::onKeyLearned);
        irKeyDataMap = new ArrayMap<>();
    }

    // 按键学习结束
    private void onKeyLearned(final Integer key, final Long value) {
        // Records the delay for the pressed button and attaches the frame for the current state;
        // ATARW2A2, ATARW2A3 and ATARWSA3 also carry the JSON state in irControlCode. Nothing is
        // saved while no frame can be built, as when no remote is loaded.
        IrKeyData irKeyData = new IrKeyData(value.intValue(), key, key);
        irKeyDataMap.put(key, irKeyData);

        String irPattern = getCurrentIrPattern();
        if ( !TextUtils.isEmpty(irPattern)) {
            irKeyData.code = irPattern;

            if (UUIDA.getUuidA(uuid) == UUIDA.ATARW2A2
                    || UUIDA.getUuidA(uuid) == UUIDA.ATARW2A3
                    || UUIDA.getUuidA(uuid) == UUIDA.ATARWSA3) {
                irKeyData.irControlCode = buildVoiceMasterJson();
            }

            saveIrDataAndFinish();
        }
    }

    /**
     * Packages the recorded keys with the entity's id and name and the name typed in the picker.
     * Scene add (type 2) and scene edit (type 1, which also returns arrayIndex) hand the built
     * action back to the caller; a null action leaves the screen open. Otherwise the event goes
     * out on RxBus and the screen closes.
     */
    private void saveIrDataAndFinish() {

        ArrayMap<Integer, IrKeyData> irKeyDataMap = this.irKeyDataMap;
        String irDataName = keyPickerDialog.getInputText();

        if (!CollectionUtils.isEmpty(irKeyDataMap)) {

            ReceiveIrkeyDataMapEvent event = new ReceiveIrkeyDataMapEvent(
                    meldaDorEntity.id, meldaDorEntity.devName, irKeyDataMap);
            event.irDataName = irDataName;
            event.sceneId = sceneId;
            event.sceneTaskId = sceneTaskId;

            // A new scene task without an id gets one from the clock, "addTaskId" followed by the
            // current milliseconds.
            if (function == 3 && TextUtils.isEmpty(sceneTaskId)) {
                event.sceneTaskId = "addTaskId" + System.currentTimeMillis();
            }
            //#1 场景学习
            if (sceneActionType == 2) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(KKACActivity.this.deviceAction, uuid, deviceUuidInfo, event);
                if (deviceAction != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceAction", deviceAction);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (sceneActionType == 1) {//#2 场景编辑
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(KKACActivity.this.deviceAction, uuid, deviceUuidInfo, event);
                if (deviceAction != null) {
                    Intent intent = new Intent();
                    intent.putExtra("arrayIndex", arrayIndex);
                    intent.putExtra("deviceAction", deviceAction);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {//#3 添加遥控器
                RxBusUtils.post2(event);
                finish();
            }
        }
    }

    /**
     * Tears down dialogs, the bus registration and the offline upload ticker; the Rx chains bound
     * to DESTROY stop on their own.
     */
    @Override
    protected void onDestroy() {
        stopLearning();
        dismissDeleteDialog();
        dismissDeleteProgressDialog();
        RxBusUtils.unregister2(this);
        cancelIntervalSubscription();
        super.onDestroy();
    }

    private void stopLearning() {
        if (learnHelper != null) {
            learnHelper.dismiss();
            learnHelper = null;
        }
    }

    /**
     * Snapshot of the state fields, so refreshAcState must have run after the last change; device
     * type is fixed at 2 and the remote id names the code set. The device id is null when no
     * device info was found.
     */
    private String buildVoiceMasterJson() {
        if (remoteController == null) return null;
        String deviceId = deviceUuidInfo != null ? deviceUuidInfo.getDeviceId() : null;
        VoiceMasterIrACEntity acEntity = new VoiceMasterIrACEntity(deviceId, 2, remoteController.id, power, temperature, mode, windDirection, windSpeed);
        String json = JsonUtils.toJson2(acEntity);
        Log.e("KKAC", "json = "+json);
        return json;
    }

    /**
     * New-protocol devices get the JSON state; the others get the manager's current IR pattern
     * converted to hex by KKUtils together with the remote's frequency. Returns null until a
     * remote is loaded.
     */
    private String getCurrentIrPattern() {
        if (this.remoteController == null) return null;


        if (isNewProtocol()) {
            return buildVoiceMasterJson();
        } else {
            int[] irPatternIntArray = acManager.getACIRPatternIntArray();
            String hexString = KKUtils.byteArrayToHexString(remoteController.frequency, irPatternIntArray);
            Log.e("KKAC", "hexString = "+hexString);
            return hexString;
        }

    }

    /**
     * Keeps the loaded remote so later frames, JSON and saves can use its id and frequency.
     */
    private void onRemoteControllerLoaded(RemoteController remoteController) {
        Log.e("KKMain", "" + remoteController);
        this.remoteController = remoteController;
        applyRemoteController(remoteController);
    }

    private static void logLoadError(Throwable throwable) {
        Log.e("KKMain", "", throwable);
    }

    /**
     * Each button changes the manager, then refreshAcState runs, then the state is saved and sent.
     * With power state 1 (off) every button but power shows a hint and sends nothing. The command
     * numbers 1 to 7 are the same keys used by the delay badges and irKeyDataMap.
     */
    @OnClick({R.id.powerBtn, R.id.tempUpIv, R.id.modeBtn, R.id.tempDownIv, R.id.windRateBtn, R.id.windDirecBtn})
    public void onViewClicked(View view) {
        // Clicks before a remote is loaded do nothing.
        if(acManager.stateIsEmpty()){
            return;
        }
        int kkAcCommand = 0;
        switch (view.getId()) {
            case R.id.powerBtn: {// 电源
                acManager.changePowerState();
                Log.e("KKAC", "PowerState = "+ acManager.getPowerState());//0表示开机；1表示关机
                refreshAcState();
                kkAcCommand = 1;
                break;
            }
            case R.id.modeBtn: {// 模式
                if ( acManager.getPowerState() == 1 ) {
                    ToastUtils.showToast(this, "请按电源键打开空调");
                    return;
                }
                acManager.changeACModel();
                refreshAcState();
                kkAcCommand = 2;
                break;
            }
            case R.id.windDirecBtn: {// 上下风向
                kkAcCommand = 7;
                if ( acManager.getPowerState() == 1 ) {
                    ToastUtils.showToast(this, "请按电源键打开空调");
                    return;
                }
                // Swing-only remotes cannot step the direction, so the state stays but key 6 is
                // still sent.
                if (acManager.getCurUDDirectType() == ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING) {
                    ToastUtils.showToast(this,"没有风向可调节");
                    kkAcCommand = 6;
                } else {
                    // Steps from the last refreshed direction, 0 to 1 to 2 to 3 and back to 0; an
                    // out-of-range value resets to 0.
                    switch (windDirection) {
                        case 0:
                            acManager.setTargetUDWindDirect(1);
                            break;
                        case 1:
                            acManager.setTargetUDWindDirect(2);
                            break;
                        case 2:
                            acManager.setTargetUDWindDirect(3);
                            break;
                        case 3:
                        default:
                            acManager.setTargetUDWindDirect(0);
                            break;
                    }
                }
                refreshAcState();
                break;
            }
            case R.id.tempUpIv:{// 升温
                if ( acManager.getPowerState() == 1 ) {
                    ToastUtils.showToast(this, "请按电源键打开空调");
                    return;
                }
                if ( !acManager.isTempCanControl()) {
                    ToastUtils.showToast(this, "在该模式下温度不能调节");
                    return;
                }

                // At 30 the temperature stays but key 3 is still sent; the same holds at 16 for
                // key 4.
                if ( temperature < 30 ) {
                    acManager.setTargetTemp(temperature + 1);
                }
                refreshAcState();
                kkAcCommand = 3;
                break;
            }
            case R.id.tempDownIv:{// 降温
                if ( acManager.getPowerState() == 1 ) {
                    ToastUtils.showToast(this, "请按电源键打开空调");
                    return;
                }
                if ( !acManager.isTempCanControl()) {
                    ToastUtils.showToast(this, "在该模式下温度不能调节");
                    return;
                }
                if ( temperature > 16 ) {
                    acManager.setTargetTemp(temperature - 1);
                }
                refreshAcState();
                kkAcCommand = 4;

                break;
            }
            case R.id.windRateBtn:{// 风速
                if ( acManager.getPowerState() == 1 ) {
                    ToastUtils.showToast(this, "请按电源键打开空调");
                    return;
                }
                if ( !acManager.isWindSpeedCanControl()) {
                    ToastUtils.showToast(this, "该模式下风速不能调节");
                    return;
                }

                acManager.changeWindSpeed();
                refreshAcState();
                kkAcCommand = 5;

                break;
            }
            default:
                return;
        }

        // Saved under uuid plus entity id, the key applyRemoteController reads, in power, mode,
        // direction, speed, temperature order; a remote being tried in function 2 has no entity
        // and is not stored.
        if ( meldaDorEntity != null ) {
            String[] kkState = new String[]{
                    String.valueOf(power),
                    String.valueOf(mode),
                    String.valueOf(windDirection),
                    String.valueOf(windSpeed),
                    String.valueOf(temperature)
            };
            PreferenceUtils.put(this, this.uuid + meldaDorEntity.id, kkState);
        }
        sendAcCommand(kkAcCommand);
    }

    /**
     * Power 1 means off: the temperature digits are hidden and the mode and wind views keep their
     * last look until power returns.
     */
    private void refreshAcState(){
        power = acManager.getPowerState();
        mode = acManager.getCurModelType();
        windDirection = acManager.getCurUDDirect();
        windSpeed = acManager.getCurWindSpeed();
        temperature = acManager.getCurTemp();

        if ( power == 1 ) {

            this.powerBtn.setSelected(false);

            tempFlagTv.setVisibility(View.GONE);
            decadeText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
        } else {

            this.powerBtn.setSelected(true);

            updateModeUi();
            updateWindDirectUi();
            updateWindSpeedUi();
            updateTempUi();
        }
    }

    private void updateModeUi() {
        switch (this.mode) {
            case 0:
                modeTv.setText("制冷");
                setIconResource(modeIv, R.drawable.ic_model_cold);
                break;
            case 1:
                modeTv.setText("制热");
                setIconResource(modeIv, R.drawable.ic_model_heat);
                break;
            case 2:
                modeTv.setText("自动");
                setIconResource(modeIv, R.drawable.ic_model_auto);
                break;
            case 3:
                modeTv.setText("送风");
                setIconResource(modeIv, R.drawable.ic_model_air);
                break;
            case 4:
                modeTv.setText("除湿");
                setIconResource(modeIv, R.drawable.ic_model_humid);
                break;
            default:
                break;
        }
    }

    /**
     * Speed 0 and a mode with no speed control both show the auto icon.
     */
    private void updateWindSpeedUi() {
        if ( acManager.isWindSpeedCanControl() ) {

            this.windSpeedTv.setText("风速");

            switch (windSpeed) {
                case 0:
                    setIconResource(windSpeedIv, R.drawable.ic_model_auto);
                    break;
                case 1:
                    setIconResource(windSpeedIv, R.drawable.ic_wind_speed_weak);
                    break;
                case 2:
                    setIconResource(windSpeedIv, R.drawable.ic_wind_speed_mid);
                    break;
                case 3:
                    setIconResource(windSpeedIv, R.drawable.ic_wind_speed_high);
                    break;
                default:
                    break;
            }
        } else {

            this.windSpeedTv.setText("风速");

            setIconResource(windSpeedIv, R.drawable.ic_model_auto);
        }
    }

    /**
     * Only fixed or full direction types show a level icon; swing-only always shows the auto icon.
     */
    private void updateWindDirectUi() {
        ACStateV2.UDWindDirectType udDirectType = acManager.getCurUDDirectType();
        switch (udDirectType) {
            case UDDIRECT_ONLY_SWING:
                this.windDirecTv.setText("风向");
                setIconResource(windDirecIv, R.drawable.ic_model_auto);
                break;
            case UDDIRECT_ONLY_FIX:
            case UDDIRECT_FULL:

                this.windDirecTv.setText("风向");

                switch (windDirection) {
                    case 0:
                        setIconResource(windDirecIv, R.drawable.ic_model_auto);
                        break;
                    case 1:
                        setIconResource(windDirecIv, R.drawable.ic_wind_direc_2);
                        break;
                    case 2:
                        setIconResource(windDirecIv, R.drawable.ic_wind_direc_3);
                        break;
                    case 3:
                        setIconResource(windDirecIv, R.drawable.ic_wind_direc_4);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Splits the temperature into digits: 26 shows 2 and 6 and sets the gauge to 71. When the mode
     * has no temperature control it shows N and A with gauge value 0.
     */
    private void updateTempUi() {
        tempFlagTv.setVisibility(View.VISIBLE);
        decadeText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.VISIBLE);
        if ( acManager.isTempCanControl()) {
            this.decadeText.setText(String.valueOf(temperature / 10));// 十位数
            this.unitText.setText(String.valueOf(temperature % 10));// 个位数

            tempView.setValue(tempToPercent(temperature));
        } else {
            this.decadeText.setText("N");
            this.unitText.setText("A");

            tempView.setValue(0);
        }
    }

    /**
     * If a cloud ATARWBA8 add already succeeded (virtualDevId set), saving again only retries the
     * upload. Otherwise it asks for a name; dismissing the dialog finishes the screen.
     */
    private void showSaveDialog() {
        if ( !TextUtils.isEmpty(virtualDevId) && UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8) {
            startUploadCodes();
            return;
        }
        if(inputDialog == null) {
            inputDialog = new InputDialogHelper(this);
        }
        inputDialog.setButtonTexts("保存","取消");
        inputDialog.showInput(
                AppContext.getString2(R.string.save_device),
                AppContext.getString2(R.string.please_input_word),
                s -> onRenameInput(s));
        inputDialog.setDismissAction(KKACActivity.this::dismissAndFinish);
        inputDialog.setVisible(true);
    }



    /**
     * A duplicate name keeps the dialog open with an error; otherwise the dialog is hidden and the
     * save continues.
     */
    private void onRenameInput(CharSequence s) {
        if(IrcDevPresenter.isDeviceNameExists(s.toString())){
            String msg = AppContext.getString2(R.string.device_name_is_exist);
            inputDialog.showError(msg);
        }else{
            inputDialog.setVisible(false);
            saveNewMeldaDor(s.toString());
        }
    }

    private void dismissAndFinish(Dialog dialog) {
        if(dialog != null){
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Builds the new entity from the tried remote and posts it on RxBus tagged with
     * IrcDevControlActivity as origin; pendingName becomes the title when the add-success event
     * arrives. Offline, the gateway uuid serves as the device id.
     */
    private void saveNewMeldaDor(String name){
        pendingName = name;
        MeldaDorEntity entity = new MeldaDorEntity();
        entity.id = null;
        if (!isLocal) {
            entity.deviceId = deviceUuidInfo.getDeviceId();
        } else {
            entity.deviceId = uuid;
        }
        entity.devName = name;
        entity.devMode = "*";
        // A type name other than the five listed leaves devType at its default.
        switch (deviceType.name){
            case "TV":
                entity.devType = 1;
                break;
            case "AC":
                entity.devType = 2;
                break;
            case "STB":
                entity.devType = 3;
                break;
            case "BOX":
                entity.devType = 4;
                break;
            case "Pro":
                entity.devType = 5;
                break;
        }
        entity.codeType = "1";
        entity.codeId = String.valueOf(remoteController.id);
        entity.devBrand = categoryName;
        entity.remark = "";
        entity.ext1 = "";
        entity.ext2 = null;

        // 设备指令
        IrBaseCmd baseCmd = new IrBaseCmd(Integer.valueOf(entity.codeId), "", entity.devType);
        entity.cmd = baseCmd;

        MeldaDorEntityEvent event = new MeldaDorEntityEvent(entity,false);
        event.fromClazz = IrcDevControlActivity.class;

        RxBusUtils.post2(event);
    }

    /**
     * Maps 16 to 30 onto 0 to 100 with rounding: 23 gives 50, 26 gives 71.43 rounded to 71. Zero
     * is raised to 3, so 16 gives 3; values outside the range are clamped first.
     */
    public int tempToPercent(int temp) {
        int percent = Math.round((temp - 16) / (float) (30 - 16) * 100);
        if (percent < 0) {
            percent = 0;
        }
        if (percent == 0) {
            percent = 3;
        }
        if (percent > 100) {
            percent = 100;
        }
        return percent;
    }

    // 发送遥控器指令
    private DeviceControlResponse executeDeviceControl(GsonNonCachedApiService apiService, String token, long feed_id, List<DeviceControlRequest.Command> commands) throws HttpException, BaseResponseException, IOException {
        // Blocking Retrofit call, so it must run off the main thread as uploadAllCodes does.
        // Throws HttpException on a non-2xx status and BaseResponseException on an empty or
        // unsuccessful body, so any returned response is successful.
        DeviceControlRequest deviceControlRequest = new DeviceControlRequest(feed_id, commands);

        Response<DeviceControlResponse> response =
                apiService.deviceControl(token, deviceControlRequest).execute();
        if (!response.isSuccessful()) throw new HttpException(response);

        DeviceControlResponse baseResponse = response.body();
        if (baseResponse == null || !baseResponse.isSuccess())
            throw new BaseResponseException(baseResponse);
        return baseResponse;
    }

    /**
     * Returns the same list, serving as the command supplier for controlDevice.
     */
    private static List identityCommands(List list) {

        return list;
    }


    /**
     * 生成指定空调状态的红外码，上下风向固定为0
     */
    private String getIrPatternForState(int power, int model, int speed, int temp) {
        // Steers the shared manager to the requested state with direction 0, calling only the
        // setters whose value differs, then copies the result into the state fields. Power is
        // toggled only when it differs from the target.
        if ( remoteController == null ) return null;

        int curModel = acManager.getCurModelType();
        if ( curModel != model )
            acManager.changeACTargetModel(model);
        int curUDDirect = acManager.getCurUDDirect();
        if ( curUDDirect != 0 )
            acManager.setTargetUDWindDirect(0);
        int curSpeed = acManager.getCurWindSpeed();
        if ( curSpeed != speed )
            acManager.setTargetWindSpeed(speed);
        int curTemp = acManager.getCurTemp();
        if ( curTemp != temp)
            acManager.setTargetTemp(temp);
        int curPower = acManager.getPowerState();
        if ( curPower != power)
            acManager.changePowerState();

        // From here the fields follow this generated state, not what the screen showed before.
        this.power = acManager.getPowerState();
        this.mode = acManager.getCurModelType();
        this.windDirection = acManager.getCurUDDirect();
        this.windSpeed = acManager.getCurWindSpeed();
        this.temperature = acManager.getCurTemp();
        int[] irPatternIntArray = acManager.getACIRPatternIntArray();
        String hexString = KKUtils.byteArrayToHexString(remoteController.frequency, irPatternIntArray);
        Log.e("KKAC", "hexString = "+hexString);
        return hexString;
    }

    /**
     * 生成指定空调状态的红外码，上下风向固定为0，先切换一次电源状态
     */
    private String getIrPatternForStateWithPower(int power, int model, int speed, int temp) {
        // Same as getIrPatternForState except that power is always toggled once, and again if that
        // missed the target, so the frame is produced right after a power change.
        if (remoteController == null) return null;

        int curModel = acManager.getCurModelType();
        if (curModel != model)
            acManager.changeACTargetModel(model);
        int curUDDirect = acManager.getCurUDDirect();
        if (curUDDirect != 0)
            acManager.setTargetUDWindDirect(0);
        int curSpeed = acManager.getCurWindSpeed();
        if (curSpeed != speed)
            acManager.setTargetWindSpeed(speed);
        int curTemp = acManager.getCurTemp();
        if (curTemp != temp)
            acManager.setTargetTemp(temp);

        acManager.changePowerState();
        int curPower = acManager.getPowerState();
        if (curPower != power)
            acManager.changePowerState();

        this.power = acManager.getPowerState();
        this.mode = acManager.getCurModelType();
        this.windDirection = acManager.getCurUDDirect();
        this.windSpeed = acManager.getCurWindSpeed();
        this.temperature = acManager.getCurTemp();
        int[] irPatternIntArray = acManager.getACIRPatternIntArray();
        String hexString = KKUtils.byteArrayToHexString(remoteController.frequency, irPatternIntArray);
        Log.e("KKAC", "hexString = "+hexString);
        return hexString;
    }


}
