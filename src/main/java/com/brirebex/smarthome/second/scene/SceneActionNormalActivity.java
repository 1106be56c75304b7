/*
 * Lets the user choose and edit the actions one smart-home device performs in a scene, and returns
 * the result to the calling screen as an activity result. Callers start the page through one of
 * the static starters, which put a page type (2 to add, 1 to update), the device uuid and optional
 * filter infos, stream id, existing device action and array index into the intent. onCreate calls
 * initIntent first, which resolves the uuid to a UUIDA and device info and closes the page if
 * either step fails; getDemoEntitys then turns the device type and any saved action JSON into
 * adapter rows through createActionItem. A key-list request runs in the background and, when it
 * succeeds, rebuilds the switch rows with key aliases taken through getSwitchItemTitle. On submit,
 * each row becomes an action, each action's delay is collected into a parallel list, and both are
 * written as JSON into a DeviceAction returned with RESULT_OK.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.scene.action.normal.ActionNormalQuickAdapter;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.model.SceneFilterInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceInfoFinder;
import app.device.DeviceListItem;

import json.JsonUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import scene.item.PushWindowActionItem;
import scene.item.SceneAction;
import scene.item.SceneEnableActionItem;
import scene.item.SceneFilterItem;
import scene.item.SceneItem;
import scene.item.SceneSelectActionItem;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.CurtainStream;
import device.stream.SwitchPoint;
import device.stream.StandardDataPoint;
import device.stream.UsbPlugSocket;
import device.stream.VideoSteam;

public class SceneActionNormalActivity extends BaseActivity {

    /**
     * Stream ids of the two voice actions. getVoiceStreamId, isVoiceStream, createActionItem and
     * getDemoEntitys all compare against them, so changing one changes what all four recognise.
     */
    private static final String STREAM_VOICE_ALARM = "stream_voice_alarm";
    private static final String CTRL_MUSIC = "ctrl_music";

    /**
     * Value that counts as enabled for the voice alarm row: createActionItem sets the row's switch
     * to on only when the saved current_value equals this string.
     */
    private static final String ACTION_VOICE_ALARM = "1";

    /**
     * 判断该设备类型是否由本页面处理
     */
    public static boolean handleUUIDA(UUIDA A) {
        // A plain identity check over the listed enum constants; any type not listed returns
        // false.
        if (A == UUIDA.ATARW1A1 || A == UUIDA.ATARW1A2 || A == UUIDA.ATARZ1A1
                || A == UUIDA.ATARZ4A1 || A == UUIDA.ATARs1A1 || A == UUIDA.ATARS1Aa
                || A == UUIDA.ATARZ4A2 || A == UUIDA.ATARS1Ab || A == UUIDA.ATARZ4A3
                || A == UUIDA.ATARZ4A4 || A == UUIDA.ATARZ4A5 || A == UUIDA.ATARZ4A6
                || A == UUIDA.ATARZ4A7 || A == UUIDA.ATARZ4A8 || A == UUIDA.ATARS1Ac || A == UUIDA.ATARS1Ca
                || A == UUIDA.ATARW5A1 || A == UUIDA.ATARZ5A1 || A == UUIDA.ATARZ5A2
                || A == UUIDA.ATARZbA1 || A == UUIDA.ATARW6A1 || A == UUIDA.ATARZcA1
                || A == UUIDA.ATARS4A1 || A == UUIDA.ATARS4A3 || A == UUIDA.ATARS4A4 || A == UUIDA.ATARS4Ab
                || A == UUIDA.ATARS4A5 || A == UUIDA.ATARS4A7 || A == UUIDA.ATARS4A9
                || A == UUIDA.ATARW3A1 || A == UUIDA.ATARZ8A2 || A == UUIDA.ATARZ8C1 || A == UUIDA.ATARW3A2
                || A == UUIDA.ATARZ6A2 || A == UUIDA.ATARZ6A3 || A == UUIDA.ATARZ6A4
                || A == UUIDA.ATART4A6 || A == UUIDA.ATART3A4
                || A == UUIDA.ATARS1Ah || A == UUIDA.ATARS1Bh || A == UUIDA.ATARS1Ai || A == UUIDA.ATARS1Bi || A == UUIDA.ATARS1Aj || A == UUIDA.ATARS1Bj
                || A == UUIDA.ATARS1C1 || A == UUIDA.ATARS1C3
                || A == UUIDA.ATARS4A2 || A == UUIDA.ATARWAC1 || A == UUIDA.ATARWAC2 || A == UUIDA.ATARZ5C1
                || A == UUIDA.ATARWLC1 || A == UUIDA.ATARWLC2 || A == UUIDA.ATARWLC3
                || A == UUIDA.ATARS2A5 || A == UUIDA.ATARS1Bk || A == UUIDA.ATARTbA2 || A == UUIDA.ATARTbA4 ||
                A == UUIDA.ATARTbB4 || A == UUIDA.ATARZdA1 || A == UUIDA.ATARW1A3 || A == UUIDA.ATARWAA5 || A == UUIDA.ATARWAAb
                || A == UUIDA.ATARWBA8) {
            return true;
        }
        return false;
    }

    private static void handleLoadError(Throwable throwable) {
    }

    /**
     * 添加一个设备的多流
     */
    public static void startEditAddForResult(Activity activity, boolean isTest, String uuid, ArrayList<SceneFilterInfo> filterInfos, int requestCode) {
        // Add mode for every stream of the device: type 2, no deviceAction, so every row starts
        // from its default. filterInfos is put in only when non-empty, and initIntent stores null
        // when the key is absent.
        Intent intent = new Intent(activity, SceneActionNormalActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", uuid);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra("filterInfos", filterInfos);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 添加一个设备的指定流
     */
    public static void startEditAddForResult(Activity activity, boolean isTest, String uuid, String streamId, int requestCode) {
        // Add mode for one stream. Only the voice device types read streamId in getDemoEntitys, to
        // choose between the alarm row and the music row.
        Intent intent = new Intent(activity, SceneActionNormalActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", uuid);
        intent.putExtra("streamId", streamId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 修改一个cell的一个设备的多流
     */
    public static void startEditUpdateForResult(Activity activity, boolean isTest, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, ArrayList<SceneFilterInfo> filterInfos, int requestCode) {
        // Update mode: type 1 plus deviceAction and arrayIndex. initIntent rejects a type 1 intent
        // that lacks either of these two extras, and the submit handler returns arrayIndex
        // unchanged so the caller knows which entry to replace.
        Intent intent = new Intent(activity, SceneActionNormalActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra("filterInfos", filterInfos);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 修改一个cell的一个设备的指定流
     */
    public static void startEditUpdateStreamForResult(Activity activity, boolean isTest, @NonNull SceneEditCell.DeviceAction deviceAction, String streamId, int arrayIndex, int requestCode) {
        // Update mode for one stream. It carries no filterInfos, so getFilterType returns 0 for
        // every stream opened this way.
        Intent intent = new Intent(activity, SceneActionNormalActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", deviceAction.uuid);
        intent.putExtra("streamId", streamId);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceAction", deviceAction);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 返回动作中包含的语音流ID，没有时为null
     */
    public static String getVoiceStreamId(UUIDA uuid, @NonNull SceneEditCell.DeviceAction deviceAction) {
        // The action JSON is parsed only for the three voice device types. The first action whose
        // stream_id matches either voice stream decides the result, so for [ctrl_music,
        // stream_voice_alarm] the method returns CTRL_MUSIC. Any other type, an empty list or no
        // match returns null.
        if (uuid == UUIDA.ATARWBA1 || uuid == UUIDA.ATARWBA2 || uuid == UUIDA.ATARWBB5) {
            List<SceneEditCell.Action> actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            if (actions != null && !actions.isEmpty()) {
                for (SceneEditCell.Action action : actions) {
                    if (TextUtils.equals(action.stream_id, STREAM_VOICE_ALARM)) {
                        return STREAM_VOICE_ALARM;
                    } else if (TextUtils.equals(action.stream_id, CTRL_MUSIC)) {
                        return CTRL_MUSIC;
                    }
                }
            }
        }
        return null;
    }

    public static boolean isVoiceStream(UUIDA uuid, String streamId) {
        // Unlike getVoiceStreamId, this checks a stream id already at hand and parses no JSON. A
        // voice stream id on a non-voice type still returns false.
        if (uuid == UUIDA.ATARWBA1 || uuid == UUIDA.ATARWBA2 || uuid == UUIDA.ATARWBB5) {
            return TextUtils.equals(streamId, SceneActionNormalActivity.STREAM_VOICE_ALARM) || TextUtils.equals(streamId, SceneActionNormalActivity.CTRL_MUSIC);
        }
        return false;
    }

    /**
     * List of action rows; each row type maps to one action on submit.
     */
    RecyclerView recyclerView;

    /**
     * Created in onCreate as an anonymous subclass whose openSceneSelector opens the music picker
     * with request code 10.
     */
    ActionNormalQuickAdapter quickAdapter;

    /**
     * 当前设备UUID
     */
    private String deviceUuid;
    /**
     * Device type resolved from deviceUuid in initIntent. It picks both the row set in
     * getDemoEntitys and the key titles in getSwitchItemTitle.
     */
    private UUIDA uuidA;
    /**
     * Comes from DeviceInfoFinder in test mode and from the app devices interface otherwise.
     * initIntent fails when it is null, so later code reads it without null checks.
     */
    DeviceUUIDInfo deviceUuidInfo;

    /**
     * type=1用来回传数据
     */
    SceneEditCell.DeviceAction deviceAction;
    /**
     * 一个动作的位置，更新时需要
     */
    int arrayIndex;

    /**
     * 各流的筛选类型
     */
    private ArrayList<SceneFilterInfo> filterInfos;

    /**
     * 特定流
     */
    String streamId;

    /**
     * 在{@link #initIntent()}进行初始化
     */
    private boolean isTest;

    /**
     * 1更新 2新加
     */
    private int pageType;

    /**
     * The title is set only when device info and its deviceInfo are both present; otherwise the
     * layout's default title remains.
     */
    private void setTitle() {
        if (deviceUuidInfo != null && deviceUuidInfo.deviceInfo != null) {
            setTitle(deviceUuidInfo.deviceName());
        }
    }

    /**
     * 按键别名，由设备按键列表更新
     */
    String key1Alias = null;
    String key2Alias = null;
    String key3Alias = null;
    String key4Alias = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run before any view work, because setTitle, getDemoEntitys and
        // loadDeviceKeyList all read the fields it fills. A false result closes the page before a
        // layout is set.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.init(this);
        setContentView(R.layout.center_scene_action_normal_activity);
        setTitle();

        recyclerView = findViewById(R.id.sceneActionNormalRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. openSceneSelector reaches isTest and deviceUuid through
        // the static accessors and uses request code 10, which onActivityResult handles.
        quickAdapter = new ActionNormalQuickAdapter(null) {
            @Override
            public void openSceneSelector(SceneSelectActionItem entity) {
                SceneActionVoiceMasterSelectMusicActivity.startSelectForResult(SceneActionNormalActivity.this, SceneActionNormalActivity.isTestMode(SceneActionNormalActivity.this), SceneActionNormalActivity.getDeviceUuid(SceneActionNormalActivity.this), 10);
            }
        };
        recyclerView.setAdapter(quickAdapter);

        // This first fill uses default key titles. handleDeviceKeyList renews the titles once the
        // aliases arrive.
        List<DeviceListItem> deviceListItems = getDemoEntitys();
        // getDemoEntitys returns null for device types it does not list, and for a voice type
        // whose streamId matches neither voice stream; the list then stays empty and submit does
        // nothing.
        if (deviceListItems != null) {
            quickAdapter.setNewData(deviceListItems);
        }

        // deviceUuidInfo is non-null at this point because initIntent returned true. The request
        // result arrives later and may rebuild the rows shown here.
        loadDeviceKeyList(deviceUuidInfo.getDeviceId());

        findViewById(R.id.submitView).setOnClickListener(view -> {
            if (quickAdapter == null) {
                return;
            }
            // The adapter's current rows are read on each click, so edits made in the list and the
            // alias refresh are both reflected.
            List<DeviceListItem> adapterItems = quickAdapter.getData();
            if (adapterItems.isEmpty()) {
                return;
            }

            // actions and ext1 grow together: every add to actions is paired with an add of the
            // same delay to ext1, so index i of ext1 is the delay of action i.
            List<SceneEditCell.Action> actions = new ArrayList<>();
            List<Integer> ext1 = new ArrayList<>();
            for (DeviceListItem deviceListItem : adapterItems) {
                // Filter rows (switches, plug seat, USB) are written only when enabled. The name
                // becomes stream_id, detail the value and position the delay.
                if (deviceListItem instanceof SceneFilterItem) {
                    SceneFilterItem entity = (SceneFilterItem) deviceListItem;
                    if (entity.enabled) {
                        SceneEditCell.Action action = new SceneEditCell.Action();
                        action.stream_id = entity.name;
                        action.current_value = entity.detail;
                        action.delay = entity.position;
                        actions.add(action);
                        ext1.add(entity.position);
                    }
                } else if (deviceListItem instanceof PushWindowActionItem) {
                    PushWindowActionItem entity = (PushWindowActionItem) deviceListItem;
                    SceneEditCell.Action action = new SceneEditCell.Action();
                    action.stream_id = entity.streamId;
                    action.current_value = entity.state;
                    action.delay = entity.delay;
                    actions.add(action);
                    ext1.add(entity.delay);
                } else if (deviceListItem instanceof SceneItem) {
                    SceneItem entity = (SceneItem) deviceListItem;
                    SceneEditCell.Action action = new SceneEditCell.Action();
                    action.stream_id = entity.sceneName;
                    action.current_value = entity.sceneIcon;
                    action.delay = entity.position;
                    actions.add(action);
                    ext1.add(entity.position);
                } else if (deviceListItem instanceof SceneEnableActionItem) {
                    SceneEnableActionItem entity = (SceneEnableActionItem) deviceListItem;
                    SceneEditCell.Action action = new SceneEditCell.Action();
                    action.stream_id = entity.streamId;
                    action.current_value = entity.enabled ? "1" : "0";
                    action.delay = entity.delay;
                    actions.add(action);
                    ext1.add(entity.delay);
                } else if (deviceListItem instanceof SceneSelectActionItem) {
                    SceneSelectActionItem entity = (SceneSelectActionItem) deviceListItem;
                    // Submission stops with a prompt when no voice has been chosen. No result is
                    // set and the partly built lists are discarded.
                    if (TextUtils.isEmpty(entity.currentValue)) {
                        showShortToast("请选择一个语音");
                        return;
                    }
                    SceneEditCell.Action action = new SceneEditCell.Action();
                    action.stream_id = entity.streamId;
                    action.current_value = entity.currentValue;
                    action.delay = entity.delay;
                    actions.add(action);
                    ext1.add(entity.delay);

                    // The chosen music name travels as a separate action with stream id
                    // ctrl_music_name and delay 0. Example: currentValue "x", musicName "y", delay
                    // 5 gives actions [ctrl_music=x@5, ctrl_music_name=y@0] and ext1 [5, 0].
                    // createActionItem reads that extra action back when editing.
                    if (!TextUtils.isEmpty(entity.musicName)) {
                        action = new SceneEditCell.Action();
                        action.stream_id = "ctrl_music_name";
                        action.current_value = entity.musicName;
                        action.delay = 0;
                        actions.add(action);
                        ext1.add(0);
                    }
                }

                // Checked outside the if/else chain above, so it runs even when an earlier branch
                // has already matched the row. Only enabled rows produce an action, such as the
                // backlight row.
                if (deviceListItem instanceof SceneAction) {
                    SceneAction entity = (SceneAction) deviceListItem;
                    if (entity.enabled) {
                        SceneEditCell.Action action = new SceneEditCell.Action();
                        action.stream_id = entity.title;
                        action.current_value = entity.description;
                        action.delay = entity.position;
                        actions.add(action);
                        ext1.add(entity.position);
                    }
                }
            }

            // If every row is disabled, nothing is returned and the user is told to pick at least
            // one action.
            if (actions.isEmpty()) {
                showShortToast("必须选择一个动作");
                return;
            }

            // Actions and delays are stored as two JSON strings; getDemoEntitys later parses the
            // action string again through JsonUtils.listFromJsonString.
            String actionJson = JsonUtils.toJson(actions);
            String delayJson = JsonUtils.toJson(ext1);

            // Add mode builds a fresh DeviceAction with no id and no voice-device fields; the
            // caller adds it to its scene.
            if (pageType == 2) {
                SceneEditCell.DeviceAction deviceAction = new SceneEditCell.DeviceAction();
                deviceAction.id = null;
                deviceAction.feedId = deviceUuidInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();
                deviceAction.uuid = deviceUuid;
                deviceAction.deviceName = deviceUuidInfo.deviceName();
                deviceAction.action = actionJson;
                deviceAction.vrDeviceId = null;
                deviceAction.vrDeviceBtn = null;
                deviceAction.vrdeviceName = null;
                deviceAction.ext1 = delayJson;
                deviceAction.ext2 = null;

                Intent data = new Intent();
                data.putExtra("deviceAction", deviceAction);
                setResult(RESULT_OK, data);
                finish();
            } else if (pageType == 1) {
                // Update mode writes the device fields and the new JSON onto the action taken from
                // the intent. Its other fields (id, voice-device fields, ext2) keep the values it
                // arrived with. A missing action ends the click silently.
                SceneEditCell.DeviceAction _deviceAction = this.deviceAction;
                if (_deviceAction == null) {
                    return;
                }
                _deviceAction.feedId = deviceUuidInfo.deviceInfo.feedId();
                _deviceAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();
                _deviceAction.uuid = deviceUuid;
                _deviceAction.deviceName = deviceUuidInfo.deviceName();
                _deviceAction.action = actionJson;
                _deviceAction.ext1 = delayJson;

                Intent data = new Intent();
                // arrayIndex goes back unchanged so the caller can put the edited action at the
                // same position.
                data.putExtra("arrayIndex", arrayIndex);
                data.putExtra("deviceAction", _deviceAction);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("SceneActionVoiceMaAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        // Cancelled results and results without data are ignored, so a music selection is applied
        // only on RESULT_OK with extras.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        if (requestCode == 10) {
            // Request code 10 matches the one passed by openSceneSelector. A missing musicId comes
            // back as -1, and the adapter receives the id and the name as they are.
            long selectedMusicId = data.getLongExtra("musicId", -1);
            String selectedMusicName = data.getStringExtra("musicName");
            if (quickAdapter != null) {
                quickAdapter.setSelectedScene(selectedMusicId, selectedMusicName);
            }
        }
    }

    /**
     * Static accessors that let the anonymous adapter subclass read private state of its enclosing
     * activity.
     */
    static boolean isTestMode(SceneActionNormalActivity context) {
        return context.isTest;
    }

    static String getDeviceUuid(SceneActionNormalActivity context) {
        return context.deviceUuid;
    }

    /**
     * Returns false on any missing piece, and onCreate then closes the page. Only type 1 and type
     * 2 are accepted; a missing type reads as 0 and is rejected.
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
        int value = bundle.getInt("type");
        if (value == 2) {
            pageType = 2;
            if (bundle.containsKey("filterInfos")) {
                filterInfos = bundle.getParcelableArrayList("filterInfos");
            } else {
                filterInfos = null;
            }
        } else if (value == 1) {
            pageType = 1;
            // Update mode needs the action being edited and its position; without both extras
            // there is nothing to return.
            if (!bundle.containsKey("deviceAction") || !bundle.containsKey("arrayIndex")) {
                return false;
            }
            deviceAction = bundle.getParcelable("deviceAction");
            arrayIndex = bundle.getInt("arrayIndex");
            if (bundle.containsKey("filterInfos")) {
                filterInfos = bundle.getParcelableArrayList("filterInfos");
            } else {
                filterInfos = null;
            }
        } else {
            return false;
        }

        // An empty uuid, or one that UUIDA.getUuidA cannot map, fails the page before any device
        // lookup.
        String deviceUuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(deviceUuid)) {
            return false;
        }
        UUIDA uuidA = UUIDA.getUuidA(deviceUuid);
        if (uuidA == null) {
            return false;
        }
        // streamId is optional and stays null when not sent; only the voice branch of
        // getDemoEntitys reads it.
        streamId = bundle.getString("streamId");
        this.deviceUuid = deviceUuid;
        this.uuidA = uuidA;

        /// isTest决定设备信息的来源
        isTest = bundle.getBoolean("istest", false);
        if (isTest) {
            deviceUuidInfo = DeviceInfoFinder.findByUuid(deviceUuid);
        } else {
            deviceUuidInfo = baseAppDevicesInterface().getDeviceUUIDInfo(deviceUuid);
        }
        // The final check on device info is what lets onCreate and the submit handler use
        // deviceUuidInfo without null checks.
        return deviceUuidInfo != null;
    }

    /**
     * Builds one adapter row for a stream. When the saved actions hold no entry for the stream,
     * the row gets its defaults: disabled for filter rows, with delay 0. Otherwise the row is
     * enabled and takes the saved value and delay, so the submit handler writes the same stream
     * back.
     */
    private DeviceListItem createActionItem(String streamId, List<SceneEditCell.Action> actions, UUIDA uuidA) {
        SceneEditCell.Action targetAction = findAction(streamId, actions);

        // The plug seat row keeps the fixed title 键1 and takes no filter type, so alias updates
        // and filterInfos never change it.
        if (TextUtils.equals(streamId, UsbPlugSocket.PLUGSEAT1.streamid())) {
            if (targetAction == null) {
                return new SceneFilterItem(UsbPlugSocket.PLUGSEAT1.streamid(), "键1", "2", false, 0,
                        uuidA);
            } else {
                return new SceneFilterItem(UsbPlugSocket.PLUGSEAT1.streamid(), "键1",
                        targetAction.current_value, true, targetAction.delay,
                        uuidA);
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            // Switch rows take their title from getSwitchItemTitle, which reads the current key
            // aliases, and their filter type from filterInfos, 0 when unlisted.
            int filterType = getFilterType(SwitchPoint.POWER1.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(SwitchPoint.POWER1.streamid(), streamName, "2", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(SwitchPoint.POWER1.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER2.streamid())) {
            int filterType = getFilterType(SwitchPoint.POWER2.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(SwitchPoint.POWER2.streamid(), streamName, "2", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(SwitchPoint.POWER2.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER3.streamid())) {
            int filterType = getFilterType(SwitchPoint.POWER3.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(SwitchPoint.POWER3.streamid(), streamName, "2", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(SwitchPoint.POWER3.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER4.streamid())) {
            int filterType = getFilterType(SwitchPoint.POWER4.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(SwitchPoint.POWER4.streamid(), streamName, "2", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(SwitchPoint.POWER4.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, CurtainStream.WORK1.streamid())) {
            // A curtain row with no saved action defaults to state "1" with delay 0.
            if (targetAction == null) {
                return new PushWindowActionItem(CurtainStream.WORK1.streamid(), "1", 0, uuidA);
            } else {
                return new PushWindowActionItem(CurtainStream.WORK1.streamid(), targetAction.current_value, targetAction.delay, uuidA);
            }
        } else if (TextUtils.equals(streamId, VideoSteam.VIDEO.streamid())) {
            // The video row never looks at saved actions and always starts enabled with value "1"
            // and delay 0.
            return new SceneItem(VideoSteam.VIDEO.streamid(), "1", true, 0);
        } else if (TextUtils.equals(streamId, STREAM_VOICE_ALARM)) {
            // The voice alarm row defaults to switched on. When saved, its switch is on only if
            // the value equals ACTION_VOICE_ALARM: "1" gives on, "0" gives off.
            if (targetAction == null) {
                return new SceneEnableActionItem(STREAM_VOICE_ALARM, ACTION_VOICE_ALARM, true, 0);
            } else {
                return new SceneEnableActionItem(STREAM_VOICE_ALARM, targetAction.current_value, TextUtils.equals(targetAction.current_value,
                        ACTION_VOICE_ALARM), targetAction.delay);
            }
        } else if (TextUtils.equals(streamId, CTRL_MUSIC)) {
            // A new music row has no voice and no name, and submit refuses it until one is picked.
            // When editing, the name is read back from the separate ctrl_music_name action written
            // on submit.
            if (targetAction == null) {
                return new SceneSelectActionItem(CTRL_MUSIC, null, null, 0);
            } else {
                SceneEditCell.Action musicNameAction = findAction("ctrl_music_name", actions);
                return new SceneSelectActionItem(CTRL_MUSIC, targetAction.current_value, musicNameAction == null ? null : musicNameAction.current_value, targetAction.delay);
            }
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_1B.streamid())) {
            // Standard data point switches default their value to "false", where the older switch
            // streams above use "2".
            int filterType = getFilterType(StandardDataPoint.SWITCH_1B.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(StandardDataPoint.SWITCH_1B.streamid(), streamName, "false", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(StandardDataPoint.SWITCH_1B.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_2B.streamid())) {
            int filterType = getFilterType(StandardDataPoint.SWITCH_2B.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(StandardDataPoint.SWITCH_2B.streamid(), streamName, "false", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(StandardDataPoint.SWITCH_2B.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_3B.streamid())) {
            int filterType = getFilterType(StandardDataPoint.SWITCH_3B.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(StandardDataPoint.SWITCH_3B.streamid(), streamName, "false", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(StandardDataPoint.SWITCH_3B.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_4B.streamid())) {
            int filterType = getFilterType(StandardDataPoint.SWITCH_4B.streamid());
            String streamName = getSwitchItemTitle(streamId);
            if (targetAction == null) {
                return new SceneFilterItem(StandardDataPoint.SWITCH_4B.streamid(), streamName, "false", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(StandardDataPoint.SWITCH_4B.streamid(), streamName,
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_USB1B.streamid())) {
            // The USB row keeps the fixed title USB, which is why handleDeviceKeyList skips it
            // when retitling.
            int filterType = getFilterType(StandardDataPoint.SWITCH_USB1B.streamid());
            if (targetAction == null) {
                return new SceneFilterItem(StandardDataPoint.SWITCH_USB1B.streamid(), "USB", "false", false, 0,
                        this.uuidA, filterType);
            } else {
                return new SceneFilterItem(StandardDataPoint.SWITCH_USB1B.streamid(), "USB",
                        targetAction.current_value, true, targetAction.delay,
                        this.uuidA, filterType);
            }
        } else if (TextUtils.equals(streamId, "Backlight1")) {
            if (targetAction == null) {
                return new SceneAction("Backlight1", "背光", "2", false, 0);
            } else {
                return new SceneAction("Backlight1", "背光", targetAction.current_value, TextUtils.equals(targetAction.current_value,
                        "1"), targetAction.delay);
            }
        }

        // Any stream id not handled above ends here with an exception, so getDemoEntitys must only
        // pass ids this method covers.
        throw new NullPointerException("未解析的streamId");
    }

    /**
     * Returns the row title for a switch stream. A fetched alias wins over built-in names, except
     * for the single-key types, which always get an empty title for POWER1. Example: for ATARZ4A4
     * with no alias, POWER2 gives 左上键, and with alias "Lamp" it gives Lamp.
     */
    private String getSwitchItemTitle(String streamId) {
        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            // These types get an empty title for POWER1 even when key1Alias is set.
            if (uuidA == UUIDA.ATARZ4A1 || uuidA == UUIDA.ATARs1A1 || uuidA == UUIDA.ATARS1Ca
                    || uuidA == UUIDA.ATARS1Aa || uuidA == UUIDA.ATARS1Ah || uuidA == UUIDA.ATARS1Bh
                    || uuidA == UUIDA.ATARZdA1 || uuidA == UUIDA.ATARS1C1
                    || uuidA == UUIDA.ATARS1C3 || uuidA == UUIDA.ATARWAC1 || uuidA == UUIDA.ATARWAC2
                    || uuidA == UUIDA.ATARS1C4 || uuidA == UUIDA.ATARWLC1 || uuidA == UUIDA.ATARWLC2
                    || uuidA == UUIDA.ATARWLC3
            ) {
                return "";
            } else if (!TextUtils.isEmpty(key1Alias)) {
                return key1Alias;
            } else if (uuidA == UUIDA.ATARZ4A4) {
                return "右上键";
            }
            return "键1";
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER2.streamid())) {
            if (!TextUtils.isEmpty(key2Alias)) {
                return key2Alias;
            } else if (uuidA == UUIDA.ATARZ4A4) {
                return "左上键";
            }
            return "键2";
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER3.streamid())) {
            if (!TextUtils.isEmpty(key3Alias)) {
                return key3Alias;
            } else if (uuidA == UUIDA.ATARZ4A4) {
                return "右下键";
            }
            return "键3";
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER4.streamid())) {
            if (!TextUtils.isEmpty(key4Alias)) {
                return key4Alias;
            } else if (uuidA == UUIDA.ATARZ4A4) {
                return "左下键";
            }
            return "键4";
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_1B.streamid())) {
            return !TextUtils.isEmpty(key1Alias) ? key1Alias : "键1";
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_2B.streamid())) {
            return !TextUtils.isEmpty(key2Alias) ? key2Alias : "键2";
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_3B.streamid())) {
            return !TextUtils.isEmpty(key3Alias) ? key3Alias : "键3";
        } else if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_4B.streamid())) {
            return !TextUtils.isEmpty(key4Alias) ? key4Alias : "键4";
        }
        // Stream ids not handled above get an empty title.
        return "";
    }

    /**
     * 通过keyStreamid来更新按键的alias
     */
    public void loadDeviceKeyList(String deviceId) {
        // The token is read on each call. RxJava runs the request on the io scheduler and delivers
        // the result on the Android main thread, so handleDeviceKeyList can change the adapter
        // directly.
        String token = AppApplication.getInstance().getToken();
        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService()
                .speechDeviceKeyList(token, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(response -> handleDeviceKeyList(response), throwable -> handleLoadError(throwable));
    }

    /**
     * 根据按键别名刷新列表
     */
    private void handleDeviceKeyList(SpeechDeviceKeyListResponse response) {
        // On a failed response, or one with an empty result list, the aliases and rows stay as
        // they are and the default titles remain.
        if (response.isSuccess()) {
            if (response.resultlist == null || response.resultlist.isEmpty()) {
                return;
            }

            // Null items are skipped. When two items map to the same key, the later one overwrites
            // the earlier alias.
            for (SpeechDeviceKeyListResponse.Item item : response.resultlist) {
                if (item == null) {
                    continue;
                }

                // Each key index accepts either of its two stream id families, so key1Alias serves
                // both POWER1 and SWITCH_1B rows.
                if (TextUtils.equals(SwitchPoint.POWER1.streamid(), item.keyStreamid) || TextUtils.equals(StandardDataPoint.SWITCH_1B.streamid(), item.keyStreamid)) {
                    key1Alias = item.keyAlias;
                } else if (TextUtils.equals(SwitchPoint.POWER2.streamid(), item.keyStreamid) || TextUtils.equals(StandardDataPoint.SWITCH_2B.streamid(), item.keyStreamid)) {
                    key2Alias = item.keyAlias;
                } else if (TextUtils.equals(SwitchPoint.POWER3.streamid(), item.keyStreamid) || TextUtils.equals(StandardDataPoint.SWITCH_3B.streamid(), item.keyStreamid)) {
                    key3Alias = item.keyAlias;
                } else if (TextUtils.equals(SwitchPoint.POWER4.streamid(), item.keyStreamid) || TextUtils.equals(StandardDataPoint.SWITCH_4B.streamid(), item.keyStreamid)) {
                    key4Alias = item.keyAlias;
                }
            }

            // setNewData keeps the rows the adapter currently shows and only renews the key titles
            // of switch rows. This runs only on a successful response.
            List<DeviceListItem> deviceListItems = new ArrayList<>(quickAdapter.getData());
            // Works on a copy of the adapter rows. Enabled state, detail and position are taken
            // from the rows as they are now, so edits made before the response arrives survive the
            // refresh.
            for (int i = 0; i < deviceListItems.size(); i++) {
                DeviceListItem row = deviceListItems.get(i);
                if (row instanceof SceneFilterItem) {
                    SceneFilterItem entity = (SceneFilterItem) row;
                    // Plug seat and USB rows have fixed titles and are left untouched.
                    if (TextUtils.equals(entity.name, UsbPlugSocket.PLUGSEAT1.streamid())
                            || TextUtils.equals(entity.name, StandardDataPoint.SWITCH_USB1B.streamid())) {
                        continue;
                    }
                    // Each switch row is rebuilt because its title is given in the constructor.
                    // The filter type is looked up again, so it matches what createActionItem
                    // gave. Rows of other types are kept as they are.
                    deviceListItems.set(i, new SceneFilterItem(entity.name, getSwitchItemTitle(entity.name),
                            entity.detail, entity.enabled, entity.position,
                            this.uuidA, getFilterType(entity.name)));
                }
            }
            quickAdapter.setNewData(deviceListItems);
        }
    }

    /**
     * 从filterInfos中查找流的filterType，不存在时为0
     */
    private int getFilterType(String streamId) {
        // With no filterInfos, every stream gets filter type 0. Example: with [{POWER2, 3}],
        // POWER2 gives 3 and POWER1 gives 0.
        if (filterInfos == null) {
            return 0;
        }

        // The first entry with a matching stream id wins; later duplicates are ignored.
        for (SceneFilterInfo filterInfo : filterInfos) {
            if (TextUtils.equals(filterInfo.streamId, streamId)) {
                return filterInfo.filterType;
            }
        }
        return 0;
    }

    /**
     * Returns the first action whose stream_id equals streamId; null for a null or empty list or
     * no match.
     */
    public SceneEditCell.Action findAction(String streamId, List<SceneEditCell.Action> actions) {
        if (actions == null || actions.isEmpty()) {
            return null;
        }
        for (SceneEditCell.Action action : actions) {
            if (TextUtils.equals(streamId, action.stream_id)) {
                return action;
            }
        }

        return null;
    }

    private List<DeviceListItem> getDemoEntitys() {
        if (uuidA == null) {
            return null;
        }
        // actions stays null in add mode, so every createActionItem call below returns its default
        // row.
        List<SceneEditCell.Action> actions = null;
        if (deviceAction != null) {
            actions = JsonUtils.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
        }

        // Each branch lists the streams for a group of device types, in display order. Every id
        // passed here is handled by createActionItem; an id it does not handle would throw
        // instead.
        if (uuidA == UUIDA.ATARW1A1 || uuidA == UUIDA.ATARW1A2 || uuidA == UUIDA.ATARZ1A1) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(UsbPlugSocket.PLUGSEAT1.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARZ4A1 || uuidA == UUIDA.ATARs1A1 || uuidA == UUIDA.ATARS1Ca
                || uuidA == UUIDA.ATARS1Aa || uuidA == UUIDA.ATARS1Ah || uuidA == UUIDA.ATARS1Bh
                || uuidA == UUIDA.ATARZdA1 || uuidA == UUIDA.ATARS1C1
                || uuidA == UUIDA.ATARS1C3 || uuidA == UUIDA.ATARWAC1 || uuidA == UUIDA.ATARWAC2
                || uuidA == UUIDA.ATARS1C4 || uuidA == UUIDA.ATARWLC1 || uuidA == UUIDA.ATARWLC2
                || uuidA == UUIDA.ATARWLC3 || uuidA == UUIDA.ATARZ4A5) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(SwitchPoint.POWER1.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARZ4A2 || uuidA == UUIDA.ATARS1Ab || uuidA == UUIDA.ATARS1Ai || uuidA == UUIDA.ATARS1Bi
                || uuidA == UUIDA.ATARZ4A6) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(SwitchPoint.POWER1.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER2.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARZ4A3 || uuidA == UUIDA.ATARS1Ac || uuidA == UUIDA.ATARS1Aj || uuidA == UUIDA.ATARS1Bj
                || uuidA == UUIDA.ATARZ4A7 || uuidA == UUIDA.ATARWBA8 || uuidA == UUIDA.ATARWAAb) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(SwitchPoint.POWER1.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER2.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER3.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARZ4A4 || uuidA == UUIDA.ATARS2A5 || uuidA == UUIDA.ATARS1Bk || uuidA == UUIDA.ATARTbB4 ||
                uuidA == UUIDA.ATARZ4A8) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(SwitchPoint.POWER1.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER2.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER3.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER4.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARWAA5) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(SwitchPoint.POWER1.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER2.streamid(), actions, uuidA));
            result.add(createActionItem(SwitchPoint.POWER3.streamid(), actions, uuidA));
            result.add(createActionItem("Backlight1", actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARW5A1 || uuidA == UUIDA.ATARZ5A1 || uuidA == UUIDA.ATARZ5A2 || uuidA == UUIDA.ATARZbA1 || uuidA == UUIDA.ATARW6A1 || uuidA == UUIDA.ATARZcA1
                || uuidA == UUIDA.ATARS4A1 || uuidA == UUIDA.ATARS4A3 || uuidA == UUIDA.ATARS4A4 || uuidA == UUIDA.ATARS4Ab || uuidA == UUIDA.ATARS4A5 || uuidA == UUIDA.ATARS4A7 || uuidA == UUIDA.ATARS4A9
                || uuidA == UUIDA.ATARS4A2 || uuidA == UUIDA.ATARZ5C1) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(CurtainStream.WORK1.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARW3A1 || uuidA == UUIDA.ATARW3A2) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(VideoSteam.VIDEO.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARWBA1 || uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5) {
            // Voice devices show a single row chosen by the streamId extra. Any other streamId
            // falls out of this branch to the null return below.
            if (TextUtils.equals(streamId, STREAM_VOICE_ALARM)) {
                List<DeviceListItem> result = new ArrayList<>();
                result.add(createActionItem(STREAM_VOICE_ALARM, actions, uuidA));

                return result;
            } else if (TextUtils.equals(streamId, CTRL_MUSIC)) {
                List<DeviceListItem> result = new ArrayList<>();
                result.add(createActionItem(CTRL_MUSIC, actions, uuidA));

                return result;
            }
        } else if (uuidA == UUIDA.ATARTbA2) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(StandardDataPoint.SWITCH_1B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_2B.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARTbA4) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(StandardDataPoint.SWITCH_1B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_2B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_3B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_4B.streamid(), actions, uuidA));
            return result;
        } else if (uuidA == UUIDA.ATARW1A3) {
            List<DeviceListItem> result = new ArrayList<>();

            result.add(createActionItem(StandardDataPoint.SWITCH_1B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_2B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_3B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_4B.streamid(), actions, uuidA));
            result.add(createActionItem(StandardDataPoint.SWITCH_USB1B.streamid(), actions, uuidA));
            return result;
        }
        // Types not listed, and voice devices without a matching streamId, yield null and leave
        // the list empty.
        return null;
    }

}
