/*
 * Shows the detail screen for one gateway or sub-device. The activity reads the device address and
 * feed id from its launch intent, finds the device in the app's device cache, injects a
 * DeviceDetailsPresenter and hosts a GatewayDetailsFragment for the body. The top-bar overflow
 * button builds a PopMenu that depends on the model; each choice goes either to
 * DeviceDetailsPresenter (resets, channel change, name sync) or to a DeviceSettingsPresenter
 * (rename, delete, info, firmware). RxBus events keep the title in step with renames, and device
 * pushes for the same feed become fragment calls, full-slot toasts and software-version updates.
 */
package rsd.main.lib.gateway;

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

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;

import toast.ToastUtils;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtils;

import toast.ToastUtils;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.gateway.curtainchannel.SetCurtainChannelActivity;
import rsd.main.lib.gateway.sync.SyncDeviceNameActivity;
import rsd.ui.base.RsdRxSupportActivity;

import util2.DeviceStatusHelper;

import com.trello.rxlifecycle.LifecycleTransformer;

import com.trello.rxlifecycle.android.ActivityEvent;

public class DeviceDetailsActivity extends RsdRxSupportActivity implements DeviceDetailsContact.View {

    /**
     * Each label is both the menu text and the switch key in showMoreMenu's click listener, so a
     * label changed here still matches there; two items sharing one string would collide.
     */
    private static final String PopupItem_Rename = "修改名称";
    private static final String PopupItem_Delete = "删除";
    private static final String PopupItem_Detail = "设备信息";
    private static final String PopupItem_CheckSoftUpdate = "检查软件更新";
    private static final String PopupItem_RunningState = "设备运行信息";
    private static final String PopupItem_DeviceReplace = "设备更换";
    private static final String PopupItem_GatewayReset = "重启网关";//重启网关
    private static final String PopupItem_ServiceReset = "重启服务";//重启ZLL
    private static final String PopupItem_Admin = "管理员";
    private static final String PopupItem_ClearData = "清除所有数据";
    private static final String PopupItem_ChangeChannel = "切换信道";
    private static final String PopupItem_SetCurtainChannel = "设置窗帘通道";
    private static final String PopupItem_UpdateDeviceName = "同步设备名称";

    /**
     * Intent extra keys written by start and read back by initIntent; ARGUMENT_BIND_UUID is only
     * forwarded to GatewayDetailsFragment.newInstance.
     */
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_FEEDID = "feedId";
    public static final String ARGUMENT_BIND_UUID = "bindUUID";

    /**
     * Feed id of this device; pushes carrying any other feed_id are ignored, and it scopes status
     * lookups in the device cache.
     */
    private long mFeedId;
    private String mUUID;
    private String bindUUID;

    /**
     * Left package-private so DeviceDetailsActivity_MembersInjector can assign it; null until
     * initInject runs in onCreate.
     */
    DeviceDetailsPresenter mDetailsPresenter;

    private QMUITopBarLayout topBar;
    /**
     * Cached entry found by mUUID; it supplies the title, master check, model and device id, and
     * its name is overwritten when a matching rename event arrives.
     */
    private DeviceUUIDInfo mDeviceUUIDInfo;

    private GatewayDetailsFragment fragment;

    /**
     * Handles the generic menu actions and software-version updates; created in onCreate after
     * injection.
     */
    private DeviceSettingsPresenter mCommonMenuHelper;
    private ArrayList<String> bottomSheetDataList;

    /**
     * Builds the Dagger component from the app's user API and a module carrying this view, the
     * feed id and the uuid, then injects mDetailsPresenter; initIntent must have stored both
     * values first.
     */
    private void initInject(long feedId, String uuid) {

        DaggerDeviceDetailsComponent.builder()
                .baseAppComponent(AppApplication.getInstance().getUserApi())
                .deviceDetailsPresenterModule(new DeviceDetailsPresenterModule(this, feedId, uuid))
                .build().inject(this);
    }

    /**
     * Returns false, which makes onCreate finish, when there is no intent, no extras, an empty
     * uuid or no cached device for that uuid. A missing feed id extra reads as 0 through
     * Bundle.getLong, and a missing bindUUID stays null.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle bundle = intent.getExtras();
        if (bundle == null) return false;

        mUUID = bundle.getString(EXTRA_UUID);
        if (TextUtils.isEmpty(mUUID)) return false;

        DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(mUUID);
        if (info == null) return false;
        mDeviceUUIDInfo = info;

        mFeedId = bundle.getLong(EXTRA_FEEDID);

        bindUUID = bundle.getString(ARGUMENT_BIND_UUID);

        return !TextUtils.isEmpty(mUUID);
    }

    /**
     * Reuses a GatewayDetailsFragment the fragment manager already restored after recreation and
     * loads a new one only when none exists, so the container never holds two copies.
     */
    private void initView() {
        topBar = findViewById(R.id.topbar);
        topBar.setTitle(mDeviceUUIDInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.rsd_btn_return_black, R.id.btn_back).setOnClickListener(v -> onBackPressed());

        View rightView = topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_black3, R.id.btn_more);

        rightView.setOnClickListener(this::showMoreMenu);

        fragment = findFragment(GatewayDetailsFragment.class);

        if (fragment == null) {
            loadRootFragment(R.id.fl_details_container, fragment = GatewayDetailsFragment.newInstance(mUUID, mFeedId, bindUUID));
        }

    }

    /**
     * Master only when the cached deviceInfo is present and mainSubType() is 1; every other case,
     * missing info included, gets the reduced menu.
     */
    private boolean isMaster() {
        return mDeviceUUIDInfo != null && mDeviceUUIDInfo.deviceInfo != null &&
                mDeviceUUIDInfo.deviceInfo.mainSubType() == 1;
    }

    /**
     * Example: a master ATARWSA5 gets Rename, Delete, Detail, the running-state and replace items
     * if its model is supported, ClearData, GatewayReset, ChangeChannel, UpdateDeviceName,
     * SetCurtainChannel and CheckSoftUpdate. It gets no ServiceReset, because all three ATARWSA
     * models skip that item. A non-master device gets only Admin, Delete and Detail.
     */
    private void showMoreMenu(View view) {
        UUIDA uuida = mDeviceUUIDInfo.getUUIDA();
        List<CharSequence> mDatas = new ArrayList<>();
        if (isMaster()) {
            mDatas.add(PopupItem_Rename);
            mDatas.add(PopupItem_Delete);
            mDatas.add(PopupItem_Detail);

            if (DeviceStatusHelper.isSupportedModel(uuida)) {
                mDatas.add(PopupItem_RunningState);
                mDatas.add(PopupItem_DeviceReplace);
            }

            mDatas.add(PopupItem_ClearData);
            mDatas.add(PopupItem_GatewayReset);
            if (uuida != UUIDA.ATARWSA3 && uuida != UUIDA.ATARWSA4 && uuida != UUIDA.ATARWSA5)
                mDatas.add(PopupItem_ServiceReset);

            // The three ATARWSA models and ATARWZA2, ATARWZA3 and ATARWZA7 get both channel
            // switching and name sync.
            if (uuida == UUIDA.ATARWSA3 || uuida == UUIDA.ATARWSA4 || uuida == UUIDA.ATARWSA5 ||
                    uuida == UUIDA.ATARWZA2 || uuida == UUIDA.ATARWZA3 || uuida == UUIDA.ATARWZA7) {
                mDatas.add(PopupItem_ChangeChannel);
                mDatas.add(PopupItem_UpdateDeviceName);
            }

            if (uuida == UUIDA.ATARWSA5) {
                mDatas.add(PopupItem_SetCurtainChannel);
            }
            mDatas.add(PopupItem_CheckSoftUpdate);
        } else {
            mDatas.add(PopupItem_Admin);
            mDatas.add(PopupItem_Delete);
            mDatas.add(PopupItem_Detail);
        }

        // Anchors the menu below the tapped button at 142 dp wide, with padding converted from dp
        // so it scales with screen density.
        PopMenu.show(view, mDatas)
                .setOverlayBaseView(false)
                .setAlignGravity(Gravity.BOTTOM | Gravity.CENTER)
                .setWidth(DensityUtils.dp2px(this, 142))
                .setRootPadding(0, DensityUtils.dp2px(this, 5), DensityUtils.dp2px(this, 10), 0)
                .setOnMenuItemClickListener((dialog, text, index) -> {
                            // Matches by label text, so only strings added to mDatas above can
                            // reach a case; unmatched text does nothing.
                            switch (text.toString()) {
                                case PopupItem_Rename:
                                    //修改设备名称
                                    mCommonMenuHelper.showRenameDialog();
                                    break;
                                case PopupItem_Delete:
                                    //删除
                                    mCommonMenuHelper.confirmDelete();
                                    break;
                                case PopupItem_Detail:
                                    //查看设备信息
                                    mCommonMenuHelper.showDeviceInfo();
                                    break;

                                case PopupItem_RunningState:
                                    //查看设备运行信息
                                    mCommonMenuHelper.openRunningState();
                                    break;
                                case PopupItem_DeviceReplace:
                                    //设备更换
                                    mCommonMenuHelper.confirmReplaceDevice();
                                    break;
                                case PopupItem_GatewayReset:
                                    //重启设备(网关)
                                    mDetailsPresenter.onMenuResetDevice(DeviceDetailsActivity.this);
                                    break;
                                case PopupItem_ServiceReset:
                                    //重启服务(ZLL)
                                    mDetailsPresenter.onMenuResetZll(DeviceDetailsActivity.this);
                                    break;
                                case PopupItem_Admin:
                                    //管理员
                                    mCommonMenuHelper.requestAdmin();
                                    break;
                                case PopupItem_ClearData:
                                    //清除所有数据
                                    mDetailsPresenter.onMenuResetAllData(DeviceDetailsActivity.this);
                                    break;

                                case PopupItem_ChangeChannel:
                                    //切换信道
                                    mDetailsPresenter.showChangeChannelDialog(DeviceDetailsActivity.this);
                                    break;

                                case PopupItem_SetCurtainChannel:
                                    //设置窗帘通道
                                    toSetCuratinChannelActivity();
                                    break;

                                case PopupItem_UpdateDeviceName://同步设备名称
                                    mDetailsPresenter.upNames();
                                    toSyncDeviceNameActivity();
                                    break;

                                case PopupItem_CheckSoftUpdate:
                                    //检查软件更新
                                    mCommonMenuHelper.checkFirmwareUpdate();
                                    break;
                            }
                            return false;
                        }
                );
    }

    /**
     * 启动本页面
     */
    public static void start(Context context, String uuid, String bindUUID, long feedId) {

        Log.e("DeviceDetailsActivity", "gatewayUuid = " + uuid + ", bindUUID = " + bindUUID + ", feedId = " + feedId);

        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra(EXTRA_UUID, uuid);
        intent.putExtra(EXTRA_FEEDID, feedId);
        intent.putExtra(ARGUMENT_BIND_UUID, bindUUID);
        context.startActivity(intent);
    }

    /**
     * 同步设备名称页
     */
    private void toSyncDeviceNameActivity() {
        String deviceId = mDeviceUUIDInfo.getDeviceId();
        SyncDeviceNameActivity.start(this, mUUID, mFeedId, deviceId);
    }

    /**
     * 窗帘选择通道页
     */
    private void toSetCuratinChannelActivity() {
        SetCurtainChannelActivity.start(this, mUUID, mFeedId);
    }

    /**
     * initIntent runs first so an unknown device finishes the screen before any injection, layout
     * or bus registration; initInject then relies on the feed id and uuid it stored.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }
        initInject(mFeedId, mUUID);

        setContentView(R.layout.rsd_activity_details);
        StatusBarHelper.setupStatusBar(this);
        // Locks the screen to portrait, asking only when a different orientation is currently
        // requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Lets the two @Subscribe onEvent handlers receive rename events and device pushes;
        // onDestroy undoes this.
        RxBusUtils.register2(this);

        mCommonMenuHelper = new DeviceSettingsPresenter(this, mFeedId, mUUID);

        initView();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no bus event reaches the activity while it is torn
        // down.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Applies a rename only for this screen's device id, writing the new name into the cached
     * entry and refreshing the title from it.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event != null && TextUtils.equals(event.deviceId, mDeviceUUIDInfo.getDeviceId())) {
            mDeviceUUIDInfo.deviceName = event.deviceName;
            topBar.setTitle(mDeviceUUIDInfo.deviceName());
        }
    }

    /**
     * Handles pushes for mFeedId only. A "uuid" stream whose first datapoint has a value goes to
     * fragment.confirmDevice and ends the whole handler, so later streams in that message are
     * skipped. A "device_full" stream shows a toast naming the full slots and stops the fragment's
     * animation. Any stream not returned from, these two included, is then looked up in the device
     * cache.
     */
    @Subscribe
    public void onEvent(TransmissionStringMessage stringMessage) {
        if (stringMessage != null && stringMessage.data != null && stringMessage.data.device != null
                && stringMessage.data.streams != null) {
            if (stringMessage.data.device.feed_id != mFeedId) {
                return;
            }
            for (TransmissionStringMessage.Streams streams : stringMessage.data.streams) {
                if (streams != null && !TextUtils.isEmpty(streams.stream_id) && streams.datapoints != null) {

                    if (TextUtils.equals(streams.stream_id, "uuid")) {

                        if (!streams.datapoints.isEmpty()) {
                            TransmissionStringMessage.Datapoints datapoint = streams.datapoints.get(0);
                            if (datapoint != null && !TextUtils.isEmpty(datapoint.value)) {
                                fragment.confirmDevice(datapoint.value);
                                return;
                            }
                        }
                    } else if (TextUtils.equals(streams.stream_id, "device_full") && !streams.datapoints.isEmpty()) {
                        // Datapoint values "1" to "5" mark slots 0 to 4 as full; the first three
                        // are key slots and the last two are device types. A repeated value sets
                        // the same slot again, and other values are ignored.
                        int count = 5;
                        String[] fullSlots = new String[count];
                        String[] slotNames = new String[]{"一", "二", "三", "窗帘电机", "晾衣架"};
                        for (TransmissionStringMessage.Datapoints datapoint : streams.datapoints) {
                            if (TextUtils.equals("1", datapoint.value)) {
                                fullSlots[0] = slotNames[0];
                            } else if (TextUtils.equals("2", datapoint.value)) {
                                fullSlots[1] = slotNames[1];
                            } else if (TextUtils.equals("3", datapoint.value)) {
                                fullSlots[2] = slotNames[2];
                            } else if (TextUtils.equals("4", datapoint.value)) {
                                fullSlots[3] = slotNames[3];
                            } else if (TextUtils.equals("5", datapoint.value)) {
                                fullSlots[4] = slotNames[4];
                            }
                        }
                        // Key slots get a prefix, and the trailing 键 only when at least one is
                        // full. Example: values "1", "3" and "4" give 单火一、三键, then 、窗帘电机, so the
                        // toast reads 单火一、三键、窗帘电机已满，无法添加. With no recognised value, builder stays
                        // null and the generic message is shown.
                        StringBuilder builder = null;
                        int keyCount = 3;
                        for (int j = 0; j < keyCount; j++) {
                            if (fullSlots[j] != null) {
                                if (builder == null) {
                                    builder = new StringBuilder("单火" + fullSlots[j]);
                                } else {
                                    builder.append("、" + fullSlots[j]);
                                }
                            }
                        }
                        if (builder != null) {
                            builder.append("键");//存在单火按键时在末尾加“键”
                        }
                        for (int j = keyCount; j < count; j++) {
                            if (fullSlots[j] != null) {
                                if (builder == null) {
                                    builder = new StringBuilder(fullSlots[j]);
                                } else {
                                    builder.append("、" + fullSlots[j]);
                                }
                            }
                        }
                        if (builder != null) {
                            ToastUtils.showLongToast(builder.toString() + "已满，无法添加");
                        } else {
                            ToastUtils.showLongToast("子设备已满，无法添加");
                        }
                        fragment.stopAnim();
                    }

                    // Runs for every stream not returned from above; a stream id the cache does
                    // not know for this feed is skipped.
                    DeviceRepository.PropertyValue propertyValue = AppApplication.getInstance().getDeviceCache().getDeviceStatusValue(mFeedId, streams.stream_id);
                    if (propertyValue == null) continue;
                    if (mCommonMenuHelper != null) {
                        mCommonMenuHelper.onSoftwareVersionChanged(propertyValue.name, propertyValue.value);
                    }
                }
            }
        }

    }

    /**
     * Left empty: the presenter reaches this view through injection, not through this callback.
     */
    @Override
    public void setPresenter(DeviceDataProvider presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    /**
     * Lets callers bind Rx streams so they end at this activity's DESTROY event.
     */
    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Both channel-change callbacks fill the shared success or failure format string with the same
     * action name; the error variant does not use its state code or message.
     */
    @Override
    public void onChangeChannelSuccess() {
        ToastUtils.showSuccessTips(this, getString(R.string.main_fragment_gateway_device_send_command_success_format, "切换433信道"));
    }

    @Override
    public void onChangeChannelError(String stateCode, String stateMsg) {
        ToastUtils.showFailureTips(this, getString(R.string.main_fragment_gateway_device_send_command_failure_format, "切换433信道"));
    }
}
