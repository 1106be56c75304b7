/*
 * Lets the user build one scene action for a fresh-air unit (power, manual or automatic mode,
 * supply and exhaust fan speeds, a PM2.5 setpoint and a shared delay) and returns it to the caller
 * as a SceneEditCell.DeviceAction. initIntent must succeed before the layout is built. onCreate
 * then seeds the fields from the device's cached status when adding, or from the action JSON when
 * editing, and routes all three stream values through updateState. Each row opens
 * KKACConfigActivity with a type code, and onActivityResult writes the picked code back into the
 * same fields. Saving first asks for a name, then saveResult encodes the fields into three stream
 * actions and finishes with RESULT_OK.
 */
package com.brirebex.smarthome.wifiapp.device.newaircontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.kk.device.KKACConfigActivity;

import json.JsonUtils;

import com.jakewharton.rxbinding.view.RxView;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新风机设置
 */
public class NewAirControlSceneActivity extends BaseActivity {

    @BindView(R.id.switchLayout)
    LinearLayout switchLayout;
    @BindView(R.id.modeLayout)
    LinearLayout modeLayout;
    @BindView(R.id.sendLayout)
    LinearLayout sendLayout;
    @BindView(R.id.rowLayout)
    LinearLayout rowLayout;
    @BindView(R.id.pmLayout)
    LinearLayout pmLayout;

    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.rowTv)
    TextView rowTv;
    @BindView(R.id.modeTv)
    TextView modeTv;

    public static final int REQUEST_CODE_AC_SCENE = 5;//弹窗选择码

    /**
     * Values of the "type" extra. initIntent rejects any other value, including the 0 that getInt
     * yields when the extra is absent.
     */
    private final static int INTENT_TYPE_ADD = 2;
    private final static int INTENT_TYPE_EDIT = 1;

    @BindView(R.id.topbar_id)
    QMUITopBarLayout topBar;

    @BindView(R.id.powerTv)
    TextView powerTv;

    private int sendInt;//送风 0:无风 1：低风 2：中风 3：高风 128:自动风关 129：自动低风 130：自动中风 131：自动高风
    private int rowInt;//排风 0:无风 1：低风 2：中风 3：高风 128:自动风关 129：自动低风 130：自动中风 131：自动高风
    /**
     * True for automatic mode. In that mode both fan speeds are forced to 0, the speed rows refuse
     * to open, and saveResult writes the fixed automatic fan_set instead of the speeds.
     */
    private boolean modeB;//手动 自动
    /**
     * PM2.5 setpoint parsed from var_set, shown in pmTv and saved back as var_set.
     */
    private int pmInt;

    @BindView(R.id.pmTv)
    TextView pmTv;

    @BindView(R.id.saveBtn)
    TextView saveBtn;

    /**
     * Inverted: true when power is off, because updateState sets it to value != "1". The mode,
     * speed and PM2.5 rows are disabled while it is true.
     */
    private boolean powerTag;//开关状态
    /**
     * Feed id taken from deviceInfo in initIntent. It keys the status lookups and the stream
     * request.
     */
    private long feedId;
    private String uuidStr;
    private UUIDA deviceUuid;
    private DeviceUUIDInfo deviceUUIDInfo;
    /**
     * INTENT_TYPE_ADD or INTENT_TYPE_EDIT, fixed by initIntent. It decides where onCreate seeds
     * values from and how saveResult builds its result.
     */
    private int sceneType;

    @BindView(R.id.devDelaySeekBar)
    DrawProgressSeekbar devDelaySeekBar;

    /**
     * Action being edited, set only in edit mode. saveResult updates it in place and returns it.
     */
    private SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action in the caller's list, echoed back unchanged with the result so
     * the caller can replace that entry.
     */
    private int arrayIndex;

    private AlertDialog renameDialog;

    /**
     * True only in add mode, where it lets a later device-stream response overwrite the seeded
     * values.
     */
    boolean needStreamSync = false;

    /**
     * Opens the screen to create a new action for the device with this uuid. The result carries a
     * fresh DeviceAction and no arrayIndex.
     */
    public static void startWithUuid(//新建调用的方法
            Activity activity, String uuid, int requestCode) {

        Intent intent = new Intent(activity, NewAirControlSceneActivity.class);
        intent.putExtra("type", INTENT_TYPE_ADD);
        intent.putExtra("uuid", uuid);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen to edit an existing action. The uuid comes from the action itself, and
     * arrayIndex is returned with the result.
     */
    public static void startWithAction(//编辑该场景的结果保存
                                       Activity activity,
                                       @NonNull SceneEditCell.DeviceAction deviceAction,
                                       int arrayIndex,
                                       int requestCode) {

        Intent intent = new Intent(activity, NewAirControlSceneActivity.class);
        intent.putExtra("type", INTENT_TYPE_EDIT);//编辑
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true for UUIDA.ATARG1A3 and false for every other value, including null.
     */
    public static boolean handleUUIDA(UUIDA deviceUuid) {
        return deviceUuid == UUIDA.ATARG1A3;//根据不同的deviceUuid意义判断是否适配
    }

    /**
     * Zero-pads value to exactly bits binary digits: OR-ing in 1 << bits sets a leading 1 that
     * substring(1) then drops. For value 3 and bits 8: 256 | 3 = 259 = "100000011", which gives
     * "00000011". The width is exact only while value is below 1 << bits.
     */
    private String toBinaryBits(int value, int bits) {
        return Integer.toBinaryString((1 << bits) | value).substring(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and any other non-OK result change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_AC_SCENE) {
            if (data == null) {
                return;
            }
            // The cases below mirror the type codes 0, 5, 6, 7 and 8 that onViewClicked passes to
            // KKACConfigActivity. The chosen option comes back in "code", and for PM2.5 the value
            // comes back in "name".
            int contentType = data.getIntExtra("code", -1);
            int type = data.getIntExtra("type", -1);
            String value = data.getStringExtra("name");
            switch (type) {
                case 0://开关
                    // Picker code 0 means on, matching the powerTag ? 1 : 0 sent in onViewClicked.
                    // It is converted to the stream value "1" and applied through updateState, so
                    // powerTag and the label stay in step.
                    updateState("power", String.valueOf(contentType == 0 ? 1 : 0));
                    break;
                case 5://排风
                    // Codes are stored as they arrive, so an automatic code from 128 to 131 can
                    // reach the speed fields only through this path.
                    rowInt = contentType;
                    refreshWindTexts();
                    break;
                case 6://送风
                    sendInt = contentType;
                    refreshWindTexts();
                    break;
                case 7://模式
                    // Code 0 selects automatic mode. Switching to automatic zeroes both speeds,
                    // while switching to manual keeps the current ones.
                    modeB = TextUtils.equals("0", String.valueOf(contentType));
                    modeTv.setText(modeB ? "自动模式" : "手动模式");
                    if (modeB) {
                        rowInt = 0;
                        sendInt = 0;
                        refreshWindTexts();
                    }
                    break;
                case 8://PM2.5
                    // value must be a decimal integer string, because updateState parses it into
                    // pmInt.
                    updateState("var_set", String.valueOf(value));
                    break;
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the layout is inflated. Missing or invalid extras, an unknown uuid or an
        // unknown device close the screen before any view is touched.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setupImmersive(this);

        setContentView(R.layout.aircontrol_scene);

        ButterKnife.bind(this);

        // A stored action name takes priority. New actions fall back to the device's own name.
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            topBar.setTitle(deviceAction.deviceName);
        } else {
            topBar.setTitle(deviceUUIDInfo.deviceName());
        }

        topBar.addLeftImageButton(R.drawable.titlebar_back, R.id.titlebar_back_id).setOnClickListener(v -> {
            onBackPressed();
        });

        // Defaults used when neither the status cache nor a saved action supplies a value: fan_set
        // 0 (manual, both fans off), power on, and PM2.5 setpoint 5.
        String fan_set = "0";
        String power = "1";
        String var_set = "5";

        int delayProgress = 0;//延时

        // Add mode reads the last known device status. Any stream with no cached value keeps its
        // default.
        if (INTENT_TYPE_ADD == sceneType) {//新建
            {
                DeviceRepository.PropertyValue deviceStatusValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "fan_set");
                if (deviceStatusValue != null) {
                    fan_set = deviceStatusValue.value;
                }
            }

            {
                DeviceRepository.PropertyValue deviceStatusValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "power");
                if (deviceStatusValue != null) {
                    power = deviceStatusValue.value;
                }
            }
            {
                DeviceRepository.PropertyValue deviceStatusValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "var_set");
                if (deviceStatusValue != null) {
                    var_set = deviceStatusValue.value;
                }
            }
        } else if (INTENT_TYPE_EDIT == sceneType) {//编辑
            if (deviceAction != null) {
                // The stored action string is a JSON list of stream actions. Unknown stream ids
                // are skipped, and a null or empty list leaves the defaults in place.
                List<SceneEditCell.Action> actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
                if (actions != null && !actions.isEmpty()) {
                    for (SceneEditCell.Action action : actions) {

                        // saveResult gives every action the same delay, but the largest is kept in
                        // case they differ. For example, delays 0, 30 and 10 set the seek bar to
                        // 30.
                        delayProgress = Math.max(action.delay, delayProgress);

                        if (TextUtils.equals(action.stream_id, "power")) {
                            power = action.current_value;
                        } else if (TextUtils.equals(action.stream_id, "var_set")) {
                            var_set = action.current_value;
                        } else if (TextUtils.equals(action.stream_id, "fan_set")) {
                            fan_set = action.current_value;
                        }
                    }
                }
            }
        }

        devDelaySeekBar.setProgress(delayProgress);

        // Each call also refreshes the matching labels. fan_set goes first, so the mode and speed
        // fields are set before power.
        updateState("fan_set", fan_set);
        updateState("power", power);
        updateState("var_set", var_set);

        // Edit mode keeps the saved values and never requests the stream. Add mode asks for fresh
        // device status to refine the seeded values.
        if (INTENT_TYPE_EDIT == sceneType) {
            needStreamSync = false;
        } else {
            needStreamSync = true;

            requestDeviceStream();
        }
    }

    private void requestDeviceStream() {
        // Without a token no request is made and the cached values stay.
        String token = appApplication().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        // cacheStreamResponse runs in doOnNext before applyStreamState, so the presenter has
        // received the response before the status values are read back. Both steps run on the main
        // thread.
        appComponent().getRxFromCachedApiService().getDeviceStream(String.valueOf(feedId), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .doOnNext(deviceStream -> cacheStreamResponse(deviceStream))
                .subscribe(deviceStream -> applyStreamState(deviceStream),
                        throwable -> onStreamError(throwable));
    }

    private static void onStreamError(Throwable throwable) {

    }

    /**
     * Only successful responses are handed to the shared AppDevicesPresenter.
     */
    private static void cacheStreamResponse(GetDeviceStreamResponse deviceStream) {
        if (deviceStream.isSuccess()) {
            AppDevicesPresenter.getInstance().onDeviceStream(deviceStream);
        }
    }

    /**
     * Re-reads fan_set and power from the device status and applies each under its own name.
     * var_set keeps the value seeded in onCreate. Nothing happens outside add mode.
     */
    private void applyStreamState(GetDeviceStreamResponse deviceStream) {
        if (!needStreamSync) {
            return;
        }

        if (INTENT_TYPE_ADD == sceneType) {
            DeviceRepository.PropertyValue fan_set = baseAppDevicesInterface().getDeviceStatusValue(feedId, "fan_set");
            if (fan_set != null) {
                updateState(fan_set.name, fan_set.value);
            }

            DeviceRepository.PropertyValue power = baseAppDevicesInterface().getDeviceStatusValue(feedId, "power");
            if (power != null) {
                updateState(power.name, power.value);
            }
        }
    }

    /**
     * Every row except the power switch is blocked while powerTag is true, that is while power is
     * off, and the speed rows are also blocked in automatic mode. Each allowed row opens
     * KKACConfigActivity with a title, the type code that onActivityResult switches on, and the
     * current value.
     */
    @OnClick({R.id.switchLayout, R.id.modeLayout, R.id.sendLayout, R.id.rowLayout, R.id.saveBtn, R.id.pmLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saveBtn: {//保存状态
                // Saving goes through the name dialog, which offers an edited action's name as the
                // default.
                showRenameDialog(deviceAction == null ? null : deviceAction.deviceName);
                break;
            }
            case R.id.switchLayout: {//开关
                KKACConfigActivity.startForResult(this,
                        REQUEST_CODE_AC_SCENE,
                        "开关",
                        0,
                        powerTag ? 1 : 0);
                break;
            }
            case R.id.modeLayout: {//风机模式
                if (powerTag) {
                    showShortToast("请打开电源");
                    return;
                }
                KKACConfigActivity.startForResult(this,
                        REQUEST_CODE_AC_SCENE,
                        "模式",
                        7,
                        modeB ? 0 : 1);
                break;
            }
            case R.id.sendLayout: {//送风
                if (powerTag) {
                    showShortToast("请打开电源");
                    return;
                }

                if (modeB) {
                    showShortToast("自动模式下不能切换风速");
                    return;
                }
                KKACConfigActivity.startForResult(this,
                        REQUEST_CODE_AC_SCENE,
                        "送风",
                        6,
                        sendInt);
                break;
            }
            case R.id.rowLayout: {//排风
                if (powerTag) {
                    showShortToast("请打开电源");
                    return;
                }
                if (modeB) {
                    showShortToast("自动模式下不能切换风速");
                    return;
                }
                KKACConfigActivity.startForResult(this,
                        REQUEST_CODE_AC_SCENE,
                        "排风",
                        5,
                        rowInt);
                break;
            }
            case R.id.pmLayout: {//PM2.5
                if (powerTag) {
                    showShortToast("请打开电源");
                    return;
                }
                KKACConfigActivity.startForResult(this,
                        REQUEST_CODE_AC_SCENE,
                        "PM2.5",
                        8,
                        pmInt);
                break;
            }
        }
    }

    /**
     * Applies one stream value to the fields and labels. For power, "1" is on and anything else is
     * off. Unknown stream ids are ignored. fan_set and var_set must be decimal integer strings, or
     * parseInt throws.
     */
    public void updateState(String streamId, String value) {

        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (TextUtils.equals(streamId, "power")) {//开关
            powerTag = !value.equals("1");

            powerTv.setText(value.equals("1") ? "开" : "关");

        } else if (streamId.equals("fan_set")) {//高低速

            // The low byte is the supply speed and the next byte is the exhaust speed. For
            // example, 513 = 0x0201 gives exhaust 2 and supply 1 in manual mode.
            sendInt = (Integer.parseInt(value) & 0xFF);//送风
            rowInt = ((Integer.parseInt(value) >> 8) & 0xFF);//排风

            // An exhaust byte above 3 marks automatic mode and is reset to 0. For example, 1028 =
            // 0x0404 gives automatic mode with both speeds at 0.
            if (rowInt > 3) {

                rowInt = 0;

                modeTv.setText("自动模式");

                modeB = true;
            } else {
                modeTv.setText("手动模式");

                modeB = false;
            }

            if (sendInt > 3) {
                sendInt = 0;
            }
            refreshWindTexts();

        } else if (streamId.equals("var_set")) {
            pmTv.setText(value);
            pmInt = Integer.parseInt(value);
        }
    }

    /**
     * 添加一个 {@link com.brirebex.smarthome.second.model.SceneEditCell.Action}
     *
     * @param theActionList 一个 Action 列表
     * @param theDelayList  对应Action 的delay值
     * @param streamId      stream_id
     * @param currentValue  current_value
     */
    private void addAction(List<SceneEditCell.Action> theActionList, List<Integer> theDelayList,
                           String streamId, String currentValue, int delayProgress) {

        SceneEditCell.Action action = new SceneEditCell.Action();
        action.stream_id = streamId;
        action.current_value = currentValue;
        action.delay = delayProgress;

        // Both lists grow together, so position i of the delay list belongs to action i.
        theActionList.add(action);

        theDelayList.add(action.delay);
    }

    /**
     * Shows the name prompt, replacing any prompt still on screen, and calls saveResult only with
     * a non-empty name.
     */
    private void showRenameDialog(String defaultDeviceName) {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_et_input_in_dialog, null, false);
        TextInputLayout textInputIL = (TextInputLayout) inflate.findViewById(R.id.textInputIL);
        EditText editText = (EditText) inflate.findViewById(R.id.editText);
        if (!TextUtils.isEmpty(defaultDeviceName)) {
            editText.setText(defaultDeviceName);
            editText.setSelection(defaultDeviceName.length());
        }
        editText.setHint(R.string.please_input_word);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clears the empty-name error as soon as text is typed. Emptying the field again does
            // not bring the error back until OK is pressed.
            @Override
            public void afterTextChanged(Editable inputText) {
                if (inputText == null || TextUtils.isEmpty(inputText.toString())) {
                    return;
                }
                textInputIL.setErrorEnabled(false);
            }
        });
        // The positive button gets a null listener so it does not close the dialog by itself. Its
        // clicks are handled below, which lets an empty name keep the dialog open.
        renameDialog = new AlertDialog.Builder(this)
                .setTitle("动作名称")
                .setView(inflate)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss())
                .create();
        renameDialog.show();
        // getButton is called after show() because the dialog's buttons exist only once it is
        // shown.
        RxView.clicks(renameDialog.getButton(AlertDialog.BUTTON_POSITIVE))
                .compose(bindUntilDestoryEvent())
                .subscribe(o -> {
                    String inputContent = editText.getText().toString();

                    if (TextUtils.isEmpty(inputContent)) {
                        textInputIL.setErrorEnabled(true);
                        textInputIL.setError(getString(R.string.please_input_word));

                        return;
                    }

                    // The dialog is closed and cleared before saveResult, which finishes the
                    // activity on success.
                    if (renameDialog != null && renameDialog.isShowing()) {
                        renameDialog.dismiss();
                        renameDialog = null;
                    }
                    saveResult(inputContent);
                });
    }

    /**
     * 保存动作结果
     *
     * @param deviceName 输入的 DeviceName
     */
    private void saveResult(String deviceName) {

        List<SceneEditCell.Action> actions = new ArrayList<>();

        List<Integer> delayList = new ArrayList<>();

        String valueHex;

        // Automatic mode always saves fan_set 1028 (both bytes 4), which updateState reads back as
        // automatic. Manual mode packs the exhaust speed into the high byte and the supply speed
        // into the low byte. For example, exhaust 2 and supply 1 give "0000001000000001" = 513.
        if (modeB) {//自动模式
            valueHex = toBinaryBits(0b100, 8) + toBinaryBits(4, 8);
        } else {
            valueHex = toBinaryBits(rowInt, 8) + toBinaryBits(sendInt, 8);
        }

        // valueHex holds binary digits, so it is parsed in base 2 and stored as the decimal string
        // the stream uses.
        String fan_set = String.valueOf(Integer.valueOf(valueHex, 2));

        int progress = devDelaySeekBar.getProgress();

        // Exactly three actions are saved, in the order fan_set, power, var_set, all with the seek
        // bar's delay. Power is written as "1" when on because powerTag is inverted.
        addAction(actions, delayList, "fan_set", fan_set, progress);
        addAction(actions, delayList, "power", powerTag ? "0" : "1", progress);
        addAction(actions, delayList, "var_set", String.valueOf(pmInt), progress);

        String actionStr = JsonUtils.toJson2(actions);
        // ext1 keeps the delays as a separate JSON list, parallel to the actions.
        String ext1 = JsonUtils.toJson2(delayList);


        if (sceneType == INTENT_TYPE_ADD) {//新建
            // A new action has no id and no vr fields, and the caller receives it without
            // arrayIndex.
            SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();

            deviceAction.id = null;
            deviceAction.feedId = deviceUUIDInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            deviceAction.uuid = uuidStr;
            deviceAction.deviceName = deviceName;
            deviceAction.action = actionStr;
            deviceAction.vrDeviceId = null;
            deviceAction.vrDeviceBtn = null;
            deviceAction.vrdeviceName = null;
            deviceAction.ext1 = ext1;
            deviceAction.ext2 = null;

            Intent intent = new Intent();
            intent.putExtra("deviceAction", deviceAction);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (sceneType == INTENT_TYPE_EDIT) {//编辑
            // Without the edited action nothing is returned and the screen stays open.
            if (deviceAction == null) {
                return;
            }

            // The received action is updated in place, keeping its id and other fields, and is
            // returned with the original arrayIndex.
            deviceAction.feedId = deviceUUIDInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            deviceAction.uuid = uuidStr;
            deviceAction.deviceName = deviceName;
            deviceAction.action = actionStr;
            deviceAction.ext1 = ext1;

            Intent intent = new Intent();
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", deviceAction);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Returns false, so that onCreate finishes the screen, when the extras are missing or the type
     * is neither add nor edit. It also returns false when edit mode lacks deviceAction or
     * arrayIndex, when the uuid is empty or not a known UUIDA, or when no device with deviceInfo
     * is found for it.
     */
    public boolean initIntent() {

        Intent intent = getIntent();

        if (intent == null) {
            return false;
        }

        Bundle extras = intent.getExtras();

        if (extras == null) {
            return false;
        }

        int type = extras.getInt("type");
        if (type == INTENT_TYPE_ADD) {
            sceneType = INTENT_TYPE_ADD;
        } else if (type == INTENT_TYPE_EDIT) {
            sceneType = INTENT_TYPE_EDIT;
            if (!extras.containsKey("deviceAction")) {
                return false;
            }
            if (!extras.containsKey("arrayIndex")) {
                return false;
            }
            deviceAction = extras.getParcelable("deviceAction");
            arrayIndex = extras.getInt("arrayIndex");
        } else {
            return false;
        }

        String uuidStr = extras.getString("uuid");
        if (TextUtils.isEmpty(uuidStr)) {
            return false;
        }

        UUIDA uuid = UUIDA.getUuidA(uuidStr);

        if (uuid == null) {
            return false;
        }

        this.uuidStr = uuidStr;
        this.deviceUuid = uuid;

        // The device is looked up by the uuid string, and feedId is read from it only after it is
        // confirmed non-null.
        DeviceUUIDInfo deviceUUIDInfo = baseAppDevicesInterface().getDeviceByAddress(uuidStr);
        this.deviceUUIDInfo = deviceUUIDInfo;

        if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return false;
        }

        this.feedId = deviceUUIDInfo.deviceInfo.feedId();

        return true;
    }

    /**
     * Sets the exhaust and supply labels: 0 to 3 are manual speeds and 0x80 to 0x83 their
     * automatic variants. Any other value leaves the label unchanged. The automatic codes come
     * only from picker results, because updateState resets values above 3 to 0.
     */
    private void refreshWindTexts() {

        if (rowInt < 4) {
            switch (rowInt) {
                case 0: {
                    rowTv.setText("无风");
                    break;
                }
                case 1: {
                    rowTv.setText("低风");
                    break;
                }
                case 2: {
                    rowTv.setText("中风");
                    break;
                }
                case 3: {
                    rowTv.setText("高风");
                    break;
                }
            }
        } else {

            switch (rowInt) {
                case 0x80: {//自动风机模式
                    rowTv.setText("自动风关");
                    break;
                }
                case 0x81: {
                    rowTv.setText("自动低风");
                    break;
                }
                case 0x82: {
                    rowTv.setText("自动中风");
                    break;
                }
                case 0x83: {
                    rowTv.setText("自动高风");
                    break;
                }
            }
        }

        if (sendInt < 4) {
            switch (sendInt) {
                case 0: {
                    sendTv.setText("无风");
                    break;
                }
                case 1: {
                    sendTv.setText("低风");
                    break;
                }
                case 2: {
                    sendTv.setText("中风");
                    break;
                }
                case 3: {
                    sendTv.setText("高风");
                    break;
                }
            }
        } else {

            switch (sendInt) {
                case 0x80: {//自动风机模式
                    sendTv.setText("自动风关");
                    break;
                }
                case 0x81: {
                    sendTv.setText("自动低风");
                    break;
                }
                case 0x82: {
                    sendTv.setText("自动中风");
                    break;
                }
                case 0x83: {
                    sendTv.setText("自动高风");
                    break;
                }
            }
        }
    }
}
