/*
 * Scene-action editor for an air conditioner that collects power, mode, fan, temperature and a
 * delay, and returns them to the caller as a SceneEditCell.DeviceAction through setResult. Type 2
 * builds a new action; type 1 edits the parceled action passed in, together with its arrayIndex.
 * Initial values come from the cached device status and, when editing, are then overridden by the
 * stored action JSON. The mode, switch, temperature and fan rows open KKACConfigActivity with
 * request code 5, and onActivityResult maps the returned picker index back to a device value.
 * submit serialises the choices to JSON and finishes the screen.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

import json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import statusbar.StatusBarHelper;

public class BrasaTiaSceneActivity extends BaseActivity {

    private long feedId;
    private String uuid;
    private UUIDA uuidA;
    private DeviceUUIDInfo deviceInfo;

    private SceneEditCell.DeviceAction action;//类型为编辑动作时使用
    private int arrayIndex;//类型为编辑动作时使用

    /**
     * 2 for a new action and 1 for an edit. It is set only by initIntent, which rejects any other
     * value.
     */
    private int type;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.switchLayout)
    ViewGroup switchLayout;
    @BindView(R.id.switchTv)
    TextView switchTv;
    @BindView(R.id.modeLayout)
    ViewGroup modeLayout;
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.windSpeedLayout)
    ViewGroup windSpeedLayout;
    @BindView(R.id.windSpeedTv)
    TextView windSpeedTv;
    @BindView(R.id.tempLayout)
    ViewGroup tempLayout;
    @BindView(R.id.tempTv)
    TextView tempTv;
    @BindView(R.id.delayLayout)
    ViewGroup delayLayout;
    @BindView(R.id.delaySeekBar)
    DrawProgressSeekbar delaySeekBar;

    /**
     * "1" means on, and submit and refreshViews treat every other value as off. The default "2"
     * keeps a fresh action off unless the cached status says otherwise.
     */
    private String power = "2";
    private int temperature;//16-30
    private int mode;//1: 制冷 2：除湿 4：送风 8：制热
    private int windSpeed;//0: 自动 1: 高风 2：中风 4：低风

    /**
     * Passes only the uuid; the result returns a newly built deviceAction.
     */
    public static void startNewAction(Activity activity, String uuid, int requestCode) {
        Intent intent = new Intent(activity, BrasaTiaSceneActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uuid", uuid);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes the existing action and its position so the caller can write the result back at
     * arrayIndex. The uuid is taken from the action itself.
     */
    public static void startEditAction(Activity activity, @NonNull SceneEditCell.DeviceAction action, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, BrasaTiaSceneActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("uuid", action.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", action);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false on an unknown type, an edit launch missing deviceAction or arrayIndex, an
     * empty uuid, a uuid that UUIDA.getUuidA cannot map, or no cached device with deviceInfo.
     * feedId comes from the cached device rather than from the extras.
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
        // getInt yields 0 when type is absent, which falls through to the reject branch.
        int type = bundle.getInt("type");
        if (type == 2) {
            this.type = 2;
        } else if (type == 1) {
            this.type = 1;
            if (!bundle.containsKey("deviceAction")) {
                return false;
            }
            if (!bundle.containsKey("arrayIndex")) {
                return false;
            }
            action = bundle.getParcelable("deviceAction");
            arrayIndex = bundle.getInt("arrayIndex");
        } else {
            return false;
        }

        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return false;
        }
        deviceInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        if (deviceInfo == null || deviceInfo.deviceInfo == null) {
            return false;
        }
        feedId = deviceInfo.deviceInfo.feedId();

        return true;
    }

    /**
     * Seeds the fields from the cached status of feedId for power, tem, mode and fan. A missing
     * value keeps its field's default, except temperature, which falls back to 16, the bottom of
     * the 16-30 range. Each entry's own name is passed to updateState, so a name outside the four
     * stream ids changes nothing.
     */
    private void syncDeviceStates() {

        DeviceRepository.PropertyValue powerValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "power");
        if (powerValue != null) {
            updateState(powerValue.name, powerValue.value);
        }

        DeviceRepository.PropertyValue temperatureValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "tem");
        if (temperatureValue != null) {
            updateState(temperatureValue.name, temperatureValue.value);
        } else {
            updateState("tem", String.valueOf(16));
        }

        DeviceRepository.PropertyValue modeValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "mode");
        if (modeValue != null) {
            updateState(modeValue.name, modeValue.value);
        }

        DeviceRepository.PropertyValue windSpeedValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "fan");
        if (windSpeedValue != null) {
            updateState(windSpeedValue.name, windSpeedValue.value);
        }
    }

    /**
     * Power is always recorded. Mode, fan and tem are added only when power is "1", so an off
     * action holds a single entry. Every entry shares the seek bar's delay; for example, on with
     * delay 10 gives four actions and delays [10,10,10,10].
     */
    private void submit(String name) {
        List<SceneEditCell.Action> actions = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();

        int delay = delaySeekBar.getProgress();

        addAction(actions, delays, "power", power, delay);
        if (TextUtils.equals(power, "1")) {
            addAction(actions, delays, "mode", mode + "", delay);
            addAction(actions, delays, "fan", windSpeed + "", delay);
            addAction(actions, delays, "tem", temperature + "", delay);
        }

        // The actions JSON goes into DeviceAction.action and the delays JSON into ext1.
        String actionVal = JsonUtils.toJson2(actions);
        String delayVal = JsonUtils.toJson2(delays);

        if (type == 2) {//新的Action

            // The id and the vr fields stay null on a new action; the caller receives it under the
            // deviceAction extra.
            SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
            deviceAction.id = null;
            deviceAction.feedId = deviceInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceInfo.deviceInfo.deviceId();
            deviceAction.uuid = uuid;
            deviceAction.deviceName = deviceInfo.deviceName();

            deviceAction.action = actionVal;

            deviceAction.vrDeviceId = null;
            deviceAction.vrDeviceBtn = null;
            deviceAction.vrdeviceName = null;

            deviceAction.ext1 = delayVal;//延时
            deviceAction.ext2 = null;

            Intent intent = new Intent();
            intent.putExtra("deviceAction", deviceAction);
            setResult(RESULT_OK, intent);
            finish();

        } else if (type == 1) {//编辑旧Action

            if (action == null) {
                return;
            }
            // The passed action is updated field by field, so values not set here, such as id and
            // ext2, carry over. It is returned with its arrayIndex so the caller can replace that
            // entry.
            this.action.feedId = deviceInfo.deviceInfo.feedId();
            this.action.deviceId = deviceInfo.deviceInfo.deviceId();
            action.uuid = uuid;
            this.action.deviceName = deviceInfo.deviceName();
            this.action.action = actionVal;
            this.action.ext1 = delayVal;

            Intent intent = new Intent();
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", this.action);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Adds the action and its delay in the same call, which keeps the two lists index-aligned.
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
     * 更新设备状态值
     */
    public void updateState(String streamId, String value) {

        // tem, mode and fan are parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. Unrecognised stream ids are ignored.
        if (TextUtils.equals(streamId, "power")) {//开关
            power = value;

        } else if (TextUtils.equals(streamId, "tem")) {//温度
            temperature = Integer.valueOf(value);

        } else if (TextUtils.equals(streamId, "mode")) {//模式
            mode = Integer.valueOf(value);

        } else if (TextUtils.equals(streamId, "fan")) {//风速
            windSpeed = Integer.valueOf(value);
        }
    }

    @OnClick({R.id.switchLayout, R.id.modeLayout, R.id.windSpeedLayout, R.id.tempLayout, R.id.confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.modeLayout) {//模式
            // Mode codes are powers of two, so the picker index is log2 of the code: 1→0, 2→1,
            // 4→2, 8→3. A mode of 0 starts at index 0, and onActivityResult inverts the mapping
            // with 2^index.
            KKACConfigActivity.startForResult(this, 5, "模式", 14, (mode > 0) ? (int) (Math.log(mode) / Math.log(2)) : 0);
        } else if (id == R.id.switchLayout) {//切换
            // In the switch picker, index 0 means on and index 1 means off.
            KKACConfigActivity.startForResult(this, 5, "开关", 0, (!TextUtils.equals(power, "1")) ? 1 : 0);
        } else if (id == R.id.tempLayout) {//温度
            // The index is the offset from 16, so 24 gives 8; values outside 16-30 start at index
            // 0.
            int tem = 0;
            if (temperature >= 16 && temperature <= 30) {
                tem = temperature - 16;
            }
            KKACConfigActivity.startForResult(this, 5, "温度", 16, tem);
        } else if (id == R.id.windSpeedLayout) {//风速
            // Fan codes 0, 1 and 2 map to the same index and code 4 maps to index 3, the inverse
            // of the fan branch in onActivityResult.
            KKACConfigActivity.startForResult(this, 5, "风速", 15, (windSpeed <= 2) ? windSpeed : windSpeed - 1);
        } else if (id == R.id.saveBtn) {//确定
            submit(null);
        }
    }

    /**
     * The mode, fan and temperature rows are visible only while power is "1", matching submit,
     * which sends those values only when on. An unlisted mode code shows the same label as mode 4,
     * and an unlisted fan code shows the same label as fan 0.
     */
    private void refreshViews() {
        if (TextUtils.equals(power, "1")) {
            switchTv.setText("开");
            modeLayout.setVisibility(View.VISIBLE);
            windSpeedLayout.setVisibility(View.VISIBLE);
            tempLayout.setVisibility(View.VISIBLE);

            if (mode == 1) {
                modeTv.setText("制冷");
            } else if (mode == 2) {
                modeTv.setText("除湿");
            } else if (mode == 4) {
                modeTv.setText("送风");
            } else if (mode == 8) {
                modeTv.setText("制热");
            } else {
                modeTv.setText("送风");
            }

            if (windSpeed == 0) {
                windSpeedTv.setText("自动");
            } else if (windSpeed == 1) {
                windSpeedTv.setText("高风");
            } else if (windSpeed == 2) {
                windSpeedTv.setText("中风");
            } else if (windSpeed == 4) {
                windSpeedTv.setText("低风");
            } else {
                windSpeedTv.setText("自动");
            }
            tempTv.setText("" + temperature);

        } else {
            switchTv.setText("关");
            modeLayout.setVisibility(View.GONE);
            windSpeedLayout.setVisibility(View.GONE);
            tempLayout.setVisibility(View.GONE);
        }
    }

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
            // code is the chosen picker index. type selects which setting it belongs to, using the
            // same numbers passed to startForResult.
            int progress = data.getIntExtra("code", -1);
            int type = data.getIntExtra("type", -1);
            String name = data.getStringExtra("name");
            if (type == 0) {
                // Index 0 stores "1" (on); any other index stores "2".
                updateState("power", (progress == 0) ? "1" : "2");
                refreshViews();
            } else if (type == 14) {
                // Converts the index back to a mode code as 2^index, for example 3 → 8.
                updateState("mode", (int) Math.pow(2, progress) + "");
                refreshViews();
            } else if (type == 16) {
                // Index 0 maps to 16, so index 8 → 24.
                updateState("tem", (progress + 16) + "");
                refreshViews();
            } else if (type == 15) {
                // Indexes 0-2 are fan codes as they stand; any higher index becomes 4.
                updateState("fan", (progress <= 2) ? (progress + "") : 4 + "");
                refreshViews();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_central_ac_timing_scene);
        ButterKnife.bind(this);

        // An edited action's stored name takes precedence over the cached device name.
        if (action != null && !TextUtils.isEmpty(action.deviceName)) {
            topBar.setTitle(action.deviceName);
        } else {
            topBar.setTitle(deviceInfo.deviceName());
        }

        topBar.addLeftImageButton(R.drawable.icon_network_or_close_gray, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            onBackPressed();
        });

        // Cached status is applied first, so in edit mode the stored action values below override
        // it.
        syncDeviceStates();
        if (2 == type) {
            delaySeekBar.setProgress(0);
        } else if (1 == type) {
            if (action != null) {
                int progress = 0;
                // Starts at 60 and drops to the smallest stored delay; for example, delays 10 and
                // 5 show 5. An action with no stored entries shows 60.
                int minProgress = 60;

                List<SceneEditCell.Action> actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, action.action);
                if (actions != null && !actions.isEmpty()) {
                    for (SceneEditCell.Action action : actions) {
                        progress = action.delay;
                        minProgress = Math.min(progress, minProgress);
                        updateState(action.stream_id, action.current_value);
                    }
                }
                delaySeekBar.setProgress(minProgress);
            }
        }

        // Runs after every source of state has been applied, so the rows show the final values.
        refreshViews();
    }

    /**
     * Returns true only for ATARWLA4 and ATARWLA8, compared by reference.
     */
    public static boolean handleUUIDA(UUIDA uuidA) {
        return uuidA == UUIDA.ATARWLA4 || uuidA == UUIDA.ATARWLA8;
    }

}
