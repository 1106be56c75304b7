/*
 * Lets the user pick which kind of action to add for one device while editing a scene, and hands
 * the chosen action back to the screen that opened it. startEditAddForResult packs the extras and
 * initIntent validates them and looks up the device; onCreate fills three rows (voice, infrared
 * transmit, sound-and-light alarm), seeding the voice and alarm rows with values from actions the
 * scene already holds for this uuid. Tapping a row opens a follow-up editor with request code 5,
 * and onActivityResult passes that editor's "deviceAction" straight back to this screen's caller
 * and closes.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.scene.action.sub.DeviceActionSubQuickAdapter;
import com.brirebex.smarthome.second.model.SceneEditCell;

import app.device.DeviceInfoFinder;
import app.device.DeviceListItem;

import rsd.main.lib.R;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonUtil;

import model.item.ListItem;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneActionVoiceMasterActivity extends BaseActivity {

    /**
     * Only ever set to 2, because initIntent rejects every other value.
     */
    private int type;
    /**
     * Chooses where initIntent looks up the device: DeviceInfoFinder when true, the app's device
     * interface otherwise; it is also passed on to the follow-up editors.
     */
    private boolean testMode;
    /**
     * uuid and uuidType are assigned together, only after the uuid is non-empty and maps to a
     * UUIDA value.
     */
    private String uuid;
    private UUIDA uuidType;

    DeviceUUIDInfo deviceInfo;
    /**
     * Null when the caller passed no list or an empty one, since that extra is then never written.
     */
    private ArrayList<SceneEditCell.DeviceAction> deviceActionItems;

    RecyclerView recyclerView;
    DeviceActionSubQuickAdapter adapter;

    /**
     * Keeps the default title when the device or its inner deviceInfo is missing;
     * setTitle(CharSequence) here is the Activity overload.
     */
    private void setTitle() {
        DeviceUUIDInfo deviceUUIDInfo = deviceInfo;
        if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
            setTitle(deviceUUIDInfo.deviceName());
        }
    }

    /**
     * Writes type 2, which initIntent requires; an empty action list is left out so the receiver
     * reads it as null.
     */
    public static void startEditAddForResult(Activity activity, boolean istest, String deviceUUID, ArrayList<SceneEditCell.DeviceAction> deviceActionItems, int requestCode) {
        Intent intent = new Intent(activity, SceneActionVoiceMasterActivity.class);
        intent.putExtra("type", 2);

        intent.putExtra("istest", istest);
        intent.putExtra("uuid", deviceUUID);

        if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
            intent.putExtra("deviceActionItems", deviceActionItems);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 是否处理此uuid
     */
    public static boolean handleUUIDA(UUIDA uuidType) {
        // Plain reference comparisons, so any other constant or null gives false.
        return uuidType == UUIDA.ATARWBA1
                || uuidType == UUIDA.ATARWBA2
                || uuidType == UUIDA.ATARWBB5;
    }

    /**
     * Returns false, and onCreate then finishes, when the intent or extras are missing, type is
     * not 2, the uuid is empty or unrecognised, or no device info is found.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        // getInt gives 0 for a missing key, so an intent not built by startEditAddForResult fails
        // here.
        int type = extras.getInt("type");
        if (type == 2) {
            this.type = 2;

            if (extras.containsKey("deviceActionItems")) {
                deviceActionItems = extras.getParcelableArrayList("deviceActionItems");
            } else {
                deviceActionItems = null;
            }

            String uuid = extras.getString("uuid");
            if (TextUtils.isEmpty(uuid)) return false;

            UUIDA uuidType = UUIDA.getUuidA(uuid);
            if (uuidType == null) return false;

            this.uuid = uuid;
            this.uuidType = uuidType;

            // Read only after the uuid checks pass; a missing flag means the app's device
            // interface is used.
            testMode = extras.getBoolean("istest", false);
            if (testMode) {
                deviceInfo = DeviceInfoFinder.findByUuid(uuid);
            } else {
                deviceInfo = baseAppDevicesInterface().findDeviceUUIDInfo(uuid);
            }
            return deviceInfo != null;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneActionVoiceMaAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        // Cancelled or empty results leave this screen open so another row can be chosen.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            // 5 is the request code every row click below uses for its follow-up editor.
            case 5: {
                // The action is relayed unchanged; if the editor set no "deviceAction" extra the
                // caller receives null under that key.
                SceneEditCell.DeviceAction deviceAction = data.getParcelableExtra("deviceAction");
                Intent intent = new Intent();
                intent.putExtra("deviceAction", deviceAction);
                setResult(Activity.RESULT_OK, intent);
                // Closing here makes one successful pick end the whole flow.
                finish();
            }
            break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be parsed before any view work, since the click handlers and the row
        // list depend on uuid, uuidType, testMode and deviceInfo.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);
        setContentView(R.layout.center_scene_action_sub_activity);

        setTitle();

        recyclerView = findViewById(R.id.sceneActionSubRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the rows are supplied by setNewData at the end of onCreate.
        adapter = new DeviceActionSubQuickAdapter(null) {
            @Override
            public void onActionClick(ListItem listItem) {
                // Rows are matched by their name key; each branch opens its editor only when the
                // static check accepts this device type.
                if (TextUtils.equals(listItem.name, "ctrl_music")) {
                    if (SceneActionNormalActivity.isVoiceStream(uuidType, "stream_voice_alarm")) {
                        SceneActionNormalActivity.startEditAddForResult(SceneActionVoiceMasterActivity.this,
                                testMode, uuid, "ctrl_music", 5);
                    }

                } else if (TextUtils.equals(listItem.name, "stream_ir_control")) {
                    if(SceneActionInfraredActivity.isIrControlStream(uuidType, "stream_ir_control")) {
                        SceneActionInfraredActivity.startEditAddForResult(SceneActionVoiceMasterActivity.this,
                                testMode, uuid, "stream_ir_control", 5);
                    }

                } else if (TextUtils.equals(listItem.name, "stream_voice_alarm")) {
                    if (SceneActionNormalActivity.isVoiceStream(uuidType, "stream_voice_alarm")) {
                        SceneActionNormalActivity.startEditAddForResult(SceneActionVoiceMasterActivity.this,
                                testMode, uuid, "stream_voice_alarm", 5);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // Existing values for the voice and alarm rows; they stay null when the scene has no
        // matching action.
        SceneEditCell.Action stream_music = null;
        SceneEditCell.Action stream_voice_alarm = null;
        if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
            for (int i = 0, size = deviceActionItems.size(); i < size; i++) {
                SceneEditCell.DeviceAction deviceAction = deviceActionItems.get(i);
                if (deviceAction == null) continue;
                // Actions stored for other devices are skipped.
                if (!TextUtils.equals(deviceAction.uuid, uuid)) continue;
                // The action field is a JSON array string; an unparsable or empty one contributes
                // nothing.
                List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
                if (actions == null || actions.isEmpty()) continue;

                for (int j = 0, size2 = actions.size(); j < size2; j++) {
                    SceneEditCell.Action action = actions.get(j);
                    if (action == null) continue;

                    // Later matches overwrite earlier ones: if two stored actions carry ctrl_music
                    // values "a" and then "b", the voice row shows "b".
                    if (TextUtils.equals(action.stream_id, "ctrl_music")) {
                        stream_music = action;
                    } else if (TextUtils.equals(action.stream_id, "stream_voice_alarm")) {
                        stream_voice_alarm = action;
                    }
                }

            }
        }

        List<DeviceListItem> items = new ArrayList<>();
        // The last argument is true exactly when the row has no current value (null or empty); the
        // infrared row never carries a value and always passes true.
        items.add(new ListItem("ctrl_music", stream_music == null ? null : stream_music.current_value, "语音", null, TextUtils.isEmpty(stream_music == null ? null : stream_music.current_value)));
        items.add(new ListItem("stream_ir_control", null, "红外发射", null, true));
        items.add(new ListItem("stream_voice_alarm", stream_voice_alarm == null ? null : stream_voice_alarm.current_value, "声光报警", null, TextUtils.isEmpty(stream_voice_alarm == null ? null : stream_voice_alarm.current_value)));
        adapter.setNewData(items);
    }
}
