/*
 * Shows and edits the state of an infrared air conditioner so that it can be saved as a scene
 * action. onCreate checks the launch extras in initIntent, then loads the stored command data for
 * the device type and command index from the IR database. applyCmd passes that data to initData,
 * which fills the mode, wind, power and temperature fields either from the scene action's saved
 * hex code or from the AIR object, and refreshViews displays them. Tapping a row opens
 * KKACConfigActivity, and onActivityResult writes the choice back into both the fields and
 * airState. Saving opens the learning dialog, whose callback runs onKeyLearned and encodeKeyData
 * to build the IR frame from airState; returnResult then hands the learned key map back as an
 * activity result or a bus event.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltezo.ir.etclass.AIR;
import com.eltezo.ir.etclass.Tool;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.scene.SceneActionInfraredActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.db.Db;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.KeyCodeLookup;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACConfigActivity;

import app.device.DeviceInfoFinder;
import app.ir.IrFrameCodec;
import app.json.CollectionUtils;
import app.json.JsonUtil;
import app.ui.seekdialog.SeekBarInputDialog;

import statusbar.StatusBarHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rsd.main.lib.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import common.ConnectionChecker;
import common.LoadingDialog;

@SuppressLint("SetTextI18n")
public class IrcACActivity extends BaseActivity {

    /**
     * Value of the "function" extra that marks scene use. initIntent accepts no other value, so
     * any other function makes onCreate finish the activity.
     */
    private static final int FUNCTION_SCENE = 3;
    /**
     * Request code for KKACConfigActivity. onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_AC_CODE = 5;
    /**
     * Key index passed to startLearning on save, where it is also used to look up a previously
     * stored delay in learnedKeys.
     */
    private static final int LEARN_SAVE_AS = 49153;

    /**
     * Filled by IrcACActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these view
     * fields are null until after setContentView.
     */
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.powerTv)
    TextView powerTv;
    @BindView(R.id.windDirectionTv)
    TextView windDirectionTv;
    @BindView(R.id.windSpeedTv)
    TextView windSpeedTv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.devDelaySeekBar)
    SeekBar devDelaySeekBar;

    /**
     * Converts a key reported by the learning dialog, together with devType, into the index under
     * which it is stored in learnedKeys.
     */
    private KeyCodeLookup keyIndexer;
    /**
     * Device from the "irdeviceentity" extra. Its devType and cmd.cmdIndex select the database
     * row, and its id and name go into the result event.
     */
    private MeldaDorEntity deviceEntity;
    private String sceneId;

    /**
     * Created only in scene mode by initLearnDialog. startLearning and returnResult use it, and
     * both are reached only from the save path in that mode.
     */
    public SeekBarInputDialog learnDialog;
    /**
     * Learned keys stored by mapped key index. returnResult sends nothing unless this map holds at
     * least one entry.
     */
    public ArrayMap<Integer, IrKeyData> learnedKeys;

    /**
     * Created lazily by showLoading and released by hideLoading.
     */
    private LoadingDialog loadingDialog;

    //是否是正常遥控页面,还是场景里面进来(设备)
    private int entryType;// 0(正常遥控页面,默认),1(修改场景进入遥控),2(新进入遥控)
    /**
     * Set only for entry type 1. Its JSON action string supplies the saved code and delay that
     * initData restores, and it is handed to buildDeviceActionNoTest on save.
     */
    private SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action, returned unchanged with the result for entry type 1.
     */
    private int arrayIndex;
    /**
     * Scene task id from the extras. In scene mode, returnResult replaces an empty one with a
     * generated id.
     */
    private String sceneTaskId;
    /**
     * Looked up from deviceUuid in initIntent. A null result, or a null deviceInfo inside it,
     * aborts the launch.
     */
    private DeviceUUIDInfo deviceUuidInfo;
    private String deviceUuid;

    /**
     * Each row opens KKACConfigActivity with a type index (0 power, 1 mode, 2 wind speed, 3 wind
     * direction, 4 temperature) and the current value, and onActivityResult receives the choice.
     * Every row except power is refused while powerState is 1, which refreshViews shows as off.
     */
    @OnClick({R.id.powerLayout, R.id.modeLayout, R.id.windDirectionLayout, R.id.windSpeedLayout, R.id.tempLayout,
            R.id.saveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //电源
            case R.id.powerLayout:
                KKACConfigActivity.startForResult(this, REQUEST_AC_CODE, deviceEntity.devName, 0, powerState);
                Log.e("KKAC", "mAcPower = " + powerState);
                break;
            //模式
            case R.id.modeLayout:
                if (powerState == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                KKACConfigActivity.startForResult(this, REQUEST_AC_CODE, deviceEntity.devName, 1, mode);
                break;
            //风速
            case R.id.windSpeedLayout:
                if (powerState == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                KKACConfigActivity.startForResult(this, REQUEST_AC_CODE, deviceEntity.devName, 2, windSpeed);
                break;
            //风向
            case R.id.windDirectionLayout:
                if (powerState == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                KKACConfigActivity.startForResult(this, REQUEST_AC_CODE, deviceEntity.devName, 3, windDirection);
                break;
            //温度
            case R.id.tempLayout:
                if (powerState == 1) {
                    showShortToast("请按电源键打开空调");
                    return;
                }
                // Temperature can only be adjusted in mode 0 (cooling) or 1 (heating).
                // refreshTempText applies the same rule when displaying it.
                if (mode != 1 && mode != 0) {
                    showShortToast("在该模式下温度不能调节");
                    return;
                }
                KKACConfigActivity.startForResult(this, REQUEST_AC_CODE, deviceEntity.devName, 4, temperature);
                break;
            case R.id.saveTv:
                onSaveClicked();
                break;
        }
    }

    private void initLearnDialog() {
        learnDialog = new SeekBarInputDialog(this)
                .buildSeekDialog(getString(R.string.app_def));
        // The dialog callback starts the chain that runs through onKeyLearned and encodeKeyData to
        // returnResult. learnedKeys starts empty for each activity instance.
        learnDialog.setCallback((keyCode, ms) -> onKeyLearned(keyCode, ms));
        learnedKeys = new ArrayMap<>();
    }

    private void showLoadingIfConnected() {
        // The loading dialog appears only when ConnectionChecker reports a connection.
        if (ConnectionChecker.isConnected()) {
            showLoading();
        }
    }

    private void hideLoading() {
        // The null check lets this run even if showLoading was never called. Clearing the field
        // lets a later showLoading build a fresh dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private String getCurrentActionValue() {
        // Returns current_value of the first action in the scene action's JSON list, which is the
        // hex IR code saved earlier. It returns null when there is no action, the list is empty,
        // or the value is empty. As a side effect it copies that action's delay into the delay
        // field, which refreshViews later puts on the seek bar, so it must run before
        // refreshViews.
        if (deviceAction == null || TextUtils.isEmpty(deviceAction.action))
            return null;
        List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class,
                deviceAction.action);
        if (null == actions || actions.isEmpty())
            return null;
        SceneEditCell.Action action = actions.get(0);
        if (null == action || TextUtils.isEmpty(action.current_value))
            return null;
        delay = action.delay;
        return action.current_value;
    }

    /**
     * 12位红外编码
     *
     * @param keyIndex
     * @param keyCode 学习到的按键
     */
    private void encodeKeyData(int keyIndex, Integer keyCode) {
        byte[] irKey = null;
        try {
            // Builds the frame from the current airState plus the command index and data loaded
            // from the database. If building throws, irKey stays null, nothing is stored, and
            // returnResult is never reached.
            irKey = IrFrameCodec.buildFrame(airState, cmdIndex, cmdData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != irKey) {
            // Adds the same prefix that initData checks for and strips when a saved code is
            // loaded.
            String keyData = "fafbfcfe" + IrFrameCodec.bytesToHex(irKey);
            // onKeyLearned put an entry under this index before scheduling this call, so get finds
            // it here.
            IrKeyData irKeyData = learnedKeys.get(keyIndex);
            irKeyData.code = keyData;
            learnedKeys.put(keyIndex, irKeyData);

            // After a short delay, observeOn moves the hand-off to the main thread, where
            // returnResult calls setResult or posts the event and then calls finish.
            Observable.just(null)
                    .delay(20L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilDestoryEvent())
                    .subscribe(o -> onEncodeFinished(o), Throwable::printStackTrace);
        }
    }

    /**
     * 学习到一个按钮
     *
     * @param keyIndex
     * @param ms
     */
    private void onKeyLearned(Integer keyIndex, Long ms) {
        // Maps the dialog's key to the storage index k, records the seek bar progress with both
        // indices, and then encodes after 25 ms. RxJava's delay without a scheduler argument emits
        // off the main thread, which is why encodeKeyData switches back to the main thread before
        // returning a result.
        int k = keyIndexer.toKeyIndex(devType, keyIndex);
        learnedKeys.put(k, new IrKeyData(devDelaySeekBar.getProgress(), keyIndex, k));
        Observable.just(keyIndex)
                .delay(25L, TimeUnit.MILLISECONDS)
                .subscribe(keyIndex1 -> encodeKeyData(k, keyIndex1), Throwable::printStackTrace);
    }

    private IrBaseCmd cursorToCmd(Cursor cursor) {
        // Only the cmddata column is read. The index and devType come from the current fields,
        // which are the same values the query used.
        String cmddata = Db.getString(cursor, "cmddata");
        return new IrBaseCmd(cmdIndex, cmddata, devType);
    }

    private void applyCmd(IrBaseCmd cmd) {
        // Storing cmdIndex and cmdData here is what lets encodeKeyData build frames for this
        // command later.
        cmdIndex = cmd.cmdIndex;
        cmdData = cmd.cmdData;
        initData();
    }

    private void returnResult() {
        // Does nothing when learnedKeys is empty. Otherwise the event carries the entity's id and
        // name, the learned map, the name typed into the learning dialog, and the scene ids. Entry
        // type 2 returns the rebuilt action, type 1 also returns arrayIndex, and type 0 posts the
        // event on the bus instead of setting a result.
        ArrayMap<Integer, IrKeyData> keyDataMap = learnedKeys;
        String testName = learnDialog.getInputText();
        if (!CollectionUtils.isEmpty(keyDataMap)) {
            ReceiveIrkeyDataMapEvent irkeyDataMapEvent = new ReceiveIrkeyDataMapEvent(
                    deviceEntity.id, deviceEntity.devName, keyDataMap);
            irkeyDataMapEvent.irDataName = testName;
            irkeyDataMapEvent.sceneId = sceneId;
            String t = sceneTaskId;
            irkeyDataMapEvent.sceneTaskId = t;
            // Example: in scene mode with no task id, the event gets "addTaskId" followed by the
            // current time in milliseconds, so a new task still has an id.
            if (functionType == FUNCTION_SCENE && TextUtils.isEmpty(t)) {
                irkeyDataMapEvent.sceneTaskId = "addTaskId" + System.currentTimeMillis();
            }
            if (entryType == 2) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(
                        this.deviceAction, deviceUuid, deviceUuidInfo, irkeyDataMapEvent);
                // If buildDeviceActionNoTest yields null, no result is set and the activity stays
                // open.
                if (null != deviceAction) {
                    Intent result = new Intent();
                    result.putExtra("deviceAction", deviceAction);
                    setResult(RESULT_OK, result);
                    finish();
                }
            } else if (entryType == 1) {
                SceneEditCell.DeviceAction deviceAction = SceneActionInfraredActivity.buildDeviceActionNoTest(
                        this.deviceAction, deviceUuid, deviceUuidInfo, irkeyDataMapEvent);
                if (null != deviceAction) {
                    Intent result = new Intent();
                    result.putExtra("arrayIndex", arrayIndex);
                    result.putExtra("deviceAction", deviceAction);
                    setResult(RESULT_OK, result);
                    finish();
                }
            } else {
                RxBusUtils.post2(irkeyDataMapEvent);
                finish();
            }
        }
    }

    private void onEncodeFinished(Object o) {
        returnResult();
    }

    private void onSaveClicked() {
        // Outside scene mode only the loading dialog appears. In scene mode the learning dialog
        // opens, and confirming it leads through onKeyLearned to returnResult.
        showLoadingIfConnected();
        if (functionType == FUNCTION_SCENE) {
            startLearning(LEARN_SAVE_AS);
        }
    }

    private void initData() {
        // State comes from one of two sources. With no saved code, the AIR object's getters supply
        // it; otherwise the saved hex is first parsed into airState. Both paths map AIR mode codes
        // to screen mode indices as 1 to 2 (auto), 2 to 0 (cooling), 3 to 4 (dehumidify), 4 to 3
        // (fan) and 5 to 1 (heating), and onActivityResult applies the reverse table.
        String ev = getCurrentActionValue();
        if (TextUtils.isEmpty(ev)) {
            if (airState != null) {
                // Power is inverted: an AIR power of 0 becomes powerState 1, which is shown as
                // off.
                powerState = airState.getPower() == 0 ? 1 : 0;
                switch (airState.getMode()) {
                    case 1:
                        mode = 2;
                        break;
                    case 2:
                        mode = 0;
                        break;
                    case 3:
                        mode = 4;
                        break;
                    case 4:
                        mode = 3;
                        break;
                    case 5:
                        mode = 1;
                        break;
                }
                // AIR counts wind direction and rate from 1, while the screen counts from 0. For
                // example, getWindRate() of 3 gives windSpeed 2, shown as medium speed.
                windDirection = airState.getWindDir() - 1;
                windSpeed = airState.getWindRate() - 1;
                temperature = airState.getTemp();
                refreshViews();
                // Returns early. When airState is null, only the trailing refreshViews runs, using
                // whatever values the fields already hold.
                return;
            }
        } else {
            try {
                // Strips the 8-character prefix that encodeKeyData adds, then reads fixed offsets;
                // for example, the byte at index 4 is the temperature and the byte at index 10 is
                // the mode.
                ev = ev.startsWith("fafbfcfe") ? ev.substring(8) : ev;
                byte[] code = Tool.HexStringToBytes(ev);
                //不足12字节时不解析
                if (code != null && code.length >= 12) {
                    airState.mTemperature = code[3 + 1];
                    airState.mWindRate = code[3 + 2];
                    airState.mWindDirection = code[3 + 3];
                    airState.mAutomaticWindDirection = code[3 + 4];
                    airState.mPower = code[3 + 5];
                    airState.mKey = code[3 + 6];
                    airState.mMode = code[3 + 7];
                    switch (airState.mMode) {
                        case 1:
                            mode = 2;
                            break;
                        case 2:
                            mode = 0;
                            break;
                        case 3:
                            mode = 4;
                            break;
                        case 4:
                            mode = 3;
                            break;
                        case 5:
                            mode = 1;
                            break;
                    }
                    // A wind rate outside 1 to 4 leaves windSpeed unchanged.
                    switch (airState.mWindRate) {
                        case 1:
                            windSpeed = 0;
                            break;
                        case 2:
                            windSpeed = 1;
                            break;
                        case 3:
                            windSpeed = 2;
                            break;
                        case 4:
                            windSpeed = 3;
                            break;
                    }
                    // The stored direction is used only when the automatic flag is 0; a set flag
                    // gives direction 0, shown as automatic. For example, flag 1 with direction 2
                    // gives windDirection 0, which is the same pair onActivityResult writes for 0.
                    windDirection = airState.mAutomaticWindDirection == 0 ? airState.mWindDirection : 0;
                    powerState = (airState.mPower == 0) ? 1 : 0;
                    temperature = airState.mTemperature;
                }
            } catch (Exception e) {
                // Any parsing exception is printed. The fields keep their earlier values, and
                // refreshViews below still runs.
                e.printStackTrace();
            }
        }
        refreshViews();
    }

    /**
     * 读取启动参数，判断能否进入遥控页面
     *
     * @return
     */
    private boolean initIntent() {
        // Returns false, which makes onCreate finish, in these cases: missing extras, entry type 1
        // without deviceAction or arrayIndex, an empty uuid, no device info, or a function other
        // than FUNCTION_SCENE. A missing "type" leaves entryType at 0.
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        if (bundle.containsKey("type")) {
            int type = bundle.getInt("type");
            if (type == 2) {
                entryType = type;
            } else if (type == 1) {
                entryType = type;
                if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex"))
                    return false;
                deviceAction = bundle.getParcelable("deviceAction");
                arrayIndex = bundle.getInt("arrayIndex");
            } else {
                //正常设备控制
            }
        }
        sceneId = bundle.getString("scene_id");
        sceneTaskId = bundle.getString("scenetask_id");
        deviceUuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(deviceUuid)) return false;
        // Test launches resolve the uuid through DeviceInfoFinder; all others go through the app's
        // device interface.
        boolean isTest = bundle.getBoolean("istest", false);
        if (isTest)
            deviceUuidInfo = DeviceInfoFinder.findByUuid(deviceUuid);
        else
            deviceUuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(deviceUuid);
        if (null == deviceUuidInfo || null == deviceUuidInfo.deviceInfo) return false;
        functionType = bundle.getInt("function");
        boolean valid = false;
        switch (functionType) {
            case FUNCTION_SCENE:
                deviceEntity = bundle.getParcelable("irdeviceentity");
                if (deviceEntity == null)
                    return false;
                devType = deviceEntity.devType;
                // Requires the entity to carry a cmd, whose index selects the row that
                // loadCmdFromDb reads.
                cmdIndex = deviceEntity.cmd.cmdIndex;
                valid = deviceEntity != null;
                break;

            default:
                break;
        }
        return valid;
    }

    /**
     * Opens the screen for a new scene action (entry type 2). The caller's onActivityResult
     * receives the built action under "deviceAction".
     */
    public static void launchControl(Activity activity, boolean istest, String uuid, MeldaDorEntity deviceEntity,
                                     int requestCode) {
        Intent starter = new Intent(activity,
                IrcACActivity.class);
        starter.putExtra("istest", istest);
        starter.putExtra("type", 2);
        starter.putExtra("function", FUNCTION_SCENE);
        starter.putExtra("uuid", uuid);
        starter.putExtra("irdeviceentity", deviceEntity);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens the screen to edit an existing scene action (entry type 1). arrayIndex is echoed back
     * in the result.
     */
    public static void launchForScene(Activity activity, boolean istest, String uuid,
                                      MeldaDorEntity deviceEntity, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex,
                                      int requestCode) {
        Intent starter = new Intent(activity,
                IrcACActivity.class);
        starter.putExtra("istest", istest);
        starter.putExtra("type", 1);
        starter.putExtra("function", FUNCTION_SCENE);
        starter.putExtra("uuid", uuid);
        starter.putExtra("irdeviceentity", deviceEntity);
        starter.putExtra("arrayIndex", arrayIndex);
        starter.putExtra("deviceAction", deviceAction);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are applied only for REQUEST_AC_CODE with RESULT_OK and non-null data.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_AC_CODE) {
            if (data == null) return;
            // A missing code defaults to -1, which is stored as-is into the chosen field.
            int code = data.getIntExtra("code", -1);
            int type = data.getIntExtra("type", -1);
            data.getStringExtra("name");
            //0开关机  1模式  2风速  3风向  4温度
            switch (type) {
                case 0:
                    // The power choice is stored twice: as powerState for the screen, and inverted
                    // into airState for the next encoded frame.
                    airState.mPower = code == 0 ? 1 : 0;
                    powerState = code;
                    break;

                case 1:
                    mode = code;
                    break;

                case 2:
                    windSpeed = code;
                    break;

                case 3:
                    windDirection = code;
                    break;

                case 4:
                    temperature = code;
                    break;
            }

            // Whichever row changed, airState's mode, wind and temperature fields are all rebuilt
            // from the screen fields, so the next encodeKeyData sees the full current state.
            switch (mode) {
                case 0:
                    airState.mMode = 2;
                    break;
                case 1:
                    airState.mMode = 5;
                    break;
                case 2:
                    airState.mMode = 1;
                    break;
                case 3:
                    airState.mMode = 4;
                    break;
                case 4:
                    airState.mMode = 3;
                    break;
            }
            // Screen direction 0 means automatic and writes flag 1 with direction 2; screen
            // direction 3 writes flag 0 with direction 3. Wind speed 2 becomes rate 3.
            airState.mWindDirection = windDirection == 0 ? 2 : windDirection;
            airState.mWindRate = windSpeed + 1;
            airState.mTemperature = temperature;
            airState.mAutomaticWindDirection = windDirection == 0 ? 1 : 0;

            refreshViews();
        }
    }

    //添加影响空调控制部分信息
    private int mode;
    /**
     * 0 automatic, 1 up, 2 middle, 3 down, matching the labels in refreshWindDirection.
     */
    private int windDirection;
    /**
     * 0 automatic, then low, medium and high; AIR's rate is this value plus one.
     */
    private int windSpeed;
    /**
     * 1 means off and 0 means on, the opposite of AIR's power value.
     */
    private int powerState;
    private int temperature;

    /**
     * Delay restored from the scene action and shown on the seek bar.
     */
    private int delay;

    //发送的cmd值
    private int cmdIndex;
    /**
     * Command data from the database row. Set in applyCmd and needed by encodeKeyData.
     */
    private String cmdData;

    private int devType;
    private int functionType;
    /**
     * AIR state that frames are built from. It is created in onCreate before the database query,
     * because initData and onActivityResult write into it.
     */
    private AIR airState;

    private void loadCmdFromDb() {
        // Looks up the stored command data for the current devType and cmdIndex. Each emitted row
        // is applied through applyCmd, which reloads the screen state.
        Db.getIrDb()
                .createQuery(IrBaseCmd.tableName(), "select cmddata from irbasecmd where devtype = ? and cmdindex = ?",
                        String.valueOf(devType), String.valueOf(cmdIndex))
                .mapToOne(cursor -> IrcACActivity.this.cursorToCmd(cursor))
                .compose(this.bindUntilDestoryEvent())
                .subscribe(cmd -> IrcACActivity.this.applyCmd(cmd), Throwable::printStackTrace);
    }

    private void refreshModeText() {
        switch (mode) {
            case 0:
                modeTv.setText("制冷");
                break;
            case 1:
                modeTv.setText("制热");
                break;
            case 2:
                modeTv.setText("自动");
                break;
            case 3:
                modeTv.setText("送风");
                break;
            case 4:
                modeTv.setText("除湿");
                break;
        }
    }

    private void refreshViews() {
        // When the unit is off, only the power label changes; the other labels and the seek bar
        // keep what they showed before.
        if (powerState == 1) {
            powerTv.setText("关");
        } else {
            powerTv.setText("开");
            refreshModeText();
            refreshWindDirection();
            refreshWindSpeed();
            refreshTempText();
            devDelaySeekBar.setProgress(delay);
        }
    }

    private void refreshTempText() {
        // In modes other than cooling and heating, the temperature label keeps its previous text.
        if (mode == 1 || mode == 0) {
            tempTv.setText(temperature + "");
        }
    }

    private void refreshWindDirection() {
        switch (windDirection) {
            case 0:
                windDirectionTv.setText("自动");
                break;
            case 1:
                windDirectionTv.setText("向上");
                break;
            case 2:
                windDirectionTv.setText("中间");
                break;
            case 3:
                windDirectionTv.setText("向下");
                break;
        }
    }

    private void refreshWindSpeed() {
        switch (windSpeed) {
            case 0:
                windSpeedTv.setText("自动");
                break;
            case 1:
                windSpeedTv.setText("低速");
                break;
            case 2:
                windSpeedTv.setText("中速");
                break;
            case 3:
                windSpeedTv.setText("高速");
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must succeed before any view is set up. On failure the activity finishes
        // without ever setting a layout.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);

        Log.e("KKAC", "" + deviceEntity);

        setContentView(R.layout.activity_ac_control);
        ButterKnife.bind(this);
        topBar.addLeftImageButton(R.drawable.default_view_back_icon, R.id.top_bar_left_image).setOnClickListener(v -> onBackPressed());
        topBar.setTitle(TextUtils.isEmpty(deviceEntity.devName) ? "设备" : deviceEntity.devName);

        if (functionType == FUNCTION_SCENE) {
            initLearnDialog();
        }
        keyIndexer = new KeyCodeLookup();
        // keyIndexer and airState must exist before loadCmdFromDb, because the query result runs
        // initData, which writes into airState.
        airState = new AIR();
        airState.setState(0);

        loadCmdFromDb();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected final void startLearning(int keyIndex) {
        // Reuses the delay stored for this key index if it was learned before, otherwise 0. The
        // dialog is titled with the scene action's device name when one is present.
        long delay = 0;
        if (learnedKeys.containsKey(keyIndex)) {
            IrKeyData irKeyData = learnedKeys.get(keyIndex);
            if (null != irKeyData)
                delay = irKeyData.delay;
        }
        if (null != deviceAction && !TextUtils.isEmpty(deviceAction.deviceName)) {
            learnDialog.showDialog(keyIndex, (int) delay, deviceAction.deviceName);
        } else
            learnDialog.showDefault(keyIndex, (int) delay);
    }

}
