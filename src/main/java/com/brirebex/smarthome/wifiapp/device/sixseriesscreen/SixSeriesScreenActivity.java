/*
 * Shows one device's control screen and forwards device state and settings commands for it.
 * onCreate checks the launch extras, injects dependencies, and builds a two-tab pager with a
 * control fragment and a layout fragment. It also starts an initial stream snapshot request and
 * loads province data from an asset in the background. Device values from the snapshot and from
 * bus messages both go through updateStreamValue to the control fragment's view, once that
 * fragment has registered through createControlPresenter. The top-bar menu hands device management
 * to the settings presenter. Its IR, volume and screen-off items open dialogs that keep the edited
 * value in a field and, on confirm, send one command through the device cache.
 */
package com.brirebex.smarthome.wifiapp.device.sixseriesscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnWheelChangeListener;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.SpadX6Province;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.base.ui.widget.DrawProgressSeekbar;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control.ActivityComponent;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control.SixSeriesScreenControlPresenter;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control.SixSeriesScreenControlFragment;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout.SixSeriesLayoutContract;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout.SixSeriesLayoutPresenter;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout.SixSeriesScreenLayoutFragment;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.synccmd.SixSeriesScreenSyncCmdActivity;

import device.stream.GatewayMaintenanceStream;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import tracker.ActivityTracker;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

import sixseries.AddressParser;
import host.ProfileHost;
import sixseries.SixSeriesScreenPresenter;
import sixseries.SixSeriesScreenComponent;
import sixseries.SixSeriesScreenView;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the fragments' host: each fragment calls back into createControlPresenter or
 * createLayoutPresenter, which lets the activity keep a handle on that fragment's view for later
 * pushes.
 */
public class SixSeriesScreenActivity extends BaseActivity implements SixSeriesScreenView, ProfileHost {

    public static final String TAG = SixSeriesScreenActivity.class.getSimpleName();

    //红外控制模式选中的项
    private int controlMode;
    //设置音量（默认50%）
    private int volume;
    //屏保时间设置（默认30分钟）
    private int screenTime;

    /**
     * Built in onCreate after initView, using the feed id and uuid from the extras; every
     * device-management item in the top-bar menu (admin, rename, delete, info, update check) calls
     * into it.
     */
    DeviceSettingsPresenter presenter;

    /**
     * Not assigned in this class; it is filled by component.inject in initInject, so it can only
     * be used after that call, as the snapshot request in onCreate is.
     */
    SixSeriesScreenPresenter deviceModel;

    /**
     * Holds the control fragment's view as handed to createControlPresenter; it stays null until
     * the fragment makes that call, and until then updateStreamValue forwards nothing.
     */
    ActivityComponent.ControlView controlPresenter;
    private SixSeriesScreenControlFragment controlFragment;

    /**
     * Holds the layout fragment's view from createLayoutPresenter; the address picker sends the
     * chosen province and city to it only when it is set.
     */
    SixSeriesLayoutContract.View2 layoutPresenter;
    private SixSeriesScreenLayoutFragment layoutFragment;

    /**
     * Stays null until the asset parse succeeds, and stays null if the parse fails; while it is
     * null the address picker does nothing.
     */
    List<SpadX6Province> provinces;

    private QMUITopBarLayout topBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Read from the launch extras; used to key device-cache lookups and to drop bus messages that
     * belong to other feeds.
     */
    private long feedId;
    private String deviceUuid;
    /**
     * Cache entry found by uuid in initIntent; it is never null after a successful start, and
     * isMaster reads its sub type to choose the menu items.
     */
    private DeviceUUIDInfo deviceInfo;

    /**
     * Gives callers a transformer that ends their stream when this activity reaches DESTROY.
     */
    @Override
    @NonNull
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Order matters here: the extras must be valid before injection, because the injected module
     * is built from feedId and uuid, and deviceModel only exists after initInject.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent, bundle, uuid or cached device closes the screen before any view or
        // subscription is set up.
        if (!initIntent()) {
            finish();
            return;
        }
        initInject(feedId, deviceUuid);
        setContentView(R.layout.activity_six_series_screen);
        ActivityTracker.add(this);
        StatusBarHelper.init(this);
        //强制设置竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Registers for bus events (rename and transmission messages); the matching unregister is
        // in onDestroy.
        RxBusUtils.register2(this);
        initView();

        this.presenter = new DeviceSettingsPresenter(this, feedId, deviceUuid);
        // Asks once for the current stream values; each stream in the reply is pushed to the
        // control view, and a failure is only logged.
        deviceModel.getDeviceStream()
                .subscribe(this::onDeviceStreamResponse, SixSeriesScreenActivity::onDeviceStreamError);

        loadProvinceData(this);

    }

    /**
     * Returns false when there is no intent or extras, when "uuid" is empty, or when the device
     * cache has no entry for that uuid. For example, a uuid not yet in the cache makes onCreate
     * finish. feedId is read with Bundle.getLong, so a missing "feedId" extra gives 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        this.deviceUuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(deviceUuid)) {
            return false;
        }
        this.deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(this.deviceUuid);
        if (this.deviceInfo == null) {
            return false;
        }
        this.feedId = bundle.getLong("feedId");

        return !TextUtils.isEmpty(deviceUuid);
    }

    /**
     * Builds the component from the application's user API and a module carrying this activity,
     * feedId and uuid, then injects the annotated fields such as deviceModel.
     */
    private void initInject(long feedId, String deviceUuid) {
        SixSeriesScreenComponent component = DaggerSixSeriesScreenComponent.builder()
                .appComponent(AppApplication.getInstance().getUserApi())
                .sixSeriesScreenModule(new SixSeriesScreenModule(this, feedId, deviceUuid))
                .build();
        component.inject(this);
    }

    /**
     * Sets up the top bar buttons and the two-page pager. The tab titles are set by index, so the
     * titles list and the fragments list must stay in the same order.
     */
    private void initView() {
        topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_black3, R.id.qmui_topbar_close)
                .setOnClickListener(v -> this.onBackPressed());

        // The overflow button anchors the pop menu to itself, so the menu opens under that button.
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.qmui_topbar_more_horiz)
                .setOnClickListener((v) -> showMoreMenu(v));

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        List<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        titles.add("控制");
        // Keeps the fragment instances so the pager adapter hands back these exact objects.
        fragments.add(controlFragment = SixSeriesScreenControlFragment.newInstance(feedId, deviceUuid));

        titles.add("布局");
        fragments.add(layoutFragment = SixSeriesScreenLayoutFragment.newInstance(feedId, deviceUuid));

        SixSeriesPagerAdapter pagerAdapter = new SixSeriesPagerAdapter(this.getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages and a limit of 1, the page that is not shown is still kept, so both
        // fragments stay alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(1);//设置最多缓存几个页面
        // setupWithViewPager rebuilds the tabs from the adapter; the adapter defines no page
        // titles, so the loop below writes the text onto each tab afterwards.
        tabLayout.setupWithViewPager(viewPager, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.setVisibility(View.VISIBLE);
        // Selects the first tab so the control page is shown when the screen opens.
        tabLayout.getTabAt(0).select();

    }

    /**
     * A device counts as master only when its inner device info exists and reports main sub type
     * 1.
     */
    private boolean isMaster() {
        return deviceInfo != null && deviceInfo.deviceInfo != null && deviceInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * Builds the menu from isMaster. A master gets 10 items: rename, delete, info, update check,
     * address, IR, volume, screen-off time, reboot and sync. Any other device gets 6 items: admin,
     * delete, info, update check, reboot and sync.
     */
    private void showMoreMenu(View v) {
        List<CharSequence> menuItems = new ArrayList<>();

        if (isMaster()) {
            menuItems.add("修改名称");
        } else {
            menuItems.add("管理员");
        }
        menuItems.add("删除");
        menuItems.add("设备信息");
        menuItems.add("检查软件更新");
        if (isMaster()) {
            menuItems.add("配置地址");
            menuItems.add("红外设置");
            menuItems.add("音量设置");
            menuItems.add("息屏时间");
        }
        menuItems.add("重启设备");
        menuItems.add("同步命令词");
        PopMenu.show(v, menuItems).setOverlayBaseView(false)
                .setAlignGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .setWidth(DensityUtils.dp2px(SixSeriesScreenActivity.this, 142.0F))
                .setRootPadding(0, DensityUtils.dp2px(SixSeriesScreenActivity.this, 5.0F), DensityUtils.dp2px(SixSeriesScreenActivity.this, 10.0F), 0)
                .setOnMenuItemClickListener((PopMenu popMenu, CharSequence text, int index) -> {
                    // Dispatch goes by the label text, so each case string must match exactly the
                    // label added above; a label with no case does nothing.
                    switch (text.toString()) {
                        case "管理员":
                            presenter.requestAdmin();
                            break;
                        case "检查软件更新":
                            presenter.checkFirmwareUpdate();
                            break;
                        case "删除":
                            presenter.confirmDelete();
                            break;
                        case "修改名称":
                            presenter.showRenameDialog();
                            break;
                        case "设备信息":
                            presenter.showDeviceInfo();
                            break;
                        case "重启设备":
                            showRebootConfirm();
                            break;
                        case "同步命令词":
                            // Opens the sync-command screen with the same feed id and uuid this
                            // screen was started with.
                            SixSeriesScreenSyncCmdActivity.start(this, this.feedId, this.deviceUuid);
                            break;
                        case "配置地址":
                            showAddressPicker();
                            break;
                        case "音量设置":
                            showVolumeDialog();
                            break;
                        case "红外设置":
                            showIrMenu();
                            break;
                        case "息屏时间":
                            showScreenTimeDialog();
                            break;
                    }
                    return false;
                });
    }

    /**
     * The extra keys written here ("feedId", "uuid") are the ones initIntent reads back.
     */
    public static void start(Context context, long feedId, String uuid) {
        Intent intent = new Intent(context, SixSeriesScreenActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * The layout fragment calls this with its view; the view is stored for the address picker, and
     * the returned presenter is bound to the same feedId.
     */
    @Override
    public SixSeriesLayoutContract.Presenter createLayoutPresenter(SixSeriesLayoutContract.View2 view) {
        this.layoutPresenter = view;
        return new SixSeriesLayoutPresenter(view, this.feedId);
    }

    /**
     * The control fragment calls this; storing its view is what lets updateStreamValue deliver
     * snapshot and bus values to it.
     */
    @Override
    public ActivityComponent.ControlPresenter createControlPresenter(ActivityComponent.ControlView view) {
        this.controlPresenter = view;
        return new SixSeriesScreenControlPresenter(view, this.feedId, this.deviceUuid);
    }

    /**
     * Parses the address asset on the io scheduler and delivers the result on the main thread; the
     * DESTROY binding stops delivery once the activity is destroyed.
     */
    private void loadProvinceData(Context context) {
        Observable.create((Action1<Emitter<List<SpadX6Province>>>) emitter -> readAddressXml(context, emitter), Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onProvinceDataLoaded, SixSeriesScreenActivity::onProvinceLoadError);
    }

    /**
     * Emits the parsed list once and then completes; any exception, such as a missing asset or a
     * parse failure, is sent as an error, and provinces then stays null.
     */
    private static void readAddressXml(Context context, Emitter<List<SpadX6Province>> emitter) {
        try {
            emitter.onNext(AddressParser.parse(context.getAssets().open("sixseries/Address.xml")));
            emitter.onCompleted();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Copies the parsed list into a new list owned by this activity.
     */
    private void onProvinceDataLoaded(List<SpadX6Province> list) {
        Log.e(TAG, "getProvinceDatas pair = " + list);
        provinces = new ArrayList<>();
        provinces.addAll(list);
    }

    private static void onProvinceLoadError(Throwable t) {
        Log.e(TAG, "getProvinceDatas t = ", t);
    }

    /**
     * Serves a fixed list of fragment instances that is supplied once through setFragments.
     */
    private static class SixSeriesPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        private SixSeriesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setFragments(ArrayList<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Reports 0 pages until setFragments has been called.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * No loading indicator is shown on this screen, so this callback and showLoading do nothing.
     */
    @Override
    public void dismissLoading() {
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ignores the presenter passed in; this activity's presenters are the injected and constructed
     * fields.
     */
    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider devicePresenter) {

    }

    /**
     * Unregisters from the bus before the base teardown, so no bus event reaches the activity
     * during or after destruction.
     */
    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }


    /**
     * Ignores events without a name; otherwise it writes the new name into the cached device info
     * and shows it in the top bar.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent deviceRenameEvent) {
        if (deviceRenameEvent == null || deviceRenameEvent.deviceName == null)
            return;

        if (this.deviceInfo != null) {
            this.deviceInfo.deviceName = deviceRenameEvent.deviceName;
            topBar.setTitle(deviceInfo.deviceName());
        }

    }

    /**
     * Handles pushed device data. Messages with any missing part, or with a feed id other than
     * this one, are dropped.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        if (message == null || message.data == null
                || message.data.device == null || message.data.streams == null) {
            return;
        }

        if (message.data.device.feed_id != this.feedId) {
            return;
        }

        for (TransmissionStringMessage.Streams stream : message.data.streams) {
            if (stream == null || TextUtils.isEmpty(stream.stream_id) || stream.datapoints == null) {
                continue;
            }
            // The value comes from the device cache, keyed by feedId and stream id, not from the
            // message's datapoints; the datapoints are only checked for null. The cached entry's
            // name and value are then forwarded.
            DeviceRepository.PropertyValue valueBean = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(this.feedId, stream.stream_id);
            if (valueBean == null) {
                continue;
            }
            updateStreamValue(valueBean.name, valueBean.value);
        }

    }

    /**
     * Asks for confirmation first; the reboot command is sent only from the OK button.
     */
    private void showRebootConfirm() {
        MessageDialog.show("", getString(R.string.zll_reset_device)).setOkButton(R.string.ok, (MessageDialog messageDialog, View v) -> {
            sendRebootCommand();
            return false;
        }).setCancelButton(R.string.cancel);
    }

    /**
     * Sends one command with value "1" on the maintenance reboot stream. controlDevice gets a
     * supplier that builds the command list, plus success and error callbacks.
     */
    private void sendRebootCommand() {
        DeviceControlRequest.Command cmd = new DeviceControlRequest.Command(GatewayMaintenanceStream.REBOOT1.streamid(), "1");
        AppApplication.getInstance().getDeviceCache().controlDevice(this.feedId, this.deviceUuid, () -> createRebootCommands(cmd)
                , this::onRebootResponse
                , this::onRebootError);
    }

    /**
     * Wraps the single command in a raw list, the form passed to controlDevice by this method and
     * its three sibling builders.
     */
    private static List createRebootCommands(DeviceControlRequest.Command cmd) {
        List commands = new ArrayList();
        commands.add(cmd);
        return commands;
    }

    /**
     * A success shows the generic success toast. A failure shows the server's msg when it has one,
     * and otherwise a generic failure toast.
     */
    private void onRebootResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showSuccess(this, R.string.device_send_command_success);
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                ToastUtils.showError(this, R.string.device_send_command_failure);
            } else {
                ToastUtils.showMessage(this, response.msg);
            }
        }

    }

    /**
     * Used when the request itself fails rather than returning a response: the error is logged and
     * a generic error toast is shown.
     */
    private void onRebootError(Throwable throwable) {
        Log.e(TAG, "reboot error", throwable);
        ToastUtils.showError(this, R.string.device_send_command_error);
    }

    /**
     * Shows a two-wheel picker, provinces on wheel 0 and cities on wheel 1. Wheel 1 is rebuilt
     * from the province selected on wheel 0; for example, index 2 on wheel 0 shows
     * provinces.get(2).cityList.
     */
    private void showAddressPicker() {
        if (provinces == null) {
            return;
        }
        CustomWheelPickerDialog.build()
                .setWheelCount(2)
                .setOnWheelChangeListener(new OnWheelChangeListener() {
                    @Override
                    public String[] onGetWheelData(CustomWheelPickerDialog dialog, int wheelIndex) {
                        List<String> items = new ArrayList<>();
                        if (wheelIndex == 0) {
                            for (int i = 0; i < provinces.size(); i++) {
                                items.add(provinces.get(i).name);
                            }
                        } else {
                            // Looking up by position inside the loop means a selected index
                            // outside the list gives an empty city wheel rather than an exception.
                            int itemSelected = dialog.getWheelSelectedIndex(wheelIndex - 1);
                            for (int i = 0; i < provinces.size(); i++) {
                                if (i == itemSelected) {
                                    items.addAll(provinces.get(i).cityList);
                                    break;
                                }
                            }
                        }
                        return items.toArray(new String[0]);
                    }
                })
                .setTitle("配置地址")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog dialog, String text, String[] selectedItem, int[] selectedIndex) {
                        // The selection array follows wheel order: index 0 is the province and
                        // index 1 is the city.
                        String province = selectedItem[0];
                        String city = selectedItem[1];
                        Log.e(TAG, "province = " + province + ", city = " + city);
                        if (layoutPresenter != null) {
                            layoutPresenter.onLocationChanged(province, city);
                        }
                    }
                });
    }

    /**
     * Starts from the cached "setSCIR" value: "1" preselects remote control (index 1), and a
     * missing or different value preselects local control (index 0). Picking an item only updates
     * controlMode; OK sends that mode, for example "1" for remote.
     */
    private void showIrMenu() {
        DeviceRepository.PropertyValue irPro = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(this.feedId, "setSCIR");
        controlMode = 0;
        if (irPro != null && TextUtils.equals(irPro.value, "1")) {
            controlMode = 1;
        }
        List<CharSequence> menus = new ArrayList<>();
        menus.add("本地控制");
        menus.add("远程控制");
        BottomMenu.show(menus).setShowSelectedBackgroundTips(true).setTitle("语音红外").
                setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int index, boolean isSelected) {
                        switch (index) {
                            case 0:
                                controlMode = 0;
                                break;
                            case 1:
                                controlMode = 1;
                                break;
                        }
                    }
                }).setOkButton("确定", (OnMenuButtonClickListener<BottomMenu>) (dialog, v) -> {
            sendIrCommand(String.valueOf(controlMode));
            return false;
        }).setSelection(controlMode);
    }

    /**
     * Sends the chosen mode string on the "setSCIR" stream, the same stream showIrMenu reads to
     * preselect the menu.
     */
    private void sendIrCommand(String type) {
        DeviceControlRequest.Command cmd = new DeviceControlRequest.Command("setSCIR", type);

        AppApplication.getInstance().getDeviceCache().controlDevice(this.feedId, this.deviceUuid, () -> createIrCommands(cmd)
                , this::onIrResponse
                , this::onIrError);
    }

    private static List createIrCommands(DeviceControlRequest.Command cmd) {
        List commands = new ArrayList();
        commands.add(cmd);
        return commands;
    }

    /**
     * Handles the IR reply the same way as the reboot reply: the server msg is shown when present,
     * otherwise a generic failure toast.
     */
    private void onIrResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showSuccess(this, R.string.device_send_command_success);
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                ToastUtils.showError(this, R.string.device_send_command_failure);
            } else {
                ToastUtils.showMessage(this, response.msg);
            }
        }

    }

    private void onIrError(Throwable throwable) {
        Log.e(TAG, "setIR error", throwable);
        ToastUtils.showError(this, R.string.device_send_command_error);
    }

    /**
     * Starts from the cached "setSCTime" value, or 30 when there is none. Only the minus and plus
     * buttons change screenTime, one step at a time, kept within 0 to 60 to match the seek bar
     * maximum. For example, a cached "45" and two plus presses save "47".
     */
    private void showScreenTimeDialog() {

        DeviceRepository.PropertyValue irPro = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(this.feedId, "setSCTime");
        screenTime = 30;
        if (irPro != null) {
            screenTime = Integer.parseInt(irPro.value);
        }

        BottomDialog.show("息屏时间(分)", "", new OnBindView<BottomDialog>(R.layout.dialog_six_series_screen_time) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                DrawProgressSeekbar seekBar = v.findViewById(R.id.seekBar);
                seekBar.setMax(60);
                seekBar.setProgress(screenTime);

                v.findViewById(R.id.subButton).setOnClickListener((View v1) -> {
                    if (screenTime > 0) {
                        screenTime -= 1;
                        seekBar.setProgress(screenTime);
                    }
                });

                v.findViewById(R.id.addButton).setOnClickListener((View v1) -> {
                    if (screenTime < 60) {
                        screenTime += 1;
                        seekBar.setProgress(screenTime);
                    }
                });

            }
        }).setOkButton("保存", (BottomDialog dialog, View v) -> {
            // Sends the value held in the screenTime field, not a value read back from the seek
            // bar.
            sendScreenTimeCommand(String.valueOf(screenTime));
            return false;
        }).setCancelButton("取消");
    }

    /**
     * Sends the minutes as a string on the "setSCTime" stream, the stream that
     * showScreenTimeDialog reads its starting value from.
     */
    private void sendScreenTimeCommand(String time) {
        DeviceControlRequest.Command cmd = new DeviceControlRequest.Command("setSCTime", time);

        AppApplication.getInstance().getDeviceCache().controlDevice(this.feedId, this.deviceUuid, () -> createScreenTimeCommands(cmd)
                , this::onScreenTimeResponse
                , this::onScreenTimeError);
    }

    private static List createScreenTimeCommands(DeviceControlRequest.Command cmd) {
        List commands = new ArrayList();
        commands.add(cmd);
        return commands;
    }

    private void onScreenTimeResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showSuccess(this, R.string.device_send_command_success);
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                ToastUtils.showError(this, R.string.device_send_command_failure);
            } else {
                ToastUtils.showMessage(this, response.msg);
            }
        }

    }

    private void onScreenTimeError(Throwable throwable) {
        Log.e(TAG, "setScreenTime error", throwable);
        ToastUtils.showError(this, R.string.device_send_command_error);
    }

    /**
     * Works like the screen-off dialog, with the same layout, but starts from the cached
     * "setVolume" value or 50, and steps within 0 to 100. For example, a cached "100" makes the
     * plus button do nothing.
     */
    private void showVolumeDialog() {
        DeviceRepository.PropertyValue irPro = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(this.feedId, "setVolume");
        volume = 50;
        if (irPro != null) {
            volume = Integer.parseInt(irPro.value);
        }

        BottomDialog.show("音量设置（%）", "", new OnBindView<BottomDialog>(R.layout.dialog_six_series_screen_time) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                DrawProgressSeekbar seekBar = v.findViewById(R.id.seekBar);
                seekBar.setMax(100);
                seekBar.setProgress(volume);
                v.findViewById(R.id.subButton).setOnClickListener((View v1) -> {
                    if (volume > 0) {
                        volume -= 1;
                        seekBar.setProgress(volume);
                    }
                });

                v.findViewById(R.id.addButton).setOnClickListener((View v1) -> {
                    if (volume < 100) {
                        volume += 1;
                        seekBar.setProgress(volume);
                    }
                });
            }
        }).setOkButton("保存", (BottomDialog dialog, View v) -> {
            sendVolumeCommand(String.valueOf(volume));
            return false;
        }).setCancelButton("取消");
    }

    /**
     * Sends the volume percentage as a string on the "setVolume" stream.
     */
    private void sendVolumeCommand(String volume) {
        DeviceControlRequest.Command cmd = new DeviceControlRequest.Command("setVolume", volume);

        AppApplication.getInstance().getDeviceCache().controlDevice(this.feedId, this.deviceUuid, () -> createVolumeCommands(cmd)
                , this::onVolumeResponse
                , this::onVolumeError);

    }

    private static List createVolumeCommands(DeviceControlRequest.Command cmd) {
        List commands = new ArrayList();
        commands.add(cmd);
        return commands;
    }

    private void onVolumeResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            ToastUtils.showSuccess(this, R.string.device_send_command_success);
        } else {
            if (TextUtils.isEmpty(response.msg)) {
                ToastUtils.showError(this, R.string.device_send_command_failure);
            } else {
                ToastUtils.showMessage(this, response.msg);
            }
        }

    }

    private void onVolumeError(Throwable throwable) {
        Log.e(TAG, "setVolume error", throwable);
        ToastUtils.showError(this, R.string.device_send_command_error);
    }


    /**
     * Only logs a fixed message; the throwable is not logged, and the screen keeps the values it
     * already shows.
     */
    private static void onDeviceStreamError(Throwable t) {
        Log.e(TAG, "获取设备快照失败");
    }


    /**
     * Skips failed replies and replies with no result or no streams, and skips entries without a
     * stream id. Each remaining stream id and current value goes to updateStreamValue.
     */
    private void onDeviceStreamResponse(GetDeviceStreamResponse response) {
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
            updateStreamValue(stream.stream_id, stream.current_value);
        }
    }

    /**
     * This is the single point where device values reach the control view. If the control fragment
     * has not yet called createControlPresenter, the value is not forwarded.
     */
    @SuppressLint("SetTextI18n")
    private void updateStreamValue(String streamId, String value) {
        if (controlPresenter != null) {
            controlPresenter.onSteamInfoChange(streamId, value);
        }
    }

}
