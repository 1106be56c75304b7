/*
 * Shows a device's latest sensor readings as a list of rows, each with a label, a formatted value
 * and an optional level text. A full stream response goes through onGetDeviceStreamNext into
 * loadItems, which picks a fixed set of stream ids for the device's kind, looks each one up with
 * findStreamValue, and turns it into a row with createItem. Single-stream updates arriving through
 * onSteamInfoChange replace only rows already in the list. The items list is shared with the
 * adapter, so every change is followed by notifyDataSetChanged. The uuid field chooses both the
 * set of stream ids and how raw values are parsed, so it must be set before data arrives.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceFragment;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.device.component.DeviceComponent;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Works as the device page for several sensor kinds; the presenter it gets back from initInject
 * supplies stream data through the DeviceFragment callbacks.
 */
public class SensorCommonFragment extends DeviceFragment implements DeviceComponent {

    SensorCommonPresenter presenter;

    SensorAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Is the same list object the adapter is built with, so loadItems and onSteamInfoChange change
     * it in place and then notify the adapter rather than handing over a new list.
     */
    List<SensorItem> items = new ArrayList<>();

    private long deviceId;
    /**
     * Is read through UUIDA.getUuidA in createItem, loadItems and the state1 case to pick parsing
     * rules and row sets.
     */
    private String uuid;

    /**
     * Holds one row: key is the stream id it came from, which onSteamInfoChange matches against to
     * find the row to replace.
     */
    private class SensorItem {
        public String key;

        public String label;
        public String value;

        public String level;

        /**
         * An empty level, as set for readings with no rating such as pressure or voltage, makes
         * the row hide its level view.
         */
        public boolean hasLevel() {
            return !TextUtils.isEmpty(level);
        }
    }

    /**
     * Binds rows to R.layout.item_device_sensor, with one view each for label, value and level.
     */
    private class SensorAdapter extends BaseQuickAdapter<SensorItem, BaseViewHolder> {

        public SensorAdapter(@Nullable List<SensorItem> data) {
            super(R.layout.item_device_sensor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SensorItem item) {
            helper.setText(R.id.tvLabel, item.label);
            helper.setText(R.id.tvValue, item.value);
            // In this adapter library, setGone(id, true) makes the view visible and false sets it
            // to GONE, so the level view only shows when there is a level text.
            if(item.hasLevel()){
                helper.setGone(R.id.tvLevel,true);
                helper.setText(R.id.tvLevel, item.level);
            }else{
                helper.setGone(R.id.tvLevel,false);
            }
        }
    }

    /**
     * Returns null for a null or empty value, and callers drop the row in that case. Otherwise the
     * key picks a label, a unit-formatted value and a level bucket. A key that matches no case
     * still returns an item whose label and value stay null. A value that isn't a number makes the
     * parse throw NumberFormatException.
     */
    private SensorItem createItem(String key, String value) {
        if(TextUtils.isEmpty(value)){
            return null;
        }

        SensorItem item = new SensorItem();
        item.key = key;

        // This device kind reports plain decimal strings, and its keys (temperature, pm25, noise)
        // differ from those in the scaled branch below.
        if (UUIDA.getUuidA(uuid) == UUIDA.ATARW9A4) {
            // Double concatenation prints a trailing ".0" for whole numbers, so "55" becomes "55.0
            // %" in the humidity row.
            double val = Double.parseDouble(value);

            if(TextUtils.equals(key, "humidity")){
                item.label = "湿度";
                item.value = val + " %";

                // The bounds are val < 40 and val >= 80, so exactly 40 falls in the middle bucket
                // and exactly 80 falls in the top bucket.
                if (val < 40) {
                    item.level = "干燥";
                } else if (val >= 80) {
                    item.level = "潮湿";
                } else {
                    item.level = "舒适";
                }
            }else if(TextUtils.equals(key, "temperature")){
                item.label = "温度";
                item.value = val + " ℃";

                if (val < 10) {
                    item.level = "冷";
                } else if (val < 20) {
                    item.level = "凉";
                } else if (val < 26) {
                    item.level = "舒适";
                } else {
                    item.level = "热";
                }
            }else if(TextUtils.equals(key, "noise")){
                item.label = "噪声";
                item.value = val + " dB";

                if (val <= 40) {
                    item.level = "安静";
                } else if (val < 70) {
                    item.level = "正常";
                } else {
                    item.level = "嘈杂";
                }

            }else if(TextUtils.equals(key, "tvoc")){
                item.label = "TVOC";
                item.value = val + " ppm";

                // This TVOC scale is in ppm. The scaled branch rates tvoc in ppb with thresholds a
                // thousand times larger.
                if (val <= 0.3) {
                    item.level = "优";
                } else if (val <= 0.6) {
                    item.level = "良";
                } else if (val <= 1.8) {
                    item.level = "轻度污染";
                } else {
                    item.level = "重度污染";
                }

            }else if(TextUtils.equals(key, "pm25")){
                item.label = "PM2.5";
                item.value = val + " μg/m³";

                // Each bound is inclusive, so 50 still gets the first level, 75 the second and 301
                // the last.
                if (val <= 50) {
                    item.level = "优";
                } else if (val <= 100) {
                    item.level = "良";
                } else if (val <= 150) {
                    item.level = "轻度污染";
                } else if (val <= 200) {
                    item.level = "中度污染";
                } else if (val <= 300) {
                    item.level = "重度污染";
                } else {
                    item.level = "严重污染";
                }

            }else if(TextUtils.equals(key, "pm10")){
                item.label = "PM10";
                item.value = val + " μg/m³";

                if (val <= 50) {
                    item.level = "优";
                } else if (val <= 100) {
                    item.level = "良";
                } else if (val <= 150) {
                    item.level = "轻度污染";
                } else if (val <= 200) {
                    item.level = "中度污染";
                } else if (val <= 300) {
                    item.level = "重度污染";
                } else {
                    item.level = "严重污染";
                }

            }else if(TextUtils.equals(key, "co2")){
                item.label = "二氧化碳";
                item.value = val + " ppm";

                if (val <= 350) {
                    item.level = "正常";
                } else if (val <= 1000) {
                    item.level = "清新";
                } else {
                    item.level = "浑浊";
                }
            }else if(TextUtils.equals(key, "pressure")){
                item.label = "大气压";
                item.value = val + " kPa";
                item.level = "";
            }else if(TextUtils.equals(key, "lux")){
                item.label = "光照强度";
                // The cast truncates rather than rounds, so 812.7 shows as "812 Lux" while the
                // level still uses 812.7 and lands in the top bucket above 750.
                item.value = (int)val + " Lux";

                if (val <= 300) {
                    item.level = "弱";
                } else if (val <= 750) {
                    item.level = "舒适";
                } else {
                    item.level = "强";
                }
            }else if(TextUtils.equals(key, "fan_speed")){
                item.label = "风速";
                item.value = val + " m/s";
                item.level = "";
            }else if(TextUtils.equals(key, "wind_direction_level")){
                item.label = "风向";
                // Each integer from 0 to 7 maps to one of eight direction texts. Any other number
                // leaves value null, so the row shows no value text.
                int windDirection = (int) val;
                if (windDirection == 0) {
                    item.value = "北风";
                } else if (windDirection == 1) {
                    item.value = "东北风";
                } else if (windDirection == 2) {
                    item.value = "东风";
                } else if (windDirection == 3) {
                    item.value = "东南风";
                } else if (windDirection == 4) {
                    item.value = "南风";
                } else if (windDirection == 5) {
                    item.value = "西南风";
                } else if (windDirection == 6) {
                    item.value = "西风";
                } else if (windDirection == 7) {
                    item.value = "西北风";
                }
                item.level = "";
            }else if(TextUtils.equals(key, "rain_snow_status")){
                item.label = "雨雪状态";
                // Any reading above zero selects the first text, and zero or a negative reading
                // selects the second.
                item.value = val > 0.0 ? "有雨雪" : "无雨雪";
                item.level = "";
            }

        }else{
            // other devices report integer values scaled by 100
            int val = TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);

            // For example "2150" parses to 2150 and becomes 21.5, which temperature1 shows as
            // "21.5 ℃" and rates in the 20 to 26 bucket.
            double valD = val / 100.0;

            if (TextUtils.equals(key, "temperature1")) {
                item.label = "温度";
                // Locale.getDefault() sets the decimal separator, so some device locales show
                // "21,5 ℃" instead.
                item.value = String.format(Locale.getDefault(),"%.1f ℃", valD);

                if (valD < 10) {
                    item.level = "冷";
                } else if (valD < 20) {
                    item.level = "凉";
                } else if (valD < 26) {
                    item.level = "舒适";
                } else {
                    item.level = "热";
                }
            } else if (TextUtils.equals(key, "humidity1")) {
                item.label = "湿度";
                // Truncates the scaled value for display only. For example 4567 shows "45 %",
                // while the level is still rated on 45.67.
                item.value = (int) valD + " %";

                if (valD < 40) {
                    item.level = "干燥";
                } else if (valD >= 80) {
                    item.level = "潮湿";
                } else {
                    item.level = "舒适";
                }
            } else if (TextUtils.equals(key, "ch2o")) {
                item.label = "甲醛";
                item.value = String.format(Locale.getDefault(),"%.2f ppm", valD);

                if (valD <= 0.05) {
                    item.level = "优";
                } else if (valD <= 0.1) {
                    item.level = "良";
                } else if (valD <= 0.3) {
                    item.level = "轻度污染";
                } else {
                    item.level = "重度污染";
                }

            } else if (TextUtils.equals(key, "tvoc")) {
                item.label = "TVOC";
                // Unlike the other branch, this tvoc reading is shown and rated in ppb, so 45000
                // becomes 450 ppb and gets the second level.
                item.value = (int) valD + " ppb";

                if (valD <= 300) {
                    item.level = "优";
                } else if (valD <= 600) {
                    item.level = "良";
                } else if (valD <= 1800) {
                    item.level = "轻度污染";
                } else {
                    item.level = "重度污染";
                }
            } else if (TextUtils.equals(key, "pm2_5")) {
                item.label = "PM2.5";
                item.value = (int) valD + " μg/m³";

                if (valD <= 50) {
                    item.level = "优";
                } else if (valD <= 100) {
                    item.level = "良";
                } else if (valD <= 150) {
                    item.level = "轻度污染";
                } else if (valD <= 200) {
                    item.level = "中度污染";
                } else if (valD <= 300) {
                    item.level = "重度污染";
                } else {
                    item.level = "严重污染";
                }

            } else if (TextUtils.equals(key, "pm10")) {
                item.label = "PM10";
                item.value = (int) valD + " μg/m³";

                if (valD <= 50) {
                    item.level = "优";
                } else if (valD <= 100) {
                    item.level = "良";
                } else if (valD <= 150) {
                    item.level = "轻度污染";
                } else if (valD <= 200) {
                    item.level = "中度污染";
                } else if (valD <= 300) {
                    item.level = "重度污染";
                } else {
                    item.level = "严重污染";
                }

            } else if (TextUtils.equals(key, "pm1_0")) {
                item.label = "PM1.0";
                item.value = (int) valD + " μg/m³";

                if (valD <= 50) {
                    item.level = "优";
                } else if (valD <= 100) {
                    item.level = "良";
                } else if (valD <= 150) {
                    item.level = "轻度污染";
                } else if (valD <= 200) {
                    item.level = "中度污染";
                } else if (valD <= 300) {
                    item.level = "重度污染";
                } else {
                    item.level = "严重污染";
                }

            } else if (TextUtils.equals(key, "o2")) {
                item.label = "氧气";
                // "%%" prints a literal percent sign, so 2090 shows "20.9 %" and falls in the 19
                // to 24 bucket.
                item.value = String.format(Locale.getDefault(),"%.1f %%", valD);

                if (valD <= 19) {
                    item.level = "过低";
                } else if (valD <= 24) {
                    item.level = "舒适";
                } else {
                    item.level = "过高";
                }

            } else if (TextUtils.equals(key, "co2")) {
                item.label = "二氧化碳";
                item.value = (int) valD + " ppm";

                if (valD <= 350) {
                    item.level = "正常";
                } else if (valD <= 1000) {
                    item.level = "清新";
                } else {
                    item.level = "浑浊";
                }
            } else if (TextUtils.equals(key, "lm")) {
                item.label = "光照";
                item.value = (int) valD + " Lux";

                if (valD <= 300) {
                    item.level = "弱";
                } else if (valD <= 750) {
                    item.level = "舒适";
                } else {
                    item.level = "强";
                }
            } else if (TextUtils.equals(key, "db")) {
                item.label = "噪声";
                item.value = (int) valD + " dB";

                if (valD <= 40) {
                    item.level = "安静";
                } else if (valD < 70) {
                    item.level = "正常";
                } else {
                    item.level = "嘈杂";
                }

            } else if (TextUtils.equals(key, "nai")) {
                item.label = "负氧离子";
                // nai, time1, heart and breathing use the raw integer, not the divided value, so
                // "72" shows as "72次/分".
                item.value = val + " 个/cm³";
                item.level = "";
            }else if(TextUtils.equals(key, "state1")){
                item.label = "状态";
                // The same state1 stream is read two ways. For this device kind, 1 picks the first
                // text. Every other device reaching here, such as the two power-meter kinds in
                // loadItems, uses the value 85 to pick the first text.
                if (UUIDA.getUuidA(uuid) == UUIDA.ATART2A2) {
                    item.value = val == 1 ? "有人" : "无人";
                } else {
                    item.value = val == 85 ? "合闸" : "拉闸";
                }
                item.level = "";
            }else if(TextUtils.equals(key, "time1")){
                item.label = "睡眠时间";
                item.value = val + "分钟";
                item.level = "";
            }else if(TextUtils.equals(key, "heart")){
                item.label = "心率";
                item.value = val + "次/分";
                item.level = "";
            }else if(TextUtils.equals(key, "breathing")){
                item.label = "呼吸频率";
                item.value = val + "次/分";
                item.level = "";
            }else if(TextUtils.equals(key, "voltage")){
                item.label = "电压";
                // The electrical readings all keep two decimals of the divided value, so 22013
                // shows as "220.13 V".
                item.value = String.format(Locale.getDefault(),"%.2f V", valD);
                item.level = "";
            }else if(TextUtils.equals(key, "current")){
                item.label = "电流";
                item.value = String.format(Locale.getDefault(),"%.2f A", valD);
                item.level = "";
            }else if(TextUtils.equals(key, "real_power")){
                item.label = "瞬时有功功率";
                item.value = String.format(Locale.getDefault(),"%.2f W", valD);
                item.level = "";
            }else if(TextUtils.equals(key, "power_factor")){
                item.label = "功率因数";
                item.value = String.format(Locale.getDefault(),"%.2f", valD);
                item.level = "";
            }else if(TextUtils.equals(key, "frequency")){
                item.label = "频率";
                item.value = String.format(Locale.getDefault(),"%.2f Hz", valD);
                item.level = "";
            }else if(TextUtils.equals(key, "total_power")){
                item.label = "总有功电能";
                item.value = String.format(Locale.getDefault(),"%.2f kWh", valD);
                item.level = "";
            }
        }

        return item;
    }

    @Override
    public void setPresenter(com.brirebex.smarthome.wifiapp.device.DeviceDataProvider presenter) {
        super.setPresenter(presenter);
        // Keeps a typed reference for getFeedId in onEvent. A provider that is not a
        // SensorCommonPresenter makes this cast throw ClassCastException.
        this.presenter = (SensorCommonPresenter) presenter;
        Log.e(TAG, "setPresenter mPresenter = " + this.presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain R.id.recycler_view, which onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_device_sensor_common,container,false);
    }

    /**
     * deviceId and uuid are stored on the fields and in the Bundle, from which onCreate restores them. uuid
     * must be set before any stream data arrives, because createItem and loadItems both branch on
     * it.
     */
    public static SensorCommonFragment newInstance(long deviceId, String uuid) {

        SensorCommonFragment fragment = new SensorCommonFragment();
        fragment.deviceId = deviceId;
        fragment.uuid = uuid;

        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putString("uuid", uuid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Falls back to the values newInstance put on the fields, and restores them from the
        // arguments when the fragment is recreated with fields at their defaults. This runs before
        // super.onCreate, so the base class sees them set.
        Bundle args = getArguments();
        if (args != null) {
            deviceId = args.getLong("deviceId", deviceId);
            uuid = args.getString("uuid", uuid);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers for RxBus events so onEvent receives messages. The matching unregister is in
        // onDestroy rather than onDestroyView.
        RxBusUtils.register2(SensorCommonFragment.this);

        // Wraps the shared items list, so rows added before this point show once the adapter is
        // attached.
        adapter = new SensorAdapter(items);

        // Row taps are accepted but do nothing.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
        });


        {
            recyclerView = view.findViewById(R.id.recycler_view);
            // Rows stack in one vertical column in the order loadItems added them.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onGetDeviceStreamNext(GetDeviceStreamResponse response) {
        // A failed response or one without a result leaves the current rows unchanged.
        if (response.isSuccess()) {

            GetDeviceStreamResponse.Result result = response.result;
            if (result == null) {
                return;
            }

            loadItems(result.streams);

        }
    }

    private void loadItems(List<GetDeviceStreamResponse.Stream> streams) {
        // Returns before clearing, so an empty or missing stream list keeps the rows already
        // shown.
        if(streams == null || streams.isEmpty()){
            return;
        }

        // Each full load rebuilds the list from scratch. A device kind that matches no branch
        // below ends up with no rows.
        items.clear();

        SensorItem item;

        UUIDA deviceUuid = UUIDA.getUuidA(uuid);

        // Each branch asks for its stream ids in a fixed order, and that order becomes the row
        // order. Ids missing from the response, or with empty values, are skipped by the null
        // check.
        if(deviceUuid == UUIDA.ATARW9A3){
            item = createItem("temperature1", findStreamValue(streams, "temperature1"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("humidity1", findStreamValue(streams, "humidity1"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("ch2o", findStreamValue(streams, "ch2o"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("tvoc", findStreamValue(streams, "tvoc"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("pm2_5", findStreamValue(streams, "pm2_5"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("pm10", findStreamValue(streams, "pm10"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("pm1_0", findStreamValue(streams, "pm1_0"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("o2", findStreamValue(streams, "o2"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("co2", findStreamValue(streams, "co2"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("lm", findStreamValue(streams, "lm"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("db", findStreamValue(streams, "db"));
            if (item != null) {
                items.add(item);
            }

        }else if(deviceUuid == UUIDA.ATART2A5){
            item = createItem("nai", findStreamValue(streams, "nai"));
            if (item != null) {
                items.add(item);
            }

        }else if(deviceUuid == UUIDA.ATART2A3){
            item = createItem("o2", findStreamValue(streams, "o2"));
            if (item != null) {
                items.add(item);
            }

        }else if(deviceUuid == UUIDA.ATART2A2){
            item = createItem("state1", findStreamValue(streams, "state1"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("time1", findStreamValue(streams, "time1"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("heart", findStreamValue(streams, "heart"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("breathing", findStreamValue(streams, "breathing"));
            if (item != null) {
                items.add(item);
            }

        }else if(deviceUuid == UUIDA.ATART2A6 || deviceUuid == UUIDA.ATART2A8){
            item = createItem("voltage", findStreamValue(streams, "voltage"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("current", findStreamValue(streams, "current"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("real_power", findStreamValue(streams, "real_power"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("power_factor", findStreamValue(streams, "power_factor"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("frequency", findStreamValue(streams, "frequency"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("total_power", findStreamValue(streams, "total_power"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("state1", findStreamValue(streams, "state1"));
            if (item != null) {
                items.add(item);
            }
        }else if(deviceUuid == UUIDA.ATARW9A4){

            // Only this branch passes the plain-decimal keys, and createItem parses them with
            // Double because of the same uuid check.
            item = createItem("temperature", findStreamValue(streams, "temperature"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("humidity", findStreamValue(streams, "humidity"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("noise", findStreamValue(streams, "noise"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("tvoc", findStreamValue(streams, "tvoc"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("pm25", findStreamValue(streams, "pm25"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("pm10", findStreamValue(streams, "pm10"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("co2", findStreamValue(streams, "co2"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("pressure", findStreamValue(streams, "pressure"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("lux", findStreamValue(streams, "lux"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("fan_speed", findStreamValue(streams, "fan_speed"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("wind_direction_level", findStreamValue(streams, "wind_direction_level"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("rain_snow_status", findStreamValue(streams, "rain_snow_status"));
            if (item != null) {
                items.add(item);
            }

        } else if (deviceUuid == UUIDA.ATARW9A5) {
            item = createItem("temperature1", findStreamValue(streams, "temperature1"));
            if (item != null) {
                items.add(item);
            }

            item = createItem("humidity1", findStreamValue(streams, "humidity1"));
            if (item != null) {
                items.add(item);
            }

        }

        // The adapter is notified after every rebuild, including one that leaves no rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans in order and returns current_value of the first stream whose stream_id matches,
     * skipping null entries. If none match it returns null, and createItem then returns null.
     */
    private String findStreamValue(List<GetDeviceStreamResponse.Stream> steams, String streamId){
        for(GetDeviceStreamResponse.Stream stream : steams){
            if(stream == null){
                continue;
            }
            if(TextUtils.equals(stream.stream_id, streamId)){
                return stream.current_value;
            }
        }

        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onViewCreated, so events can still arrive after the view is
        // gone and until the fragment is destroyed.
        RxBusUtils.unregister2(SensorCommonFragment.this);
        super.onDestroy();
    }

    @Override
    public void onSteamInfoChange(String streamId, String currentValue) {
        // Only updates rows already built by loadItems. A stream id that has no row is ignored
        // rather than added.
        if(items == null || items.isEmpty()){
            return;
        }
        for(int i = 0; i < items.size(); i++){
            if(TextUtils.equals(items.get(i).key, streamId)){
                SensorItem item = createItem(streamId, currentValue);
                // An empty value leaves the existing row as it is instead of removing it.
                if (item == null) {
                    return;
                }
                items.set(i, item);

                // Stops at the first matching row, since each key is added at most once per load.
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }

    @Subscribe
    public void onEvent(TransmissionStringMessage mqttMsg) {
        // Messages that arrive before injection has set the presenter are dropped, since the feed
        // id comes from it.
        if (presenter == null) {
            return;
        }

        // Hands the message to the base class together with the presenter's feed id, and the base
        // class decides whether it applies to this device.
        super.onEvent(presenter.getFeedId(), mqttMsg);
    }

    @Override
    public DevicePresenter initInject(long deviceId, String uuid) {
        // Builds the Dagger component with this fragment and the device's id and uuid, then
        // injects the presenter field, which is why presenter is returned only after
        // injectFragment.
        DaggerSensorCommonComponent.builder()
                .appComponent(baseAppComponent())
                .module(new SensorCommonModule(this, deviceId,uuid))
                .build()
                .injectFragment(this);
        return presenter;
    }

}
