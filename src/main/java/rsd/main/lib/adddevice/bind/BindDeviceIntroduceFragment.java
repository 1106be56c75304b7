/*
 * Shows one introduction step of the add-device flow. It reads a device uuid and a BLE flag from
 * its arguments, maps the uuid's UUIDA type to a tip string and an illustration drawable held in
 * BindDeviceIntroduceViewModel, and binds that model to the inflated layout. The next button only
 * acts once the model reports confirmation. It then opens a BLE Wi-Fi step, a Wi-Fi step or a
 * third guide step. For one device type it instead opens a dialog that picks a cached gateway and
 * starts that gateway's details screen. Arguments are expected from newInstance; without them no
 * device-specific content is set.
 */
package rsd.main.lib.adddevice.bind;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.device.tygateway.TYGatewayDetailsActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addguide.AddGuidesThirdFragment;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import rsd.main.lib.adddevice.ble.GetWifiBleFragment;
import com.brirebex.smarthome.device.uuida.UUIDA;
import rsd.main.lib.bind.BindDeviceIntroduceViewModel;
import rsd.main.lib.bind.GetWifiFragment;
import rsd.main.lib.databinding.BindDeviceIntroduceFragmentBinding;
import rsd.ui.base.RsdRxSupportFragment;

/**
 * Holds per-instance state parsed once from the arguments; uuida and mIsBle decide both the
 * content shown and the step that follows.
 */
public class BindDeviceIntroduceFragment extends RsdRxSupportFragment {

    /**
     * Argument key for the device uuid string, which is read back in onCreateView and handed on to
     * whichever step follows.
     */
    public static final String EXTRA_UUID = "uuid";
    /**
     * Argument key for the BLE flag; when it is true, the next step is GetWifiBleFragment whatever
     * the device type.
     */
    public static final String EXTRA_IS_BLE = "is_ble";
    /**
     * Device type resolved from uuid by UUIDA.getUuidA, compared by reference against UUIDA
     * constants to choose the content and the next step.
     */
    private UUIDA uuida;
    private String uuid;
    private boolean mIsBle;

    /**
     * Packs the uuid and BLE flag into the argument bundle, which is the only source these fields
     * are filled from.
     */
    public static BindDeviceIntroduceFragment newInstance(String uuid, boolean isBle) {
        Bundle args = new Bundle();
        args.putString(EXTRA_UUID, uuid);
        args.putBoolean(EXTRA_IS_BLE, isBle);
        BindDeviceIntroduceFragment fragment = new BindDeviceIntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses the arguments once, fills the view model with device-specific text and image, and
     * wires the back and next buttons. The SuppressLint covers the theme-less
     * Resources.getDrawable calls below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The isEmpty check limits parsing to the first view creation of this instance, and later
        // recreations reuse the kept fields. With no arguments, uuid and uuida stay null and no
        // branch below matches.
        if (args != null && TextUtils.isEmpty(uuid)) {
            uuid = args.getString(EXTRA_UUID);
            uuida = UUIDA.getUuidA(uuid);
            mIsBle = args.getBoolean(EXTRA_IS_BLE);
        }

        BindDeviceIntroduceFragmentBinding binding = BindDeviceIntroduceFragmentBinding.inflate(inflater, container, false);
        // Binding expressions that observe lifecycle-aware data need an owner, otherwise such
        // values would not refresh the layout.
        binding.setLifecycleOwner(this);

        // The view model is scoped to this fragment, so the same instance is returned if the view
        // is recreated while the fragment lives.
        BindDeviceIntroduceViewModel model = ViewModelProviders.of(this).get(BindDeviceIntroduceViewModel.class);

        // Maps the device type to a tip and an image; several types share resources. For example,
        // ATARWLA3, ATARWLA7 and ATARG1A3 all use the wifi_atarwla3 text, and only ATARG1A3 has
        // its own image. A type matching no branch leaves the model's tip and icon untouched.
        if (UUIDA.ATARWLA3 == uuida) {
            model.setTipTv(getString(R.string.wifi_atarwla3));
            model.setIconIv(getResources().getDrawable(R.drawable.atarwla3_large));
        } else if (UUIDA.ATARWLA7 == uuida) {
            model.setTipTv(getString(R.string.wifi_atarwla3));
            model.setIconIv(getResources().getDrawable(R.drawable.atarwla3_large));
        } else if (UUIDA.ATARW2A2 == uuida) {
            model.setTipTv(getString(R.string.bind_infrared_kk_tip));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_infrared_kk_icon));
        } else if (UUIDA.ATARW2A3 == uuida) {
            model.setTipTv(getString(R.string.bind_infrared_kk_tip_2));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_infrared_kk_icon_2));
        } else if (UUIDA.ATARWBA7 == uuida) {
            model.setTipTv(getString(R.string.bind_atarwba7));
            model.setIconIv(getResources().getDrawable(R.drawable.atarwba7_large));
        } else if (UUIDA.ATARWQA4 == uuida) {
            model.setTipTv(getString(R.string.wifi_scene_switch_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_switch_large));
        } else if (UUIDA.ATARG1A3 == uuida) {
            model.setTipTv(getString(R.string.wifi_atarwla3));
            model.setIconIv(getResources().getDrawable(R.drawable.atarg1a3_large));
        } else if (UUIDA.ATARWSA3 == uuida) {
            model.setTipTv(getString(R.string.bind_tip_atarwsa3));
            model.setIconIv(getResources().getDrawable(R.drawable.atarwsa3_large));
        } else if (UUIDA.ATARWSA4 == uuida) {
            model.setTipTv(getString(R.string.bind_tip_atarwsa4));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarwsa4));
        } else if (UUIDA.ATARWSA5 == uuida) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars2a5_large));
        } else if (UUIDA.ATARZ6A4 == uuida) {
            model.setTipTv(getString(R.string.atarz6a3_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.atarz6a3_addguide));
        } else if (UUIDA.ATARZ6A5 == uuida) {
            model.setTipTv(getString(R.string.atarz6a3_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.atarz6a3_addguide));
        } else if (UUIDA.ATARZeA3 == uuida || UUIDA.ATARTaA2 == uuida) {
            model.setTipTv(getString(R.string.light_tuya_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_light_tuya_large));
        } else if (UUIDA.ATARTaA3 == uuida || UUIDA.ATARTaB1 == uuida) {
            model.setTipTv(getString(R.string.light_tuya_guide_2));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_light_tuya_large));
        } else if (UUIDA.ATARW1A3 == uuida) {
            model.setTipTv(getString(R.string.slot_tuya_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_slot_tuya_large));
        } else if (UUIDA.ATARTbA4 == uuida) {
            model.setTipTv(getString(R.string.onoff_switch_tuya_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars1bk_large));
        } else if (UUIDA.ATARTbB4 == uuida) {
            model.setTipTv(getString(R.string.reset_guide_atartbb4));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atartbb4));
        } else if (UUIDA.ATARWZA5 == uuida) {
            model.setTipTv(getString(R.string.gateway_tuya_guide));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarwza5));
        } else if (UUIDA.ATARTWA1 == uuida) {
            model.setTipTv(getString(R.string.gateway_tuya_guide_2));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atartwa1));
        } else if (UUIDA.ATARW9A2 == uuida) {
            model.setTipTv(getString(R.string.reset_guide_atarw9a2));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarw9a2));
        } else if (UUIDA.ATARZeA5 == uuida) {
            model.setTipTv(getString(R.string.reset_guide_atarzea5));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarzea5));
        } else if (uuida == UUIDA.ATARWPA1) {
            model.setTipTv(getString(R.string.toilet_3618_network));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwpa1));
        } else if (uuida == UUIDA.ATARWPA2) {
            model.setTipTv(getString(R.string.toilet_k30_network));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwpa2));
        } else if (uuida == UUIDA.ATARW5A2) {
            model.setTipTv(getString(R.string.add_atarw5a2_network));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarw5a2));
        } else if (uuida == UUIDA.ATARWRA1) {
            model.setTipTv(getString(R.string.add_atarwra1_network));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwra1));
        } else if (uuida == UUIDA.ATARWDA1) {
            model.setTipTv(getString(R.string.add_guide_atarwda1));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwda1));
        } else if (uuida == UUIDA.ATARWDA2 || uuida == UUIDA.ATARWDA3) {
            model.setTipTv(getString(R.string.add_guide_atarwda3));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwda3));
        } else if (uuida == UUIDA.ATARWHA1) {
            model.setTipTv(getString(R.string.add_guide_atarwha1));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwha1));
        } else if (uuida == UUIDA.ATARWEA3) {
            model.setTipTv(getString(R.string.add_guide_atarwea3));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwha1));
        } else if (uuida == UUIDA.ATARW4A5) {
            model.setTipTv(getString(R.string.add_guide_atarw4a5));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarw4a5));
        } else if (uuida == UUIDA.ATARWZAa ||
                uuida == UUIDA.ATARWZAb ||
                uuida == UUIDA.ATARWZAc ||
                uuida == UUIDA.ATARW9A4 ||
                uuida == UUIDA.ATART2Ab ||
                uuida == UUIDA.ATART2Ac) {
            // Six types share the reset_guide_atarwzaa text and image.
            model.setTipTv(getString(R.string.reset_guide_atarwzaa));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwzaa));
        } else if (uuida == UUIDA.ATARWAAa) {
            model.setTipTv(getString(R.string.reset_guide_atarwaaa));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarwba8));
        } else if (uuida == UUIDA.ATARWLA8) {
            model.setTipTv(getString(R.string.reset_guide_atarwaaa));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarwba8));
        } else if (uuida == UUIDA.ATARWBB1) {
            model.setTipTv(getString(R.string.reset_guide_atarwbb1));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_atarwbb1));
        } else if (uuida == UUIDA.ATARZ4A1 || uuida == UUIDA.ATARS1Bh) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars6a1_large));
        } else if (uuida == UUIDA.ATARZ4A2 || uuida == UUIDA.ATARS1Bi) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars6a2_large));
        } else if (uuida == UUIDA.ATARZ4A3 || uuida == UUIDA.ATARS1Bj) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars6a3_large));
        } else if (uuida == UUIDA.ATARS1Bk) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars1bk_large));
        } else if (uuida == UUIDA.ATARS2A5) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_device_scene_atars2a5_large));
        } else if (uuida == UUIDA.ATARW1A2) {
            model.setTipTv(getString(R.string.reset_guide_atars1bh));
            model.setIconIv(getResources().getDrawable(R.drawable.atarw1a2_large));
        } else if (uuida == UUIDA.ATARWMA2) {
            model.setTipTv(getString(R.string.reset_guide_atarwma2));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarwma2));
        } else if (uuida == UUIDA.ATARS4Ab) {
            model.setTipTv(getString(R.string.reset_guide_atars4ab));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarzea5));
        } else if (uuida == UUIDA.ATARWAAb) {
            model.setTipTv(getString(R.string.reset_guide_atarwaaa));
            model.setIconIv(getResources().getDrawable(R.drawable.bind_atarwaa5));
        }

        // Set after the branches so the layout receives the device-specific tip and icon.
        binding.setBindDeviceViewModel(model);

        binding.topBar.setTitle("添加设备");
        // The back arrow delegates to the host activity's back handling, so this step leaves the
        // same way as the system back key.
        binding.topBar.addLeftImageButton(R.drawable.icon_back, R.id.bar_setting_item).setOnClickListener((v) -> _mActivity.onBackPressed());

        // Nothing happens until the view model's icConfirmed() returns true. BLE takes priority,
        // so an ATARW4A5 or ATARTaB1 device with the BLE flag set still goes to
        // GetWifiBleFragment.
        binding.nextTv.setOnClickListener((v) -> {
            if (model.icConfirmed()) {
                if (mIsBle) {
                    start(GetWifiBleFragment.newInstance(uuid));
                } else {
                    if (uuida == UUIDA.ATARW4A5) {
                        // ATARW4A5 skips the Wi-Fi step; the guide receives the type string from
                        // UUIDA.getUuidAStr and null for its other two arguments.
                        start(AddGuidesThirdFragment.newInstance(UUIDA.getUuidAStr(uuid), null, null));
                    } else if (uuida == UUIDA.ATARTaB1) {
                        // This type picks a gateway instead of entering a Wi-Fi step.
                        showSelectGatewayDialog();
                    } else {
                        // Default path for every other non-BLE device, including the case where
                        // uuida is null.
                        start(GetWifiFragment.newInstance(uuid));
                    }
                }
            }
        });


        return binding.getRoot();
    }

    /**
     * 提醒用户选择网关
     */
    private void showSelectGatewayDialog() {
        // Collects the cached devices of type ATARTWA1. The list's order fixes both the name array
        // and the index read back on confirm.
        final List<DeviceUUIDInfo> gateways = new ArrayList<>();
        gateways.addAll(AppApplication.getInstance().getDeviceCache().getDevicesByUuida(UUIDA.ATARTWA1));

        // With no gateway there is nothing to choose, so a toast asks the user to bind one first
        // and no dialog opens.
        if (gateways.isEmpty()) {
            ToastUtils.show(_mActivity, "暂无网关，请先绑定一个无线蓝牙智控\n中心RSD-WG008B");
            return;
        }

        // gatewayNames[i] labels gateways.get(i), falling back to the uuid when the name is empty.
        // For example, gateways named Hall and with an empty name give the labels Hall and the
        // second gateway's uuid.
        String[] gatewayNames = new String[gateways.size()];
        for (int i = 0; i < gateways.size(); i++) {
            DeviceUUIDInfo deviceGateway = gateways.get(i);
            String deviceName = deviceGateway.deviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                gatewayNames[i] = deviceName;
            } else {
                gatewayNames[i] = deviceGateway.getUuid();
            }
        }

        QMUIDialog.CheckableDialogBuilder build = new QMUIDialog.CheckableDialogBuilder(getActivity());
        // Index 0 is preselected, so confirming without tapping picks the first gateway; tapping
        // an item only moves the checked index.
        build.setTitle("请选择网关")
                .setCheckedIndex(0)
                .addItems(gatewayNames, (dialog, which) -> build.setCheckedIndex(which))
                .addAction(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .addAction("确定", (dialog, which) -> {
                    // The checked index maps back into gateways, which works because the names
                    // array was built with the same size and order.
                    DeviceUUIDInfo gateway = gateways.get(build.getCheckedIndex());
                    // Opens the chosen gateway's details with its feedId and uuid, plus the uuid
                    // of the device being added, then closes the dialog.
                    TYGatewayDetailsActivity.start(_mActivity, gateway.deviceInfo.feedId(),gateway.getUuid(), uuid);
                    dialog.dismiss();
                }).show();
    }
}
