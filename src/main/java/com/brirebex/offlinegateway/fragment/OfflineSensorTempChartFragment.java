/*
 * Shows temperature and humidity from streamed reports, plus two derived texts: a comfort level
 * from a temperature-humidity index and a short description from fixed thresholds.
 * onSteamInfoChange stores each reading rounded in a long field. After every report with a
 * non-empty stream id, it rewrites both derived texts from the stored pair. Until both readings
 * have arrived, the missing one is still 0 and the derived texts are computed with it.
 */
package com.brirebex.offlinegateway.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.offlinegateway.event.DeviceStatusReportEvent;
import com.brirebex.offlinegateway.event.DeviceSubEvent;
import com.brirebex.smarthome.base.RxBusUtils;

import device.stream.TemperatureHumidityStream;

public class OfflineSensorTempChartFragment extends OfflineDeviceFragment {

    public static final String TAG5 = OfflineSensorTempChartFragment.class.getName();

    private TextView temperatureText, humidityText, changeText, softText, voltageText;
    /**
     * Rounded last readings. Both start at 0 and keep their value when a report fails to parse.
     */
    private long temperature, humidity;
    private long feedId;

    public static OfflineSensorTempChartFragment createTempChartFragment(long feedId,
                                                                         String uuid) {
        Bundle args = new Bundle();
        args.putLong("feedId", feedId);
        args.putString("uuid", uuid);
        OfflineSensorTempChartFragment fragment = new OfflineSensorTempChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {

        temperatureText = view.findViewById(ResourceIds.temperatureTV);
        humidityText = view.findViewById(ResourceIds.humidityTV);
        changeText = view.findViewById(ResourceIds.changeTV);
        softText = view.findViewById(ResourceIds.softTV);
        voltageText = view.findViewById(ResourceIds.vlotageState);
    }

    /**
     * 根据温度湿度显示当前状态
     */
    public String describeTempHumidity(float temperature, float humidity) {
        // Both bounds are exclusive, so 18 to 25 degrees and 40 to 70 humidity count as suitable.
        // Example: 24 and 50 give the suitable wording for both parts.
        String result = "";
        if (temperature > 25) {
            result += "温度较高，";
        } else if (temperature < 18) {
            result += "温度较低，";
        } else {
            result += "温度适宜，";
        }
        if (humidity < 40) {
            result += "湿度较低";
        } else if (humidity > 70) {
            result += "湿度较大";
        } else {
            result += "湿度适宜";
        }
        return result;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件
        RxBusUtils.register2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.offline_device_fragment_sensor_temp, container, false);

        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments are read here rather than in onCreateView, but still before requestDeviceInfo
        // runs.
        if (arguments != null) {
            feedId = arguments.getLong("feedId");
            uuid = arguments.getString("uuid");
        }

        requestDeviceInfo();
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * 设备上报信息回调
     *
     * @param event 设备上报信息
     */
    @Override
    @Subscribe
    public void onEvent(DeviceSubEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe
    public void onEvent(DeviceStatusReportEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onSteamInfoChange(String type, String msg) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (type.equals(TemperatureHumidityStream.TEMPERATURE.streamid())) {
            try {
                // Math.round on a double returns a long, so "23.6" and "23.5" both become 24. An
                // unparsable or null msg throws, the exception is swallowed, and the field and the
                // text stay as they were.
                temperature = Math.round(Double.parseDouble(msg));
                temperatureText.setText(String.valueOf(temperature));
            } catch (Exception E) {
            }
        } else if (type.equals(TemperatureHumidityStream.HUMIDITY.streamid())) {
            try {
                humidity = Math.round(Double.parseDouble(msg));
                // Shown as a whole percent, so "56.4" becomes 56%.
                humidityText.setText(humidity + "%");
            } catch (Exception E) {
            }
        } else if (type.equals("voltage")) {
            // Code 1 shows the voltage label and 2 hides it; other codes change nothing.
            if (msg.equals("1")) {
                voltageText.setVisibility(View.VISIBLE);
            } else if (msg.equals("2")) {
                voltageText.setVisibility(View.INVISIBLE);
            }
        }

        // Runs for every non-empty stream id, matched or not, and uses both stored values. A
        // single new reading therefore recomputes both derived texts.
        String soft = getComfortLevel(temperature, humidity);
        showSoft(soft);
        String describe = describeTempHumidity(temperature, humidity);
        showChange(describe);
    }

    @Override
    public void onAliasInfoChange(String type, String msg) {

    }

    public String getComfortLevel(float temperature, float humidity) {
        // The long fields widen to float here. Example: 24 and 50 give 61.812 * 0.98 - 0.381 +
        // 11.8 ≈ 71.99, which is comfortable, while the initial 0 and 0 give about 27.09, which is
        // cold. At exactly 45 degrees the middle term divides by zero and becomes infinite, so the
        // result reads hot.
        double THI = (temperature * 1.818 + 18.18) * (humidity * 0.002 + 0.88)
                + (temperature - 32F) / (45F - temperature) - 6.4 + 18.2;
        // An index of exactly 50 or 75 falls in the comfortable range.
        if (THI > 75) {
            return "偏热";

        } else if (THI < 50) {
            return "偏冷";
        } else {
            return "舒适";
        }
    }

    public void showSoft(String soft) {
        if (soft == null) {
            return;
        }

        softText.setText(soft);
    }

    public void showChange(String change) {
        if (change == null) {
            return;
        }

        changeText.setText(change);
    }
}
