/*
 * Shows the runtime diagnostics of one device and sends it maintenance commands, using the feedId
 * and uuid from the launching intent. onCreate reads the extras, binds the views and fills them
 * from cached device properties through loadDeviceState. Every onResume sends get_state, and
 * stream events reaching onEventSteamInfoChange update the same fields. Each display change
 * funnels through updateStateField, which also sets the espNowOn and mqttOn flags. The toggle
 * handlers read those flags to pick the value to send, and the icon changes only after a
 * successful response. Erasing flash first needs confirmation in a dialog.
 */
package com.brirebex.smarthome.wifiapp.localservice.runningstate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import util.DateFormats;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tracker.ActivityTracker;

import rsd.main.lib.R;

public class DeviceRunningStateActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.macTv)
    TextView macTv;
    @BindView(R.id.parentMacTv)
    TextView parentMacTv;
    @BindView(R.id.ipTv)
    TextView ipTv;
    @BindView(R.id.rssiTv)
    TextView rssiTv;
    @BindView(R.id.ssidTv)
    TextView ssidTv;
    @BindView(R.id.meshIdTv)
    TextView meshIdTv;
    @BindView(R.id.meshLayerTv)
    TextView meshLayerTv;
    @BindView(R.id.freeHeapTv)
    TextView freeHeapTv;
    @BindView(R.id.powerTimeTv)
    TextView powerTimeTv;
    @BindView(R.id.rebootReasonTv)
    TextView rebootReasonTv;
    @BindView(R.id.otaStateTv)
    TextView otaStateTv;
    @BindView(R.id.espIv)
    ImageView espIv;
    @BindView(R.id.mqttIv)
    ImageView mqttIv;
    @BindView(R.id.eraseFlashLayout)
    View eraseFlashLayout;
    @BindView(R.id.upLogLayout)
    View upLogLayout;

    /**
     * These flags hold the last value applied by updateStateField: "1" means on and anything else
     * means off.
     */
    boolean espNowOn = false;
    boolean mqttOn = false;

    /**
     * feedId keys the property lookups and commands; uuid must be non-empty for initIntent to
     * accept the launch.
     */
    public long feedId;
    public String uuid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent fails when there is no intent, no extras or an empty uuid.
        if (!initIntent()) {
            finish();
        }
        ActivityTracker.track(this);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_device_running_state);
        // Binding must come after setContentView because it looks views up in the inflated layout,
        // and initView uses the bound fields.
        ButterKnife.bind(this);
        RxBusUtils.register2(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success and error callbacks for get_state do nothing, so the fields change only
        // through cached properties and stream events.
        baseAppDevicesInterface().sendCommands(feedId, uuid, DeviceRunningStateActivity::stateCommands,
                DeviceRunningStateActivity::onStateResult, DeviceRunningStateActivity::onStateError);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    private boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        // getLong returns 0 when the key is absent, so a missing feedId is not rejected here.
        feedId = extras.getLong("feedId");
        uuid = extras.getString("uuid");
        return !TextUtils.isEmpty(uuid);
    }

    private void initView() {
        // This looks up the same id that ButterKnife has already bound.
        topBar = findViewById(R.id.topbar);
        topBar.setTitle("设备运行信息");
        topBar.addLeftImageButton(R.drawable.ic_arrow_back_white_24dp, R.id.base_back).setOnClickListener(v -> onBackPressed());
        loadDeviceState();

        espIv.setOnClickListener((v) ->{
                // newState is fixed before sending, so a success applies exactly the value that
                // was sent. If espNowOn is false, "1" goes out, and success sets espNowOn to true
                // and shows the open icon.
                final String newState = espNowOn ? "0" : "1";
                baseAppDevicesInterface().sendCommands(feedId, uuid, () -> DeviceRunningStateActivity.espNowCommands(newState),
                        (response) -> DeviceRunningStateActivity.this.onEspNowResult(newState, response),
                        this::onEspNowError);
        });
        mqttIv.setOnClickListener(this::toggleMqtt);
        eraseFlashLayout.setOnClickListener(this::onEraseFlashClick);
        upLogLayout.setOnClickListener(this::onUpLogClick);
    }

    // Shows the cached stream values; on/off and OTA states default to "0" when nothing is cached
    private void loadDeviceState() {
        String mac = baseAppDevicesInterface().getDeviceProperty(feedId, "_mac");
        if (!TextUtils.isEmpty(mac)) {
            DeviceRunningStateActivity.this.updateStateField("_mac", mac);
        }
        String parentMac = baseAppDevicesInterface().getDeviceProperty(feedId, "_pmac");
        if (!TextUtils.isEmpty(parentMac)) {
            DeviceRunningStateActivity.this.updateStateField("_pmac", parentMac);
        }
        String ip = baseAppDevicesInterface().getDeviceProperty(feedId, "_ip");
        if (!TextUtils.isEmpty(ip)) {
            DeviceRunningStateActivity.this.updateStateField("_ip", ip);
        }
        String rssi = baseAppDevicesInterface().getDeviceProperty(feedId, "_rssi");
        if (!TextUtils.isEmpty(rssi)) {
            DeviceRunningStateActivity.this.updateStateField("_rssi", rssi);
        }
        String ssid = baseAppDevicesInterface().getDeviceProperty(feedId, "_ssid");
        if (!TextUtils.isEmpty(ssid)) {
            DeviceRunningStateActivity.this.updateStateField("_ssid", ssid);
        }
        String meshId = baseAppDevicesInterface().getDeviceProperty(feedId, "_meshid");
        if (!TextUtils.isEmpty(meshId)) {
            DeviceRunningStateActivity.this.updateStateField("_meshid", meshId);
        }
        String layer = baseAppDevicesInterface().getDeviceProperty(feedId, "_layer");
        if (!TextUtils.isEmpty(layer)) {
            DeviceRunningStateActivity.this.updateStateField("_layer", layer);
        }
        String freeHeap = baseAppDevicesInterface().getDeviceProperty(feedId, "free_heap");
        if (!TextUtils.isEmpty(freeHeap)) {
            DeviceRunningStateActivity.this.updateStateField("free_heap", freeHeap);
        }
        // powerOntime goes to Long.parseLong in updateStateField. A non-numeric cached value is
        // shown as it is.
        String powerOnTime = baseAppDevicesInterface().getDeviceProperty(feedId, "powerOntime");
        if (!TextUtils.isEmpty(powerOnTime)) {
            DeviceRunningStateActivity.this.updateStateField("powerOntime", powerOnTime);
        }
        String ota = baseAppDevicesInterface().getDeviceProperty(feedId, "ota");
        if (!TextUtils.isEmpty(ota)) {
            DeviceRunningStateActivity.this.updateStateField("ota", ota);
        } else {
            // The "0" default matches none of the numbered OTA states and therefore shows the
            // normal-state text.
            DeviceRunningStateActivity.this.updateStateField("ota", "0");
        }
        String espNow = baseAppDevicesInterface().getDeviceProperty(feedId, "isEspNowOn");
        if (!TextUtils.isEmpty(espNow)) {
            DeviceRunningStateActivity.this.updateStateField("isEspNowOn", espNow);
        } else {
            DeviceRunningStateActivity.this.updateStateField("isEspNowOn", "0");
        }
        String mqtt = baseAppDevicesInterface().getDeviceProperty(feedId, "isMqttOn");
        if (!TextUtils.isEmpty(mqtt)) {
            DeviceRunningStateActivity.this.updateStateField("isMqttOn", mqtt);
        } else {
            DeviceRunningStateActivity.this.updateStateField("isMqttOn", "0");
        }
    }

    private void toggleMqtt(View v) {
        // Works like the ESP-NOW toggle: it sends the inverse of mqttOn and flips the flag only on
        // success.
        final String newState = mqttOn ? "0" : "1";
        baseAppDevicesInterface().sendCommands(feedId, uuid, () -> DeviceRunningStateActivity.mqttCommands(newState),
                (response) -> DeviceRunningStateActivity.this.onMqttResult(newState, response),
                this::onMqttError);
    }

    private void onEraseFlashClick(View v) {
        confirmEraseFlash();
    }

    private void onUpLogClick(View v) {
        baseAppDevicesInterface().sendCommands(feedId, uuid, DeviceRunningStateActivity::upLogCommands,
                this::onUpLogResult, this::onUpLogError);
    }

    /**
     * Each command list holds one Command made of a name and a value; get_state takes an empty
     * value.
     */
    private static List stateCommands() {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("get_state", ""));
        return commands;
    }

    private static void onStateResult(DeviceControlResponse iResponse) {
    }

    private static void onStateError(Throwable throwable) {
    }

    private static List espNowCommands(String newState) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("isEspNowOn", newState));
        return commands;
    }

    private void onEspNowResult(String newState, DeviceControlResponse response) {
        // On failure the server's msg is shown when present, otherwise the generic failure string.
        if (response.isSuccess()) {
            showShortToast(R.string.device_send_command_success);
            DeviceRunningStateActivity.this.updateStateField("isEspNowOn", newState);
        } else {
            String msg = !TextUtils.isEmpty(response.msg) ? response.msg :
                    getString(R.string.device_send_command_failure);
            showShortToast(msg);
        }
    }

    private void onEspNowError(Throwable throwable) {
        showShortToast(R.string.device_send_command_error);
    }

    private static List mqttCommands(String newState) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command("isMqttOn", newState));
        return commands;
    }

    private void onMqttResult(String newState, DeviceControlResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.device_send_command_success);
            DeviceRunningStateActivity.this.updateStateField("isMqttOn", newState);
        } else {
            String msg = !TextUtils.isEmpty(response.msg) ? response.msg :
                    getString(R.string.device_send_command_failure);
            showShortToast(msg);
        }
    }

    private void onMqttError(Throwable throwable) {
        showShortToast(R.string.device_send_command_error);
    }

    /**
     * Maps a property key to its view. Keys matched by no branch, including null, change nothing,
     * so stream events for other ids are ignored.
     */
    private void updateStateField(String k, String v) {
        if (TextUtils.equals(k, "_mac")) {
            macTv.setText(v);
        } else if (TextUtils.equals(k, "_pmac")) {
            parentMacTv.setText(v);
        } else if (TextUtils.equals(k, "_ip")) {
            ipTv.setText(v);
        } else if (TextUtils.equals(k, "_rssi")) {
            rssiTv.setText(v);
        } else if (TextUtils.equals(k, "_ssid")) {
            ssidTv.setText(v);
        } else if (TextUtils.equals(k, "_meshid")) {
            meshIdTv.setText(v);
        } else if (TextUtils.equals(k, "_layer")) {
            meshLayerTv.setText(v);
        } else if (TextUtils.equals(k, "free_heap")) {
            freeHeapTv.setText(v);
        } else if (TextUtils.equals(k, "powerOntime")) {
            // The value is milliseconds since the epoch. An empty or non-numeric string is shown
            // as it is.
            try {
                // Long.parseLong(null) also throws NumberFormatException, so a null value reaches
                // the catch and clears the text.
                Date date = new Date(Long.parseLong(v));
                powerTimeTv.setText(DateFormats.format(date, "yyyy-MM-dd HH:mm:ss"));
            } catch (NumberFormatException e) {
                powerTimeTv.setText(v);
            }
        } else if (TextUtils.equals(k, "_reboot_reason")) {
            // Codes are compared as exact strings, so "01" or " 1" match no code, and those or any
            // other value show ESP_RST_UNKNOWN.
            String s = TextUtils.equals(v, "1")?"ESP_RST_POWERON":
                    (TextUtils.equals(v, "2")?"ESP_RST_EXT":
                    (TextUtils.equals(v, "3")?"ESP_RST_SW":
                    (TextUtils.equals(v, "4")?"ESP_RST_PANIC":
                    (TextUtils.equals(v, "5")?"ESP_RST_INT_WDT":
                    (TextUtils.equals(v, "6")?"ESP_RST_TASK_WDT":
                    (TextUtils.equals(v, "7")?"ESP_RST_WDT":
                    (TextUtils.equals(v, "8")?"ESP_RST_DEEPSLEEP":
                    (TextUtils.equals(v, "9")?"ESP_RST_BROWNOUT":
                    (TextUtils.equals(v, "10")?"ESP_RST_SDIO":
                    (TextUtils.equals(v, "11")?"ESP_RST_USB":
                    (TextUtils.equals(v, "12")?"ESP_RST_JTAG":
                    (TextUtils.equals(v, "13")?"ESP_RST_EFUSE":
                    (TextUtils.equals(v, "14")?"ESP_RST_PWR_GLITCH":
                    (TextUtils.equals(v, "15")?"ESP_RST_CPU_LOCKUP":
                            "ESP_RST_UNKNOWN"))))))))))))));
            rebootReasonTv.setText(s);
        } else if (TextUtils.equals(k, "ota")) {
            // Only "1" to "4" pick a specific text; any other value, including the "0" default,
            // shows the normal state.
            String s = TextUtils.equals(v, "1")?"正在升级":
                    (TextUtils.equals(v, "2")?"升级成功":
                    (TextUtils.equals(v, "3")?"升级失败":
                    (TextUtils.equals(v, "4")?"看门狗异常":
                    "正常")));
            otaStateTv.setText(s);
        } else if (TextUtils.equals(k, "isEspNowOn")) {
            // Only the exact string "1" counts as on, so values such as "true" or "on" show the
            // closed icon.
            espNowOn = "1".equals(v) ? true : false;
            espIv.setImageResource(espNowOn ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
        } else if (TextUtils.equals(k, "isMqttOn")) {
            mqttOn = "1".equals(v) ? true : false;
            mqttIv.setImageResource(mqttOn ? R.drawable.deviceset_use_open : R.drawable.deviceset_use_close);
        }
    }

    private static List eraseFlashCommands() {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // erase_flash is the one command behind a confirmation step; see confirmEraseFlash.
        commands.add(new DeviceControlRequest.Command("erase_flash", ""));
        return commands;
    }

    private void onEraseFlashResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.device_send_command_success);
        } else {
            String msg = !TextUtils.isEmpty(response.msg) ? response.msg :
                    getString(R.string.device_send_command_failure);
            showShortToast(msg);
        }
    }

    private void onEraseFlashError(Throwable throwable) {
        showShortToast(R.string.device_send_command_error);
    }

    private void confirmEraseFlash() {
        MessageDialog.show("提示", "即将清除设备的运行配置信息，确定要擦除flash吗？")
                .setOkButton(R.string.ok, (baseDialog, v) -> {
                    // The erase command goes out only from the OK button; Cancel sends nothing.
                    baseAppDevicesInterface().sendCommands(feedId, uuid, () -> eraseFlashCommands(),
                            (response) -> DeviceRunningStateActivity.this.onEraseFlashResult(response),
                            this::onEraseFlashError);
                    return false;
                })
                .setCancelButton(R.string.cancel);
    }

    private static List upLogCommands() {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        // uplog1 is sent with an empty value, and the result handler only shows a toast.
        commands.add(new DeviceControlRequest.Command("uplog1", ""));
        return commands;
    }

    private void onUpLogResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            showShortToast(R.string.device_send_command_success);
        } else {
            String msg = !TextUtils.isEmpty(response.msg) ? response.msg :
                    getString(R.string.device_send_command_failure);
            showShortToast(msg);
        }
    }

    private void onUpLogError(Throwable throwable) {
        showShortToast(R.string.device_send_command_error);
    }

    @Subscribe
    public void onEvent(TransmissionStringMessage message) {
        // Hands this screen's feedId to the base class together with the message.
        super.onEvent(feedId, message);
    }

    @Override
    protected void onEventSteamInfoChange(String id, String value) {
        super.onEventSteamInfoChange(id, value);
        // Each id/value pair goes through the same mapping used for cached properties, so live
        // updates and the initial load format values alike.
        updateStateField(id, value);
    }

    /**
     * The extra keys must match the ones initIntent reads.
     */
    public static void start(Context context, long feedId, String uuid) {
        Intent intent = new Intent(context, DeviceRunningStateActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

}
