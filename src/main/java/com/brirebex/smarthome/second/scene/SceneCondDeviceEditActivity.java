/*
 * Lets the user pick which state or reading of one device becomes a scene condition, then hands
 * the chosen condition item back to the caller as the activity result. One of three static
 * starters sets a "type" extra, which initIntent turns into mode 0, 1 or 2 while checking the
 * extras that mode needs. onCreate then builds rows from the device's UUIDA kind with getEntitys
 * and shows them through a RecyclerView adapter. Choosing a value row returns a condition item and
 * finishes when one can be built; numeric rows open SceneCondTempHumEditActivity, and its result
 * is passed on from onActivityResult. A key-alias request started after the first list is shown
 * rebuilds the rows with the returned key names, and in mode 0 a bus event can close the screen.
 */
package com.brirebex.smarthome.second.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.entity.http.SpeechDeviceKeyListResponse;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.base.scene.devicecond.DeviceCondQuickAdapter;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.model.SceneFilterInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceInfoFinder;
import app.device.DeviceListItem;

import app.scene.cell.ConditionFilterItem;
import app.scene.cell.ConditionTextItem;
import app.scene.cell.DeviceConditionItem;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import device.stream.AlarmStateSteam;
import device.stream.AlarmStreamType;
import device.stream.DoorActionSteam;
import device.stream.GasStream;
import device.stream.SensorDataPoint;
import device.stream.OccupancySteam;
import device.stream.SmartLockSteam;
import device.stream.StandardDataPoint;
import device.stream.SwitchPoint;
import device.stream.TemperatureHumidityStream;
import device.stream.WaterSensorSteam;
import device.stream.WindowAlarmDataPoint;

/**
 * 描述: 只需条件设备的场景
 */
public class SceneCondDeviceEditActivity extends BaseActivity {

    /**
     * uuid
     */
    private String deviceUuid;
    /**
     * Device kind derived from deviceUuid in initIntent. getEntitys switches on it to decide which
     * rows appear, and a kind with no case yields an empty list.
     */
    private UUIDA uuidType;
    /**
     * Set in initIntent, from DeviceInfoFinder in test mode and from the app device interface
     * otherwise. initIntent fails when it is null, so onCreate reads its device id without a
     * check.
     */
    DeviceUUIDInfo deviceInfo;

    /**
     * Display names for keys 1 to 4 of a multi-key switch, null until handleKeyList fills them
     * from the key-list response. The multi-key cases in getEntitys fall back to "键1" to "键4" for
     * any alias that is null or empty, so the first list built in onCreate shows only the default
     * names.
     */
    String keyAlias1 = null;
    String keyAlias2 = null;
    String keyAlias3 = null;
    String keyAlias4 = null;

    /**
     * 模式
     * 0 第一次选择设备
     * 1 修改选择的单个条件
     * 2 修改选择的阵行条件
     */
    private int mode;

    /**
     * 当mode为1时，对应于条件项在整个条件项中的位置
     */
    private int arrayIndex;

    /**
     * 当mode为1或2时，表示编辑的阵行项对应的TagValue代码
     */
    private long arrayTagValue;

    /**
     * 当mode为1或2时，对应原来的设备条件项
     */
    private SceneEditCell.DeviceCondItem deviceCondItem;

    /**
     * 是否为测试模式
     */
    private boolean testMode;


    /**
     * 已经设置的过滤条件
     */
    private ArrayList<SceneFilterInfo> filterInfos;


    /**
     * Starts mode 0, a fresh pick for the given device. The filter list is attached only when it
     * has at least one entry, so an empty list reaches initIntent as null, and every filter lookup
     * then yields 0 or null. The result comes back to the caller under requestCode and carries
     * only "deviceCondItem".
     */
    public static void startFirstAdd(Activity activity, boolean testMode, String deviceUuid, ArrayList<SceneFilterInfo> filterInfos,int requestCode) {
        Intent intent = new Intent(activity, SceneCondDeviceEditActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("istest", testMode);
        intent.putExtra("uuid", deviceUuid);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra("filterInfos", filterInfos);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts mode 2 (type 2) for the condition group identified by arrayTagValue. The original
     * item is optional: when it is null it is left out of the extras and initIntent stores null.
     * The result carries "arrayTagValue" and a newly built "deviceCondItem", so the caller can
     * match it to the group it opened.
     */
    public static void startEditForResult(Activity activity, boolean testMode, long arrayTagValue, SceneEditCell.DeviceCondItem deviceCondItem, ArrayList<SceneFilterInfo> filterInfos,
                                          String deviceUuid, int requestCode) {
        Intent intent = new Intent(activity, SceneCondDeviceEditActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("istest", testMode);
        intent.putExtra("uuid", deviceUuid);

        // Always written, because initIntent rejects type 2 without it. A tag of 0 is stored like
        // any other value and passes that check.
        intent.putExtra("arrayTagValue", arrayTagValue);

        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra("filterInfos", filterInfos);
        }

        if (deviceCondItem != null) {
            intent.putExtra("deviceCondItem", deviceCondItem);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts mode 1 (type 1) to replace the existing condition at arrayIndex inside group
     * arrayTagValue. The device uuid is read from deviceCondItem itself, so the item must be
     * non-null. initIntent requires the tag, the index and the item for this type. The result
     * returns the same three values, with the item's stream id and value overwritten by the user's
     * choice.
     */
    public static void startArrayEditForResult(Activity activity, boolean testMode, @NonNull SceneEditCell.DeviceCondItem deviceCondItem,
                                               ArrayList<SceneFilterInfo> filterInfos,
                                               long arrayTagValue, int arrayIndex, int requestCode) {
        Intent intent = new Intent(activity, SceneCondDeviceEditActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("istest", testMode);
        intent.putExtra("uuid", deviceCondItem.uuid);

        intent.putExtra("arrayTagValue", arrayTagValue);
        intent.putExtra("arrayIndex", arrayIndex);
        intent.putExtra("deviceCondItem", deviceCondItem);

        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra("filterInfos", filterInfos);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the launch extras into fields and reports whether the activity can run; onCreate
     * finishes at once on false. It fails on a missing intent or bundle, a missing "type", a type
     * other than 0, 1 or 2, a missing extra that the type requires, an empty uuid, or a uuid that
     * resolves to no device. The mode is set before its extras are checked, but a false return
     * ends the activity anyway.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return false;

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return false;

        if (!bundle.containsKey("type"))
            return false;

        int type = bundle.getInt("type");
        if (type == 0) {
            this.mode = 0;
        } else if (type == 1) {
            this.mode = 1;

            // Type 1 needs all three extras, because mode 1 rewrites this exact item in place and
            // returns it together with its tag and index. If any of them is missing, the launch is
            // rejected.
            if (!bundle.containsKey("arrayTagValue")
                    || !bundle.containsKey("arrayIndex")
                    || !bundle.containsKey("deviceCondItem")) {
                return false;
            }
            this.arrayTagValue = bundle.getLong("arrayTagValue");
            this.arrayIndex = bundle.getInt("arrayIndex");
            this.deviceCondItem = bundle.getParcelable("deviceCondItem");

        } else if (type == 2) {
            this.mode = 2;

            if (!bundle.containsKey("arrayTagValue"))
                return false;

            this.arrayTagValue = bundle.getLong("arrayTagValue");

            // Type 2 accepts a missing original item and stores null. The rows built by getEntitys
            // then receive null as their reference item, the same as in mode 0, where this field
            // is never set.
            if (bundle.containsKey("deviceCondItem")) {
                this.deviceCondItem = bundle.getParcelable("deviceCondItem");
            } else {
                this.deviceCondItem = null;
            }
        } else {
            return false;
        }

        // Defaults to false. It decides below where the device info is looked up, and it is passed
        // on to SceneUtils2 and SceneCondTempHumEditActivity.
        testMode = bundle.getBoolean("istest", false);
        deviceUuid = bundle.getString("uuid");
        if (TextUtils.isEmpty(deviceUuid))
            return false;

        // The key is absent when the starter had a null or empty list. The field is then null,
        // which the three lookup helpers treat as "no filters set".
        if (bundle.containsKey("filterInfos")) {
            this.filterInfos = bundle.getParcelableArrayList("filterInfos");
        } else {
            this.filterInfos = null;
        }

        // Resolved once here. getEntitys reuses it both in onCreate and after the key list
        // arrives.
        uuidType = UUIDA.getUuidA(deviceUuid);

        // Test mode searches DeviceInfoFinder by uuid, and normal mode asks the app's device
        // interface. Either way the device must be found, or initIntent returns false.
        if(testMode){
            deviceInfo = DeviceInfoFinder.findByUuid(deviceUuid);
        }else{
            deviceInfo = baseAppDevicesInterface().findDeviceInfo(deviceUuid);
        }
        if (deviceInfo == null) {
            return false;
        }

        return true;
    }

    /**
     * Returns the filterType of the first entry whose streamId matches, ignoring its value, and 0
     * when the list is null or nothing matches. Switch keys use it, so one filter type covers both
     * the 开 and 关 rows of a key. Example: entries POWER1 with type 1 and POWER2 with type 0 give 1
     * for key 1 and 0 for key 2, and a key with no entry also gets 0.
     */
    private int getFilterType(String streamId) {
        if (filterInfos == null)
            return 0;

        for (SceneFilterInfo filterInfo : filterInfos) {
            if (TextUtils.equals(filterInfo.streamId, streamId)) {
                return filterInfo.filterType;
            }
        }

        return 0;
    }

    /**
     * 查找设定过的过滤信息
     */
    private SceneFilterInfo findFilterInfo(String streamId) {
        // A null list means the starter passed no filters. The first entry with a matching
        // streamId wins, so later duplicates are never returned. Callers use the result only when
        // its filterType is 1.
        if (filterInfos == null)
            return null;

        for (SceneFilterInfo filterInfo : filterInfos) {
            if (TextUtils.equals(filterInfo.streamId, streamId)) {
                return filterInfo;
            }
        }

        return null;
    }

    /**
     * Like getFilterType, but the entry must also match streamValue, so each value of one stream
     * can carry its own filter type. Example: an entry for SensorDataPoint.STATE1 with value "3"
     * and type 1 gives 1 for "3" and 0 for "1", "2" and "4". TextUtils.equals treats two nulls as
     * equal, so a null stored value matches only a null argument.
     */
    private int getFilterTypeByValue(String streamId, String streamValue) {
        if (filterInfos == null)
            return 0;

        for (SceneFilterInfo filterInfo : filterInfos) {
            if (TextUtils.equals(filterInfo.streamId, streamId)
                    && TextUtils.equals(filterInfo.streamValue, streamValue)) {
                return filterInfo.filterType;
            }
        }

        return 0;
    }

    /**
     * Adds one DeviceConditionItem for each key/value pair of the stream's keyvalue map, in the
     * order the entry set yields them. All rows share the stream's id; the map key becomes the
     * row's stream value and the map value its label. Rows added this way get no filter type
     * argument.
     */
    private void addSteamInfo(List<DeviceListItem> entitys, ISteamInfo steamInfo) {
        String streamId = steamInfo.streamid();

        for (Map.Entry<String, String> entry : steamInfo.keyvalue().entrySet()) {

            // 这些开门方式不作为条件
            if ("远程开门失败".equals(entry.getValue())
                    || "双模式开门".equals(entry.getValue())
                    || "临时密码开门".equals(entry.getValue())) {
                continue;
            }
            // Each row also receives the original condition item. That item is null in mode 0, and
            // in mode 2 when none was passed.
            entitys.add(new DeviceConditionItem(streamId, entry.getKey(), entry.getValue(), deviceCondItem));
        }
    }

    /**
     * Builds the rows for one device kind and the current mode, reading mode, deviceCondItem,
     * filterInfos and the four key aliases from fields. Value devices get DeviceConditionItem
     * rows. Multi-key switches get a ConditionFilterItem header per key, followed by that key's 开
     * and 关 rows. Readings get ConditionTextItem rows that open a numeric editor. The parameter
     * shadows the uuid string field but holds the UUIDA kind.
     */
    private List<DeviceListItem> getEntitys(UUIDA deviceUuid) {
        List<DeviceListItem> entitys = new ArrayList<>();

        switch (deviceUuid) {
            case ATART2A1:
                // 人体感应
                addSteamInfo(entitys, StandardDataPoint.PIR);
                break;
            case ATART1A1:
                // 门磁
                addSteamInfo(entitys, StandardDataPoint.DOOR_CONTACT_STATUS);
                break;
            case ATART3A1:
                // 燃气
                addSteamInfo(entitys, StandardDataPoint.GAS_SENSOR_STATUS);
                break;
            case ATART5A3:
                // 漏水
                addSteamInfo(entitys, StandardDataPoint.WATER_SENSOR_STATUS);
                break;
            case ATART4A1:
                // 烟雾
                addSteamInfo(entitys, StandardDataPoint.SMOKE_SENSOR_STATUS);
                break;
            // This stream gets two fixed rows, values "2" and "3", instead of rows read from a
            // keyvalue map. No other values of the stream are offered.
            case ATARW8A1:
                String streamId_Gas = GasStream.STATE1.streamid();
                entitys.add(new DeviceConditionItem(streamId_Gas, "2", "报警", deviceCondItem));
                entitys.add(new DeviceConditionItem(streamId_Gas, "3", "故障", deviceCondItem));
                break;
            // The eleven reading rows are added only in modes 0 and 2. In mode 1 neither branch
            // runs, so the list stays empty for this kind.
            case ATARW9A3:
                // 空气质量
                if (mode == 0) {
                    // In mode 0 every reading starts with no value and not enabled, so onInputEdit
                    // always opens the numeric editor for it.
                    entitys.add(new ConditionTextItem(3,
                            "temperature1", null, "温度", false));

                    entitys.add(new ConditionTextItem(3,
                            "humidity1", null, "湿度", false));

                    entitys.add(new ConditionTextItem(3,
                            "ch2o", null, "甲醛", false));

                    entitys.add(new ConditionTextItem(3,
                            "tvoc", null, "TVOC", false));

                    entitys.add(new ConditionTextItem(3,
                            "pm2_5", null, "PM2.5", false));

                    entitys.add(new ConditionTextItem(3,
                            "pm10", null, "PM10", false));

                    entitys.add(new ConditionTextItem(3,
                            "pm1_0", null, "PM1.0", false));

                    entitys.add(new ConditionTextItem(3,
                            "o2", null, "氧气", false));

                    entitys.add(new ConditionTextItem(3,
                            "co2", null, "二氧化碳", false));

                    entitys.add(new ConditionTextItem(3,
                            "lm", null, "光照", false));

                    entitys.add(new ConditionTextItem(3,
                            "db", null, "噪声", false));

                } else if (mode == 2) {
                    // In mode 2 a reading already set in the group is shown with its stored value
                    // and enabled, which makes onInputEdit ignore taps on it. Only entries whose
                    // filterType is 1 count. Example: entry "pm2_5" with type 1 and value "75"
                    // gives the PM2.5 row value "75", enabled; the same entry with type 0 gives
                    // null, disabled.
                    SceneFilterInfo filterInfo_temperature = findFilterInfo("temperature1");
                    String value_temperature = null;
                    boolean enable_temperature = false;
                    if (filterInfo_temperature != null && filterInfo_temperature.filterType == 1) {
                        value_temperature = filterInfo_temperature.streamValue;
                        enable_temperature = true;
                    }

                    SceneFilterInfo filterInfo_humidity = findFilterInfo("humidity1");
                    String value_humidity = null;
                    boolean enable_humidity = false;
                    if (filterInfo_humidity != null && filterInfo_humidity.filterType == 1) {
                        value_humidity = filterInfo_humidity.streamValue;
                        enable_humidity = true;
                    }

                    SceneFilterInfo filterInfo_CH2O = findFilterInfo("ch2o");
                    String value_CH2O = null;
                    boolean enable_CH2O = false;
                    if (filterInfo_CH2O != null && filterInfo_CH2O.filterType == 1) {
                        value_CH2O = filterInfo_CH2O.streamValue;
                        enable_CH2O = true;
                    }

                    SceneFilterInfo filterInfo_TVOC = findFilterInfo("tvoc");
                    String value_TVOC = null;
                    boolean enable_TVOC = false;
                    if (filterInfo_TVOC != null && filterInfo_TVOC.filterType == 1) {
                        value_TVOC = filterInfo_TVOC.streamValue;
                        enable_TVOC = true;
                    }

                    SceneFilterInfo filterInfo_PM25 = findFilterInfo("pm2_5");
                    String value_PM25 = null;
                    boolean enable_PM25 = false;
                    if (filterInfo_PM25 != null && filterInfo_PM25.filterType == 1) {
                        value_PM25 = filterInfo_PM25.streamValue;
                        enable_PM25 = true;
                    }

                    SceneFilterInfo filterInfo_PM10 = findFilterInfo("pm10");
                    String value_PM10 = null;
                    boolean enable_PM10 = false;
                    if (filterInfo_PM10 != null && filterInfo_PM10.filterType == 1) {
                        value_PM10 = filterInfo_PM10.streamValue;
                        enable_PM10 = true;
                    }

                    SceneFilterInfo filterInfo_PM1O = findFilterInfo("pm1_0");
                    String value_PM1O = null;
                    boolean enable_PM1O = false;
                    if (filterInfo_PM1O != null && filterInfo_PM1O.filterType == 1) {
                        value_PM1O = filterInfo_PM1O.streamValue;
                        enable_PM1O = true;
                    }

                    SceneFilterInfo filterInfo_O2 = findFilterInfo("o2");
                    String value_O2 = null;
                    boolean enable_O2 = false;
                    if (filterInfo_O2 != null && filterInfo_O2.filterType == 1) {
                        value_O2 = filterInfo_O2.streamValue;
                        enable_O2 = true;
                    }

                    SceneFilterInfo filterInfo_CO2 = findFilterInfo("co2");
                    String value_CO2 = null;
                    boolean enable_CO2 = false;
                    if (filterInfo_CO2 != null && filterInfo_CO2.filterType == 1) {
                        value_CO2 = filterInfo_CO2.streamValue;
                        enable_CO2 = true;
                    }

                    SceneFilterInfo filterInfo_LUX = findFilterInfo("lm");
                    String value_LUX = null;
                    boolean enable_LUX = false;
                    if (filterInfo_LUX != null && filterInfo_LUX.filterType == 1) {
                        value_LUX = filterInfo_LUX.streamValue;
                        enable_LUX = true;
                    }

                    SceneFilterInfo filterInfo_Disturb = findFilterInfo("db");
                    String value_Disturb = null;
                    boolean enable_Disturb = false;
                    if (filterInfo_Disturb != null && filterInfo_Disturb.filterType == 1) {
                        value_Disturb = filterInfo_Disturb.streamValue;
                        enable_Disturb = true;
                    }


                    // The row order is fixed here and matches mode 0, whatever order the stored
                    // filters come in.
                    entitys.add(new ConditionTextItem(3,
                            "temperature1", value_temperature, "温度", enable_temperature));

                    entitys.add(new ConditionTextItem(3,
                            "humidity1", value_humidity, "湿度", enable_humidity));

                    entitys.add(new ConditionTextItem(3,
                            "ch2o", value_CH2O, "甲醛", enable_CH2O));

                    entitys.add(new ConditionTextItem(3,
                            "tvoc", value_TVOC, "TVOC", enable_TVOC));

                    entitys.add(new ConditionTextItem(3,
                            "pm2_5", value_PM25, "PM2.5", enable_PM25));

                    entitys.add(new ConditionTextItem(3,
                            "pm10", value_PM10, "PM10", enable_PM10));

                    entitys.add(new ConditionTextItem(3,
                            "pm1_0", value_PM1O, "PM1.0", enable_PM1O));

                    entitys.add(new ConditionTextItem(3,
                            "o2", value_O2, "氧气", enable_O2));

                    entitys.add(new ConditionTextItem(3,
                            "co2", value_CO2, "二氧化碳", enable_CO2));

                    entitys.add(new ConditionTextItem(3,
                            "lm", value_LUX, "光照", enable_LUX));

                    entitys.add(new ConditionTextItem(3,
                            "db", value_Disturb, "噪声", enable_Disturb));
                }
                break;
            // These six kinds share SmartLockSteam.STATE1. addSteamInfo drops the three
            // door-opening labels listed there.
            case ATARZaA1:
            case ATARNaA1:
            case ATARNaA2:
            case ATARNaA3:
            case ATARNaA4:
            case ATARNaB1:
                // 智能门锁
                addSteamInfo(entitys, SmartLockSteam.STATE1);
                break;
            case ATART5A1:
                addSteamInfo(entitys, WaterSensorSteam.STATE1);
                break;
            case ATART4A2:
            case ATART4A4:
            case ATART4A6:
                addSteamInfo(entitys, AlarmStreamType.STATE1);
                break;
            case ATART3A2:
            case ATART3A3:
            case ATART3A4:
                addSteamInfo(entitys, WindowAlarmDataPoint.STATE1);
                break;
            case ATARZ6A1:
            case ATARZ6A2:
                addSteamInfo(entitys, OccupancySteam.STATE1);
                break;
            // These two kinds get a filter type per value, unlike the switches below, where one
            // type covers a whole key. Each of the four state rows looks up its own entry through
            // getFilterTypeByValue.
            case ATARZ6A3:
            case ATARZ6A4:
                String streamId_OccupancyDetail = SensorDataPoint.STATE1.streamid();
                int filterType_1 = getFilterTypeByValue(streamId_OccupancyDetail,"1");
                int filterType_2 = getFilterTypeByValue(streamId_OccupancyDetail,"2");
                int filterType_3 = getFilterTypeByValue(streamId_OccupancyDetail,"3");
                int filterType_4 = getFilterTypeByValue(streamId_OccupancyDetail,"4");
                entitys.add(new DeviceConditionItem(streamId_OccupancyDetail, "1", "无人状态", deviceCondItem,filterType_1));
                entitys.add(new DeviceConditionItem(streamId_OccupancyDetail, "2", "活动状态", deviceCondItem,filterType_2));
                entitys.add(new DeviceConditionItem(streamId_OccupancyDetail, "3", "休闲状态", deviceCondItem,filterType_3));
                entitys.add(new DeviceConditionItem(streamId_OccupancyDetail, "4", "睡眠状态", deviceCondItem,filterType_4));
                break;
            case ATARZ7A1:
            case ATARZ7A4:
            case ATARZ7A2:
            case ATARZ7A3:
                addSteamInfo(entitys, DoorActionSteam.STATE1);
                break;
            case ATARZ9A1:
            case ATARZ9A2:
            case ATART5A2:
            case ATART2A7:
                addSteamInfo(entitys, AlarmStateSteam.STATE1);
                break;
            // Modes 0 and 2 show key 1 with the filter type looked up for POWER1. Mode 1 shows it
            // only if the item being replaced belongs to POWER1, and then uses the header and rows
            // without a filter type. The header here is always "键1"; keyAlias1 is not read.
            case ATARS1C2:
            case ATARZ4A1:
            case ATARS1Bh:
                // 一路开关
                int filterType = 0;
                String streamId_POWER = SwitchPoint.POWER1.streamid();
                switch (mode) {
                    case 0:
                        filterType = getFilterType(streamId_POWER);
                        entitys.add(new ConditionFilterItem("键1", filterType));

                        entitys.add(new DeviceConditionItem(streamId_POWER, "1", "开", deviceCondItem, filterType));
                        entitys.add(new DeviceConditionItem(streamId_POWER, "2", "关", deviceCondItem, filterType));
                        break;
                    case 1:

                        // A null item, or an item on another stream, adds nothing, and the list
                        // stays empty.
                        if (deviceCondItem != null &&
                                TextUtils.equals(deviceCondItem.streamId, streamId_POWER)) {
                            entitys.add(new ConditionFilterItem("键1"));
                            entitys.add(new DeviceConditionItem(streamId_POWER, "1", "开", deviceCondItem));
                            entitys.add(new DeviceConditionItem(streamId_POWER, "2", "关", deviceCondItem));
                        }
                        break;
                    case 2:
                        filterType = getFilterType(streamId_POWER);
                        entitys.add(new ConditionFilterItem("键1", filterType));

                        entitys.add(new DeviceConditionItem(streamId_POWER, "1", "开", deviceCondItem, filterType));
                        entitys.add(new DeviceConditionItem(streamId_POWER, "2", "关", deviceCondItem, filterType));
                        break;
                }
                break;

            // Same layout as the single switch, but the rows are labelled 触发 and 取消. Every mode
            // except 1 takes the filtered branch.
            case ATARS1C4:
                // 一路触发
                String streamId_POWER_C4 = SwitchPoint.POWER1.streamid();
                if (mode == 1) {
                    if (deviceCondItem != null &&
                            TextUtils.equals(deviceCondItem.streamId, streamId_POWER_C4)) {
                        entitys.add(new ConditionFilterItem("键1"));
                        entitys.add(new DeviceConditionItem(streamId_POWER_C4, "1", "触发", deviceCondItem));
                        entitys.add(new DeviceConditionItem(streamId_POWER_C4, "2", "取消", deviceCondItem));
                    }
                } else {
                    int filterType_C4 = getFilterType(streamId_POWER_C4);
                    entitys.add(new ConditionFilterItem("键1", filterType_C4));

                    entitys.add(new DeviceConditionItem(streamId_POWER_C4, "1", "触发", deviceCondItem, filterType_C4));
                    entitys.add(new DeviceConditionItem(streamId_POWER_C4, "2", "取消", deviceCondItem, filterType_C4));
                }
                break;

            // Each header uses the key's alias when it is non-empty. Modes 0 and 2 list both keys,
            // each with its own filter type. Mode 1 lists only the key whose stream matches the
            // item being replaced. Example: aliases null and "卧室" give the headers "键1" and "卧室".
            case ATARS1Bi:
            case ATARZ4A2:
                // 两路开关

                int filterType_POWER1 = 0;
                int filterType_POWER2 = 0;

                String streamId_POWER1 = SwitchPoint.POWER1.streamid();
                String streamId_POWER2 = SwitchPoint.POWER2.streamid();

                String key1 = TextUtils.isEmpty(keyAlias1) ? "键1" : keyAlias1;
                String key2 = TextUtils.isEmpty(keyAlias2) ? "键2" : keyAlias2;

                switch (mode) {
                    case 0:
                        filterType_POWER1 = getFilterType(streamId_POWER1);
                        filterType_POWER2 = getFilterType(streamId_POWER2);

                        entitys.add(new ConditionFilterItem(key1, filterType_POWER1));
                        entitys.add(new DeviceConditionItem(streamId_POWER1, "1", "开", deviceCondItem, filterType_POWER1));
                        entitys.add(new DeviceConditionItem(streamId_POWER1, "2", "关", deviceCondItem, filterType_POWER1));

                        entitys.add(new ConditionFilterItem(key2, filterType_POWER2));
                        entitys.add(new DeviceConditionItem(streamId_POWER2, "1", "开", deviceCondItem, filterType_POWER2));
                        entitys.add(new DeviceConditionItem(streamId_POWER2, "2", "关", deviceCondItem, filterType_POWER2));
                        break;
                    case 1:

                        // If the item's stream matches neither key, nothing is added.
                        if (deviceCondItem != null) {
                            if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER1)) {
                                entitys.add(new ConditionFilterItem(key1));
                                entitys.add(new DeviceConditionItem(streamId_POWER1, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER1, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER2)) {
                                entitys.add(new ConditionFilterItem(key2));
                                entitys.add(new DeviceConditionItem(streamId_POWER2, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER2, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    case 2:
                        filterType_POWER1 = getFilterType(streamId_POWER1);
                        filterType_POWER2 = getFilterType(streamId_POWER2);

                        entitys.add(new ConditionFilterItem(key1, filterType_POWER1));
                        entitys.add(new DeviceConditionItem(streamId_POWER1, "1", "开", deviceCondItem, filterType_POWER1));
                        entitys.add(new DeviceConditionItem(streamId_POWER1, "2", "关", deviceCondItem, filterType_POWER1));

                        entitys.add(new ConditionFilterItem(key2, filterType_POWER2));
                        entitys.add(new DeviceConditionItem(streamId_POWER2, "1", "开", deviceCondItem, filterType_POWER2));
                        entitys.add(new DeviceConditionItem(streamId_POWER2, "2", "关", deviceCondItem, filterType_POWER2));
                        break;
                }

                break;
            // Same rules extended to three keys. Each header takes its alias or "键N"; modes 0 and
            // 2 list all three keys with separate filter types, and mode 1 lists only the key
            // matching the item's streamId.
            case ATARS1Bj:
            case ATARZ4A3:
                // 三路开关
                int filterType_POWER1_A3 = 0;
                int filterType_POWER2_A3 = 0;
                int filterType_POWER3_A3 = 0;

                String streamId_POWER1_A3 = SwitchPoint.POWER1.streamid();
                String streamId_POWER2_A3 = SwitchPoint.POWER2.streamid();
                String streamId_POWER3_A3 = SwitchPoint.POWER3.streamid();

                String key1_A3 = TextUtils.isEmpty(keyAlias1) ? "键1" : keyAlias1;
                String key2_A3 = TextUtils.isEmpty(keyAlias2) ? "键2" : keyAlias2;
                String key3_A3 = TextUtils.isEmpty(keyAlias3) ? "键3" : keyAlias3;

                switch (mode) {
                    case 0:
                        filterType_POWER1_A3 = getFilterType(streamId_POWER1_A3);
                        filterType_POWER2_A3 = getFilterType(streamId_POWER2_A3);
                        filterType_POWER3_A3 = getFilterType(streamId_POWER3_A3);

                        entitys.add(new ConditionFilterItem(key1_A3, filterType_POWER1_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A3, "1", "开", deviceCondItem, filterType_POWER1_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A3, "2", "关", deviceCondItem, filterType_POWER1_A3));

                        entitys.add(new ConditionFilterItem(key2_A3, filterType_POWER2_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A3, "1", "开", deviceCondItem, filterType_POWER2_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A3, "2", "关", deviceCondItem, filterType_POWER2_A3));

                        entitys.add(new ConditionFilterItem(key3_A3, filterType_POWER3_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A3, "1", "开", deviceCondItem, filterType_POWER3_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A3, "2", "关", deviceCondItem, filterType_POWER3_A3));
                        break;
                    case 1:

                        if (deviceCondItem != null) {
                            if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER1_A3)) {
                                entitys.add(new ConditionFilterItem(key1_A3));
                                entitys.add(new DeviceConditionItem(streamId_POWER1_A3, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER1_A3, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER2_A3)) {
                                entitys.add(new ConditionFilterItem(key2_A3));
                                entitys.add(new DeviceConditionItem(streamId_POWER2_A3, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER2_A3, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER3_A3)) {
                                entitys.add(new ConditionFilterItem(key3_A3));
                                entitys.add(new DeviceConditionItem(streamId_POWER3_A3, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER3_A3, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    case 2:
                        filterType_POWER1_A3 = getFilterType(streamId_POWER1_A3);
                        filterType_POWER2_A3 = getFilterType(streamId_POWER2_A3);
                        filterType_POWER3_A3 = getFilterType(streamId_POWER3_A3);

                        entitys.add(new ConditionFilterItem(key1_A3, filterType_POWER1_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A3, "1", "开", deviceCondItem, filterType_POWER1_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A3, "2", "关", deviceCondItem, filterType_POWER1_A3));

                        entitys.add(new ConditionFilterItem(key2_A3, filterType_POWER2_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A3, "1", "开", deviceCondItem, filterType_POWER2_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A3, "2", "关", deviceCondItem, filterType_POWER2_A3));

                        entitys.add(new ConditionFilterItem(key3_A3, filterType_POWER3_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A3, "1", "开", deviceCondItem, filterType_POWER3_A3));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A3, "2", "关", deviceCondItem, filterType_POWER3_A3));
                        break;
                }
                break;
            // Four keys, with POWER4 and keyAlias4 added. In mode 1 the else-if chain stops at the
            // first stream that matches the item.
            case ATARZ4A4:
            case ATARS1Bk:
            case ATARS2A5:
                // 四路开关
                int filterType_POWER1_A4 = 0;
                int filterType_POWER2_A4 = 0;
                int filterType_POWER3_A4 = 0;
                int filterType_POWER4_A4 = 0;

                String streamId_POWER1_A4 = SwitchPoint.POWER1.streamid();
                String streamId_POWER2_A4 = SwitchPoint.POWER2.streamid();
                String streamId_POWER3_A4 = SwitchPoint.POWER3.streamid();
                String streamId_POWER4_A4 = SwitchPoint.POWER4.streamid();

                String key1_A4 = TextUtils.isEmpty(keyAlias1) ? "键1" : keyAlias1;
                String key2_A4 = TextUtils.isEmpty(keyAlias2) ? "键2" : keyAlias2;
                String key3_A4 = TextUtils.isEmpty(keyAlias3) ? "键3" : keyAlias3;
                String key4_A4 = TextUtils.isEmpty(keyAlias4) ? "键4" : keyAlias4;

                switch (mode) {
                    case 0:
                        filterType_POWER1_A4 = getFilterType(streamId_POWER1_A4);
                        filterType_POWER2_A4 = getFilterType(streamId_POWER2_A4);
                        filterType_POWER3_A4 = getFilterType(streamId_POWER3_A4);
                        filterType_POWER4_A4 = getFilterType(streamId_POWER4_A4);

                        entitys.add(new ConditionFilterItem(key1_A4, filterType_POWER1_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A4, "1", "开", deviceCondItem, filterType_POWER1_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A4, "2", "关", deviceCondItem, filterType_POWER1_A4));

                        entitys.add(new ConditionFilterItem(key2_A4, filterType_POWER2_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A4, "1", "开", deviceCondItem, filterType_POWER2_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A4, "2", "关", deviceCondItem, filterType_POWER2_A4));

                        entitys.add(new ConditionFilterItem(key3_A4, filterType_POWER3_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A4, "1", "开", deviceCondItem, filterType_POWER3_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A4, "2", "关", deviceCondItem, filterType_POWER3_A4));

                        entitys.add(new ConditionFilterItem(key4_A4, filterType_POWER4_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER4_A4, "1", "开", deviceCondItem, filterType_POWER4_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER4_A4, "2", "关", deviceCondItem, filterType_POWER4_A4));
                        break;
                    case 1:

                        if (deviceCondItem != null) {
                            if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER1_A4)) {
                                entitys.add(new ConditionFilterItem(key1_A4));
                                entitys.add(new DeviceConditionItem(streamId_POWER1_A4, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER1_A4, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER2_A4)) {
                                entitys.add(new ConditionFilterItem(key2_A4));
                                entitys.add(new DeviceConditionItem(streamId_POWER2_A4, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER2_A4, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER3_A4)) {
                                entitys.add(new ConditionFilterItem(key3_A4));
                                entitys.add(new DeviceConditionItem(streamId_POWER3_A4, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER3_A4, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, streamId_POWER4_A4)) {
                                entitys.add(new ConditionFilterItem(key4_A4));
                                entitys.add(new DeviceConditionItem(streamId_POWER4_A4, "1", "开", deviceCondItem));
                                entitys.add(new DeviceConditionItem(streamId_POWER4_A4, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    case 2:
                        filterType_POWER1_A4 = getFilterType(streamId_POWER1_A4);
                        filterType_POWER2_A4 = getFilterType(streamId_POWER2_A4);
                        filterType_POWER3_A4 = getFilterType(streamId_POWER3_A4);
                        filterType_POWER4_A4 = getFilterType(streamId_POWER4_A4);

                        entitys.add(new ConditionFilterItem(key1_A4, filterType_POWER1_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A4, "1", "开", deviceCondItem, filterType_POWER1_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER1_A4, "2", "关", deviceCondItem, filterType_POWER1_A4));

                        entitys.add(new ConditionFilterItem(key2_A4, filterType_POWER2_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A4, "1", "开", deviceCondItem, filterType_POWER2_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER2_A4, "2", "关", deviceCondItem, filterType_POWER2_A4));

                        entitys.add(new ConditionFilterItem(key3_A4, filterType_POWER3_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A4, "1", "开", deviceCondItem, filterType_POWER3_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER3_A4, "2", "关", deviceCondItem, filterType_POWER3_A4));

                        entitys.add(new ConditionFilterItem(key4_A4, filterType_POWER4_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER4_A4, "1", "开", deviceCondItem, filterType_POWER4_A4));
                        entitys.add(new DeviceConditionItem(streamId_POWER4_A4, "2", "关", deviceCondItem, filterType_POWER4_A4));
                        break;
                }
                break;

            // A single reading stored under the literal stream id "nai". In mode 2 it is prefilled
            // and enabled only from an entry with filterType 1.
            case ATART2A5:
                // 负氧离子
                String value_nai = null;
                boolean enable_nai = false;
                String streamId_nai = "nai";
                // This break leaves the device switch, not only the if, so in mode 1 no row is
                // added and the list stays empty.
                if (mode != 0 && mode != 2) {
                    break;
                }
                switch (mode) {
                    case 0:
                        break;
                    case 2: {
                        SceneFilterInfo filterInfo = findFilterInfo(streamId_nai);
                        if (filterInfo != null && filterInfo.filterType == 1) {
                            value_nai = filterInfo.streamValue;
                            enable_nai = true;
                        }
                    }
                    break;
                }
                entitys.add(new ConditionTextItem(3, streamId_nai, value_nai, "负氧离子", enable_nai));
                break;

            // Uses the stream ids from TemperatureHumidityStream, so stored filters must carry
            // those exact ids to be prefilled in mode 2.
            case ATARZ8A1:
            case ATARZ8A2:
                // 温湿度
                String value_Temperature = null;
                String value_Humidity = null;

                boolean enable_Temperature = false;
                boolean enable_Humidity = false;
                String streamId_Temperature = TemperatureHumidityStream.TEMPERATURE.streamid();
                String streamId_Humidity = TemperatureHumidityStream.HUMIDITY.streamid();
                // As with "nai", this break ends the device switch, so mode 1 yields no rows.
                if (mode != 0 && mode != 2) {
                    break;
                }
                switch (mode) {
                    case 0:
                        break;
                    case 2:
                        SceneFilterInfo filterInfo_Temperature = findFilterInfo(streamId_Temperature);
                        if (filterInfo_Temperature != null && filterInfo_Temperature.filterType == 1) {
                            value_Temperature = filterInfo_Temperature.streamValue;
                            enable_Temperature = true;
                        }

                        SceneFilterInfo filterInfo_Humidity = findFilterInfo(streamId_Humidity);
                        if (filterInfo_Humidity != null && filterInfo_Humidity.filterType == 1) {
                            value_Humidity = filterInfo_Humidity.streamValue;
                            enable_Humidity = true;
                        }
                        break;
                }

                entitys.add(new ConditionTextItem(3,
                        streamId_Temperature, value_Temperature, "温度", enable_Temperature));

                entitys.add(new ConditionTextItem(3,
                        streamId_Humidity, value_Humidity, "湿度", enable_Humidity));
                break;

            // Five readings keyed by literal stream ids that are spelled differently from the
            // ATARW9A3 ones, for example "PM25" rather than "pm2_5". Stored filters match only
            // under these exact spellings.
            case ATARW9A2:
                String value_temp = null;
                String value_humidity = null;
                String value_pm25 = null;
                String value_formaldehyde = null;
                String value_pm10 = null;

                boolean enable_temp = false;
                boolean enable_humidity = false;
                boolean enable_pm25 = false;
                boolean enable_formaldehyde = false;
                boolean enable_pm10 = false;

                String streamId_temp = "temperature1";
                String streamId_humidity = "humidity1";
                String streamId_pm25 = "PM25";
                String streamId_formaldehyde = "FORMLDHD";
                String streamId_pm10 = "PM10";

                // Mode 1 leaves the device switch here with no rows added.
                if (mode != 0 && mode != 2) {
                    break;
                }
                switch (mode) {
                    case 0:
                        break;
                    case 2:
                        SceneFilterInfo filterInfo_temp = findFilterInfo(streamId_temp);
                        if (filterInfo_temp != null && filterInfo_temp.filterType == 1) {
                            value_temp = filterInfo_temp.streamValue;
                            enable_temp = true;
                        }

                        SceneFilterInfo filterInfo_humidity = findFilterInfo(streamId_humidity);
                        if (filterInfo_humidity != null && filterInfo_humidity.filterType == 1) {
                            value_humidity = filterInfo_humidity.streamValue;
                            enable_humidity = true;
                        }

                        SceneFilterInfo filterInfo_pm25 = findFilterInfo(streamId_pm25);
                        if (filterInfo_pm25 != null && filterInfo_pm25.filterType == 1) {
                            value_pm25 = filterInfo_pm25.streamValue;
                            enable_pm25 = true;
                        }

                        SceneFilterInfo filterInfo_formaldehyde = findFilterInfo(streamId_formaldehyde);
                        if (filterInfo_formaldehyde != null && filterInfo_formaldehyde.filterType == 1) {
                            value_formaldehyde = filterInfo_formaldehyde.streamValue;
                            enable_formaldehyde = true;
                        }

                        SceneFilterInfo filterInfo_pm10 = findFilterInfo(streamId_pm10);
                        if (filterInfo_pm10 != null && filterInfo_pm10.filterType == 1) {
                            value_pm10 = filterInfo_pm10.streamValue;
                            enable_pm10 = true;
                        }
                        break;
                }

                entitys.add(new ConditionTextItem(3,
                        streamId_temp, value_temp, "温度", enable_temp));

                entitys.add(new ConditionTextItem(3,
                        streamId_humidity, value_humidity, "湿度", enable_humidity));

                entitys.add(new ConditionTextItem(3,
                        streamId_pm25, value_pm25, "PM2.5", enable_pm25));

                entitys.add(new ConditionTextItem(3,
                        streamId_formaldehyde, value_formaldehyde, "甲醛", enable_formaldehyde));

                entitys.add(new ConditionTextItem(3,
                        streamId_pm10, value_pm10, "空气质量", enable_pm10));
                break;

            // Five readings with their own literal ids ("temp", "dampness", "PM2_5", "HCHO",
            // "CO2"). They follow the same mode rules as the other reading devices.
            case ATARZ8C1:
                // 空气质量
                String value_tempA9 = null;
                String value_dampness = null;
                String value_HCHO = null;
                String value_PM25A9 = null;
                String value_CO2A9 = null;

                boolean enable_tempA9 = false;
                boolean enable_dampness = false;
                boolean enable_HCHO = false;
                boolean enable_PM25A9 = false;
                boolean enable_CO2A9 = false;

                String streamId_tempA9 = "temp";
                String streamId_dampness = "dampness";
                String streamId_PM25A9 = "PM2_5";
                String streamId_HCHO = "HCHO";
                String streamId_CO2A9 = "CO2";

                if (mode != 0 && mode != 2) {
                    break;
                }
                switch (mode) {
                    case 0:
                        break;
                    case 2:
                        SceneFilterInfo filterInfo_temp = findFilterInfo(streamId_tempA9);
                        if (filterInfo_temp != null && filterInfo_temp.filterType == 1) {
                            value_tempA9 = filterInfo_temp.streamValue;
                            enable_tempA9 = true;
                        }

                        SceneFilterInfo filterInfo_dampness = findFilterInfo(streamId_dampness);
                        if (filterInfo_dampness != null && filterInfo_dampness.filterType == 1) {
                            value_dampness = filterInfo_dampness.streamValue;
                            enable_dampness = true;
                        }

                        SceneFilterInfo filterInfo_PM25 = findFilterInfo(streamId_PM25A9);
                        if (filterInfo_PM25 != null && filterInfo_PM25.filterType == 1) {
                            value_PM25A9 = filterInfo_PM25.streamValue;
                            enable_PM25A9 = true;
                        }

                        SceneFilterInfo filterInfo_HCHO = findFilterInfo(streamId_HCHO);
                        if (filterInfo_HCHO != null && filterInfo_HCHO.filterType == 1) {
                            // The stored formaldehyde value is parsed and printed again as a
                            // float, so it is expected to be numeric. Example: "0.10" becomes
                            // "0.1", and "1" becomes "1.0".
                            value_HCHO = String.valueOf(Float.parseFloat(filterInfo_HCHO.streamValue));
                            enable_HCHO = true;
                        }

                        SceneFilterInfo filterInfo_CO2 = findFilterInfo(streamId_CO2A9);
                        if (filterInfo_CO2 != null && filterInfo_CO2.filterType == 1) {
                            value_CO2A9 = filterInfo_CO2.streamValue;
                            enable_CO2A9 = true;
                        }
                        break;
                }

                entitys.add(new ConditionTextItem(3,
                        streamId_tempA9, value_tempA9, "温度", enable_tempA9));

                entitys.add(new ConditionTextItem(3,
                        streamId_dampness, value_dampness, "湿度", enable_dampness));

                entitys.add(new ConditionTextItem(3,
                        streamId_PM25A9, value_PM25A9, "PM2.5", enable_PM25A9));

                entitys.add(new ConditionTextItem(3,
                        streamId_HCHO, value_HCHO, "甲醛", enable_HCHO));

                entitys.add(new ConditionTextItem(3,
                        streamId_CO2A9, value_CO2A9, "二氧化碳", enable_CO2A9));
                break;
        }

        // Empty for kinds without a case, and for reading-only kinds in mode 1. The adapter then
        // shows no rows.
        return entitys;
    }

    /**
     * Created in onCreate before loadKeyList starts, so handleKeyList always finds it set when it
     * replaces the data.
     */
    DeviceCondQuickAdapter adapter;
    RecyclerView recyclerView;

    /**
     * Returns right after finish when the extras are invalid, so nothing below runs without
     * deviceInfo and uuidType. It then builds the rows with the default key labels, starts the
     * alias request and registers on the bus.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initIntent()) {
            finish();
            return;
        }

        StatusBarHelper.apply(this);
        setContentView(R.layout.center_scene_cond_deivce_edit_activity);

        recyclerView = findViewById(R.id.sceneDeviceCondRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The anonymous adapter routes row taps: numeric rows call onInputEdit and value rows call
        // onValueSelected. Both branch on mode.
        adapter = new DeviceCondQuickAdapter(null) {

            // Mode 0 opens the numeric editor with request code 3. Mode 2 opens it with request
            // code 4 for group arrayTagValue. Mode 1 ignores the tap. In mode 2 an enabled row,
            // meaning one already set in the group, is left alone.
            @Override public void onInputEdit(ConditionTextItem conditionTextItem) {
                if (mode == 0) {
                    SceneCondTempHumEditActivity.startFirstAdd(SceneCondDeviceEditActivity.this, testMode, deviceUuid, conditionTextItem.streamId, 3);
                } else if (mode == 2) {
                    if (conditionTextItem.enabled) {
                        return;
                    }

                    SceneCondTempHumEditActivity.startEditAddForResult(SceneCondDeviceEditActivity.this, testMode,
                            arrayTagValue, deviceUuid, conditionTextItem.streamId, 4);
                }
            }

            // Choosing a value ends the activity with RESULT_OK. Modes 0 and 2 build a new item
            // through SceneUtils2 with 2 as the last argument, and the activity stays open if that
            // returns null. Mode 1 edits the item it was given and returns it with its original
            // tag and index.
            @Override public void onValueSelected(DeviceConditionItem deviceConditionItem) {
                if (mode == 0) {
                    SceneEditCell.DeviceCondItem deviceCondItem = SceneUtils2.createDeviceCondItem(testMode,
                            deviceUuid,
                            deviceConditionItem.streamId,
                            deviceConditionItem.streamValue,
                            2);

                    if (deviceCondItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra("deviceCondItem", deviceCondItem);
                        SceneCondDeviceEditActivity.this.setResult(RESULT_OK, intent);
                        SceneCondDeviceEditActivity.this.finish();
                    }
                } else if (mode == 1) {
                    // Overwrites operation, streamId and streamValue on the item that came in the
                    // extras. Any other fields it carries are kept as they were.
                    if (deviceCondItem != null) {
                        deviceCondItem.operation = 2;
                        deviceCondItem.streamId = deviceConditionItem.streamId;
                        deviceCondItem.streamValue = deviceConditionItem.streamValue;

                        Intent intent = new Intent();
                        intent.putExtra("arrayTagValue", arrayTagValue);
                        intent.putExtra("arrayIndex", arrayIndex);
                        intent.putExtra("deviceCondItem", deviceCondItem);
                        SceneCondDeviceEditActivity.this.setResult(RESULT_OK, intent);
                        SceneCondDeviceEditActivity.this.finish();
                    }
                } else if (mode == 2) {
                    // Mode 2 returns only the tag and the new item. No index is sent in this mode.
                    SceneEditCell.DeviceCondItem deviceCondItem = SceneUtils2.createDeviceCondItem(testMode,
                            deviceUuid,
                            deviceConditionItem.streamId,
                            deviceConditionItem.streamValue,
                            2);

                    if (deviceCondItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra("arrayTagValue", arrayTagValue);
                        intent.putExtra("deviceCondItem", deviceCondItem);
                        SceneCondDeviceEditActivity.this.setResult(RESULT_OK, intent);
                        SceneCondDeviceEditActivity.this.finish();
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // This first build runs with the aliases still null, so multi-key headers read "键1" to
        // "键4" until handleKeyList rebuilds the list.
        List<DeviceListItem> entitys = getEntitys(uuidType);
        adapter.setNewData(entitys);

        String deviceId = deviceInfo.getDeviceId();
        // deviceInfo is non-null here, because initIntent rejects a device that cannot be found.
        loadKeyList(deviceId);

        // Registers only after a successful start. Until then onEvent cannot be called.
        RxBusUtils.register2(this);
    }

    @Override protected void onDestroy() {
        // Paired with register2 at the end of onCreate.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Acts only in mode 0. If the activity is paused and not already finishing, it closes at once.
     * Otherwise the event is kept, and the next onPause closes the activity. Example: an event
     * that arrives while the screen is in front is stored, and the activity finishes when the user
     * leaves it.
     */
    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent event){
        if(mode==0){
            if(paused && !isFinishing()){
                finish();
            }else{
                closeEvent = event;
            }
        }
    }

    /**
     * Set by onEvent while the activity is running. It is cleared before finish in onPause, so it
     * closes the activity only once.
     */
    private SceneFirstAddCloseEvent closeEvent;
    /**
     * True between onPause and onResume. onEvent reads it to decide whether to finish now or wait.
     */
    private boolean paused;
    @Override
    protected void onPause() {
        // Set before the pending event is checked, so an event that arrives after this point
        // finishes the activity directly through onEvent.
        paused = true;
        super.onPause();
        if(closeEvent!=null){
            closeEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Requests the device's key list, using the app token as the account, on the io scheduler, and
     * delivers the response to handleKeyList on the main thread. The stream is composed with
     * bindUntilDestoryEvent. Errors go to onLoadError; the aliases then stay null and the default
     * key labels remain.
     */
    public void loadKeyList(String deviceId) {
        String account = AppApplication.getInstance().getToken();

        AppApplication.getInstance().getApiComponent().rxGsonCachedApiService().speechDeviceKeyList(account, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<SpeechDeviceKeyListResponse>bindUntilDestoryEvent())
                .subscribe(speechDeviceKeyListResponse -> handleKeyList(speechDeviceKeyListResponse), err -> onLoadError(err));
    }

    private static void onLoadError(Throwable err) {
    }


    /**
     * Copies each key's alias into keyAlias1 to keyAlias4 by matching its keyStreamid against the
     * POWERn or the SWITCH_nB stream of the same key number. Null items and unknown streams are
     * skipped, and a later item for the same key overwrites an earlier one. The list is rebuilt
     * only when the response succeeds and is non-empty; otherwise the current rows stay. An empty
     * alias still gives the default label.
     */
    private void handleKeyList(SpeechDeviceKeyListResponse speechDeviceKeyListResponse) {
        if (speechDeviceKeyListResponse.isSuccess()) {
            if (speechDeviceKeyListResponse.resultlist != null
                    && !speechDeviceKeyListResponse.resultlist.isEmpty()) {

                for (SpeechDeviceKeyListResponse.Item item : speechDeviceKeyListResponse.resultlist) {
                    if (item == null) {
                        continue;
                    }

                    if (TextUtils.equals(SwitchPoint.POWER1.streamid(), item.keyStreamid)
                            || TextUtils.equals(StandardDataPoint.SWITCH_1B.streamid(), item.keyStreamid)) {
                        keyAlias1 = item.keyAlias;

                    } else if (TextUtils.equals(SwitchPoint.POWER2.streamid(), item.keyStreamid)
                            || TextUtils.equals(StandardDataPoint.SWITCH_2B.streamid(), item.keyStreamid)) {
                        keyAlias2 = item.keyAlias;

                    } else if (TextUtils.equals(SwitchPoint.POWER3.streamid(), item.keyStreamid)
                            || TextUtils.equals(StandardDataPoint.SWITCH_3B.streamid(), item.keyStreamid)) {
                        keyAlias3 = item.keyAlias;

                    } else if (TextUtils.equals(SwitchPoint.POWER4.streamid(), item.keyStreamid)
                            || TextUtils.equals(StandardDataPoint.SWITCH_4B.streamid(), item.keyStreamid)) {
                        keyAlias4 = item.keyAlias;

                    }
                }


                // Rebuilds the rows for every device kind, not only switches, from the current
                // mode, filters and aliases.
                List<DeviceListItem> entitys = getEntitys(uuidType);
                adapter.setNewData(entitys);
            }
        }
    }

    /**
     * Passes the numeric editor's result on to this activity's own caller. Request code 3 (mode 0)
     * forwards the returned item even if it is null. Request code 4 (mode 2) forwards it only when
     * its tag equals the group being edited and the item is non-null; otherwise the activity stays
     * open. Cancelled results and missing data are ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("SceneDetailAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        if (resultCode != RESULT_OK)
            return;

        if (data == null)
            return;

        if (requestCode == 3) {
            SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra("deviceCondItem");

            Intent intent = new Intent();
            intent.putExtra("deviceCondItem", deviceCondItem);
            SceneCondDeviceEditActivity.this.setResult(RESULT_OK, intent);
            SceneCondDeviceEditActivity.this.finish();
        } else if (requestCode == 4) {
            // A missing tag reads as 0, which matches only when this activity was also started for
            // group 0.
            long arrayTagValue = data.getLongExtra("arrayTagValue", 0);
            SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra("deviceCondItem");
            Log.e("SceneCondDeviceEditAct", "this.arrayTagValue = " + this.arrayTagValue +
                    ", arrayTagValue = " + arrayTagValue +
                    ", deviceCondItem = " + deviceCondItem);

            if (this.arrayTagValue == arrayTagValue && deviceCondItem != null) {
                Intent intent = new Intent();
                intent.putExtra("arrayTagValue", arrayTagValue);
                intent.putExtra("deviceCondItem", deviceCondItem);
                SceneCondDeviceEditActivity.this.setResult(RESULT_OK, intent);
                SceneCondDeviceEditActivity.this.finish();
            }
        }
    }


}
