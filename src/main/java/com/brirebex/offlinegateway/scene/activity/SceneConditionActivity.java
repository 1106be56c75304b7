/*
 * Lets the user pick a condition kind (time, a trigger entry, or a device), opens the matching
 * editor, and relays the condition that editor returns. In first-add mode, started by
 * startFirstAdd, a returned condition opens SceneDetailActivity and this page closes. In edit-add
 * mode, started by startEditAddForResult, the condition goes back to the caller tagged with
 * arrayTagValue. initIntent must succeed in onCreate before any view is built. getDemoEntitys
 * rebuilds the list from the intent fields plus sceneUnionResults, which can be filled later by a
 * SceneUnionControlInfoEvent on RxBus.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;
import com.brirebex.offlinegateway.event.SceneUnionControlInfoEvent;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.SceneFilterInfo;
import com.brirebex.offlinegateway.scene.condition.CondDeviceEntity;
import com.brirebex.offlinegateway.scene.condition.CondDeviceItemEntity;
import com.brirebex.offlinegateway.scene.condition.CondQuickAdapter;
import com.brirebex.offlinegateway.scene.condition.CondTitleEntity;
import com.brirebex.offlinegateway.scene.condition.CondTouchEntity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import app.devices.DeviceManager;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.json.PreferenceUtils;
import app.json.JsonUtil;

import app.res.ResourceIds;
import app.res.LayoutIds;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;

import gateway.net.TcpGatewayClient;

/**
 * tips：如果条件编辑页面展示的UI需要调整,在重载的{@link CondQuickAdapter}中处理
 * <p>
 * 1、{@link #type}为{@link #TYPE_FIRST_ADD} 表示首次条件添加
 * 2、{@link #type}为{@link #TYPE_SCENE_EDIT_ADD} 表示编辑场景中添加条件
 */

public class SceneConditionActivity extends OfflineBaseActivity {

    /**
     * These keys are used both to start this page and to read the child editors' results, so
     * changing one also changes what the editors must send back.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ISTEST = "istest";
    public static final String EXTRA_ARRAYTAGVALUE = "arrayTagValue";
    public static final String EXTRA_CURCONDTYPE = "curCondType";
    public static final String EXTRA_DEVICECONDITEMS = "deviceCondItems";
    public static final String EXTRA_DEVICECONDITEM = "deviceCondItem";
    public static final String EXTRA_DEVICEACTIONITEMS = "deviceActionItems";
    public static final String EXTRA_SCENEUNIONRESULTS = "sceneUnionResults";
    public static final String EXTRA_SCENEID = "sceneId";
    //TYPE = 1 回传参数
    public static final String EXTRA_TIMEPOINTEXEC = "timepointexec";

    /**
     * Only these two type values pass initIntent; any other value makes onCreate finish the page
     * at once.
     */
    public static final int TYPE_FIRST_ADD = 0;
    public static final int TYPE_SCENE_EDIT_ADD = 2;

    /**
     * 首次添加跳转到添加时间条件的 requestcode
     */
    public static final int REQUESTCODE_SCENE_COND_DEVICE_FIRST_ADD_TIME = 2;
    /**
     * 首次添加跳转到设备条件编辑的requestcode
     */
    public static final int REQUESTCODE_SCENE_COND_DEVICE_FIRST_ADD = 3;
    /**
     * 编辑添加时设备条件编辑跳转的requestcode
     */
    public static final int REQUESTCODE_SCENE_COND_DEVICE_EDIT_ADD = 4;
    /**
     * 编辑添加时条件时间编辑跳转的requestcode
     */
    public static final int REQUESTCODE_SCENE_COND_TIME_EDIT_ADD = 5;

    //页面类型
    private int type;
    //判断是否为测试条件
    private boolean isTest;
    //本条件的tag value
    private long arrayTagValue;
    //当前条件类型，-1表示没有任何条件，2表示设备条件
    private int curCondType;
    //添加时当前设备条件的参数
    private ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems;
    /**
     * Existing device actions in the scene being edited; in edit-add mode their stream ids are
     * added to the filter list passed to the device editor.
     */
    private ArrayList<SceneEditCell.DeviceAction> deviceActionItems;
    //场景联动控制信息
    private ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults;
    //场景id，可能为空
    private String sceneId;

    /**
     * Sets no result request code, so the first-add flow never reports back to the caller; it
     * moves forward to SceneDetailActivity instead.
     */
    public static void startFirstAdd(Activity activity, boolean isTest) {
        Intent intent = new Intent(activity, SceneConditionActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_FIRST_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        activity.startActivity(intent);
    }

    /**
     * 编辑场景中添加条件用
     */
    public static void startEditAddForResult(Activity activity, boolean isTest, long arrayTagValue, int curCondType,
                                             ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems,
                                             ArrayList<SceneEditCell.DeviceAction> deviceActionItems,
                                             ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults,
                                             String sceneId, int requestCode) {
        // curCondType is always written, even when the caller passes -1 for "no condition",
        // because initIntent rejects any value other than -1 or 2.
        Intent intent = new Intent(activity, SceneConditionActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        intent.putExtra(EXTRA_CURCONDTYPE, curCondType);
        // Empty or null lists are left out of the intent, so initIntent then stores null for them
        // rather than an empty list.
        if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_DEVICECONDITEMS, deviceCondItems);
        }
        if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_DEVICEACTIONITEMS, deviceActionItems);
        }
        // A null list is left out so that onCreate sees sceneUnionResults as null and asks the
        // gateway for it.
        if (sceneUnionResults != null) {
            intent.putParcelableArrayListExtra(EXTRA_SCENEUNIONRESULTS, sceneUnionResults);
        }
        if (!TextUtils.isEmpty(sceneId)) {
            intent.putExtra(EXTRA_SCENEID, sceneId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false, which makes onCreate finish, when the extras or the type key are missing or
     * the values are unusable; fields are only partly set in that case.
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
        if (!extras.containsKey(EXTRA_TYPE)) {
            return false;
        }
        int type = extras.getInt(EXTRA_TYPE);
        if (type == TYPE_FIRST_ADD) {
            this.type = type;
        } else if (type == TYPE_SCENE_EDIT_ADD) {
            this.type = type;
            // Edit-add needs a tag, because results from child editors are accepted only when they
            // carry this same tag back.
            if (!extras.containsKey(EXTRA_ARRAYTAGVALUE)) {
                return false;
            }
            this.arrayTagValue = extras.getLong(EXTRA_ARRAYTAGVALUE);
            // getInt returns 0 when the key is absent, and 0 fails the -1 or 2 check below, so an
            // edit-add intent without this key is rejected.
            curCondType = extras.getInt(EXTRA_CURCONDTYPE);
            if (curCondType == -1 || curCondType == 2) {
                if (extras.containsKey(EXTRA_DEVICECONDITEMS)) {
                    deviceCondItems = extras.getParcelableArrayList(EXTRA_DEVICECONDITEMS);
                } else {
                    deviceCondItems = null;
                }
                if (extras.containsKey(EXTRA_DEVICEACTIONITEMS)) {
                    deviceActionItems = extras.getParcelableArrayList(EXTRA_DEVICEACTIONITEMS);
                } else {
                    deviceActionItems = null;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        // isTest and the optional extras are read for both page types, after the type-specific
        // checks have passed.
        isTest = extras.getBoolean(EXTRA_ISTEST, false);
        if (extras.containsKey(EXTRA_SCENEUNIONRESULTS)) {
            sceneUnionResults = extras.getParcelableArrayList(EXTRA_SCENEUNIONRESULTS);
        }
        if (extras.containsKey(EXTRA_SCENEID)) {
            sceneId = extras.getString(EXTRA_SCENEID);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneConditionAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        // Cancelled editors and results without data leave this page open, so the user can choose
        // another condition.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // First-add time result: a non-empty time string starts the scene detail page with it and
        // closes this picker; an empty string keeps the picker open.
        if (requestCode == REQUESTCODE_SCENE_COND_DEVICE_FIRST_ADD_TIME) {
            //跳转到时间条件的requestcode
            String timepointexec = data.getStringExtra(EXTRA_TIMEPOINTEXEC);
            if (!TextUtils.isEmpty(timepointexec)) {
                SceneDetailActivity.startFirstAdd(this, isTest, sceneUnionResults, timepointexec);
                finish();
            }
            return;
        }
        if (requestCode == REQUESTCODE_SCENE_COND_DEVICE_FIRST_ADD) {
            //跳转到设备条件的requestcode
            SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra(EXTRA_DEVICECONDITEM);
            if (deviceCondItem != null) {
                SceneDetailActivity.startFirstAdd(this, isTest, sceneUnionResults, deviceCondItem);
                finish();
            }
            return;
        }
        if (requestCode == REQUESTCODE_SCENE_COND_DEVICE_EDIT_ADD) {
            // A missing tag reads as 0L; the result is used only if it equals the tag this page
            // was started with, which ties the reply to the condition slot being edited.
            long tmpTag = data.getLongExtra(EXTRA_ARRAYTAGVALUE, 0L);
            SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra(EXTRA_DEVICECONDITEM);
            Log.e("SceneConditionAct", "this.arrayTagValue = " + arrayTagValue + ", arrayTagValue = " + tmpTag + ", deviceCondItem = " + deviceCondItem);
            if (this.arrayTagValue != tmpTag || deviceCondItem == null) {
                return;
            }

            // Passes the device condition up with curCondType 2 and closes this page, so the
            // caller receives one result for the whole pick-and-edit step.
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ARRAYTAGVALUE, tmpTag);
            intent.putExtra(EXTRA_CURCONDTYPE, 2);
            intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        // Same tag check as the device branch; a time condition goes back with curCondType 1 and
        // the time string.
        if (requestCode == REQUESTCODE_SCENE_COND_TIME_EDIT_ADD) {
            long tmpTag = data.getLongExtra(EXTRA_ARRAYTAGVALUE, 0L);
            String timepointexec = data.getStringExtra(EXTRA_TIMEPOINTEXEC);
            if (this.arrayTagValue == tmpTag && !TextUtils.isEmpty(timepointexec)) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_ARRAYTAGVALUE, tmpTag);
                intent.putExtra(EXTRA_CURCONDTYPE, 1);
                intent.putExtra(EXTRA_TIMEPOINTEXEC, timepointexec);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Both are set in onCreate after initIntent succeeds; onEvent uses adapter, so events are
     * accepted only after registration at the end of onCreate.
     */
    RecyclerView sceneCondRv;
    CondQuickAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before the layout is inflated, so a rejected intent never builds views or
        // registers for events.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);
        setContentView(LayoutIds.center_scene_condition_activity);

        sceneCondRv = (RecyclerView) findViewById(ResourceIds.sceneCondRv);
        sceneCondRv.setLayoutManager(new LinearLayoutManager(this));
        //需要重载adapter的回调处理跳到哪里去
        adapter = new CondQuickAdapter(null) {
            // Each callback checks the page type, so a first-add pick starts the editor that
            // continues to scene detail, and an edit-add pick starts the one that returns a tagged
            // result.
            @Override
            public void toSceneCondTimeEditAct() {

                if (type == TYPE_FIRST_ADD) {
                    SceneCondTimeEditActivity.startFirstAdd(SceneConditionActivity.this, isTest, REQUESTCODE_SCENE_COND_DEVICE_FIRST_ADD_TIME);
                } else if (type == TYPE_SCENE_EDIT_ADD) {
                    SceneCondTimeEditActivity.startEditAddForResult(SceneConditionActivity.this, isTest, arrayTagValue, REQUESTCODE_SCENE_COND_TIME_EDIT_ADD);
                }
            }

            @Override
            public void toSceneCondDeviceEditAct(DeviceUUIDInfo item) {
                if (type == TYPE_FIRST_ADD) {
                    //默认这里输入的是设备条件
                    String deviceId = item.getDeviceId();
                    // In first add there are no prior conditions or actions, so the filter list
                    // starts empty and only SceneUtils adds entries.
                    ArrayList<SceneFilterInfo> filterInfos = new ArrayList<>();
                    SceneUtils.conditionAddFilterInfo(deviceId, filterInfos, sceneUnionResults, sceneId);
                    Log.e("SceneCondition", "filterInfos = " + filterInfos);
                    SceneCondDeviceEditActivity.startFirstAdd(SceneConditionActivity.this, isTest, item.uuidaInfo.uuid(), filterInfos, REQUESTCODE_SCENE_COND_DEVICE_FIRST_ADD);
                } else if (type == TYPE_SCENE_EDIT_ADD) {
                    //这里目前默认是修改条件
                    String uuid = item.uuidaInfo.uuid();
                    String deviceId = item.getDeviceId();

                    // Takes the first existing condition whose uuid matches the picked device; it
                    // stays null when the device has none, and the editor then opens with no
                    // preset condition.
                    SceneEditCell.DeviceCondItem deviceCondItem = null;
                    if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
                        for (SceneEditCell.DeviceCondItem condItem : deviceCondItems) {
                            if (TextUtils.equals(condItem.uuid, uuid)) {
                                deviceCondItem = condItem;
                                break;
                            }
                        }
                    }
                    //条件过滤需要包含所有条件，包括重复的
                    ArrayList<SceneFilterInfo> filterInfos = new ArrayList<>();
                    // Every matching condition adds its stream id with kind 1, including repeats,
                    // so one device with two conditions yields two entries.
                    if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
                        for (SceneEditCell.DeviceCondItem condItem : deviceCondItems) {
                            if (TextUtils.equals(condItem.uuid, uuid)) {
                                filterInfos.add(new SceneFilterInfo(condItem.streamId, 1));
                            }
                        }
                    }

                    // Matching actions hold a JSON list; each parsed action adds its stream_id
                    // with kind 2. A null or empty parse adds nothing for that action.
                    if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
                        for (SceneEditCell.DeviceAction action : deviceActionItems) {
                            if (TextUtils.equals(action.uuid, uuid)) {
                                //解析动作列表
                                List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, action.action);
                                if (actions != null && !actions.isEmpty()) {
                                    for (SceneEditCell.Action itemValue : actions) {
                                        filterInfos.add(new SceneFilterInfo(itemValue.stream_id, 2));
                                    }
                                }
                            }
                        }
                    }

                    // The union-control filters are added after the scene's own condition and
                    // action entries.
                    SceneUtils.conditionAddFilterInfo(deviceId, filterInfos, sceneUnionResults, sceneId);
                    Log.e("SceneCondition", "filterInfos = " + filterInfos);
                    SceneCondDeviceEditActivity.startEditAddForResult(SceneConditionActivity.this, isTest, arrayTagValue, deviceCondItem, filterInfos, uuid, REQUESTCODE_SCENE_COND_DEVICE_EDIT_ADD);
                }
            }

            @Override
            public void toSceneDetailAct() {

                if (type == TYPE_FIRST_ADD) {
                    // This first-add route does not finish the page; it closes later through
                    // SceneFirstAddCloseEvent or the back stack.
                    SceneDetailActivity.startFirstAdd(SceneConditionActivity.this, isTest, sceneUnionResults);
                } else if (type == TYPE_SCENE_EDIT_ADD) {
                    //只回传条件类型并结束当前页面
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                    // Only the tag and curCondType 0 go back, with no condition data, and this
                    // page closes.
                    intent.putExtra(EXTRA_CURCONDTYPE, 0);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        };
        // Shown by the adapter when the list is empty; inflated without a parent because the
        // adapter places it.
        View emptyView = LayoutInflater.from(this).inflate(LayoutIds.center_empty_view, null);
        adapter.setEmptyView(emptyView);
        sceneCondRv.setAdapter(adapter);

        // The list is built once now with whatever sceneUnionResults holds, which may be null, and
        // is rebuilt in onEvent when the gateway replies.
        List<DeviceListItem> demoEntitys = getDemoEntitys();
        adapter.setNewData(demoEntitys);

        // Registration comes before the gateway request below, so a reply that arrives fast is not
        // missed.
        RxBusUtils.register2(this);
        // Only asks the gateway when the caller supplied no union-control data.
        if (sceneUnionResults == null) {
            sceneUnionControlInfo();
        }
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(SceneUnionControlInfoEvent event) {
        // Replaces any earlier value with the gateway's list and rebuilds all rows, so device
        // filtering reflects the new union-control data.
        sceneUnionResults = event.sceneUnionControlInfoResponse.resultlist;
        List<DeviceListItem> demoEntitys = getDemoEntitys();
        adapter.setNewData(demoEntitys);
    }

    //数据初始化
    private List<DeviceListItem> getDemoEntitys() {
        // Row order: up to three header entries first, then one row per device that passes the
        // filters.
        List<DeviceListItem> deviceListItems = new ArrayList<>();
        // The header rows (title, trigger, device) show in first add, or in edit add when there is
        // no device condition yet or curCondType is -1.
        if ((type == TYPE_FIRST_ADD) || (type == TYPE_SCENE_EDIT_ADD && ((deviceCondItems == null || deviceCondItems.isEmpty()) || (curCondType == -1)))) {
            CondTitleEntity condTitleEntity = new CondTitleEntity();
            deviceListItems.add(condTitleEntity);
            CondTouchEntity condTouchEntity = new CondTouchEntity();
            deviceListItems.add(condTouchEntity);
            CondDeviceEntity condDeviceEntity = new CondDeviceEntity();
            deviceListItems.add(condDeviceEntity);
        }
        if (type == TYPE_FIRST_ADD || type == TYPE_SCENE_EDIT_ADD) {
            // In both page types, device rows come from all known devices, filtered against
            // union-control data and the scene's current conditions and actions.
            List<DeviceUUIDInfo> conditionDevices = SceneUtils.getHandleSceneUnionDevices(DeviceManager.getInstance().getDeviceInfos(), sceneUnionResults, false, deviceCondItems, deviceActionItems);
            List<String> excudeNum2DeviceUuids = null;
            // Builds the uuid list to exclude. Devices of kind ATARZ4A1 to ATARZ4A4 are never
            // excluded here, and uuids that UUIDA does not recognise are skipped.
            if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
                excudeNum2DeviceUuids = new ArrayList<>();
                Map<String, Integer> map = new ArrayMap<>();
                for (SceneEditCell.DeviceCondItem itemValue : deviceCondItems) {
                    UUIDA uuid = UUIDA.getUuidA(itemValue.uuid);
                    if (uuid != null) {
                        if (uuid != UUIDA.ATARZ4A1 && uuid != UUIDA.ATARZ4A2 &&
                                uuid != UUIDA.ATARZ4A3 && uuid != UUIDA.ATARZ4A4) {
                            // ATARZ8A1 and ATARZ8A2 devices may appear twice. The first condition
                            // stores a count of 1 and excludes nothing; the second raises it to 2
                            // and excludes the uuid.
                            if (uuid == UUIDA.ATARZ8A1 || uuid == UUIDA.ATARZ8A2) {
                                //最大只能出现两次
                                if (map.containsKey(itemValue.uuid)) {
                                    // A null count is treated as 0 before the increment; a third
                                    // condition for the same uuid adds it to the list again, so it
                                    // can appear more than once.
                                    Integer num = map.get(itemValue.uuid);
                                    if (num == null) {
                                        num = 0;
                                    }
                                    num++;
                                    map.put(itemValue.uuid, num);
                                    excudeNum2DeviceUuids.add(itemValue.uuid);
                                } else {
                                    map.put(itemValue.uuid, 1);
                                }
                            } else {
                                // Any other recognised device is excluded after its first
                                // condition, so it can hold at most one condition.
                                excudeNum2DeviceUuids.add(itemValue.uuid);
                            }
                        }
                    }
                }
            }
            // A null exclusion list is passed when there are no existing conditions.
            List<DeviceUUIDInfo> sceneConditionDevices = SceneUtils.filterConditionDevice(conditionDevices, excudeNum2DeviceUuids);
            if (!sceneConditionDevices.isEmpty()) {
                for (DeviceUUIDInfo deviceInfo : sceneConditionDevices) {
                    CondDeviceItemEntity condDeviceItemEntity = new CondDeviceItemEntity(deviceInfo);
                    deviceListItems.add(condDeviceItemEntity);
                }
            }
        }
        return deviceListItems;
    }

    private void sceneUnionControlInfo() {
        // Sends the request only if at least one device supports union control; the reply arrives
        // later as a SceneUnionControlInfoEvent.
        if (SceneUtils.hasSceneUnionDevice(DeviceManager.getInstance().getDeviceInfos())) {
            JSONObject jsonObject = new JSONObject();
            JSONObject msg = new JSONObject();
            try {
                msg.put("token", "");
                jsonObject.put("code", 2018);
                // The gateway uuid comes from stored preferences; the request body holds only the
                // fields built here.
                jsonObject.put("uuid", PreferenceUtils.getString(this, "offline_uuid", ""));
                jsonObject.put("msg", msg);
                TcpGatewayClient tcpGatewayClient = TcpGatewayClient.getInstance(this);
                tcpGatewayClient.send(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no union device, an empty list marks the data as known, but the rows already
            // built are not rebuilt here.
            sceneUnionResults = new ArrayList<>();
        }
    }

    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent sceneFirstAddCloseEvent) {
        // Only first-add pages react, because in edit add the result must still go back to the
        // caller.
        if (this.type == TYPE_FIRST_ADD) {
            //首次添加页面，而是其子页面发出的退出指令
            if (isPaused && !isFinishing()) {//退出当前页面
                // The page is in the background while a child page sends the event, so it can
                // close at once.
                finish();
            } else {
                // While the page is in the foreground, the event is kept and acted on in the next
                // onPause.
                this.sceneFirstAddCloseEvent = sceneFirstAddCloseEvent;
            }
        }
    }

    /**
     * Holds a close request that arrived while the page was not paused; onPause clears it.
     */
    private SceneFirstAddCloseEvent sceneFirstAddCloseEvent;
    private boolean isPaused;

    @Override
    protected void onPause() {
        // Set before super.onPause so that an event handled during pausing already sees the page
        // as paused.
        isPaused = true;
        super.onPause();
        // Finishes a page whose close was deferred while it was in front, and clears the request
        // so it runs once.
        if (sceneFirstAddCloseEvent != null) {//关闭当前页面
            sceneFirstAddCloseEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after super.onResume; from here on, close events are deferred until the next
        // pause.
        isPaused = false;
    }
}
