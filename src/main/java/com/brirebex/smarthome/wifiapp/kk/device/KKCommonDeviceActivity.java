/*
 * Shows an infrared remote panel for one device, turns the remote's pulse strings into hex codes,
 * and sends them either through the cloud control API or, when isLocal, as offline gateway
 * messages. The "function" extra picks the flow. REMOTE saves a freshly chosen remote as a new
 * virtual device. CMD drives an existing device and opens a settings menu for rename, delete and
 * code upload. UPDATE records a key and delay for a scene, then returns it as an activity result
 * or bus event. onCreate depends on praseIntent succeeding first, because praseIntent picks the
 * panel presenter. remoteController, keyMap and pulseCache feed code generation, and pendingName
 * carries a requested name until an asynchronous success event confirms it.
 */
package com.brirebex.smarthome.wifiapp.kk.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hzy.tvmao.KookongSDK;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.bean.OfflineGetVirDevsResponse;
import com.brirebex.offlinegateway.event.OfflineADUVirDevEvent;
import com.brirebex.smarthome.api.http.service.GsonNonCachedApiService;
import com.brirebex.smarthome.api.kk.KKService;
import com.brirebex.smarthome.api.kk.KKUtils;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DelVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.kk.DeviceType;
import com.brirebex.smarthome.base.entity.kk.Key;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.base.entity.kk.VoiceMasterIrCommonEntity;
import com.brirebex.smarthome.base.event.MeldaDorEntityEvent;
import com.brirebex.smarthome.base.event.MeldaDorRenameEvent;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.base.event.SubDeviceDeleteEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneActionInfraredActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.BadgeDrawer;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.kk.KKSettingActivity;

import app.device.DeviceInfoFinder;

import app.ir.VirtualDeviceMapper;

import app.meldador.InputDialogHelper;

import app.json.CollectionUtils;
import app.json.JsonUtil;

import app.doorlock.RxUtils;

import app.ui.seekdialog.SeekBarInputDialog;

import app.remote.BasicRemotePanel;
import app.remote.PagedRemotePanel;
import app.remote.RemotePanelView;
import app.remote.TabbedRemotePanel;
import remote.TvRemotePanel;

import device.smartconfig.BaseResponseException;
import device.smartconfig.HttpException;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import offline.OfflineMessageSender;

import retrofit2.Call;
import retrofit2.Response;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Emitter;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

import common.ConnectionChecker;
import common.LoadingDialog;

import com.trello.rxlifecycle.android.ActivityEvent;

public class KKCommonDeviceActivity extends BaseActivity {

    /**
     * Values of the "function" extra read in praseIntent; onCreate uses them to choose the
     * title-bar buttons, whether pickers exist and whether the remote is loaded from assets.
     */
    public static final int FUNCTION_CMD = 1;
    public static final int FUNCTION_REMOTE = 2;
    public static final int FUNCTION_UPDATE = 3;

    /**
     * Values of the "type" extra; returnKeyData uses them to decide whether a recorded key goes
     * back through setResult (with arrayIndex only for TYPE_MASTER) or is posted on the bus, and
     * any other value becomes 0.
     */
    public static final int TYPE_VOICE_MASTER = 2;
    public static final int TYPE_MASTER = 1;

    /**
     * onActivityResult acts on this request code only when the result is RESULT_OK.
     */
    private static final int REQUESTCODE_SETTINGS = 1;
    /**
     * Set from the "istest" extra; when true the device is looked up through DeviceInfoFinder
     * instead of baseAppDevicesInterface.
     */
    boolean isTest;
    QMUITopBarLayout topBar;
    int function;
    /**
     * praseIntent demands a non-null deviceInfo.deviceInfo unless isLocal, so the cloud paths can
     * dereference it; in local mode it may be null.
     */
    DeviceUUIDInfo deviceInfo;
    String uuid;
    /**
     * Filled only in the CMD and UPDATE flows; REMOTE leaves it null, which is why onRenameInput
     * falls back to remoteController.
     */
    MeldaDorEntity meldaDorEntity;
    /**
     * Comes from the intent in REMOTE, otherwise from the asset load; getKeyHexString returns null
     * while it is unset.
     */
    RemoteController remoteController;
    /**
     * Assigned only from KKDeivceAddSuccessEvent for a cloud ATARWBA8 gateway; once set,
     * showRenameDialog re-uploads codes instead of asking for a name.
     */
    String virtualDevId;
    int type;
    /**
     * Only TYPE_MASTER launches fill this from the intent; it feeds prepareActionDelays, the
     * picker title and buildDeviceActionNoTest.
     */
    @Nullable
    SceneEditCell.DeviceAction deviceAction;
    int arrayIndex;
    List<SceneEditCell.Action> actions;
    /**
     * Holds at most one entry, the first scene button code mapped to its delay; stays null without
     * scene buttons and is handed to presenter.init.
     */
    Map<Integer, Integer> actionDelays;
    /**
     * Set only in the REMOTE flow, so the add-success handler checks it for null.
     */
    DeviceType deviceType;
    String brandName;
    /**
     * Name sent but not yet confirmed; addLocalDevice and the local rename set it, and the success
     * events apply it to the title and clear it.
     */
    private String pendingName = null;
    public String sceneTaskId, sceneId;
    /**
     * Panel chosen in praseIntent from the device type; praseIntent fails when no panel matches,
     * so it is non-null after a successful onCreate.
     */
    RemotePanelView presenter;
    SparseArray<Key> keyMap;
    InputDialogHelper inputDialog;
    /**
     * Per-button SparseIntArray passed to KKUtils.decStringToHexString; a button's array is kept
     * only if the first conversion filled it, and later conversions of that button reuse it.
     */
    SparseArray<SparseIntArray> pulseCache = new SparseArray<>();
    /**
     * From the "isLocal" extra; true routes control, rename and delete through
     * OfflineMessageSender instead of HTTP.
     */
    private boolean isLocal;

    /**
     * These three are created only in initPickers, that is only in the UPDATE flow.
     */
    public SeekBarInputDialog pickerDialog;
    public ArrayMap<Integer, IrKeyData> keyDataMap;
    public BadgeDrawer delayPicker;
    /**
     * Shown on key presses when connected; this class dismisses it only in onDestroy.
     */
    private LoadingDialog progressHelper;
    private AlertDialog deleteDialog;
    private ProgressDialog loadingDialog;
    private ProgressDialog deleteProgressDialog;
    /**
     * Timer of saveTvCodesPeriodically; cancelled before a new one starts and in onDestroy.
     */
    private Subscription intervalSubscription;

    private void dismissDeleteProgressDialog() {
        if (deleteProgressDialog != null && deleteProgressDialog.isShowing()) {
            deleteProgressDialog.dismiss();
        }
    }

    /**
     * 生成需上传的按键码列表
     */
    private List<String> buildCodeList() {
        // Each entry is a four-digit prefix, a comma and a key's code. The first four are added
        // unconditionally, while keys 43 and 44 are added only when they have a code. The list
        // therefore holds four to six entries; with a code for 43 but none for 44 it has five,
        // prefixed 0000 to 0400.
        List<String> codes = new ArrayList<>();
        codes.add("0000," + getKeyHexString(1));
        codes.add("0100," + getKeyHexString(1));
        codes.add("0200," + getKeyHexString(50));
        codes.add("0300," + getKeyHexString(51));
        if (getKeyHexString(43) != null) {
            codes.add("0400," + getKeyHexString(43));
        }
        if (getKeyHexString(44) != null) {
            codes.add("0500," + getKeyHexString(44));
        }
        return codes;
    }

    /**
     * Runs only when the scene action carries a vrDeviceBtn JSON list, and only its first button
     * code is kept. The delay comes from the first action whose stream_id is "stream_ir_control"
     * on voice-master gateways, or "sendcontrol1" on ATARW2A2, ATARW2A3 and ATARWSA3; other models
     * keep 0. Example: vrDeviceBtn "[5]" plus a stream_ir_control action with delay 3 on a voice
     * master gives {5: 3}.
     */
    private void prepareActionDelays() {
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.vrDeviceBtn)) {
            int btnCode = -1;
            int delay = 0;
            List<Integer> vrDeviceBtns = JsonUtil.listFromJsonString(Integer.class, deviceAction.vrDeviceBtn);
            actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            if (vrDeviceBtns != null && !vrDeviceBtns.isEmpty()) {
                btnCode = vrDeviceBtns.get(0);
                if (actions != null && !actions.isEmpty()) {
                    if (isVoiceMaster()) {
                        for (SceneEditCell.Action action : actions) {
                            if (action != null && TextUtils.equals(action.stream_id, "stream_ir_control")) {
                                delay = action.delay;
                                break;
                            }
                        }
                    } else if (UUIDA.getUuidA(uuid) == UUIDA.ATARW2A2
                            || UUIDA.getUuidA(uuid) == UUIDA.ATARW2A3 ||
                            UUIDA.getUuidA(uuid) == UUIDA.ATARWSA3) {
                        for (SceneEditCell.Action action : actions) {
                            if (action != null && TextUtils.equals(action.stream_id, "sendcontrol1")) {
                                delay = action.delay;
                                break;
                            }
                        }
                    }
                }
                // Created only when the button list is non-empty; an empty or missing action list
                // still yields an entry with delay 0.
                actionDelays = new ArrayMap<>();
                actionDelays.put(btnCode, delay);
            }
        }
    }

    /**
     * Save-dialog callback of the REMOTE flow: a duplicate name keeps the dialog open with an
     * error, otherwise the dialog hides and addLocalDevice posts the new entity, whose outcome
     * returns as KKDeivceAddSuccessEvent.
     */
    private void onDeviceNameInput(CharSequence text) {
        String name = text.toString();
        if (IrcDevPresenter.isDeviceNameExists(name)) {
            String error = AppContext.getString2(R.string.meldador_name_repeat);
            inputDialog.showError(error);
        } else {
            inputDialog.setVisible(false);
            addLocalDevice(name);
        }
    }

    /**
     * Dismiss action of the save dialog, so closing that dialog in any way ends the activity.
     */
    private void dismissAndFinish(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Picker callback in UPDATE mode; data is the chosen delay and the column serves as both ids.
     * The entry is stored even when the key has no code, but only a coded key triggers
     * returnKeyData, which can close the activity.
     */
    private void storeLearnedKey(Integer column, Long data) {
        keyDataMap.put(column, new IrKeyData(data.intValue(), column, column));
        String value = getKeyHexString(column);
        if (!TextUtils.isEmpty(value)) {
            keyDataMap.get(column).code = value;
            returnKeyData();
        } else {
            ToastUtils.showToast(this, "没有数据");
        }
    }

    /**
     * Badge click listener: stores the given name in the code field with -1 as the second id,
     * without returning or finishing.
     */
    private void storeKeyData(Integer column, Integer delay, String name) {
        IrKeyData keyData = new IrKeyData(delay, -1, column);
        keyData.code = name;
        keyDataMap.put(column, keyData);
    }

    /**
     * Failures produce no message here; errors of the same call go to ignoreError.
     */
    private void showSendResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showToast(this, "发送成功");
        }
    }

    /**
     * Cloud delete result: success posts SubDeviceDeleteEvent and closes; failure shows the
     * server's msg, or a generic failure text when msg is empty.
     */
    private void onDeleteResponse(BaseResponse deviceControlResponse) {
        dismissDeleteProgressDialog();
        if (deviceControlResponse.isSuccess()) {
            Toast.makeText(this.getApplicationContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
            RxBusUtils.post2(new SubDeviceDeleteEvent());
            this.finish();
        } else {
            String msg = deviceControlResponse.msg;
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(this.getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onDeleteError(Throwable throwable) {
        dismissDeleteProgressDialog();
        Toast.makeText(this.getApplicationContext(), R.string.delete_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * The title and the MeldaDorRenameEvent take the new name whether or not the response reports
     * success; only the toast text differs.
     */
    private void onAddVirDevResult(DialogInterface dialog, AddVirtualDevRequest add, AddVirtualDevResponse response) {
        if (dialog != null) {
            dialog.dismiss();
        }
        boolean success = response.isSuccess();
        String msg = AppContext.getString2(success ? R.string.kk_device_update_success : R.string.kk_device_update_failure);
        ToastUtils.showToast(this, msg);
        topBar.setTitle(add.name);
        MeldaDorRenameEvent event = new MeldaDorRenameEvent();
        event.virId = add.id;
        event.deviceName = add.name;
        RxBusUtils.post2(event);
    }

    /**
     * Local devices send the renamed entity to the gateway and keep the name in pendingName until
     * an OfflineADUVirDevEvent with code 242 confirms it. Cloud devices reject duplicate names,
     * then build an AddVirtualDevRequest from the existing entity or, in the REMOTE flow, from the
     * chosen controller with codetype "1" and devicetype 2. With neither source the method returns
     * and leaves the dialog open.
     */
    private void onRenameInput(DialogInterface dialog, CharSequence charSequence) {
        if (isLocal) {
            OfflineGetVirDevsResponse.VirDevInfo offlineInfo = VirtualDeviceMapper.toOfflineInfo(meldaDorEntity);
            offlineInfo.name = charSequence.toString();
            pendingName = charSequence.toString();
            OfflineMessageSender.sendDeviceUpdate(this, offlineInfo);
            if (dialog != null) dialog.dismiss();
            return;
        }
        if (IrcDevPresenter.isDeviceNameExists(charSequence.toString())) {
            ToastUtils.showToast(this, AppContext.getString2(R.string.meldador_name_repeat));
            if (dialog != null) {
                dialog.dismiss();
            }

        } else {
            AddVirtualDevRequest add = new AddVirtualDevRequest();
            if (meldaDorEntity != null) {
                add.id = meldaDorEntity.id;
                add.token = appApplication().getToken();
                add.deviceid = meldaDorEntity.deviceId;
                add.name = charSequence.toString();
                add.modelno = meldaDorEntity.devMode;
                add.devicetype = String.valueOf(meldaDorEntity.devType);
                add.remark = meldaDorEntity.remark;
                add.sortno = String.valueOf(meldaDorEntity.sortNo);
                add.ext1 = meldaDorEntity.ext1;
                add.ext2 = meldaDorEntity.ext2;

                add.brand = meldaDorEntity.devBrand;
                add.codeid = meldaDorEntity.codeId;
                add.codetype = meldaDorEntity.codeType;
            } else if (remoteController != null) {
                add.id = null;
                add.token = appApplication().getToken();
                add.deviceid = deviceInfo.getDeviceId();
                add.name = charSequence.toString();
                add.modelno = "*";
                add.devicetype = String.valueOf(2);
                add.remark = null;
                add.sortno = null;
                add.ext1 = null;
                add.ext2 = null;

                add.brand = brandName;
                add.codeid = String.valueOf(remoteController.id);
                add.codetype = "1";

            } else {
                return;
            }
            // A failed request only prints its stack trace, so the dialog stays open and nothing
            // is renamed.
            appComponent().getRxFromCachedApiService()
                    .addVirDev(add)
                    .compose(RxUtils.schedulerTransformer())
                    .subscribe(response -> onAddVirDevResult(dialog, add, response), Throwable::printStackTrace);
        }
    }


    /**
     * Each timer tick index selects the next code, so tick 0 sends the first entry. With five
     * codes, tick 4 sends the last one, closes the loading dialog and finishes, and onDestroy then
     * cancels the timer.
     */
    private void onUploadCodeStep(List<String> codes, String command, Long aLong) {
        OfflineMessageSender.sendKeyValue(this, command, codes.get(aLong.intValue()));
        if (aLong == codes.size() - 1) {
            dismissLoading();
            ToastUtils.showToast(KKCommonDeviceActivity.this, "上传成功");
            finish();
        }
    }

    /**
     * Runs on an io thread through fromCallable. It sends "startSendCode" with the code count,
     * then each code as "save-tv" after a 300 ms pause, stopping at the first failed step. Six
     * codes mean seven requests and at least 1.8 s of sleeping. Exceptions from sendDeviceControl
     * escape to onUploadError.
     */
    private Pair uploadAllCodes() throws Exception {
        List<String> codes = buildCodeList();
        final DeviceControlRequest.Command cmd = new DeviceControlRequest.Command("startSendCode", String.valueOf(codes.size()));
        List<DeviceControlRequest.Command> sendList = new ArrayList<>();
        sendList.add(cmd);
        BaseResponse response = sendDeviceControl(appComponent().getGsonNonCachedApiService(), appApplication().getToken(), deviceInfo.deviceInfo.feedId(), sendList);
        if (!response.isSuccess()) {
            return new Pair<>(false, response.msg);
        }
        for (String code : codes) {
            Thread.sleep(300);
            final DeviceControlRequest.Command saveCommand = new DeviceControlRequest.Command("save-tv", code);
            List<DeviceControlRequest.Command> saveList = new ArrayList<>();
            saveList.add(saveCommand);
            response = sendDeviceControl(appComponent().getGsonNonCachedApiService(), appApplication().getToken(), deviceInfo.deviceInfo.feedId(), saveList);
            if (!response.isSuccess()) {
                return new Pair<>(false, response.msg);
            }
        }
        return new Pair(true, null);
    }

    /**
     * Shows success and closes only when the first element is true; a false result leaves the
     * activity open so the user can save again.
     */
    private void onUploadResult(Pair pair) {
        if (pair == null || pair.first == null) {
            return;
        }
        dismissLoading();
        if ((boolean) pair.first) {
            ToastUtils.showToast(getApplicationContext(), "上传成功");
            finish();
        } else {
            ToastUtils.showToast(getApplicationContext(), "上传失败，请重新保存");
        }
    }

    private void onUploadError(Throwable throwable) {
        dismissLoading();
        ToastUtils.showToast(getApplicationContext(), "上传失败，请重新保存");
    }

    /**
     * These three gateway models get JSON key payloads from getKeyHexString and the
     * "stream_ir_control" command name instead of "sendcontrol1".
     */
    public boolean isVoiceMaster() {
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        return uuidA == UUIDA.ATARWBA1 || uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5;
    }

    /**
     * Both asset files are opened on every call and closed by try-with-resources; the controller
     * is looked up by id, and a single Pair of controller and key map is emitted before
     * completing, while any exception becomes onError.
     */
    private static void loadRemoteData(Context context, int id, Emitter emitter) {
        try (InputStream controllerStream = context.getAssets().open("kk/IrRemoteController.xml");
             InputStream keyStream = context.getAssets().open("kk/IrKey.xml")) {
            RemoteController controller = KKService.readRemoteController(controllerStream, id);
            SparseArray<Key> keyMap = KKService.readKey(keyStream);
            emitter.onNext(new Pair(controller, keyMap));
            emitter.onCompleted();
        } catch (Exception ex) {
            emitter.onError(ex);
        }
    }

    /**
     * Runs on the main thread; the casts match the Pair built in loadRemoteData.
     */
    private void onRemoteLoaded(Pair pair) {
        remoteController = (RemoteController) pair.first;
        keyMap = (SparseArray<Key>) pair.second;
        Log.e("KKCommonDevice", "" + remoteController);
        applyRemoteController();
    }

    private static void logLoadError(Throwable throwable) {
        Log.e("KKCommonDevice", "", throwable);
    }

    /**
     * Does nothing when no key is recorded. In UPDATE without a scene task id, a fresh id is made
     * from "addTaskId" plus the current millis. Both typed launches return a device action via
     * setResult, and TYPE_MASTER also returns arrayIndex; if the builder yields null, the activity
     * stays open. Untyped launches post the event and finish. meldaDorEntity is non-null here
     * because UPDATE requires it in praseIntent.
     */
    private void returnKeyData() {
        ArrayMap<Integer, IrKeyData> data = keyDataMap;
        String name = pickerDialog.getInputText();
        if (!CollectionUtils.isEmpty(data)) {
            ReceiveIrkeyDataMapEvent event = new ReceiveIrkeyDataMapEvent(meldaDorEntity.id, meldaDorEntity.devName, data);
            event.irDataName = name;
            event.sceneId = sceneId;
            event.sceneTaskId = sceneTaskId;
            if (function == FUNCTION_UPDATE && TextUtils.isEmpty(sceneTaskId)) {
                event.sceneTaskId = "addTaskId" + System.currentTimeMillis();
            }
            if (type == TYPE_VOICE_MASTER) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(this.deviceAction, uuid, deviceInfo, event);
                if (deviceAction != null) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceAction", deviceAction);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
                return;
            } else if (type == TYPE_MASTER) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(this.deviceAction, uuid, deviceInfo, event);
                if (deviceAction != null) {
                    Intent intent = new Intent();
                    intent.putExtra("arrayIndex", arrayIndex);
                    intent.putExtra("deviceAction", deviceAction);
                    this.setResult(RESULT_OK, intent);
                    this.finish();
                }
                return;
            }

            RxBusUtils.post2(event);
            finish();
        }
    }

    /**
     * Menu ids chosen here come back as "kkReturn" in onActivityResult, where 3 renames, 4 deletes
     * and 5 uploads codes. A cloud master gateway of model ATARWBA8 or ATARW2A3 whose device has
     * devType 1 or 5 gets {5, 1, 3, 4}. A cloud non-master gets {1}, and every other case gets {1,
     * 3, 4}.
     */
    private void openSettings() {
        if (!isLocal && isMaster()) {
            if (meldaDorEntity != null) {
                int devType = meldaDorEntity.devType;
                if ((devType == 1 || devType == 5)
                        && (UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8 || UUIDA.getUuidA(uuid) == UUIDA.ATARW2A3)) {
                    KKSettingActivity.start(this, ConnectionChecker.buildMenuInfos(new int[]{5, 1, 3, 4}), isLocal, REQUESTCODE_SETTINGS);
                    return;
                }
            }
        }
        if (!isLocal && !isMaster()) {
            KKSettingActivity.start(this, ConnectionChecker.buildMenuInfos(new int[]{1}), isLocal, REQUESTCODE_SETTINGS);
        } else {
            KKSettingActivity.start(this, ConnectionChecker.buildMenuInfos(new int[]{1, 3, 4}), isLocal, REQUESTCODE_SETTINGS);
        }
    }

    /**
     * Reached only from the REMOTE save dialog, where deviceType and remoteController are set. The
     * device id is the cloud id, or the uuid when local. The type name maps to devType (for
     * example "TV" gives 1), and an unknown name leaves the default. codeId and codeType are
     * parsed back into integers for the IrBaseCmd.
     */
    private void addLocalDevice(String name) {
        pendingName = name;
        MeldaDorEntity entity = new MeldaDorEntity();
        entity.id = null;
        if (!isLocal) {
            entity.deviceId = deviceInfo.getDeviceId();
        } else {
            entity.deviceId = uuid;
        }
        entity.devName = name;
        entity.devMode = "*";
        switch (deviceType.name) {
            case "AC":
                entity.devType = 2;
                break;
            case "TV":
                entity.devType = 1;
                break;
            case "BOX":
                entity.devType = 4;
                break;
            case "Pro":
                entity.devType = 5;
                break;
            case "STB":
                entity.devType = 3;
                break;
            default:
                break;
        }
        entity.codeType = "1";
        entity.codeId = String.valueOf(remoteController.id);
        entity.devBrand = brandName;
        entity.remark = "";
        entity.ext1 = "";
        entity.ext2 = null;
        entity.cmd = new IrBaseCmd(Integer.valueOf(entity.codeId), "", Integer.valueOf(entity.codeType));

        MeldaDorEntityEvent event = new MeldaDorEntityEvent(entity, false);
        event.fromClazz = IrcDevControlActivity.class;
        RxBusUtils.post2(event);
    }

    /**
     * The loading helper is shown on each key press, but only while a connection is reported.
     */
    private void startHelperIfNeeded() {
        if (ConnectionChecker.isConnected()) {
            startProgressHelper();
        }
    }

    /**
     * Local mode always uses "sendcontrol1" over offline messages; cloud mode switches to
     * "stream_ir_control" for voice masters and sends one command through baseAppDevicesInterface,
     * ignoring errors.
     */
    private void sendIrCommand(String hexString) {
        if (isLocal) {
            OfflineMessageSender.sendControl(this, "sendcontrol1", hexString);
        } else {
            String controlCmd = "sendcontrol1";
            long feedId = deviceInfo.deviceInfo.feedId();

            if (isVoiceMaster()) {
                controlCmd = "stream_ir_control";
            }
            DeviceControlRequest.Command command = new DeviceControlRequest.Command(controlCmd, hexString);
            List<DeviceControlRequest.Command> commands = new ArrayList<>();
            commands.add(command);
            baseAppDevicesInterface().
                    sendCommands(feedId, uuid, () -> identityList(commands),
                            this::showSendResult, KKCommonDeviceActivity::ignoreError);
        }
    }

    /**
     * Supplier body: hands back the prebuilt command list unchanged.
     */
    private static List identityList(List list) {
        return list;
    }

    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Any earlier delete dialog is dismissed first, so only one is showing.
     */
    private void onMenuDelete() {
        dismissDeleteDialog();
        deleteDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.delete_tips)
                .setPositiveButton(R.string.ok, this::onDeleteConfirmed)
                .setNegativeButton(R.string.cancel, KKCommonDeviceActivity::onCancel)
                .create();
        deleteDialog.show();
    }

    private static void onCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Returns without closing the dialog when the entity has no id or the token is empty. Cloud
     * deletion is bound to the destroy event, so a late response is dropped. Local deletion only
     * sends a request, and the result arrives as an OfflineADUVirDevEvent with code 243.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        if (meldaDorEntity == null || TextUtils.isEmpty(meldaDorEntity.id))
            return;
        if (!isLocal) {
            String token = appApplication().getToken();
            if (TextUtils.isEmpty(token)) return;
            dialog.dismiss();
            DelVirtualDevRequest delVirtualDevRequest = new DelVirtualDevRequest();
            delVirtualDevRequest.token = token;
            delVirtualDevRequest.id = meldaDorEntity.id;
            Observable<BaseResponse> observable = appComponent().getRxFromCachedApiService().deleteVirDev(delVirtualDevRequest);
            showDeleteProgressDialog();
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilDestoryEvent())
                    .subscribe(this::onDeleteResponse, this::onDeleteError);
        } else {
            OfflineMessageSender.sendDeviceIdentity(this, this.meldaDorEntity.id, meldaDorEntity.devType + "");
        }
    }

    private void showDeleteProgressDialog() {
        dismissDeleteProgressDialog();
        // Cancelable by back but not by an outside touch; onDeleteResponse and onDeleteError
        // dismiss it.
        deleteProgressDialog = new ProgressDialog(this, R.style.ProgressHUD);
        deleteProgressDialog.setCancelable(true);
        deleteProgressDialog.setCanceledOnTouchOutside(false);
        deleteProgressDialog.setMessage("正在删除...");
        deleteProgressDialog.show();
    }

    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Local counterpart of uploadTvCodes: sends one code as "save-tv" every 500 ms over offline
     * messages. The first send comes after 500 ms, so four codes take about two seconds. Any
     * running timer is cancelled first.
     */
    private void saveTvCodesPeriodically() {
        showLoading();
        final List<String> codes = buildCodeList();
        cancelIntervalSubscription();
        intervalSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onUploadCodeStep(codes, "save-tv", aLong), e -> printError(e));
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Not bound to the lifecycle; the result is delivered on the main thread to onUploadResult or
     * onUploadError.
     */
    private void uploadTvCodes() {
        showLoading();
        Observable.fromCallable(this::uploadAllCodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> onUploadResult(pair), throwable -> onUploadError(throwable));
    }

    /**
     * In UPDATE no infrared is sent; the press opens the picker for that column instead. Otherwise
     * a key without a code shows a "no data" toast.
     */
    public void sendKey(int column) {
        startHelperIfNeeded();
        if (function == FUNCTION_UPDATE) {
            dispatchKeyName(column);
        } else {
            String hexString = getKeyHexString(column);
            if (!TextUtils.isEmpty(hexString)) {
                sendIrCommand(hexString);
            } else {
                ToastUtils.showToast(this, "没有数据");
            }
        }
    }

    /**
     * 应用当前配置的红外遥控器
     */
    public void applyRemoteController() {
        // Until the remote is available this is a no-op; in CMD and UPDATE it is called again by
        // onRemoteLoaded after the asset load.
        if (remoteController == null) return;
        presenter.bindController(remoteController, keyMap);
    }

    /**
     * Only UPDATE calls this; sendKey reaches dispatchKeyName, and therefore these pickers, only
     * in that mode.
     */
    private void initPickers() {
        pickerDialog = new SeekBarInputDialog(this).buildInputDialog(getString(R.string.ir_custom_key_name));
        pickerDialog.setCallback(this::storeLearnedKey);

        keyDataMap = new ArrayMap<>();
        delayPicker = new BadgeDrawer();
        delayPicker.setClickListener(this::storeKeyData);
    }

    /**
     * Pre-fills the picker with the delay already recorded for the column, or 0, and shows the
     * scene action's device name when there is one.
     */
    protected final void dispatchKeyName(int column) {
        long data = 0;
        if (keyDataMap.containsKey(column)) {
            IrKeyData obj = keyDataMap.get(column);
            if (obj != null) {
                data = obj.delay;
            }
        }
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            pickerDialog.showDialog(column, (int) data, deviceAction.deviceName);
        } else {
            pickerDialog.showDefault(column, (int) data);
        }
    }

    /**
     * Results are ignored in UPDATE mode, and rename, delete and upload act only for a master
     * gateway or a local device.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUESTCODE_SETTINGS: {
                if (intent == null) return;
                int key = intent.getIntExtra("kkReturn", 0);
                if (key == 0) return;
                if (function == FUNCTION_UPDATE) return;
                if (isMaster() || isLocal) {
                    if (key == 3) {
                        showRenamePrompt();
                    } else if (key == 4) {
                        onMenuDelete();
                    } else if (key == 5) {
                        uploadTvCodes();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * The first back press in REMOTE opens the save dialog; once that dialog exists back behaves
     * normally, and dismissing the dialog finishes anyway.
     */
    @Override
    public void onBackPressed() {
        if (function == FUNCTION_REMOTE && inputDialog == null) {
            showRenameDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. praseIntent must succeed before anything else because it selects the
     * presenter. prepareActionDelays must run before presenter.init, which takes the delay map.
     * The bus registration must exist before save or delete results can arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean verified = praseIntent();
        if (!verified) {
            finish();
            return;
        }
        StatusBarHelper.setStatusBar(this);
        Log.e("KKTV", "" + meldaDorEntity);

        prepareActionDelays();
        presenter.init(this, actionDelays);
        ButterKnife.bind(this);
        RxBusUtils.register2(this);
        if (actionDelays != null && !actionDelays.isEmpty()) {
            for (Integer btnCode : actionDelays.keySet()) {
                Integer delay = actionDelays.get(btnCode);
                presenter.showCount(btnCode, delay);
            }
        }

        // In REMOTE the controller came with the intent and is applied at once; otherwise it is
        // loaded from assets by the entity's codeId, which Integer.parseInt requires to be
        // numeric.
        topBar = findViewById(R.id.release_top_bar);
        if (function == FUNCTION_REMOTE) {
            topBar.setTitle(brandName);
            topBar.addRightTextButton("保存", R.id.central_button).setOnClickListener(v -> showRenameDialog());
            applyRemoteController();
        } else {
            topBar.setTitle(!TextUtils.isEmpty(meldaDorEntity.devName) ? meldaDorEntity.devName : "设备");
            if (function == FUNCTION_CMD) {
                topBar.addRightImageButton(R.drawable.ic_settings_white_24dp, R.id.central_button).setOnClickListener(v -> openSettings());
            } else if (function == FUNCTION_UPDATE) {
                initPickers();
            }
            loadRemoteController(getApplicationContext(), Integer.parseInt(meldaDorEntity.codeId));
        }
        topBar.addLeftImageButton(R.drawable.tube_ic_arrow_back_white_24dp, R.id.right_button).setOnClickListener(v -> onBackPressed());

        // The SDK init result is only logged and does not affect the flow.
        Log.e("KKDeviceActivity", "Verify result is " + KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY"));
    }

    /**
     * Returns false, and onCreate finishes, when extras are missing, TYPE_MASTER lacks
     * deviceAction or arrayIndex, uuid is empty, a cloud device is not found, or the function is
     * unknown. REMOTE also needs devicetype, cname and remotecontroller. The panel is chosen by
     * type name, and "AC" has no panel so it fails. CMD and UPDATE need the entity, and devType 2
     * likewise has no panel.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        if (bundle.containsKey("type")) {
            int type = bundle.getInt("type");
            if (type == TYPE_VOICE_MASTER) {
                this.type = TYPE_VOICE_MASTER;
            } else if (type == TYPE_MASTER) {
                this.type = TYPE_MASTER;
                if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                    return false;
                }
                this.deviceAction = bundle.getParcelable("deviceAction");
                this.arrayIndex = bundle.getInt("arrayIndex");
            } else {
                this.type = 0;
            }
        } else {
            this.type = 0;
        }
        sceneId = bundle.getString("scene_id");
        sceneTaskId = bundle.getString("scenetask_id");
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        isLocal = bundle.getBoolean("isLocal");

        isTest = bundle.getBoolean("istest", false);
        if (isTest) {
            deviceInfo = DeviceInfoFinder.findByUuid(uuid);
        } else {
            deviceInfo = baseAppDevicesInterface().findDeviceInfo(uuid);
        }
        if (!isLocal && (deviceInfo == null || deviceInfo.deviceInfo == null)) return false;

        function = bundle.getInt("function");
        switch (function) {
            case FUNCTION_REMOTE: {
                deviceType = bundle.getParcelable("devicetype");
                if (deviceType == null) return false;
                brandName = bundle.getString("cname");
                if (TextUtils.isEmpty(brandName)) return false;
                remoteController = bundle.getParcelable("remotecontroller");
                if (remoteController == null) return false;
                Log.e("KKCommonDevice", "" + remoteController);
                switch (deviceType.name) {
                    case "TV":
                        presenter = new TvRemotePanel();
                        break;
                    case "BOX":
                        presenter = new BasicRemotePanel();
                        break;
                    case "Pro":
                        presenter = new PagedRemotePanel();
                        break;
                    case "STB":
                        presenter = new TabbedRemotePanel();
                        break;
                    default:
                        break;
                }
                return presenter != null;
            }
            case FUNCTION_UPDATE:
            case FUNCTION_CMD: {
                meldaDorEntity = bundle.getParcelable("irdeviceentity");
                if (meldaDorEntity == null) return false;
                switch (meldaDorEntity.devType) {
                    case 1:
                        presenter = new TvRemotePanel();
                        break;
                    case 3:
                        presenter = new TabbedRemotePanel();
                        break;
                    case 4:
                        presenter = new BasicRemotePanel();
                        break;
                    case 5:
                        presenter = new PagedRemotePanel();
                        break;
                    default:
                        break;
                }
                return presenter != null;
            }
        }
        return false;
    }

    /**
     * For a cloud ATARWBA8 already added in this session, codes are uploaded again instead of
     * asking for a name.
     */
    private void showRenameDialog() {
        if (!TextUtils.isEmpty(virtualDevId) && UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8) {
            uploadTvCodes();
            return;
        }
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper(this);
        }
        inputDialog.setButtonTexts("保存", "取消");
        inputDialog.showInput(AppContext.getString2(R.string.kk_user_input_device_name), AppContext.getString2(R.string.my_wifi_device_et_hint), this::onDeviceNameInput);
        inputDialog.setDismissAction(this::dismissAndFinish);
        inputDialog.setVisible(true);
    }

    @Override
    protected void onDestroy() {
        releaseProgressHelper();
        dismissDeleteDialog();
        dismissDeleteProgressDialog();
        RxBusUtils.unregister2(this);
        cancelIntervalSubscription();
        super.onDestroy();
    }

    private void releaseProgressHelper() {
        if (progressHelper != null) {
            progressHelper.dismiss();
            progressHelper = null;
        }
    }

    private void startProgressHelper() {
        if (progressHelper == null) {
            progressHelper = new LoadingDialog(this);
        }
        progressHelper.show();
    }

    /**
     * A gateway counts as master when mainSubType is 1; a missing device info counts as not
     * master.
     */
    private boolean isMaster() {
        return deviceInfo != null && deviceInfo.deviceInfo != null && deviceInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * Blocking Retrofit call, so it must run off the main thread; uploadAllCodes runs it on io. It
     * returns only a successful body and otherwise throws BaseResponseException, whose body may be
     * null, or HttpException for a non-2xx response.
     */
    private DeviceControlResponse sendDeviceControl(GsonNonCachedApiService gsonNonCachedApi, String token, long feedId, List<DeviceControlRequest.Command> sendList) throws HttpException, BaseResponseException, IOException {
        Call<DeviceControlResponse> call = gsonNonCachedApi.deviceControl(token, new DeviceControlRequest(feedId, sendList));
        Response<DeviceControlResponse> res = call.execute();
        if (res.isSuccessful()) {
            //请求成功
            DeviceControlResponse body = res.body();
            if (body == null || !body.isSuccess()) throw new BaseResponseException(body);
            return body;
        } else {
            //请求失败
            throw new HttpException(res);
        }
    }

    /**
     * The extra keys here and in the other starters must match those read in praseIntent.
     */
    public static void startWithRemote(Context context, String uuid, DeviceType deviceType, String brandName, RemoteController controller, boolean isLocal) {
        Intent intent = new Intent(context, KKCommonDeviceActivity.class);
        intent.putExtra("function", FUNCTION_REMOTE);
        intent.putExtra("uuid", uuid);
        intent.putExtra("devicetype", deviceType);
        intent.putExtra("cname", brandName);
        intent.putExtra("remotecontroller", controller);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    public static void startWithEntity(Context context, String uuid, MeldaDorEntity meldaDorEntity, boolean isLocal) {
        Intent intent = new Intent(context, KKCommonDeviceActivity.class);
        intent.putExtra("function", FUNCTION_CMD);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    /**
     * Voice-master UPDATE launch without a deviceAction, so returnKeyData passes null to
     * buildDeviceActionNoTest.
     */
    public static void startForTestResult(Activity context, boolean isTest, String uuid, MeldaDorEntity meldaDorEntity, int requestCode) {
        Intent intent = new Intent(context, KKCommonDeviceActivity.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("type", TYPE_VOICE_MASTER);
        intent.putExtra("function", FUNCTION_UPDATE);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForSceneAction(Activity context, boolean isTest, String uuid, MeldaDorEntity meldaDorEntity, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(context, KKCommonDeviceActivity.class);
        intent.putExtra("istest", isTest);
        intent.putExtra("type", TYPE_MASTER);
        intent.putExtra("function", FUNCTION_UPDATE);
        intent.putExtra("uuid", uuid);
        intent.putExtra("irdeviceentity", meldaDorEntity);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Bound until DESTROY so the result is not delivered after the activity is gone; a load error
     * is only logged and the panel stays unbound.
     */
    private void loadRemoteController(Context context, int id) {
        Observable.create(e -> loadRemoteData(context, id, e), Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(o -> onRemoteLoaded((Pair) o), KKCommonDeviceActivity::logLoadError);
    }

    private void cancelIntervalSubscription() {
        if (intervalSubscription != null && !intervalSubscription.isUnsubscribed()) {
            intervalSubscription.unsubscribe();
            intervalSubscription = null;
        }
    }

    /**
     * Applies the pending name to the title. For a TV added locally, codes are pushed over offline
     * messages on a timer. For a TV on a cloud ATARWBA8, the new virtual device id is kept and
     * codes go over HTTP. In both cases the upload finishes the activity, and every other device
     * finishes immediately.
     */
    @Subscribe
    public void onEvent(KKDeivceAddSuccessEvent event) {
        if (!TextUtils.isEmpty(pendingName)) {
            topBar.setTitle(pendingName);
            pendingName = null;
        }
        if (deviceType != null && TextUtils.equals(this.deviceType.name, "TV")) {
            if (isLocal || UUIDA.getUuidA(uuid) == UUIDA.ATARWBA8) {
                if (isLocal) {
                    saveTvCodesPeriodically();
                } else {
                    virtualDevId = event.virtualDevId;
                    uploadTvCodes();
                }
                return;
            }
        }
        finish();
    }

    /**
     * Replaces any previous loading dialog.
     */
    public void showLoading() {
        dismissLoading();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在上传码库");
        loadingDialog.show();
    }

    /**
     * Code 243 is handled like a successful cloud delete. Code 242 applies pendingName to the
     * entity and title and posts a rename event, and does nothing when no name is pending.
     */
    @Subscribe
    public void onEvent(OfflineADUVirDevEvent event) {
        if (event.code == 243) {
            Toast.makeText(this.getApplicationContext(), R.string.delete_success, Toast.LENGTH_SHORT).show();
            RxBusUtils.post2(new SubDeviceDeleteEvent());
            this.finish();
        } else if (event.code == 242) {
            if (!TextUtils.isEmpty(pendingName)) {
                meldaDorEntity.devName = pendingName;
                pendingName = null;
                ToastUtils.showToast(this, AppContext.getString2(R.string.kk_device_update_success));
                topBar.setTitle(meldaDorEntity.devName);
                MeldaDorRenameEvent renameEvent = new MeldaDorRenameEvent();
                renameEvent.virId = meldaDorEntity.id;
                renameEvent.deviceName = meldaDorEntity.devName;
                RxBusUtils.post2(renameEvent);
            }
        }
    }

    /**
     * 获取码库HexStr
     *
     * @param btnNo 按键编号
     */
    public String getKeyHexString(int btnNo) {
        // On voice masters the result is a JSON entity of device id, 2, controller id and button
        // number, built without checking that the key exists. Other models use the first key whose
        // id matches, converted with the controller's frequency. Example: button 1 with pulse data
        // returns its hex string and caches its pulse array for the next press.
        if (remoteController == null || remoteController.keys == null) return null;
        if (isVoiceMaster()) {
            VoiceMasterIrCommonEntity entity = new VoiceMasterIrCommonEntity(deviceInfo.getDeviceId(), 2, remoteController.id, btnNo);
            String json = JsonUtil.toJson2(entity);
            Log.e("KKCommonDevice", "json = " + json);
            return json;
        } else {
            String decStr = null;
            for (RemoteController.Key key : remoteController.keys) {
                if (key == null) continue;
                if (key.id == btnNo) {
                    decStr = key.pulse;
                    break;
                }
            }
            Log.e("KKCommonDevice", "cmd = " + decStr);
            if (!TextUtils.isEmpty(decStr)) {
                SparseIntArray cache = pulseCache.get(btnNo);
                String hexStr;
                if (cache == null) {
                    cache = new SparseIntArray();
                    hexStr = KKUtils.decStringToHexString(remoteController.frequency, decStr, cache);
                    // Stored only when the converter filled the array, so an empty result is
                    // recomputed on the next request.
                    if (cache.size() > 0) {
                        pulseCache.put(btnNo, cache);
                    }
                } else {
                    hexStr = KKUtils.decStringToHexString(remoteController.frequency, decStr, cache);
                }
                Log.e("KKCommonDevice", "hexString = " + hexStr);
                return hexStr;
            } else if (9527 == btnNo) {
                //按键 9527 无码时改用按键 42 的码
                String muteStr = getKeyHexString(42);
                if (!TextUtils.isEmpty(muteStr)) return muteStr;
            }
        }
        return null;
    }

    private void showRenamePrompt() {
        // The rename callback receives the dialog itself and is responsible for dismissing it.
        showRenameInput(this::onRenameInput);
    }

    /**
     * Reuses the shared input dialog; its dismiss action only closes it, unlike the save dialog,
     * which finishes the activity.
     */
    public void showRenameInput(Action2<DialogInterface, CharSequence> callback) {
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper(this);
        }
        inputDialog.showOrUpdate(AppContext.getResources2().getString(R.string.rename), AppContext.getResources2().getString(R.string.please_input_word), text -> callRename(callback, text));
        inputDialog.setDismissAction(KKCommonDeviceActivity::dismissDialog);
    }

    /**
     * Passes the helper's current dialog so the callback can dismiss it after handling the text.
     */
    private void callRename(Action2<DialogInterface, CharSequence> callback, CharSequence text) {
        callback.call(inputDialog.dialog, text);
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
