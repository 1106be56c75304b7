/*
 * Runs the control screen for one smart light. It reads the device id and uuid from the launching
 * intent, works out the device type and its control protocol type, and builds white, colour and
 * scene fragments under three tabs. User input from the fragments and tabs goes out as presenter
 * commands. Device state comes back through syncDeviceStates and applyStreamValue, which push it
 * into the views the fragments registered through the createXMode callbacks. Both directions share
 * the powerOn, workMode and per-mode value fields, so switching tabs resends the last known
 * settings. ATARTaB1 devices skip the device cache, the online check and the state sync, and use
 * local rename and delete dialogs.
 */
package com.brirebex.smarthome.wifiapp.device.tylight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.DeviceRenameEvent;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSettingsPresenter;
import com.brirebex.smarthome.wifiapp.device.group.GroupActivity;
import com.brirebex.smarthome.wifiapp.device.tylight.color.TYLightColorChangeHandler;
import com.brirebex.smarthome.wifiapp.device.tylight.color.TYLightColorContract;
import com.brirebex.smarthome.wifiapp.device.tylight.color.TYLightColorFragment;
import com.brirebex.smarthome.wifiapp.device.tylight.scene.SceneBridge;
import com.brirebex.smarthome.wifiapp.device.tylight.scene.SceneSelectorBase;
import com.brirebex.smarthome.wifiapp.device.tylight.scene.TYLightSceneFragment;
import com.brirebex.smarthome.wifiapp.device.tylight.white.TYLightWhiteFragment;
import com.brirebex.smarthome.wifiapp.device.tylight.white.WhiteBridge;
import com.brirebex.smarthome.wifiapp.device.tylight.white.WhiteControllerBase;
import com.brirebex.smarthome.wifiapp.model.ty.LightColourData;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneData;
import com.brirebex.smarthome.wifiapp.model.ty.LightSceneDataV2;
import com.brirebex.smarthome.wifiapp.model.ty.LightWorkMode;

import util.DimenUtils;
import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import app.stream.LightControlView;
import app.stream.LightModeFactory;
import app.stream.VelleDexPresenter;
import app.stream.TyLightProtocol;

import app.json.JsonUtil;

import toast.ToastUtils;
import popup.ListPopup;
import tracker.ActivityTracker;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.trello.rxlifecycle.android.ActivityEvent;
import rsd.ui.base.RsdRxSupportActivity;
import rsd.ui.base.RsdRxSupportFragment;

import device.stream.StandardDataPoint;

public class TYLightActivity extends RsdRxSupportActivity implements LightControlView, LightModeFactory {

    private static final String TAG = TYLightActivity.class.getSimpleName();

    private Long feedId;
    /**
     * Device address from the intent; also passed to the fragments, the presenters and
     * GroupActivity.
     */
    private String uuid;
    private UUIDA uuidA; // 设备 类型
    private UUIDA protocolUuidA; //控制协议类型

    /**
     * LED开关
     */
    private boolean powerOn;
    /**
     * LED工作模式
     */
    private LightWorkMode workMode;
    /**
     * Last known values per mode. Device reports and user input both write them, and onTabSelected
     * resends them when the mode changes; initView sets their defaults.
     */
    private int whiteTemp;
    private int whiteBright;
    private LightColourData colourData;
    private int sceneIndex;

    /**
     * Stays null for ATARTaB1; for every other type initIntent fails if the device cache has no
     * entry, so later code can dereference it outside the ATARTaB1 branches.
     */
    private DeviceUUIDInfo deviceUuidInfo;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.modeTabs)
    TabLayout modeTabs;

    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;

    @BindView(R.id.powerIv)
    ImageView powerIv;

    /**
     * Indexed by tab position (0 white, 1 colour, 2 scene); applyStreamValue indexes it with
     * workMode.index, so the order must match LightWorkMode.
     */
    private RsdRxSupportFragment[] fragments = new RsdRxSupportFragment[3];

    private int currentTab = 0;

    /**
     * Not assigned in this class, yet onCreate dereferences it right after initInject, so it must
     * be filled by the time initInject returns.
     */
    VelleDexPresenter presenter;

    private DeviceSettingsPresenter settingsPresenter;

    /**
     * Set when the fragments call the create*Mode callbacks; applyStreamValue uses these views
     * without a null check, so each must be registered before a matching value arrives.
     */
    private WhiteBridge.WhiteView whiteView;

    private TYLightColorContract.ColorView colorView;

    private SceneBridge.SceneView2 sceneView;

    // false while the tab is selected from device state, so no command is sent back
    private boolean handleTabSelect = true;


    /**
     * Only reached for ATARTaB1; any other type deletes through settingsPresenter.confirmDelete
     * instead.
     */
    private void showDeleteDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(R.string.delete_tips)
                .addAction(R.string.cancel, (dialog, index) -> {
                     onDeleteCancel(dialog, index);
                })
                .addAction(R.string.ok, (dialog, index) -> {
                    confirmDelete(dialog, index);
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

    /**
     * Shows the mode tabs and fragments only while the light is on. Special protocol devices get
     * INVISIBLE tabs, which keep their layout space, while the off state uses GONE.
     */
    private void updatePowerUi() {
        if (powerOn) {
            powerIv.setImageResource(R.drawable.open);
            modeTabs.setVisibility(TyLightProtocol.isSpecialDevice(protocolUuidA) ? View.INVISIBLE : View.VISIBLE);
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            powerIv.setImageResource(R.drawable.close);
            modeTabs.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Local rename for ATARTaB1; confirmRename keeps the dialog open until some text is entered.
     */
    private void showRenameDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("修改名称")
                .setPlaceholder("请输入新名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(R.string.cancel, (dialog, index) -> {
                     onRenameCancel(dialog, index);
                })
                .addAction(R.string.ok, (dialog, index) -> {
                    confirmRename(builder, dialog, index);
                })
                .create(R.style.QMUI_BottomSheet).show();
    }

    /**
     * Builds the injection component with the user API and a TYLightPresenter for this feed and
     * uuid, then applies it to this activity.
     */
    private void initInject(long feedId, String uuid) {
        TYLightActivityComponent.builder()
                .setModule(AppApplication.getInstance().getUserApi())
                .setPresenter(new TYLightPresenter(this, feedId, uuid))
                .build()
                .apply(this);
    }

    /**
     * Returns false when the intent, its extras, the uuid key, a non-empty uuid, a known uuid type
     * or, for types other than ATARTaB1, a device cache entry is missing; onCreate then finishes.
     * feedId comes from getLong, which falls back to 0.
     */
    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;

        Bundle extras = intent.getExtras();
        if (extras == null) return false;

        if (!extras.containsKey("uuid")) return false;
        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        if (TextUtils.isEmpty(uuid)) return false;

        uuidA = UUIDA.getUuidA(uuid);
        if (uuidA == null) return false;

        if (uuidA != UUIDA.ATARTaB1) {
            deviceUuidInfo = AppApplication.getInstance().getDeviceCache().getDeviceByAddress(uuid);
            if (deviceUuidInfo == null) return false;
            // these types take their control protocol from ext1
            if (uuidA == UUIDA.ATARQQAA || uuidA == UUIDA.ATARTQA1) {
                protocolUuidA = UUIDA.getUuidA("ATAR" + deviceUuidInfo.deviceInfo.ext1());
            } else {
                // For every other type the device type also selects the control protocol.
                protocolUuidA = uuidA;
            }
        } else {
            uuid.replace(UUIDA.getUuidAStr(uuid), "");
            protocolUuidA = uuidA;
        }

        return true;
    }

    private void initView() {
        // Back closes the screen; the right button opens the lazily built more menu.
        topBar.addLeftImageButton(R.drawable.vector_ic_arrow_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> onBackPressed());
        topBar.addRightImageButton(R.drawable.vector_rsd_ic_hoz_more_white, R.id.qmui_topbar_more_horiz)
                .setOnClickListener(v -> showMoreMenu(v));

        // Adding Tabs
        modeTabs.setTabMode(TabLayout.MODE_FIXED);
        modeTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tab order must match LightWorkMode.getWorkMode(pos) and the fragments array.
        modeTabs.addTab(modeTabs.newTab().setText("白光"));
        modeTabs.addTab(modeTabs.newTab().setText("彩光"));
        modeTabs.addTab(modeTabs.newTab().setText("自定义"));
        modeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Selections made by applyStreamValue come in with this flag off, so they switch
                // nothing and send nothing back.
                if (!handleTabSelect) {
                    return;
                }
                // Re-selecting the visible tab neither switches fragments nor sends a command.
                if (currentTab == pos) {
                    return;
                }
                // The fragment switches before the online check, so an offline device still shows
                // the chosen tab, but workMode keeps its old value and no command is sent.
                TYLightActivity.this.showHideFragment(fragments[pos]);
                currentTab = pos;
                if (isDeviceUnavailable()) {
                    return;
                }
                // Sends the new mode together with that mode's stored values. Example: picking tab
                // 1 sends COLOUR with the current colourData, which is hue 0 at full saturation
                // and value if nothing was reported yet.
                workMode = LightWorkMode.getWorkMode(pos);
                if (workMode == LightWorkMode.WHITE) {
                    presenter.setWorkModeBrightnessTemp(workMode, whiteTemp, whiteBright);
                } else if (workMode == LightWorkMode.COLOUR) {
                    presenter.setWorkModeColour(workMode, colourData);
                } else if (workMode == LightWorkMode.SCENE) {
                    presenter.setWorkModeBrightness(workMode, sceneIndex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        modeTabs.setVisibility(TyLightProtocol.isSpecialDevice(protocolUuidA) ? View.INVISIBLE : View.VISIBLE);

        fragments[0] = TYLightWhiteFragment.newInstance(uuid);
        fragments[1] = TYLightColorFragment.newInstance(uuid);
        fragments[2] = TYLightSceneFragment.newInstance();
        // Loads all three fragments into the container and shows the one at currentTab, which is 0
        // (white) at start.
        loadMultipleRootFragment(R.id.fragmentContainer, currentTab, fragments);
        // 更新电源状态
        powerIv.setOnClickListener(v -> {
            // The check runs first so an offline tap changes neither the icon nor powerOn.
            if (isDeviceUnavailable()) {
                return;
            }
            // The UI flips before the command is sent; a failed send only shows a toast through
            // showControlError or showControlException.
            powerOn = !powerOn;
            updatePowerUi();
            presenter.setPower(powerOn);
        });
        // Defaults until the device reports: off, white mode, temperature 0, maximum brightness,
        // hue 0 with the protocol's maximum saturation and value, and the first scene.
        // updatePowerUi then hides the tabs because powerOn is false.
        powerOn = false;
        workMode = LightWorkMode.WHITE;
        whiteTemp = 0;
        whiteBright = TyLightProtocol.maxBrightness(protocolUuidA);
        colourData = new LightColourData(0, TyLightProtocol.maxSaturation(protocolUuidA), TyLightProtocol.maxColourValue(protocolUuidA));
        sceneIndex = 0;
        updatePowerUi();
    }

    /**
     * True only when the cached device info reports main sub type 1; a missing entry, as with
     * ATARTaB1, gives false.
     */
    private boolean isMaster() {
        return deviceUuidInfo != null &&
                deviceUuidInfo.deviceInfo != null &&
                deviceUuidInfo.deviceInfo.mainSubType() == 1;
    }

    private boolean isDeviceUnavailable() {
        // ATARTaB1 never counts as offline. Every other device shows a toast when offline, so
        // callers only check right before sending a command.
        if (uuidA != UUIDA.ATARTaB1 && !AppApplication.getInstance().getDeviceManager().isDeviceOnline(deviceUuidInfo)) {
            ToastUtils.show(this, "设备不在线");
            return true;
        }
        return false;
    }

    /**
     * Applies the cached value of each data point the screen handles. Switch and work mode come
     * first, so the tab is set before values land in the fragments. For each value both the old
     * and V2 stream ids are read; if both are cached, the V2 value is applied last and wins.
     * Missing entries are skipped.
     */
    private void syncDeviceStates() {
        DeviceRepository.PropertyValue propertyValue;
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.SWITCH_LED.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.WORK_MODE.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.TEMP_VALUE.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.TEMP_VALUE_V2.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.BRIGHT_VALUE.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.BRIGHT_VALUE_V2.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.COLOUR_DATA.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.COLOUR_DATA_V2.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.SCENE_DATA.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
        propertyValue = baseAppDevicesInterface().getDeviceStatusValue(feedId, StandardDataPoint.SCENE_DATA_V2.streamid());
        if (propertyValue != null) {
            applyStreamValue(propertyValue.name, propertyValue.value);
        }
    }

    /**
     * for TaB1.
     */
    private void refreshLocalState() {
    }

    /**
     * ATARTaB1 has no cached info, so its title stays empty.
     */
    private String getDeviceTitle() {
        if (uuidA != UUIDA.ATARTaB1) {
            return deviceUuidInfo.deviceName();
        }
        return "";
    }

    /**
     * The text is both the shown label and the key that onMoreMenuItemClick switches on, so labels
     * and case strings must stay equal.
     */
    public static class MoreMenuItem {
        public String text;

        private MoreMenuItem(String text) {
            this.text = text;
        }
    }

    private ListPopup moreMenuPopup;

    /**
     * Built once and cached, so the items are fixed at the first open. Examples: a non-master
     * cached device gets 管理员, 删除, 设备信息; a master ATARQQAA gets 修改名称, 删除, 设备信息, 群组管理; ATARTaB1 gets
     * 修改名称, 删除, 创建群组.
     */
    private void buildMoreMenu() {
        if (moreMenuPopup != null) return;
        List<MoreMenuItem> list = new ArrayList<>();
        if (uuidA != UUIDA.ATARTaB1 && !isMaster()) {
            list.add(new MoreMenuItem("管理员"));
        } else {
            list.add(new MoreMenuItem("修改名称"));
        }
        list.add(new MoreMenuItem("删除"));
        if (uuidA != UUIDA.ATARTaB1) {
            list.add(new MoreMenuItem("设备信息"));
        }
        if (uuidA == UUIDA.ATARTaB1 || isMaster()) {
            if (uuidA == UUIDA.ATARQQAA || uuidA == UUIDA.ATARTQA1) {
                list.add(new MoreMenuItem("群组管理"));
            } else {
                list.add(new MoreMenuItem("创建群组"));
            }
        }

        ArrayAdapter<MoreMenuItem> adapter = new ArrayAdapter<MoreMenuItem>(this, R.layout.toilet_lid_more_menu_item_view, list) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                MoreMenuItem item = getItem(position);
                // Inflates a row only when the list offers no recycled view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toilet_lid_more_menu_item_view, parent, false);
                }
                TextView t = (TextView) convertView.findViewById(butterknife.R.id.text);
                if (item != null) {
                    t.setText(item.text);
                }
                return convertView;
            }
        };
        // The popup is 142 by 315 dp, converted to pixels for the current screen density.
        moreMenuPopup = new ListPopup(this, 1, adapter);
        moreMenuPopup.create(DimenUtils.dp2px(this, 142), DimenUtils.dp2px(this, 315), (parent, view, position, id) -> {
            onMoreMenuItemClick(adapter, parent, view, position, id);
        });
        moreMenuPopup.setOnDismissListener(() -> {
            onMoreMenuDismiss();
        });
    }

    private static void onMoreMenuDismiss() {
    }

    /**
     * Dismisses the popup, then dispatches on the label. ATARTaB1 uses the local dialogs and every
     * other type goes through settingsPresenter. Both group entries launch GroupActivity with
     * request code 1, which onActivityResult watches; the boolean marks create versus manage.
     */
    private void onMoreMenuItemClick(ArrayAdapter<MoreMenuItem> adapter, AdapterView<?> parent, View view, int position, long id) {
        moreMenuPopup.dismiss();

        MoreMenuItem item = adapter.getItem(position);
        if (item == null || TextUtils.isEmpty(item.text)) {
            return;
        }
        switch (item.text) {
            case "修改名称":
                if (uuidA != UUIDA.ATARTaB1) {
                    settingsPresenter.showRenameDialog();
                } else {
                    showRenameDialog();
                }
                break;
            case "管理员":
                settingsPresenter.requestAdmin();
                break;
            case "删除":
                if (uuidA != UUIDA.ATARTaB1) {
                    settingsPresenter.confirmDelete();
                } else {
                    showDeleteDialog();
                }
                break;
            case "设备信息":
                settingsPresenter.showDeviceInfo();
                break;
            case "群组管理":
                // Repeats the condition used when the menu was built, so the entry only acts for
                // the types that get it.
                if (uuidA == UUIDA.ATARQQAA || uuidA == UUIDA.ATARTQA1) {
                    GroupActivity.launch(this, feedId, uuid, false, 1);
                }
                break;
            case "创建群组":
                if (uuidA == UUIDA.ATARTaB1 || isMaster()) {
                    GroupActivity.launch(this, feedId, uuid, true, 1);
                }
                break;
        }
    }

    private static void onDeleteCancel(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Builds the menu on first use, then shows it anchored to the tapped button.
     */
    private void showMoreMenu(View v) {
        buildMoreMenu();
        moreMenuPopup.setAnimStyle(2);
        moreMenuPopup.setGravity(1);
        moreMenuPopup.show(v);
    }

    /**
     * Starts the delete through settingsPresenter before closing the dialog.
     */
    private void confirmDelete(QMUIDialog dialog, int index) {
        settingsPresenter.deleteDevice();
        dialog.dismiss();
    }

    private static void onRenameCancel(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    /**
     * Empty input shows a toast and leaves the dialog open; otherwise the entered text goes to
     * presenter.onScene and the dialog closes.
     */
    private void confirmRename(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        CharSequence text = builder.getEditText().getText();
        if (!TextUtils.isEmpty(text)) {
            presenter.onScene(text.toString());
            dialog.dismiss();
        } else {
            Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only starts from an Activity context, so no new-task flag is needed; any other context, or
     * null, returns false and starts nothing.
     */
    public static boolean start(@Nullable Context context, Long feedId, String uuid) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(context, TYLightActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
        return true;
    }

    @SuppressLint("SetTextI18n")
    private void applyStreamValue(final String streamId, final String value) {
        if (TextUtils.equals(streamId, StandardDataPoint.SWITCH_LED.streamid())) {
            // Only the exact string "true" counts as on; any other value, including null, turns
            // the UI off.
            powerOn = TextUtils.equals(value, "true");
            updatePowerUi();
        } else if (TextUtils.equals(streamId, StandardDataPoint.WORK_MODE.streamid())) {
            workMode = LightWorkMode.getWorkMode(value);
            // The flag stops the tab listener from sending the reported mode back to the device;
            // currentTab is set so a later tap on the same tab is ignored.
            handleTabSelect = false;
            modeTabs.getTabAt(workMode.index).select();
            showHideFragment(fragments[workMode.index]);
            currentTab = workMode.index;
            handleTabSelect = true;
        } else if (TextUtils.equals(streamId, StandardDataPoint.TEMP_VALUE.streamid()) ||
                TextUtils.equals(streamId, StandardDataPoint.TEMP_VALUE_V2.streamid())) {
            // Parsed as a float and truncated, so "37.8" becomes 37; a non-numeric value throws
            // here, because only the scene branch catches errors.
            whiteTemp = (int) Float.parseFloat(value);
            whiteView.onWhitePercent(whiteTemp);
        } else if (TextUtils.equals(streamId, StandardDataPoint.BRIGHT_VALUE.streamid()) ||
                TextUtils.equals(streamId, StandardDataPoint.BRIGHT_VALUE_V2.streamid())) {
            whiteBright = (int) Float.parseFloat(value);
            whiteView.onWhiteValue(whiteBright);
        } else if (TextUtils.equals(streamId, StandardDataPoint.COLOUR_DATA.streamid()) ||
                TextUtils.equals(streamId, StandardDataPoint.COLOUR_DATA_V2.streamid())) {
            // Replaces the shared colour object, which the colour controller then mutates in place
            // for later commands.
            this.colourData = LightColourData.fromJson(value);
            colorView.onColorUpdated(colourData.h, colourData.s, colourData.v);
        } else if (TextUtils.equals(streamId, StandardDataPoint.SCENE_DATA.streamid()) ||
                TextUtils.equals(streamId, StandardDataPoint.SCENE_DATA_V2.streamid())) {
            try {
                LightSceneDataV2 sceneData = JsonUtil.getGson().fromJson(value, LightSceneDataV2.class);
                // scene_num is 1-based, so 3 selects index 2; zero or less falls back to the
                // preset match below.
                if (sceneData.scene_num > 0) {
                    sceneIndex = sceneData.scene_num - 1;
                    sceneView.setSelectedScene(sceneIndex);
                } else {
                    // older format: match the colour against the preset scenes
                    LightSceneData sceneData2 = JsonUtil.getGson().fromJson(value, LightSceneData.class);
                    // The first preset with equal h, s and v wins; if none match, sceneIndex and
                    // the selection stay unchanged.
                    for (int i = 0; i < LightSceneData.sceneDatas.length; i++) {
                        LightSceneData data = LightSceneData.sceneDatas[i];
                        if (data.h == sceneData2.h
                                && data.s == sceneData2.s
                                && data.v == sceneData2.v) {
                            sceneIndex = i;
                            sceneView.setSelectedScene(sceneIndex);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure in this branch is logged and leaves the scene state unchanged.
                Log.e(TAG, "Json转换失败 - LightSceneData");
            }
        }
    }

    @Override
    public WhiteBridge.WhiteController createWhiteMode(WhiteBridge.WhiteView whiteView) {
        this.whiteView = whiteView;
        return new WhiteControllerBase(whiteView) {
            @Override
            public void setWhiteValue(int value) {
                Log.e(TAG, "changeWhiteBright, bright = " + value);
                if (isDeviceUnavailable()) {
                    return;
                }
                whiteBright = value;
                presenter.setTemp(whiteBright);
            }

            @Override
            public void setWhitePercent(int value) {
                Log.e(TAG, "changeWhiteTemp, temp = " + value);
                if (isDeviceUnavailable()) {
                    return;
                }
                whiteTemp = value;
                presenter.setBrightnessOnly(whiteTemp);
            }
        };
    }

    @Override
    public TYLightColorContract.ColorChangeListener createColourMode(TYLightColorContract.ColorView colorView) {
        this.colorView = colorView;
        return new TYLightColorChangeHandler(colorView) {
            @Override
            public void onColorChanged(int hue, int sat, int val) {
                Log.e(TAG, "changeColorHue, hue = " + hue + ", sat = " + sat + ", val = " + val);
                if (isDeviceUnavailable()) {
                    return;
                }
                colourData.h = hue;
                colourData.s = sat;
                colourData.v = val;
                presenter.setColour(colourData);
            }
        };
    }

    @Override
    public SceneBridge.SceneSelector createSceneMode(SceneBridge.SceneView2 sceneView2) {
        this.sceneView = sceneView2;
        return new SceneSelectorBase(sceneView2) {
            @Override
            public void onSceneSelected(int index) {
                if (isDeviceUnavailable()) {
                    return;
                }
                sceneIndex = index;
                presenter.setBrightness(sceneIndex);
            }
        };
    }

    @Override
    public void showControlError(String code, String message) {
        String text = (TextUtils.isEmpty(message) ? getResources().getString(R.string.server_error) : message);
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showControlException(Throwable throwable) {
        String text = getString(R.string.device_send_command_failure);
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneDetailAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        // Only successful results with data are handled; request code 1 is the GroupActivity
        // launch, and a created group closes this screen as well.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == 1) {
            boolean isCreate = data.getBooleanExtra("isCreate", false);
            if (isCreate) {
                // 创建群组的话，直接关闭
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initIntent must succeed before injection, since the presenter needs
        // feedId and uuid. The layout must be bound before the title is set. presenter.deviceUuid
        // must hold the protocol type before initView wires up the controls that send commands.
        super.onCreate(savedInstanceState);

        if (!initIntent()) {
            finish();
            return;
        }

        initInject(feedId, uuid);

        ActivityTracker.track(this);
        RxBusUtils.register2(this);

        StatusBarHelper.apply(this);

        setContentView(R.layout.activity_ty_light);
        ButterKnife.bind(this);

        topBar.setTitle(getDeviceTitle());

        settingsPresenter = new DeviceSettingsPresenter(this, feedId, uuid);

        presenter.deviceUuid = protocolUuidA;

        initView();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the RxBus registration in onCreate.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /*
     * 设备名称改变
     */
    @Subscribe
    public void onEvent(DeviceRenameEvent e) {
        // Writes the new name into the cached info and re-reads the title. A null event, a null
        // name or no cached info (the ATARTaB1 case) leave the title as is.
        if (e == null) return;
        String newDeviceName = e.deviceName;
        if (newDeviceName == null) return;
        if (deviceUuidInfo == null) return;
        deviceUuidInfo.deviceName = newDeviceName;
        topBar.setTitle(getDeviceTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs on every resume, so changes made while another screen was open show up; the
        // ATARTaB1 branch does nothing.
        if (uuidA != UUIDA.ATARTaB1) {
            syncDeviceStates();
        } else {
            refreshLocalState();
        }
    }

    @NonNull
    @Override
    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroyEvent() {
        // Ends a bound stream when this activity reaches DESTROY.
        return this.bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider devicePresenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The device cache serves both the device info lookups and the cached data point values read
     * by syncDeviceStates.
     */
    private DeviceRepository baseAppDevicesInterface() {
        return AppApplication.getInstance().getDeviceCache();
    }
}
