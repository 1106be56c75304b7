/*
 * Edits the LED part of a scene: the user picks on or off, a brightness and a delay, and the
 * result goes back to the calling screen as a SceneEditCell.DeviceAction. startForAdd and
 * startForEdit launch it for a result with a type extra, which initIntent turns into mode 2 or
 * mode 1. In add mode the controls start from the device's cached status; in edit mode they start
 * from the JSON actions of the passed DeviceAction. The on/off choice is made in
 * KKACConfigActivity and comes back through onActivityResult into updateState, which also drives
 * the brightness row. save serialises the choices into action and delay JSON and returns them.
 */
package com.brirebex.smarthome.wifiapp.device.led;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.kk.device.KKACConfigActivity;

import app.json.JsonUtil;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.SwitchPoint;

public class LEDSceneActivity extends BaseActivity {

    private String uuid;
    private UUIDA deviceUuid;
    private int mode; //1编辑,2新增
    private DeviceUUIDInfo deviceInfo;
    private SceneEditCell.DeviceAction deviceAction;
    private int arrayIndex;//编辑条目的索引
    /**
     * Taken from the cached device record in initIntent, not from the intent.
     */
    private long feedId;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.switchLayout)
    ViewGroup switchLayout;
    @BindView(R.id.brightLayout)
    ViewGroup brightLayout;
    @BindView(R.id.brightSeekBar)
    DrawProgressSeekbar brightSeekBar;
    @BindView(R.id.delayLayout)
    ViewGroup delayLayout;
    @BindView(R.id.delaySeekBar)
    DrawProgressSeekbar delaySeekBar;
    @BindView(R.id.switchTv)
    TextView switchTv;

    private boolean powerOn;
    /**
     * Uses the same 255 device scale as LEDActivity; brightSeekBar shows percent.
     */
    private static int maxBrightness = 255;
    private int brightness;


    public static void startForAdd(Activity activity, String uuid, int requestCode) {
        Intent intent = new Intent(activity, LEDSceneActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * The edited action and its arrayIndex are passed in so that save can return both.
     */
    public static void startForEdit(Activity activity, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, LEDSceneActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True only for the two UUIDA values listed.
     */
    public static boolean handleUUIDA(UUIDA uuida) {
        return uuida == UUIDA.ATARZeA1 || uuida == UUIDA.ATARZeA6;
    }

    /**
     * Reads mode from the "type" extra: 1 also needs "deviceAction" and "arrayIndex", 2 needs
     * nothing more, and a missing type reads as 0 and fails. After that, the uuid must be
     * non-empty, resolve to a UUIDA, and match a cached device with a nested record, whose feedId
     * is kept.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        switch (bundle.getInt("type")) {
            case 1:
                mode = 1;
                if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                    return false;
                }
                deviceAction = bundle.getParcelable("deviceAction");
                arrayIndex = bundle.getInt("arrayIndex");
                break;
            case 2:
                mode = 2;
                break;
            default:
                return false;
        }
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == null) {
            return false;
        }
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        if (deviceInfo == null || deviceInfo.deviceInfo == null) {
            return false;
        }
        feedId = deviceInfo.deviceInfo.feedId();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5:
                if (data == null)
                    return;
                int code = data.getIntExtra("code", -1);
                int type = data.getIntExtra("type", -1);
                String name = data.getStringExtra("name");
                if (type == 0) {
                    String value = code == 0 ? "1" : "2";
                    updateState(SwitchPoint.POWER1.streamid(), value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without valid extras, the activity closes before its layout is set.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(R.layout.act_device_led_second);
        ButterKnife.bind(this);

        // In edit mode, the name stored in the action is used instead of the cached device name
        // whenever it is not empty.
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            topBar.setTitle(deviceAction.deviceName);
        } else {
            topBar.setTitle(deviceInfo.deviceName());
        }
        topBar.addLeftImageButton(R.drawable.vector_rsd_ic_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> onBackPressed());

        // Only the end of a drag updates brightness, converted as in LEDActivity: progress 40
        // gives 40 / 100 * 255 = 102.
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brightness = Math.round(seekBar.getProgress() / 100f * maxBrightness);
            }
        });

        // Defaults that refreshStatus or the stored actions may then overwrite.
        powerOn = true;
        brightness = maxBrightness;

        // Add mode starts from the cached device status with no delay.
        if (2 == mode) {
            refreshStatus();
            delaySeekBar.setProgress(0);
        } else if (1 == mode) {
            if (deviceAction == null) {
                return;
            }
            // Starts at 60 and keeps the smallest action delay. Delays 10 and 30 give 10, no
            // parsed actions leave 60, and any delay above 60 is shown as 60.
            int delay = 60;
            List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            if (actions != null && !actions.isEmpty()) {
                for (SceneEditCell.Action action : actions) {
                    delay = Math.min(action.delay, delay);
                    // Each stored action also restores its stream value, in list order.
                    updateState(action.stream_id, action.current_value);
                }
            }
            delaySeekBar.setProgress(delay);
        }
    }

    /**
     * saveTv saves. switchLayout opens the on/off picker with request code 5, passing 0 while
     * power is on and 1 while it is off; this matches onActivityResult, where code 0 maps to on.
     */
    @OnClick({R.id.switchLayout, R.id.saveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saveTv:
                save(null);
                break;
            case R.id.switchLayout:
                KKACConfigActivity.startForResult(this, 5,
                        "开关", 0, (!powerOn) ? 1 : 0);
                break;
        }
    }


    /**
     * Appends one action and its delay, keeping delays index-aligned with actions.
     */
    private void addAction(List<SceneEditCell.Action> actions, List<Integer> delays, String streamId, String value, int delay) {
        SceneEditCell.Action action = new SceneEditCell.Action();
        action.stream_id = streamId;
        action.current_value = value;
        action.delay = delay;
        actions.add(action);

        delays.add(action.delay);
    }

    /**
     * Builds a power action ("1" for on, "2" for off) and, only while on, a "level1" action, all
     * using the delay seek bar's progress. For example, on at brightness 128 with delay 5 gives
     * two actions and delays [5, 5]. Both lists become JSON for action and ext1.
     */
    private void save(String value) {
        List<SceneEditCell.Action> actions = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        int delay = delaySeekBar.getProgress();

        addAction(actions, delays, SwitchPoint.POWER1.streamid(), powerOn ? "1": "2", delay);
        if (powerOn) {
            addAction(actions, delays, "level1", String.valueOf(brightness), delay);
        }

        String actionStr = JsonUtil.toJson2(actions);
        String delayStr = JsonUtil.toJson2(delays);
        switch (mode) {
            // Edit mode overwrites the passed action in place and returns it together with its
            // arrayIndex.
            case 1:
                if (deviceAction == null) {
                    return;
                }

                deviceAction.feedId = deviceInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceInfo.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = deviceInfo.deviceName();
                deviceAction.action = actionStr;
                deviceAction.ext1 = delayStr;

                Intent intent = new Intent();
                intent.putExtra("arrayIndex", arrayIndex);
                intent.putExtra("deviceAction", deviceAction);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                // Add mode builds a new action with a null id and explicitly nulls the fields this
                // screen does not set.
                SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
                deviceAction.id = null;
                deviceAction.feedId = deviceInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceInfo.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = deviceInfo.deviceName();

                deviceAction.action = actionStr;
                deviceAction.vrDeviceId = null;
                deviceAction.vrDeviceBtn = null;
                deviceAction.vrdeviceName = null;

                deviceAction.ext1 = delayStr;
                deviceAction.ext2 = null;

                Intent data = new Intent();
                data.putExtra("deviceAction", deviceAction);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Ignores an empty stream id. The power value "1" shows 开 and the brightness row; any other
     * value shows 关 and removes the row with GONE. A "level1" value must be a decimal integer and
     * sets both brightness and the seek bar percent.
     */
    public void updateState(String streamId, String value) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            powerOn = TextUtils.equals(value, "1");
            if (powerOn) {
                switchTv.setText("开");
                brightLayout.setVisibility(View.VISIBLE);
            } else {
                switchTv.setText("关");
                brightLayout.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(streamId, "level1")) {
            brightness = Integer.parseInt(value);
            brightSeekBar.setProgress(Math.round((float) brightness / maxBrightness * 100));
        }
    }

    /**
     * Makes the same cached reads as LEDActivity: power first, then level, each skipped when
     * absent.
     */
    private void refreshStatus() {
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, SwitchPoint.POWER1.streamid());
        if (propertyValue != null) {
            updateState(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "level1");
        if (propertyValue != null) {
            updateState(propertyValue.name, propertyValue.value);
        }
    }

}
