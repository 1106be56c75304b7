/*
 * Hosts a three-tab screen (clock, gateway and infrared pages) for one gateway clock device,
 * identified by the "uuid", "feedId" and "bindUUID" intent extras. onCreate validates the extras,
 * injects dependencies, loads a device stream snapshot and builds the pager. Stream values from
 * the snapshot and from pushed transmission messages both go through dispatchStreamValue, which
 * forwards them to the clock page or caches the backlight value. The top bar's overflow menu is
 * built per device role and dispatched by label text to the settings presenter, the gateway
 * presenter or the clock setting screens.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockBackLightActivity;
import com.brirebex.smarthome.wifiapp.device.gatewayclock.setting.ClockTimeSyncActivity;

import rsd.main.lib.gateway.DeviceDetailsPresenter;
import rsd.main.lib.gateway.DeviceDetailsContact;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.doorlock.ToastUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import rsd.main.lib.R;
import rsd.main.lib.gateway.GatewayDetailsFragment;
import rsd.main.lib.gateway.sync.SyncDeviceNameActivity;
import rsd.ui.base.RsdRxSupportActivity;


/**
 * 网关钟
 */
public class GatewayClockActivity extends RsdRxSupportActivity implements DeviceDetailsContact.View {

    /**
     * Used as the log tag when the stream snapshot request fails.
     */
    public static final String TAG = GatewayClockActivity.class.getName();

    DeviceDetailsPresenter presenter;
    private String gatewayUuid;
    /**
     * Identifies the device's data feed; pushed messages whose feed_id differs are ignored, and it
     * is 0 when the extra is absent because getLong defaults to 0.
     */
    private long feedId;
    private String bindUUID;
    private DeviceUUIDInfo deviceUuidInfo;
    private DeviceSettingsPresenter deviceActions;

    private QMUITopBarLayout topBarLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ClockDetailsFragment clockFragment;
    private GatewayDetailsFragment gatewayFragment;
    private InfraredDetailsFragment infraredFragment;
    /**
     * Last "Backlight1" stream value seen, handed to the backlight screen; it stays "" until such
     * a stream value arrives.
     */
    String backlight = "";


    /**
     * Returns false, so that onCreate finishes the activity, when the intent or its extras are
     * missing, the uuid is empty, or the device cache has no entry for that uuid; feedId and
     * bindUUID are read only after those checks pass and are not validated.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        gatewayUuid = extras.getString("uuid");
        if (TextUtils.isEmpty(gatewayUuid)) {
            return false;
        }
        deviceUuidInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(gatewayUuid);
        if (deviceUuidInfo == null) {
            return false;
        }

        feedId = extras.getLong("feedId");
        bindUUID = extras.getString("bindUUID");
        return !TextUtils.isEmpty(gatewayUuid);
    }

    /**
     * Runs before presenter is first read in onCreate, which calls getDeviceStream on it right
     * after this.
     */
    private void initInject(long feedId, String gatewayUuid) {
        GatewayClockComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .module(new GatewayClockModule(this, feedId, gatewayUuid))
                .build()
                .inject(this);
    }

    private void initView() {
        //顶部
        topBarLayout = this.findViewById(R.id.topbar);
        topBarLayout.setTitle("");
        topBarLayout.addLeftImageButton(R.drawable.icon_back, R.id.button1)
                .setOnClickListener(v -> onBackPressed());
        //右边按钮
        topBarLayout.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.button2)
                .setOnClickListener(this::showMoreMenu);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Titles and fragments are added in the same order so that a tab's title and its page
        // share an index.
        ClockPagerAdapter adapter = new ClockPagerAdapter(getSupportFragmentManager());
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        {

            titles.add("闹钟");
            clockFragment = ClockDetailsFragment.newInstance(gatewayUuid, feedId);
            fragments.add(clockFragment);
            titles.add("网关");
            gatewayFragment = GatewayDetailsFragment.newInstance(gatewayUuid, feedId, bindUUID);


            fragments.add(gatewayFragment);
            titles.add("红外");
            infraredFragment = InfraredDetailsFragment.newInstance(gatewayUuid, feedId, false);

            fragments.add(infraredFragment);
            // Both lists are set before setAdapter, because getPageTitle indexes titles by
            // position and would fail if titles were shorter than fragments.
            ClockPagerAdapter.setTitles(adapter, titles);
            ClockPagerAdapter.setFragments(adapter, fragments);
            viewPager = findViewById(R.id.viewpager);
            viewPager.setAdapter(adapter);
            // With a limit equal to the page count (3), every page stays alive, so the clock
            // fragment kept in the field can be updated whatever tab is showing.
            viewPager.setOffscreenPageLimit(titles.size());

            tabLayout.setupWithViewPager(viewPager, true);
        }
    }

    /**
     * A device counts as master only when its cached info exists and mainSubType() is 1; missing
     * info yields false, so such a device gets the shorter menu.
     */
    private boolean isMaster() {
        if (deviceUuidInfo == null) {
            return false;
        }
        if (deviceUuidInfo.deviceInfo == null) {
            return false;
        }
        return (deviceUuidInfo.deviceInfo.mainSubType() == 1);
    }

    /**
     * A master device sees 11 entries (rename, the common four, five gateway maintenance actions,
     * then time sync and backlight); any other device sees 6, with the admin request in place of
     * rename.
     */
    private void showMoreMenu(View view) {

        List<CharSequence> titles = new ArrayList<>();

        if (isMaster()) {
            titles.add("修改名称");
        } else {
            titles.add("管理员");
        }
        titles.add("删除");
        titles.add("设备信息");
        titles.add("检查软件更新");
        if (isMaster()) {
            titles.add("清除所有数据");
            titles.add("重启网关");
            titles.add("重启服务");
            titles.add("切换信道");
            titles.add("同步设备名称");
        }
        titles.add("时间校准");
        titles.add("背光调节");
        BottomMenu.show(titles).setOnMenuItemClickListener((dialog, text, index) -> handleMoreMenuItem(dialog, text, index));
    }

    /**
     * Dispatches on the label text, not the index, so each label here must match the one added in
     * showMoreMenu exactly or its click does nothing.
     */
    private boolean handleMoreMenuItem(BottomMenu dialog, CharSequence text, int index) {
        switch (text.toString()) {
            case "修改名称": {
                deviceActions.showRenameDialog();
                break;
            }
            case "管理员": {
                deviceActions.requestAdmin();
                break;
            }
            case "删除": {
                deviceActions.confirmDelete();
                break;
            }
            case "设备信息": {
                deviceActions.showDeviceInfo();
                break;
            }
            case "检查软件更新": {
                deviceActions.checkFirmwareUpdate();
                break;
            }
            case "清除所有数据": {
                presenter.onMenuResetAllData(this);
                break;
            }
            case "重启网关": {
                presenter.onMenuResetDevice(this);
                break;
            }
            case "重启服务": {
                presenter.onMenuResetZll(this);
                break;
            }
            case "切换信道": {
                presenter.showChangeChannelDialog(this);
                break;
            }
            case "同步设备名称": {

                // Name upload is triggered on the presenter before the sync screen opens.
                presenter.upNames();

                toSyncDeviceNameActivity();

            }
            break;
            case "时间校准": {
                ClockTimeSyncActivity.start(this, gatewayUuid, feedId);
                break;
            }
            case "背光调节": {
                // Passes the cached backlight value so the backlight screen can show the current
                // setting.
                ClockBackLightActivity.launch(this, gatewayUuid, feedId, "Backlight1", backlight);
                break;
            }
            default: {
            }
        }

        // The result is always false whatever label was clicked.
        return false;

    }


    /**
     * Writes the three extras under the keys initIntent reads back.
     */
    public static void start(Context context, String gatewayUuid, String bindUuid, long feedId ) {
        Log.e("GatewayClockActivity", "gatewayUuid = " + gatewayUuid + ", bindUUID = " + bindUuid + ", feedId = " + feedId);
        Intent intent = new Intent(context, GatewayClockActivity.class);
        intent.putExtra("uuid", gatewayUuid);
        intent.putExtra("feedId", feedId);
        intent.putExtra("bindUUID", bindUuid);
        context.startActivity(intent);
    }

    /**
     * 跳转到同步设备名称界面
     */
    private void toSyncDeviceNameActivity() {
        // deviceUuidInfo is non-null here, since initIntent rejects a missing cache entry before
        // the menu can exist.
        String deviceId = deviceUuidInfo.getDeviceId();
        SyncDeviceNameActivity.start(this, gatewayUuid, feedId, deviceId);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Any failure in the intent check finishes the activity before the layout or event
        // registration happen, so onDestroy unregisters without a matching register.
        super.onCreate(savedInstanceState);

        // 初始化intent
        if (!initIntent()) {
            finish();
            return;
        }

        // 初始化注入
        initInject(feedId, gatewayUuid);

        setContentView(R.layout.activity_rsd_wf_polling_details);
        StatusBarHelper.init(this);
        // Orientation is forced to portrait only when it is not already portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // 注册event
        RxBusUtils.register2(this);

        deviceActions = new DeviceSettingsPresenter(this, feedId, gatewayUuid);

        // The snapshot response fills initial values through the same dispatch path as live
        // messages; failures are only logged.
        presenter.getDeviceStream()
                .subscribe(this::handleDeviceStreams, e -> logSnapshotError(e));

        // 初始化视图
        initView();
    }

    @Override
    public void onDestroy() {
        // 反注册event
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event != null && event.deviceName != null) {
            this.topBarLayout.setTitle("");
        }
    }

    /**
     * Handles pushed stream data for this feed only; each stream needs a non-empty id and a
     * non-null datapoint list or it is skipped.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage msg) {
        if (msg == null || msg.data == null || msg.data.device == null || msg.data.streams == null) {
            return;
        }
        if (msg.data.device.feed_id != this.feedId) {
            return;
        }
        for (TransmissionStringMessage.Streams streams : msg.data.streams) {
            if (streams == null || TextUtils.isEmpty(streams.stream_id) || streams.datapoints == null) {
                continue;
            }
            // 网关子设备uuid
            if (TextUtils.equals(streams.stream_id, "uuid")) {
                // The first datapoint's non-empty value is handed to the gateway page to confirm a
                // newly added sub-device, and the method returns, so streams after it in the same
                // message are not processed.
                if (!streams.datapoints.isEmpty()) {
                    TransmissionStringMessage.Datapoints dp = streams.datapoints.get(0);
                    if (dp != null && !TextUtils.isEmpty(dp.value)) {
                        gatewayFragment.confirmDevice(dp.value);
                        return;
                    }
                }
            } else if (TextUtils.equals(streams.stream_id, "device_full")) {

                // 设备信息满的数组
                if (!streams.datapoints.isEmpty()) {
                    // Slots 0–4 hold the full-type labels for datapoint values "1" to "5"; other
                    // values are ignored and a repeated value fills the same slot once.
                    String[] devicesType = new String[]{null, null, null, null, null};
                    String arr1[] = new String[]{"一", "二", "三", "窗帘电机", "晾衣架"};
                    for (TransmissionStringMessage.Datapoints dp : streams.datapoints) {
                        if (TextUtils.equals("1", dp.value)) {   // 单火一键
                            devicesType[0] = arr1[0];
                        } else if (TextUtils.equals("2", dp.value)) {    // 单火二键
                            devicesType[1] = arr1[1];
                        } else if (TextUtils.equals("3", dp.value)) {    // 单火三键
                            devicesType[2] = arr1[2];
                        } else if (TextUtils.equals("4", dp.value)) {    //  窗帘电机
                            devicesType[3] = arr1[3];
                        } else if (TextUtils.equals("5", dp.value)) {    //  晾衣架
                            devicesType[4] = arr1[4];
                        }
                    }
                    // For values "1", "3" and "5" the switch slots give 单火一、三键, then the
                    // clothes-rack label is appended after 、, and the toast adds 已满，无法添加 to that
                    // text.
                    StringBuilder strDevice = null;
                    // 一 二 三 键
                    for (int i = 0; i < 3; i++) {
                        if (devicesType[i] != null) {
                            if (strDevice == null) {
                                strDevice = new StringBuilder("单火" + devicesType[i]);
                            } else {
                                strDevice.append("、");
                                strDevice.append(devicesType[i]);
                            }
                        }
                    }
                    if (strDevice != null) {
                        strDevice.append("键");
                    }

                    // 窗帘 晾衣架
                    for (int i = 3; i < 5; i++) {
                        if (devicesType[i] != null) {
                            if (strDevice == null) {
                                strDevice = new StringBuilder(devicesType[i]);
                            } else {
                                strDevice.append("、");
                                strDevice.append(devicesType[i]);
                            }
                        }
                    }

                    // When no datapoint matched a known type, a generic sub-device-full message is
                    // shown instead.
                    if (strDevice != null) {
                        ToastUtils.showLongToast(strDevice.toString() + "已满，无法添加");
                    } else {
                        ToastUtils.showLongToast("子设备已满，无法添加");
                    }

                    gatewayFragment.stopAnim();
                }
            }
            // After the special cases, the stream id is looked up in the device cache; streams
            // with no cached property are skipped without UI updates.
            DeviceRepository.PropertyValue deviceStatusValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(feedId, streams.stream_id);
            if (deviceStatusValue == null) {
                continue;
            }
            if (deviceActions != null) {
                // Every cached property is passed on, and the settings presenter receives each
                // name/value pair.
                deviceActions.onSoftwareVersionChanged(deviceStatusValue.name, deviceStatusValue.value);
            }
            // 更新UI
            dispatchStreamValue(deviceStatusValue.name, deviceStatusValue.value);
        }
    }

    /**
     * Ignores unsuccessful responses and empty stream lists, then dispatches each stream's current
     * value by id.
     */
    private void handleDeviceStreams(GetDeviceStreamResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        GetDeviceStreamResponse.Result result = response.result;
        if (result == null) {
            return;
        }
        List<GetDeviceStreamResponse.Stream> streams = result.streams;
        if (streams == null || streams.isEmpty()) {
            return;
        }
        for (GetDeviceStreamResponse.Stream stream : streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id)) {
                continue;
            }
            dispatchStreamValue(stream.stream_id, stream.current_value);
        }
    }

    @SuppressLint("SetTextI18n")
    private void dispatchStreamValue(String streamId, String value) {
        if (TextUtils.equals(streamId, "temperature1")) {
            clockFragment.updateTemperature(value);
        } else if (TextUtils.equals(streamId, "humidity1")) {
            clockFragment.updateHumidity(value);
        } else if (TextUtils.equals(streamId, "alarm1")) {
            clockFragment.updateAlarm1(value);
        } else if (TextUtils.equals(streamId, "alarm2")) {
            clockFragment.updateAlarm2(value);
        } else if (TextUtils.equals(streamId, "alarm3")) {
            clockFragment.updateAlarm3(value);
        } else if (TextUtils.equals(streamId, "Backlight1")) {
            backlight = value;
        }
    }

    private static void logSnapshotError(Throwable e) {
        Log.e(TAG, "获取设备快照失败");
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {

    }

    @Override
    public void onChangeChannelSuccess() {
        // Fills the success format string with the channel-switch label.
        ToastUtils.showShortToast(
                this.getString(R.string.main_fragment_gateway_device_send_command_success_format, "切换433信道"));
    }

    @Override
    public void onChangeChannelError(String ec, String em) {
        // The error code and message are not shown; the failure format string gets the same label.
        ToastUtils.showShortToast(
                this.getString(R.string.main_fragment_gateway_device_send_command_failure_format, "切换433信道"));
    }


    /**
     * Serves the fragment list set through the static setters; titles and fragments must have
     * equal length, since getPageTitle indexes titles directly.
     */
    private static class ClockPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> titles;
        private ArrayList<Fragment> fragments;

        private ClockPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        static void setTitles(ClockPagerAdapter adapter, ArrayList<String> titles) {
            adapter.titles = titles;
        }

        static void setFragments(ClockPagerAdapter adapter, ArrayList<Fragment> fragments) {
            adapter.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Reports 0 pages until a fragment list has been set.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
