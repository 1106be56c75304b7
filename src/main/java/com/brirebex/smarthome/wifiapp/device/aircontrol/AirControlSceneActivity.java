/*
 * Lets the user choose an air-conditioner state and a delay for a scene action, then returns it to
 * the calling activity as a SceneEditCell.DeviceAction through setResult. The static starters
 * launch it with type 2 to add or type 1 to edit, and initIntent checks their extras before
 * anything is drawn. onCreate seeds five stream values (lock, fan, mode, power, set temperature),
 * either from the device's cached status or from the edited action's JSON. Every change, whether
 * from seeding, taps, the temperature bar or a stream response, goes through updateValue, which
 * stores the value and redraws through updateView. Saving runs from the menu item through a name
 * dialog into saveResult.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository.PropertyValue;

import viewclick.ViewClicks;
import statusbar.StatusBarHelper;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 情景编辑页面新增：添加设备动作到情景
 * 情景编辑页面编辑：编辑设备动作的内容，此时只需设置设备属性值和延迟时间
 */
public class AirControlSceneActivity extends BaseActivity {

    //type=1 编辑动作
    //type=2 添加动作
    private int type;

    /**
     * Device address from the intent extras; it is resolved to a UUIDA constant and to
     * deviceUuidInfo in initIntent, and is copied into the returned action.
     */
    private String uuid;
    /**
     * Device found under uuid; initIntent guarantees that both it and its deviceInfo are non-null,
     * so later code dereferences them without checks.
     */
    private DeviceUUIDInfo deviceUuidInfo;
    /**
     * Key for every status lookup and for the stream request; initIntent fills it from
     * deviceInfo.feedId(), not from deviceId().
     */
    private long deviceId;

    // 编辑动作时有效
    private SceneEditCell.DeviceAction deviceAction;
    /**
     * Position of the edited action in the caller's list; it is only read from the intent for type
     * 1 and is echoed back unchanged in the result.
     */
    private int arrayIndex;

    /**
     * minTempTv and maxTempTv only label the ends of the temperature bar, either 5℃/35℃ or
     * 16℃/32℃, depending on deviceConstant.
     */
    private TextView minTempTv;
    private TextView maxTempTv;
    /**
     * Progress is an offset from the minimum temperature, so the range is 0..30 for ATARWLA3 and
     * 0..16 otherwise.
     */
    private SeekBar tempSeekBar;//范围5~35或16~32
    /**
     * The two extra icons replace modeIv only while the mode value is "3".
     */
    private ImageView extraIv1;
    private ImageView extraIv2;
    private ImageView modeIv;
    private ImageView lockIv;
    private TextView powerTv;//开关
    private TextView modeTv;//模式
    private TextView fanTv;//风速
    private TextView lockTv;//锁状态
    private TextView tempTv;//设定温度
    private TextView roomTempTv;//当前室温
    /**
     * Delay in seconds; its progress is copied into every saved action and into the delay list.
     */
    private SeekBar delaySeekBar;
    private TextView delayTv;
    /**
     * Only one name dialog is kept at a time; a showing one is dismissed and dropped before a new
     * one is built, and again once a name is accepted.
     */
    private AlertDialog nameDialog;

    /**
     * Set true only for type 2, after the initial values are seeded; any updateValue call clears
     * it, so a user edit stops later stream data from overwriting the choice.
     */
    private boolean polling = false;

    /**
     * The five stream values that saveResult serialises; they are written only through
     * updateValue, so the fields and the views stay in step.
     */
    private String lockValue;
    private String fanValue;
    private String modeValue;
    private String powerValue;
    private String tempValue;

    /**
     * Set by updateView when an ATARWLA3 device shows mode "2" and cleared only by toggleMode;
     * while true, toggleFan refuses to change the fan speed.
     */
    private boolean windDisabled;

    /**
     * Device type resolved from uuid; it selects the temperature range, the mode labels and
     * whether the mode cycle has a fourth step.
     */
    private UUIDA deviceConstant;

    /**
     * Builds one stream action and records its delay in the parallel delays list, so both lists
     * keep the same order and length.
     */
    private void addAction(List<SceneEditCell.Action> actions, List<Integer> delays, String streamId, String currentValue, int delay) {
        SceneEditCell.Action action = new SceneEditCell.Action();
        action.stream_id = streamId;
        action.current_value = currentValue;
        action.delay = delay;
        actions.add(action);
        delays.add(action.delay);
    }

    /**
     * Single entry point for value changes; stream ids other than the five handled here still
     * reach updateView but are not stored.
     */
    private void updateValue(String stream_id, String newValue) {
        //一旦改变了任意值，关闭轮询，让用户的操作生效
        polling = false;

        // Uses TextUtils.equals, so a null stream id matches no branch, and updateView then
        // returns early on it.
        if (TextUtils.equals(stream_id, "is_key_lock")) {//锁状态
            this.lockValue = newValue;
        } else if (TextUtils.equals(stream_id, "fan_set")) {//风速
            this.fanValue = newValue;
        } else if (TextUtils.equals(stream_id, "mode")) {//模式
            this.modeValue = newValue;
        } else if (TextUtils.equals(stream_id, "power")) {//开关
            this.powerValue = newValue;
        } else if (TextUtils.equals(stream_id, "temp_set")) {//温度
            this.tempValue = newValue;
        }

        updateView(stream_id, newValue);
    }

    /**
     * Always serialises all five streams in the fixed order lock, fan, mode, power, temperature,
     * each with the same delay; for example, a 10-second delay gives a delay list of five 10s. A
     * null value field is passed on into the JSON as it is.
     */
    private void saveResult(String deviceName) {
        List<SceneEditCell.Action> list = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        // Read once, so every action and the delay list carry the same value.
        int delay = delaySeekBar.getProgress();
        addAction(list, delays, "is_key_lock", lockValue, delay);
        addAction(list, delays, "fan_set", fanValue, delay);
        addAction(list, delays, "mode", modeValue, delay);
        addAction(list, delays, "power", powerValue, delay);
        addAction(list, delays, "temp_set", tempValue, delay);

        String actionValue = JsonUtils.toJson(list);
        String delayValue = JsonUtils.toJson(delays);//空调全部一起开关 传相同的延迟值

        //添加设备动作
        if (type == 2) {
            // A new action has no id or virtual-device fields; ext1 carries the JSON list of
            // per-stream delays.
            SceneEditCell.DeviceAction r = new SceneEditCell.DeviceAction();
            r.id = null;
            r.feedId = deviceUuidInfo.deviceInfo.feedId();
            r.deviceId = deviceUuidInfo.deviceInfo.deviceId();//设备id
            r.uuid = uuid;//uuid
            r.deviceName = deviceName;//设备名称
            r.action = actionValue;//空调动作
            r.vrDeviceId = null;
            r.vrDeviceBtn = null;
            r.vrdeviceName = null;
            r.ext1 = delayValue;
            r.ext2 = null;

            Intent intent = new Intent();
            intent.putExtra("deviceAction", r);
            setResult(RESULT_OK, intent);
            finish();
        }
        //编辑之前的动作
        else if (type == 1) {
            // Editing needs the action that was passed in; without it nothing is returned and the
            // activity stays open.
            if (deviceAction == null) {
                return;
            }
            // Updates the passed-in object in place and sends it back with arrayIndex, so the
            // caller can replace the entry at that position.
            deviceAction.feedId = deviceUuidInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();//设备id
            deviceAction.uuid = uuid;//uuid
            deviceAction.deviceName = deviceName;//设备名称
            deviceAction.action = actionValue;//空调动作
            deviceAction.ext1 = delayValue;

            Intent intent = new Intent();
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", deviceAction);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 请求设备当前的数据流
     */
    private void startPolling() {
        // String.valueOf never returns null, so this check only stops the request when the user id
        // converts to an empty string.
        String userId = String.valueOf(appApplication().getUserId());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Fetches on the io scheduler and handles the result on the main thread; the binding ends
        // the subscription when the activity is destroyed, so views are not touched after that.
        appComponent().rxFromCachedApiService().getDeviceStream(String.valueOf(deviceId), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .doOnNext(response -> {
                    // Each successful response is first handed to the shared AppDevicesPresenter,
                    // so the status cache is updated before onStreamResponse reads from it.
                    AirControlSceneActivity.handleStream(response);
                })
                .subscribe(response -> {
                    // Errors go to ignoreError, so a failed request just leaves the seeded values
                    // on screen.
                    onStreamResponse(response);
                }, AirControlSceneActivity::ignoreError);
    }

    /**
     * Static so it holds no reference to the activity; unsuccessful responses are not forwarded.
     */
    private static void handleStream(GetDeviceStreamResponse response) {
        if (response.isSuccess()) {
            AppDevicesPresenter.getInstance()
                    .onDeviceStream(response);
        }
    }

    /**
     * Reads values from the cached device status rather than from the response object, which is
     * why handleStream must run first. Stream values are applied only while polling is true for an
     * added action, but the room temperature is refreshed on every response.
     */
    private void onStreamResponse(GetDeviceStreamResponse response) {
        //轮询状态
        if (polling && 2 == type) {
            //锁状态
            PropertyValue switch1Value = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "is_key_lock");
            // This updateValue call clears polling; the checks below still run because the
            // condition was tested only once, on entry.
            if (switch1Value != null) {
                updateValue(switch1Value.name, switch1Value.value);
            }
            PropertyValue switch2Value = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "timer_open");
            if (switch2Value != null) {
                updateValue(switch2Value.name, switch2Value.value);
            }
            switch2Value = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "timer_open");
            if (switch2Value != null) {
                updateValue(switch2Value.name, switch2Value.value);
            }
            switch2Value = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "timer_close");
            if (switch2Value != null) {
                updateValue(switch2Value.name, switch2Value.value);
            }
            PropertyValue currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "fan_set");
            if (currentValue != null) {
                updateValue(currentValue.name, currentValue.value);
            }
            currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "mode");
            if (currentValue != null) {
                updateValue(currentValue.name, currentValue.value);
            }
            currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "power");
            if (currentValue != null) {
                updateValue(currentValue.name, currentValue.value);
            }
            currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "temp_set");
            if (currentValue != null) {
                updateValue(currentValue.name, currentValue.value);
            }
        }
        //当前室温
        PropertyValue roomTempProperty = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "temp_cur");
        if (roomTempProperty != null) {
            updateView(roomTempProperty.name, roomTempProperty.value);
        }
    }

    private void initView() {
        minTempTv = (TextView) findViewById(R.id.minTempTv);
        maxTempTv = (TextView) findViewById(R.id.maxTempTv);
        // Both the labels and the bar maximum must agree with the min/max pair used in updateView
        // and in the bar listener below.
        minTempTv.setText(UUIDA.ATARWLA3 == deviceConstant ? "5℃" : "16℃");
        maxTempTv.setText(UUIDA.ATARWLA3 == deviceConstant ? "35℃" : "32℃");
        tempSeekBar = (SeekBar) findViewById(R.id.tempSeekBar);
        tempSeekBar.setMax(UUIDA.ATARWLA3 == deviceConstant ? 30 : 16);
        tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // needToUpdate records whether the user moved the bar during the current drag; changes
            // made in code (fromUser false) never set it.
            boolean needToUpdate;
            int progress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                if (fromUser) {
                    needToUpdate = true;
                    this.progress = p;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                needToUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends one value per drag, at release, rather than on every step; for example,
                // ATARWLA3 progress 17 becomes "22", and other devices' progress 6 becomes "22".
                if (needToUpdate) {
                    updateValue("temp_set", String.valueOf((UUIDA.ATARWLA3 == deviceConstant) ? (progress + 5) : (progress + 16)));
                }
                needToUpdate = false;
            }
        });
        extraIv2 = (ImageView) findViewById(R.id.extraIv2);
        extraIv1 = (ImageView) findViewById(R.id.extraIv);
        modeIv = (ImageView) findViewById(R.id.modeIv);
        lockIv = (ImageView) findViewById(R.id.lockIv);
        powerTv = (TextView) findViewById(R.id.powerTv);
        // Each row's click cycles its value through updateValue, which also clears polling.
        findViewById(R.id.linearPower).setOnClickListener(v -> togglePower());
        modeTv = (TextView) findViewById(R.id.modeTv);
        findViewById(R.id.linearMode).setOnClickListener(v -> toggleMode());
        fanTv = (TextView) findViewById(R.id.fanTv);
        findViewById(R.id.linearFan).setOnClickListener(v -> toggleFan());
        lockTv = (TextView) findViewById(R.id.lockTv);
        findViewById(R.id.linearLock).setOnClickListener(v -> toggleLock());
        tempTv = (TextView) findViewById(R.id.tempTv);
        roomTempTv = (TextView) findViewById(R.id.roomTempTv);
        delaySeekBar = (SeekBar) findViewById(R.id.delaySeekBar);
        delayTv = (TextView) findViewById(R.id.delayTv);
        delaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user moves and setProgress calls, so the label follows the delay
                // seeded in onCreate.
                delayTv.setText(String.format(Locale.getDefault(), "延迟时间（%d秒）", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Drops every stream error with no retry and no message.
     */
    private static void ignoreError(Throwable e) {
    }

    /**
     * An empty name leaves the dialog open with an error on the input layout, and the TextWatcher
     * in showNameDialog clears that error once text is typed; a non-empty name closes the dialog
     * and calls saveResult.
     */
    private void onNameConfirmed(EditText editText, TextInputLayout inputIL, Void v) {
        String newName = editText.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            inputIL.setErrorEnabled(true);
            inputIL.setError(getString(R.string.please_input_word));
            return;
        }
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
            nameDialog = null;
        }
        saveResult(newName);
    }

    /**
     * Cycles the fan value 0→1→2→3→0; any other or null value restarts at "0".
     */
    private void toggleFan() {
        if (windDisabled) {
            showShortToast("当前模式下风速不可调节");
            return;
        }
        String value = "0";
        if (TextUtils.equals(fanValue, "0")) {
            value = "1";
        } else if (TextUtils.equals(fanValue, "1")) {
            value = "2";
        } else if (TextUtils.equals(fanValue, "2")) {
            value = "3";
        } else if (TextUtils.equals(fanValue, "3")) {
            value = "0";
        }
        updateValue("fan_set", value);
    }

    /**
     * Any value except "1", including null, toggles to "1".
     */
    private void toggleLock() {
        String value = "1";
        if (TextUtils.equals(lockValue, "1")) {
            value = "0";
        }
        updateValue("is_key_lock", value);
    }

    /**
     * Resets windDisabled first; updateView sets it again if the new mode is "2" on an ATARWLA3
     * device. ATARWLA3 cycles 0→1→2→3→0; other devices cycle 0→1→2→0, because value stays "0" in
     * the "2" branch. Unknown values restart at "0".
     */
    private void toggleMode() {
        windDisabled = false;
        String value = "0";
        if (TextUtils.equals(modeValue, "0")) {
            value = "1";
        } else if (TextUtils.equals(modeValue, "1")) {
            value = "2";
        } else if (TextUtils.equals(modeValue, "2")) {
            if (UUIDA.ATARWLA3 == deviceConstant) {
                value = "3";
            }
        } else if (TextUtils.equals(modeValue, "3")) {
            if (UUIDA.ATARWLA3 == deviceConstant) {
                value = "0";
            }
        }
        updateValue("mode", value);
    }

    /**
     * Same rule as toggleLock: "1" becomes "0", and anything else becomes "1".
     */
    private void togglePower() {
        String value = "1";
        if (TextUtils.equals(powerValue, "1")) {
            value = "0";
        }
        updateValue("power", value);
    }

    /**
     * Prefills the field with the given name and puts the cursor at its end; a null or empty name
     * leaves the field empty with only the hint.
     */
    private void showNameDialog(String value) {
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
            nameDialog = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_et_input_in_dialog, null, false);
        final TextInputLayout inputIL = (TextInputLayout) view.findViewById(R.id.textInputIL);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
            editText.setSelection(value.length());
        }
        editText.setHint(R.string.please_input_word);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error shown by onNameConfirmed once the field holds text again.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    inputIL.setErrorEnabled(false);
                }
            }
        });

        // The positive button gets no listener here; its click is handled by the ViewClicks
        // subscription below.
        nameDialog = new AlertDialog.Builder(this)
                .setTitle("动作名称")
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, (dialog1, which) -> dialog1.dismiss()).create();
        nameDialog.show();

        // getButton is called after show(), since the dialog's buttons are created when it is
        // shown.
        Button button = nameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Bound to the activity's destroy event, so the click stream ends with the activity.
        ViewClicks.clicks(button)
                .compose(bindUntilDestoryEvent())
                .subscribe(v -> onNameConfirmed(editText, inputIL, v));
    }

    /**
     * Adding needs only the device uuid; the result comes back through onActivityResult with the
     * given request code.
     */
    public static void startForNew(Activity activity, String uuid, int requestCode) {
        Intent intent = new Intent(activity, AirControlSceneActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Editing sends the existing action and its list index, and the uuid is taken from the action
     * itself.
     */
    public static void startForEdit(Activity activity, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, AirControlSceneActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false on any missing or invalid extra, and onCreate then finishes before setting a
     * layout. A missing "type" reads as 0 and is rejected.
     */
    public boolean initIntent() {
        //传null，finish
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        //动作类型
        int type = bundle.getInt("type");
        if (type == 2) {
            this.type = 2;
        } else if (type == 1) {
            this.type = 1;
            // Both keys must be present for an edit, since saveResult needs the action and the
            // caller needs the index.
            if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                return false;
            }
            deviceAction = bundle.getParcelable("deviceAction");
            arrayIndex = bundle.getInt("arrayIndex");
        } else {
            return false;
        }

        //uuid
        String uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        //uuid
        UUIDA deviceConstant = UUIDA.getUuidA(uuid);
        if (deviceConstant == null) {
            return false;
        }

        this.uuid = uuid;
        this.deviceConstant = deviceConstant;
        //在uuid的地址下，查找存在的某个设备
        this.deviceUuidInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        if (this.deviceUuidInfo == null || this.deviceUuidInfo.deviceInfo == null) {
            return false;
        }
        // Status queries and the stream request use feedId(), while saveResult still writes both
        // feedId and deviceId into the action.
        this.deviceId = deviceUuidInfo.deviceInfo.feedId();

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //传入有效性
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_air_control_scene);
        //页面标题
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            setTitle(deviceAction.deviceName);
        } else {
            setTitle(deviceUuidInfo.deviceName());
        }
        // Views must be bound before the updateValue calls below, since updateView writes to them.
        initView();

        //编辑动作的延迟时间
        int delay = 0;
        //空调5项
        String lockValueTmp = "1";//锁
        String fanValueTmp = "0";//风
        String modeValueTmp = "0";//模式
        String powerValueTmp = "0";//开关
        String tempValueTmp = String.valueOf(16);//温度

        if (2 == type) {
            PropertyValue switch1ValueAdd = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "is_key_lock");
            // For a new action, each stream starts from the device's cached status, falling back
            // to the defaults above.
            lockValueTmp = (switch1ValueAdd != null) ? switch1ValueAdd.value : "1";//锁

            PropertyValue currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "fan_set");
            fanValueTmp = (currentValue != null) ? currentValue.value : "0";//风
            currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "mode");
            modeValueTmp = (currentValue != null) ? currentValue.value : "0";//模式
            currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "power");
            powerValueTmp = (currentValue != null) ? currentValue.value : "0";//开关
            currentValue = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "temp_set");
            tempValueTmp = (currentValue != null) ? currentValue.value : tempValueTmp;//温度
        } else if (1 == type && deviceAction != null) {
            //获取所有流数据的值
            List<SceneEditCell.Action> actionList = JsonUtils.parseList(SceneEditCell.Action.class, deviceAction.action);
            if (actionList != null && !actionList.isEmpty()) {
                for (SceneEditCell.Action action : actionList) {
                    if (action.delay > delay) {
                        delay = action.delay;//取最大延迟
                    }
                    if (TextUtils.equals(action.stream_id, "power")) {//开关
                        powerValueTmp = action.current_value;
                    } else if (TextUtils.equals(action.stream_id, "mode")) {//模式
                        modeValueTmp = action.current_value;
                    } else if (TextUtils.equals(action.stream_id, "fan_set")) {//风速
                        fanValueTmp = action.current_value;
                    } else if (TextUtils.equals(action.stream_id, "temp_set")) {//温度
                        tempValueTmp = action.current_value;
                    } else if (TextUtils.equals(action.stream_id, "is_key_lock")) {//锁
                        lockValueTmp = action.current_value;
                    }
                }
            }
        }

        // Set before the values, so the delay label shows the restored delay.
        delaySeekBar.setProgress(delay);
        // 更新值
        updateValue("is_key_lock", lockValueTmp);
        updateValue("fan_set", fanValueTmp);
        updateValue("mode", modeValueTmp);
        updateValue("power", powerValueTmp);
        updateValue("temp_set", tempValueTmp);

        // Room temperature is shown but never stored in the action.
        PropertyValue roomTempProperty = baseAppDevicesInterface().getDeviceStatusValue(deviceId, "temp_cur");
        if (roomTempProperty != null) {
            updateView(roomTempProperty.name, roomTempProperty.value);
        }

        //不是add,不执行startPolling()
        if (1 == type) {
            polling = false;
        } else {
            polling = true;
            //空调进入界面即轮询
            startPolling();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //修改
        getMenuInflater().inflate(R.menu.activity_edit_air_control_material, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item opens the name dialog, and confirming it is the only path to saveResult.
        if (item.getItemId() == R.id.action_edit) {
            onRenameClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void onRenameClicked() {
        //保存的结果不为空，则取已保存的设备名称
        String deviceName = deviceAction == null ? null : deviceAction.deviceName;
        showNameDialog(deviceName);
    }

    /**
     * 更新视图
     */
    public void updateView(String stream_id, String currentValue) {
        if (TextUtils.isEmpty(stream_id)) {
            return;
        }
        if (TextUtils.equals(stream_id, "power")) {//开关
            if (TextUtils.equals(currentValue, "1")) {
                powerTv.setText("开");
            } else if (TextUtils.equals(currentValue, "0")) {
                powerTv.setText("关");
            }
        } else if (TextUtils.equals(stream_id, "mode")) {//模式
            if (TextUtils.equals(currentValue, "0")) {
                if (UUIDA.ATARWLA3 == deviceConstant) {
                    modeTv.setText("空调制冷");
                    modeIv.setImageResource(R.drawable.switch_air_cold);
                } else {
                    modeTv.setText("制冷");
                    modeIv.setImageResource(R.drawable.switch_air_cold);
                }
            } else if (TextUtils.equals(currentValue, "1")) {
                if (UUIDA.ATARWLA3 == deviceConstant) {
                    modeTv.setText("空调制热");
                    modeIv.setImageResource(R.drawable.switch_air_hot);
                } else {
                    modeTv.setText("制热");
                    modeIv.setImageResource(R.drawable.switch_air_hot);
                }
            } else if (TextUtils.equals(currentValue, "2")) {
                if (UUIDA.ATARWLA3 == deviceConstant) {
                    windDisabled = true;
                    modeTv.setText("地暖制热");
                    modeIv.setImageResource(R.drawable.switch_floor_hot);
                } else {
                    modeTv.setText("通风");
                    modeIv.setImageResource(R.drawable.switch_wind);
                }
            } else if (TextUtils.equals(currentValue, "3")) {
                if (UUIDA.ATARWLA3 == deviceConstant) {
                    modeTv.setText("空调地暖制热");
                }
            }
            // Mode "3" shows the two extra icons in place of modeIv, and every other mode value
            // shows modeIv alone.
            if (TextUtils.equals(currentValue, "3")) {
                modeIv.setVisibility(View.INVISIBLE);
                extraIv1.setVisibility(View.VISIBLE);
                extraIv2.setVisibility(View.VISIBLE);
            } else {
                modeIv.setVisibility(View.VISIBLE);
                extraIv1.setVisibility(View.INVISIBLE);
                extraIv2.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals(stream_id, "fan_set")) {//风速
            if (TextUtils.equals(currentValue, "0")) {
                fanTv.setText("低风");
            } else if (TextUtils.equals(currentValue, "1")) {
                fanTv.setText("中风");
            } else if (TextUtils.equals(currentValue, "2")) {
                fanTv.setText("高风");
            } else if (TextUtils.equals(currentValue, "3")) {
                fanTv.setText("自动");
            }
        } else if (TextUtils.equals(stream_id, "fan_cur")) {//当前风速
        } else if (TextUtils.equals(stream_id, "temp_set")) {//温度
            // Clamps the value to the device range before setting the bar; for example, with
            // 16..32, "40" shows 32 at progress 16, "10" shows 16 at progress 0, and "20" gives
            // progress 4. A non-numeric value is ignored and leaves the display unchanged.
            try {
                int value = Integer.parseInt(currentValue);
                int min = (UUIDA.ATARWLA3 == deviceConstant) ? 5 : 16;
                int max = (UUIDA.ATARWLA3 == deviceConstant) ? 35 : 32;
                int barProgress = 0;
                if (value <= min) {
                    value = min;
                } else if (value >= max) {
                    value = max;
                    if (UUIDA.ATARWLA3 == deviceConstant) {
                        barProgress = 30;
                    } else {
                        barProgress = 16;
                    }
                } else {
                    barProgress = value - min;
                }
                tempSeekBar.setProgress(barProgress);
                tempTv.setText(String.valueOf(value));
            } catch (Exception ignored) {
            }
        } else if (TextUtils.equals(stream_id, "temp_cur")) {//当前室温
            try {
                // An empty or null room temperature shows the placeholder text rather than the
                // word null.
                if (TextUtils.isEmpty(currentValue)) {
                    roomTempTv.setText("室温：_ _℃");
                } else {
                    roomTempTv.setText(String.format(Locale.getDefault(), "室温：%s℃", currentValue));
                }
            } catch (Exception ignored) {
            }
        } else if (TextUtils.equals(stream_id, "is_key_lock")) {//锁状态
            if (TextUtils.equals(currentValue, "1")) {
                lockTv.setText("已锁");
                lockIv.setImageResource(R.drawable.lock);
            } else if (TextUtils.equals(currentValue, "0")) {
                lockTv.setText("未锁");
                lockIv.setImageResource(R.drawable.unlock);
            }
        }
    }

    /**
     * Returns true only for the two UUIDA constants this screen handles.
     */
    public static boolean handleUUIDA(UUIDA uuid) {
        return UUIDA.ATARWLA2 == uuid || UUIDA.ATARWLA3 == uuid;
    }

}
