/*
 * Lets the user pick one environmental reading threshold for a scene condition: a comparison
 * operator from a two-row list and a value from a ScaleWheelView. The static start methods put a
 * "type" extra that initIntent turns into mode 0 (first add), 1 (edit an existing DeviceCondItem)
 * or 2 (add an item inside an edit). Once initIntent succeeds, onCreate picks a value range and
 * unit from the device's UUIDA type and streamId. On submit, the wheel index is turned back into a
 * value string using the same offsets and scale, then returned through setResult with extras that
 * depend on mode. A SceneFirstAddCloseEvent on the bus closes only mode-0 screens, at once if
 * paused and otherwise at the next onPause.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.base.ui.wheel.ScaleWheelView;
import com.brirebex.smarthome.second.base.scene.temphumcond.TemphumCondQuickAdapter;
import com.brirebex.smarthome.second.model.SceneEditCell;

import app.device.DeviceListItem;

import app.scene3.SceneEditItem;

import device.stream.TemperatureHumidityStream;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 选择环境量: 空气室温度湿度
 */
public class SceneCondTempHumEditActivity extends BaseActivity {

    //模式
    private int mode;//0首次添加 1编辑 2编辑中的添加数组项

    /**
     * Forwarded unchanged to SceneUtils2.createDeviceCondItem when a new condition item is built
     * in modes 0 and 2.
     */
    private boolean isTest;
    /**
     * Required in every mode; initIntent fails when it is empty or when UUIDA.getUuidA returns
     * null for it.
     */
    private String deviceUuid;
    private UUIDA uuidType;
    private long arrayTagValue;//当mode==1或2时有
    private int arrayIndex;//当mode==1时有
    /**
     * In mode 1 it is edited in place on submit and returned together with the arrayTagValue and
     * arrayIndex the screen was opened with.
     */
    private SceneEditCell.DeviceCondItem deviceCondItem;//当mode==1时有

    RecyclerView recyclerView;
    TemphumCondQuickAdapter adapter;

    /**
     * One wheel serves every stream; exactly one setup method fills it, or it is left without
     * entries when streamId matches no branch in onCreate.
     */
    ScaleWheelView wheelView;

    /**
     * Comparison operator sent with the result. The adapter's isCheck and setCheck read and write
     * it. It starts at 3 in modes 0 and 2 and at the edited item's value in mode 1, and it must
     * pass SceneEditCell.isOp before submit.
     */
    int operation;//操作符
    /**
     * Taken from the intent in modes 0 and 2 and from deviceCondItem in mode 1; it selects both
     * the wheel range in onCreate and the conversion in the submit handler.
     */
    String streamId;

    //初始化wheelView
    private void setupIntWheel(int min,int max,int selectDefault,String unitString) {
        // When max < min the wheel keeps whatever entries and selection it already had.
        if (max < min){
            return;
        }

        // Entry i shows the integer min + i, so index and value differ by min, and the submit
        // handler adds min back. Example: min -50 and max 100 give 151 entries, with "-50" at
        // index 0 and "100" at index 150.
        int length = max - min + 1;
        String[] temps = new String[length];
        for (int i = 0; i < length; i++) {
            int hum = i + min;
            temps[i] = String.valueOf(hum);
        }
        wheelView.setEntries(temps);
        wheelView.setUnitText(unitString);

        int selectIndex;
        // Out-of-range defaults are clamped to the nearest end before becoming an index. With min
        // -50 and max 100, a default of 120 selects index 150 and -60 selects index 0.
        if (selectDefault < min) {
            selectIndex = min;
        }else if (selectDefault > max){
            selectIndex = max;
        } else {
            selectIndex = selectDefault;
        }
        // Converts the clamped value to its position: with min -50, a default of 26 lands on index
        // 76.
        selectIndex = selectIndex - min;

        wheelView.setCurrentIndex(selectIndex);
    }

    //显示值为索引值/division,division为100时格式化到小数点两位
    private void setupDividedWheel(int min,int max,int selectDefault,String unitString, int division) {
        if (max < min){
            return;
        }

        // Entry i shows (min + i) / division. With division 100, String.format pads to two
        // decimals, so min 0 gives "0.00", "0.01", ..., and index 10 shows "0.10". Other divisors
        // use Float's own string form.
        int length = max - min + 1;
        String[] temps = new String[length];
        for (int i = 0; i < length; i++) {

            if (division==100){
                temps[i] = String.format("%.2f", ((float)(i + min))/division);
            }else {
                temps[i] = String.valueOf(((float)(i + min))/division);
            }
        }
        wheelView.setEntries(temps);
        wheelView.setUnitText(unitString);

        int selectIndex;
        // Callers pass selectDefault already multiplied by division, so clamping works in index
        // units: a stored 0.1 arrives as 10 and selects index 10 when min is 0.
        if (selectDefault < min) {
            selectIndex = min;
        }else if (selectDefault > max){
            selectIndex = max;
        } else {
            selectIndex = selectDefault;
        }
        selectIndex = selectIndex - min;

        wheelView.setCurrentIndex(selectIndex);
    }

    //显示值为索引值*multiple
    private void setupMultipliedWheel(int min,int max,int selectDefault,String unitString, int multiple) {
        if (max < min){
            return;
        }

        // Entry i shows (min + i) * multiple while the index stays in unscaled steps, so with
        // multiple 100, index 3 shows "300".
        int length = max - min + 1;
        String[] temps = new String[length];
        for (int i = 0; i < length; i++) {
            temps[i] = String.valueOf((i + min) * multiple);
        }
        wheelView.setEntries(temps);
        wheelView.setUnitText(unitString);

        int selectIndex;
        // selectDefault is in steps, not displayed units; callers divide the stored value by
        // multiple and round before passing it here.
        if (selectDefault < min) {
            selectIndex = min;
        } else if (selectDefault > max){
            selectIndex = max;
        } else {
            selectIndex = selectDefault;
        }
        selectIndex = selectIndex - min;

        wheelView.setCurrentIndex(selectIndex);
    }

    /**
     * Opens mode 1. The item's uuid becomes the device uuid, and its streamId, operation and
     * streamValue seed the screen in onCreate.
     */
    public static void startArrayEditForResult(Activity context, boolean isTest, @NonNull SceneEditCell.DeviceCondItem item, long arrayTagValue, int arrayIndex, int requestCode) {
        Intent intent = new Intent(context, SceneCondTempHumEditActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", item.uuid);
        intent.putExtra("arrayTagValue", arrayTagValue);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceCondItem", item);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens mode 2 for a new item inside an existing array; streamId must be non-empty or
     * initIntent fails.
     */
    public static void startEditAddForResult(Activity context, boolean isTest, long arrayTagValue, String deviceUuid, @NonNull String streamId, int requestCode) {
        Intent intent = new Intent(context, SceneCondTempHumEditActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("arrayTagValue", arrayTagValue);
        intent.putExtra("streamId", streamId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens mode 0, the only mode that reacts to SceneFirstAddCloseEvent.
     */
    public static void startFirstAdd(Activity context, boolean isTest, String deviceUuid, @NonNull String streamId, int requestCode) {
        Intent intent = new Intent(context, SceneCondTempHumEditActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("istest", isTest);
        intent.putExtra("uuid", deviceUuid);
        intent.putExtra("streamId", streamId);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * Reads and checks the extras and fills the mode fields. Any false return makes onCreate
     * finish before a layout is set.
     */
    public boolean initIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }

        //必须传递type
        if (!bundle.containsKey("type")) {
            return false;
        }

        //模式
        int type = bundle.getInt("type");
        // Any type other than 0, 1 or 2 reaches the final else and fails.
        if (type == 0) {
            //首次添加
            mode = 0;
            //必须有streamId
            streamId = bundle.getString("streamId");
            if (TextUtils.isEmpty(streamId)) {
                return false;
            }

        }
        else if (type == 1) {
            //编辑
            mode = 1;
            //必须传递arrayTagValue，arrayIndex,deviceCondItem
            if (!bundle.containsKey("arrayTagValue") || !bundle.containsKey("arrayIndex") || !bundle.containsKey("deviceCondItem")) {
                return false;
            }
            arrayTagValue = bundle.getLong("arrayTagValue");
            arrayIndex = bundle.getInt("arrayIndex");
            deviceCondItem = bundle.getParcelable("deviceCondItem");
        }
        else if (type == 2) {
            //编辑中的添加数组项
            mode = 2;
            //必须传递arrayTagValue
            if (!bundle.containsKey("arrayTagValue")) {
                return false;
            }
            arrayTagValue = bundle.getLong("arrayTagValue");

            //必须有streamId
            streamId = bundle.getString("streamId");
            if (TextUtils.isEmpty(streamId)) {
                return false;
            }

        }
        else {
            return false;
        }

        isTest = bundle.getBoolean("istest", false);
        //uuid
        deviceUuid = bundle.getString("uuid");
        // Every mode needs a uuid that UUIDA recognises, because onCreate and the submit handler
        // both branch on its UUIDA type.
        if (TextUtils.isEmpty(deviceUuid)) {
            return false;
        }
        uuidType = UUIDA.getUuidA(deviceUuid);
        if (uuidType == null) {
            return false;
        }

        return true;

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed intent finishes before setContentView, so no view field is ever assigned.
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.setup(this);

        setContentView(R.layout.center_temp_hum_wheel_select_activity);

        wheelView = (ScaleWheelView) findViewById(R.id.wheelView);

        recyclerView = (RecyclerView) findViewById(R.id.sceneDeviceCondRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps no selection of its own: isCheck and setCheck read and write the
        // activity's operation field.
        adapter = new TemphumCondQuickAdapter(null) {
            @Override public boolean isCheck(int position) {
                return operation == position;
            }

            @Override public void setCheck(int position) {
                operation = position;
            }
        };
        recyclerView.setAdapter(adapter);

        //设置初始状态中的select值
        String streamValue = null;
        // Modes 0 and 2 default to operator 3, the "大于" row below. Mode 1 restores the saved
        // operator, stream and value. New items keep streamValue null, so each branch falls back
        // to its own default.
        if (mode == 0 || mode == 2) {
            operation = 3;// 大于
        }else if (mode == 1) {
            operation = deviceCondItem.operation;
            streamId = deviceCondItem.streamId;
            streamValue = deviceCondItem.streamValue;
        }

        //setup
        List<DeviceListItem> items = new ArrayList<>();
        // Each row carries an operator code, 3 or 1, with its label.
        items.add(new SceneEditItem(3, "大于"));
        items.add(new SceneEditItem(1, "小于"));

        adapter.setNewData(items);
        //根据uuid,streamId设置对应的最大值,
        if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARW9A2) {
            if (TextUtils.equals(streamId, "temperature1")) {
                int selectDefault = 26;
                if (!TextUtils.isEmpty(streamValue)) {
                    // A saved value is rounded to the nearest integer step; for example, "25.6"
                    // selects 26.
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(-50, 100, selectDefault,"℃");
            }
            else if (TextUtils.equals(streamId, "humidity1")) {
                int selectDefault = 40;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 100, selectDefault,"%");
            }
            else if (TextUtils.equals(streamId, "PM25")) {
                int selectDefault = 100;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 300, selectDefault,"μg/m³");
            }
            else if (TextUtils.equals(streamId, "FORMLDHD")) {
                int selectDefault = 100;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 200, selectDefault,"μg/m³");
            }
            else if (TextUtils.equals(streamId, "PM10")) {
                int selectDefault = 100;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 200, selectDefault,"μg/m³");
            }
        }
        else if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARW9A3) {
            if (TextUtils.equals(streamId, "temperature1")) {
                int selectDefault = 26;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(-40, 80, selectDefault,"℃");
            }
            else if (TextUtils.equals(streamId, "humidity1")) {
                int selectDefault = 40;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 100, selectDefault,"%");
            }

            else if (TextUtils.equals(streamId, "ch2o")) {
                float selectDefault = 0.1f;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Float.parseFloat(streamValue);
                }
                // ch2o shows 0.00 to 5.00 ppm. The stored float is scaled by 100 into an index, so
                // the default 0.1 selects index 10.
                setupDividedWheel(0, 500, Math.round(selectDefault * 100),"ppm", 100);
            }
            else if (TextUtils.equals(streamId, "tvoc")) {
                int selectDefault = 3;
                if (!TextUtils.isEmpty(streamValue)) {
                    // tvoc moves in 100 ppb steps, so a stored 450 becomes Math.round(4.5) = 5 and
                    // shows "500".
                    selectDefault = Math.round(Float.parseFloat(streamValue)/100);
                }
                setupMultipliedWheel(0, 600, selectDefault,"ppb", 100);
            }

            else if (TextUtils.equals(streamId, "pm2_5") || TextUtils.equals(streamId, "pm10") || TextUtils.equals(streamId, "pm1_0")) {
                int selectDefault = 10;
                if (!TextUtils.isEmpty(streamValue)) {
                    // Three particle streams share one wheel from 0 to 1000 in steps of 10.
                    selectDefault = Math.round(Float.parseFloat(streamValue)/10);
                }
                setupMultipliedWheel(0, 100, selectDefault,"μg/m³", 10);
            }

            else if (TextUtils.equals(streamId, "o2")) {
                int selectDefault = 24;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 30, selectDefault,"%");
            }
            else if (TextUtils.equals(streamId, "co2")) {
                int selectDefault = 10;
                if (!TextUtils.isEmpty(streamValue)) {
                    // co2 covers 0 to 5000 ppm in steps of 100; the default step 10 shows "1000".
                    selectDefault = Math.round(Float.parseFloat(streamValue)/100);
                }
                setupMultipliedWheel(0, 50, selectDefault,"ppm", 100);
            }
            else if (TextUtils.equals(streamId, "lm")) {
                int selectDefault = 8;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue)/100);
                }
                // lm covers 0 to 200000 Lux in steps of 100; the default step 8 shows "800".
                setupMultipliedWheel(0, 2000, selectDefault,"Lux", 100);
            }
            else if (TextUtils.equals(streamId, "db")) {
                int selectDefault = 70;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                // db starts at 30, so the submit handler adds 30 back to the index.
                setupIntWheel(30, 130, selectDefault,"dB");
            }
        }
        else if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATART2A5) {
            if (TextUtils.equals(streamId, "nai")) {
                int selectDefault = 50;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue)/1000);
                }
                // nai moves in steps of 1000, covering 0 to 200000; the default step 50 shows
                // "50000".
                setupMultipliedWheel(0, 200, selectDefault,"个/cm³", 1000);
            }
        }
        else if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARZ8C1) {
            if (TextUtils.equals(streamId, "temp")) {
                int selectDefault = 26;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(-10, 50, selectDefault,"℃");
            }
            else if (TextUtils.equals(streamId, "dampness")) {
                int selectDefault = 40;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 90, selectDefault,"%");
            }

            else if (TextUtils.equals(streamId, "PM2_5")) {
                int selectDefault = 100;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 999, selectDefault,"μg/m³");
            }
            else if (TextUtils.equals(streamId, "HCHO")) {
                float selectDefault = 0.4f;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Float.parseFloat(streamValue);
                }
                // HCHO shows 0.00 to 1.00 mg/m³; the default 0.4 selects index 40.
                setupDividedWheel(0, 100, Math.round(selectDefault * 100),"mg/m³", 100);
            }
            else if (TextUtils.equals(streamId, "CO2")) {
                int selectDefault = 2000;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 5000, selectDefault,"ppm");
            }
        }
        else {

            // Any other device type uses the TemperatureHumidityStream ids, with a range of -15 to
            // 60 ℃ or 0 to 95 %.
            if (TextUtils.equals(streamId,  TemperatureHumidityStream.TEMPERATURE.streamid())) {
                int selectDefault = 28;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(-15, 60, selectDefault,"℃");
            }
            else if (TextUtils.equals(streamId,  TemperatureHumidityStream.HUMIDITY.streamid())) {
                int selectDefault = 36;
                if (!TextUtils.isEmpty(streamValue)) {
                    selectDefault = Math.round(Float.parseFloat(streamValue));
                }
                setupIntWheel(0, 95, selectDefault,"%");
            }
        }


        // 提交
        findViewById(R.id.submitView).setOnClickListener(v -> {

            // Guards the submit path; after initIntent, streamId is non-empty in modes 0 and 2.
            if (TextUtils.isEmpty(streamId)) {
                return;
            }

            String selectValue = null;

            // Inverts the mapping from onCreate. Integer wheels give index + min, ch2o and HCHO
            // give index / 100, and scaled wheels give index * step. Example: ATARW9A2
            // temperature1 at index 76 gives 76 - 50 = 26.
            if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARW9A2) {
                if (TextUtils.equals(streamId, "temperature1")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()-50);
                }
                else if (TextUtils.equals(streamId, "humidity1")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
                else if (TextUtils.equals(streamId, "PM25")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
                else if (TextUtils.equals(streamId, "FORMLDHD")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
                else if (TextUtils.equals(streamId, "PM10")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
            }
            else if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARW9A3) {

                if (TextUtils.equals(streamId, "temperature1")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()-40);
                }
                else if (TextUtils.equals(streamId, "humidity1")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }

                else if (TextUtils.equals(streamId, "ch2o")) {
                    // Uses Float's string form, so index 10 returns "0.1" rather than the
                    // displayed "0.10".
                    selectValue = String.valueOf(((float)(wheelView.getCurrentIndex()+0))/100);
                }
                else if (TextUtils.equals(streamId, "tvoc")) {
                    selectValue = String.valueOf((wheelView.getCurrentIndex()+0)*100);
                }

                else if (TextUtils.equals(streamId, "pm2_5") || TextUtils.equals(streamId, "pm10") || TextUtils.equals(streamId, "pm1_0")) {
                    selectValue = String.valueOf((wheelView.getCurrentIndex()+0)*10);
                }

                else if (TextUtils.equals(streamId, "o2")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
                else if (TextUtils.equals(streamId, "co2")) {
                    selectValue = String.valueOf((wheelView.getCurrentIndex()+0)*100);
                }
                else if (TextUtils.equals(streamId, "lm")) {
                    selectValue = String.valueOf((wheelView.getCurrentIndex()+0)*100);
                }
                else if (TextUtils.equals(streamId, "db")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+30);
                }
            }
            else if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATART2A5) {
                if (TextUtils.equals(streamId, "nai")) {
                    selectValue = String.valueOf((wheelView.getCurrentIndex()+0)*1000);
                }
            }
            else if (UUIDA.getUuidA(deviceUuid) == UUIDA.ATARZ8C1) {
                if (TextUtils.equals(streamId, "temp")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()-10);
                }
                else if (TextUtils.equals(streamId, "dampness")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }

                else if (TextUtils.equals(streamId, "PM2_5")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
                else if (TextUtils.equals(streamId, "HCHO")) {
                    selectValue = String.valueOf(((float)(wheelView.getCurrentIndex()+0))/100);
                }
                else if (TextUtils.equals(streamId, "CO2")) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
            }
            else {

                if (TextUtils.equals(streamId,  TemperatureHumidityStream.TEMPERATURE.streamid())) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()-15);
                }
                else if (TextUtils.equals(streamId,  TemperatureHumidityStream.HUMIDITY.streamid())) {
                    selectValue = String.valueOf(wheelView.getCurrentIndex()+0);
                }
            }

            //判断streamValue
            if (TextUtils.isEmpty(selectValue)) {
                return;
            }
            //判断operation
            if (!SceneEditCell.isOp(operation)) {
                return;
            }


            //按mode返回DeviceCondItem
            if (mode == 0) {
                SceneEditCell.DeviceCondItem item2 = SceneUtils2.createDeviceCondItem(isTest, deviceUuid, streamId, selectValue, operation);
                if (item2 != null) {
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("deviceCondItem", item2);
                    final Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            else if (mode == 1) {
                // Mode 1 updates the passed-in item in place and returns it with its original
                // arrayTagValue and arrayIndex.
                if (deviceCondItem != null) {
                    deviceCondItem.operation = operation;
                    deviceCondItem.streamId = streamId;
                    deviceCondItem.streamValue = selectValue;

                    //传递三个值
                    final Bundle bundle = new Bundle();
                    bundle.putLong("arrayTagValue", arrayTagValue);
                    bundle.putInt("arrayIndex", arrayIndex);
                    bundle.putParcelable("deviceCondItem", deviceCondItem);
                    final Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            else if (mode == 2) {
                // Mode 2 returns a fresh item with arrayTagValue and no arrayIndex; a null item
                // leaves the screen open.
                SceneEditCell.DeviceCondItem item2 = SceneUtils2.createDeviceCondItem(isTest, deviceUuid, streamId, selectValue, operation);
                if (item2 != null) {
                    final Intent intent = new Intent();
                    intent.putExtra("arrayTagValue", arrayTagValue);
                    intent.putExtra("deviceCondItem", item2);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        });

        // Registration happens only after setup succeeds; onDestroy unregisters.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }


    //---------------------关闭第一次添加编辑界面 Start----------------------
    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent event) {
        // Only first-add screens close. If the screen is already paused it finishes at once;
        // otherwise the event is kept and the next onPause finishes it.
        if (mode == 0) {
            if (paused && !isFinishing()) {
                finish();
            } else {
                //事件缓存起来,在onPause时关闭
                this.closeEvent = event;
            }
        }
    }

    private SceneFirstAddCloseEvent closeEvent;
    private boolean paused;//暂停

    @Override
    protected void onPause() {
        // paused stays true until onResume. The cached event is cleared before finish so that it
        // acts only once.
        paused = true;
        super.onPause();

        if (closeEvent != null) {
            closeEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once paused is cleared, later events wait for the next onPause instead of finishing
        // immediately.
        paused = false;
    }
    //---------------------关闭第一次添加编辑界面 End----------------------

}
