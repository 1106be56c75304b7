/*
 * Shows the states a single device can report so the user can pick one as a scene condition, and
 * returns the choice to the caller as a SceneEditCell.DeviceCondItem. A caller starts it through
 * one of three static launchers, each of which writes a mode into the intent. onCreate checks
 * those extras with initIntent and stops early if any required one is missing. It then builds
 * header, value and input rows with getEntitys, based on the device model and the mode, and gives
 * them to DeviceCondQuickAdapter. Tapping a value row sets the result at once. Tapping an input
 * row opens SceneCondTempHumEditActivity, whose result is passed back through onActivityResult. In
 * first-add mode an RxBus SceneFirstAddCloseEvent also closes the screen, but only once it is
 * paused.
 */
package com.brirebex.offlinegateway.scene.activity;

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
import com.brirebex.offlinegateway.activity.OfflineBaseActivity;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.SceneFilterInfo;
import com.brirebex.offlinegateway.scene.devicecond.DeviceCondInputEntity;
import com.brirebex.offlinegateway.scene.devicecond.DeviceCondQuickAdapter;
import com.brirebex.offlinegateway.scene.devicecond.DeviceCondValueEntity;
import com.brirebex.offlinegateway.scene.devicecond.DeviceCondValueTitleEntity;
import com.brirebex.smarthome.base.RxBusUtils;
import com.brirebex.smarthome.base.event.SceneFirstAddCloseEvent;
import com.brirebex.smarthome.base.model.ISteamInfo;

import app.device.DeviceListItem;

import app.res.LayoutIds;
import app.res.ResourceIds;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.AlarmStateSteam;
import device.stream.AlarmStreamType;
import device.stream.DoorActionSteam;
import device.stream.GasStream;
import device.stream.OccupancySteam;
import device.stream.PresenceDataPoint;
import device.stream.SmartLockSteam;
import device.stream.SwitchPoint;
import device.stream.TemperatureHumidityStream;
import device.stream.WaterSensorSteam;
import device.stream.WindowAlarmDataPoint;
import device.stream.WindowPusherDataPoint;

public class SceneCondDeviceEditActivity extends OfflineBaseActivity {

    /**
     * Intent extra keys. The launchers and initIntent use them, and so do the result intents sent
     * back to the caller and the child results read in onActivityResult, so a key renamed here
     * changes every one of those places together.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ISTEST = "istest";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_ARRAYTAGVALUE = "arrayTagValue";
    public static final String EXTRA_ARRAYINDEX = "arrayIndex";
    public static final String EXTRA_DEVICECONDITEM = "deviceCondItem";
    public static final String EXTRA_FILTERINFOS = "filterInfos";

    /**
     * 首次添加（设备状态）
     */
    public static final int TYPE_FIRST_ADD = 0;
    /**
     * 智能场景编辑(设备)
     */
    public static final int TYPE_SCENE_EDIT = 1;
    /**
     * 智能场景编辑添加(设备)
     */
    public static final int TYPE_SCENE_EDIT_ADD = 2;

    /**
     * First-add mode sends no DeviceCondItem and no array values, so those fields keep their
     * defaults of null and 0. The filter list is left out when it is null or empty; initIntent
     * then sets filterInfos to null and every getFilterType call returns 0.
     */
    public static void startFirstAdd(Activity act, boolean isTest, String uuid, ArrayList<SceneFilterInfo> filterInfos, int requestCode) {
        Intent intent = new Intent(act, SceneCondDeviceEditActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_FIRST_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, uuid);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_FILTERINFOS, filterInfos);
        }
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends all three extras that initIntent requires for TYPE_SCENE_EDIT. The item's own uuid
     * becomes the uuid extra, so the device model shown is always the one the edited condition
     * already points at.
     */
    public static void startEditForResult(Activity act, boolean isTest, @NonNull SceneEditCell.DeviceCondItem deviceCondItem, long arrayTagValue, int arrayIndex, int requestCode) {
        Intent intent = new Intent(act, SceneCondDeviceEditActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, deviceCondItem.uuid);
        intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
        intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Only arrayTagValue is required in edit-add mode. curCondItem is optional and, when given,
     * marks the temperature or humidity input row that is already in use. The uuid comes from
     * deviceUuid here, not from the item.
     */
    public static void startEditAddForResult(Activity act, boolean isTest, long arrayTagValue, SceneEditCell.DeviceCondItem curCondItem, ArrayList<SceneFilterInfo> filterInfos, String deviceUuid, int requestCode) {
        Intent intent = new Intent(act, SceneCondDeviceEditActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_SCENE_EDIT_ADD);
        intent.putExtra(EXTRA_ISTEST, isTest);
        intent.putExtra(EXTRA_UUID, deviceUuid);
        intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
        if (filterInfos != null && !filterInfos.isEmpty()) {
            intent.putParcelableArrayListExtra(EXTRA_FILTERINFOS, filterInfos);
        }
        if (curCondItem != null) {
            intent.putExtra(EXTRA_DEVICECONDITEM, curCondItem);
        }
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Request codes for SceneCondTempHumEditActivity. onActivityResult uses them to decide how to
     * pass the child's result back, so they must not match any code the caller uses for this
     * activity.
     */
    public static final int REQUESTCODE_SCENE_COND_FIRST_ADD = 3;
    public static final int REQUESTCODE_SCENE_COND_DEVICE_EDIT_ADD = 4;

    /**
     * One of the three TYPE_ constants. initIntent sets it and rejects any other value. It chooses
     * both the rows built in getEntitys and what a tap does.
     */
    private int type;
    private boolean isTest;
    private String uuid;
    /**
     * Model parsed from uuid by UUIDA.getUuidA. initIntent refuses a null result, because the
     * switch in getEntitys would throw on a null enum.
     */
    private UUIDA deviceUuid;
    /**
     * Comes from the caller, is echoed back in every edit and edit-add result, and is compared
     * with the child's value in onActivityResult. It stays 0 in first-add mode.
     */
    private long arrayTagValue;
    /**
     * Read only in TYPE_SCENE_EDIT and returned unchanged with the edited item.
     */
    private int arrayIndex;
    /**
     * In edit mode this is the condition being changed, and toSceneEditAct changes it in place. In
     * edit-add mode it may be null. In first-add mode it is always null. Each value row receives
     * it, presumably to mark its own selection.
     */
    private SceneEditCell.DeviceCondItem deviceCondItem;
    /**
     * Per-stream filter settings from the caller. getFilterType reads them, and they are null when
     * the caller sent none.
     */
    private ArrayList<SceneFilterInfo> filterInfos;

    RecyclerView sceneDeviceCondRv;

    DeviceCondQuickAdapter adapter;

    /**
     * Kept by onPause and onResume so onEvent can tell whether another screen is currently on top
     * of this one.
     */
    private boolean isPaused;
    /**
     * A close event that arrived while this screen was in front. It is held here and acted on at
     * the next onPause.
     */
    private SceneFirstAddCloseEvent sceneFirstAddCloseEvent;

    /**
     * Linear search that returns the filterType of the first entry whose streamId equals the
     * argument, or 0 when the list is null or nothing matches. For example, with entries for
     * POWER1 (type 1) and POWER1 again (type 2), a query for POWER1 gives 1.
     */
    private int getFilterType(String streamId) {
        if (filterInfos == null) return 0;
        for (SceneFilterInfo item : filterInfos) {
            if (TextUtils.equals(item.streamId, streamId)) {
                return item.filterType;
            }
        }
        return 0;
    }

    /**
     * Builds the rows for one model. Switches add a title row and an on row and an off row for
     * each key; stream values "1" and "2" carry the labels on and off. Sensors get one value row
     * per state. Temperature and humidity models get input rows. An unlisted model, or an edit
     * whose stream matches no key, gives an empty list.
     */
    private List<DeviceListItem> getEntitys(UUIDA deviceUuid) {
        List<DeviceListItem> entitys = new ArrayList<>();
        switch (deviceUuid) {
            // Only two states are offered for this model: value "2" labelled alarm and value "3"
            // labelled fault. Neither row takes a filter type.
            case ATARW8A1: {
                //行为类型只有报警和故障
                String streamId = GasStream.STATE1.streamid();
                entitys.add(new DeviceCondValueEntity(streamId, "2", "报警", deviceCondItem));
                entitys.add(new DeviceCondValueEntity(streamId, "3", "故障", deviceCondItem));

                break;
            }
            case ATARS1Bh:
            case ATARZ4A1: {
                //单键
                String key1StreamId = SwitchPoint.POWER1.streamid();
                // First-add and edit-add produce the same rows here, with each key's filter type
                // from getFilterType. TYPE_SCENE_EDIT uses the constructors that take no filter
                // type.
                switch (type) {
                    case TYPE_FIRST_ADD: {
                        int filterType = getFilterType(key1StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("键1", filterType));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType));
                        break;
                    }
                    case TYPE_SCENE_EDIT_ADD: {
                        int filterType = getFilterType(key1StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("键1", filterType));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType));
                        break;
                    }
                    // While editing, only the key already chosen in deviceCondItem is listed, so
                    // the user can change its on or off value but cannot move the condition to a
                    // different key. A null item or an unknown stream gives no rows.
                    case TYPE_SCENE_EDIT: {
                        if (deviceCondItem != null) {
                            //已选中
                            if (TextUtils.equals(deviceCondItem.streamId, key1StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("键1"));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Same pattern as the single-key block, repeated for POWER1 and POWER2. In edit mode
            // only the matching key is shown.
            case ATARS1Bi:
            case ATARZ4A2: {
                //双键
                String key1StreamId = SwitchPoint.POWER1.streamid();
                String key2StreamId = SwitchPoint.POWER2.streamid();
                switch (type) {
                    case TYPE_FIRST_ADD: {
                        int filterType1 = getFilterType(key1StreamId);
                        int filterType2 = getFilterType(key2StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("键1", filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType1));

                        entitys.add(new DeviceCondValueTitleEntity("键2", filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem, filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem, filterType2));
                        break;
                    }
                    case TYPE_SCENE_EDIT_ADD: {
                        int filterType1 = getFilterType(key1StreamId);
                        int filterType2 = getFilterType(key2StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("键1", filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType1));

                        entitys.add(new DeviceCondValueTitleEntity("键2", filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem, filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem, filterType2));
                        break;
                    }
                    case TYPE_SCENE_EDIT: {
                        if (deviceCondItem != null) {
                            //已选中
                            if (TextUtils.equals(deviceCondItem.streamId, key1StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("键1"));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, key2StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("键2"));
                                entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case ATARS1Bj:
            case ATARZ4A3: {
                String key1StreamId = SwitchPoint.POWER1.streamid();
                String key2StreamId = SwitchPoint.POWER2.streamid();
                String key3StreamId = SwitchPoint.POWER3.streamid();
                switch (type) {
                    case TYPE_FIRST_ADD: {
                        int filterType1 = getFilterType(key1StreamId);
                        int filterType2 = getFilterType(key2StreamId);
                        int filterType3 = getFilterType(key3StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("键1", filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType1));

                        entitys.add(new DeviceCondValueTitleEntity("键2", filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem, filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem, filterType2));

                        entitys.add(new DeviceCondValueTitleEntity("键3", filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "1", "开", deviceCondItem, filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "2", "关", deviceCondItem, filterType3));
                        break;
                    }
                    case TYPE_SCENE_EDIT_ADD: {
                        int filterType1 = getFilterType(key1StreamId);
                        int filterType2 = getFilterType(key2StreamId);
                        int filterType3 = getFilterType(key3StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("键1", filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType1));

                        entitys.add(new DeviceCondValueTitleEntity("键2", filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem, filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem, filterType2));

                        entitys.add(new DeviceCondValueTitleEntity("键3", filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "1", "开", deviceCondItem, filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "2", "关", deviceCondItem, filterType3));
                        break;
                    }
                    case TYPE_SCENE_EDIT: {
                        if (deviceCondItem != null) {
                            //已选中
                            if (TextUtils.equals(deviceCondItem.streamId, key1StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("键1"));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, key2StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("键2"));
                                entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, key3StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("键3"));
                                entitys.add(new DeviceCondValueEntity(key3StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key3StreamId, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // Four keys whose titles name their positions: POWER1 is upper right, POWER2 upper
            // left, POWER3 lower right and POWER4 lower left. Changing this mapping changes which
            // stream each label controls.
            case ATARZ4A4: {
                String key1StreamId = SwitchPoint.POWER1.streamid();
                String key2StreamId = SwitchPoint.POWER2.streamid();
                String key3StreamId = SwitchPoint.POWER3.streamid();
                String key4StreamId = SwitchPoint.POWER4.streamid();
                switch (type) {
                    case TYPE_FIRST_ADD: {
                        int filterType1 = getFilterType(key1StreamId);
                        int filterType2 = getFilterType(key2StreamId);
                        int filterType3 = getFilterType(key3StreamId);
                        int filterType4 = getFilterType(key4StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("右上键", filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType1));

                        entitys.add(new DeviceCondValueTitleEntity("左上键", filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem, filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem, filterType2));

                        entitys.add(new DeviceCondValueTitleEntity("右下键", filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "1", "开", deviceCondItem, filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "2", "关", deviceCondItem, filterType3));

                        entitys.add(new DeviceCondValueTitleEntity("左下键", filterType4));
                        entitys.add(new DeviceCondValueEntity(key4StreamId, "1", "开", deviceCondItem, filterType4));
                        entitys.add(new DeviceCondValueEntity(key4StreamId, "2", "关", deviceCondItem, filterType4));
                        break;
                    }
                    case TYPE_SCENE_EDIT_ADD: {
                        int filterType1 = getFilterType(key1StreamId);
                        int filterType2 = getFilterType(key2StreamId);
                        int filterType3 = getFilterType(key3StreamId);
                        int filterType4 = getFilterType(key4StreamId);
                        entitys.add(new DeviceCondValueTitleEntity("右上键", filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem, filterType1));
                        entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem, filterType1));

                        entitys.add(new DeviceCondValueTitleEntity("左上键", filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem, filterType2));
                        entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem, filterType2));

                        entitys.add(new DeviceCondValueTitleEntity("右下键", filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "1", "开", deviceCondItem, filterType3));
                        entitys.add(new DeviceCondValueEntity(key3StreamId, "2", "关", deviceCondItem, filterType3));

                        entitys.add(new DeviceCondValueTitleEntity("左下键", filterType4));
                        entitys.add(new DeviceCondValueEntity(key4StreamId, "1", "开", deviceCondItem, filterType4));
                        entitys.add(new DeviceCondValueEntity(key4StreamId, "2", "关", deviceCondItem, filterType4));
                        break;
                    }
                    case TYPE_SCENE_EDIT: {
                        if (deviceCondItem != null) {
                            //已选中
                            if (TextUtils.equals(deviceCondItem.streamId, key1StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("右上键"));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key1StreamId, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, key2StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("左上键"));
                                entitys.add(new DeviceCondValueEntity(key2StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key2StreamId, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, key3StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("右下键"));
                                entitys.add(new DeviceCondValueEntity(key3StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key3StreamId, "2", "关", deviceCondItem));
                            } else if (TextUtils.equals(deviceCondItem.streamId, key4StreamId)) {
                                entitys.add(new DeviceCondValueTitleEntity("左下键"));
                                entitys.add(new DeviceCondValueEntity(key4StreamId, "1", "开", deviceCondItem));
                                entitys.add(new DeviceCondValueEntity(key4StreamId, "2", "关", deviceCondItem));
                            }
                        }
                        break;
                    }
                }
                break;
            }
            // For these models every state listed in the stream's key-value map becomes a row
            // through addSteamInfo. This happens in every mode, with no filter type and no
            // edit-mode narrowing.
            case ATARZ6A1:
            case ATARZ6A2: {
                addSteamInfo(entitys, OccupancySteam.STATE1);
                break;
            }
            case ATARZ7A1:
            case ATARZ7A2:
            case ATARZ7A3:
            case ATARZ7A4: {
                addSteamInfo(entitys, DoorActionSteam.STATE1);
                break;
            }
            case ATARZ8A1:
            case ATARZ8A2: {
                // Input rows for temperature and humidity replace value rows here. The actual
                // threshold is entered later in SceneCondTempHumEditActivity.
                String tempStreamId = TemperatureHumidityStream.TEMPERATURE.streamid();
                String humiStreamId = TemperatureHumidityStream.HUMIDITY.streamid();
                String tempValue = null;
                String humiValue = null;
                boolean isCheckedTemp = false;//是否选中温度项
                boolean isCheckedHumi = false;//是否选中湿度项
                // First-add shows both inputs empty and unchecked. Edit-add pre-fills and checks
                // the one whose stream matches the current item. For example, if the item's
                // streamId is the humidity stream with value "60", the humidity row gets "60" and
                // is checked.
                switch (type) {
                    case TYPE_FIRST_ADD:
                        break;
                    case TYPE_SCENE_EDIT_ADD: {
                        //已选中
                        if (deviceCondItem != null) {
                            if (TextUtils.equals(deviceCondItem.streamId, tempStreamId)) {
                                tempValue = deviceCondItem.streamValue;
                                isCheckedTemp = true;
                            } else if (TextUtils.equals(deviceCondItem.streamId, humiStreamId)) {
                                humiValue = deviceCondItem.streamValue;
                                isCheckedHumi = true;
                            }
                        }
                        break;
                    }
                    // Editing a temperature or humidity condition shows no rows at all, because
                    // the method returns the empty list before any input row is added.
                    case TYPE_SCENE_EDIT:
                    default:
                        //其他类型不显示温湿度输入项
                        return entitys;
                }
                // The leading 3 is passed the same way to both rows.
                entitys.add(new DeviceCondInputEntity(3, tempStreamId, tempValue, "温度", isCheckedTemp));
                entitys.add(new DeviceCondInputEntity(3, humiStreamId, humiValue, "湿度", isCheckedHumi));
                break;
            }
            case ATARZ9A1:
            case ATARZ9A2:
            case ATART5A2: {
                addSteamInfo(entitys, AlarmStateSteam.STATE1);
                break;
            }
            case ATART1A1: {
                addSteamInfo(entitys, WindowPusherDataPoint.STATE1);
                break;
            }
            case ATART2A1: {
                addSteamInfo(entitys, PresenceDataPoint.STATE1);
                break;
            }
            case ATART5A1: {
                addSteamInfo(entitys, WaterSensorSteam.STATE1);
                break;
            }
            case ATARZaA1:
            case ATARNaA1:
            case ATARNaA2:
            case ATARNaA3:
            case ATARNaA4:
            case ATARNaB1: {
                addSteamInfo(entitys, SmartLockSteam.STATE1);
                break;
            }
            case ATART3A1:
            case ATART3A2:
            case ATART3A3:
            case ATART3A4: {
                addSteamInfo(entitys, WindowAlarmDataPoint.STATE1);
                break;
            }
            case ATART4A1:
            case ATART4A2:
            case ATART4A4:
            case ATART4A6: {
                addSteamInfo(entitys, AlarmStreamType.STATE1);
                break;
            }
            // Unlisted models get an empty list, so the screen opens with no choices.
            default:
                break;
        }
        return entitys;
    }

    /**
     * Adds a DeviceCondValueEntity for each key-value pair of the stream, in the map's iteration
     * order. The key becomes the stream value and the value becomes the label. Pairs are skipped
     * by exact label text, which matches the three lock-opening methods named in the comment
     * below. Any other stream whose labels equal those strings would lose those rows too.
     */
    private void addSteamInfo(List<DeviceListItem> entitys, ISteamInfo iSteamInfo) {
        String streamId = iSteamInfo.streamid();
        for (Map.Entry<String, String> stringStringEntry : iSteamInfo.keyvalue().entrySet()) {
            //这几种开门方式不作为条件
            if ("远程开门失败".equals(stringStringEntry.getValue())
                    || "双模式开门".equals(stringStringEntry.getValue())
                    || "临时密码开门".equals(stringStringEntry.getValue())) {
                continue;
            }
            entitys.add(new DeviceCondValueEntity(streamId, stringStringEntry.getKey(), stringStringEntry.getValue(), deviceCondItem));
        }

    }

    /**
     * Fills the fields from the intent and returns false on any missing or invalid input, and
     * onCreate then finishes. The mode is checked first because the required extras depend on it.
     * uuid and the model lookup are checked last for every mode.
     */
    public boolean initIntent() {
        Intent intent = getIntent();
        if (intent == null) return false;
        Bundle extras = intent.getExtras();
        if (extras == null) return false;
        // getInt would return 0 for a missing key, which equals TYPE_FIRST_ADD, so the key's
        // presence is checked explicitly.
        if (!extras.containsKey(EXTRA_TYPE)) return false;
        int tempType = extras.getInt(EXTRA_TYPE);
        switch (tempType) {
            case TYPE_FIRST_ADD:
                type = TYPE_FIRST_ADD;
                break;
            case TYPE_SCENE_EDIT:
                type = TYPE_SCENE_EDIT;
                // Edit mode needs the tag value, the index and the item. If any one is absent, the
                // method returns before reading the others.
                if (!extras.containsKey(EXTRA_ARRAYTAGVALUE) || !extras.containsKey(EXTRA_ARRAYINDEX) || !extras.containsKey(EXTRA_DEVICECONDITEM)) {
                    return false;
                }
                arrayTagValue = extras.getLong(EXTRA_ARRAYTAGVALUE);
                arrayIndex = extras.getInt(EXTRA_ARRAYINDEX);
                deviceCondItem = extras.getParcelable(EXTRA_DEVICECONDITEM);
                break;
            case TYPE_SCENE_EDIT_ADD:
                type = TYPE_SCENE_EDIT_ADD;
                if (!extras.containsKey(EXTRA_ARRAYTAGVALUE)) {
                    return false;
                }
                arrayTagValue = extras.getLong(EXTRA_ARRAYTAGVALUE);
                // The field is set to null explicitly when the extra is absent.
                if (extras.containsKey(EXTRA_DEVICECONDITEM)) {
                    deviceCondItem = extras.getParcelable(EXTRA_DEVICECONDITEM);
                } else {
                    deviceCondItem = null;
                }
                break;
            default:
                return false;
        }
        isTest = extras.getBoolean(EXTRA_ISTEST, false);
        uuid = extras.getString(EXTRA_UUID);
        // An empty or missing uuid rejects the launch before UUIDA.getUuidA is called.
        if (TextUtils.isEmpty(uuid)) return false;
        if (extras.containsKey(EXTRA_FILTERINFOS)) {
            filterInfos = extras.getParcelableArrayList(EXTRA_FILTERINFOS);
        } else {
            filterInfos = null;
        }

        // Any uuid that does not map to a known model ends the screen here instead of failing
        // later in getEntitys.
        deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid == null) return false;

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every child result, including cancelled ones, before the filters below.
        Log.e("SceneDetailAct", "requestCode = " + requestCode + ", resultCode = " + resultCode + "data = " + data);
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            // First-add passes the child's item straight back to this screen's caller and closes.
            // No null check is made, so a missing item is passed on as null.
            case REQUESTCODE_SCENE_COND_FIRST_ADD: {
                SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra(EXTRA_DEVICECONDITEM);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            // Edit-add forwards the child's result only when its tag value equals the one this
            // screen was started with and an item is present. Otherwise the screen stays open. For
            // example, own value 7 with child value 7 is forwarded; a child that omits the extra
            // reads as 0 and is dropped unless this screen's own value is also 0.
            case REQUESTCODE_SCENE_COND_DEVICE_EDIT_ADD: {
                long arrayTagValue = data.getLongExtra(EXTRA_ARRAYTAGVALUE, 0);
                SceneEditCell.DeviceCondItem deviceCondItem = data.getParcelableExtra(EXTRA_DEVICECONDITEM);
                Log.e("SceneCondDeviceEditAct", "this.arrayTagValue = " + this.arrayTagValue + ", arrayTagValue = " + arrayTagValue + ", deviceCondItem = " + deviceCondItem);
                if (this.arrayTagValue == arrayTagValue && deviceCondItem != null) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                    intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view setup, so a bad launch finishes without inflating the layout or
        // registering on RxBus.
        if (!initIntent()) {
            finish();
            return;
        }
        StatusBarHelper.init(this);
        setContentView(LayoutIds.center_scene_cond_deivce_edit_activity);

        sceneDeviceCondRv = (RecyclerView) findViewById(ResourceIds.sceneDeviceCondRv);
        sceneDeviceCondRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled once getEntitys has run. The two callbacks
        // below are the only ways out of the screen except Back and the close event.
        adapter = new DeviceCondQuickAdapter(null) {
            @Override
            public void getInputValue(DeviceCondInputEntity entity) {
                // Input rows open the child editor with this screen's uuid and the row's stream.
                // In TYPE_SCENE_EDIT a tap does nothing, and getEntitys never builds input rows in
                // that mode anyway.
                if (type == TYPE_FIRST_ADD) {
                    SceneCondTempHumEditActivity.startFirstAdd(SceneCondDeviceEditActivity.this, isTest, uuid, entity.streamId, REQUESTCODE_SCENE_COND_FIRST_ADD);
                } else if (type == TYPE_SCENE_EDIT_ADD) {
                    // In edit-add mode a row marked isUsed does not open the editor.
                    if (!entity.isUsed) {
                        SceneCondTempHumEditActivity.startEditAddForResult(SceneCondDeviceEditActivity.this, isTest, arrayTagValue, uuid, entity.streamId, REQUESTCODE_SCENE_COND_DEVICE_EDIT_ADD);
                    }
                }
            }

            @Override
            public void toSceneEditAct(DeviceCondValueEntity entity) {
                if (type == TYPE_FIRST_ADD) {
                    // Builds a new item with operation code 2. If SceneUtils returns null, the tap
                    // is ignored and the screen stays open. This local variable hides the field,
                    // which is always null in this mode anyway.
                    SceneEditCell.DeviceCondItem deviceCondItem = SceneUtils.getDeviceCondItem(isTest, uuid, entity.streamId, entity.streamValue, 2);
                    if (deviceCondItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (type == TYPE_SCENE_EDIT) {
                    // Edit mode changes the received item in place instead of building a new one,
                    // so fields other than operation, stream id and stream value keep their
                    // original values. The tag value and index it was started with are returned
                    // with it.
                    if (deviceCondItem != null) {
                        deviceCondItem.operation = 2;
                        deviceCondItem.streamId = entity.streamId;
                        deviceCondItem.streamValue = entity.streamValue;
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                        intent.putExtra(EXTRA_ARRAYINDEX, arrayIndex);
                        intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (type == TYPE_SCENE_EDIT_ADD) {
                    // Same as first-add, except the result also carries arrayTagValue. This is the
                    // value onActivityResult compares in a parent screen of the same class.
                    SceneEditCell.DeviceCondItem deviceCondItem = SceneUtils.getDeviceCondItem(isTest, uuid, entity.streamId, entity.streamValue, 2);
                    if (deviceCondItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_ARRAYTAGVALUE, arrayTagValue);
                        intent.putExtra(EXTRA_DEVICECONDITEM, deviceCondItem);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        };
        sceneDeviceCondRv.setAdapter(adapter);

        // Rows are built only after initIntent has succeeded, so deviceUuid is non-null here.
        List<DeviceListItem> items = getEntitys(deviceUuid);
        adapter.setNewData(items);

        // Registration comes last, so only fully initialised screens receive the close event.
        RxBusUtils.register2(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed screen.
        RxBusUtils.unregister2(this);
        super.onDestroy();
    }

    /**
     * Closes the first-add screen when SceneFirstAddCloseEvent arrives; other modes ignore it. If
     * the screen is already covered (paused) it finishes at once. If it is in front, the event is
     * stored and onPause finishes it when the user leaves.
     */
    @Subscribe
    public void onEvent(SceneFirstAddCloseEvent closeEvent) {
        if (type == TYPE_FIRST_ADD) {
            if (isPaused && !isFinishing()) {
                finish();
            } else {
                sceneFirstAddCloseEvent = closeEvent;
            }
        }
    }

    @Override
    protected void onPause() {
        // The flag is set before super.onPause, so an event delivered during the pause sees the
        // screen as covered.
        isPaused = true;
        super.onPause();
        // The stored event is cleared before finish so that a later pause does not act on it
        // again.
        if (sceneFirstAddCloseEvent != null) {
            sceneFirstAddCloseEvent = null;
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so a close event delivered during resume is still stored
        // rather than finishing the screen while it comes to the front.
        isPaused = false;
    }
}
