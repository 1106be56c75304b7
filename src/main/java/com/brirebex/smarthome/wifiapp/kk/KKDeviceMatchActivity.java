/*
 * Runs a screen that walks the user through candidate infrared remote code sets, one at a time,
 * until one works their TV, box, projector or air conditioner. Remote ids come in through the
 * launch intent, and the matching controller definitions are then read from an asset XML in the
 * background. For the current set, a test key is turned into a control code and sent either
 * offline or through the device control API. The user moves between sets with arrows, a typed set
 * number, or a long press that keeps sending and moving forward on a timer. Two "yes" answers in a
 * row open the controller screen for that set.
 */
package com.brirebex.smarthome.wifiapp.kk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MotionEventCompat;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.brirebex.smarthome.api.kk.KKService;
import com.brirebex.smarthome.api.kk.KKUtils;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.AppContext;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.kk.BrandRemoteRel;
import com.brirebex.smarthome.base.entity.kk.DeviceType;
import com.brirebex.smarthome.base.entity.kk.RemoteController;
import com.brirebex.smarthome.base.entity.kk.SpRemoteRel;
import com.brirebex.smarthome.base.entity.kk.VoiceMasterIrACEntity;
import com.brirebex.smarthome.base.entity.kk.VoiceMasterIrCommonEntity;
import com.brirebex.smarthome.base.event.KKDeivceAddSuccessEvent;
import com.brirebex.smarthome.base.ui.widget.HasDrawableTextView;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivity;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import app.meldador.InputDialogHelper;

import com.jakewharton.rxbinding.view.RxView;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.json.PreferenceUtils;
import app.json.CollectionUtils;
import app.json.JsonUtil;
import app.json.StringUtil;


import app.ir.NetworkAwareClickListener;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import offline.OfflineMessageSender;

import com.trello.rxlifecycle.android.ActivityEvent;

public class KKDeviceMatchActivity extends BaseActivity {

    DeviceUUIDInfo uuidInfo;

    DeviceType deviceType;

    InputDialogHelper inputDialog;

    protected HasDrawableTextView matchButton;

    private View actionPanel;

    private View hasResponseButton;

    private TextView titleText;

    private AlertDialog dialog;

    /**
     * One-based position in remoteIds of the set being tried. Zero means no set is selected, and
     * then sending and opening a controller both do nothing.
     */
    public int currentIndex = 0; // 匹配从第0套开始
    public int totalSets = 0;
    protected ImageView prevMatchView;
    /**
     * Right arrow. It is hidden on the last set, while prevMatchView is hidden on the first.
     */
    protected ImageView nextMatchView2;
    protected TextView statusText; // 正在匹配第N/M套
    /**
     * 0 means the first test key of getKeyIds is being tried (power or cooling), 1 means the
     * second (volume up or power off).
     */
    protected int matchState = 0;
    private TextView questionText;
    private TextView pressText;
    private TextView tipText;
    private View nextMatchView;
    /**
     * True from a long press on the match button until the finger lifts or the touch is cancelled.
     * While it is true, each timer tick schedules the next one.
     */
    private boolean longPressing = false;
    /**
     * Flipped on every timer tick, so each set is sent twice before the long press moves on.
     */
    private boolean repeating = false;
    private NetworkAwareClickListener repeatClickHelper;
    /**
     * Runs onRepeatMessage for what-0 messages posted 1200 ms apart during a long press.
     */
    private Handler handler;

    /**
     * Cache keyed by controller id, then by real key id. It holds the SparseIntArray that the
     * first KKUtils.decStringToHexString call filled for that pulse, and hands it back on later
     * sends of the same key.
     */
    private SparseArray<SparseArray<SparseIntArray>> pulseCache = new SparseArray<>();
    private boolean isLocal;
    String uuid;
    String deviceName;
    List<Integer> remoteIds;

    /**
     * Filled asynchronously by onControllersLoaded. Until then, sendKeyCode and openControllerPage
     * return without doing anything.
     */
    private List<RemoteController> controllers;

    /**
     * Rebuilt on every AC send from the controller's ext data and the saved "AC_STATE" preference.
     */
    private KKACManagerV2 acManager;

    /**
     * The typed text is parsed with -1 as the fallback, so non-numbers are ignored. Example: with
     * 5 sets, "3" jumps to set 3, while "0", "9" or the current number change nothing. The dialog
     * is hidden in every case.
     */
    private void onInputSequence(CharSequence text) {
        String input = text.toString();
        int newIndex = StringUtil.parseIntOrDefault(input, -1);
        if ((currentIndex != newIndex) && (newIndex >= 1) && (newIndex <= totalSets)) {
            setCurrentIndex(newIndex);
        }
        inputDialog.setVisible(false);
    }

    private void showSequenceInput(View v) {
        // The dialog and its callbacks are built once, on the first tap of the status text. Later
        // taps only show it again.
        if (inputDialog == null) {
            inputDialog = new InputDialogHelper(this);
            inputDialog.showInput(AppContext.getResString(R.string.kk_match_q), "输入码库序号", (text) -> {
                onInputSequence(text);
            });
            inputDialog.setDismissAction(dialog -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }
        inputDialog.setVisible(true);
    }

    /**
     * Resolves the current set to its RemoteController the same way sendKeyCode does. It then
     * opens the common-device screen for TV, BOX, STB and Pro, or the AC screen for AC. Any other
     * type name opens nothing.
     */
    private void openControllerPage() {
        if (currentIndex == 0) return;

        // Converts the one-based currentIndex to a list index. Set 1 maps to remoteIds.get(0).
        int index = currentIndex - 1;

        if (remoteIds == null || remoteIds.isEmpty() || index < 0 || index >= remoteIds.size()) {
            Log.e("matchSuccess", "mRemoteIds == null || mRemoteIds.isEmpty() || index < 0 || index >= mRemoteIds.size()");
            return;
        }

        Integer remoteId = remoteIds.get(index);

        Log.e("matchSuccess", "remote_id = " + remoteId);

        if (remoteId == null) return;

        if (controllers == null) return;

        RemoteController controller = null;
        for (RemoteController remoteController : controllers) {
            // remoteId is an Integer. It is compared with the controller's id to pick the
            // definition loaded from the asset file.
            if (remoteId == remoteController.id) {
                controller = remoteController;
                break;
            }
        }

        Log.e("matchSuccess", "controller = " + controller);

        if (controller == null) return;

        switch (deviceType.name) {
            case "TV":
            case "BOX":
            case "STB":
            case "Pro":
                KKCommonDeviceActivity.startWithRemote(this, uuid, deviceType, deviceName, controller, isLocal);
                break;

            case "AC":
                KKACActivity.startWithRemoteController(this, uuid, deviceType, deviceName, controller, isLocal);
                break;
        }
    }

    /**
     * Sends the current set at once, then starts the 1200 ms timer chain. repeating is reset so
     * that the first tick resends this set before moving on.
     */
    private void handleMatchLongPress(int viewId, View view) {
        if (viewId == R.id.kk_match) {
            Log.e("hw", "onViewLongClicked");
            longPressing = true;
            // Keeps state 1 if it is already set, so a long press during the second-key test goes
            // on sending that key.
            setMatchState(matchState == 1 ? 1 : 0);
            sendMatchCode();
            repeating = false;
            Message message = handler.obtainMessage(0);
            handler.sendMessageDelayed(message, 1200);
        }
    }

    /**
     * Offline mode hands the code to OfflineMessageSender under the "sendcontrol1" command.
     * Otherwise it sends one command to the device's feed. Special UUIDs use the
     * "stream_ir_control" name because their payload is JSON, not a hex IR code.
     */
    private void sendControlCode(String code) {
        if (isLocal) {
            OfflineMessageSender.sendControl(this, "sendcontrol1", code);
            return;
        }

        // feedId is read only on the online path. initIntent requires uuidInfo and its deviceInfo
        // only when isLocal is false.
        long feedId = uuidInfo.deviceInfo.feedId();

        DeviceControlRequest.Command command;
        // 针对特殊的设备发送数据格式要进行修改
        if (isSpecialUuid()) {
            command = new DeviceControlRequest.Command("stream_ir_control", code);
        } else {
            command = new DeviceControlRequest.Command("sendcontrol1", code);
        }

        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        // The command list is built ahead of time and supplied through a lambda that returns it.
        baseAppDevicesInterface().controlDevice(feedId, uuid, () -> commands, KKDeviceMatchActivity::onControlResponse, KKDeviceMatchActivity::onControlError);
    }

    private static void onControlResponse(DeviceControlResponse deviceControlResponse) {

    }

    private static void onControlError(Throwable throwable) {

    }

    /**
     * Text shown in the status view and updated whenever the set changes, for example "正在匹配第3/12套"
     * for set 3 of 12.
     */
    @NonNull
    private String buildProgressText() {
        return "正在匹配第" + currentIndex + "/" + totalSets + "套";
    }

    private void sendMatchCode() {
        List<Integer> keyIds = getKeyIds();
        // State 0 sends the first key of the pair and state 1 the second. For AC that is key 3
        // (cooling) versus key 4 (power off).
        int matchCode = matchState == 1 ? keyIds.get(1) : keyIds.get(0);

        // The key code is sent after runIfAllowed, whatever that call does.
        if (repeatClickHelper != null) repeatClickHelper.runIfAllowed();
        sendKeyCode(matchCode);
    }

    private void initMatchCount() {
        // initIntent refuses an empty list, so on this screen the branch with sets is the one
        // taken. The other branch would show 0/0.
        if (!CollectionUtils.isEmpty(remoteIds)) {
            totalSets = remoteIds.size();
            setCurrentIndex(1);
            statusText.setText(buildProgressText());
        } else {
            statusText.setText(buildProgressText());
        }
    }

    /**
     * Shown when a long-press run moves past the last set. Its only button dismisses it.
     */
    private void showNoMatchDialog() {
        dialog = new AlertDialog.Builder(this).setMessage("暂时无法匹配您的设备").setNegativeButton(R.string.ok, KKDeviceMatchActivity::onNoMatchDismiss).create();
        dialog.show();
    }

    private static void onNoMatchDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Each of the three launchers passes remote ids under a different extra: "brandRemoteRels",
     * "spRemoteRels" or "remoteIds". initIntent merges whichever ones are present.
     */
    public static void startWithBrandRels(Context context, String uuid, DeviceType type, String cname, ArrayList<BrandRemoteRel> brandRemoteRels, boolean isLocal) {
        Intent starter = new Intent(context, KKDeviceMatchActivity.class);
        starter.putExtra("uuid", uuid);
        starter.putExtra("devicetype", type);
        starter.putExtra("cname", cname);
        starter.putExtra("brandRemoteRels", brandRemoteRels);
        starter.putExtra("isLocal", isLocal);

        context.startActivity(starter);
    }

    public static void startWithSpRels(Context context, String uuid, DeviceType type, String cname, ArrayList<SpRemoteRel> spRemoteRels, boolean isLocal) {
        Intent starter = new Intent(context, KKDeviceMatchActivity.class);
        starter.putExtra("uuid", uuid);
        starter.putExtra("devicetype", type);
        starter.putExtra("cname", cname);
        starter.putExtra("spRemoteRels", spRemoteRels);
        starter.putExtra("isLocal", isLocal);
        context.startActivity(starter);
    }

    /**
     * Here the remote ids come as a single string, which initIntent splits with
     * KKService.string2intArrayList.
     */
    public static void startWithRemoteIds(Context context, String uuid, DeviceType deviceType, String cname, String remoteId_local, boolean isLocal) {
        Intent starter = new Intent(context, KKDeviceMatchActivity.class);
        starter.putExtra("uuid", uuid);
        starter.putExtra("devicetype", deviceType);
        starter.putExtra("cname", cname);
        starter.putExtra("remoteIds", remoteId_local);
        starter.putExtra("isLocal", isLocal);
        context.startActivity(starter);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Maps the abstract test key (1-4) to a real remote key and builds a control code for the
     * current set's controller. It then passes the code to sendControlCode. Any lookup failure (no
     * set, bad index, controllers not loaded, id not found, unknown type or key) returns silently
     * without sending.
     */
    private void sendKeyCode(int key) {
        Log.e("KKDeviceMatch", "key = " + key + ", curr = " + currentIndex);

        if (currentIndex == 0) return;

        int index = currentIndex - 1;

        Log.e("KKDeviceMatch", "index = " + index + ", mRemoteIds = " + remoteIds);

        if (remoteIds == null || remoteIds.isEmpty() || index < 0 || index >= remoteIds.size()) {
            Log.e("KKDeviceMatch", "mRemoteIds == null || mRemoteIds.isEmpty() || index < 0 || index >= mRemoteIds.size()");
            return;
        }

        Integer remoteId = remoteIds.get(index);

        Log.e("KKDeviceMatch", "remote_id = " + remoteId);

        if (remoteId == null) return;

        if (controllers == null) return;

        RemoteController controller = null;
        for (RemoteController remoteController : controllers) {
            if (remoteId == remoteController.id) {
                controller = remoteController;
                break;
            }
        }

        Log.e("KKDeviceMatch", "controller = " + controller);

        if (controller == null) return;

        String controlCode = null;
        // Controller type 1 is the common key-list kind. Type 2 is the AC kind, which is built
        // from state. Other types send nothing.
        if (controller.type == 1) { // common

            int realKey;

            // Test keys map to real key ids. For example 1 becomes 1, 2 becomes 50, 3 becomes 9402
            // and 4 becomes 5912. Any other key returns without sending.
            if (1 == key) {
                realKey = 1;
            } else if (2 == key) {
                realKey = 50;
            } else if (3 == key) {
                realKey = 9402;
            } else if (4 == key) {
                realKey = 5912;
            } else {
                return;
            }

            // Ordinary devices get a hex IR code built from the key's stored pulse string. Special
            // UUIDs get a JSON entity with the controller id and real key.
            if (!isSpecialUuid()) { // ir control
                List<RemoteController.Key> keys = controller.keys;
                if (keys == null || keys.isEmpty()) return;

                // If the controller has no key with this real id, or its pulse is empty, nothing
                // is sent.
                String pulse = null;
                for (RemoteController.Key controllerKey : controller.keys) {
                    if (controllerKey.id == realKey) {
                        pulse = controllerKey.pulse;
                        break;
                    }
                }
                Log.e("KKDeviceMatch", remoteId + "," + pulse);
                if (TextUtils.isEmpty(pulse)) return;

                SparseIntArray pulseArray = null;

                SparseArray<SparseIntArray> sparseArray = pulseCache.get(controller.id);
                if (sparseArray != null) {
                    pulseArray = sparseArray.get(realKey);
                }

                // On a cache miss, a fresh array is given to the converter. It is cached only if
                // the call left entries in it, so an empty result is tried again next time.
                if (pulseArray == null) {
                    pulseArray = new SparseIntArray();
                    controlCode = KKUtils.decStringToHexString(controller.frequency, pulse, pulseArray);
                    if (pulseArray.size() > 0) {
                        if (sparseArray == null) {
                            sparseArray = new SparseArray<>();
                            sparseArray.put(realKey, pulseArray);
                            pulseCache.put(controller.id, sparseArray);
                        } else {
                            sparseArray.put(realKey, pulseArray);
                        }
                    }
                } else {
                    // On a cache hit, the same pulse string is converted again, this time with the
                    // array filled earlier.
                    controlCode = KKUtils.decStringToHexString(controller.frequency, pulse, pulseArray);
                }
            } else {
                VoiceMasterIrCommonEntity entity = new VoiceMasterIrCommonEntity(uuidInfo == null ? null : uuidInfo.getDeviceId(), 2
                        , controller.id, realKey);
                controlCode = JsonUtil.toJson2(entity);
                Log.e("KKDeviceMatch", "json = " + controlCode);
            }
        } else if (controller.type == 2) { // AC
            // AC controllers are used only when the device type is "AC". An AC definition on a TV
            // screen sends nothing.
            if (!TextUtils.equals(deviceType.name, "AC")) {
                return;
            }

            // The ext tag/value pairs make up the IR data that the KKACManagerV2 instance is
            // initialised with.
            HashMap<Integer, String> irDatas = new HashMap<>();

            List<RemoteController.Ext> exts = controller.exts;
            for (RemoteController.Ext ext : exts) {
                irDatas.put(ext.tag, ext.value);
            }

            acManager = new KKACManagerV2();
            acManager.initIRData(controller.id, irDatas, null);

            // Restores the last saved AC state. If reading or parsing it throws, the manager is
            // reset from an empty string instead.
            try {
                String acState = (String) PreferenceUtils.get(this, "AC_STATE", "");
                Log.e("KKDeviceMatch", "acState = " + acState);
                acManager.setACStateV2FromString(acState);
            } catch (Exception e) {
                acManager.setACStateV2FromString("");
            }

            // 制冷
            if (3 == key) {
                // Cooling test: if the power state is 1 it is toggled first, and then target model
                // 0 is set.
                if (acManager.getPowerState() == 1) {
                    acManager.changePowerState();
                }
                acManager.changeACTargetModel(0);
            } else if (4 == key) { // 电源关
                // Power-off test: the power state is toggled only when it is not 1, so afterwards
                // it reads 1.
                if (acManager.getPowerState() != 1) {
                    acManager.changePowerState();
                }
            }

            if (isSpecialUuid()) {
                // Defaults for the JSON entity: temperature 26 and zero for power, model,
                // direction and wind. A value that comes back outside the accepted range keeps its
                // default.
                int power = 0;
                int model = 0;
                int wind = 0;
                int temp = 26;
                int direct = 0;

                // Power state 1 sends power=1 and leaves the other fields at their defaults. Any
                // other state copies model 0-4, vertical direction 0-3 (unless the direction type
                // is swing only), wind 0-3 if controllable, and temperature if controllable.
                if (acManager.getPowerState() == 1) {
                    power = 1;
                } else {
                    int realModel = acManager.getCurModelType();
                    if (realModel == 0 || realModel == 1 || realModel == 2 || realModel == 3 || realModel == 4) {
                        model = realModel;
                    }

                    if (acManager.getCurUDDirectType() != ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING) {
                        int realDirect = acManager.getCurUDDirect();
                        if (realDirect == 0 || realDirect == 1 || realDirect == 2 || realDirect == 3) {
                            direct = realDirect;
                        }
                    }

                    if (acManager.isWindSpeedCanControl()) {
                        int realWind = acManager.getCurWindSpeed();
                        if (realWind == 0 || realWind == 1 || realWind == 2 || realWind == 3) {
                            wind = realWind;
                        }
                    }

                    if (acManager.isTempCanControl()) {
                        temp = acManager.getCurTemp();
                    }
                }

                VoiceMasterIrACEntity entity = new VoiceMasterIrACEntity(uuidInfo == null ? null : uuidInfo.getDeviceId(), 2
                        , controller.id, power, temp, model, direct, wind);
                controlCode = JsonUtil.toJson2(entity);
                Log.e("KKDeviceMatch", "json = " + controlCode);
            } else {
                // Ordinary devices get the manager's current IR pattern, turned into a hex string
                // at the controller's carrier frequency.
                int[] acirPatternIntArray = acManager.getACIRPatternIntArray();
                Log.e("KKDeviceMatch", remoteId + "," + Arrays.toString(acirPatternIntArray));
                controlCode = KKUtils.byteArrayToHexString(controller.frequency, acirPatternIntArray);
            }
        } else {
            return;
        }

        sendControlCode(controlCode);
    }

    /**
     * Reads and checks every launch extra. It returns false, and onCreate then finishes, when the
     * uuid, name or type is missing, when online device info cannot be found, or when no remote id
     * results.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;
        isLocal = bundle.getBoolean("isLocal");

        uuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(uuid);
        // Offline launches skip this check, so uuidInfo may be null when isLocal is true.
        if (!isLocal && (uuidInfo == null || uuidInfo.deviceInfo == null)) return false;

        deviceName = bundle.getString("cname");
        if (TextUtils.isEmpty(deviceName)) return false;

        deviceType = bundle.getParcelable("devicetype");
        if (deviceType == null) return false;

        ArrayList<BrandRemoteRel> brandRemoteRelArrayList = null;
        ArrayList<SpRemoteRel> spRemoteRelArrayList = null;
        String remoteIdsStr = null;

        brandRemoteRelArrayList = bundle.getParcelableArrayList("brandRemoteRels");

        spRemoteRelArrayList = bundle.getParcelableArrayList("spRemoteRels");

        remoteIdsStr = bundle.getString("remoteIds");

        // All three sources are merged, so a launch may combine them. At least one id is needed.
        remoteIds = collectRemoteIds(brandRemoteRelArrayList, spRemoteRelArrayList, remoteIdsStr);

        return remoteIds != null && !remoteIds.isEmpty();
    }

    /**
     * Reads the controller definitions for the current ids off the main thread and delivers them
     * to onControllersLoaded on the main thread. The subscription ends when the activity is
     * destroyed, and errors are only logged.
     */
    private void loadRemoteControllers(Context context) {
        Log.e("KKDeviceMatch", "mRemoteIds = " + remoteIds);

        if (remoteIds != null && !remoteIds.isEmpty()) {
            // The worker thread gets a copy of the ids list.
            ArrayList<Integer> integerArrayList = new ArrayList<>(remoteIds);
            Observable.<List<RemoteController>>create(emitter -> readControllersFromAssets(context, integerArrayList, emitter), Emitter.BackpressureMode.NONE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(this::onControllersLoaded, KKDeviceMatchActivity::logLoadError);
        }
    }

    /**
     * Builds ids in the order brand relations, then service-provider relations, then the id
     * string. Duplicates are kept, so the same remote can appear as two sets.
     */
    private List<Integer> collectRemoteIds(ArrayList<BrandRemoteRel> brandRemoteRelArrayList, ArrayList<SpRemoteRel> spRemoteRelArrayList, String remoteIdsStr) {
        List<Integer> remoteList = new ArrayList<>();

        if (brandRemoteRelArrayList != null && !brandRemoteRelArrayList.isEmpty()) {
            for (BrandRemoteRel rel : brandRemoteRelArrayList) {
                remoteList.add(rel.remote_id);
            }
        }

        if (spRemoteRelArrayList != null && !spRemoteRelArrayList.isEmpty()) {
            for (SpRemoteRel spRemoteRel : spRemoteRelArrayList) {
                remoteList.add(spRemoteRel.remote_id);
            }
        }

        if (remoteIdsStr != null) {
            remoteList.addAll(KKService.string2intArrayList(remoteIdsStr));
        }
        return remoteList;
    }

    private static void readControllersFromAssets(Context context, List<Integer> filterIds, Emitter<List<RemoteController>> emitter) {
        try {
            // Parses the bundled controller XML and keeps only controllers whose ids are in
            // filterIds. Any exception, including a missing asset, is sent to onError.
            List<RemoteController> remoteControllers = KKService.readRemoteController(context.getAssets().open("kk/IrRemoteController.xml"), filterIds);
            emitter.onNext(remoteControllers);
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    private static void logLoadError(Throwable throwable) {
        Log.e("KKMain", "", throwable);
    }

    private void onControllersLoaded(List<RemoteController> remoteControllers) {
        Log.e("KKMain", remoteControllers + "");
        controllers = remoteControllers;
    }

    /**
     * Returning false leaves the Handler's own handleMessage to run too.
     */
    private boolean onHandleMessage(Message message) {
        onRepeatMessage(message);
        return false;
    }

    /**
     * Returns null rather than an empty string when no uuid was given.
     */
    @Override
    public String needCheckVaildAccessUUID() {
        return TextUtils.isEmpty(uuid) ? null : uuid;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bail out before any view is inflated, because the view setup needs deviceType and
        // remoteIds.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);

        setContentView(R.layout.kk_device_localmatch_pulse);

        // The handler must exist before initView, whose long-press and touch listeners post to it
        // and clear it.
        handler = new Handler(message -> onHandleMessage(message));

        initView();
        setTitle(deviceName);

        // Registers for the add-success event handled by onEvent. It is unregistered in onDestroy.
        com.brirebex.smarthome.base.RxBusUtils.register2(this);

        final String oemToken = "YOUR_KOOKONG_APP_KEY";
        Log.e("KKDeviceActivity", "Verify result is " + KookongSDK.init(this, oemToken));

        // The application context is passed so that the background asset read does not hold this
        // activity.
        loadRemoteControllers(getApplicationContext());
    }

    /**
     * Unregisters from the bus and closes any open no-match dialog before the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
        com.brirebex.smarthome.base.RxBusUtils.unregister2(this);
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Closes this screen with a fade once a remote has been added, as long as it is not already
     * closing.
     */
    @Subscribe
    public void onEvent(KKDeivceAddSuccessEvent event) {
        if (!isFinishing()) {
            overridePendingTransition(R.anim.nothing, R.anim.ui_fade_out);
            finish();
        }
    }

    protected void setMatchState(int matchState) {
        updateButtonState(matchState, true);
    }

    /**
     * Switches the labels, icon and question between the first-key test (0) and the second-key
     * test (1). updateList shows the yes/no panel after a send and hides it after navigation. Any
     * other state only stores the value.
     */
    protected void updateButtonState(int state, boolean updateList) {
        this.matchState = state;
        Log.e("hw", "currMatchButton = " + state);

        if (state == 0) {
            titleText.setText(getFirstButtonLabel());
            matchButton.setCurDrawable(getMatchIconRes());
            questionText.setText(getResponseQuestion());
            actionPanel.setVisibility(updateList ? View.VISIBLE : View.GONE);
        } else if (state == 1) {
            titleText.setText(getSecondButtonLabel());
            matchButton.setCurDrawable(getSecondIconRes());
            questionText.setText(getPowerQuestion());
            actionPanel.setVisibility(updateList ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the pair of test keys, first-state key then second-state key. Only TV, Pro, BOX, STB
     * and AC yield a pair.
     */
    protected List<Integer> getKeyIds() {
        switch (deviceType.name) {
            case "TV":
            case "Pro":
            case "BOX":
            case "STB":
                return Arrays.asList(1, 2);

            case "AC":
                return Arrays.asList(3, 4);
        }
        return null;
    }

    /**
     * Shared by the click helper and the plain listeners. Arrows move one set within 1..totalSets
     * and reset to the first-key test, hiding the answer panel.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.kk_switchPulseLeft) {
            if (currentIndex == 0 || currentIndex == 1) {
                return;
            }
            setCurrentIndex(currentIndex - 1);
            updateButtonState(0, false);
        } else if (viewId == R.id.kk_switchPulseRight) {
            if (currentIndex == totalSets) {
                return;
            }
            setCurrentIndex(currentIndex + 1);
            updateButtonState(0, false);
        } else if (viewId == R.id.kk_match) {
            // A plain tap is a one-off send, so it clears any long-press flag.
            longPressing = false;
            setMatchState(matchState == 1 ? 1 : 0);
            sendMatchCode();
        } else if (viewId == R.id.kk_hasResponse) {
            // "Yes" in state 0 moves on to the second-key test. "Yes" in state 1 means both keys
            // worked and the controller screen opens.
            if (matchState == 1) {
                openControllerPage();
            }
            updateButtonState(1, false);
        } else if (viewId == R.id.kk_hasResponse2) {
            // "No" moves to the next set's first key. On the last set it keeps the current state
            // and only hides the panel.
            if (currentIndex == totalSets) {
                updateButtonState(matchState == 1 ? 1 : 0, false);
                return;
            }
            setCurrentIndex(currentIndex + 1);
            updateButtonState(0, false);
        }
    }

    /**
     * Keeps the arrows in step with the position. Example: with totalSets 5, index 1 hides the
     * left arrow and index 5 hides the right one.
     */
    public void setCurrentIndex(int index) {
        int curr = index;
        currentIndex = index;
        Log.e("hw", "curr = " + curr);
        prevMatchView.setVisibility(curr == 1 ? View.INVISIBLE : View.VISIBLE);
        nextMatchView2.setVisibility(curr == totalSets ? View.INVISIBLE : View.VISIBLE);

        if (statusText != null) statusText.setText(buildProgressText());
    }

    public void initView() {
        prevMatchView = findViewById(R.id.kk_switchPulseLeft);
        nextMatchView2 = findViewById(R.id.kk_switchPulseRight);
        matchButton = findViewById(R.id.kk_match);
        statusText = findViewById(R.id.kk_status);
        titleText = findViewById(R.id.kk_type);
        pressText = findViewById(R.id.kk_press);
        tipText = findViewById(R.id.kk_tips);
        actionPanel = findViewById(R.id.kk_actionPanel);
        nextMatchView = findViewById(R.id.kk_hasResponse2);
        hasResponseButton = findViewById(R.id.kk_hasResponse);
        questionText = findViewById(R.id.kk_question);

        // Starts in the first-key test with the answer panel hidden until something has been sent.
        matchButton.setCurDrawable(getMatchIconRes());
        titleText.setText(getFirstButtonLabel());
        pressText.setText("按住按钮");
        tipText.setText(getTypeLabel() + "响应时请立即松手");
        questionText.setText(getResponseQuestion());

        actionPanel.setVisibility(View.GONE);

        // Its onClick records the click through the parent and then forwards it to onViewClicked.
        repeatClickHelper = new NetworkAwareClickListener(this, false) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onViewClicked(v);
            }
        };

        // The same onViewClicked handles the arrows, the match button, the panel and both answer
        // buttons.
        com.brirebex.smarthome.base.notify.ViewUtils.setOnClickListeners(this::onViewClicked, prevMatchView, nextMatchView2, matchButton, actionPanel, nextMatchView, hasResponseButton);

        // Must run after the arrows and status view are found, because setCurrentIndex updates
        // them.
        initMatchCount();

        // 长按匹配按钮时开始自动轮询发码
        RxView.longClicks(matchButton, () -> true).subscribe(aVoid -> {
            // The handler returning true marks the long click as consumed.
            handleMatchLongPress(matchButton.getId(), matchButton);
        });

        // Returning false lets the click and long-click handling still receive the touch.
        matchButton.setOnTouchListener((v, event) -> onMatchTouch(v, event));

        statusText.setOnClickListener((v) -> {
            showSequenceInput(v);
        });
    }

    /**
     * Lifting or cancelling the touch ends a long-press run by clearing the flag and any pending
     * timer message.
     */
    private boolean onMatchTouch(View v, MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                longPressing = false;
                handler.removeMessages(0);
                break;
        }
        return false;
    }

    public String getTypeLabel() {
        switch (deviceType.name) {
            case "TV":
                return "电视";
            case "BOX":
                return "网络机顶盒";
            case "STB":
                return "机顶盒";
            case "Pro":
                return "投影仪";
            case "AC":
                return "空调";
            default:
                return "";
        }
    }

    /**
     * AC gets the air icon and every other type gets the media icon. getSecondIconRes follows the
     * same split.
     */
    public int getMatchIconRes() {
        if (deviceType.name.equals("AC")) {
            return R.drawable.dt_air;
        }
        return R.drawable.dt_media;
    }

    public String getResponseQuestion() {

        switch (deviceType.name) {
            case "AC":
                return "设备有响应吗？";
            default:
                return "设备有响应吗？";
        }
    }

    /**
     * Label of the first test key: power for media devices and cooling for AC.
     * getSecondButtonLabel gives volume up and power off.
     */
    protected String getFirstButtonLabel() {
        switch (deviceType.name) {
            case "TV":
            case "STB":
            case "Pro":
            case "BOX":
                return "电源";
            case "AC":
                return "制冷";
            default:
                return null;
        }
    }

    public int getSecondIconRes() {
        if (deviceType.name.equals("AC")) {
            return R.drawable.rm_mask_power_off;
        }
        return R.drawable.rm_mask_power;
    }

    public String getPowerQuestion() {
        switch (deviceType.name) {
            case "AC":
                return "设备关机了吗？";
            default:
                return "设备有响应吗？";
        }
    }

    protected String getSecondButtonLabel() {
        switch (deviceType.name) {
            case "TV":
            case "STB":
            case "Pro":
            case "BOX":
                return "音量+";
            case "AC":
                return "电源关";
            default:
                return null;
        }
    }

    /**
     * True only for the three listed UUIDA values. These switch both the command name and the
     * payload format to JSON.
     */
    public boolean isSpecialUuid() {
        UUIDA uuidA = UUIDA.getUuidA(uuid);
        if (uuidA != null) {
            return uuidA == UUIDA.ATARWBA1 || uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5;
        } else {
            return false;
        }
    }

    /**
     * Each tick alternates between resending the current set and moving to the next. Example: the
     * long press sends set 2, the tick at 1.2 s resends set 2, and the tick at 2.4 s moves to set
     * 3 and sends it. At the last set, the move step shows the no-match dialog and stops the
     * chain.
     */
    public void onRepeatMessage(Message message) {
        if (message.what == 0) {
            // The assignment flips repeating and tests the new value. True means this tick resends
            // the set.
            if (repeating = !repeating) {
                setMatchState(matchState == 1 ? 1 : 0);
            } else {

                if (currentIndex == totalSets) {
                    showNoMatchDialog();
                    updateButtonState(matchState == 1 ? 1 : 0, false);
                    return;
                }

                setCurrentIndex(currentIndex + 1);
                setMatchState(0);
            }
            sendMatchCode();
            // The next tick is scheduled only while the finger is still down, and onMatchTouch
            // stops the chain otherwise.
            if (longPressing) {
                Message obtainMessage = handler.obtainMessage(0);
                handler.sendMessageDelayed(obtainMessage, 1200);
            }
        }
    }
}
