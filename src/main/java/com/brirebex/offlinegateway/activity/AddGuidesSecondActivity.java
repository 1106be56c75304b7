/*
 * Walks the user through adding one device to the offline gateway, choosing the instructions from
 * the device type string passed in the launching intent. onCreate reads that type and a title
 * name, finishing at once if the type is missing or unknown, then shows a picture and guide text
 * for the type. For the five 433 types (ATARS4A3, A4, A5, A7, A9) it jumps to bind step 3 and
 * opens the scanner straight away. A scanned code returns through onActivityResult, becomes a
 * device id in handleQrCode, and goes to bindDevice, which either shows an already-added dialog or
 * records a PendingDevice and opens GatewayDetailsActivity. The screen finishes with an isSuccess
 * result when a matching ConfirmDeviceEvent arrives on the RxBus, when a request-code-3 child
 * reports success, or when the already-added dialog is confirmed.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.devices.DeviceManager;
import app.json.PreferenceUtils;
import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringResources;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.event.ConfirmDeviceEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import statusbar.StatusBarHelper;

import com.brirebex.smarthome.device.uuida.UUIDA;

import ui.DoorLockPresenterFactory;

// 第二页
public class AddGuidesSecondActivity extends OfflineBaseActivity
{
    /**
     * View references are filled by initView and are null until it runs, so the layout-changing
     * methods must not be called before onCreate reaches initView.
     */
    private LinearLayout singleLayout, twoLayout;
    private ImageView singleImage, twoImage1, twoImage2;
    private TextView nextStepButton;
    private TextView guideText;
    private QMUITopBarLayout topBar;

    /**
     * Set by initIntent. When onCreate continues past initIntent, uuida is non-null and uuidaStr
     * is non-empty; deviceName can be null if the "name" extra is absent.
     */
    UUIDA uuida;
    String uuidaStr;
    String deviceName;
    /**
     * The one dialog this screen tracks, so a new dialog replaces the old one and onDestroy can
     * close whatever is still showing.
     */
    private AlertDialog dialog;
    /**
     * Set by bindDevice just before the details screen opens, and read by onEvent to match the
     * confirmation. It stays null until a valid, not-yet-known id has been scanned.
     */
    private PendingDevice pendingDevice;

    /**
     * Only index 3 is used by the shown callers. Any index other than 3 or 4 changes nothing.
     * ATARS4A3 and ATARS4A9 share one picture and every other type gets the a1 picture.
     */
    private void showBindStep(int index, UUIDA uuida)
    {
        int resId;
        if (uuida == UUIDA.ATARS4A3 || uuida == UUIDA.ATARS4A9) {
            resId = DrawableRes2.bind_atars4a3;
        } else {
            resId = DrawableRes2.bind_atars4a1;
        }

        switch (index) {
            case 3: {
                switchLayout(true);
                singleImage.setImageResource(resId);
                guideText.setText(StringResources.dh_433_scan_get_device_uuid);
                nextStepButton.setText(StringResources.add_device_next_step_next);
            }
            break;
            // Step 4 sets per-type text only for the five 433 types. For any other type the
            // previous guide text stays and only the button label changes.
            case 4: {
                switchLayout(true);
                singleImage.setImageResource(resId);
                if (uuida == UUIDA.ATARS4A3) {
                    guideText.setText(StringResources.dh_433_atars4a3);
                } else if (uuida == UUIDA.ATARS4A4) {
                    guideText.setText(StringResources.dh_433_atars4a4);
                } else if (uuida == UUIDA.ATARS4A5) {
                    guideText.setText(StringResources.dh_433_atars4a5);
                } else if (uuida == UUIDA.ATARS4A7) {
                    guideText.setText(StringResources.dh_433_atars4a7);
                } else if (uuida == UUIDA.ATARS4A9) {
                    guideText.setText(StringResources.dh_433_atars4a9);
                }
                nextStepButton.setText(StringResources.add_device_next_step_ready);
            }
            break;
        }
    }

    /**
     * Only a dialog that is still showing is dismissed and released. A dialog that is already
     * closed keeps its reference until the next show replaces it.
     */
    private void dismissDialog()
    {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Always returns true. The child is started with request code 3, the code that
     * onActivityResult checks for an isSuccess extra, so a success result can pass up through
     * nested guide screens.
     */
    public static boolean start3(Activity activity, String uuidaStr, String deviceName)
    {
        Intent intent = new Intent(activity, AddGuidesSecondActivity.class);
        intent.putExtra("uuidaStr", uuidaStr);
        intent.putExtra("name", deviceName);
        activity.startActivityForResult(intent, 3);
        return true;
    }

    /**
     * Returns false, which makes onCreate finish, when there is no intent, no extras, no
     * "uuidaStr" key, an empty value, or a string that UUIDA.getUuidA does not recognise.
     */
    private boolean initIntent()
    {
        Intent intent = getIntent();
        if (null == intent) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return false;
        }

        if (bundle.containsKey("uuidaStr")) {
            uuidaStr = bundle.getString("uuidaStr");
            if (TextUtils.isEmpty(uuidaStr)) {
                return false;
            } else {
                uuida = UUIDA.getUuidA(uuidaStr);
            }
            if (uuida == null) {
                return false;
            }
            deviceName = bundle.getString("name");
            return true;
        }

        return false;
    }

    /**
     * The null check does not trigger from onCreate, because initIntent has already guaranteed
     * uuida. topBar must be assigned here before onCreate sets its title.
     */
    private void initView()
    {
        if (uuida == null) {
            return;
        }

        singleLayout = findViewById(ResourceIds.singleLL);
        twoLayout = findViewById(ResourceIds.twoLL);

        singleImage = findViewById(ResourceIds.singleIV);
        twoImage1 = findViewById(ResourceIds.twoIV1);
        twoImage2 = findViewById(ResourceIds.twoIV2);

        nextStepButton = findViewById(ResourceIds.next_step);
        guideText = findViewById(ResourceIds.guideTV1);

        topBar = findViewById(ResourceIds.topBar);
        // 433 types are handled entirely by tryNavigateToDetails. Every other type opens gateway
        // details for a result, using the stored "offline_uuid" preference, or an empty string if
        // none is stored, with an empty second argument.
        nextStepButton.setOnClickListener(v -> {
            if (tryNavigateToDetails(uuida))
                return;
            String gatewayUuid = PreferenceUtils.get(this, "offline_uuid", "");
            GatewayDetailsActivity.launchForResult(this, gatewayUuid, "");
        });

        showGuideForType(uuida);
        showBindGuide(uuida);
    }

    /**
     * Returns true for each of the five 433 types, whatever branch runs. With a pending device, it
     * either reports that the device is already present, clearing the pending state so the next
     * press rescans, or reopens details for the same id. With no pending device it resets to step
     * 3 and rescans.
     */
    public boolean tryNavigateToDetails(UUIDA uuida)
    {
        //433页面逻辑
        if (uuida == UUIDA.ATARS4A3 ||
                uuida == UUIDA.ATARS4A4 ||
                uuida == UUIDA.ATARS4A5 ||
                uuida == UUIDA.ATARS4A7 ||
                uuida == UUIDA.ATARS4A9) {
            if (pendingDevice != null) {
                if (DeviceManager.getInstance().findDeviceInfo(pendingDevice.deviceId) != null) {
                    showAlreadyAddedDialog(pendingDevice.deviceId);
                    pendingDevice = null;
                    return true;
                }
                GatewayDetailsActivity.launch(this, PreferenceUtils.get(this, "offline_uuid",
                        ""), pendingDevice.deviceId);
            } else {
                showBindStep(3, uuida); //默认第三步
                startScanner();
            }
            return true;
        }
        return false;
    }

    /**
     * Run once during setup, so for 433 types the scanner opens as soon as the screen appears.
     * Other types do nothing here.
     */
    public void showBindGuide(UUIDA uuida)
    {
        if (uuida == UUIDA.ATARS4A3 ||
                uuida == UUIDA.ATARS4A4 ||
                uuida == UUIDA.ATARS4A5 ||
                uuida == UUIDA.ATARS4A7 ||
                uuida == UUIDA.ATARS4A9) {
            showBindStep(3, uuida); //默认第三步
            startScanner();
        }
    }

    // 绑定设备
    public void bindDevice(String deviceId, UUIDA uuida)
    {
        if (uuida == UUIDA.ATARS4A3 ||
                uuida == UUIDA.ATARS4A4 ||
                uuida == UUIDA.ATARS4A5 ||
                uuida == UUIDA.ATARS4A7 ||
                uuida == UUIDA.ATARS4A9) {
            if (isValidDeviceId(deviceId)) {
                if (DeviceManager.getInstance().findDeviceInfo(deviceId) != null) {
                    showAlreadyAddedDialog(deviceId);
                    return;
                }
                pendingDevice = new PendingDevice(deviceId, uuida);
                GatewayDetailsActivity.launch(this, PreferenceUtils.get(this, "offline_uuid", ""), deviceId);
            }
        }
    }

    /**
     * Finishes only when a device is pending, the event reports success, and its uuid equals the
     * pending id. TextUtils.equals treats two nulls as equal and one null as unequal. Events for
     * other ids are ignored.
     */
    @Subscribe
    public void onEvent(ConfirmDeviceEvent event)
    {
        if (pendingDevice != null) {
            if (event != null && event.success) {
                if (TextUtils.equals(event.uuid, pendingDevice.deviceId)) {
                    finishWithSuccess();
                }
            }
        }
    }

    /**
     * Requires strictly more than 8 characters: an 8-character id fails, a 9-character id passes,
     * and null fails.
     */
    private boolean isValidDeviceId(String deviceId)
    {
        if (deviceId != null) {
            return deviceId.length() > 8;
        }
        return false;
    }

    /**
     * Used as the dialog's positive-button listener. Its arguments are unused, and an
     * already-bound device is reported to the caller as a successful add.
     */
    private void onAlreadyAddedConfirmed(DialogInterface dialog, int which)
    {
        finishWithSuccess();
    }

    /**
     * The message embeds the scanned device id. The dialog is handed to showDialog so that it is
     * tracked and can be dismissed later.
     */
    private void showAlreadyAddedDialog(String deviceId)
    {
        dismissDialog();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("已添加设备")
                .setMessage("设备" + deviceId + "是网关已添加设备！")
                .setPositiveButton("确定", this::onAlreadyAddedConfirmed).create();
        showDialog(dialog);
    }

    /**
     * The previous dialog is closed before the new reference replaces it, so at most one tracked
     * dialog is on screen.
     */
    private void showDialog(AlertDialog dialog)
    {
        dismissDialog();
        this.dialog = dialog;
        dialog.show();
    }

    /**
     * Each branch calls switchLayout before setting images, so the matching container is visible.
     * Types not listed here leave the layout's default image and text.
     */
    public void showGuideForType(UUIDA uuida)
    {
        if (uuida == UUIDA.ATARZ1A1) {
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_slot);
            guideText.setText(StringResources.slot_guide);
        } else if (uuida == UUIDA.ATARZ4A1) { //一路开关
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_switch_1);
            guideText.setText(StringResources.switch_guide);
        } else if (uuida == UUIDA.ATARZ4A2) {
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_switch_2);
            guideText.setText(StringResources.switch_guide);
        } else if (uuida == UUIDA.ATARZ4A3) {
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_switch_3);
            guideText.setText(StringResources.switch_guide);
        } else if (uuida == UUIDA.ATARS1Aa || uuida == UUIDA.ATARS1Ab || uuida == UUIDA.ATARS1Ac) {
            //单火开关
            switchLayout(true);
            // The type's own icon is used only when its resource id is positive. Otherwise the
            // image keeps whatever the layout already shows.
            if (uuida.bindIconResId > 0) {
                singleImage.setImageResource(uuida.bindIconResId);
            }
            guideText.setText(StringResources.switch_433_guide_danhuo);
        } else if (uuida == UUIDA.ATARS1Bk || uuida == UUIDA.ATARS2A5) {
            switchLayout(true);
            if (uuida == UUIDA.ATARS1Bk) {
                singleImage.setImageResource(DrawableRes2.bind_device_scene_atars1bk_large);
            } else if (uuida == UUIDA.ATARS2A5) {
                singleImage.setImageResource(DrawableRes2.bind_device_scene_atars2a5_large);
            }
            guideText.setText(StringResources.switch_guide_new);
        } else if (uuida == UUIDA.ATARZ6A1) { //zigbee 红外
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_infrared_sensor);
            guideText.setText(StringResources.zigbee_sensor_guide);
        } else if (uuida == UUIDA.ATARZ7A1) { //门磁
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_door_magnetic);
            guideText.setText(StringResources.zigbee_sensor_guide);
        } else if (uuida == UUIDA.ATARZ8A1) { //温湿度
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_temp_hum);
            guideText.setText(StringResources.zigbee_sensor_guide);
        } else if (uuida == UUIDA.ATARZ9A1 || uuida == UUIDA.ATARZ9A2) { //紧急按钮
            switchLayout(true);
            if (uuida == UUIDA.ATARZ9A2) {
                guideText.setText(StringResources.zigbee_atarz9a2_guide);
                singleImage.setImageResource(DrawableRes2.add_atarz9a2_large);
            } else {
                guideText.setText(StringResources.zigbee_sensor_guide);
                singleImage.setImageResource(DrawableRes2.addguide_emergency_push_btn);
            }
        } else if (uuida == UUIDA.ATARZaA1) { //门锁
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_doorlock);
            guideText.setText(StringResources.zigbee_doorlock_guide);
        } else if (uuida == UUIDA.ATARZ5A1) { //窗帘
            // The two-picture layout is used only by ATARZ5A1, ATARZ5A2 and ATARZbA1. Every other
            // branch uses the single-picture layout.
            switchLayout(false);
            twoImage1.setImageResource(DrawableRes2.addguide_slidingwindow1);
            twoImage2.setImageResource(DrawableRes2.addguide_slidingwindow2);
            guideText.setText(StringResources.zigbee_curtain_rsd_dj03ak_guide);
        } else if (uuida == UUIDA.ATARZ5A2) { //窗帘
            switchLayout(false);
            twoImage1.setImageResource(DrawableRes2.addguide_slidingwindow1);
            twoImage2.setImageResource(DrawableRes2.addguide_slidingwindow2);
            guideText.setText(StringResources.zigbee_curtain_rsd_dj03ak_guide);
        } else if (uuida == UUIDA.ATARZbA1) { //推拉窗
            switchLayout(false);
            twoImage1.setImageResource(DrawableRes2.addguide_curtain1);
            twoImage2.setImageResource(DrawableRes2.addguide_curtain2);
            guideText.setText(StringResources.zigbee_slidingwindow_guide);
        } else if (uuida == UUIDA.ATARZcA1) {  //卷闸门
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_rollershutters);
            guideText.setText(StringResources.zigbee_rollershutters_guide);
        } else if (uuida == UUIDA.ATART4A6) {  //烟感
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_zigbee_zax_smoke);
            guideText.setText(StringResources.atart4a6_guide);
        } else if (uuida == UUIDA.ATARZ8A2) {  //温湿度
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_zigbee_temp_hum);
            guideText.setText(StringResources.atarz8a2_guide);
        } else if (uuida == UUIDA.ATARZ6A2) {  //红外
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_zigbee_infrared_sensor);
            guideText.setText(StringResources.atarz6a2_guide);
        } else if (uuida == UUIDA.ATARZ6A3) { //红外
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_zigbee_infrared_sensor);
            guideText.setText(StringResources.atarz6a2_guide);
        } else if (uuida == UUIDA.ATART3A4) {  //可燃气体
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.addguide_zigbee_combustible_gas_with_hand);
            guideText.setText(StringResources.atart3a4_guide);
        } else if (uuida == UUIDA.ATARS6A1 || uuida == UUIDA.ATARS1Ah || uuida == UUIDA.ATARS1Bh) {
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.bind_device_scene_atars6a1_large);
            if (uuida == UUIDA.ATARS1Ah || uuida == UUIDA.ATARS1Bh) {
                guideText.setText(StringResources.switch_guide_new);
            } else {
                guideText.setText(StringResources.scene_switch_guide);
            }
        } else if (uuida == UUIDA.ATARS6A2 || uuida == UUIDA.ATARS1Ai || uuida == UUIDA.ATARS1Bi) {
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.bind_device_scene_atars6a2_large);
            if (uuida == UUIDA.ATARS1Ai || uuida == UUIDA.ATARS1Bi) {
                guideText.setText(StringResources.switch_guide_new);
            } else {
                guideText.setText(StringResources.scene_switch_guide);
            }
        } else if (uuida == UUIDA.ATARS6A3 || uuida == UUIDA.ATARS1Aj || uuida == UUIDA.ATARS1Bj) {
            switchLayout(true);
            singleImage.setImageResource(DrawableRes2.bind_device_scene_atars6a3_large);
            if (uuida == UUIDA.ATARS1Aj || uuida == UUIDA.ATARS1Bj) {
                guideText.setText(StringResources.switch_guide_new);
            } else {
                guideText.setText(StringResources.scene_switch_guide);
            }
        } else if (uuida == UUIDA.ATARS1Ca) {
            switchLayout(true);
            if (uuida.bindIconResId > 0) {
                singleImage.setImageResource(uuida.bindIconResId);
            }
            guideText.setText(StringResources.switch_guide_new);
        } else if (uuida == UUIDA.ATART5A2 || uuida == UUIDA.ATARZ7A4) {
            switchLayout(true);
            if (uuida == UUIDA.ATART5A2) {
                guideText.setText(StringResources.zigbee_atart5a2_guide);
                singleImage.setImageResource(DrawableRes2.add_atart5a2_large);
            } else {
                singleImage.setImageResource(DrawableRes2.add_atarz7a4_large);
                guideText.setText(StringResources.zigbee_atarz7a4_guide);
            }
        }
    }

    /**
     * The hidden container is set to INVISIBLE rather than GONE, so it still takes up its space
     * and the page layout does not shift between the one-picture and two-picture forms.
     */
    public void switchLayout(boolean single)
    {
        if (single) {
            singleLayout.setVisibility(View.VISIBLE);
            twoLayout.setVisibility(View.INVISIBLE);
        } else {
            twoLayout.setVisibility(View.VISIBLE);
            singleLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns RESULT_OK with isSuccess set to true, the exact pair onActivityResult reads for
     * request code 3. A parent screen of this same class therefore finishes in turn.
     */
    private void finishWithSuccess()
    {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is a child screen reporting success, and code 1 is the scanner started by
        // startScanner. Cancelled results and other codes are ignored.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                finishWithSuccess();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            String barCode = data.getStringExtra("qrcode");
            handleQrCode(barCode);
        }
    }

    /**
     * matches() needs the whole string to fit, so only 14-character codes pass: "RGA", a digit,
     * then ten uppercase hex characters. Lowercase hex and digits without a branch, such as 7, are
     * dropped.
     */
    private void handleQrCode(String barCode)
    {
        if (TextUtils.isEmpty(barCode)) return;

        if (barCode.matches("RGA2[A-F0-9]{10}")) {
            // For example, "RGA20123456789" gives the suffix "0123456789", so the id is ATARS4A3's
            // uuidAStr plus "716550" plus "0123456789". The fixed 6 digits and 10 suffix
            // characters alone exceed 8 characters, so isValidDeviceId always accepts these ids.
            bindDevice(UUIDA.ATARS4A3.uuidAStr + "716550" + barCode.substring(4), UUIDA.ATARS4A3);
        } else if (barCode.matches("RGA3[A-F0-9]{10}")) {
            bindDevice(UUIDA.ATARS4A3.uuidAStr + "716551" + barCode.substring(4), UUIDA.ATARS4A3);
        } else if (barCode.matches("RGA4[A-F0-9]{10}")) {
            bindDevice(UUIDA.ATARS4A4.uuidAStr + "716552" + barCode.substring(4), UUIDA.ATARS4A4);
        } else if (barCode.matches("RGA5[A-F0-9]{10}")) {
            bindDevice(UUIDA.ATARS4A4.uuidAStr + "716553" + barCode.substring(4), UUIDA.ATARS4A4);
        } else if (barCode.matches("RGA6[A-F0-9]{10}")) {
            bindDevice(UUIDA.ATARS4A5.uuidAStr + "716554" + barCode.substring(4), UUIDA.ATARS4A5);
        } else if (barCode.matches("RGA8[A-F0-9]{10}")) {
            bindDevice(UUIDA.ATARS4A7.uuidAStr + "716556" + barCode.substring(4), UUIDA.ATARS4A7);
        } else if (barCode.matches("RGA9[A-F0-9]{10}")) {
            bindDevice(UUIDA.ATARS4A9.uuidAStr + "716557" + barCode.substring(4), UUIDA.ATARS4A9);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The screen finishes before any layout is set when the intent is unusable, which also
        // skips bus registration. onDestroy still runs its unregister call in that case.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.setup(this);
        setContentView(LayoutIds.activity_addguide);
        // initView must come before the top bar calls because it assigns topBar. For 433 types it
        // also already starts the scanner.
        initView();
        topBar.setTitle(deviceName);
        topBar.addLeftImageButton(DrawableRes2.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black).setOnClickListener(view -> {
            onBackPressed();
        });
        // Registration comes after the views exist, because onEvent can call finishWithSuccess as
        // soon as it is registered.
        RxBusUtils.register2(this);
    }

    @Override protected void onDestroy()
    {
        // The tracked dialog is closed before the activity goes away, and the bus subscription is
        // removed so that onEvent no longer reaches this activity.
        dismissDialog();
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    // the result comes back in onActivityResult with request code 1
    public void startScanner()
    {
        // Called from showBindGuide and tryNavigateToDetails, so 433 types reach the scanner both
        // on open and on each Next press while nothing is pending.
        DoorLockPresenterFactory.startScanner(this, "", 1);
    }

    /**
     * Holds the scanned id and its type in final fields from bindDevice until a confirmation or an
     * already-added check resolves it.
     */
    public static class PendingDevice
    {
        public final String deviceId;
        public final UUIDA uuida;

        public PendingDevice(String deviceId, UUIDA uuida)
        {
            this.deviceId = deviceId;
            this.uuida = uuida;
        }
    }
}
