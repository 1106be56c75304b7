/*
 * Shows the gateway's sub-devices in a two-column grid, keeps them in step with gateway messages
 * that arrive as RxBus events, and sends JSON commands through TcpGatewayClient. onCreateView
 * builds the list, reads the gateway uuid argument, subscribes to the bus and sends a request with
 * code 2005. A DeviceListEvent merges the reply into `devices`, hands it to DeviceManager and then
 * sends a request with code 2006. DeviceSubEvent and DeviceStatusReportEvent write stream values
 * into the matching rows, and HeartbeatEvent updates the online flags. A tap on a switch icon
 * changes that icon at once and sends a control command with code 1002.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.brirebex.offlinegateway.activity.AddDeviceActivity;
import com.brirebex.offlinegateway.activity.OfflineDeviceActivity;
import com.brirebex.offlinegateway.adapter.CenterDeviceSubAdapter;
import com.brirebex.offlinegateway.bean.Action;
import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.offlinegateway.bean.Device;
import com.brirebex.offlinegateway.bean.HeartbeatResponse;
import com.brirebex.offlinegateway.bean.StreamsBean;
import com.brirebex.offlinegateway.databinding.CenterDeviceFragmentBinding;
import com.brirebex.offlinegateway.event.DeviceListEvent;
import com.brirebex.offlinegateway.event.DeviceRenameEvent;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.offlinegateway.event.HeartbeatEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import java.util.ArrayList;
import java.util.List;

import app.devices.DeviceManager;
import app.json.JsonUtil;
import app.json.PreferenceUtils;
import app.res.LayoutIds;
import app.doorlock.RxUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.ui.base.RsdRxSupportFragment;

import rx.functions.Action0;

import device.stream.TemperatureHumidityStream;
import device.stream.SwitchPoint;
import device.stream.UsbPlugSocket;

import gateway.net.TcpGatewayClient;

import toast.ToastUtils;

import scene.SceneAppBarStateListener;

public class CenterDeviceFragment extends RsdRxSupportFragment {
    /**
     * Rows behind the grid, created once in onCreate so they outlive a recreated view. Every event
     * handler edits these row objects in place. sendControlCommand indexes this list with the
     * adapter position, so it relies on the adapter showing these rows in this same order.
     */
    private ArrayList<HomeDeviceItemDevice> devices;
    /**
     * Gateway uuid taken from the "uuid" argument. It goes out with every list and snapshot
     * request and is passed on when adding a device.
     */
    private String uuid;
    private QMUIPullRefreshLayout pullRefreshLayout;
    private CenterDeviceSubAdapter adapter;
    /**
     * Set to true when a pull starts and back to false when the spinner is stopped or pulling is
     * disabled.
     */
    private boolean refreshing;
    /**
     * Time in milliseconds of the last DeviceListEvent. Pull-to-refresh sends a new list request
     * only when at least 5000 ms have passed since then.
     */
    private long lastRefreshTime;
    /**
     * Last temperature and humidity labels seen from any showType 11 row. They are held for the
     * fragment as a whole, not per row, and the status report handler falls back to them when a
     * report leaves status2 empty.
     */
    private String temperatureText = "";
    private String humidityText = "";

    /**
     * 1 开启, 2 关闭
     */
    private void sendControl(String stream, boolean openOrClose, String deviceUuid) {
        // Builds one control entry for one stream, with "1" or "2" from the flag. For example,
        // stream POWER2 with openOrClose false gives the value "2".
        ArrayList<ControlBean.Control> controls = new ArrayList<>();
        controls.add(new ControlBean.Control(stream, (openOrClose?"1":"2")));
        // The bean is serialised through JsonUtil to a string and parsed back into a JSONObject,
        // because TcpGatewayClient.send takes a JSONObject. On a JSONException the stack trace is
        // printed and nothing is sent.
        ControlBean controlBean = new ControlBean(controls, deviceUuid, 1002);
        try {
            TcpGatewayClient.getInstance(this._mActivity).send(new JSONObject(JsonUtil.toJsonWithStringAdapter(controlBean)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestDeviceList() {
        try {
            // Sends {"code":2005,"uuid":<gateway uuid>}. It is called from onCreateView and from a
            // pull-to-refresh that passes the 5 s check. A JSON error is only printed.
            JSONObject request = new JSONObject();
            request.put("code", 2005);
            request.put("uuid", uuid);
            TcpGatewayClient.getInstance(this._mActivity).send(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestSnapshot() {
        try {
            // Same message shape with code 2006. onEvent(DeviceListEvent) sends it only after a
            // non-empty sub-device list has been merged, so that rows exist for the per-uuid
            // replies to match.
            JSONObject request = new JSONObject();
            request.put("code", 2006);
            request.put("uuid", uuid);
            TcpGatewayClient.getInstance(this._mActivity).send(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 按设备类型把状态值转换成显示文本
    private String getStatusText(UUIDA uuidInfo, String value) {
        // Each branch covers one group of UUIDA types, and the same code can read differently
        // between groups. "1" is the first label for the ATARZ9A1 group but the second label for
        // ATARW8A1, and ATART5A1 starts counting at "0". For example, ATART4A4 with "3" returns
        // "自检". Unknown values and unlisted types return null, and the caller stores that null in
        // status2.
        if (uuidInfo == UUIDA.ATARZ7A1 || uuidInfo == UUIDA.ATARZ7A2
                || uuidInfo == UUIDA.ATARZ7A3 || uuidInfo == UUIDA.ATARZ7A4) {
            if ("1".equals(value)) {
                return "开门";
            } else if ("2".equals(value)) {
                return "关门";
            }
            return null;
        } else if (uuidInfo == UUIDA.ATARZ9A1 || uuidInfo == UUIDA.ATARZ9A2 || uuidInfo == UUIDA.ATART5A2 || uuidInfo == UUIDA.ATART3A3 || uuidInfo == UUIDA.ATART3A4) {
            if ("1".equals(value)) {
                return "报警";
            } else if ("2".equals(value)) {
                return "正常";
            } else if ("3".equals(value)) {
                return "预热";
            } else if ("4".equals(value)) {
                return "故障";
            }
            return null;
        } else if ((uuidInfo == UUIDA.ATARZ6A1 || uuidInfo == UUIDA.ATARZ6A2)) {
            if ("1".equals(value)) {
                return "有人经过";
            } else if ("2".equals(value)) {
                return "无人经过";
            }
            return null;
        } else if (uuidInfo == UUIDA.ATARW8A1) {
            if ("1".equals(value)) {
                return "正常";
            } else if ("2".equals(value)) {
                return "报警";
            } else if ("3".equals(value)) {
                return "故障";
            } else if ("4".equals(value)) {
                return "初始化";
            }
            return null;
        } else if ((uuidInfo == UUIDA.ATART4A4 || uuidInfo == UUIDA.ATART4A6)) {
            if ("1".equals(value)) {
                return "报警";
            } else if ("2".equals(value)) {
                return "正常";
            } else if ("3".equals(value)) {
                return "自检";
            } else if ("4".equals(value)) {
                return "故障";
            }
            return null;
        } else if (uuidInfo == UUIDA.ATART5A1) {
            if ("0".equals(value)) {
                return "正常";
            } else if ("1".equals(value)) {
                return "报警";
            } else if ("2".equals(value)) {
                return "自检";
            }
            return null;
        }else if(uuidInfo == UUIDA.ATARZ6A3){
            if("1".equals(value)){
                return "无人状态";
            }else if("2".equals(value)){
                return "活动状态";
            }else if("3".equals(value)){
                return "休闲状态";
            }else if("4".equals(value)){
                return "睡眠状态";
            }else if("5".equals(value)){
                return "工作异常";
            }else if("6".equals(value)){
                return "初始化中";
            }else if("7".equals(value)){
                return "初始化完成";
            }
        }
        return null;
    }

    //下拉刷新
    private void initPullRefresh(CenterDeviceFragmentBinding binding) {
        pullRefreshLayout = binding.pullToRefresh;
        refreshing = false;
        // Only onRefresh does any work; the two move callbacks are left empty.
        pullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onMoveTarget(int offset) {
            }

            @Override
            public void onMoveRefreshView(int offset) {
            }

            @Override
            public void onRefresh() {
                Log.e("Center1Home", "onRefresh");
                refreshing = true;
                // lastRefreshTime starts at 0, so the first pull always sends a request. Suppose a
                // list arrived at t=10000 ms and the user pulls at t=12000 ms: the gap is 2000 ms,
                // which is under 5000, so no request is sent and the spinner still runs its timer.
                if (System.currentTimeMillis() - lastRefreshTime >= 5000) {
                    requestDeviceList();
                }
                // The spinner is closed after 2000 ms whether or not a reply came. A
                // DeviceListEvent that arrives earlier closes it sooner through
                // stopPullRefreshLayout.
                RxUtils.runOnMainThread(2000, new Action0() {
                    @Override
                    public void call() {
                        stopPullRefreshLayout();
                    }
                });
            }
        });
    }

    private void initDeviceList(CenterDeviceFragmentBinding binding) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this._mActivity, 2);
        // The adapter never enters edit mode, because isEdit and canChangeToEditMode return false
        // and the selection hooks are empty. The only actions left are opening a device and
        // sending switch commands.
        adapter = new CenterDeviceSubAdapter() {
            @Override
            public void onItemControlClick(HomeDeviceItemDevice device) {

            }

            @Override
            public boolean isEdit() {
                return false;
            }

            @Override
            public void changeToEditMode() {

            }

            @Override
            public boolean canChangeToEditMode() {
                return false;
            }

            @Override
            public void onItemClick(HomeDeviceItemDevice homeDeviceItemDevice) {
                // A tap on a row opens OfflineDeviceActivity with that row's feedId, uuid and
                // deviceName.
                OfflineDeviceActivity.launch(CenterDeviceFragment.this._mActivity, homeDeviceItemDevice.feedId, homeDeviceItemDevice.uuid, homeDeviceItemDevice.deviceName);
            }

            @Override
            public void updateAllSelect() {

            }

            @Override
            public void onItemSelectChange() {

            }

            @Override
            public void setEdit(boolean isEdit) {

            }

            @Override
            public void sendControlCommand(HomeDeviceItemDevice device, boolean open, int controltype, int position) {
                Log.e("CenterDeviceFragment", "onItemPowerClick open = " + open + ", controlIndex = " + controltype);
                // Rows without a resolved uuida are ignored, because showType is needed to decide
                // which icon and stream to use.
                if (device.uuida == null) {
                    return;
                }
                // The online state comes from DeviceManager, which the heartbeat handler updates,
                // not from the row's own online flag. An offline device gets a "设备不在线" toast and
                // no command.
                if (!DeviceManager.getInstance().isDeviceOnline(device.uuid)) {
                    ToastUtils.show(_mActivity, "设备不在线");
                    return;
                }
                // The icon is changed before any reply, and a later snapshot or status report
                // overwrites it with the gateway's value. Control types are accepted as follows:
                // showType 1 accepts any type and always drives PLUGSEAT1; 2 accepts only 1; 3
                // accepts 1 and 2; 4 accepts 1 to 3. Any other combination sends nothing, but the
                // adapter is still refreshed.
                int showType = device.uuida.showType;
                if (showType == 1) {
                    devices.get(position).controlIcon1Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                    sendControl(UsbPlugSocket.PLUGSEAT1.streamid(), open, device.uuid);
                } else if (showType == 2) {
                    if (controltype == 1) {
                        devices.get(position).controlIcon1Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                        sendPowerControl(device.uuid, open, controltype);
                    }
                } else if (showType == 3) {
                    if (controltype == 1 || controltype == 2) {
                        if (controltype == 1) {
                            devices.get(position).controlIcon1Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                        } else {
                            devices.get(position).controlIcon2Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                        }
                        sendPowerControl(device.uuid, open, controltype);
                    }
                } else if (showType == 4) {
                    if (controltype == 1 || controltype == 2 || controltype == 3) {
                        if (controltype == 1) {
                            devices.get(position).controlIcon1Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                        } else if (controltype == 2) {
                            devices.get(position).controlIcon2Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                        } else {
                            devices.get(position).controlIcon3Id = (open ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE);
                        }
                        sendPowerControl(device.uuid, open, controltype);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        };
        binding.skillRv.setLayoutManager(gridLayoutManager);
        binding.skillRv.setAdapter(adapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 0 take one of the two columns; every other view type spans
                // the full row.
                return adapter.getItemViewType(position) == 0?1:2;
            }
        });

        // The app bar listener turns pull-to-refresh on and off, and it calls
        // setPullRefreshLayoutEnable, which checks for a null pullRefreshLayout. So the order of
        // these two calls is harmless.
        initAppBarListener(binding);

        initPullRefresh(binding);

        binding.addButton.setOnClickListener(this::onAddDeviceClick);
    }

    public static CenterDeviceFragment newInstance(String uuid) {
        // The gateway uuid is stored under "uuid", and onCreateView reads it back from the same
        // key.
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        CenterDeviceFragment fragment = new CenterDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void sendPowerControl(String uuid, boolean open, int controltype)
    {
        // Control types 1, 2 and 3 map to POWER1, POWER2 and POWER3. The callers in this class
        // pass only those three values, so stream is always set before sendControl.
        String stream = "";
        if(controltype == 1)
        {
            stream = SwitchPoint.POWER1.streamid();
        }
        else if(controltype == 2)
        {
            stream = SwitchPoint.POWER2.streamid();
        }
        else if(controltype == 3)
        {
            stream = SwitchPoint.POWER3.streamid();
        }

        sendControl(stream, open, uuid);
    }

    private void setPullRefreshLayoutEnable(boolean enable) {
        // This does nothing before initPullRefresh has assigned the layout. Disabling the layout
        // also clears the refreshing flag.
        if(pullRefreshLayout != null) {
            pullRefreshLayout.setEnabled(enable);
            if (!enable) {
                refreshing = false;
            }
        }
    }

    private void stopPullRefreshLayout() {
        // Called by the 2 s timer and by each DeviceListEvent, so it can run twice for one pull.
        if(pullRefreshLayout != null) {
            pullRefreshLayout.finishRefresh();
            refreshing = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView, so the rows survive a recreated view while the
        // adapter is rebuilt around them.
        devices = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CenterDeviceFragmentBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.center_device_fragment, container, false);
        binding.setLifecycleOwner(this);

        // This must come before register2, so that `adapter` exists when the first bus event is
        // handled.
        initDeviceList(binding);

        Bundle bundle = getArguments();
        // The argument is read only while uuid is still empty, so a recreated view keeps the value
        // it already has.
        if (bundle != null && TextUtils.isEmpty(uuid)) {
            uuid = bundle.getString("uuid");
        }
        // Pairs with unregister2 in onDestroyView, so events are handled only while a view and
        // adapter exist.
        RxBusUtils.register2(this);
        requestDeviceList();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBusUtils.unregister2(this);
    }

    @Subscribe
    public void onEvent(DeviceListEvent deviceListEvent) {
        try {
            // Any list reply ends the spinner and restarts the 5 s window, even when the list
            // turns out empty.
            stopPullRefreshLayout();
            lastRefreshTime = System.currentTimeMillis();
            Log.e("xu", "首页设备列表:" + deviceListEvent.deviceListResponse);
            if (deviceListEvent.deviceListResponse != null &&
                    deviceListEvent.deviceListResponse.subdevice != null && deviceListEvent.deviceListResponse.subdevice.size() != 0) {

                // The gateway's own name is saved under the preference key "offline_name".
                if (deviceListEvent.deviceListResponse.device != null) {
                    PreferenceUtils.putString(_mActivity, "offline_name", deviceListEvent.deviceListResponse.device.name);
                }

                // Rows to drop are gathered first and removed afterwards, because removing from
                // `devices` while the for-each loop walks it would throw
                // ConcurrentModificationException. A row stays only if some sub-device in the
                // reply has the same uuid.
                List<HomeDeviceItemDevice> delDevices = new ArrayList<>();
                for (HomeDeviceItemDevice deviceItemDevice : devices) {
                    boolean isExist = false;
                    for (Device sunDevice : deviceListEvent.deviceListResponse.subdevice) {
                        if (TextUtils.equals(deviceItemDevice.uuid, sunDevice.uuid)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        delDevices.add(deviceItemDevice);
                    }
                }

                devices.removeAll(delDevices);

                // These are the uuids of the surviving rows, used to tell new sub-devices from
                // ones already shown. Existing rows keep their positions, and new ones are added
                // at the end in reply order.
                ArrayList<String> compareDeviceUuid = new ArrayList<>();
                for (HomeDeviceItemDevice homeDeviceItemDevice : devices) {
                    compareDeviceUuid.add(homeDeviceItemDevice.uuid);
                }

                Device sunDevice;
                for (int sunDeviceIndex = 0; sunDeviceIndex < deviceListEvent.deviceListResponse.subdevice.size(); sunDeviceIndex++) {
                    sunDevice = deviceListEvent.deviceListResponse.subdevice.get(sunDeviceIndex);
                    String deviceUuid = sunDevice.uuid;
                    // A feed_id that is not a number throws NumberFormatException. The catch at
                    // the bottom of this method handles it and skips the rest of this event.
                    long feedId = Long.parseLong(sunDevice.feed_id);
                    String sortname = sunDevice.deviceId;
                    // A sub-device is shown only if DeviceManager knows the UUIDA string that
                    // UUIDA.getUuidAStr derives from its uuid. Others are left out of the grid,
                    // even though the full reply is still passed to DeviceManager below.
                    if (DeviceManager.getInstance().isKnownUuida(UUIDA.getUuidAStr(deviceUuid))) {
                        if (!compareDeviceUuid.contains(deviceUuid)) {
                            HomeDeviceItemDevice newDevice = new HomeDeviceItemDevice(deviceUuid, feedId, 0l, sortname, false);
                            newDevice.deviceName = sunDevice.name;
                            // A row counts as online only when status is exactly "1"; any other
                            // value, including null, marks it offline.
                            newDevice.online = "1".equals(sunDevice.status);
                            devices.add(newDevice);
                        } else {
                            for (HomeDeviceItemDevice homeDeviceItemDevice : devices) {
                                if (homeDeviceItemDevice.uuid.equals(sunDevice.uuid)) {
                                    homeDeviceItemDevice.deviceName = sunDevice.name;
                                    homeDeviceItemDevice.online = "1".equals(sunDevice.status);
                                }
                            }
                        }
                    }
                }
                // DeviceManager gets both the raw sub-device list and the merged rows, before the
                // adapter and the snapshot request.
                DeviceManager.getInstance().setDevices(deviceListEvent.deviceListResponse.subdevice, devices);
                adapter.setNewItems(devices);
                requestSnapshot();
            } else {
                // An empty or missing sub-device list clears all rows and DeviceManager's home
                // devices.
                devices.clear();
                adapter.setNewItems(devices);
                DeviceManager.getInstance().clearHomeDevices();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(DeviceSubEvent deviceSubEvent){
        Log.e("xu", "首页设备快照:" + deviceSubEvent.deviceStreamResponse);
        // A snapshot that arrives before any rows exist is dropped, because there is nothing to
        // match it to.
        if (devices == null || devices.size()==0 || deviceSubEvent.deviceStreamResponse == null) {
            return;
        }
        for (int deviceIndex = 0; deviceIndex < devices.size(); deviceIndex++) {
            ArrayList<Action> streams = deviceSubEvent.deviceStreamResponse.streams;

            // The reply carries a single device uuid. Only rows with that uuid are updated, and
            // their streams are read in order.
            if (TextUtils.equals(devices.get(deviceIndex).uuid, deviceSubEvent.deviceStreamResponse.uuid) && streams != null) {
                String status2 = "";
                for (int streamIndex = 0; streamIndex < streams.size(); streamIndex++) {

                    UUIDA uuidInfo = devices.get(deviceIndex).uuida;
                    switch (uuidInfo.showType) {
                        case 1://单路插座开关状态
                            if (TextUtils.equals(UsbPlugSocket.PLUGSEAT1.streamid(), streams.get(streamIndex).stream_id)) {
                                // For switch streams, "1" means on and any other value means off.
                                // The same rule is used for every channel below.
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 2://单路开关状态
                            if (TextUtils.equals(SwitchPoint.POWER1.streamid(), streams.get(streamIndex).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 3://双路开关状态
                            if (TextUtils.equals(SwitchPoint.POWER1.streamid(), streams.get(streamIndex).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            if (TextUtils.equals(SwitchPoint.POWER2.streamid(), streams.get(streamIndex).stream_id)) {
                                devices.get(deviceIndex).controlIcon2Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 4://三路开关状态
                            if (TextUtils.equals(SwitchPoint.POWER1.streamid(), streams.get(streamIndex).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            if (TextUtils.equals(SwitchPoint.POWER2.streamid(), streams.get(streamIndex).stream_id)) {
                                devices.get(deviceIndex).controlIcon2Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            if (TextUtils.equals(SwitchPoint.POWER3.streamid(), streams.get(streamIndex).stream_id)) {
                                devices.get(deviceIndex).controlIcon3Id = ("1".equals(streams.get(streamIndex).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 10://工作状态
                            // For showType 10, the text comes from the "state1" stream through
                            // getStatusText and can be null for codes it does not list.
                            if (TextUtils.equals("state1", streams.get(streamIndex).stream_id)) {
                                status2 = getStatusText(uuidInfo, streams.get(streamIndex).value);
                            }
                            break;
                        case 11:// 温湿度
                            if (TextUtils.equals(TemperatureHumidityStream.TEMPERATURE.streamid(), streams.get(streamIndex).stream_id)) {
                                // The reading is rounded to a whole number: "23.6" becomes 24 and
                                // gives "温度：24℃ ", with a trailing space. A non-numeric value
                                // throws from parseDouble, and nothing in this method catches it.
                                long value = Math.round(Double.parseDouble(streams.get(streamIndex).value));
                                status2 = "温度：" + value + "℃ ";
                                temperatureText = status2;
                            }
                            if (TextUtils.equals(TemperatureHumidityStream.HUMIDITY.streamid(), streams.get(streamIndex).stream_id)) {
                                long value = Math.round(Double.parseDouble(streams.get(streamIndex).value));
                                String humidity_value = "湿度：" + value + "%";
                                humidityText = humidity_value;
                                // When temperature text is already in status2 from this reply, the
                                // humidity line is joined after a newline, for example "温度：24℃
                                // \n湿度：55%". Otherwise humidity stands alone.
                                if (TextUtils.isEmpty(status2)) {
                                    status2 = humidity_value;
                                } else {
                                    status2 = status2 + "\n" + humidity_value;
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // The flip and linkage streams are copied for every showType, separately from
                    // the switch above.
                    if (TextUtils.equals("flip", streams.get(streamIndex).stream_id)) {
                        devices.get(deviceIndex).switchesFilp = streams.get(streamIndex).value;
                    } else if(TextUtils.equals("linkage1", streams.get(streamIndex).stream_id)){
                        devices.get(deviceIndex).switchesLinkage1 = streams.get(streamIndex).value;
                    } else if(TextUtils.equals("linkage2", streams.get(streamIndex).stream_id)){
                        devices.get(deviceIndex).switchesLinkage2 = streams.get(streamIndex).value;
                    } else if(TextUtils.equals("linkage3", streams.get(streamIndex).stream_id)){
                        devices.get(deviceIndex).switchesLinkage3 = streams.get(streamIndex).value;
                    }
                }
                // status2 is rebuilt on each snapshot, so a reply with no matching stream clears
                // any earlier text.
                devices.get(deviceIndex).status2 = status2;
            }
        }
        adapter.notifyDataSetChanged();
        // DeviceManager is handed the same list after every snapshot, so other screens see the
        // merged values.
        DeviceManager.getInstance().setHomeDevices(devices);
    }

    @Subscribe
    public void onEvent(DeviceStatusReportEvent deviceStatusReportEvent) {
        Log.e("xu", "首页设备状态上报:" + deviceStatusReportEvent.statusReportResponse);
        // A status report is the same as a snapshot, with two differences: the device uuid sits
        // under device, and each stream is a StreamsBean whose value is the first datapoint. The
        // raw ArrayList is why every access casts to StreamsBean.
        if (devices == null || devices.size()==0 || deviceStatusReportEvent.statusReportResponse == null || deviceStatusReportEvent.statusReportResponse.device == null) {
            return;
        }
        for (int deviceIndex = 0; deviceIndex < devices.size(); deviceIndex++) {
            ArrayList streams = deviceStatusReportEvent.statusReportResponse.streams;

            if (TextUtils.equals(devices.get(deviceIndex).uuid, deviceStatusReportEvent.statusReportResponse.device.uuid) && streams != null) {
                String status2 = "";
                for (int streamIndex = 0; streamIndex < streams.size(); streamIndex++) {

                    UUIDA uuidInfo = devices.get(deviceIndex).uuida;
                    switch (uuidInfo.showType) {
                        case 1://单路插座开关状态
                            if (TextUtils.equals(UsbPlugSocket.PLUGSEAT1.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 2://单路开关状态
                            if (TextUtils.equals(SwitchPoint.POWER1.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 3://双路开关状态
                            if (TextUtils.equals(SwitchPoint.POWER1.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            if (TextUtils.equals(SwitchPoint.POWER2.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon2Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 4://三路开关状态
                            if (TextUtils.equals(SwitchPoint.POWER1.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon1Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            if (TextUtils.equals(SwitchPoint.POWER2.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon2Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            if (TextUtils.equals(SwitchPoint.POWER3.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                devices.get(deviceIndex).controlIcon3Id = ("1".equals(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value) ? (HomeDeviceItemDevice.POWER_ICONID_OPEN) : (HomeDeviceItemDevice.POWER_ICONID_CLOSE));
                            }
                            break;
                        case 10://工作状态
                            if (TextUtils.equals("state1", ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                // getStatusText may return null here; TextUtils.isEmpty treats
                                // null as empty, so the fallback below is still checked.
                                status2 = getStatusText(uuidInfo, ((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value);
                            }
                            break;
                        case 11:// 温湿度
                            if (TextUtils.equals(TemperatureHumidityStream.TEMPERATURE.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                long value = Math.round(Double.parseDouble(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value));
                                // For showType 11 only the shared labels change here, and status2
                                // stays empty. The fallback after this loop then builds the row's
                                // text from both labels, so a report with only a humidity stream
                                // still shows the last temperature.
                                temperatureText = "温度：" + value + "℃ ";
                            }
                            if (TextUtils.equals(TemperatureHumidityStream.HUMIDITY.streamid(), ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                                long value = Math.round(Double.parseDouble(((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value));
                                humidityText = "湿度：" + value + "%";
                            }

                            break;
                        default:
                            break;
                    }

                    // These switch settings are copied from the first datapoint, just as in the
                    // snapshot handler.
                    if (TextUtils.equals("flip", ((StreamsBean)streams.get(streamIndex)).stream_id)) {
                        devices.get(deviceIndex).switchesFilp = ((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value;
                    } else if(TextUtils.equals("linkage1", ((StreamsBean)streams.get(streamIndex)).stream_id)){
                        devices.get(deviceIndex).switchesLinkage1 = ((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value;
                    } else if(TextUtils.equals("linkage2", ((StreamsBean)streams.get(streamIndex)).stream_id)){
                        devices.get(deviceIndex).switchesLinkage2 = ((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value;
                    } else if(TextUtils.equals("linkage3", ((StreamsBean)streams.get(streamIndex)).stream_id)){
                        devices.get(deviceIndex).switchesLinkage3 = ((StreamsBean)streams.get(streamIndex)).datapoints.get(0).value;
                    }
                }

                // For a temperature and humidity row, status2 falls back to the shared readings:
                // humidity alone
                // when no temperature text is held yet, otherwise temperature, a newline, then
                // humidity. For example, "温度：24℃ " and "湿度：55%" give two lines.
                if (TextUtils.isEmpty(status2) && devices.get(deviceIndex).uuida != null
                        && devices.get(deviceIndex).uuida.showType == 11) {
                    if (TextUtils.isEmpty(temperatureText)) {
                        status2 = humidityText;
                    } else {
                        status2 = temperatureText + "\n" + humidityText;
                    }
                }
                devices.get(deviceIndex).status2 = status2;
            }
        }
        // Here DeviceManager is updated before the adapter, the reverse of the snapshot handler's
        // order.
        DeviceManager.getInstance().setHomeDevices(devices);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent deviceRenameEvent){
        // Rows are replaced by DeviceManager's home devices, which setDevices and setHomeDevices
        // in this class keep updated. The adapter is notified without setNewItems.
        devices.clear();
        devices.addAll(DeviceManager.getInstance().getHomeDevices());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(HeartbeatEvent heartbeatEvent) {
        // The heartbeat changes only online state. Each sub-device's status goes to DeviceManager
        // even when no row matches it, and rows are marked online only for status "1".
        if(heartbeatEvent == null || heartbeatEvent.heartbeatResponse == null)
            return;
        if(heartbeatEvent.heartbeatResponse.device != null && heartbeatEvent.heartbeatResponse.device.subdevice != null) {
            List<HeartbeatResponse.Device.Subdevice> subdevices = heartbeatEvent.heartbeatResponse.device.subdevice;
            for(HeartbeatResponse.Device.Subdevice subdevice: subdevices) {
                DeviceManager.getInstance().updateDeviceStatus(subdevice.uuid, subdevice.status);
                for (HomeDeviceItemDevice deviceItemDevice: devices) {
                    if(TextUtils.equals(deviceItemDevice.uuid, subdevice.uuid)) {
                        deviceItemDevice.online = "1".equals(subdevice.status);
                    }
                }
            }
            // The adapter is refreshed only when the heartbeat carried a sub-device list.
            adapter.notifyDataSetChanged();
        }
    }

    private void onAddDeviceClick(View view) {
        // The gateway uuid is passed on so that the new device is added under this gateway.
        AddDeviceActivity.start2(_mActivity, this.uuid);
    }

    private void initAppBarListener(CenterDeviceFragmentBinding binding) {
        // The title reads "设备" only while the bar is fully collapsed. Pull-to-refresh is enabled
        // only while it is fully expanded, and disabling it in any other state also clears the
        // refreshing flag.
        binding.appBarLayout.addOnOffsetChangedListener(new SceneAppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    binding.title.setText("");
                    setPullRefreshLayoutEnable(true);
                } else if(state == State.COLLAPSED) {
                    binding.title.setText("设备");
                    setPullRefreshLayoutEnable(false);
                } else {
                    binding.title.setText("");
                    setPullRefreshLayoutEnable(false);
                }
            }
        });
    }

    /**
     * Both overrides below only call the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
