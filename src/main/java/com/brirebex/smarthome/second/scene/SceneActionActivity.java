/*
 * Lists the devices that can be added as a scene action and passes the tapped one to a
 * device-specific editor, then relays that editor's result back to the caller. Callers open it
 * through startEditAddForResult, and initIntent reads those extras before any layout is set.
 * onCreate then fills the list from getDemoEntitys, which filters the app's devices against the
 * condition items, existing actions and scene union results. When no union results were passed in,
 * sceneUnionControlInfo fetches them and may reload the list. Every editor is started with request
 * code 5, and onActivityResult forwards its deviceAction to the caller and finishes.
 */
package com.brirebex.smarthome.second.scene;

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

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.SceneUnionControlInfoResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.scene.action.ActionQuickAdapter;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.model.SceneFilterInfo;
import com.brirebex.smarthome.wifiapp.device.aircontrol.AirControlSceneActivity;
import com.brirebex.smarthome.wifiapp.device.aircontrolcenter.AirControlCenterSceneActivity;
import com.brirebex.smarthome.wifiapp.device.brasatia.BrasaTiaSceneActivity;
import com.brirebex.smarthome.wifiapp.device.duallight.DualLightSceneActivity;
import com.brirebex.smarthome.wifiapp.device.led.LEDSceneActivity;
import com.brirebex.smarthome.wifiapp.device.newaircontrol.NewAirControlSceneActivity;
import com.brirebex.smarthome.wifiapp.device.tylight.TYLightNewActivity;
import com.brirebex.smarthome.wifiapp.device.tylight.pfk.PFKLightNewActivity;

import app.device.DeviceListItem;

import app.device3.DeviceItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * explain：场景动作
 */
public class SceneActionActivity extends BaseActivity {

    RecyclerView recyclerView;
    ActionQuickAdapter adapter;
    private int type;//标志从哪里进入到该界面
    private ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems;//设备条件列表
    private ArrayList<SceneEditCell.DeviceAction> deviceActions;//已有动作，未传入时为null
    /**
     * Union control results. Null means none were passed in, and onCreate then fetches them; an
     * empty list counts as already loaded.
     */
    private ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults;
    private String sceneId;//场景id，用于过滤场景条件
    private boolean isTest;//是否在测试场景下

    /**
     * 以编辑模式打开动作设备列表，选中的动作通过 onActivityResult 返回
     */
    public static void startEditAddForResult(Activity activity, boolean isTest, ArrayList<SceneEditCell.DeviceCondItem> deviceCondItems, ArrayList<SceneEditCell.DeviceAction> deviceActions, ArrayList<SceneUnionControlInfoResponse.Result> sceneUnionResults, String sceneId, int requestCode) {
        // Always marks the request as type 2, the only type initIntent accepts. Empty condition
        // and action lists are left out, so initIntent turns both null and empty into null. Union
        // results are put whenever they are non-null, so an empty list arrives as empty and stops
        // onCreate from querying.
        Intent intent = new Intent(activity, SceneActionActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", isTest);
        if (null != deviceCondItems && !deviceCondItems.isEmpty()) {
            intent.putParcelableArrayListExtra("deviceCondItems", deviceCondItems);
        }
        if (null != deviceActions && !deviceActions.isEmpty()) {
            intent.putParcelableArrayListExtra("deviceActionItems", deviceActions);
        }
        if (null != sceneUnionResults) {
            intent.putParcelableArrayListExtra("sceneUnionResults", sceneUnionResults);
        }
        // An empty sceneId is not sent, so the field stays null in the new screen.
        if (!TextUtils.isEmpty(sceneId))
            intent.putExtra("sceneId", sceneId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns false, which makes onCreate finish, when there is no intent, no extras, no type key,
     * or a type other than 2. For type 2, absent condition or action lists become null. Absent
     * union results and sceneId keep their previous values. isTest defaults to false.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return false;
        }
        if (!bundle.containsKey("type")) {
            return false;
        } else {
            int type = bundle.getInt("type");
            switch (type) {
                case 2:
                    this.type = 2;
                    if (bundle.containsKey("deviceCondItems")) {
                        deviceCondItems = bundle.getParcelableArrayList("deviceCondItems");
                    } else {
                        deviceCondItems = null;
                    }
                    if (bundle.containsKey("deviceActionItems")) {
                        deviceActions = bundle.getParcelableArrayList("deviceActionItems");
                    } else {
                        deviceActions = null;
                    }
                    if (bundle.containsKey("sceneUnionResults")) {
                        sceneUnionResults = bundle.getParcelableArrayList("sceneUnionResults");
                    }
                    if (bundle.containsKey("sceneId")) {
                        sceneId = bundle.getString("sceneId");
                    }
                    isTest = bundle.getBoolean("istest", false);
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Only request code 5, which every editor started here uses, is handled. A cancelled editor or
     * missing data keeps this screen open so another device can be picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneActionNormalAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 5:
                SceneEditCell.DeviceAction deviceAction = data.getParcelableExtra("deviceAction");
                Intent intent = new Intent();
                intent.putExtra("deviceAction", deviceAction);
                // The result must be set before finish so that it reaches the caller.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read before the layout is set, so an unusable intent ends the screen
        // before any view or network work.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(R.layout.center_scene_action_activity);
        recyclerView = findViewById(R.id.sceneActionRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActionQuickAdapter(null) {
            // Picks the editor by testing the device's uuida against each screen's handleUUIDA in
            // turn. The first match wins, so the branch order decides which editor gets a device
            // that more than one accepts. A device that matches none does nothing.
            @Override
            public void toSceneActionDeviceEditAct(DeviceUUIDInfo item) {
                if (null == item)
                    return;
                if (null != item.uuidaInfo) {
                    if (null != item.uuidaInfo.uuida) {
                        if (SceneActionNormalActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            String uuid = item.uuidaInfo.uuid();
                            String devId = item.getDeviceId();
                            // Only the normal action editor gets filters: one SceneFilterInfo with
                            // value 1 for each condition item whose uuid equals this device's
                            // uuid. For example, condition items with uuids A, B and A and a
                            // device uuid A give two filters, from the first and third items'
                            // streamIds.
                            ArrayList<SceneFilterInfo> sceneFilterInfos = new ArrayList<>();
                            if (null != deviceCondItems && !deviceCondItems.isEmpty()) {
                                for (SceneEditCell.DeviceCondItem conditionSelectCell : deviceCondItems) {
                                    Log.e("SceneActionActivity", "item.uuid: " + conditionSelectCell.uuid + "，uuid: " + uuid);
                                    if (TextUtils.equals(conditionSelectCell.uuid, uuid)) {
                                        SceneFilterInfo filterInfo = new SceneFilterInfo(conditionSelectCell.streamId, 1);
                                        sceneFilterInfos.add(filterInfo);
                                    }
                                }
                            }
                            // The filter list goes with the device id, union results and scene id
                            // to SceneUtils2.addConditionFilters before the editor opens, so the
                            // editor receives the list as that call leaves it.
                            SceneUtils2.addConditionFilters(devId, sceneFilterInfos, sceneUnionResults, sceneId);
                            Log.e("SceneActionActivity", "toSceneActionDeviceEditAct: " + sceneFilterInfos + "，" + sceneUnionResults);
                            SceneActionNormalActivity.startEditAddForResult(SceneActionActivity.this, isTest, uuid, sceneFilterInfos, 5);
                        } else if (AirControlSceneActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            AirControlSceneActivity.startForNew(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        } else if (NewAirControlSceneActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            NewAirControlSceneActivity.startWithUuid(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        } else if (AirControlCenterSceneActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            // The air control center and voice master editors also receive the
                            // existing actions, which may be null.
                            AirControlCenterSceneActivity.start(SceneActionActivity.this, item.uuidaInfo.uuid, deviceActions, 5);
                        } else if (SceneActionVelleDexNewActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            SceneActionVelleDexNewActivity.launchForUuid(SceneActionActivity.this, isTest, item.uuidaInfo.uuid, 5);
                        } else if (SceneActionVelleDexActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            SceneActionVelleDexActivity.launchForTest(SceneActionActivity.this, isTest, item.uuidaInfo.uuid, 5);
                        } else if (SceneActionCameraActivity.handleUUIDA(item.uuidaInfo.uuida)) {//摄像头
                            SceneActionCameraActivity.startAddForResult(SceneActionActivity.this, isTest, item.uuidaInfo.uuid, 5);
                        } else if (SceneActionVoiceMasterActivity.handleUUIDA(item.uuidaInfo.uuida)) {//智能语音主机
                            SceneActionVoiceMasterActivity.startEditAddForResult(SceneActionActivity.this, isTest, item.uuidaInfo.uuid, deviceActions, 5);
                        } else if (SceneActionInfraredActivity.handleUUIDA(item.uuidaInfo.uuida)) {//红外设备
                            SceneActionInfraredActivity.startAddForResult(SceneActionActivity.this, isTest, item.uuidaInfo.uuid, 5);
                        } else if (SceneActionInfraredActivity.isIrControlStream(item.uuidaInfo.uuida, "stream_ir_control")) {//红外设备
                            SceneActionInfraredActivity.startEditAddForResult(SceneActionActivity.this, isTest, item.uuidaInfo.uuid, "stream_ir_control", 5);
                        } else if (TYLightNewActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            TYLightNewActivity.startWithUuid(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        } else if (PFKLightNewActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            PFKLightNewActivity.start(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        } else if (LEDSceneActivity.handleUUIDA(item.uuidaInfo.uuida)) {//led灯
                            LEDSceneActivity.startForAdd(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        } else if (DualLightSceneActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            DualLightSceneActivity.launchForUuid(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        } else if (BrasaTiaSceneActivity.handleUUIDA(item.uuidaInfo.uuida)) {
                            BrasaTiaSceneActivity.startNewAction(SceneActionActivity.this, item.uuidaInfo.uuid, 5);
                        }
                    }
                }
            }
        };
        // The empty view is set before any data arrives, so an empty filtered list shows a
        // placeholder rather than a blank screen.
        View view = LayoutInflater.from(this).inflate(R.layout.center_empty_view, null);
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        // The first fill uses whatever union results were passed in, possibly null; when none
        // were, sceneUnionControlInfo may replace them and reload the list.
        adapter.setNewData(getDemoEntitys());
        if (null == sceneUnionResults) {
            sceneUnionControlInfo();//初始化一次场景联合动作，网络加载
        }
    }

    /**
     * Narrows the app's devices in two steps. SceneUtils2.filterDevicesByScene applies the union
     * results, condition items and existing actions; SceneUtils2.filterActionDevices then applies
     * the uuids collected from existing actions. Each remaining device is wrapped in a DeviceItem,
     * and a null or empty result gives an empty list.
     */
    private List<DeviceListItem> getDemoEntitys() {
        List<DeviceUUIDInfo> aDevices = baseAppDevicesInterface().getDeviceUUIDInfos();
        List<DeviceUUIDInfo> curDevices = SceneUtils2.filterDevicesByScene(aDevices, sceneUnionResults, true, deviceCondItems, deviceActions);
        boolean isZ4Remote = false;
        // Stays null when there are no existing actions and is then passed to filterActionDevices
        // as null, not as an empty list.
        List<String> actionUuids = null;
        if (null != deviceActions && !deviceActions.isEmpty()) {
            actionUuids = new ArrayList<>();
            for (SceneEditCell.DeviceAction deviceAction : deviceActions) {
                UUIDA uuidA = UUIDA.getUuidA(deviceAction.uuid);
                // 无法识别的uuid不参与过滤
                if (null != uuidA) {
                    // Uuids in the first case group are skipped. The second group is kept and also
                    // sets isZ4Remote, and every other recognised uuid is kept. For example,
                    // actions with the uuids of ATARW3A1 and ATARW2A1 give a list holding only the
                    // first uuid, with isZ4Remote true.
                    switch (uuidA) {
                        case ATARW2A1:
                        case ATARW2A2:
                        case ATARW2A3:
                        case ATARWSA3:
                        case ATARWBA1:
                        case ATARWBA2:
                        case ATARWBB5:
                        case ATARWLA1:
                            break;
                        case ATARW3A1:
                        case ATARW3A2:
                        case ATARW4A2:
                        case ATARW4A3:
                        case ATARW4A5:
                            actionUuids.add(deviceAction.uuid);
                            isZ4Remote = true;
                            break;
                        default:
                            actionUuids.add(deviceAction.uuid);
                            break;
                    }
                }
            }
        }
        List<DeviceUUIDInfo> actionDevices = SceneUtils2.filterActionDevices(curDevices, actionUuids, isZ4Remote);
        List<DeviceListItem> deviceItems = new ArrayList<>();
        if (null != actionDevices && !actionDevices.isEmpty()) {
            for (DeviceUUIDInfo deviceUUIDInfo : actionDevices) {
                DeviceItem deviceItem = new DeviceItem(deviceUUIDInfo);
                deviceItems.add(deviceItem);
            }
        }
        return deviceItems;
    }

    /**
     * 场景联合控制信息查询
     */
    private void sceneUnionControlInfo() {
        // When no device is accepted by SceneUtils2.containsZ4Remote, no request is made and the
        // results become an empty list without the rows being rebuilt. An empty token also skips
        // the request but leaves the results null.
        List<DeviceUUIDInfo> aDevices = baseAppDevicesInterface().getDeviceUUIDInfos();
        boolean hasZ4Remote = SceneUtils2.containsZ4Remote(aDevices);
        if (!hasZ4Remote) {
            sceneUnionResults = new ArrayList<>();
            return;
        }
        String familyId = appApplication().getToken();
        if (TextUtils.isEmpty(familyId)) {
            return;
        }
        // The request runs on the io scheduler and delivers on the main thread, where the adapter
        // may be touched, and is bound with bindUntilDestoryEvent. Passing an error handler, even
        // an empty one, keeps RxJava from raising OnErrorNotImplementedException when the request
        // fails.
        appComponent().rxGsonCachedApiService().sceneUnionControlInfo(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestoryEvent())
                .subscribe(new Action1<SceneUnionControlInfoResponse>() {
                    @Override
                    public void call(SceneUnionControlInfoResponse sceneUnionControlInfoResponse) {
                        // A successful response replaces the results and an isEmpty response sets
                        // an empty list; both rebuild the rows. Any other response leaves the
                        // results and rows as they were.
                        if (sceneUnionControlInfoResponse.isSuccess()) {
                            sceneUnionResults = sceneUnionControlInfoResponse.resultlist;
                            adapter.setNewData(SceneActionActivity.this.getDemoEntitys());
                        } else if (sceneUnionControlInfoResponse.isEmpty()) {
                            sceneUnionResults = new ArrayList<>();
                            adapter.setNewData(SceneActionActivity.this.getDemoEntitys());
                        }
                    }
                }, SceneActionActivity::handleError);
    }

    // 查询失败时不做处理
    private static void handleError(Throwable throwable) {
    }
}
