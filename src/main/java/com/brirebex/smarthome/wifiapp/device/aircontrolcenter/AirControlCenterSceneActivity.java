package com.brirebex.smarthome.wifiapp.device.aircontrolcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import statusbar.StatusBarHelper;

import app.json.FragmentHelper;
import app.json.JsonUtil;

/**
 * 场景中选择空调控制中心动作的页面
 */
public class AirControlCenterSceneActivity extends BaseActivity {

    /**
     * Only ever set to 2; initIntent rejects any other "type" extra, so the activity finishes
     * before this is read.
     */
    private int sceneType;
    private ArrayList<SceneEditCell.DeviceAction> deviceActionItems;

    /**
     * 设备的uuid
     */
    private String uuid;

    private UUIDA deviceUUIDA;

    /**
     * 设备的feedId
     */
    private long feedId;

    DeviceUUIDInfo deviceInfo;

    DeviceDataProvider presenter;

    /**
     * key为状态码<br/>
     * 已选中的items
     */
    public Map<String, AccItemInfo> accItemMap;

    /**
     * Opens the action picker for a result. "type" is always 2, the only value initIntent accepts.
     * An empty or null list is not put, so it arrives as null. The caller gets the chosen
     * DeviceAction under "deviceAction" with RESULT_OK.
     */
    public static void start(Activity context, String uuid,
                             ArrayList<SceneEditCell.DeviceAction> deviceActionItems,
                             int requestCode) {
        Intent intent = new Intent(context, AirControlCenterSceneActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uuid", uuid);
        if (null != deviceActionItems && !deviceActionItems.isEmpty()) {
            intent.putExtra("deviceActionItems", deviceActionItems);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 构建已选择的items
     */
    private void initData() {

        // Rebuilt on every call, keyed by stateKey, so earlier selections are dropped first.
        accItemMap = new ArrayMap<>();

        if (null == deviceActionItems || deviceActionItems.isEmpty()) {

        } else {
            int size = deviceActionItems.size();
            for (int i = 0; i < size; i++) {
                SceneEditCell.DeviceAction deviceAction = deviceActionItems.get(i);
                if (null == deviceAction) {
                    continue;
                }
                // The list can hold actions of other devices; only those whose uuid equals this
                // device's uuid mark items as selected.
                if (!TextUtils.equals(deviceAction.uuid, uuid)) {
                    continue;
                }

                // The action field is a JSON array string of Action entries; a null or empty
                // result adds nothing.
                List<SceneEditCell.Action> actionList = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
                if (null != actionList && !actionList.isEmpty()) {
                    int actionSize = actionList.size();
                    for (int actionIndex = 0; actionIndex < actionSize; actionIndex++) {
                        SceneEditCell.Action action = actionList.get(actionIndex);
                        if (null == action) {
                            continue;
                        }
                        // Actions that AccItemInfo.parse returns null for are left out of the
                        // selection.
                        AccItemInfo accItemInfo = AccItemInfo.parse(action.stream_id, action.current_value);
                        if (null != accItemInfo) {
                            // A repeated stateKey keeps only the last action parsed.
                            accItemMap.put(accItemInfo.stateKey, accItemInfo);
                        }
                    }
                }
            }
        }

    }

    /**
     * 打开对应编辑页面
     */
    public void openItemEditor(AccItemInfo accItemInfo, String allHouseName) {

        if (null == accItemInfo) {
            return;
        }

        // An item already in the scene is not opened again. A null map means initData has not run
        // yet, so every item can be opened.
        if (null != accItemMap) {
            if (accItemMap.containsKey(accItemInfo.stateKey)) {
                //已经选取了该项
                return;
            }
        }

        // Request code 5 must match the check in onActivityResult, or the chosen action is never
        // returned.
        AirControlCenterItemActivity.launchForResult(this, uuid, accItemInfo, allHouseName, 5);
    }

    /**
     * 初始化Intent数据
     */
    public boolean initIntent() {

        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;
        // A missing "type" reads as 0 and falls through to return false.
        int type = bundle.getInt("type");
        switch (type) {
            case 2://场景
                sceneType = 2;
                if (bundle.containsKey("deviceActionItems")) {
                    deviceActionItems = bundle.getParcelableArrayList("deviceActionItems");
                } else {
                    deviceActionItems = null;
                }

                String uuid = bundle.getString("uuid");
                if (TextUtils.isEmpty(uuid)) return false;
                // The uuid must map to a known UUIDA, otherwise the page finishes.
                UUIDA uuidA = UUIDA.getUuidA(uuid);
                if (null == uuidA) return false;
                this.uuid = uuid;
                this.deviceUUIDA = uuidA;
                // Both the device and its deviceInfo are needed for feedId; without them the page
                // finishes.
                this.deviceInfo = baseAppDevicesInterface().getDeviceUUIDInfo(this.uuid);
                if (null == this.deviceInfo || null == this.deviceInfo.deviceInfo) {
                    return false;
                } else {
                    feedId = this.deviceInfo.deviceInfo.feedId();
                }
                return true;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneActionVoiceMaAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        // A cancelled or empty result keeps this page open so another item can be picked.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (null == data) {
            return;
        }

        // Hands the editor's DeviceAction on to this page's caller unchanged and closes; it is
        // null if the editor put none.
        if (5 == requestCode) {
            SceneEditCell.DeviceAction deviceAction = data.getParcelableExtra("deviceAction");
            Intent intent = new Intent();
            intent.putExtra("deviceAction", deviceAction);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must succeed before anything else, because deviceInfo, uuid and feedId used below are
        // set only on success.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.device_activity_host_fragment);

        String deviceName = this.deviceInfo.deviceName();
        if (null != deviceName && !deviceName.equals("")) {
            setTitle(deviceName);
        }

        //构建已选择的items
        initData();

        // After recreation the fragment manager already holds the fragment, so a new one is
        // created only when the container is empty.
        DeviceFragment cameraFragment = (DeviceFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentContainer);
        if (cameraFragment == null) {
            //create  fragment
            cameraFragment = AirControlCenterFragment.newInstance(this.feedId, this.uuid);

            if (null != cameraFragment)
                FragmentHelper.addFragment(getSupportFragmentManager(), cameraFragment, R.id.contentContainer);

        }

        if (cameraFragment != null) {
            // Runs on every onCreate, including for a restored fragment, so the presenter is
            // always bound to the current feedId and uuid.
            presenter = cameraFragment.initInject(this.feedId, this.uuid);
        }

    }

    /**
     * 处理uuidA
     *
     * @return true-已处理
     */
    public static boolean handleUUIDA(UUIDA uuida) {
        // Only ATARWLA1 devices are handled by this screen.
        return UUIDA.ATARWLA1 == uuida;
    }

    /**
     * False for a null item or before initData has built the map.
     */
    public boolean hasItem(AccItemInfo accItemInfo) {
        return accItemInfo != null && accItemMap != null && accItemMap.containsKey(accItemInfo.stateKey);
    }

}
