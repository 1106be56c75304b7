/*
 * Shows a gateway's sub-devices in a four-column grid and runs the flow for adding new ones. The
 * user picks a device type from a bottom menu, then a channel and trigger or a 485 address. The
 * choice is packed into one integer and passed to presenter.joinNetwork. The presenter reports
 * search start, countdown, errors and loaded items back through the GatewayJoinView callbacks.
 * Sub-device change messages from RxBus collect in pendingItems during a search and are merged
 * into subItems when the countdown reaches zero. selectType, selectModel, selectChannel and
 * selectTrigger are shared by the menu, the pickers, TriggerOptionBinder and refreshSelection.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayio485;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import toast.ToastUtils;
import gateway.join.GatewayJoinPresenter;
import gateway.join.GatewayJoinView;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.GatewayDetailsItemAdapter;
import rsd.main.lib.gateway.GatewayDetailsItemSub;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GatewayIO485Fragment extends DeviceFragment implements GatewayJoinView {

    private static final String TAG = GatewayIO485Fragment.class.getSimpleName();

    private TextView networkSizeText;
    private ImageView firstImage;
    private ImageView animImage;
    private TextView searchText;
    private GatewayDetailsItemAdapter adapter;
    /**
     * Entries shown outside a search; pending entries are merged into it by uuid when a search
     * ends.
     */
    private ArrayList<GatewayDetailsItemSub> subItems;

    /**
     * Sub-devices reported by SubDeviceListChangeMessage, keyed by uuid. While a search runs, this
     * list is what the grid shows.
     */
    private ArrayList<GatewayDetailsItemSub> pendingItems;

    /**
     * Package-private; initInject returns it after inject(this), and setPresenter overwrites it.
     */
    GatewayJoinPresenter presenter;

    private long feedId;
    private String deviceId;

    public static GatewayIO485Fragment newInstance(long feedId, String deviceId) {
        Bundle args = new Bundle();
        GatewayIO485Fragment fragment = new GatewayIO485Fragment();
        // feedId and deviceId are kept in fields and also in the Bundle so they survive recreation.
        fragment.feedId = feedId;
        fragment.deviceId = deviceId;
        args.putLong("feed_id", feedId);
        args.putString("device_id", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DevicePresenter initInject(long feedId, String deviceId) {
        GatewayIO485Component.builder()
                .appComponent(baseAppComponent())
                .module(new GatewayIO485Module(this, feedId, deviceId))
                .build()
                .inject(this);
        return presenter;
    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // A provider that is not a GatewayJoinPresenter throws ClassCastException here.
        this.presenter = (GatewayJoinPresenter) presenter;
        Log.e(TAG, "setPresenter mPresenter = " + this.presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_gateway, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads the ids back from the arguments before anything else runs. After recreation the
        // fields start at 0 and null, and the SubDeviceListChangeMessage handler compares
        // message.feed_id with feedId.
        Bundle args = getArguments();
        if (args != null && args.containsKey("feed_id")) {
            feedId = args.getLong("feed_id");
            deviceId = args.getString("device_id");
        }
        super.onViewCreated(view, savedInstanceState);
        // From here both @Subscribe onEvent methods receive RxBus events; onDestroy unregisters.
        RxBusUtils.register2(this);

        firstImage = view.findViewById(R.id.imageView);
        networkSizeText = view.findViewById(R.id.tv_device_count);
        searchText = view.findViewById(R.id.tv_search);

        // Created before loadSubDevices, because the presenter callbacks write into both lists.
        subItems = new ArrayList<>();
        pendingItems = new ArrayList<>();

        initAnim(view);

        adapter = new GatewayDetailsItemAdapter() {
            @Override
            public void onItemClick(GatewayDetailsItemSub data) {
                toDeviceAct(data.uuid);
            }
        };

        RecyclerView gridView = view.findViewById(R.id.recyclerView);
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gridView.setAdapter(adapter);

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceTypeMenu();
            }
        });

        // Called last, once the adapter exists; onDataComplete returns early while the adapter is
        // still null.
        presenter.loadSubDevices();
    }

    public void toDeviceAct(String uuid) {
        DeviceActivity.launchActivity(getActivity(), uuid);
    }

    private void initAnim(View view) {
        animImage = view.findViewById(R.id.imgbt_anim);
        // The layout's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) animImage.getDrawable();
        anim.start();
    }

    /**
     * Shows the animation image and starts the animation only if it is not already running. Does
     * nothing before the view exists.
     */
    public void startAnim() {
        if (animImage != null) {
            animImage.setVisibility(View.VISIBLE);
            AnimationDrawable anim = (AnimationDrawable) animImage.getDrawable();
            if (!anim.isRunning()) {
                anim.start();
            }
        }
    }

    public void stopAnim() {
        if (animImage != null) {
            animImage.setVisibility(View.INVISIBLE);
            AnimationDrawable anim = (AnimationDrawable) animImage.getDrawable();
            if (anim.isRunning()) {
                anim.stop();
            }
        }
    }

    @Override
    public void onImageResource(int first, int anim) {
        // startAnim and stopAnim cast animImage's drawable to AnimationDrawable, so the anim
        // resource must be an animation list.
        firstImage.setImageResource(first);
        animImage.setImageResource(anim);
    }

    @Override
    public void onIsMasterOrIsOnline(boolean isMaster, boolean isOnline) {
        // Offline is checked first, so a non-admin user of an offline device sees only the offline
        // toast.
        if (!isOnline) {
            ToastUtils.show(getActivity(), "设备不在线！");
        } else if (!isMaster) {
            ToastUtils.show(getActivity(), "您不是管理员，没有权限操作！");
        }
    }

    @Override
    public void onFindProgress(int progress) {

    }

    /**
     * Any nonzero value just shows the remaining seconds. Zero ends the search: it re-enables the
     * search button, hides the animation and merges pendingItems into subItems by uuid. For
     * example, subItems [A, B] and pending [B', C] become [A, B', C].
     */
    @Override
    public void onFindCountDown(int second) {
        if (searchText == null) {
            return;
        }

        if (second == 0) {
            searchText.setEnabled(true);
            stopAnim();
            searchText.setText(getString(R.string.main_fragment_gateway_search_subset));
            networkSizeText.setText(getString(R.string.main_fragment_gateway_have_subset));

            // A pending item replaces the entry with the same uuid in place, keeping its grid
            // position, or is appended if no entry matches.
            for (GatewayDetailsItemSub subBean : pendingItems) {

                int findIndex = -1;
                for (int i = 0; i < subItems.size(); i++) {
                    GatewayDetailsItemSub itemSub = subItems.get(i);
                    if (TextUtils.equals(itemSub.uuid, subBean.uuid)) {
                        findIndex = i;
                        break;
                    }
                }

                if (findIndex < 0) {
                    subItems.add(subBean);
                } else {
                    subItems.set(findIndex, subBean);
                }
            }

            adapter.setDatas(subItems);

        } else {
            searchText.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(second)));
        }
    }

    @Override
    public void onFindStart(int countDown) {
        if (searchText == null) {
            return;
        }

        searchText.setText(getString(R.string.main_fragment_gateway_search_stop, String.valueOf(countDown)));
        searchText.setEnabled(false);
        startAnim();
    }

    @Override
    public void onSendCommandJoinNetworkError(String errorCode, String errorMsg) {
        // Builds the message from the join-network command label plus the server's error code and
        // text.
        String errorStr = getHttpResponseError(getResources().getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork), errorCode, errorMsg);
        ToastUtils.show(getActivity(), errorStr);
        Log.e(TAG, errorStr);
    }

    @Override
    public void onSendCommandJoinNetworkError(Throwable e) {
        Log.e(TAG, getString(R.string.main_fragment_gateway_device_send_command_failure_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
        ToastUtils.show(getActivity(), getString(R.string.main_fragment_gateway_device_send_command_failure_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
    }

    @Override
    public void onSendCommandJoinNetworkSuccess() {
        Log.e(TAG, getString(R.string.main_fragment_gateway_device_send_command_success_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
        ToastUtils.show(getActivity(), getString(R.string.main_fragment_gateway_device_send_command_success_format, getString(R.string.main_fragment_gateway_device_controlcenter_zigbee_command_joinnetwork)));
    }

    @Override
    public void onDataComplete(List<GatewayDetailsItemSub> items) {
        if (adapter == null) {
            return;
        }

        if (items != null) {
            subItems.addAll(items);
        } else {
            pendingItems.clear();
        }

        adapter.setDatas(items);
    }

    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {

    }

    @Override
    public void onDestroy() {
        // Unregisters first so no bus event reaches a fragment that is being torn down.
        RxBusUtils.unregister2(this);
        if (presenter != null) {
            // Ends join mode on the gateway, then cancels the pending stop timer so it can't touch
            // the views later.
            presenter.stopJoin();
        }
        unsubscribeDelay();

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Events that arrive before a presenter exists are dropped, since the feed id comes from
        // the presenter.
        if (presenter == null) {
            return;
        }
        super.onEvent(presenter.getFeedId(), message);
    }

    /**
     * Appends to pendingItems and shows that list, not subItems, while searching. The count text
     * reflects all pending entries, so an empty items list leaves it unchanged.
     */
    public void update(ArrayList<GatewayDetailsItemSub> items) {
        pendingItems.addAll(items);
        adapter.setDatas(pendingItems);
        networkSizeText.setText(getResources().getString(R.string.main_fragment_gateway_network_size_hint, "" + pendingItems.size()));
    }

    /**
     * The single pending auto-stop timer. Each new sub-device cancels it and starts a fresh one.
     */
    private Subscription delaySubscription;

    @Subscribe
    public void onEvent(SubDeviceListChangeMessage message) {
        Log.e(TAG, "message:" + message);

        if (message == null) {
            return;
        }
        if (message.feed_id != feedId) {
            return;
        }
        if (message.sub == null || message.sub.isEmpty()) {
            return;
        }

        ArrayList<GatewayDetailsItemSub> items = new ArrayList<>();
        for (SubDeviceListChangeMessage.Sub subBean : message.sub) {
            boolean contains = false;
            for (GatewayDetailsItemSub bean : pendingItems) {
                if (TextUtils.equals(bean.uuid, subBean.uuid)) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                UUIDA uuid = UUIDA.getUuidA(subBean.uuid);
                // A null result skips this sub entirely, without adding it or restarting the
                // timer.
                if (uuid == null) {
                    continue;
                }

                // A blank type is shown with a fixed placeholder name.
                items.add(new GatewayDetailsItemSub(uuid.deviceDrawableResId,
                        TextUtils.isEmpty(subBean.type) ? "未知设备" : subBean.type,
                        subBean.uuid, subBean.id));

                // Stop searching a few seconds after the last new sub-device arrived
                unsubscribeDelay();
                // Emits once after 3 seconds on the main thread, because it touches views. If
                // searchText is enabled the search has already ended and nothing happens.
                // Otherwise it stops joining and runs the zero-countdown path.
                delaySubscription = Observable.just(null).delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            if (searchText.isEnabled()) {
                                return;
                            }
                            if (presenter != null) {
                                presenter.stopJoin();
                            }
                            onFindCountDown(0);
                        });
            }
        }

        update(items);
    }

    private void unsubscribeDelay() {
        // Does nothing when there is no timer or it has already been unsubscribed.
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();
            delaySubscription = null;
        }
    }

    @Override
    public void onSteamInfoChange(String key, String msg) {
        if (TextUtils.equals("device_full", key)) {
            if (selectType == 1) {
                showLongToast("输入类型子设备已满,无法添加");
            } else if (selectType == 2) {
                showLongToast("485类型子设备已满,无法添加");
            } else if (selectType == 3) {
                showLongToast("输出类型子设备已满,无法添加");
            } else if (selectType == 4) {
                showLongToast("窗帘类型子设备已满,无法添加");
            }

            if (searchText.isEnabled()) {
                return;
            }
            if (presenter != null) {
                presenter.stopJoin();
            }
            onFindCountDown(0);
        }
    }

    /**
     * Current selection, packed one byte each by refreshSelection. Types 1–4 are input, 485,
     * output and curtain, as the full-device messages label them.
     */
    int selectType = 0;
    int selectModel = 0;
    int selectChannel = 0;
    int selectTrigger = 0;

    private boolean onChannelConfirmed(BottomDialog dialog, View v) {
        // Sends the channel and trigger that TriggerOptionBinder wrote into the fields.
        refreshSelection();
        return false;
    }

    private void refreshSelection() {
        // One byte each: type, model, channel, trigger
        int switchInfoResult = (selectType << 24) | (selectModel << 16) | (selectChannel << 8) | selectTrigger;
        Log.e(TAG, "handleSelectDeviceResult: mSelectType = " + selectType + ", mSelectModel = " + selectModel + ", mSelectChannel = " + selectChannel + ", mSelectTrigger = " + selectTrigger + ", value = " + switchInfoResult);

        // The packed value goes out as its decimal string.
        presenter.joinNetwork(String.valueOf(switchInfoResult));
    }

    private void showChannelTriggerDialog() {
        // Preselects IO1 and the first trigger, so confirming without a tap sends channel 1,
        // trigger 1.
        selectChannel=1;
        selectTrigger=1;
        BottomDialog.show("请选择通道和触发方式", "", new TriggerOptionBinder(this, R.layout.base_dialogx_bottom_mutiselect))
                .setOkButton("确定",((dialog, v) -> onChannelConfirmed(dialog, v)))
                .setCancelButton("取消");
    }

    private void showDeviceTypeMenu() {
        // Resets the selection so that dismissing the menu without a pick leaves selectType 0 and
        // onDismiss does nothing.
        selectType = 0;
        selectModel = 0;
        selectChannel = 0;
        selectTrigger = 0;

        // Labels must match the case strings in onDeviceTypeSelected exactly, because the choice
        // is resolved by text, not by position.
        List<CharSequence> menuList = new ArrayList<>();
        menuList.add("随意贴一键");
        menuList.add("紧急按钮");
        menuList.add("烟雾传感器");
        menuList.add("水浸传感器");
        menuList.add("人体传感器");
        menuList.add("门磁传感器");
        menuList.add("可燃气体传感器");
        menuList.add("取电开关");
        menuList.add("多合一空气质量传感器");
        menuList.add("负氧离子传感器");
        menuList.add("氧气传感器");
        menuList.add("睡眠传感器");
        menuList.add("电表");
        menuList.add("三相电表");
        menuList.add("温湿度传感器");
        menuList.add("推窗器");
        menuList.add("声光报警器");
        menuList.add("通用类继电器");
        menuList.add("机械手");
        menuList.add("平开帘");
        menuList.add("卷帘");

        BottomMenu.build()
                .setTitle("请选择设备类型")
                .setMenuList(menuList)
                .setOnMenuItemClickListener((menu, viewName, pos) -> onDeviceTypeSelected(menu, viewName, pos))
                .setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
                    @Override
                    public void onShow(BottomDialog dialog) {

                    }

                    @Override
                    public void onDismiss(BottomDialog dialog) {
                        // The follow-up runs on dismiss, after the item click has set the fields.
                        // Type 1 opens the channel/trigger dialog and type 2 the address picker.
                        // Type 3 sends at once with channel and trigger 0, and type 4 sends with
                        // channel 254 and trigger 0.
                        if (selectType == 1) {
                        showChannelTriggerDialog();
                    } else if (selectType == 2) {
                        showAddressPicker();
                    } else if(selectType==3){
                            refreshSelection();
                        }else if (selectType == 4) {
                        selectChannel = 254;
                        selectTrigger = 0;
                        refreshSelection();
                    }
                    }
                }).show();
    }

    private boolean onDeviceTypeSelected(BottomMenu menu, CharSequence viewName, int pos) {
        // Maps each label to a type and a model code; every model's tens digit equals its type,
        // e.g. 烟雾传感器 gives type 1, model 13. An unmatched label leaves both at 0.
        switch (viewName.toString()) {
            case "随意贴一键":
                selectType = 1;
                selectModel = 11;
                break;
            case "紧急按钮":
                selectType = 1;
                selectModel = 12;
                break;
            case "烟雾传感器":
                selectType = 1;
                selectModel = 13;
                break;
            case "水浸传感器":
                selectType = 1;
                selectModel = 14;
                break;
            case "人体传感器":
                selectType = 1;
                selectModel = 15;
                break;
            case "门磁传感器":
                selectType = 1;
                selectModel = 16;
                break;
            case "可燃气体传感器":
                selectType = 1;
                selectModel = 17;
                break;
            case "取电开关":
                selectType = 1;
                selectModel = 18;
                break;
            case "多合一空气质量传感器":
                selectType = 2;
                selectModel = 21;
                break;
            case "负氧离子传感器":
                selectType = 2;
                selectModel = 22;
                break;
            case "氧气传感器":
                selectType = 2;
                selectModel = 23;
                break;
            case "睡眠传感器":
                selectType = 2;
                selectModel = 24;
                break;
            case "电表":
                selectType = 2;
                selectModel = 25;
                break;
            case "三相电表":
                selectType = 2;
                selectModel = 26;
                break;
            case "温湿度传感器":
                selectType = 2;
                selectModel = 27;
                break;
            case "推窗器":
                selectType = 3;
                selectModel = 31;
                break;
            case "声光报警器":
                selectType = 3;
                selectModel = 32;
                break;
            case "通用类继电器":
                selectType = 3;
                selectModel = 34;
                break;
            case "机械手":
                selectType = 3;
                selectModel = 35;
                break;
            case "平开帘":
                selectType = 4;
                selectModel = 41;
                break;
            case "卷帘":
                selectType = 4;
                selectModel = 42;
                break;
        }
        return false;
    }

    private void showAddressPicker() {
        // A single wheel whose options come from buildAddressOptions, starting at index 0.
        CustomWheelPickerDialog.build()
                .setWheelCount(1)
                .setDefaultSelect(0, 0)
                .setOnWheelChangeListener((dialog, index) -> buildAddressOptions())
                .setTitle("请选择485地址")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog dialog, String text, String[] selectWheelStr, int[] selectWheelPerid) {
                        // Each option is a decimal from 0 to 255, so parsing succeeds and the
                        // address fits the channel byte. The trigger is forced to 0 and the
                        // selection is sent at once.
                        selectChannel = Integer.parseInt(selectWheelStr[0]);
                        selectTrigger = 0;
                        refreshSelection();
                    }
                });
    }

    /**
     * Returns "0" through "255", 256 strings, rebuilt on each call.
     */
    private static String[] buildAddressOptions() {
        List<String> options = new ArrayList<>();
        for (int address = 0; address <= 255; address++) {
            options.add(String.valueOf(address));
        }
        return options.toArray(new String[0]);
    }

    /**
     * Radio-style marks drawn with the dialog style's selection icons for the current theme.
     * Channel 1 marks img1, and any other channel marks img2. Trigger 1 marks img3, 2 marks img4,
     * and anything else marks img5.
     */
    void updateOptionImages(BottomDialog dialog, ImageView img1, ImageView img2, ImageView img3, ImageView img4, ImageView img5) {
        int selectedDrawable = dialog.getStyle().overrideBottomDialogRes().overrideSelectionImage(dialog.isLightTheme(), true);
        int defaultDrawable = dialog.getStyle().overrideBottomDialogRes().overrideSelectionImage(dialog.isLightTheme(), false);

        if (selectChannel == 1) {
            img1.setImageResource(selectedDrawable);
            img2.setImageResource(defaultDrawable);
        } else {
            img1.setImageResource(defaultDrawable);
            img2.setImageResource(selectedDrawable);
        }

        if (selectTrigger == 1) {
            img3.setImageResource(selectedDrawable);
            img4.setImageResource(defaultDrawable);
            img5.setImageResource(defaultDrawable);
        } else if (selectTrigger == 2) {
            img3.setImageResource(defaultDrawable);
            img4.setImageResource(selectedDrawable);
            img5.setImageResource(defaultDrawable);
        } else {
            img3.setImageResource(defaultDrawable);
            img4.setImageResource(defaultDrawable);
            img5.setImageResource(selectedDrawable);
        }
    }
}
