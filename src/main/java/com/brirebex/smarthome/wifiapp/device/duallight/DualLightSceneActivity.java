/*
 * Lets the user build or edit one scene action for a two-channel light, covering the power switch,
 * control or theme mode, two levels and a delay, and hands it back to the calling screen as a
 * SceneEditCell.DeviceAction. onCreate checks the intent extras, fills the state fields from the
 * device's current status and then, when editing, from the saved action's entries, all through
 * applyStateValue. Sliders and picker results change the same fields, and refreshViews redraws the
 * screen from them. The picker is always started with request code 5, and its result comes back
 * through onActivityResult. confirmScene turns the fields into a JSON action list plus a parallel
 * delay list and finishes with RESULT_OK.
 */
package com.brirebex.smarthome.wifiapp.device.duallight;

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
import com.brirebex.smarthome.wifiapp.model.duallight.DualLightSceneData;

import json.JsonUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import ssh.aar.tuya.view.DualBrightBar;
import ssh.aar.tuya.view.TempBar;

/**
 * Activity: [双色温灯] 场景自定义
 */
public class DualLightSceneActivity extends BaseActivity {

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

    @BindView(R.id.tempLayout)
    ViewGroup tempLayout;
    @BindView(R.id.tempSeekBar)
    TempBar tempSeekBar;

    @BindView(R.id.brightLayout1)
    ViewGroup brightLayout1;
    @BindView(R.id.brightSeekBar1)
    DualBrightBar brightSeekBar1;

    @BindView(R.id.brightLayout2)
    ViewGroup brightLayout2;
    @BindView(R.id.brightSeekBar2)
    DualBrightBar brightSeekBar2;

    @BindView(R.id.themeLayout)
    ViewGroup themeLayout;
    @BindView(R.id.themeTv)
    TextView themeTv;

    @BindView(R.id.delayLayout)
    ViewGroup delayLayout;
    @BindView(R.id.delaySeekBar)
    DrawProgressSeekbar delaySeekBar;

    private int editType; //1修改动作，2添加动作
    private int arrayIndex; //动作列表的索引,type=1动作才有
    private SceneEditCell.DeviceAction deviceAction; //动作信息,type=1动作才有

    private String uuid;
    private UUIDA uuidA;
    /**
     * Looked up by uuid in initIntent; its deviceInfo supplies feedId, deviceId and the fallback
     * title, and both are non-null once onCreate gets past initIntent.
     */
    private DeviceUUIDInfo deviceUUIDInfo;

    /**
     * Key for the device status lookups in loadDeviceStates.
     */
    private long feedId;
    /**
     * Chooses the sliders refreshViews shows: 0 shows temperature plus level2, 1 shows both
     * brightness bars, 2 shows only the first bar, which then also drives level2.
     */
    private int workMode;
    /**
     * 0 means control mode, where levels are saved; any other value means theme mode, where the
     * scene index is saved.
     */
    private int sceneMode;
    /**
     * Stored on the device scale 13 to 100; slider positions 0 to 1 map to it by progress * 87 +
     * 13.
     */
    private int level1Value;
    private int level2Value;
    /**
     * The string "1" counts as on; any other value, including null, counts as off.
     */
    private String powerState;
    /**
     * 1-based theme number matching sceneData1 to sceneData4; 0 when no value was loaded.
     */
    private int sceneIndex;

    /**
     * Parsed from the setscene1 to setscene4 JSON values; stays null when absent, and
     * buildThemeNames then uses a default title.
     */
    private DualLightSceneData sceneData1;
    private DualLightSceneData sceneData2;
    private DualLightSceneData sceneData3;
    private DualLightSceneData sceneData4;

    //1修改动作，2添加动作
    public static void launchForUuid(Activity activity, String uuid, int request) {
        Intent intent = new Intent(activity, DualLightSceneActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Starts the screen to edit an existing action (type 1); index comes back as arrayIndex so the
     * caller can replace that entry in its list.
     */
    public static void launchForAction(Activity activity, @NonNull SceneEditCell.DeviceAction action, int index, int request) {
        Intent intent = new Intent(activity, DualLightSceneActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("uuid", action.uuid);
        intent.putExtra("arrayIndex", index);
        intent.putExtra("deviceAction", action);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Single entry point that writes a stream id/value pair into the state fields; unknown ids are
     * ignored. Numeric ids go through Integer.valueOf, so a non-numeric value throws
     * NumberFormatException out of this method. JSON that fails to parse for a setscene id is only
     * logged, and the previous scene data is kept.
     */
    public void applyStateValue(String id, String value) {
        if (TextUtils.equals(id, "workMode")) {
            workMode = Integer.valueOf(value);
        } else if (TextUtils.equals(id, "power1")) {
            powerState = value;
        } else if (TextUtils.equals(id, "scene_mode")) {
            sceneMode = Integer.valueOf(value);
        } else if (TextUtils.equals(id, "level1")) {
            level1Value = Integer.valueOf(value);
        } else if (TextUtils.equals(id, "level2")) {
            level2Value = Integer.valueOf(value);
        } else if (TextUtils.equals(id, "scene")) {
            sceneIndex = Integer.valueOf(value);
        } else if (TextUtils.equals(id, "setscene1")) {
            try {
                sceneData1 = JsonUtils.getGson().fromJson(value, DualLightSceneData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(id, "setscene2")) {
            try {
                sceneData2 = JsonUtils.getGson().fromJson(value, DualLightSceneData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(id, "setscene3")) {
            try {
                sceneData3 = JsonUtils.getGson().fromJson(value, DualLightSceneData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(id, "setscene4")) {
            try {
                sceneData4 = JsonUtils.getGson().fromJson(value, DualLightSceneData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the launch extras; false makes onCreate finish. The type must be 1 or 2, and a missing
     * type reads as 0 and fails. Type 1 also needs deviceAction and arrayIndex. The uuid must be
     * non-empty, resolve through UUIDA.getUuidA, and match a known device that has deviceInfo.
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
        int type = bundle.getInt("type");
        if (type == 2) {
            editType = 2;
        } else if (type == 1) {
            editType = 1;
            if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                return false;
            }

            deviceAction = bundle.getParcelable("deviceAction");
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
        deviceUUIDInfo = baseAppDevicesInterface().getDeviceByAddress(uuid);
        if (deviceUUIDInfo == null) {
            return false;
        }
        if (deviceUUIDInfo.deviceInfo == null) {
            return false;
        }
        feedId = deviceUUIDInfo.deviceInfo.feedId();
        return true;
    }

    /**
     * Applies a choice from the picker opened in onViewClicked; only request code 5 with RESULT_OK
     * and non-null data is handled.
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
            // code is the picked position; type carries the picker kind passed out (0 switch, 12
            // mode, 13 theme).
            int value = data.getIntExtra("code", -1);
            int which = data.getIntExtra("type", -1);
            data.getStringExtra("name");
            if (which == 0) {
                // Position 0 means on: code 0 stores "1" and any other code stores "2", matching
                // the 0/1 preselection passed in onViewClicked.
                applyStateValue("power1", (value != 0) ? "2" : "1");
                refreshViews();
            } else if (which == 12) {
                // Any non-zero pick becomes "1", so only two mode values ever result.
                applyStateValue("scene_mode", (value == 0) ? "0" : "1");
                refreshViews();
            } else if (which == 13) {
                // Picker positions are zero-based and scenes are 1-based: picking position 2
                // stores scene "3", matching idx = sceneIndex - 1 in onViewClicked.
                applyStateValue("scene", String.valueOf(value + 1));
                refreshViews();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so an invalid launch finishes without inflating or binding
        // views; deviceUUIDInfo is non-null past this point.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_dual_light_scene);
        // Must come before any use of the bound view fields below.
        ButterKnife.bind(this);

        // An edited action keeps its stored name as the title; otherwise the device's name is
        // used.
        if (deviceAction != null && !TextUtils.isEmpty(deviceAction.deviceName)) {
            topBar.setTitle(deviceAction.deviceName);
        } else {
            topBar.setTitle(deviceUUIDInfo.deviceName());
        }

        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.top_bar_back_id).setOnClickListener(
                (v) -> onBackPressed());

        // Live device status loads first, so when editing, the saved action values applied below
        // override it.
        loadDeviceStates();

        if (2 == editType) {
            // A new action starts with no delay.
            delaySeekBar.setProgress(0);
        } else if (1 == editType) {
            if (deviceAction != null) {
                List<SceneEditCell.Action> actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
                // The seek bar gets the smallest delay among the saved actions, capped at 60, and
                // shows 60 when there are no actions. Example: delays 30, 10 and 45 give 10.
                int delays = 60;
                if (actions != null && !actions.isEmpty()) {
                    for (SceneEditCell.Action action : actions) {
                        delays = Math.min(action.delay, delays);
                        // Each saved stream id/value pair replays through applyStateValue; for
                        // example level1 "57" sets level1Value to 57.
                        applyStateValue(action.stream_id,action.current_value);
                    }
                }
                delaySeekBar.setProgress(delays);
            }
        }

        // Draws once, after all state is in place.
        refreshViews();

        // Listeners are attached after the first draw; they update only the fields, not the views.
        tempSeekBar.setOnValueChangedListener((value) -> {
            applyTempLevel(value);
        });
        brightSeekBar1.setOnValueChangedListener((value) -> {
            applyBright1Level(value);
        });
        brightSeekBar2.setOnValueChangedListener((value) -> {
            applyBright2Level(value);
        });

    }

    /**
     * Copies ten status values of the device into the fields, each through applyStateValue under
     * the name the repository returns; a missing value leaves its field at the default of 0 or
     * null.
     */
    private void loadDeviceStates() {
        DeviceRepository.PropertyValue propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "workMode");
        if (propertyValue != null) {
            applyStateValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "power1");
        if (propertyValue != null) {
            applyStateValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "scene_mode");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "level1");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "level2");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "scene");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }

        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene1");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene2");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene3");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, "setscene4");
        if(propertyValue != null) {
            applyStateValue(propertyValue.name,propertyValue.value);
        }
    }

    /**
     * Always returns four titles in scene order 1 to 4, so picker position p matches scene p + 1;
     * a scene without data gets a fixed default title.
     */
    private ArrayList<String> buildThemeNames() {
        ArrayList<String> themes = new ArrayList<>();
        String title;
        if (sceneData1 != null) {
            title = sceneData1.title;
            themes.add(title);
        } else {
            themes.add("睡眠");
        }
        if (sceneData2 != null) {
            title = sceneData2.title;
            themes.add(title);
        } else {
            themes.add("起床");
        }
        if (sceneData3 != null) {
            title = sceneData3.title;
            themes.add(title);
        } else {
            themes.add("阅读");
        }
        if (sceneData4 != null) {
            title = sceneData4.title;
            themes.add(title);
        } else {
            themes.add("休闲");
        }
        return themes;
    }

    /**
     * Converts a 0 to 1 slider value to the 13 to 100 scale: 0 gives 13, 0.5 gives
     * Math.round(56.5) = 57, and 1 gives 100. The temperature bar writes level1, the same field
     * brightSeekBar1 writes.
     */
    private void applyTempLevel(float progress) {
        int level = Math.round(progress * 87.0F + 13.0F);
        applyStateValue("level1", String.valueOf(level));
    }

    private void applyBright1Level(float progress) {
        int level = Math.round(progress * 87.0F + 13.0F);
        applyStateValue("level1", String.valueOf(level));
        // In mode 2 only the first bar is shown, and its level is also copied into level2, so both
        // channels get the same value.
        if (workMode == 2) {
            applyStateValue("level2", String.valueOf(level));
        }
    }

    private void applyBright2Level(float progress) {
        int level = Math.round(progress * 87.0F + 13.0F);
        applyStateValue("level2", String.valueOf(level));
    }

    /**
     * Redraws visibility and slider positions from the state fields alone. Power on shows the mode
     * row; control mode then shows sliders by workMode, and theme mode shows the theme row. A
     * workMode other than 0, 1 or 2 leaves the slider rows as they were.
     */
    private void refreshViews() {
        if (TextUtils.equals(powerState, "1")) {
            switchTv.setText("开");
            modeLayout.setVisibility(View.VISIBLE);
            if (sceneMode == 0) {
                modeTv.setText("控制");
                themeLayout.setVisibility(View.GONE);
                if (workMode == 0 ) {
                    tempLayout.setVisibility(View.VISIBLE);
                    brightLayout1.setVisibility(View.GONE);
                    brightLayout2.setVisibility(View.VISIBLE);
                    int progress;
                    // Inverse of the slider mapping, rounded to whole percent: level 57 gives
                    // round(44 * 100 / 87) = 51, so 0.51. Levels at or below 13 give 0.
                    progress = (level1Value <= 13) ? 0 : Math.round(((level1Value - 13) * 100f / 87f));
                    tempSeekBar.setValue(progress / 100f);
                    progress = (level2Value <= 13) ? 0 : Math.round(((level2Value - 13) * 100f / 87f));
                    brightSeekBar2.setValue(progress / 100f);
                } else if (workMode == 1) {
                    tempLayout.setVisibility(View.GONE);
                    brightLayout1.setVisibility(View.VISIBLE);
                    brightLayout2.setVisibility(View.VISIBLE);
                    int progress;
                    progress = (level1Value <= 13) ? 0 : Math.round(((level1Value - 13) * 100f / 87f));
                    brightSeekBar1.setValue(progress / 100f);
                    progress = (level2Value <= 13) ? 0 : Math.round(((level2Value - 13) * 100f / 87f));
                    brightSeekBar2.setValue(progress / 100f);
                } else if (workMode == 2) {
                    tempLayout.setVisibility(View.GONE);
                    brightLayout1.setVisibility(View.VISIBLE);
                    brightLayout2.setVisibility(View.GONE);
                    int progress;
                    progress = (level1Value <= 13) ? 0 : Math.round(((level1Value - 13) * 100f / 87f));
                    brightSeekBar1.setValue(progress / 100f);
                }
            } else {
                modeTv.setText("主题");
                tempLayout.setVisibility(View.GONE);
                brightLayout1.setVisibility(View.GONE);
                brightLayout2.setVisibility(View.GONE);
                themeLayout.setVisibility(View.VISIBLE);

                // A sceneIndex outside 1 to 4, or a scene without data, leaves the previous theme
                // text in place.
                if (sceneIndex == 1) {
                    if (sceneData1 != null) {
                        themeTv.setText(sceneData1.title);
                    }
                } else if (sceneIndex == 2) {
                    if (sceneData2 != null) {
                        themeTv.setText(sceneData2.title);
                    }
                } else if (sceneIndex == 3) {
                    if (sceneData3 != null) {
                        themeTv.setText(sceneData3.title);
                    }
                } else if (sceneIndex == 4) {
                    if (sceneData4 != null) {
                        themeTv.setText(sceneData4.title);
                    }
                }
            }
        } else {
            // Off hides every setting row; the stored values are kept and show again when switched
            // back on.
            switchTv.setText("关");
            modeLayout.setVisibility(View.GONE);
            tempLayout.setVisibility(View.GONE);
            brightLayout1.setVisibility(View.GONE);
            brightLayout2.setVisibility(View.GONE);
            themeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Each row opens the picker with request code 5 and a type (0, 12 or 13) that onActivityResult
     * uses to route the result; the confirm button saves.
     */
    @OnClick({R.id.switchLayout, R.id.modeLayout, R.id.themeLayout, R.id.confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchLayout:
                // Preselects position 0 when the light is on and 1 when it is off.
                KKACConfigActivity.startForResult(this, 5,
                        "开关", 0, TextUtils.equals(powerState, "1") ? 0 : 1);
                break;

            case R.id.modeLayout:
                KKACConfigActivity.startForResult(this, 5,
                        "工作模式", 12, sceneMode);
                break;

            case R.id.themeLayout:
                // Converts the 1-based scene to a zero-based position; 0 or a negative value falls
                // back to the first theme.
                int idx = sceneIndex > 0 ? sceneIndex - 1 : 0;
                KKACConfigActivity.startWithItems(this, 5, "主题", 13, idx, buildThemeNames());
                break;

            case R.id.confirmBtn:
                confirmScene(null);
                break;
        }
    }

    /**
     * Builds the actions in a fixed order: power1 always, then, only when power is on, scene_mode
     * followed by level1 and level2 or by scene, depending on the mode. Every action gets the same
     * delay from the seek bar, and the delays list matches the actions one to one.
     */
    private void confirmScene(String name) {
        List<SceneEditCell.Action> actions = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        int delay = delaySeekBar.getProgress();
        appendAction(actions, delays, "power1", powerState, delay);
        if (TextUtils.equals(powerState, "1")) {
            appendAction(actions, delays, "scene_mode", String.valueOf(sceneMode), delay);
            if (sceneMode == 0) {
                // Levels are raised to at least 13 on output, so an unset level of 0 is saved as
                // "13".
                appendAction(actions, delays, "level1",
                        level1Value <= 13 ? String.valueOf(13) : String.valueOf(level1Value), delay);
                appendAction(actions, delays, "level2",
                        level2Value <= 13 ? String.valueOf(13) : String.valueOf(level2Value), delay);
            } else {
                appendAction(actions, delays, "scene", String.valueOf(sceneIndex), delay);
            }
        }
        // action holds the serialized action list, and ext1 holds the delay list.
        String action = JsonUtils.toJson2(actions);
        String ext1 = JsonUtils.toJson2(delays);

        // Add mode builds a new action with no id; edit mode updates the passed-in action and
        // returns it with its original arrayIndex.
        if (editType == 2) {
            SceneEditCell.DeviceAction act = new SceneEditCell.DeviceAction();
            act.id = null;
            act.feedId = deviceUUIDInfo.deviceInfo.feedId();
            act.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            act.uuid = uuid;
            act.deviceName = deviceUUIDInfo.deviceName();
            act.action = action;
            act.vrDeviceId = null;
            act.vrDeviceBtn = null;
            act.vrdeviceName = null;
            act.ext1 = ext1;
            act.ext2 = null;
            Intent intent = new Intent();
            intent.putExtra("deviceAction", act);
            setResult(RESULT_OK, intent);
            finish();

        } else if (editType == 1) {
            // Edit mode without an action returns without setting a result or finishing.
            if (deviceAction == null) {
                return;
            }
            deviceAction.feedId = deviceUUIDInfo.deviceInfo.feedId();
            deviceAction.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
            deviceAction.uuid = uuid;
            deviceAction.deviceName = deviceUUIDInfo.deviceName();
            deviceAction.action = action;
            deviceAction.ext1 = ext1;

            Intent intent = new Intent();
            intent.putExtra("arrayIndex", arrayIndex);
            intent.putExtra("deviceAction", deviceAction);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Adds one stream id/value/delay entry and records its delay in the parallel list at the same
     * index.
     */
    private void appendAction(List<SceneEditCell.Action> actions, List<Integer> delays, String id, String value, int delay) {
        SceneEditCell.Action act = new SceneEditCell.Action();
        act.stream_id = id;
        act.current_value = value;
        act.delay = delay;
        actions.add(act);
        delays.add(act.delay);
    }

    /**
     * True only when the given value is the same reference as UUIDA.ATARZeA5; null gives false.
     */
    public static boolean handleUUIDA(UUIDA uuid) {
        return UUIDA.ATARZeA5 == uuid;
    }
}
