/*
 * Lets the user pick one of an infrared hub's virtual devices as the basis for a scene action.
 * After initIntent checks the extras and looks up the hub record, the page requests the hub's
 * virtual device list, filters it by UUIDA and shows it sorted. A tap opens the matching control
 * or study page with request code 5, and any DeviceAction that page returns under "deviceAction"
 * is passed straight back as this activity's result. The static helpers turn a map of captured IR
 * key data into a DeviceAction holding action, delay and button-index JSON, and detect the
 * "stream_ir_control" stream for the ATARWBA1, ATARWBA2 and ATARWBB5 kinds.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListRequest;
import com.brirebex.smarthome.base.entity.http.GetVirtualDevListResponse;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcACActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevControlActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.adapter.IrVirDevListAdapter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.MeldaDorStudyActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.MeldaDorEntity;
import com.brirebex.smarthome.wifiapp.kk.device.KKACActivityNew;
import com.brirebex.smarthome.wifiapp.kk.device.KKCommonDeviceActivity;

import app.device.DeviceInfoFinder;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.json.JsonUtil;

import app.ir.VirtualDeviceMapper;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.InfraredStream;

public class SceneActionInfraredActivity extends BaseActivity {


    /**
     * The only mode this page accepts; initIntent rejects every other KEY_TYPE value.
     */
    public static final int ACTION_ADD = 2;
    public static final String KEY_TYPE = "type";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_IS_TEST = "istest";
    private int type; //编辑场景时新增一个设备--> 2

    private boolean isTest;
    private UUIDA uuidaKind;
    DeviceUUIDInfo deviceUuidInfo;
    private String uuid;
    /**
     * Read from the "streamId" extra, so it is null when the page is started through
     * startAddForResult.
     */
    String streamId;

    RecyclerView recyclerView;
    IrVirDevListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initIntent must succeed before any layout is set, because setTitle and
        // loadVirtualDevices read the deviceUuidInfo it fills.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_scene_action_infrared);

        setTitle();

        initView();

    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new IrVirDevListAdapter(R.layout.item_vir_devices);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onVirtualDeviceClicked);

        loadVirtualDevices();
    }

    //加载虚拟设备列表
    private void loadVirtualDevices() {
        final SceneActionInfraredActivity activity = this;


        //获取用户信息
        String userId = appApplication().getToken();
        // The request needs the app token as the user id and the hub's device id. If either is
        // empty, or device info is missing, nothing is requested and the list stays empty.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
            return;
        }


        String sid = deviceUuidInfo.deviceInfo.deviceId();
        if (TextUtils.isEmpty(sid)) {
            return;
        }


        GetVirtualDevListRequest getVirtualDevListRequest = new GetVirtualDevListRequest(sid, userId);

        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // subscription is bound to the destroy event, so no callback reaches a destroyed activity.
        appComponent().apiService().getVirDev(getVirtualDevListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestoryEvent())
                .subscribe(resultBean -> {
                    activity.onVirtualDevicesLoaded(resultBean);
                }, activity::onLoadError);
    }

    /**
     * Load failures show the network toast; the list keeps whatever it already shows.
     */
    private void onLoadError(Throwable error) {
        toastHttpExceptionError();
    }

    private void onVirtualDevicesLoaded(GetVirtualDevListResponse resultBean) {
        // A response that is not successful leaves the list as it is. On success, only the
        // entities that VirtualDeviceMapper keeps for this hub's UUIDA are shown.
        if (resultBean.isSuccess()) {
            List<MeldaDorEntity> devices = VirtualDeviceMapper.filterEntitiesFor(resultBean.resultlist, deviceUuidInfo.getUUIDA());

            // Sorting uses MeldaDorEntity's own ordering; null or empty lists are passed to the
            // adapter as they are.
            if (devices != null && !devices.isEmpty()) {
                Collections.sort(devices);
            }
            adapter.setItems(devices);
        }
    }

    /**
     * Picks the page to open from the hub's UUIDA family and the tapped entity's devType. Types 1,
     * 3, 4 and 5 open the common control page, 2 opens KKACActivityNew or IrcACActivity, and 7
     * opens MeldaDorStudyActivity. Any other type or UUIDA does nothing. Every launch uses request
     * code 5, which onActivityResult checks.
     */
    private void onVirtualDeviceClicked(ViewGroup viewGroup, View view, MeldaDorEntity entity, Integer integer) {
        if (entity == null) {
            return;
        }

        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
            return;
        }

        if (deviceUuidInfo.uuidaInfo == null || deviceUuidInfo.uuidaInfo.uuida == null) {
            return;
        }

        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        UUIDA uuida = deviceUuidInfo.uuidaInfo.uuida;
        // The KK pages serve ATARW2A2, ATARW2A3, ATARWSA3 and the three ATARWB kinds, while
        // ATARW2A1 uses the Irc pages instead.
        if (uuida == UUIDA.ATARW2A2 || uuida == UUIDA.ATARW2A3 || uuida == UUIDA.ATARWSA3
                || uuida == UUIDA.ATARWBA1 || uuida == UUIDA.ATARWBA2 || uuida == UUIDA.ATARWBB5) {
            switch (entity.devType) {
                case 1:
                case 3:
                case 4:
                case 5:
                    KKCommonDeviceActivity.startForTestResult(this, isTest, uuid, entity, 5);
                    break;
                case 2:
                    KKACActivityNew.startAddActivity(this, isTest, uuid, entity, 5);
                    break;
                case 7:
                    MeldaDorStudyActivity.startEditDeviceForResult(this, isTest, uuid, entity, 5);
                    break;
            }
        } else if (uuida == UUIDA.ATARW2A1) {
            switch (entity.devType) {
                case 1:
                case 3:
                case 4:
                case 5:
                    IrcDevControlActivity.startForEntity(this, isTest, uuid, entity, 5);
                    break;
                case 2:
                    IrcACActivity.launchControl(this, isTest, uuid, entity, 5);
                    break;
                case 7:
                    MeldaDorStudyActivity.startEditDeviceForResult(this, isTest, uuid, entity, 5);
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("SceneActionInfraredAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);


        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        // Only results from child pages started with request code 5 are forwarded. The returned
        // action is wrapped again under the same key and this page closes, so the caller gets the
        // child's action as this page's result.
        if (requestCode == 5) {
            SceneEditCell.DeviceAction deviceAction = data.getParcelableExtra("deviceAction");
            Intent intentBack = new Intent();
            intentBack.putExtra("deviceAction", deviceAction);
            setResult(Activity.RESULT_OK, intentBack);
            finish();
        }
    }

    /**
     * Fills type, uuid, uuidaKind, streamId, isTest and deviceUuidInfo. Returns false when the
     * bundle is missing, the type is not ACTION_ADD, the uuid is empty or maps to no UUIDA, or no
     * device record is found. Test mode looks the device up through DeviceInfoFinder.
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

        int intType = bundle.getInt(KEY_TYPE);
        if (intType == ACTION_ADD) {
            this.type = ACTION_ADD;
        } else {
            return false;
        }

        String intUuid = bundle.getString(KEY_UUID);

        if (TextUtils.isEmpty(intUuid)) {
            return false;
        }

        UUIDA uuidA = UUIDA.getUuidA(intUuid);
        if (uuidA == null) {
            return false;
        }
        this.streamId = bundle.getString("streamId");
        this.uuid = intUuid;
        this.uuidaKind = uuidA;
        this.isTest = bundle.getBoolean(KEY_IS_TEST, false);


        if (isTest) {
            deviceUuidInfo = DeviceInfoFinder.findByUuid(intUuid);
        } else {
            deviceUuidInfo = baseAppDevicesInterface()
                    .findDeviceUUIDInfo(intUuid);
        }

        if (deviceUuidInfo == null) {
            return false;
        }

        return true;
    }


    private void setTitle() {

        // Keeps the default title when device info is missing.
        if (deviceUuidInfo == null || deviceUuidInfo.deviceInfo == null) {
            return;
        }

        String deviceName = deviceUuidInfo.deviceName();
        setTitle(deviceName);
    }

    public static void startAddForResult(Activity activity, boolean isTest, String uuid, int requestCode) {
        Intent intent = new Intent(activity, SceneActionInfraredActivity.class);
        intent.putExtra(KEY_TYPE, SceneActionInfraredActivity.ACTION_ADD);
        intent.putExtra(KEY_IS_TEST, isTest);
        intent.putExtra(KEY_UUID, uuid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Kinds this page can be launched for; the click handler also serves ATARWBA1, ATARWBA2 and
     * ATARWBB5.
     */
    public static boolean handleUUIDA(UUIDA uuidA) {
        return uuidA == UUIDA.ATARW2A1 || uuidA == UUIDA.ATARW2A2 || uuidA == UUIDA.ATARW2A3 ||
                uuidA == UUIDA.ATARWSA3;
    }

    /**
     * Same as startAddForResult, but it also passes the stream id under the "streamId" key.
     */
    public static void startEditAddForResult(Activity activity, boolean isTest, String uuid, String streamId, int requestCode) {
        Intent intent = new Intent(activity, SceneActionInfraredActivity.class);
        intent.putExtra(KEY_TYPE, SceneActionInfraredActivity.ACTION_ADD);
        intent.putExtra(KEY_IS_TEST, isTest);
        intent.putExtra(KEY_UUID, uuid);
        intent.putExtra("streamId", streamId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as buildDeviceAction with isTest false, so for the ATARWB and ATARW2A2 families the
     * button indices keep the map keys unshifted.
     */
    public static SceneEditCell.DeviceAction buildDeviceActionNoTest(SceneEditCell.DeviceAction deviceAction, String uuid, DeviceUUIDInfo deviceUuidInfo, ReceiveIrkeyDataMapEvent event) {
        return buildDeviceAction(deviceAction, uuid, deviceUuidInfo, event, false);
    }

    /**
     * Turns the IR keys in the event into one DeviceAction. Each non-null IrKeyData becomes an
     * action whose stream and value depend on the hub's UUIDA; its delay goes into the parallel
     * delay list and its map key into the button-index list. Returns null when the map is empty,
     * every entry is null, or the UUIDA matches none of the handled kinds.
     */
    public static SceneEditCell.DeviceAction buildDeviceAction(SceneEditCell.DeviceAction deviceAction, String uuid, DeviceUUIDInfo deviceUuidInfo, ReceiveIrkeyDataMapEvent event, boolean isTest) {


        ArrayMap<Integer, IrKeyData> irDataMap = event.irDataMap;
        if (irDataMap == null || irDataMap.isEmpty()) {
            return null;
        }


        // actions and delaysList always stay the same length, but indexList gets one entry per
        // key, not one per action.
        List<SceneEditCell.Action> actions = new ArrayList<>();
        List<Integer> delaysList = new ArrayList<>();

        List<Integer> indexList = new ArrayList<>();
        Set<Integer> keys = irDataMap.keySet();
        // deviceUuidInfo and its uuidaInfo must be non-null here, or this line throws
        // NullPointerException.
        UUIDA uuidaKind = deviceUuidInfo.uuidaInfo.uuida;
        for (Integer key : keys) {
            IrKeyData irKeyData = irDataMap.get(key);
            if (irKeyData == null) {
                continue;
            }


            // For the ATARWB kinds the key code goes to the stream_ir_control stream. In test mode
            // the index is shifted by one; for example, key 0 is stored as 1.
            if (uuidaKind == UUIDA.ATARWBA1 || uuidaKind == UUIDA.ATARWBA2 || uuidaKind == UUIDA.ATARWBB5) {
                SceneEditCell.Action action = new SceneEditCell.Action();
                action.stream_id = "stream_ir_control";
                action.current_value = irKeyData.code;
                action.delay = irKeyData.delay;
                actions.add(action);
                delaysList.add(irKeyData.delay);

                if (isTest) {
                    indexList.add(key + 1);
                } else {
                    indexList.add(key);
                }
            } else if (uuidaKind == UUIDA.ATARW2A2 || uuidaKind == UUIDA.ATARW2A3 || uuidaKind == UUIDA.ATARWSA3) {
                SceneEditCell.Action action = new SceneEditCell.Action();
                action.stream_id = InfraredStream.SENDCONTROL1.streamid();
                action.current_value = irKeyData.code;
                action.delay = irKeyData.delay;
                actions.add(action);
                delaysList.add(irKeyData.delay);

                if (isTest) {
                    indexList.add(key + 1);
                } else {
                    indexList.add(key);
                }

                if (!TextUtils.isEmpty(irKeyData.irControlCode)) {
                    SceneEditCell.Action ircAction = new SceneEditCell.Action();
                    ircAction.stream_id = "stream_ir_control";
                    ircAction.current_value = irKeyData.irControlCode;
                    ircAction.delay = 0;
                    actions.add(ircAction);
                    delaysList.add(0);
                }
            } else if (uuidaKind == UUIDA.ATARW2A1) {
                SceneEditCell.Action action = new SceneEditCell.Action();
                action.stream_id = InfraredStream.SENDCONTROL1.streamid();
                if (irKeyData.code.startsWith("fafbfcfe")) {
                    action.current_value = irKeyData.code;
                } else {
                    action.current_value = ("fafbfcfe" + irKeyData.code);
                }
                action.delay = irKeyData.delay;
                actions.add(action);
                delaysList.add(irKeyData.delay);
                indexList.add(key + 1);
            }
        }

        if (actions.isEmpty()) {
            return null;
        }

        String actionStr = JsonUtil.toJson2(actions);
        String delayStr = JsonUtil.toJson2(delaysList);
        String vrDeviceId = event.virtualId;
        // The button indices, the virtual device id and both names come from the event, so
        // deviceName here is the IR data name rather than the hub's name.
        String deviceBtnIndex = JsonUtil.toJson2(indexList);
        String deviceName = event.irDataName;
        String vrdeviceName = event.virDevname;


        SceneEditCell.DeviceAction newAction;
        // A passed-in action is changed in place and returned. Its id and any fields not set below
        // keep their values.
        if (deviceAction == null) {
            newAction = new SceneEditCell.DeviceAction();
        } else {
            newAction = deviceAction;//修改
        }
        newAction.feedId = deviceUuidInfo.deviceInfo.feedId();
        newAction.deviceId = deviceUuidInfo.deviceInfo.deviceId();
        newAction.uuid = uuid;
        newAction.deviceName = deviceName;
        newAction.action = actionStr;
        newAction.vrDeviceId = vrDeviceId;
        newAction.vrDeviceBtn = deviceBtnIndex;
        newAction.vrdeviceName = vrdeviceName;
        newAction.ext1 = delayStr;
        newAction.ext2 = null;

        return newAction;
    }

    /**
     * Only the ATARWBA1, ATARWBA2 and ATARWBB5 kinds are checked. For them the action JSON is
     * parsed, and "stream_ir_control" is returned if any action uses it. Other kinds, empty or
     * unreadable action lists, and no match all give null.
     */
    public static String findIrControlStream(UUIDA uuidA, @NonNull SceneEditCell.DeviceAction deviceAction) {

        if (uuidA == UUIDA.ATARWBA1 || uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5) {
            List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, deviceAction.action);
            if (actions == null || actions.isEmpty()) {
                return null;
            }

            for (SceneEditCell.Action action : actions) {
                if (TextUtils.equals(action.stream_id, "stream_ir_control")) {
                    return "stream_ir_control";
                }
            }
        }
        return null;
    }


    /**
     * True only for those same three kinds when stream equals "stream_ir_control"; every other
     * kind gives false.
     */
    public static boolean isIrControlStream(UUIDA uuidA, String stream) {
        if (uuidA == UUIDA.ATARWBA1 || uuidA == UUIDA.ATARWBA2 || uuidA == UUIDA.ATARWBB5) {
            return TextUtils.equals(stream, "stream_ir_control");
        }

        return false;
    }
}
