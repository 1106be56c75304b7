/*
 * Shows one offline gateway device's temperature, humidity and three alarms, and lets the user
 * toggle or edit each alarm. Initial values come from the launching intent. If any value is
 * missing, a getInfo request goes out over the TCP gateway client. DeviceSubEvent and
 * DeviceStatusReportEvent messages for the same uuid pass their stream values through
 * onStreamValue into the show methods. The alarmNStr fields hold each alarm's current string and
 * are rewritten by every showAlarm call, so the click handlers and the settings screen start from
 * the last shown state. Toggles go to the AlarmHandler presenter, and edits open
 * OfflineClockSettingActivity.
 */
package com.brirebex.offlinegateway.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.gateway.control.AlarmHandler;
import app.gateway.control.AlarmListener;
import control.AlarmViewListener;
import app.res.DrawableRes2;
import app.res.LayoutIds;
import app.res.ResourceIds;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.brirebex.offlinegateway.bean.Device;
import com.brirebex.offlinegateway.bean.DeviceStreamResponse;
import com.brirebex.offlinegateway.bean.StatusReportResponse;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import gateway.net.TcpGatewayClient;

import statusbar.StatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rsd.main.lib.base.GatewayAlarm;

/**
 *
 * 离线闹钟
 */
public class OfflineClockDetailsActivity extends OfflineBaseActivity implements AlarmViewListener {
    /**
     * Raw temperature and humidity text from the intent, used only for the first render and the
     * completeness check in onCreate; later stream updates go straight to the show methods and
     * leave these fields unchanged.
     */
    private String tempValue;
    private String humiValue;
    /**
     * Current alarm strings, rewritten through GatewayAlarm.getAlarmStr each time showAlarm1/2/3
     * runs; the icon toggles parse these, and the settings screen receives them.
     */
    private String alarm1Str;
    private String alarm2Str;
    private String alarm3Str;
    /**
     * Read from the intent and passed unchanged to the settings screen; it is 0 when the extra is
     * absent, since Bundle.getLong defaults to 0.
     */
    long feedId;
    /**
     * Device identifier that scopes the presenter, the getInfo request and both event filters;
     * events carrying another uuid are ignored.
     */
    String uuid;

    QMUITopBarLayout topBar;
    TextView tempValueView;
    TextView tempDescView;
    TextView humiValueView;
    TextView humiDescView;
    ConstraintLayout alarm1Layout;
    TextView alarm1Text;
    ImageView alarm1Icon;
    ConstraintLayout alarm2Layout;
    TextView alarm2Text;
    ImageView alarm2Icon;
    ConstraintLayout alarm3Layout;
    TextView alarm3Text;
    ImageView alarm3Icon;

    /**
     * Receives alarm toggles; it is built in onCreate with this activity as both context and view
     * listener.
     */
    private AlarmListener presenter;

    /**
     * Returns false without starting anything when the context is not an Activity or uuid is
     * empty. The other values may be null or empty, in which case onCreate requests them from the
     * device.
     */
    public static boolean launch(@Nullable Context context, long feedId, String uuid, String temp, String humi, String alarm1, String alarm2, String alarm3) {
        if (!(context instanceof Activity)) {
            return false;
        }

        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        Intent intent = new Intent(context, OfflineClockDetailsActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("temp", temp);
        intent.putExtra("humi", humi);
        intent.putExtra("alarm1", alarm1);
        intent.putExtra("alarm2", alarm2);
        intent.putExtra("alarm3", alarm3);
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a uuid the screen can neither address the device nor filter events, so it closes
        // before inflating any layout.
        if (!praseIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(LayoutIds.activity_offline_clock_details);
        // Registration comes before requestDeviceInfo, so the event subscribers are already in
        // place when the request goes out.
        RxBusUtils.register2(this);

        presenter = new AlarmHandler(this, this, uuid);

        if (TextUtils.isEmpty(tempValue) || TextUtils.isEmpty(humiValue)
                || TextUtils.isEmpty(alarm1Str) || TextUtils.isEmpty(alarm2Str)
                || TextUtils.isEmpty(alarm3Str)) {
            //参数不完整，需要请求设备结构
            requestDeviceInfo();
        }
        // Runs even when a request was sent, so missing temperature or humidity first shows as 0.0
        // until stream events overwrite it.
        initView();
    }

    /**
     * Sends a JSON command holding code 2006, the uuid and type getInfo. A JSONException from put
     * is only printed, and nothing is sent in that case.
     */
    private void requestDeviceInfo() {
        JSONObject request = new JSONObject();
        try {
            request.put("code", 2006);
            request.put("uuid", uuid);
            request.put("type", "getInfo");

            TcpGatewayClient.getInstance(this).send(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    private void initView() {
        topBar = findViewById(ResourceIds.topBar);
        tempValueView = findViewById(ResourceIds.tempTv);
        tempDescView = findViewById(ResourceIds.tempDescTv);
        humiValueView = findViewById(ResourceIds.humiTv);
        humiDescView = findViewById(ResourceIds.humiDescTv);
        alarm1Layout = findViewById(ResourceIds.alarm1Layout);
        alarm1Text = findViewById(ResourceIds.alarm1Tv);
        alarm1Icon = findViewById(ResourceIds.alarm1Iv);
        alarm2Layout = findViewById(ResourceIds.alarm2Layout);
        alarm2Text = findViewById(ResourceIds.alarm2Tv);
        alarm2Icon = findViewById(ResourceIds.alarm2Iv);
        alarm3Layout = findViewById(ResourceIds.alarm3Layout);
        alarm3Text = findViewById(ResourceIds.alarm3Tv);
        alarm3Icon = findViewById(ResourceIds.alarm3Iv);

        topBar.setTitle("闹钟");
        topBar.addLeftImageButton(DrawableRes2.vector_ic_arrow_back_black3, ResourceIds.qmui_topbar_left_back_black).setOnClickListener(v -> onBackPressed());

        showTemperature(tempValue);
        showHumidity(humiValue);
        showAlarm1(alarm1Str);
        showAlarm2(alarm2Str);
        showAlarm3(alarm3Str);

        // For a valid alarm, the icon flips its open flag. showAlarm1 both repaints and rewrites
        // alarm1Str, so presenter.onAlarm1 receives the toggled string rather than the old one. An
        // invalid alarm has nothing to toggle, so the settings screen opens instead.
        alarm1Icon.setOnClickListener(view -> {
            GatewayAlarm alarm = new GatewayAlarm(alarm1Str);
            if (alarm.isValid()) {
                alarm.setOpen(!alarm.isOpen());
                showAlarm1(alarm.getAlarmStr());
                presenter.onAlarm1(alarm1Str);
            } else {
                OfflineClockSettingActivity.launch(this, feedId, uuid, "alarm1", alarm1Str);
            }
        });

        // Same toggle-or-edit logic as the first slot, applied to alarm2Str.
        alarm2Icon.setOnClickListener(view -> {
            GatewayAlarm alarm = new GatewayAlarm(alarm2Str);
            if (alarm.isValid()) {
                alarm.setOpen(!alarm.isOpen());
                showAlarm2(alarm.getAlarmStr());
                presenter.onAlarm2(alarm2Str);
            } else {
                OfflineClockSettingActivity.launch(this, feedId, uuid, "alarm2", alarm2Str);
            }
        });

        // Same toggle-or-edit logic as the first slot, applied to alarm3Str.
        alarm3Icon.setOnClickListener(view -> {
            GatewayAlarm alarm = new GatewayAlarm(alarm3Str);
            if (alarm.isValid()) {
                alarm.setOpen(!alarm.isOpen());
                showAlarm3(alarm.getAlarmStr());
                presenter.onAlarm3(alarm3Str);
            } else {
                OfflineClockSettingActivity.launch(this, feedId, uuid, "alarm3", alarm3Str);
            }
        });


        // Tapping the row opens the editor with the current string, whether or not it is valid.
        alarm1Layout.setOnClickListener(view -> {
            OfflineClockSettingActivity.launch(this, feedId, uuid, "alarm1", alarm1Str);
        });

        alarm2Layout.setOnClickListener(view -> {
            OfflineClockSettingActivity.launch(this, feedId, uuid, "alarm2", alarm2Str);
        });

        alarm3Layout.setOnClickListener(view -> {
            OfflineClockSettingActivity.launch(this, feedId, uuid, "alarm3", alarm3Str);
        });


    }

    /**
     * Shows the parsed value with one decimal. On null or non-numeric input the exception is
     * printed, and the finally block still shows 0.0 and classifies 0.
     */
    private void showTemperature(String tempStr) {
        float temperature = 0;
        try {
            temperature = Float.parseFloat(tempStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tempValueView.setText(String.format("%.1f", temperature));
            // 根据温度计算舒适度
            double M = 1.818 * temperature + 18.18;
            double B = 0.88 + 0.002 * temperature / 100;
            double t = (temperature - 32) / (45 - temperature);
            double comfort = M * B + t - 6.4 + 18.2;

            if (comfort > 75) {
                tempDescView.setText("偏热");
            } else if(comfort < 50) {
                tempDescView.setText("偏冷");
            } else{
                tempDescView.setText("舒适");
            }
        }
    }

    /**
     * Uses the same parse-or-zero pattern as showTemperature. The bounds are exclusive, so exactly
     * 70 or 40 lands in the middle label, while 70.1 is high and 39.9 low. Unparseable input shows
     * 0.0 and the low label.
     */
    private void showHumidity(String humiStr) {
        float humi = 0;
        try {
            humi = Float.parseFloat(humiStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            humiValueView.setText(String.format("%.1f", humi));
            if (humi > 70) {
                humiDescView.setText("较高");
            } else if (humi < 40) {
                humiDescView.setText("较低");
            } else {
                humiDescView.setText("适宜");
            }
        }
    }

    /**
     * Renders one alarm and stores the string GatewayAlarm produces back into alarm1Str. Hour and
     * minute are joined exactly as GatewayAlarm returns them, with no padding added here.
     */
    private void showAlarm1(String alarm1) {
        GatewayAlarm alarm = new GatewayAlarm(alarm1);
        alarm1Str = alarm.getAlarmStr();
        alarm1Text.setText(alarm.getHour() + ":" + alarm.getMinute());
        alarm1Icon.setImageResource(alarm.isOpen() ? DrawableRes2.deviceset_use_open : DrawableRes2.deviceset_use_close);
    }

    /**
     * Same as showAlarm1 for the second slot; the alarm2 icon and row handlers depend on alarm2Str
     * being kept in sync here.
     */
    private void showAlarm2(String alarm2) {
        GatewayAlarm alarm = new GatewayAlarm(alarm2);
        alarm2Str = alarm.getAlarmStr();
        alarm2Text.setText(alarm.getHour() + ":" + alarm.getMinute());
        alarm2Icon.setImageResource(alarm.isOpen() ? DrawableRes2.deviceset_use_open : DrawableRes2.deviceset_use_close);
    }

    /**
     * Same as showAlarm1 for the third slot, keeping alarm3Str in sync for its handlers.
     */
    private void showAlarm3(String alarm3) {
        GatewayAlarm alarm = new GatewayAlarm(alarm3);
        alarm3Str = alarm.getAlarmStr();
        alarm3Text.setText(alarm.getHour() + ":" + alarm.getMinute());
        alarm3Icon.setImageResource(alarm.isOpen() ? DrawableRes2.deviceset_use_open : DrawableRes2.deviceset_use_close);
    }

    /**
     * Only uuid is mandatory. The temperature, humidity and alarm extras may be null and are left
     * for onCreate to detect and request.
     */
    private boolean praseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        feedId = bundle.getLong("feedId");
        uuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }

        tempValue = bundle.getString("temp");
        humiValue = bundle.getString("humi");
        alarm1Str = bundle.getString("alarm1");
        alarm2Str = bundle.getString("alarm2");
        alarm3Str = bundle.getString("alarm3");
        return true;
    }

    /**
     * Device snapshot handler. It is ignored when there is no response, no stream list, or a
     * different uuid. Otherwise each stream id/value pair is dispatched in list order, so a later
     * duplicate id overwrites an earlier one on screen.
     */
    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        Log.e("dev", "设备快照11:" + event.deviceStreamResponse);
        if (event.deviceStreamResponse == null || event.deviceStreamResponse.streams == null
                || !TextUtils.equals(event.deviceStreamResponse.uuid, uuid)) {
            return;
        }
        for (int i = 0; i < event.deviceStreamResponse.streams.size(); i++) {
            onStreamValue(event.deviceStreamResponse.streams.get(i).stream_id, event.deviceStreamResponse.streams.get(i).value);
        }

    }

    /**
     * Maps the stream ids temperature1, humidity1, alarm1, alarm2 and alarm3 to their views; an
     * empty or unknown id changes nothing.
     */
    private void onStreamValue(String streamId, String streamValue) {
        if (TextUtils.isEmpty(streamId)) {
            return;
        }

        if (TextUtils.equals(streamId, "temperature1")) {
            showTemperature(streamValue);
        } else if (TextUtils.equals(streamId, "humidity1")) {
            showHumidity(streamValue);
        } else if (TextUtils.equals(streamId, "alarm1")) {
            showAlarm1(streamValue);
        } else if (TextUtils.equals(streamId, "alarm2")) {
            showAlarm2(streamValue);
        } else if (TextUtils.equals(streamId, "alarm3")) {
            showAlarm3(streamValue);
        }
    }

    /**
     * Live status report, filtered by device uuid like the snapshot, but each stream's value is
     * taken from its first datapoint only.
     */
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        Log.e("dev", "设备上报:" + event.statusReportResponse);
        if (event.statusReportResponse == null
                || event.statusReportResponse.device == null
                || !TextUtils.equals(event.statusReportResponse.device.uuid, uuid)) {
            return;
        }
        for (int i = 0; i < event.statusReportResponse.streams.size(); i++) {
            onStreamValue(event.statusReportResponse.streams.get(i).stream_id, event.statusReportResponse.streams.get(i).datapoints.get(0).value);
        }
    }
}
