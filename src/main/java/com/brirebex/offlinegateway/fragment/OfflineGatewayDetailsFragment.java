/*
 * Runs the sub-device pairing screen for an offline gateway. onViewCreated reads the gateway and
 * bind uuids that newInstance stored, fills the grid with the home's current devices, takes a
 * snapshot of their uuids and may show a tip dialog for the bind type. The search button starts a
 * 60-second countdown and animation and sends a join-network control through TcpGatewayClient.
 * DeviceListEvent replies then show only devices whose uuids are not in the snapshot, and when the
 * countdown finishes those devices are merged into the home list and the snapshot is taken again.
 * A status report with a "uuid" stream for one of the listed types stops the animation and opens
 * ConfirmDeviceActivity, at most once per fragment instance.
 */
package com.brirebex.offlinegateway.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.DeviceManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.activity.ConfirmDeviceActivity;
import com.brirebex.offlinegateway.bean.ControlBean;
import com.brirebex.offlinegateway.bean.DataPointsBean;
import com.brirebex.offlinegateway.bean.Device;
import com.brirebex.offlinegateway.bean.StreamsBean;
import com.brirebex.offlinegateway.event.DeviceListEvent;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import java.util.ArrayList;
import java.util.List;

import app.json.PreferenceUtils;
import app.json.JsonUtil;

import app.res.DrawableRes2;
import app.res.ResourceIds;
import app.res.LayoutIds;
import app.res.StringResources;

import org.json.JSONObject;

import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.center.adapter.HomeDeviceItemDevice;
import rsd.main.lib.gateway.GatewayDetailsItemAdapter;
import rsd.main.lib.gateway.GatewayDetailsItemSub;
import rsd.ui.base.RsdRxSupportFragment;

import gateway.net.TcpGatewayClient;

/**
 * 网关详情
 */

public class OfflineGatewayDetailsFragment extends RsdRxSupportFragment {
    /**
     * The one grid adapter; its data switches between homeSubDevices, searchedSubDevices and null
     * as a search runs.
     */
    private GatewayDetailsItemAdapter adapter;
    private ArrayList<GatewayDetailsItemSub> homeSubDevices;

    private TextView subsetCountText;
    private ArrayList<GatewayDetailsItemSub> searchedSubDevices;// 搜索入网的设备,要记录以免set添加的时候添加进去了
    /**
     * Rebuilt by collectExistingUuids after initData and again after each search finishes.
     */
    private ArrayList<String> existingUuids;// 加入设备之前，需要记录一下家庭已有的设备


    private TextView searchText;
    private ImageView loadingIv;
    /**
     * At most one timer exists, because startCountdown cancels any earlier one before creating a
     * new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Derived from bindUuid, not from the gateway uuid argument; it selects the join-network value
     * and which tip dialog is shown.
     */
    private UUIDA gatewayType;
    private String bindUuid;
    private AlertDialog tipDialog;

    /**
     * Holds the first uuid that was confirmed; once it is non-empty, confirmDevice ignores every
     * later report.
     */
    private String deviceUuid;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.offline_fragment_gateway_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        stopAnim();
        super.onPause();
    }

    /**
     * 确认进入配网时 进入ConfirmDeviceActivity
     *
     * @param duuid  duuid
     */
    private void confirmDevice(String duuid) {
        Log.e("dh_confirmDevice", "duuid = " + duuid + ", this.duuid = " + this.deviceUuid);
        // This guard makes only the first qualifying report open the confirm screen.
        if (!TextUtils.isEmpty(this.deviceUuid)) return;
        UUIDA deviceUuid = UUIDA.getUuidA(duuid);
        // Only these seven types continue. Any other type leaves deviceUuid unset, so a later
        // report can still match.
        if (deviceUuid == UUIDA.ATARS4A1 || deviceUuid == UUIDA.ATARS5A1 ||
                deviceUuid == UUIDA.ATARS4A3 || deviceUuid == UUIDA.ATARS4A4 ||
                deviceUuid == UUIDA.ATARS4A5 || deviceUuid == UUIDA.ATARS4A7 ||
                deviceUuid == UUIDA.ATARS4A9) {
            stopAnim();
            this.deviceUuid = duuid;
            // Five of the types use the bind variant when bindUuid is longer than 8 characters.
            // ATARS4A1 and ATARS5A1 always use start4.
            if ((deviceUuid == UUIDA.ATARS4A3 || deviceUuid == UUIDA.ATARS4A4 ||
                    deviceUuid == UUIDA.ATARS4A5 || deviceUuid == UUIDA.ATARS4A7 ||
                    deviceUuid == UUIDA.ATARS4A9) &&
                    isWholeUuid(bindUuid)) {
                ConfirmDeviceActivity.startWithBind(_mActivity, duuid, bindUuid);
            } else {
                ConfirmDeviceActivity.start4(_mActivity, duuid);
            }
        }
    }

    private void dismissTipDialog() {
        // The reference is cleared only if the dialog is still showing; a dialog the user already
        // closed stays referenced until the next one replaces it.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * 加入新的设备之前显示操作提示
     *
     */
    private void showTipDialog(AlertDialog tipDialog) {
        // Closes any earlier dialog first, so at most one tip is on screen.
        dismissTipDialog();
        this.tipDialog = tipDialog;
        tipDialog.show();
    }

    /**
     * 收集已有的uuid，这步要在搜索设备之前完成，以免收集到新的被入网设备
     */
    private void collectExistingUuids() {
        // Must run while homeSubDevices holds only devices from before the search; the list is
        // rebuilt from scratch each time.
        existingUuids = new ArrayList<>();
        for (int i = 0; i < homeSubDevices.size(); i++) {
            existingUuids.add(homeSubDevices.get(i).uuid);
        }
    }

    /**
     * 设置网关可以接入节点
     *
     */
    private boolean sendJoinNetwork(UUIDA gatewayType) {
        // Maps the bind type to the value of the "joinnetwork1" control. Any type not listed, null
        // included, sends "1"; for example, ATARS4A4 sends "4".
        String disposable = "1";
        if (gatewayType == UUIDA.ATARS4A1) {
            disposable = "2";
        } else if (gatewayType == UUIDA.ATARS5A1) {
            disposable = "3";
        } else if (gatewayType == UUIDA.ATARS4A3) {
            disposable = "5";
        } else if (gatewayType == UUIDA.ATARS4A4) {
            disposable = "4";
        } else if (gatewayType == UUIDA.ATARS4A5) {
            disposable = "6";
        } else if (gatewayType == UUIDA.ATARS4A7) {
            disposable = "8";
        } else if (gatewayType == UUIDA.ATARS4A9) {
            disposable = "9";
        }

        try {
            ControlBean.Control control = new ControlBean.Control("joinnetwork1", disposable);
            ArrayList<ControlBean.Control> controls = new ArrayList<>();
            controls.add(control);
            // The target gateway uuid comes from the stored "offline_uuid" preference, not from
            // the fragment arguments, and is empty if nothing is stored.
            String gatewayUuid = PreferenceUtils.get(_mActivity, "offline_uuid", "");
            ControlBean bean = new ControlBean(controls, gatewayUuid, 1002);
            // The bean is turned into JSON text and parsed back into a JSONObject for send. Any
            // exception along the way makes the method return false.
            JSONObject json = new JSONObject(JsonUtil.toJsonWithStringAdapter(bean));
            TcpGatewayClient.getInstance(_mActivity).send(json);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 初始化加载中动画
     */
    private void initAnim(View contentView) {
        loadingIv = contentView.findViewById(ResourceIds.deviceAnimIv);
        // The cast assumes the view's drawable is an AnimationDrawable; starting it here keeps the
        // loader running from first display until stopAnim.
        AnimationDrawable drawable = (AnimationDrawable) loadingIv.getDrawable();
        drawable.start();
    }

    /**
     * 已有的设备
     */
    private void initData() {
        // Turns each home device into a grid item in order; with a null or empty list the grid
        // simply gets the empty homeSubDevices.
        ArrayList<HomeDeviceItemDevice> devices = DeviceManager.getInstance().getHomeDevices();
        List<GatewayDetailsItemSub> adds = new ArrayList<>();

        if (devices != null && !devices.isEmpty()) {
            for (HomeDeviceItemDevice device : devices) {
                GatewayDetailsItemSub dest = new GatewayDetailsItemSub(device.iconId, device.deviceName, device.uuid, device.deviceId);
                adds.add(dest);
            }
        }
        // Appends to a list that onViewCreated has just created, so it holds only these devices.
        homeSubDevices.addAll(adds);
        adapter.setDatas(homeSubDevices);
    }


    /**
     * The first argument is stored under "uuid" and chooses the header image. The second is stored
     * under "bindUUID" and drives every type check.
     */
    public static OfflineGatewayDetailsFragment newInstance(String gatewayUUID, String uuid) {

        Bundle args = new Bundle();
        args.putString("uuid", gatewayUUID);
        args.putString("bindUUID", uuid);
        OfflineGatewayDetailsFragment fragment = new OfflineGatewayDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is assumed to be non-null, so the fragment must be created through
        // newInstance.
        String uuid = getArguments().getString("uuid");// 网关uuid
        bindUuid = getArguments().getString("bindUUID");

        // Registration happens before any search, so replies are received; onDestroy undoes it.
        RxBusUtils.register2(this);

        gatewayType = UUIDA.getUuidA(bindUuid);

        subsetCountText = (TextView) view.findViewById(ResourceIds.subsetTv);

        searchText = (TextView) view.findViewById(ResourceIds.searchBtn);
        ImageView img = view.findViewById(ResourceIds.imgIv);
        // The header image comes from the gateway uuid's type, and any other type keeps the
        // layout's default image.
        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == UUIDA.ATARWZA2) {
            img.setImageResource(DrawableRes2.add_atarwsa2_add);
        } else if (deviceUuid == UUIDA.ATARWZA3) {
            img.setImageResource(DrawableRes2.add_atarwza3_add);

        } else if (deviceUuid == UUIDA.ATARWZA7) {
            img.setImageResource(DrawableRes2.add_atarwza7_add);

        } else if (deviceUuid == UUIDA.ATARWSA3) {
            img.setImageResource(DrawableRes2.add_atarwsa3_add);

        } else if (deviceUuid == UUIDA.ATARWSA4) {
            img.setImageResource(DrawableRes2.add_atarwsa4_add);

        }


        // Both lists must exist before initData appends to homeSubDevices and before any event
        // handler uses searchedSubDevices.
        homeSubDevices = new ArrayList<>();
        searchedSubDevices = new ArrayList<>();
        QMUITopBarLayout topBar = (QMUITopBarLayout) view.findViewById(ResourceIds.topBar);
        topBar.addLeftImageButton(DrawableRes2.vector_ic_arrow_back_black3,
                ResourceIds.qmui_topbar_left_back_black)
                .setOnClickListener(v -> _mActivity.onBackPressed());
        // Returns RESULT_OK with isSuccess set to true and closes the host activity, whether or
        // not any device joined.
        topBar.addRightTextButton("完成", ResourceIds.qmui_rsd_device_add_scan).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("isSuccess", true);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        });

        topBar.setTitle("离线网关");


        initAnim(view);

        searchText.setOnClickListener(v -> startSearch());

        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        // Tapping an item on this screen does nothing.
        recyclerView.setAdapter(adapter = new GatewayDetailsItemAdapter() {
            @Override
            public void onItemClick(GatewayDetailsItemSub item) {

            }
        });

        // initData runs before collectExistingUuids so the snapshot covers every home device
        // before a search can add new ones.
        initData();// 先添加已有家庭设备
        collectExistingUuids();// 收集已有的设备uuid

        // Tip dialogs appear only when bindUuid is longer than 8 characters, with one layout for
        // each of five types. Their positive buttons only close the dialog, and any failure while
        // building or showing one is logged instead of thrown.
        if (isWholeUuid(bindUuid)) {
            if (gatewayType == UUIDA.ATARS4A3) {
                try {
                    dismissTipDialog();
                    AlertDialog tipDialog = new AlertDialog.Builder(_mActivity).setTitle("操作提示")
                            .setView(LayoutIds.dialog_device_s4a3_tip_view)
                            .setPositiveButton("确定",
                                    (dialog, which) -> {
                                    })
                            .create();
                    showTipDialog(tipDialog);
                } catch (Exception e) {
                    Log.e("OfflineGatewayDetails", "", e);
                }
            } else if (gatewayType == UUIDA.ATARS4A4) {
                try {
                    dismissTipDialog();
                    AlertDialog tipDialog = new AlertDialog.Builder(_mActivity).setTitle("操作提示")
                            .setView(LayoutIds.dialog_device_s4a4_tip_view)
                            .setPositiveButton("确定",
                                    (dialog, which) -> {
                                    })
                            .create();

                    showTipDialog(tipDialog);
                } catch (Exception e) {
                    Log.e("OfflineGatewayDetails", "", e);
                }
            } else if (gatewayType == UUIDA.ATARS4A5) {
                try {
                    dismissTipDialog();
                    AlertDialog tipDialog = new AlertDialog.Builder(_mActivity).setTitle("操作提示")
                            .setView(LayoutIds.dialog_device_s4a5_tip_view)
                            .setPositiveButton("确定",
                                    (dialog, which) -> {
                                    })
                            .create();

                    showTipDialog(tipDialog);
                } catch (Exception e) {
                    Log.e("OfflineGatewayDetails", "", e);
                }
            } else if (gatewayType == UUIDA.ATARS4A7) {
                try {
                    dismissTipDialog();
                    AlertDialog tipDialog = new AlertDialog.Builder(_mActivity).setTitle("操作提示")
                            .setView(LayoutIds.dialog_device_s4a7_tip_view)
                            .setPositiveButton("确定",
                                    (dialog, which) -> onS4a7TipConfirm(dialog, which))
                            .create();

                    showTipDialog(tipDialog);
                } catch (Exception e) {
                    Log.e("OfflineGatewayDetails", "", e);
                }
            } else if (gatewayType == UUIDA.ATARS4A9) {
                try {
                    dismissTipDialog();
                    AlertDialog tipDialog = new AlertDialog.Builder(_mActivity).setTitle("操作提示")
                            .setView(LayoutIds.dialog_device_s4a9_tip_view)
                            .setPositiveButton("确定",
                                    (dialog, which) -> onS4a9TipConfirm(dialog, which))
                            .create();

                    showTipDialog(tipDialog);
                } catch (Exception e) {
                    Log.e("OfflineGatewayDetails", "", e);
                }
            }
        }

    }

    private static void onS4a7TipConfirm(DialogInterface dialog, int which) {

    }

    private static void onS4a9TipConfirm(DialogInterface dialog, int which) {

    }

    /**
     * The length test decides whether a full bind uuid is present; for example, 8 characters gives
     * false and 9 gives true, and null gives false.
     */
    private boolean isWholeUuid(String uuid) {
        return uuid != null && uuid.length() > 8;
    }

    /**
     * 开启搜索动画
     */
    public void startAnim() {
        // The null check covers calls made before initAnim. The drawable is started only if it is
        // not already running, so repeated calls do not restart its frames.
        if (loadingIv != null) {
            loadingIv.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) loadingIv.getDrawable();
            if (!drawable.isRunning()) {
                drawable.start();
            }
        }
    }

    /**
     * 关闭搜索动画
     */
    public void stopAnim() {
        if (loadingIv != null) {
            // INVISIBLE hides the loader but keeps its layout space. This method is called on
            // pause, on confirm and when the countdown finishes.
            loadingIv.setVisibility(View.INVISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) loadingIv.getDrawable();
            if (drawable.isRunning()) {
                drawable.stop();
            }
        }
    }

    /**
     * 子设备上报
     */
    @Subscribe
    public void onEvent(DeviceListEvent event) {
        Log.e("xu", "设备列表:" + event.deviceListResponse);
        if (event.deviceListResponse != null) {
            // An empty or null list of sub-devices leaves the grid and count unchanged.
            if (event.deviceListResponse.subdevice != null && event.deviceListResponse.subdevice.size() != 0) {
                ArrayList<HomeDeviceItemDevice> devices = new ArrayList<>();
                int size = event.deviceListResponse.subdevice.size();
                for (int i = 0; i < size; i++) {
                    Device device = event.deviceListResponse.subdevice.get(i);
                    String duuid = device.uuid;
                    DeviceManager deviceManager = DeviceManager.getInstance();
                    // Devices whose uuid type DeviceManager does not recognize are dropped.
                    if (deviceManager.isKnownUuida(UUIDA.getUuidAStr(duuid))) {
                        // feed_id must be numeric; otherwise parseLong throws and the whole reply
                        // is abandoned.
                        long deviceId = Long.parseLong(device.feed_id);
                        String deviceDeviceId = device.deviceId;
                        HomeDeviceItemDevice item = new HomeDeviceItemDevice(duuid, deviceId, 0L, deviceDeviceId, false);
                        item.deviceName = device.name;
                        item.online = "1".equals(device.status);
                        devices.add(item);
                    }
                }

                List<GatewayDetailsItemSub> adds = new ArrayList<>();
                for (HomeDeviceItemDevice device : devices) {
                    GatewayDetailsItemSub dest = new GatewayDetailsItemSub(device.iconId, device.deviceName, device.uuid, device.deviceId);
                    adds.add(dest);
                }

                // Each reply replaces the search list instead of adding to it. For example, a
                // reply with A, B and C when A already exists shows B and C, with a count of 2.
                searchedSubDevices.clear();
                for (int i = 0; i < adds.size(); i++) {
                    if (!existingUuids.contains(adds.get(i).uuid)) {
                        searchedSubDevices.add(adds.get(i));
                    }
                }

                subsetCountText.setText(getResources().getString(StringResources.main_fragment_gateway_network_size_hint, "" + searchedSubDevices.size()));
                Log.e("xu", searchedSubDevices.size() + "  入网设备数");
                adapter.setDatas(searchedSubDevices);
            }
        }
    }

    /**
     * 子设备状态上报
     */
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        // Scans streams in order for the first one whose id is "uuid" and whose first datapoint
        // has a non-empty value, and passes that value to confirmDevice.
        if (event != null && event.statusReportResponse != null) {
            if (event.statusReportResponse.streams != null
                    && !event.statusReportResponse.streams.isEmpty()) {
                for (StreamsBean streamsBean : event.statusReportResponse.streams) {
                    if (streamsBean != null
                            && (!TextUtils.isEmpty(streamsBean.stream_id))
                            && streamsBean.datapoints != null) {

                        //入网获取duuid
                        if (TextUtils.equals(streamsBean.stream_id, "uuid")) {
                            if (!streamsBean.datapoints.isEmpty()) {
                                DataPointsBean dataPointsBean = streamsBean.datapoints.get(0);
                                if (dataPointsBean != null && !TextUtils.isEmpty(dataPointsBean.value)) {
                                    this.confirmDevice(dataPointsBean.value);
                                    // Stops after the first usable uuid stream, even when
                                    // confirmDevice ignores that value.
                                    return;
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer keeps onFinish from touching views after destruction; unregistering
        // ends event delivery.
        cancelCountdown();
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 搜索一分钟倒计时
     */
    private void startCountdown() {
        cancelCountdown();
        int second = 60;
        // The extra 500 ms makes the first tick show 60, since 60500/1000 truncates to 60; each
        // later tick shows one less.
        long count = second * 1000 + 500;
        countDownTimer = new CountDownTimer(count, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (searchText == null) {
                    return;
                }
                // Skips the update if the view has not been bound yet; the seconds are truncated
                // to whole numbers.
                searchText.setText(getString(StringResources.main_fragment_gateway_search_stop, String.valueOf((int) (millisUntilFinished / 1000))));
            }

            @Override
            public void onFinish() {
                searchText.setText(getString(StringResources.main_fragment_gateway_search_subset));
                subsetCountText.setText(getString(StringResources.main_fragment_gateway_have_subset));
                // Puts the newly joined devices in front of the existing ones. The copy is made
                // before homeSubDevices is cleared in place, so no entries are lost.
                ArrayList<GatewayDetailsItemSub> dest = new ArrayList<>(searchedSubDevices);
                dest.addAll(homeSubDevices);
                homeSubDevices.clear();
                homeSubDevices.addAll(dest);
                searchedSubDevices.clear();
                // Taking the snapshot again makes the devices that just joined count as existing
                // in the next search.
                collectExistingUuids();
                adapter.setDatas(homeSubDevices);
                // Drops the timer reference so the next search builds a new one.
                cancelCountdown();
                stopAnim();
                searchText.setEnabled(true);
            }
        };
        countDownTimer.start();
        // The grid stays empty from the start of a search until the first device list reply
        // arrives.
        adapter.setDatas(null);
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void startSearch() {
        // Shows 60 at once and disables the button, so a search cannot restart until onFinish
        // enables it again.
        searchText.setText(getString(StringResources.main_fragment_gateway_search_stop, String.valueOf(60)));
        searchText.setEnabled(false);
        startAnim();
        startCountdown();
        // The join-network request goes out only after the countdown and animation have started.
        sendJoinNetwork(gatewayType);

    }
}
