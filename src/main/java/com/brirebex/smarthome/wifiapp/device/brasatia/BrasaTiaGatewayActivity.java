/*
 * Screen for one gateway device that loads a list of brands and sends an upgrade command naming
 * the brand the user picks. onCreate checks the launch extras and resolves the cached device by
 * uuid. It then injects the presenter, binds the views and calls presenter.loadBasicInfo. The view
 * callback showBrands fills the brands list that the wheel picker reads. Picking a brand passes
 * the device's ext1 value and the brand code to presenter.upgradeGateway, and onUpgradeSuccess
 * shows a dialog. RxBus rename and unbind events for the same device id retitle the screen or
 * close it.
 */
package com.brirebex.smarthome.wifiapp.device.brasatia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.customwheelpicker.CustomWheelPickerDialog;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnCustomWheelPickerSelected;
import com.kongzue.dialogx.customwheelpicker.interfaces.OnWheelChangeListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceDisbindEvent;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceDataProvider;
import com.brirebex.smarthome.wifiapp.model.brasatia.BrasaTiaBasicInfoResponse;

import brasatia.BrasaTiaGatewayPresenter;
import brasatia.BrasaTiaGatewayView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;

import statusbar.StatusBarHelper;

import toast.ToastUtils;

import tracker.ActivityTracker;

public class BrasaTiaGatewayActivity extends RsdRxSupportActivity
        implements BrasaTiaGatewayView {

    public static final String TAG = BrasaTiaGatewayActivity.class.getSimpleName();

    private Long feedId;
    private String uuid;
    private UUIDA uuidA;
    /**
     * Cached device found by uuid. Its name titles the top bar, its device id is matched against
     * bus events, and its ext1 value is sent as gwAddress.
     */
    private DeviceUUIDInfo deviceInfo;

    private DeviceSettingsPresenter menuHelper;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.sendBgIv)
    ImageView sendBgIv;
    @BindView(R.id.sendTv)
    TextView sendTv;

    @Inject
    BrasaTiaGatewayPresenter presenter;

    /**
     * Backs the wheel picker, and the wheel position is read back as an index into this list.
     * showBrands replaces the whole list, so picker positions always follow this list's current
     * order.
     */
    List<BrasaTiaBasicInfoResponse.Data> brands = new ArrayList<>();

    /**
     * Starts only from an Activity context. Any other context, including null, returns false
     * without starting anything, so callers can tell whether navigation happened.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }

        Intent intent = new Intent(context, BrasaTiaGatewayActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Builds a single-wheel picker on demand. The selected wheel index maps back to the same
     * position in brands to get the code.
     */
    private void showBrandPicker() {

        CustomWheelPickerDialog.build()
                .setWheelCount(1)
                .setOnWheelChangeListener(new OnWheelChangeListener() {
                    @Override
                    public String[] onGetWheelData(CustomWheelPickerDialog dialog, int wheelIndex) {
                        // Labels are added in list order, so wheel position i is brands.get(i).
                        List<String> brandNames = new ArrayList<>();
                        for (int i = 0; i < brands.size(); i++) {
                            brandNames.add(brands.get(i).name);
                        }

                        return brandNames.toArray(new String[]{});
                    }
                })
                .setTitle("选择空调品牌")
                .show(new OnCustomWheelPickerSelected() {
                    @Override
                    public void onSelected(CustomWheelPickerDialog builder, String selectResult,
                                           String[] allSelectResult, int[] indexInData) {

                        // deviceInfo is non-null here because onCreate finishes before initView
                        // whenever the lookup fails.
                        String gwAddress = deviceInfo.deviceInfo.ext1();

                        // indexInData[0] is the index on the only wheel; for example, 2 selects
                        // brands.get(2).code.
                        String targetBrand = brands.get(indexInData[0]).code;

                        Log.e(TAG, "getUpgradeGateway() gwAddress = " + gwAddress + " , targetBrand = " + targetBrand);

                        presenter.upgradeGateway(gwAddress, targetBrand);
                    }
                });
    }

    /**
     * Shown after a successful upgrade request. The message tells the user to power-cycle the
     * gateway and wait for the upgrade to finish.
     */
    private void showUpgradeTip() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提醒")
                .setMessage("升级指令发送成功，请将网关设备断电再上电，耐心等待设备升级完成")
                .addAction("确定", (dialog, index) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void initInject(long feedId, String uuid) {
        BrasaTiaGatewayComponentImpl.builder()
                .setAppComponent(AppApplication.getInstance().getUserApi())
                .setModule(new BrasaTiaPresenter(this, feedId, uuid))
                .build()
                .inject(this);
    }

    /**
     * Returns false at the first gap: no Intent, no extras, no uuid key, an empty uuid, a uuid
     * that UUIDA.getUuidA does not map, or no cached device. Fields are assigned as it goes, so a
     * false result can leave some of them set.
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

        if (bundle.containsKey("uuid")) {
            // Only the uuid key is checked, so a missing feedId extra reads as 0.
            feedId = bundle.getLong("feedId");

            uuid = bundle.getString("uuid");
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
        } else {
            return false;
        }

        uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) {
            return false;
        }

        deviceInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
        if (deviceInfo == null) {
            return false;
        }

        return true;
    }

    /**
     * Needs ButterKnife binding, injection and menuHelper to be in place, since it uses topBar,
     * sendBgIv, menuHelper and presenter.
     */
    private void initView() {
        topBar.setTitle(deviceInfo.deviceName());
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            onBackPressed();
        });
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz).setOnClickListener(v -> {
            menuHelper.showDeviceMenu(v);
        });

        // Until the brand list arrives, or if it comes back empty, a tap shows a toast asking the
        // user to retry instead of opening an empty picker.
        sendBgIv.setOnClickListener(v -> {
            if (brands == null || brands.isEmpty()) {
                ToastUtils.showText(this, "暂未获取到空调数据，请稍后再试");
                return;
            }
            showBrandPicker();
        });

        // The result arrives through showBrands, or through showBasicInfoError or
        // showBasicInfoFailure.
        presenter.loadBasicInfo();
    }

    @Override
    public void showBrands(List<BrasaTiaBasicInfoResponse.Data> datas) {
        brands.clear();
        if (datas != null) {
            brands.addAll(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Invalid launch data finishes the screen before any injection, bus registration or layout
        // happens.
        if (!initIntent()) {
            finish();
            return;
        }

        initInject(feedId, uuid);

        ActivityTracker.track(this);

        // Enables the two @Subscribe handlers below; onDestroy unregisters them.
        RxBusUtils.register2(this);

        StatusBarHelper
                .setup(this);
        setContentView(R.layout.activity_central_ac_gateway);
        ButterKnife.bind(this);

        menuHelper = new DeviceSettingsPresenter(this, feedId, uuid);

        initView();
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Applies only when the event's device id matches this device and the new name is non-empty.
     * The cached DeviceUUIDInfo object's name field is overwritten directly.
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent event) {
        if (event != null && deviceInfo != null) {
            if (TextUtils.equals(event.deviceId, deviceInfo.getDeviceId())) {
                if (!TextUtils.isEmpty(event.deviceName)) {
                    deviceInfo.deviceName = event.deviceName;
                    topBar.setTitle(deviceInfo.deviceName());//更新topBar标题
                }
            }
        }
    }

    /**
     * Closes the screen when the unbound device is the one being shown.
     */
    @Subscribe
    public void onEvent(DeviceDisbindEvent event) {
        if (event != null && deviceInfo != null) {
            if (TextUtils.equals(event.deviceId, deviceInfo.getDeviceId())) {
                finish();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
    }

    /**
     * A thrown error shows the generic server error string, while a coded failure shows the text
     * built by getHttpResponseError.
     */
    @Override
    public void showBasicInfoError(Throwable e) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showBasicInfoFailure(String code, String message) {
        ToastUtils.showText(this, getHttpResponseError(code, message));
    }

    @Override
    public void showUpgradeError(Throwable e) {
        ToastUtils.showTextRes(this, R.string.server_error);
    }

    @Override
    public void showUpgradeFailure(String code, String message) {
        ToastUtils.showText(this, getHttpResponseError(code, message));
    }

    @Override
    public void onUpgradeSuccess() {
        showUpgradeTip();
    }

    @Override
    public void setPresenter(DeviceDataProvider presenter) {
    }

    /**
     * Returns a transformer that ends an Rx stream when this Activity reaches the DESTROY event.
     */
    @Override
    @NonNull
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
