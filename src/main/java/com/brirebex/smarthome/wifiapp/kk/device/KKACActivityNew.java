/*
 * Lets the user set an air-conditioner state and either sends it to a device as an infrared
 * command or returns it as a scene action. onCreate validates the extras in initIntent, then takes
 * the RemoteController from the intent or loads it by code id from an asset in the background, and
 * applyRemoteController seeds acManager from a saved action or from defaults. Row taps open
 * KKACConfigActivity with request code 5; onActivityResult pushes the choice into acManager, and
 * refreshAcState copies the accepted values back to fields and views. Save either sends the
 * command or, in function 3, names the key and hands the result to the scene.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.kk.KKService;
import com.brirebex.smarthome.api.kk.KKUtils;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.kk.DeviceType;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.base.entity.kk.VoiceMasterIrACEntity;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneActionInfraredActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;

import app.device.DeviceInfoFinder;
import app.doorlock.RxUtils;
import app.meldador.InputDialogHelper;
import app.json.CollectionUtils;
import json.JsonUtils;
import app.ui.seekdialog.SeekBarInputDialog;

import statusbar.StatusBarHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import common.ConnectionChecker;
import common.LoadingDialog;

import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * The ac* fields mirror acManager's state. After each change refreshAcState overwrites them with
 * what the library accepted, so they can end up differing from what the user picked.
 */
public class KKACActivityNew extends BaseActivity {

    /**
     * 来源 0-首页控制；1-编辑延时 2-新建
     */
    int sourceType;
    /**
     * The scene and scene task ids are copied straight from the launch extras into the event sent
     * back to the scene, and either may be null.
     */
    public String sceneId;
    /**
     * 延迟
     */
    int delay;
    /**
     * 场景任务id
     */
    public String sceneTaskId;
    /**
     * The saved scene action being edited. It is set only when type is 1. parseSceneAcEntity reads
     * its action JSON to restore the previous state and delay.
     */
    SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action, put back unchanged into the result intent for edits.
     */
    int arrayIndex;

    // 进入的是测试页面
    boolean isTest;
    // 设备uuid 用于测试页面根据设备id查找设备
    String uuid;
    /**
     * Parsed from the uuid extra and read only in onIrKeyLearned. usesJsonControl checks the
     * looked-up device info's own uuida instead.
     */
    UUIDA uuidA;

    /**
     * Required when function is 1 or 3. It supplies the code id used to load the remote, the top
     * bar title, and the id and name put in the scene event.
     */
    MeldaDorEntity meldaDor;
    /**
     * Given in the intent for function 2, otherwise set once the asset load finishes.
     * buildIrCommand and buildAcJson return null until it is present.
     */
    RemoteController remoteController;
    /**
     * initIntent rejects launches where this or its deviceInfo is missing, so later code reads
     * deviceInfo without null checks.
     */
    DeviceUUIDInfo deviceUuidInfo;

    /**
     * 遥控器类型
     */
    int function;
    /**
     * 空调/风扇
     */
    DeviceType deviceType;
    /**
     * 遥控器名称
     */
    String controlName;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.modeLine)
    View modeLine;
    @BindView(R.id.modeLayout)
    ViewGroup modeLayout;
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.windSpeedLine)
    View windSpeedLine;
    @BindView(R.id.windSpeedLayout)
    ViewGroup windSpeedLayout;
    @BindView(R.id.windSpeedTv)
    TextView windSpeedTv;
    @BindView(R.id.windDirectionLine)
    View windDirectionLine;
    @BindView(R.id.windDirectionLayout)
    ViewGroup windDirectionLayout;
    @BindView(R.id.windDirectionTv)
    TextView windDirectionTv;
    @BindView(R.id.tempLine)
    View tempLine;
    @BindView(R.id.tempLayout)
    ViewGroup tempLayout;
    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.powerTv)
    TextView powerTv;

    /**
     * Its progress becomes the delay recorded with each learned key. refreshAcState resets it to
     * the delay read from the saved action.
     */
    @BindView(R.id.dev_delay_seekbar)
    SeekBar devDelaySeekBar;

    /**
     * 复合遥控器confirmDialog
     */
    InputDialogHelper confirmDialog;

    /**
     * Holds the remote's IR codes and the current AC state. Its IR pattern array is what
     * buildIrCommand turns into the hex command.
     */
    private KKACManagerV2 acManager = new KKACManagerV2();
    /**
     * Created lazily by showLoading and dropped by hideLoading, so a dismissed dialog is never
     * shown again.
     */
    private LoadingDialog loadingHelper;
    /**
     * 遥控器电源状态 0：开，1：关
     */
    int acPower = 1;
    /**
     * 0:制冷  1:制热，2:自动 3:送风 4:除湿
     */
    int acMode = 0;
    /**
     * 风向
     */
    int acWindDirection = 0;
    /**
     * 风速
     */
    int acWindSpeed = 0;
    /**
     * 温度
     */
    int acTemp = 26;

    /**
     * Exists only after initIrSession, which onCreate runs only for function 3. Its callback feeds
     * onIrKeyLearned.
     */
    public SeekBarInputDialog irSession;
    /**
     * Learned keys, keyed by the selectedControl code the dialog was opened for. sendResultToScene
     * sends the whole map.
     */
    public ArrayMap<Integer, IrKeyData> irDataMap;

    /**
     * 当前选中的控制项
     * 1-开关;2-模式;3-温度;5-风速;6-摆风;7-风向
     */
    int selectedControl;

    Subscription subscription;

    /**
     * When the current mode does not allow temperature control, the previous text stays;
     * refreshAcState hides the row in that case anyway.
     */
    @SuppressLint("SetTextI18n")
    private void updateTempText() {
        if (acManager.isTempCanControl()) {
            int curTemp = acManager.getCurTemp();
            tempTv.setText("" + curTemp);
        }
    }

    /**
     * For swing-only remotes the label is a fixed word and no comparison is made. Otherwise a
     * toast appears when the library holds a different direction than requested, and that value is
     * then adopted. For example, requesting 3 while the library keeps 2 shows the toast and the
     * label reads 中间. Values 0 to 3 are auto, up, middle and down.
     */
    private void updateWindDirectText() {
        ACStateV2.UDWindDirectType curUDDirectType = acManager.getCurUDDirectType();
        switch (curUDDirectType) {
            case UDDIRECT_ONLY_SWING:
                windDirectionTv.setText("风向");
                break;
            case UDDIRECT_FULL:
            case UDDIRECT_ONLY_FIX:
                int curUDDirect = acManager.getCurUDDirect();
                if (acWindDirection != curUDDirect) {
                    showShortToast("该空调不支持此风向");
                }
                acWindDirection = curUDDirect;
                if (acWindDirection == 0) {
                    windDirectionTv.setText("自动");
                } else if (acWindDirection == 1) {
                    windDirectionTv.setText("向上");
                } else if (acWindDirection == 2) {
                    windDirectionTv.setText("中间");
                } else if (acWindDirection == 3) {
                    windDirectionTv.setText("向下");
                }
                break;
        }
    }

    /**
     * Returns early, keeping the old label, when speed cannot be adjusted in this mode. Otherwise
     * it toasts when the library kept a different speed than requested and then adopts it. Values
     * 0 to 3 are auto, low, medium and high.
     */
    private void updateWindSpeedText() {
        if (!acManager.isWindSpeedCanControl()) {
            return;
        }

        int curWindSpeed = acManager.getCurWindSpeed();
        if (acWindSpeed != curWindSpeed) {
            showShortToast("该空调不支持此风速");
        }
        acWindSpeed = curWindSpeed;
        if (acWindSpeed == 0) {
            windSpeedTv.setText("自动");
        } else if (acWindSpeed == 1) {
            windSpeedTv.setText("低速");
        } else if (acWindSpeed == 2) {
            windSpeedTv.setText("中速");
        } else if (acWindSpeed == 3) {
            windSpeedTv.setText("高速");
        }
    }

    private void showLoading() {
        if (loadingHelper == null) loadingHelper = new LoadingDialog(this);
        loadingHelper.show();
    }

    /**
     * Builds the naming dialog and an empty learned-key map. sendLearnedKeyInfo and onIrKeyLearned
     * both depend on this having run first.
     */
    private void initIrSession() {
        irSession = new SeekBarInputDialog(this).buildSeekDialog(getString(R.string.ir_input_name));
        irSession.setCallback((integer, aLong) ->
                onIrKeyLearned(integer, aLong)
        );
        irDataMap = new ArrayMap<>();
    }


    /**
     * Shows the loading dialog only when ConnectionChecker reports a connection; without one, the
     * send goes ahead with no dialog.
     */
    private void showLoadingIfNeeded() {
        boolean isConnected = ConnectionChecker.isConnected();
        if (isConnected) showLoading();
    }

    /**
     * Wraps the command in a one-element list. The stream id is stream_ir_control for JSON-control
     * devices and sendcontrol1 otherwise. It is sent through the device interface with the
     * device's feed id and the page's uuid, and the result handlers take no action.
     */
    private void sendControlCommand(String cmd) {
        long feedId = deviceUuidInfo.deviceInfo.feedId();

        DeviceControlRequest.Command command;
        if (usesJsonControl()) {
            command = new DeviceControlRequest.Command("stream_ir_control", cmd);
        } else {
            command = new DeviceControlRequest.Command("sendcontrol1", cmd);
        }
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(command);
        baseAppDevicesInterface().controlDevice(feedId, uuid, () -> provideList(list),
                KKACActivityNew::onControlResponse, KKACActivityNew::onControlError);
    }

    /**
     * Returns its argument unchanged; it serves as the list supplier passed to controlDevice.
     */
    private static List provideList(List list) {
        return list;
    }

    private static void onControlResponse(DeviceControlResponse resp) {
    }

    private static void onControlError(Throwable err) {
    }

    /**
     * Does nothing when no dialog exists. Clearing the reference makes the next showLoading build
     * a fresh dialog.
     */
    private void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
            loadingHelper = null;
        }
    }


    /**
     * Serialises the device id, a fixed 2, the remote id and the current power, temperature, mode,
     * direction and speed into a VoiceMasterIrACEntity. parseSceneAcEntity reads the same entity
     * type back from a saved action.
     */
    private String buildAcJson() {
        if (remoteController == null) {
            return null;
        }
        VoiceMasterIrACEntity entity = new VoiceMasterIrACEntity(deviceId(), 2, remoteController.id,
                acPower, acTemp, acMode, acWindDirection, acWindSpeed);
        String json = JsonUtils.toJson2(entity);
        Log.e("KKAC", "json = " + json);
        return json;
    }

    /**
     * Picks the JSON state or a hex string built from the remote's frequency and acManager's
     * current IR pattern. It must therefore run after acManager holds the intended state.
     */
    private String buildIrCommand() {
        if (remoteController == null) {
            return null;
        }
        if (usesJsonControl()) {
            return buildAcJson();
        } else {
            int[] array = acManager.getACIRPatternIntArray();
            String hexString = KKUtils.byteArrayToHexString(remoteController.frequency, array);
            Log.e("KKAC", "hexString = " + hexString);
            return hexString;
        }
    }


    /**
     * Returns null when there is no saved action, when its JSON yields no list, or when no entry
     * has stream_id stream_ir_control or that entry's value is empty. The delay is taken from the
     * first entry even when null is then returned, so refreshAcState still shows it.
     */
    private VoiceMasterIrACEntity parseSceneAcEntity() {
        if (deviceAction == null || TextUtils.isEmpty(deviceAction.action)) {
            return null;
        }
        List<SceneEditCell.Action> actionList = JsonUtils.listFromJson(deviceAction.action, SceneEditCell.Action.class);
        if (actionList == null || actionList.isEmpty()) {
            return null;
        }
        delay = actionList.get(0).delay;
        String value = null;
        for (SceneEditCell.Action action : actionList) {
            if (action != null && TextUtils.equals(action.stream_id, "stream_ir_control")) {
                value = action.current_value;
                break;
            }
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return JsonUtils.fromJson2(value, VoiceMasterIrACEntity.class);
    }

    /**
     * 应用遥控器数据
     *
     * @param remoteController 遥控器
     */
    private void applyRemoteController(RemoteController remoteController) {
        VoiceMasterIrACEntity entity = parseSceneAcEntity();

        //obtain ircodes and get types
        HashMap<Integer, String> irDatas = new HashMap<Integer, String>();

        // Each ext maps a tag to its code string; if a tag repeats, the last value wins.
        for (RemoteController.Ext ext : remoteController.exts) {
            irDatas.put(ext.tag, ext.value);
        }

        acManager.initIRData(remoteController.id, irDatas, null);
        acManager.setACStateV2FromString("");
        // Without a saved action the defaults are power 0, mode 0, direction 0, speed 0 and 26
        // degrees, which by the field meanings is on, cooling, auto direction and auto speed.
        if (entity == null) {
            acPower = 0;
            acMode = 0;
            acWindDirection = 0;
            acWindSpeed = 0;
            acTemp = 26;
        } else {
            acPower = entity.acPower;
            acMode = entity.acMode;
            acWindDirection = entity.acWindDirection;
            acWindSpeed = entity.acWindSpeed;
            acTemp = entity.acTemp;
        }

        //APP should set init states to AC control lib
        if (acManager.getCurModelType() != acMode) {
            // Mode is pushed before direction, speed and temperature, since the click handler's
            // messages show speed and temperature are only adjustable in some modes.
            acManager.changeACTargetModel(acMode);
        }
        if (acManager.getCurUDDirect() != acWindDirection) {
            acManager.setTargetUDWindDirect(acWindDirection);
        }
        if (acManager.getCurWindSpeed() != acWindSpeed) {
            acManager.setTargetWindSpeed(acWindSpeed);
        }
        if (acManager.getCurTemp() != acTemp) {
            acManager.setTargetTemp(acTemp);
        }
        // Toggles once unconditionally, then again only if the result still differs, so with two
        // power states it always ends at acPower. Starting at 1 with target 0, one toggle gives 0.
        // Starting at 0, the first toggle gives 1 and the second restores 0.
        acManager.changePowerState();
        if (acManager.getPowerState() != acPower) {
            acManager.changePowerState();
        }

        // Copies the library's accepted values back into the fields and redraws the rows.
        refreshAcState();

    }

    /**
     * Returns false, which makes onCreate finish, when extras are missing, type 1 lacks
     * deviceAction or arrayIndex, uuid is empty, no device info is found, or the function's
     * required extra is absent. Type 2 means new, type 1 means edit, and any other or absent type
     * means direct control (0). Functions 1 and 3 need irdeviceentity; function 2 needs
     * devicetype, a non-empty cname and remotecontroller; any other function fails.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        if (bundle.containsKey("type")) {
            int type = bundle.getInt("type");
            if (type == 2) {
                sourceType = 2;
            } else {
                if (type == 1) {
                    sourceType = 1;
                    if (bundle.containsKey("deviceAction") && bundle.containsKey("arrayIndex")) {
                        deviceAction = bundle.getParcelable("deviceAction");
                        arrayIndex = bundle.getInt("arrayIndex");
                    } else {
                        return false;
                    }
                } else {
                    sourceType = 0;
                }
            }
        } else {
            sourceType = 0;
        }
        sceneId = bundle.getString("scene_id");
        sceneTaskId = bundle.getString("scenetask_id");

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        } else {
            uuidA = UUIDA.getUuidA(uuid);
        }

        // Test pages look the device up through DeviceInfoFinder, all others through the app
        // device interface.
        isTest = bundle.getBoolean("istest", false);
        if (isTest) {
            deviceUuidInfo = DeviceInfoFinder.findByUuid(uuid);
        } else {
            deviceUuidInfo = baseAppDevicesInterface().findDeviceUUIDInfo(uuid);
        }
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
            return false;
        }


        function = bundle.getInt("function");
        switch (function) {
            case 1:// 红外学习接口
            case 3:
                meldaDor = bundle.getParcelable("irdeviceentity");
                if (meldaDor == null) {
                    return false;
                }
                return true;
            case 2:// 红外控制接口
                deviceType = bundle.getParcelable("devicetype");
                if (deviceType == null) {
                    return false;
                }
                controlName = bundle.getString("cname");
                if (TextUtils.isEmpty(controlName)) {
                    return false;
                }
                remoteController = bundle.getParcelable("remotecontroller");
                if (remoteController == null) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }


    /**
     * Called by the naming dialog with the control code it was opened for. It records an entry
     * built from the seekbar progress and that key, then fills in the command. If buildIrCommand
     * returns null or empty, the entry keeps no code and nothing is sent. For the three listed
     * uuidA values, the JSON state is also stored in irControlCode.
     */
    private void onIrKeyLearned(Integer key, Long value) {
        IrKeyData data = new IrKeyData(devDelaySeekBar.getProgress(), key, key);
        irDataMap.put(key, data);
        String cmd = buildIrCommand();
        if (!TextUtils.isEmpty(cmd)) {
            data.code = cmd;
            if (uuidA == UUIDA.ATARW2A2 || uuidA == UUIDA.ATARW2A3 || uuidA == UUIDA.ATARWSA3) {
                data.irControlCode = buildAcJson();
            }
            sendResultToScene();
        }
    }

    /**
     * Does nothing if no key was recorded. New actions return the built deviceAction as the
     * result, edits also return arrayIndex, and direct use posts the event on the bus. In the
     * first two cases the page stays open if buildDeviceActionNoTest returns null. A function-3
     * event with no scene task id gets addTaskId plus the current time in milliseconds.
     */
    private void sendResultToScene() {
        ArrayMap<Integer, IrKeyData> bundleMap = irDataMap;
        String irDataName = irSession.getInputText();
        if (!CollectionUtils.isEmpty(bundleMap)) {
            ReceiveIrkeyDataMapEvent event = new ReceiveIrkeyDataMapEvent(this.meldaDor.id,
                    this.meldaDor.devName, bundleMap);
            event.irDataName = irDataName;
            event.sceneId = this.sceneId;
            event.sceneTaskId = this.sceneTaskId;
            if (function == 3 && TextUtils.isEmpty(event.sceneTaskId)) {
                event.sceneTaskId = "addTaskId" + System.currentTimeMillis();
            }

            if (sourceType == 2) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(this.deviceAction,
                        uuid, deviceUuidInfo, event);
                if (deviceAction != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceAction", deviceAction);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (sourceType == 1) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(this.deviceAction,
                        uuid, deviceUuidInfo, event);
                if (deviceAction != null) {
                    Intent intent = new Intent();
                    intent.putExtra("arrayIndex", arrayIndex);
                    intent.putExtra("deviceAction", deviceAction);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                RxBusUtils.post2(event);
                finish();
            }
        }
    }


    /**
     * Handles only request code 5 with RESULT_OK and non-null data. Type 0 to 4 selects power,
     * mode, speed, direction or temperature, and code is the chosen value. An unknown type changes
     * nothing but still refreshes the rows. Power uses the same toggle-then-check sequence as
     * applyRemoteController.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 5) {
            if (data == null) {
                return;
            }
            int index = data.getIntExtra("code", -1);
            int constType = data.getIntExtra("type", -1);
            String modelName = data.getStringExtra("name");
            switch (constType) {
                case 0:
                    acPower = index;
                    acManager.changePowerState();
                    if (acManager.getPowerState() != acPower) {
                        acManager.changePowerState();
                    }
                    break;
                case 1:
                    acMode = index;
                    if (acManager.getCurModelType() != acMode) {
                        acManager.changeACTargetModel(acMode);
                    }
                    break;
                case 2:
                    acWindSpeed = index;
                    if (acManager.getCurWindSpeed() != acWindSpeed) {
                        acManager.setTargetWindSpeed(acWindSpeed);
                    }
                    break;
                case 3:
                    acWindDirection = index;
                    if (acManager.getCurUDDirect() != acWindDirection) {
                        acManager.setTargetUDWindDirect(acWindDirection);
                    }
                    break;
                case 4:
                    acTemp = index;
                    if (acManager.getCurTemp() != acTemp) {
                        acManager.setTargetTemp(acTemp);
                    }
                    break;
            }
            refreshAcState();
        }
    }

    /**
     * For direct control with a confirm dialog, back shows a save/cancel dialog instead of
     * leaving, and the page finishes when that dialog is dismissed.
     */
    @Override
    public void onBackPressed() {
        RxUtils.unsubscribeQuietly(subscription);
        if (function == 2 && confirmDialog != null) {
            confirmDialog.setButtonTexts("保存", "取消");
            showShortToast(getString(R.string.ir_match_success));
            confirmDialog.setDismissAction(dialog -> finishAfterDialog(dialog));
            confirmDialog.setVisible(true);
        } else {
            super.onBackPressed();
        }
    }

    private void finishAfterDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * initIntent runs before setContentView, so a rejected launch finishes without inflating
     * views. For function 2 the remote is applied right away. Otherwise meldaDor.codeId is parsed
     * as an integer and the remote loads in the background, and the rows fill in only once it
     * arrives.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);

        Log.e("KKAC", "" + meldaDor);

        setContentView(R.layout.kk_activity_ac_new);
        ButterKnife.bind(this);

        topBar.addLeftImageButton(R.drawable.ic_return, R.id.topbar_left_imgbtn)
                .setOnClickListener(v -> onBackPressed());
        // Falls back to 设备 when there is no entity or its name is empty.
        topBar.setTitle(meldaDor == null || TextUtils.isEmpty(meldaDor.devName) ? "设备" : meldaDor.devName);
        if (function == 2) {// 红外控制接口
            setTitle(controlName);
            applyRemoteController(remoteController);
        } else {
            if (function == 3) {
                initIrSession();
            }
            loadRemoteControllerAsync(getApplicationContext(), Integer.parseInt(meldaDor.codeId));
        }

        // The init result is only logged; a false result does not stop the page.
        boolean result = KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY");
        Log.e("KKDeviceActivity", "Verify result is " + result);
    }


    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /**
     * Taps are ignored while acManager reports an empty state. Each row records its code in
     * selectedControl and opens KKACConfigActivity with request code 5, a type from 0 to 4 and the
     * current value. Every row except power first requires power state 0 (on). Save sends for the
     * control picked last, which is 0 if none was picked.
     */
    @OnClick({R.id.switchLayout, R.id.modeLayout, R.id.windSpeedLayout, R.id.windDirectionLayout, R.id.tempLayout, R.id.saveBtn})
    public void onViewClicked(View view) {
        if (acManager.stateIsEmpty()) return;
        switch (view.getId()) {
            case R.id.switchLayout:
                selectedControl = 1;
                KKACConfigActivity.startForResult(this, 5, meldaDor.devName, 0, acPower);
                Log.e("KKAC", "PowerState = " + acManager.getPowerState());
                break;
            case R.id.modeLayout:
                selectedControl = 2;
                if (acManager.getPowerState() == 1) {
                    showShortToast("请按电源键打开空调");
                } else {
                    KKACConfigActivity.startForResult(this, 5, meldaDor.devName, 1, acMode);
                }
                break;
            case R.id.windSpeedLayout:
                selectedControl = 5;
                if (acManager.getPowerState() == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                if (!acManager.isWindSpeedCanControl()) {
                    showShortToast("该模式下风速不能调节");
                    return;
                } else {
                    KKACConfigActivity.startForResult(this, 5, meldaDor.devName, 2, acWindSpeed);
                }
                break;
            case R.id.windDirectionLayout:
                selectedControl = 7;
                if (acManager.getPowerState() == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                if (acManager.getCurUDDirectType() == ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING) {
                    showShortToast("没有风向可调节");
                    // Swing-only remotes offer no direction choice, so the tap only records 6 as
                    // the selected control.
                    selectedControl = 6;
                } else {
                    KKACConfigActivity.startForResult(this, 5, meldaDor.devName, 3, acWindDirection);
                }
                break;
            case R.id.tempLayout:
                selectedControl = 3;
                if (acManager.getPowerState() == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                if (!acManager.isTempCanControl()) {
                    showShortToast("在该模式下温度不能调节");
                    return;
                } else {
                    KKACConfigActivity.startForResult(this, 5, meldaDor.devName, 4, acTemp);
                }
                break;
            case R.id.saveBtn:
                sendIrCommand(selectedControl);
                break;
        }
    }

    /**
     * 根据ir数据
     * 弹窗提示用户输入按钮名称, 发送给场景
     */
    protected final void sendLearnedKeyInfo(int action) {
        // Uses the delay already learned for this action as the dialog's starting value, or 0 if
        // none. The edited action's device name, when present, is passed to the dialog.
        long value = 0;
        if (irDataMap.containsKey(action)) {
            IrKeyData data = irDataMap.get(action);
            if (data != null) {
                value = data.delay;
            }
        }
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            irSession.showDialog(action, (int) value, deviceAction.deviceName);
        } else {
            irSession.showDefault(action, (int) value);
        }

    }

    /**
     * space is the selected control code. In learning mode it opens the naming dialog; otherwise
     * the current command is built and sent at once.
     */
    private void sendIrCommand(int space) {
        showLoadingIfNeeded();
        if (function == 3) {
            sendLearnedKeyInfo(space);
        } else {
            String cmd = buildIrCommand();
            sendControlCommand(cmd);
        }
    }

    /**
     * Power state 1 means off: every row but power is hidden and the texts are left as they were.
     * When on, the rows reappear, with temperature shown only if controllable, and each update
     * method may toast and adopt the library's value. Mode, direction and speed are reread at the
     * end so the fields match the library in both cases.
     */
    private void refreshAcState() {
        acPower = acManager.getPowerState();
        acTemp = acManager.getCurTemp();
        if (acManager.getPowerState() == 1) {
            powerTv.setText("关");
            // GONE
            modeLine.setVisibility(View.GONE);
            modeLayout.setVisibility(View.GONE);

            windSpeedLine.setVisibility(View.GONE);
            windSpeedLayout.setVisibility(View.GONE);

            windDirectionLine.setVisibility(View.GONE);
            windDirectionLayout.setVisibility(View.GONE);

            tempLine.setVisibility(View.GONE);
            tempLayout.setVisibility(View.GONE);
        } else {
            powerTv.setText("开");
            // VISIBLE
            modeLine.setVisibility(View.VISIBLE);
            modeLayout.setVisibility(View.VISIBLE);

            windSpeedLine.setVisibility(View.VISIBLE);
            windSpeedLayout.setVisibility(View.VISIBLE);

            windDirectionLine.setVisibility(View.VISIBLE);
            windDirectionLayout.setVisibility(View.VISIBLE);

            if (acManager.isTempCanControl()) {
                tempLine.setVisibility(View.VISIBLE);
                tempLayout.setVisibility(View.VISIBLE);
            } else {
                tempLine.setVisibility(View.GONE);
                tempLayout.setVisibility(View.GONE);
            }

            updateModeText();
            updateWindDirectText();
            updateWindSpeedText();
            updateTempText();
            devDelaySeekBar.setProgress(delay);
        }
        acMode = acManager.getCurModelType();
        acWindDirection = acManager.getCurUDDirect();
        acWindSpeed = acManager.getCurWindSpeed();
    }

    /**
     * Toasts when the library did not accept the requested mode, then takes the library's value.
     * Values 0 to 4 are cool, heat, auto, fan and dry.
     */
    private void updateModeText() {
        int curModelType = acManager.getCurModelType();
        if (acMode != curModelType) {
            showShortToast("该空调不支持此模式");
        }
        acMode = curModelType;
        if (curModelType == 0) {
            modeTv.setText("制冷");
        } else if (curModelType == 1) {
            modeTv.setText("制热");
        } else if (curModelType == 2) {
            modeTv.setText("自动");
        } else if (curModelType == 3) {
            modeTv.setText("送风");
        } else if (curModelType == 4) {
            modeTv.setText("除湿");
        }
    }





    //////////////////////////////////////////////////////////////////////////////////   UUID Tools
    public String deviceId() {
        // Returns null when no device info is present; buildAcJson passes that value into the
        // entity as is.
        if (deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            return deviceUuidInfo.deviceInfo.deviceId();
        }
        return null;
    }

    public boolean usesJsonControl() {
        // True only for the three listed uuida values. The result decides both the command format
        // in buildIrCommand and the stream id in sendControlCommand.
        if (deviceUuidInfo != null && deviceUuidInfo.uuidaInfo != null) {
            UUIDA uuidA = deviceUuidInfo.uuidaInfo.uuida;
            if (uuidA == UUIDA.ATARWBA1 ||
                    uuidA == UUIDA.ATARWBA2 ||
                    uuidA == UUIDA.ATARWBB5) {
                return true;
            }
        }
        return false;
    }


    /**
     * Opens in learning mode for a new scene action (type 2, function 3).
     */
    public static void startAddActivity(Activity context, boolean isTest, String uuid, MeldaDorEntity meldaDorEntity, int requestCode) {
        Intent intent = new Intent(context, KKACActivityNew.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("type", 2);
        intent.putExtra("function", 3);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Opens in learning mode for editing (type 1, function 3). initIntent requires both
     * deviceAction and arrayIndex for this type.
     */
    public static void startEditActivity(Activity context, boolean isTest, String uuid, MeldaDorEntity meldaDorEntity, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(context, KKACActivityNew.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("type", 1);
        intent.putExtra("function", 3);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        context.startActivityForResult(intent, requestCode);
    }


    //////////////////////////////////////////////////// async


    private static void loadRemoteController(Context context, int codeId, rx.Emitter<RemoteController> emitter) {
        // Runs on the io scheduler. It reads the controller for codeId from the bundled asset and
        // emits it once, or passes any exception, including a missing asset, to onError.
        try {
            InputStream inputStream = context.getAssets().open("kk/IrRemoteController.xml");
            RemoteController controller = KKService.readRemoteController(inputStream, codeId);
            emitter.onNext(controller);
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Results arrive on the main thread and are dropped once the activity is destroyed. A failure
     * is only logged, and acManager then never receives IR data.
     */
    private void loadRemoteControllerAsync(final Context context, final int codeId) {
        Observable.<RemoteController>create(emitter -> loadRemoteController(context, codeId, emitter),
                rx.Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onRemoteControllerLoaded,
                        KKACActivityNew::logLoadError);
    }

    private static void logLoadError(Throwable error) {
        Log.e("KKMain", "", error);
    }

    /**
     * Keeps the remote so later commands can be built from it, then applies it to acManager and
     * the views.
     */
    private void onRemoteControllerLoaded(RemoteController remoteController) {
        Log.e("KKMain", "" + remoteController);
        this.remoteController = remoteController;
        applyRemoteController(remoteController);
    }
}
