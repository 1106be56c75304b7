/*
 * Shows one accessory's state on screen and lets the user change it: on/off, mode, a temperature
 * from 16 to 32, fan level and a digit reading, all taken from an AccItemInfo. One of three
 * launchers puts a type extra in the intent, and praseIntent turns it into mode and loads the
 * state, the device and its feedId before any view is built. In mode 0 each control sends a
 * command to the device, and a success replaces the local state, redraws it and posts
 * AccChangeEvent. In modes 1 and 2 the controls only change local state, and the action-name
 * dialog ends in saveResult, which hands a scene DeviceAction back to the caller. Renaming fetches
 * the device's names_orders map, puts the new name under this accessory's stateKey and uploads the
 * whole map.
 */
package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.DeviceStreamUpdateRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsResponse;
import com.brirebex.smarthome.base.event.AccChangeEvent;
import com.brirebex.smarthome.base.event.AccNamesChangeEvent;
import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;

import app.json.JsonUtil;
import statusbar.StatusBarHelper;
import app.util.AlphanumericWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every path starts with praseIntent filling the fields below, and initView reads them, so that
 * order in onCreate must hold.
 */
public class AirControlCenterItemActivity extends BaseActivity {
    /**
     * Screen title; set from the name extra, the accessory address or the action's device name,
     * and replaced after a successful rename.
     */
    private String title;
    /**
     * Device identifier from the uuid extra; it must be non-empty and resolve to a known device,
     * or the screen closes.
     */
    private String deviceUuid;

    private int mode;//0默认模式，1编辑情景动作，2新建情景动作

    /**
     * Only set in mode 1; it is edited in place by saveResult and returned with its arrayIndex.
     */
    private SceneEditCell.DeviceAction deviceAction;
    private SceneEditCell.Action action;//只针对于情景模式
    private int arrayIndex;//动作在列表中的索引


    /**
     * Device record looked up by uuid; saveResult reads feedId and deviceId from its deviceInfo.
     */
    private DeviceUUIDInfo deviceUUIDInfo;
    /**
     * Feed id of the device; used for control requests, stream fetch and update, and for the
     * change events posted on the bus.
     */
    private long feedId;
    /**
     * Current accessory state that setViews draws; replaced by device responses in mode 0 and by
     * locally parsed commands in modes 1 and 2.
     */
    private AccItemInfo accItemInfo;

    /**
     * Opens the plain control screen (type 0, mode 0), where the controls act on the device
     * directly.
     */
    public static void launch(Context context, String deviceUuid, AccItemInfo accItemInfo, String name) {
        Intent starter = new Intent(context, AirControlCenterItemActivity.class);
        starter.putExtra("type", 0);
        starter.putExtra("uuid", deviceUuid);
        starter.putExtra("name", name);
        starter.putExtra("AccItemInfo", accItemInfo);
        context.startActivity(starter);
    }

    /**
     * Opens the screen to create a new scene action (type 2); the result holds a fresh
     * deviceAction.
     */
    public static void launchForResult(Activity activity, String deviceUuid, AccItemInfo accItemInfo, String name, int requestCode) {
        Intent starter = new Intent(activity, AirControlCenterItemActivity.class);
        starter.putExtra("type", 2);
        starter.putExtra("uuid", deviceUuid);
        starter.putExtra("name", name);
        starter.putExtra("AccItemInfo", accItemInfo);
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * Opens the screen to edit an existing scene action (type 1). No AccItemInfo is passed;
     * praseIntent rebuilds it from the first entry of deviceAction.action, and arrayIndex is
     * echoed back in the result so the caller can replace that entry.
     */
    public static void launchForDeviceAction(Activity activity, @NonNull SceneEditCell.DeviceAction deviceAction, final int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, AirControlCenterItemActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True only for the ATARWLA1 kind; no other UUIDA value is accepted by this screen.
     */
    public static boolean handleUUIDA(UUIDA uuida) {
        return uuida == UUIDA.ATARWLA1;
    }

    ImageView iconView;
    TextView valueText;
    TextView statusText;

    ImageView fanIcon;
    TextView temperatureText;
    SeekBar temperatureBar;
    TextView minTempText;
    TextView maxTempText;

    ImageView powerIcon;
    TextView powerText;

    SeekBar delayBar;
    TextView delayText;

    /**
     * Binds every view, wires the seek bars and buttons, then draws the current state once through
     * setViews.
     */
    private void initView() {
        setTitle(title);
        iconView = (ImageView) findViewById(R.id.iconImageView);
        valueText = (TextView) findViewById(R.id.valueTextView);
        statusText = (TextView) findViewById(R.id.statusTextView);

        fanIcon = (ImageView) findViewById(R.id.fanIcon);
        temperatureText = (TextView) findViewById(R.id.temperatureText);
        temperatureBar = (SeekBar) findViewById(R.id.temperatureBar);
        minTempText = (TextView) findViewById(R.id.minTempText);
        maxTempText = (TextView) findViewById(R.id.maxTempText);

        powerIcon = (ImageView) findViewById(R.id.powerIcon);
        powerText = (TextView) findViewById(R.id.powerText);

        delayBar = (SeekBar) findViewById(R.id.delayBar);
        delayText = (TextView) findViewById(R.id.delayText);
        // The delay bar only updates its own label; its value is read once, in saveResult.
        delayBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                delayText.setText(String.format(Locale.getDefault(), "延迟时间（%d秒）", progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // action is only non-null in mode 1, so only an edited scene action starts with its stored
        // delay; other modes start at the bar's default.
        if (action != null) {
            delayBar.setProgress(action.delay);
        }
        // Delay only matters for scene actions, so the control is hidden in mode 0.
        if (mode == 1 || mode == 2) {
            delayBar.setVisibility(View.VISIBLE);
            delayText.setVisibility(View.VISIBLE);
        } else {
            delayBar.setVisibility(View.GONE);
            delayText.setVisibility(View.GONE);
        }
        // Only user drags set changed, so the setProgress call in setViews, which redraws the bar
        // after each state update, never echoes back as a command. The command goes out once, on
        // release, not on every step.
        temperatureBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            boolean changed;
            int progressValue;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    progressValue = progress;
                    changed = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (changed) {
                    AccItemInfo accItemInfo = AirControlCenterItemActivity.this.accItemInfo;
                    if (accItemInfo != null) {
                        // 进度 0~16 对应温度 16~32
                        int temp = progressValue + 16;
                        sendCommand(accItemInfo.stateKey, accItemInfo.toTemperatureCommand(temp));
                    }
                }
                // Reset after every release so a tap with no drag sends nothing.
                changed = false;
            }
        });
        // Max 16 gives 17 positions, one per degree from 16 to 32; the labels below show those
        // limits.
        temperatureBar.setMax(16);
        minTempText.setText(String.valueOf(16));
        maxTempText.setText(String.valueOf(32));
        // Each button builds its command from the current state and sends it through sendCommand,
        // so in scene modes it edits the local state instead of the device.
        findViewById(R.id.powerBtn).setOnClickListener(v -> {
            AccItemInfo accItemInfo = this.accItemInfo;
            if (accItemInfo != null) {
                sendCommand(accItemInfo.stateKey, accItemInfo.toLockCommand());
            }
        });
        findViewById(R.id.fanBtn).setOnClickListener(v -> {
            AccItemInfo accItemInfo = this.accItemInfo;
            if (accItemInfo != null) {
                sendCommand(accItemInfo.stateKey, accItemInfo.toFullCommand());
            }
        });
        findViewById(R.id.modeBtn).setOnClickListener(v -> {
            AccItemInfo accItemInfo = this.accItemInfo;
            if (accItemInfo != null) {
                sendCommand(accItemInfo.stateKey, accItemInfo.toModeCommand());
            }
        });
        findViewById(R.id.mode_1).setOnClickListener(v -> {
            AccItemInfo accItemInfo = this.accItemInfo;
            if (accItemInfo != null) {
                sendCommand(accItemInfo.stateKey, accItemInfo.toMode1Command());
            }
        });
        findViewById(R.id.mode_2).setOnClickListener(v -> {
            AccItemInfo accItemInfo = this.accItemInfo;
            if (accItemInfo != null) {
                sendCommand(accItemInfo.stateKey, accItemInfo.toMode2Command());
            }
        });
        setViews();
    }

    /**
     * Redraws every control from accItemInfo; it does nothing until the state is loaded.
     */
    private void setViews() {
        AccItemInfo accItemInfo = this.accItemInfo;
        if (accItemInfo == null) {
            return;
        }
        // switchState "1" draws the on look: cool color, blue mode icon and the power icon
        // selected. Any other value, null included, draws the grey off look.
        if (TextUtils.equals("1", accItemInfo.switchState)) {
            int coolColor = ContextCompat.getColor(this, R.color.air_control_center_cool_color);
            valueText.setTextColor(coolColor);
            statusText.setTextColor(coolColor);
            // fanSpeed picks the mode icon: "1" hot, "2" cool, "3" auto, "4" hum, "0" wind, and
            // any other value also falls back to wind.
            if (TextUtils.equals("1", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_hot_blue);
            } else if (TextUtils.equals("3", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_auto_blue);
            } else if (TextUtils.equals("2", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_cool_blue);
            } else if (TextUtils.equals("4", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_hum_blue);
            } else if (TextUtils.equals("0", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_wind_blue);
            } else {
                iconView.setImageResource(R.drawable.air_control_center_mode_wind_blue);
            }
            powerIcon.setSelected(true);
            powerText.setTextColor(coolColor);
        } else {
            int greyColor = ContextCompat.getColor(this, R.color.air_control_center_grey_color);
            valueText.setTextColor(greyColor);
            statusText.setTextColor(greyColor);
            // Same fanSpeed to icon mapping as above, in grey state drawables; only the order of
            // the tests differs.
            if (TextUtils.equals("1", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_hot_grey_state);
            } else if (TextUtils.equals("2", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_cool_grey_state);
            } else if (TextUtils.equals("3", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_auto_grey_state);
            } else if (TextUtils.equals("4", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_hum_grey_state);
            } else if (TextUtils.equals("0", accItemInfo.fanSpeed)) {
                iconView.setImageResource(R.drawable.air_control_center_mode_wind_grey_state);
            } else {
                iconView.setImageResource(R.drawable.air_control_center_mode_wind_grey_state);
            }
            powerIcon.setSelected(false);
            powerText.setTextColor(greyColor);
        }

        // The reading shows only when extra is a non-empty run of digits; a value such as "25.5"
        // or an empty value shows "--".
        if (!TextUtils.isEmpty(accItemInfo.extra) && TextUtils.isDigitsOnly(accItemInfo.extra)) {
            valueText.setText(accItemInfo.extra);
        } else {
            valueText.setText("--");
        }
        int temperature = accItemInfo.getTemperature();
        temperatureText.setText(String.format(Locale.getDefault(), "温度（%d°C）", temperature));
        // Inverse of the bar mapping: 26°C puts the bar at 10. SeekBar clamps values outside 0..16
        // to the nearest end.
        temperatureBar.setProgress(temperature - 16);
        // power picks the fan level icon "0" to "5"; anything else shows level 0.
        if (TextUtils.equals("0", accItemInfo.power)) {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_0);
        } else if (TextUtils.equals("1", accItemInfo.power)) {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_1);
        } else if (TextUtils.equals("2", accItemInfo.power)) {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_2);
        } else if (TextUtils.equals("3", accItemInfo.power)) {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_3);
        } else if (TextUtils.equals("4", accItemInfo.power)) {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_4);
        } else if (TextUtils.equals("5", accItemInfo.power)) {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_5);
        } else {
            fanIcon.setImageResource(R.drawable.air_control_center_wind_speed_0);
        }
    }

    /**
     * If the intent lacks usable data, the screen closes before any layout is set, so initView
     * never runs on empty fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setStatusBar(this);
        setContentView(R.layout.activity_air_control_center_item);
        initView();
        // Bus registration comes last, once the views it may refresh exist; onDestroy undoes it.
        RxBusUtils.register2(this);
    }

    /**
     * Scene modes use their own menu; the rename and action-name items are handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mode == 1 || mode == 2) {
            getMenuInflater().inflate(R.menu.menu_air_control_center_scene, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_air_control_center_item, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both dialogs are closed before the window goes away, so none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        dismissRenameDialog();
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Override
    protected void onEventSteamInfoChange(String stream_id, String current_value) {
        AccItemInfo info = this.accItemInfo;
        if (info == null) {
            return;
        }
        if (!TextUtils.equals(stream_id, info.stateKey)) {
            return;
        }
        // An empty or literal "null" value closes the screen.
        if (TextUtils.isEmpty(current_value) || TextUtils.equals("null", current_value)) {
            finish();
            return;
        }
        // In scene modes only the live reading is copied, so the settings the user is composing
        // are not overwritten by the device's current state.
        if (mode == 1 || mode == 2) {
            AccItemInfo newInfo = AccItemInfo.parse(stream_id, current_value);
            if (newInfo != null) {
                this.accItemInfo.extra = newInfo.extra;
                setViews();
            }
            return;
        }
        // In mode 0 the pushed value replaces the whole state; a value that does not parse leaves
        // the screen as it is.
        AccItemInfo newInfo = AccItemInfo.parse(stream_id, current_value);
        if (newInfo != null) {
            this.accItemInfo = newInfo;
            setViews();
        }
    }

    /**
     * In scene modes nothing is sent: the command is parsed into a new state and drawn, and
     * saveResult later stores that state's data as the action value. In mode 0 the command goes to
     * the device, and local state changes only after a successful response.
     */
    private void sendCommand(String key, String value) {
        if (mode == 1 || mode == 2) {
            AccItemInfo newInfo = AccItemInfo.parse(key, value);
            if (newInfo != null) {
                this.accItemInfo = newInfo;
                setViews();
            }
            return;
        }
        // The request carries feedId and uuid, a supplier for the one-command list, and success
        // and failure callbacks.
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(key, value);
        baseAppDevicesInterface().controlDevice(feedId
            , deviceUuid
            , () -> toCommandList(command)
            , response -> onControlResponse(key, value, response)
            , this::onCommandFailed);
    }

    /**
     * Wraps a single command in a one-element list, the form controlDevice takes.
     */
    private static List toCommandList(DeviceControlRequest.Command command) {
        List<DeviceControlRequest.Command> list = new ArrayList<DeviceControlRequest.Command>();
        list.add(command);
        return list;
    }

    /**
     * On success the sent key and value are treated as the new state, drawn, and posted as
     * AccChangeEvent for other screens. On a failed response the server code and message become a
     * toast, and the state stays as it was.
     */
    private void onControlResponse(String key, String value, DeviceControlResponse response) {
        if (response.isSuccess()) {
            AccItemInfo newInfo = AccItemInfo.parse(key, value);
            if (newInfo != null) {
                this.accItemInfo = newInfo;
                setViews();
                RxBusUtils.post2(new AccChangeEvent(feedId, newInfo));
            }
        } else {
            showShortToast(getHttpResponseError(null, response.code, response.msg));
        }
    }

    /**
     * Transport failure: only a generic toast, and the state is left untouched.
     */
    private void onCommandFailed(Throwable throwable) {
        showShortToast(R.string.device_send_command_failure);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_rename) {
            showRenameDialog();
            return true;
        }
        if (itemId == R.id.action_name) {
            showNameDialogForAction();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Rename dialog, kept so it can be closed before a new one opens and on destroy.
     */
    private androidx.appcompat.app.AlertDialog renameDialog;

    private void dismissRenameDialog() {
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    /**
     * Input passes through AlphanumericWatcher. The positive button always closes the dialog; an
     * empty name is rejected afterwards by sendNameUpdate with a toast.
     */
    private void showRenameDialog() {
        dismissRenameDialog();

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_et_input_in_dialog, null, false);
        final TextInputEditText editText = (TextInputEditText) contentView.findViewById(R.id.editText);
        editText.addTextChangedListener(new AlphanumericWatcher(editText));
        renameDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("重命名")
                .setView(contentView)
                .setPositiveButton("确定", (dialog, which) -> {
                    String newTitle = editText.getText().toString();
                    sendNameUpdate(newTitle);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                })
                .create();
        renameDialog.show();
    }

    /**
     * Action-name dialog, held so the positive-button handler and onDestroy can close it.
     */
    private AlertDialog inputDialog;

    /**
     * Pre-fills the dialog with the existing action name in mode 1; in mode 2 there is none, so
     * the field starts empty.
     */
    private void showNameDialogForAction() {
        String name = deviceAction == null ? null : deviceAction.deviceName;
        showNameDialog(name);
    }

    private void showNameDialog(String name) {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_et_input_in_dialog, null, false);
        TextInputLayout layout = (TextInputLayout) contentView.findViewById(R.id.textInputIL);
        EditText editText = (EditText) contentView.findViewById(R.id.editText);
        // The cursor is placed after the pre-filled text.
        if (!TextUtils.isEmpty(name)) {
            editText.setText(name);
            editText.setSelection(name.length());
        }
        editText.setHint(R.string.please_input_word);
        // The error set by an empty submit clears as soon as text is typed.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    layout.setErrorEnabled(false);
                }
            }
        });

        inputDialog = new AlertDialog.Builder(this)
                .setTitle("动作名称")
                .setView(contentView)
                .setPositiveButton(R.string.ok, null) //设置确定按钮
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create(); //创建AlertDialog对象
        // getButton only returns the button after show(), so the click stream is set up after it
        // and ends when the activity is destroyed.
        inputDialog.show();
        // 确定按钮单独监听，输入为空时不关闭对话框
        com.jakewharton.rxbinding.view.RxView.clicks(inputDialog.getButton(DialogInterface.BUTTON_POSITIVE))
                .compose(bindUntilDestoryEvent())
                .subscribe(v -> {
                    String newName = editText.getText().toString();
                    if (TextUtils.isEmpty(newName)) {
                        layout.setErrorEnabled(true);
                        layout.setError(getString(R.string.please_input_word));
                    } else {
                        // The dialog is closed and cleared before saveResult, which finishes the
                        // activity.
                        if (inputDialog != null && inputDialog.isShowing()) {
                            inputDialog.dismiss();
                            inputDialog = null;
                        }
                        saveResult(newName);
                    }
                });
    }

    /**
     * Turns the launch extras into mode, title and state; it returns false whenever any needed
     * piece is missing, and onCreate then closes the screen.
     */
    private boolean praseIntent() {
        Intent data = getIntent();
        if (data == null) {
            return false;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return false;
        }
        // Bundle.getInt returns 0 for a missing key, so an intent without type is treated as mode
        // 0.
        int type = bundle.getInt("type");
        if (type == 0) {
            mode = 0;
            accItemInfo = bundle.getParcelable("AccItemInfo");
            if (accItemInfo == null) {
                return false;
            }
            title = bundle.getString("name");
            // If no name is passed, the accessory address is used as the title.
            if (TextUtils.isEmpty(title)) {
                title = accItemInfo.addressText;
            }
        } else if (type == 2) {
            mode = 2;
            accItemInfo = bundle.getParcelable("AccItemInfo");
            if (accItemInfo == null) {
                return false;
            }
            title = bundle.getString("name");
            if (TextUtils.isEmpty(title)) {
                title = accItemInfo.addressText;
            }
        } else if (type == 1) {
            mode = 1;
            // Both keys must be present, because getInt would otherwise yield index 0 and
            // overwrite the wrong entry.
            if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                return false;
            }
            deviceAction = bundle.getParcelable("deviceAction");
            arrayIndex = bundle.getInt("arrayIndex");
            if (deviceAction == null) {
                return false;
            }
            title = deviceAction.deviceName;
            // Only the first stored action is used; its stream_id and current_value rebuild the
            // state shown for editing.
            List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            if (actions == null || actions.isEmpty()) {
                return false;
            }
            action = actions.get(0);
            if (action == null) {
                return false;
            }
            accItemInfo = AccItemInfo.parse(action.stream_id, action.current_value);
            if (accItemInfo == null) {
                return false;
            }
        } else {
            // Any type other than 0, 1 or 2 is rejected.
            return false;
        }
        // All modes also need a uuid that resolves to a device with deviceInfo, since feedId comes
        // from there.
        this.deviceUuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(this.deviceUuid)) {
            return false;
        }
        deviceUUIDInfo = baseAppDevicesInterface().getDeviceByUuid(this.deviceUuid);
        if (deviceUUIDInfo == null) {
            return false;
        }
        IDeviceInfo deviceInfo = deviceUUIDInfo.deviceInfo;
        if (deviceInfo == null) {
            return false;
        }
        this.feedId = deviceInfo.feedId();
        return true;
    }

    /**
     * Rename runs in two steps: fetch the device's full name map, then upload it with this
     * accessory's entry replaced, so the other names in the map are kept.
     */
    private void sendNameUpdate(String newName) {
        if (TextUtils.isEmpty(newName)) {
            showShortToast("输入名称为空");
            return;
        }
        if (accItemInfo == null) {
            return;
        }
        fetchStreams(strings -> {
            updateDeviceStream(newName, strings);
        });
    }

    /**
     * An empty token ends the rename silently, with no request and no message.
     */
    private void updateDeviceStream(String newName, Map<String, String> names) {
        String appId = appApplication().getToken();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A null map yields a request that carries only this accessory's name.
        if (names == null) {
            names = new HashMap<>();
        }
        // Adds or overwrites the entry under stateKey; other keys are left as they are.
        names.put(accItemInfo.stateKey, newName);
        DeviceStreamUpdateRequest request = new DeviceStreamUpdateRequest(names, feedId);
        Log.e("deviceStreamUpdate", "request = " + request);
        // names is reassigned above, so a final copy is needed for the lambda.
        final Map<String, String> finalNames = names;
        appComponent().rxFromCachedApiService().deviceStreamUpdate(appId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> onDeviceStreamUpdated(newName, finalNames, response), this::onSaveFailed);
    }

    /**
     * On success the new title shows at once, the name map is cached for this device, and
     * AccNamesChangeEvent tells other screens. Any failure shows the same save-failed toast.
     */
    private void onDeviceStreamUpdated(final String newName, final Map<String, String> names, BaseResponse response) {
        if (response.isSuccess()) {
            showShortToast("保存成功");
            this.title = newName;
            setTitle(newName);
            baseAppDevicesInterface().saveStreamNames(deviceUuid, names);//设置昵称表
            RxBusUtils.post2(new AccNamesChangeEvent(feedId, names));//发送昵称修改通知
        } else {
            showShortToast("保存失败");
        }
    }

    private void onSaveFailed(Throwable throwable) {
        showShortToast("保存失败");
    }

    /**
     * Packs the current state and delay into a one-element action list, with a matching
     * one-element delay list in ext1. Mode 2 returns a new DeviceAction with no id; mode 1 returns
     * the passed one, updated in place, with its arrayIndex. In mode 0 neither branch runs, and
     * the screen stays open with no result.
     */
    private void saveResult(String newName) {
        List<SceneEditCell.Action> actions = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        int progress = delayBar.getProgress();
        SceneEditCell.Action action = new SceneEditCell.Action();
        action.stream_id = accItemInfo.stateKey;
        action.current_value = accItemInfo.data;
        action.delay = progress;
        actions.add(action);
        delays.add(action.delay);
        String json = JsonUtil.toJson2(actions);
        String ext1 = JsonUtil.toJson2(delays);
        String ext2 = null;
        if (mode == 2) {
            SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
            deviceAction.id = null;
            deviceAction.feedId = deviceUUIDInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            deviceAction.uuid = deviceUuid;
            deviceAction.deviceName = newName;
            deviceAction.action = json;
            deviceAction.vrDeviceId = null;
            deviceAction.vrDeviceBtn = null;
            // The screen title, the accessory's name, goes in vrdeviceName; the typed name becomes
            // deviceName.
            deviceAction.vrdeviceName = title;
            deviceAction.ext1 = ext1;
            deviceAction.ext2 = ext2;
            Intent intent = new Intent();
            intent.putExtra("deviceAction", deviceAction);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (mode == 1) {
            // Fields not set here, such as id and vrdeviceName, keep the values the caller passed
            // in.
            if (deviceAction == null) {
                return;
            }
            deviceAction.feedId = deviceUUIDInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            deviceAction.uuid = deviceUuid;
            deviceAction.deviceName = newName;
            deviceAction.action = json;
            deviceAction.ext1 = ext1;

            Intent intent = new Intent();
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", deviceAction);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Reads only the names_orders stream of this feed. With no token it returns silently, and the
     * callback never runs.
     */
    private void fetchStreams(@NonNull Action1<Map<String, String>> callback) {
        String appId = appApplication().getToken();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        appComponent().rxFromCachedApiService().getDeviceStreams(appId, String.valueOf(feedId), "names_orders")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(data -> onStreamsFetched(callback, data), this::onFetchFailed);
    }

    /**
     * The first non-null result whose stream_id is names_orders supplies the JSON. If it is
     * missing, empty or does not parse, an empty map is used instead, so the callback always gets
     * a non-null map. A failed response shows a toast and skips the callback, which stops the
     * rename.
     */
    private void onStreamsFetched(Action1<Map<String, String>> callback, GetDeviceStreamsResponse response) {
        if (response.isSuccess()) {
            String json = null;
            if (response.resultlist != null && !response.resultlist.isEmpty()) {
                for (GetDeviceStreamsResponse.Result result : response.resultlist) {
                    if (result == null) {
                        continue;
                    }
                    if ("names_orders".equals(result.stream_id)) {
                        json = result.current_value;
                        break;
                    }
                }
            }
            Map<String, String> map = null;
            if (!TextUtils.isEmpty(json)) {
                map = JsonUtil.parseStringMap(json);
            }
            if (map == null) {
                map = new HashMap<>();
            }
            // The fetched map is cached before the callback changes it.
            baseAppDevicesInterface().saveStreamNames(deviceUuid, map);//设置昵称表
            callback.call(map);
        } else {
            showShortToast("保存失败");
        }
    }

    private void onFetchFailed(Throwable throwable) {
        showShortToast("保存失败");
    }

    /**
     * Bus handler that passes each transmission message on, tagged with this screen's feedId.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        onEvent(feedId, message);
    }

}
