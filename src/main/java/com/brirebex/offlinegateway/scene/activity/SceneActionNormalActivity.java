/*
 * Lets the user choose the actions one device performs in a scene. The static launchers pack the
 * mode, the device uuid, an optional stream id, a list index, an existing action and a filter list
 * into an Intent, and initIntent reads them back into fields before any view is built. onCreate
 * then calls getDemoEntitys, which picks the rows for the device kind and fills each row from the
 * saved action JSON through getAction and getEntity, taking titles and filter types from
 * getSwitchItemTitle and getFilterType. On submit, the rows become an action list and an
 * index-aligned delay list, both serialized to JSON. They are returned with RESULT_OK, either as a
 * new DeviceAction in add mode or as the edited one plus its list index in edit mode.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.SceneFilterInfo;
import com.brirebex.offlinegateway.scene.action.normal.ActionFenmenoItemEntity;
import com.brirebex.offlinegateway.scene.action.normal.ActionNormalQuickAdapter;
import com.brirebex.offlinegateway.scene.action.normal.ActionNormalSwitchItemEntity;
import com.brirebex.offlinegateway.scene.action.normal.ActionNormalWindowItemEntity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import app.devices.DeviceManager;

import app.json.JsonUtil;

import app.res.LayoutIds;
import app.res.ResourceIds;

import device.stream.CurtainStream;
import device.stream.SwitchPoint;
import device.stream.UsbPlugSocket;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 设备动作设置界面
 * ------
 * 接口定义：
 * type = {@value TYPE_SCENE_EDIT}，进入编辑时，约定必传"arrayIndex"和"deviceAction"；
 * type = {@value TYPE_SCENE_EDIT_ADD}，进入添加动作时，约定不传"deviceAction"；
 */
public class SceneActionNormalActivity extends OfflineBaseActivity {

    /**
     * Extra keys shared by the launchers, initIntent and the result Intent. The result carries
     * EXTRA_DEVICEACTION and, in edit mode only, EXTRA_ARRAYINDEX.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_STREAMID = "streamId";

    /**
     * Read back in initIntent with a default of false when the extra is absent.
     */
    public static final String EXTRA_ISTEST = "istest";
    /**
     * Only the edit launchers set these two keys, and initIntent refuses edit mode unless both are
     * present.
     */
    public static final String EXTRA_ARRAYINDEX = "arrayIndex";
    public static final String EXTRA_DEVICEACTION = "deviceAction";

    //筛查
    public static final String EXTRA_FILTERINFOS = "filterInfos";


    /**
     * The two accepted modes. initIntent rejects any other value, including the 0 that
     * Bundle.getInt returns when EXTRA_TYPE is missing.
     */
    public static final int TYPE_SCENE_EDIT = 1;
    public static final int TYPE_SCENE_EDIT_ADD = 2;

    /**
     * Set only by initIntent to one of the two modes, and read by the submit listener to choose
     * between building a new action and updating the passed one.
     */
    private int type;
    private boolean isTest;
    /**
     * Parsed from uuid in initIntent. It stays null until that succeeds, and it decides which rows
     * getDemoEntitys builds and which titles the switch rows get.
     */
    private UUIDA deviceUuid;
    private String uuid;
    /**
     * Only the first and third launchers set it, so it may be null. It matters only for the
     * ATARWBA1, ATARWBA2 and ATARWBB5 branch of getDemoEntitys.
     */
    String streamId;
    /**
     * Present only in edit mode. Its action JSON seeds the rows, and on submit the same object is
     * updated and put into the result.
     */
    SceneEditCell.DeviceAction deviceAction;
    int arrayIndex;

    /**
     * Looked up from DeviceManager by uuid. initIntent returns false when it is null, so onCreate
     * finishes before setTitle or the submit listener can reach it.
     */
    DeviceUUIDInfo deviceUUIDInfo;

    //筛查
    private ArrayList<SceneFilterInfo> filterInfos;

    /**
     * The adapter owns the row entities. At submit time, the listener reads back whatever select
     * flag, value and delay those row objects hold.
     */
    RecyclerView sceneActionNormalRv;
    ActionNormalQuickAdapter adapter;

    /**
     * Add mode with a stream id and no filter list. initIntent then sets filterInfos to null, so
     * every switch row gets filter type 0.
     */
    public static void startEditAddForResult(Activity context, boolean isTest, String uuid, String streamId, int requestCode) {
        Intent intent = new Intent(context, SceneActionNormalActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_STREAMID, streamId);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Add mode with filters but no stream id. A null or empty list is not put at all, and
     * initIntent reads the missing key back as a null filterInfos.
     */
    public static void startEditAddForResult(Activity context, boolean isTest, String uuid, ArrayList<SceneFilterInfo> filterInfos, int requestCode) {
        Intent intent = new Intent(context, SceneActionNormalActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, uuid);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_FILTERINFOS,  filterInfos);
        }

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit mode. The uuid extra comes from deviceAction.uuid rather than a separate argument, and
     * the action itself is read back in initIntent with getParcelable.
     */
    public static void startEditForResult(Activity context, boolean isTest, @NonNull SceneEditCell.DeviceAction deviceAction, String streamId, int arrayIndex, int requestCode) {
        Intent intent = new Intent(context, SceneActionNormalActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, deviceAction.uuid);
        intent.putExtra(EXTRA_STREAMID, streamId);
        intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        intent.putExtra(EXTRA_DEVICEACTION, deviceAction);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit mode with filters. No stream id is put, so streamId ends up null, and for the ATARWBA1,
     * ATARWBA2 and ATARWBB5 kinds getDemoEntitys then returns no rows.
     */
    public static void startEditForResult(Activity context, boolean isTest, @NonNull SceneEditCell.DeviceAction deviceAction, int arrayIndex, ArrayList<SceneFilterInfo> filterInfos, int requestCode) {
        Intent intent = new Intent(context, SceneActionNormalActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, deviceAction.uuid);
        intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        intent.putExtra(EXTRA_DEVICEACTION, deviceAction);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_FILTERINFOS,  filterInfos);
        }

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 页面支持的设备集合
     */
    public static boolean handleUUIDA(UUIDA deviceUuid) {
        // Plain identity comparisons against a fixed set of UUIDA constants. For example, ATARZ4A4
        // gives true, while ATARWBA1 gives false because that family is handled by subHandleUUIDA
        // instead.
        return deviceUuid == UUIDA.ATARW1A1 || deviceUuid == UUIDA.ATARW1A2
                || deviceUuid == UUIDA.ATARZ1A1 || deviceUuid == UUIDA.ATARZ4A1
                || deviceUuid == UUIDA.ATARs1A1
                || deviceUuid == UUIDA.ATARS1Aa
                || deviceUuid == UUIDA.ATARZ4A2 || deviceUuid == UUIDA.ATARS1Ab
                || deviceUuid == UUIDA.ATARZ4A3
                || deviceUuid == UUIDA.ATARZ4A4
                || deviceUuid == UUIDA.ATARS1Ac
                || deviceUuid == UUIDA.ATARS1Ca
                || deviceUuid == UUIDA.ATARW5A1
                || deviceUuid == UUIDA.ATARZ5A1
                || deviceUuid == UUIDA.ATARZ5A2
                || deviceUuid == UUIDA.ATARZbA1
                || deviceUuid == UUIDA.ATARW6A1 || deviceUuid == UUIDA.ATARZcA1
                || deviceUuid == UUIDA.ATARS4A1 || deviceUuid == UUIDA.ATARS4A3
                || deviceUuid == UUIDA.ATARS4A4 || deviceUuid == UUIDA.ATARS4A5
                || deviceUuid == UUIDA.ATARS4A7 || deviceUuid == UUIDA.ATARS4A9
                || deviceUuid == UUIDA.ATARS4Ab
                || deviceUuid == UUIDA.ATARW3A1 || deviceUuid == UUIDA.ATARW3A2
                || deviceUuid == UUIDA.ATARZ8A2
                || deviceUuid == UUIDA.ATARZ6A2
                || deviceUuid == UUIDA.ATART4A6
                || deviceUuid == UUIDA.ATART3A4
                || deviceUuid == UUIDA.ATARS1Ah
                || deviceUuid == UUIDA.ATARS1Bh
                || deviceUuid == UUIDA.ATARS1Ai
                || deviceUuid == UUIDA.ATARS1Bi
                || deviceUuid == UUIDA.ATARS1Aj
                || deviceUuid == UUIDA.ATARS1Bj
                || deviceUuid == UUIDA.ATARS2A5
                || deviceUuid == UUIDA.ATARS1Bk
                || deviceUuid == UUIDA.ATARWAA5
                || deviceUuid == UUIDA.ATARZdA1;
    }

    public static final int REQUESTCODE_SCENE_ACTION_VOICE_MASTER_SELECT_MUSIC = 10;
    /**
     * Applies only to ATARWBA1, ATARWBA2 and ATARWBB5. It parses the action JSON and returns the
     * stream id of the first action matching either of the two strings, so list order decides when
     * both appear. It returns null for any other kind, for a null or empty parsed list, or when
     * nothing matches.
     */
    public static String subHandleUUIDA(UUIDA deviceUuid, @NonNull SceneEditCell.DeviceAction deviceAction) {
        if (deviceUuid == UUIDA.ATARWBA1 || deviceUuid == UUIDA.ATARWBA2
                || deviceUuid == UUIDA.ATARWBB5) {

            List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            if(actions != null && !actions.isEmpty()) {
                for (SceneEditCell.Action action : actions) {
                    if (TextUtils.equals(action.stream_id, "stream_voice_alarm")) {
                        return "stream_voice_alarm";
                    }
                    if (TextUtils.equals(action.stream_id, "ctrl_music")) {
                        return "ctrl_music";
                    }
                }
            }
        }
        return null;
    }

    /**
     * 定义列表实体
     */
    private List<DeviceListItem> getDemoEntitys() {
        // Returns null when initIntent has not set a kind. onCreate then leaves the adapter
        // without data.
        if (deviceUuid == null) {
            return null;
        }

        // Actions are parsed only when an existing action was passed in (edit mode). In add mode,
        // actions stays null and every row gets default values from getEntity.
        SceneEditCell.DeviceAction deviceAction = this.deviceAction;
        List<SceneEditCell.Action> actions = null;
        if (deviceAction != null) {
            actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
        }


        // Each branch adds one row per stream in fixed order. For example, ATARZ4A3 yields three
        // switch rows for POWER1, POWER2 and POWER3, and ATARZ4A4 yields four.
        if (deviceUuid == UUIDA.ATARW1A1 || deviceUuid == UUIDA.ATARW1A2 || deviceUuid == UUIDA.ATARZ1A1) {
            List<DeviceListItem> items = new ArrayList<>();
            items.add(getEntity(UsbPlugSocket.PLUGSEAT1.streamid(), actions));
            return items;
        } else if (deviceUuid == UUIDA.ATARZ4A1 || deviceUuid == UUIDA.ATARs1A1
                || deviceUuid == UUIDA.ATARS1Aa
                || deviceUuid == UUIDA.ATARS1Ah
                || deviceUuid == UUIDA.ATARS1Bh
                || deviceUuid == UUIDA.ATARS1Ca
                || deviceUuid == UUIDA.ATARZdA1) {
            List<DeviceListItem> items = new ArrayList<>();
            items.add(getEntity(SwitchPoint.POWER1.streamid(), actions));
            return items;
        } else if (deviceUuid == UUIDA.ATARZ4A2 || deviceUuid == UUIDA.ATARS1Ab
                || deviceUuid == UUIDA.ATARS1Ai
                || deviceUuid == UUIDA.ATARS1Bi) {
            List<DeviceListItem> items = new ArrayList<>();
            items.add(getEntity(SwitchPoint.POWER1.streamid(), actions));
            items.add(getEntity(SwitchPoint.POWER2.streamid(), actions));
            return items;
        } else if (deviceUuid == UUIDA.ATARZ4A3 || deviceUuid == UUIDA.ATARS1Ac
                || deviceUuid == UUIDA.ATARS1Aj
                || deviceUuid == UUIDA.ATARS1Bj
                || deviceUuid == UUIDA.ATARWAA5) {
            List<DeviceListItem> items = new ArrayList<>();
            items.add(getEntity(SwitchPoint.POWER1.streamid(), actions));
            items.add(getEntity(SwitchPoint.POWER2.streamid(), actions));
            items.add(getEntity(SwitchPoint.POWER3.streamid(), actions));
            return items;
        } else if (deviceUuid == UUIDA.ATARZ4A4 || deviceUuid == UUIDA.ATARS2A5
                || deviceUuid == UUIDA.ATARS1Bk) {
            List<DeviceListItem> items = new ArrayList<>();
            items.add(getEntity(SwitchPoint.POWER1.streamid(), actions));
            items.add(getEntity(SwitchPoint.POWER2.streamid(), actions));
            items.add(getEntity(SwitchPoint.POWER3.streamid(), actions));
            items.add(getEntity(SwitchPoint.POWER4.streamid(), actions));
            return items;
        }
        else if (deviceUuid == UUIDA.ATARW5A1 || deviceUuid == UUIDA.ATARZ5A1
                || deviceUuid == UUIDA.ATARZ5A2
                || deviceUuid == UUIDA.ATARZbA1
                || deviceUuid == UUIDA.ATARW6A1
                || deviceUuid == UUIDA.ATARZcA1
                || deviceUuid == UUIDA.ATARS4A1
                || deviceUuid == UUIDA.ATARS4A3
                || deviceUuid == UUIDA.ATARS4A4
                || deviceUuid == UUIDA.ATARS4A5
                || deviceUuid == UUIDA.ATARS4A7
                || deviceUuid == UUIDA.ATARS4A9
                || deviceUuid == UUIDA.ATARS4Ab) {
            List<DeviceListItem> items = new ArrayList<>();
            items.add(getEntity(CurtainStream.WORK1.streamid(), actions));
            return items;
        }
        else if (deviceUuid == UUIDA.ATARWBA1 || deviceUuid == UUIDA.ATARWBA2
                || deviceUuid == UUIDA.ATARWBB5) {
            // For this family the rows depend on the streamId extra rather than on the device kind
            // alone, and a null or other streamId falls through to return null.
            if (TextUtils.equals(streamId, "stream_voice_alarm")) {
                List<DeviceListItem> items = new ArrayList<>();
                items.add(getEntity("stream_voice_alarm", actions));
                return items;
            } else if (TextUtils.equals(streamId, "ctrl_music")) {
                //音乐控制
                List<DeviceListItem> items = new ArrayList<>();
                items.add(getEntity("ctrl_music", actions));
                return items;
            }
        }
        // Reached for any kind not listed above, which leaves the list empty.
        return null;
    }

    public SceneEditCell.Action getAction(String streamId, List<SceneEditCell.Action> actions) {
        // Linear search in which the first action with an equal stream_id wins. It returns null
        // for a null or empty list or when nothing matches. For example, with actions for POWER2
        // then POWER1, asking for POWER1 returns the second entry.
        if (actions != null && !actions.isEmpty()) {
            for (SceneEditCell.Action action : actions) {
                if (TextUtils.equals(streamId, action.stream_id)) {
                    return action;
                }
            }
        }
        return null;
    }

    private DeviceListItem getEntity(String streamId, List<SceneEditCell.Action> actions) {
        // A found action makes a switch row selected and copies its current_value and delay. A
        // missing action gives an unselected row with value "2" and delay 0.
        SceneEditCell.Action action = getAction(streamId, actions);

        // The plug row has a fixed title and uses the constructor without a filter type.
        if (TextUtils.equals(streamId, UsbPlugSocket.PLUGSEAT1.streamid())) {
            if (action == null) {
                return new ActionNormalSwitchItemEntity(UsbPlugSocket.PLUGSEAT1.streamid(), "键1", "2", false, 0, deviceUuid);
            } else {
                return new ActionNormalSwitchItemEntity(UsbPlugSocket.PLUGSEAT1.streamid(), "键1", action.current_value, true, action.delay, deviceUuid);
            }
        }
        else if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {

            // Each switch row looks up its filter type by its own stream id, so different keys of
            // one device can carry different filter types.
            int filterType = getFilterType(SwitchPoint.POWER1.streamid());
            String itemTitle = getSwitchItemTitle(streamId);
            if (action == null) {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER1.streamid(), itemTitle, "2", false, 0, deviceUuid, filterType);
            } else {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER1.streamid(), itemTitle, action.current_value, true, action.delay, deviceUuid, filterType);
            }
        }
        else if (TextUtils.equals(streamId, SwitchPoint.POWER2.streamid())) {
            int filterType = getFilterType(SwitchPoint.POWER2.streamid());
            String itemTitle = getSwitchItemTitle(streamId);
            if (action == null) {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER2.streamid(), itemTitle, "2", false, 0, deviceUuid, filterType);
            } else {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER2.streamid(), itemTitle, action.current_value, true, action.delay, deviceUuid, filterType);
            }
        }
        else if (TextUtils.equals(streamId, SwitchPoint.POWER3.streamid())) {
            int filterType = getFilterType(SwitchPoint.POWER3.streamid());
            String itemTitle = getSwitchItemTitle(streamId);
            if (action == null) {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER3.streamid(), itemTitle, "2", false, 0, deviceUuid, filterType);
            } else {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER3.streamid(), itemTitle, action.current_value, true, action.delay, deviceUuid, filterType);
            }
        }
        else if (TextUtils.equals(streamId, SwitchPoint.POWER4.streamid())) {
            int filterType = getFilterType(SwitchPoint.POWER4.streamid());
            String itemTitle = getSwitchItemTitle(streamId);
            if (action == null) {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER4.streamid(), itemTitle, "2", false, 0, deviceUuid, filterType);
            } else {
                return new ActionNormalSwitchItemEntity(SwitchPoint.POWER4.streamid(), itemTitle, action.current_value, true, action.delay, deviceUuid, filterType);
            }
        }
        else if (TextUtils.equals(streamId, CurtainStream.WORK1.streamid())) {
            // Window rows take no select flag here. Without a saved action they start with value
            // "1" and delay 0; otherwise they copy the saved value and delay.
            if (action == null) {
                return new ActionNormalWindowItemEntity(CurtainStream.WORK1.streamid(), "1", 0);
            } else {
                return new ActionNormalWindowItemEntity(CurtainStream.WORK1.streamid(), action.current_value, action.delay);
            }
        }


        // Any stream id not matched by the branches above ends here, so callers must pass only the
        // plug, POWER1 to POWER4 or WORK1 ids.
        throw new NullPointerException("未解析的streamId");
    }

    private int getFilterType(String streamId) {
        // Returns the filterType of the first SceneFilterInfo with an equal streamId, or 0 when
        // there is no list or no match. For example, with a single entry for POWER2 with type 3,
        // POWER2 gives 3 and POWER1 gives 0.
        if (filterInfos == null) {
            return 0;
        }

        for (SceneFilterInfo filerInfo : filterInfos) {
            if (TextUtils.equals(filerInfo.streamId, streamId)) {
                return filerInfo.filterType;
            }
        }
        return 0;
    }

    /**
     * 开关列表item名字
     */
    private String getSwitchItemTitle(String streamId) {
        // The kinds that get an empty POWER1 title are exactly the single-row kinds of
        // getDemoEntitys. ATARZ4A4 gets positional names for its four keys, and every other kind
        // gets numbered names.
        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            if (deviceUuid == UUIDA.ATARZ4A1
                    || deviceUuid == UUIDA.ATARs1A1 || deviceUuid == UUIDA.ATARS1Aa
                    || deviceUuid == UUIDA.ATARS1Ah
                    || deviceUuid == UUIDA.ATARS1Bh
                    || deviceUuid == UUIDA.ATARS1Ca
                    || deviceUuid == UUIDA.ATARZdA1) {
                return "";
            } else if (deviceUuid == UUIDA.ATARZ4A4) {
                return "右上键";
            } else {
                return "键1";
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER2.streamid())) {
            if (deviceUuid == UUIDA.ATARZ4A4) {
                return "左上键";
            } else {
                return "键2";
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER3.streamid())) {
            if (deviceUuid == UUIDA.ATARZ4A4) {
                return "右下键";
            } else {
                return "键3";
            }
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER4.streamid())) {
            if (deviceUuid == UUIDA.ATARZ4A4) {
                return "左下键";
            } else {
                return "键4";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取界面的intent
     */
    public boolean initIntent() {
        // Checks run in this order: Intent, extras, mode, edit-only keys, uuid, UUIDA parse,
        // device lookup. Each check returns false, and onCreate finishes on false, so fields set
        // before a later failure are never used.
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle arg = intent.getExtras();
        if (arg == null) {
            return false;
        }

        // A missing extra gives 0, which falls into the final else and fails.
        int type = arg.getInt(EXTRA_TYPE);

        if (type == TYPE_SCENE_EDIT_ADD) {
            this.type = TYPE_SCENE_EDIT_ADD;

            //筛查
            if (arg.containsKey(EXTRA_FILTERINFOS)) {
                filterInfos =  arg.getParcelableArrayList(EXTRA_FILTERINFOS);
            } else {
                filterInfos = null;
            }
        } else if (type == TYPE_SCENE_EDIT){
            this.type = TYPE_SCENE_EDIT;

            // Both keys are checked first because a missing int would silently read as 0. A
            // present key can still hold a null action, which the submit listener checks again.
            if (!arg.containsKey(EXTRA_DEVICEACTION) || !arg.containsKey(EXTRA_ARRAYINDEX)) {
                return false;
            }
            deviceAction = arg.getParcelable(EXTRA_DEVICEACTION);
            arrayIndex = arg.getInt(EXTRA_ARRAYINDEX);

            //筛查
            if (arg.containsKey(EXTRA_FILTERINFOS)) {
                filterInfos =  arg.getParcelableArrayList(EXTRA_FILTERINFOS);
            } else {
                filterInfos = null;
            }
        } else {
            return false;
        }

        String uuid = arg.getString(EXTRA_UUID);
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        // A uuid string that UUIDA does not recognise fails here before any field is assigned.
        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == null) {
            return false;
        }

        //获取streamId
        String streamId = arg.getString(EXTRA_STREAMID);

        // Assigned only after the uuid parsed, so deviceUuid is non-null whenever initIntent
        // returns true.
        this.uuid = uuid;
        this.deviceUuid = deviceUuid;
        this.streamId = streamId;

        this.isTest = arg.getBoolean(EXTRA_ISTEST, false);
        /* 通过uuid查找设备详细信息 */
        deviceUUIDInfo = DeviceManager.getInstance().findDeviceInfo(uuid);
        // The outcome depends on the lookup, so a known uuid with no matching device still rejects
        // the launch.
        return deviceUUIDInfo != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code, result code and data. Nothing in the screen changes.
        Log.e("SceneActionVoiceMaAct","requestCode = " + requestCode + ", resultCode = "+ resultCode + "data = " + data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so a bad launch finishes without building any view.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.center_scene_action_normal_activity);
        setTitle();

        sceneActionNormalRv = (RecyclerView) findViewById(ResourceIds.sceneActionNormalRv);
        sceneActionNormalRv.setLayoutManager(new LinearLayoutManager(this));
        // An anonymous subclass with an empty body that starts with null data. Rows are supplied
        // afterwards through setNewData.
        adapter = new ActionNormalQuickAdapter(null) {
        };
        sceneActionNormalRv.setAdapter(adapter);

        // A null result leaves the adapter empty, and the submit listener then returns without
        // setting a result.
        List<DeviceListItem> demoEntitys = getDemoEntitys();
        if (demoEntitys != null) {
            adapter.setNewData(demoEntitys);
        }

        // Builds the result from the current rows. Every early return leaves the screen open with
        // no result set.
        findViewById(ResourceIds.submitView).setOnClickListener(view -> {
            if (adapter == null) {
                return;
            }
            List<DeviceListItem> datas = adapter.getData();
            if (datas.isEmpty()) {
                return;
            }

            //打开的列表
            List<SceneEditCell.Action> actions = new ArrayList<>();
            // Delays are added in the same order as actions, so both lists stay index-aligned. For
            // example, with switch rows for POWER1 to POWER3 and only the first and third
            // selected, both lists get two entries in that order.
            List<Integer> delays = new ArrayList<>();//统一赋值一个延时集合
            for (DeviceListItem item : datas) {
                if (item instanceof ActionNormalSwitchItemEntity) {

                    ActionNormalSwitchItemEntity itemEntity = ((ActionNormalSwitchItemEntity) item);
                    // Switch rows are submitted only when selected, but window and fenmeno rows are
                    // always submitted.
                    if (itemEntity.select) {
                        SceneEditCell.Action action = new SceneEditCell.Action();
                        action.stream_id = itemEntity.streamId;
                        action.current_value = itemEntity.streamValue;
                        action.delay = itemEntity.delay;

                        actions.add(action);
                        delays.add(itemEntity.delay);
                    }
                } else if (item instanceof ActionNormalWindowItemEntity) {

                    ActionNormalWindowItemEntity itemEntity = ((ActionNormalWindowItemEntity) item);
                    SceneEditCell.Action action = new SceneEditCell.Action();
                    action.stream_id = itemEntity.streamId;
                    action.current_value = itemEntity.streamValue;
                    action.delay = itemEntity.delay;

                    actions.add(action);
                    delays.add(itemEntity.delay);
                } else if (item instanceof ActionFenmenoItemEntity) {
                    ActionFenmenoItemEntity itemEntity = ((ActionFenmenoItemEntity) item);
                    SceneEditCell.Action action = new SceneEditCell.Action();
                    action.stream_id = itemEntity.streamId;
                    action.current_value = itemEntity.streamValue;
                    action.delay = itemEntity.delay;

                    actions.add(action);
                    delays.add(itemEntity.delay);
                }
            }
            // For example, when every switch row is unselected nothing is saved and the screen
            // stays open.
            if (actions.isEmpty()) {
                return;
            }

            //保存
            String json_action = JsonUtil.toJson2(actions);
            String json_delay = JsonUtil.toJson2(delays);

            // Add mode builds a fresh DeviceAction whose id and extra fields are null, filling
            // device identity from deviceUUIDInfo and uuid.
            if (type == TYPE_SCENE_EDIT_ADD) {
                //添加界面
                SceneEditCell.DeviceAction root = new SceneEditCell.DeviceAction();
                root.id = null;
                root.feedId = deviceUUIDInfo.deviceInfo.feedId();
                root.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
                root.uuid = uuid;
                root.deviceName = deviceUUIDInfo.deviceName();
                root.action = json_action;
                root.vrDeviceId = null;
                root.vrDeviceBtn = null;
                root.vrdeviceName = null;
                root.ext1 = json_delay;
                root.ext2 = null;


                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICEACTION, root);
                setResult(RESULT_OK, intent);
                finish();

            } else if (type == TYPE_SCENE_EDIT) {
                //编辑
                if (deviceAction == null) {
                    return;
                }

                // Only the device identity, action and ext1 are overwritten. The id, the vr fields
                // and ext2 keep whatever the passed action held.
                deviceAction.feedId = deviceUUIDInfo.deviceInfo.feedId();
                deviceAction.deviceId = deviceUUIDInfo.deviceInfo.deviceId();
                deviceAction.uuid = uuid;
                deviceAction.deviceName = deviceUUIDInfo.deviceName();
                deviceAction.action = json_action;
                deviceAction.ext1 = json_delay;

                Intent intent = new Intent();
                // The index received at launch is returned unchanged alongside the updated action.
                intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
                intent.putExtra(EXTRA_DEVICEACTION, deviceAction);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setTitle() {
        // On the onCreate path, initIntent has already ensured deviceUUIDInfo is non-null, so only
        // a null deviceInfo skips the title here.
        if (deviceUUIDInfo == null || deviceUUIDInfo.deviceInfo == null) {
            return;
        }
        setTitle(deviceUUIDInfo.deviceName());
    }

}
