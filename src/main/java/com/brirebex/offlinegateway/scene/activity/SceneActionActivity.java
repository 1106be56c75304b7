/*
 * Shows the devices that can be added as actions when a scene linkage is created or edited, and
 * returns the action the user configures. Callers open it through startEditAddForResult.
 * initIntent copies the extras into fields, and getDemoEntitys uses those fields to filter the
 * known devices into list rows. Tapping a row builds filter infos and opens
 * SceneActionNormalActivity for a result. onActivityResult passes the returned DeviceAction back
 * to the caller and closes this screen. Because the fields are read while the list is built,
 * initIntent must succeed first.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DeviceListItem;
import app.devices.DeviceManager;
import app.res.LayoutIds;
import app.res.ResourceIds;
import statusbar.StatusBarHelper;

import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.SceneFilterInfo;
import com.brirebex.offlinegateway.scene.action.ActionDeviceItemEntity;
import com.brirebex.offlinegateway.scene.action.ActionQuickAdapter;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneActionActivity extends OfflineBaseActivity {

    /**
     * This is the only type initIntent accepts; any other value makes the activity finish at once.
     */
    public static final int TYPE_SCENE_EDIT_ADD = 2; // 新建或编辑联动-便捷联动

    /**
     * Used when SceneActionNormalActivity is launched, and the only request code onActivityResult
     * forwards.
     */
    public static final int REQUESTCODE_SCENE_ACTION_EDIT_ADD = 5;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DEVICECONDITEMS = "deviceCondItems";
    public static final String EXTRA_DEVICEACTIONITEMS = "deviceActionItems";
    public static final String EXTRA_SCENEUNIONRESULTS = "sceneUnionResults";
    public static final String EXTRA_SCENEID = "sceneId";
    public static final String EXTRA_DEVICEACTION = "deviceAction";
    public static final String EXTRA_ISTEST = "istest";

    RecyclerView sceneActionRv;
    ActionQuickAdapter adapter;

    /**
     * These fields are set by initIntent. A list or id that is missing from the extras stays null.
     */
    private int type;
    private ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems; // 选择的条件设备项
    private ArrayList<SceneEditCell.DeviceAction> deviceActionItems; // 选中的动作设备项
    private ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults; // 联动控制接口返回的结果
    private String sceneId;
    private boolean isTest;

    /**
     * Builds the list rows in two passes. SceneUtils first narrows all known devices against the
     * scene results and the chosen conditions and actions. filterActionDevice then narrows them
     * again, using the allow list and flag derived below.
     */
    private List<DeviceListItem> getDemoEntitys() {
        List<DeviceUUIDInfo> deviceInfos = DeviceManager.getInstance().getDeviceInfos();
        // 筛选已选中的条件的设备
        List<DeviceUUIDInfo> currentDeviceInfos = SceneUtils.getHandleSceneUnionDevices(deviceInfos, sceneUnionResults, true, deviceCondItems, deviceActionItems);
        // Stays null when no actions are chosen, so filterActionDevice gets null rather than an
        // empty list.
        List<String> allowEditActUUIDAs = null;
        boolean allowEditActIfaceSceneExecAction = false;
        if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
            allowEditActUUIDAs = new ArrayList<>();
            for (SceneEditCell.DeviceAction deviceActionItem : deviceActionItems) {
                UUIDA uuidA = UUIDA.getUuidA(deviceActionItem.uuid);
                // Actions whose uuid has no known UUIDA type, or is one of these listed types, are
                // skipped: they are not added to the allow list and cannot set the flag.
                if (uuidA == null ||
                        uuidA == UUIDA.ATARW2A1 ||
                        uuidA == UUIDA.ATARW2A2 ||
                        uuidA == UUIDA.ATARW2A3||
                        uuidA == UUIDA.ATARWSA3 ||
                        uuidA == UUIDA.ATARWBA1 ||
                        uuidA == UUIDA.ATARWBA2 ||
                        uuidA == UUIDA.ATARWBB5 ||
                        uuidA == UUIDA.ATARWLA1)
                    continue;
                allowEditActUUIDAs.add(deviceActionItem.uuid);
                // The flag becomes true if any kept action has one of these five types, and it is
                // never reset inside the loop.
                if (uuidA == UUIDA.ATARW3A1 ||
                        uuidA == UUIDA.ATARW3A2 ||
                        uuidA == UUIDA.ATARW4A2 ||
                        uuidA == UUIDA.ATARW4A3 ||
                        uuidA == UUIDA.ATARW4A5) {
                    allowEditActIfaceSceneExecAction = true;
                }
            }
        }
        List<DeviceUUIDInfo> actionDevices = SceneUtils.filterActionDevice(currentDeviceInfos, allowEditActUUIDAs,  allowEditActIfaceSceneExecAction);
        List<DeviceListItem> items = new ArrayList<>();
        if (!actionDevices.isEmpty()) {
            for (DeviceUUIDInfo deviceInfo : actionDevices) {
                // Each remaining device becomes one row. No devices gives an empty list, and the
                // adapter then shows its empty view.
                items.add(new ActionDeviceItemEntity(deviceInfo));
            }
        }
        return items;
    }

    /**
     * Empty lists and an empty sceneId are left out of the intent, so initIntent reads them as
     * null. sceneUnionResults is put even when it is empty, and a non-null value stops onCreate
     * from calling sceneUnionControlInfo.
     */
    public static void startEditAddForResult(Activity activity, boolean isTest, ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems, ArrayList<SceneEditCell.DeviceAction> deviceActionItems, ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults, String sceneId, int requestCode) {
        Intent intent = new Intent(activity, SceneActionActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_DEVICECONDITEMS, deviceCondItems);
        }
        if (deviceActionItems != null && !deviceActionItems.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_DEVICEACTIONITEMS, deviceActionItems);
        }
        if (sceneUnionResults != null) {
            intent.putParcelableArrayListExtra(EXTRA_SCENEUNIONRESULTS, sceneUnionResults);
        }
        if (!TextUtils.isEmpty(sceneId)) {
            intent.putExtra(EXTRA_SCENEID, sceneId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false when there is no intent, no extras, no type, or a type other than
     * TYPE_SCENE_EDIT_ADD. onCreate then finishes.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle args = intent.getExtras();
        if (args == null) return false;
        if (!args.containsKey(EXTRA_TYPE)) return false;
        int type = args.getInt(EXTRA_TYPE);
        if (type == TYPE_SCENE_EDIT_ADD) {
            this.type = TYPE_SCENE_EDIT_ADD;
        } else {
            return false;
        }
        if (args.containsKey(EXTRA_DEVICECONDITEMS)) {
            deviceCondItems = args.getParcelableArrayList(EXTRA_DEVICECONDITEMS);
        } else {
            deviceCondItems = null;
        }
        if (args.containsKey(EXTRA_DEVICEACTIONITEMS)) {
            deviceActionItems = args.getParcelableArrayList(EXTRA_DEVICEACTIONITEMS);
        } else {
            deviceActionItems = null;
        }
        // Unlike the two lists above, sceneUnionResults and sceneId are not cleared when their
        // extras are missing, so they keep whatever value they already hold.
        if (args.containsKey(EXTRA_SCENEUNIONRESULTS)) {
            // 从intent中获取序列化的java对象
            sceneUnionResults = args.getParcelableArrayList(EXTRA_SCENEUNIONRESULTS);
        }
        if (args.containsKey(EXTRA_SCENEID)) {
            sceneId = args.getString(EXTRA_SCENEID);
        }
        // A caller that leaves out the flag gets false.
        isTest = args.getBoolean(EXTRA_ISTEST, false);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneActionNormalAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        // A cancelled or empty result leaves this screen open so the user can pick another device.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQUESTCODE_SCENE_ACTION_EDIT_ADD) {
            // The action from SceneActionNormalActivity is passed on unchanged, even if the extra
            // is missing and the value is null. The caller then receives RESULT_OK with a null
            // action.
            SceneEditCell.DeviceAction deviceActions = data.getParcelableExtra(EXTRA_DEVICEACTION);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_DEVICEACTION, deviceActions);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the list is built, because getDemoEntitys and the click handler
        // read the fields it sets.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setTransparent(this);
        setContentView(LayoutIds.center_scene_action_activity);

        sceneActionRv = findViewById(ResourceIds.sceneActionRv);
        sceneActionRv.setLayoutManager(new LinearLayoutManager(this));
        // The anonymous subclass supplies what happens when a device row is tapped. The adapter
        // starts without data and is filled below.
        adapter = new ActionQuickAdapter(null) {
            @Override
            public void toSceneActionDeviceEditAct(final DeviceUUIDInfo deviceInfo) {
                // Devices without UUIDA info, or whose type handleUUIDA rejects, do nothing when
                // tapped.
                if (deviceInfo == null || deviceInfo.uuidaInfo == null || deviceInfo.uuidaInfo.uuida == null || !SceneActionNormalActivity.handleUUIDA(deviceInfo.uuidaInfo.uuida)) {
                    return;
                }
                String uuid = deviceInfo.uuidaInfo.uuid();
                String deviceId = deviceInfo.getDeviceId();
                ArrayList<SceneFilterInfo> filterInfos = new ArrayList<>();
                // Each condition item with this device's uuid adds a filter for its stream. For
                // example, two conditions on the same uuid with different streamIds give two
                // filter infos, both with 1.
                if (deviceCondItems != null && !deviceCondItems.isEmpty()) {
                    for (SceneEditCell.DeviceCondItem deviceCondItem : deviceCondItems) {
                        Log.e("SceneActionActivity", "item.uuid: " + deviceCondItem.uuid + "，uuid: " + uuid);
                        if (TextUtils.equals(deviceCondItem.uuid, uuid)) {
                            filterInfos.add(new SceneFilterInfo(deviceCondItem.streamId, 1));
                        }
                    }
                }
                // SceneUtils then extends the same list using the device id, the scene results and
                // the scene id.
                SceneUtils.actionAddFilterInfo(deviceId, filterInfos, sceneUnionResults, sceneId);
                Log.e("SceneActionActivity", "toSceneActionDeviceEditAct: " + filterInfos + "，" + sceneUnionResults);
                SceneActionNormalActivity.startEditAddForResult(SceneActionActivity.this, isTest, uuid, filterInfos, REQUESTCODE_SCENE_ACTION_EDIT_ADD);
            }
        };
        // Inflated without a parent, then shown by the adapter whenever it has no rows.
        View emptyView = LayoutInflater.from(this).inflate(LayoutIds.center_empty_view, null);
        adapter.setEmptyView(emptyView);
        sceneActionRv.setAdapter(adapter);
        // The rows are built once, when the screen is created. They are not rebuilt after a result
        // comes back.
        List<DeviceListItem> entitys = getDemoEntitys();
        adapter.setNewData(entitys);

        // Runs only when the caller passed no scene results at all; an empty list does not trigger
        // it.
        if (sceneUnionResults == null) {
            sceneUnionControlInfo();
        }
    }

    private void sceneUnionControlInfo() {

    }
}
