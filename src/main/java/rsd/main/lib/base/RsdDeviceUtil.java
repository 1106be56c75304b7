/*
 * Builds home-screen list items from the app's device cache. Each device record becomes a
 * HomeDeviceItemDevice carrying its name, room, update flag and online state, plus on/off control
 * icons or a status text, chosen by the type's showType. getAllDeviceItems converts a whole
 * series, then makes one extra pass over every cached device to fill in gateway child counts and
 * sub-device parent names. getDeviceItem does the same for a single device using direct lookups.
 * Status texts come from the latest stream values in the repository, mapped per device type by
 * getSensorStatus, getTempHumiStatus and the switch helpers.
 */
package rsd.main.lib.base;

import android.text.TextUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import android.util.Log;

import androidx.collection.LongSparseArray;

import com.brirebex.smarthome.base.entity.http.DeviceVersionGetsResponse;
import com.brirebex.smarthome.base.model.SwitchesLinkageMode;
import com.brirebex.smarthome.device.uuida.DeviceSeries;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.DeviceRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.di.DeviceManager;

import util.DateFormats;

import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

import util2.DeviceStatusHelper;
import util2.RoomInfo;

import device.stream.ApplianceStatusStream;
import device.stream.DoorActionSteam;
import device.stream.GasStream;
import device.stream.SensorDataPoint;
import device.stream.StandardDataPoint;
import device.stream.SwitchPoint;
import device.stream.TemperatureHumidityStream;
import device.stream.UsbPlugSocket;

/**
 * 设备信息帮助类
 */

public class RsdDeviceUtil {

    /**
     * Converts every cached device of the given series into a list item, or returns null when
     * there is nothing to show. Gateway and sub-device items are held in side lists so that their
     * cross-references can be filled in after the loop.
     */
    public static List<HomeDeviceItemDevice> getAllDeviceItems(DeviceSeries deviceSeries) {
        DeviceRepository repository = AppApplication.getInstance().getDeviceCache();

        List<DeviceUUIDInfo> devices = repository.getDevicesBySeries(deviceSeries);
        List<HomeDeviceItemDevice> deviceItems = new ArrayList<>();
        // The method returns null, not an empty list, when the series has no devices, so callers
        // must null-check the result.
        if (devices == null || devices.isEmpty()) {
            return null;
        }

        DeviceManager deviceManager = AppApplication.getInstance().getDeviceManager();

        List<HomeDeviceItemDevice> gateways = new ArrayList<>();
        List<HomeDeviceItemDevice> subdevices = new ArrayList<>();
        for (DeviceUUIDInfo device : devices) {
            long feedId = device.deviceInfo.feedId();
            long pFeedId = device.deviceInfo.pFeedId();
            String deviceId = device.deviceInfo.deviceId();
            // Only mainSubType 1 counts as not being a sub-device; any other value, including 0,
            // sets the sub-device flag.
            boolean isSubDevice = device.deviceInfo.mainSubType() != 1;
            String zoneName = device.zoneText;

            // A failure while building one item is logged by the catch below and skips only that
            // device; the loop goes on with the rest.
            try {
                HomeDeviceItemDevice item = new HomeDeviceItemDevice(device.deviceInfo.uuid(), feedId, pFeedId, deviceId, isSubDevice);
                item.source = device.deviceInfo.source();

                UUIDA uuidA = device.uuidaInfo.uuida;

                // Only these two type constants mark an item as a group.
                item.isGroup = uuidA == UUIDA.ATARQQAA || uuidA == UUIDA.ATARTQA1;


                item.deviceName = device.deviceName();
                item.zoneName = getZoneName(zoneName);

                //检查是否有新版本
                DeviceVersionGetsResponse.Item versionItem = repository.getVersionItem(String.valueOf(feedId));
                // hasUpdate needs a cached version entry keyed by the feedId as a string; with no
                // entry it stays false.
                item.hasUpdate = versionItem != null && DeviceStatusHelper.isNewerVersion(versionItem.lastVersion, versionItem.preVersion);

                //是否在线
                item.online = deviceManager.isDeviceOnline(device);


                // A positive parent feedId, not the isSubDevice flag, is what queues the item for
                // the parent-name lookup done after the loop.
                if (pFeedId > 0) {
                    //子设备，稍后设置所属网关名称
                    subdevices.add(item);
                }


                //设置 和控制状态2 和控制图标
                UUIDA deviceUuid = item.uuida;
                // showType picks which fields get filled; types not listed keep the item's default
                // icons and status.
                switch (deviceUuid.showType) {
                    case 1: //插座设备
                        item.controlIcon1Id = slotIsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        break;
                    case 2: //开关设备1开
                        item.controlIcon1Id = switch1IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        break;
                    case 3: //开关设备2开
                        item.controlIcon1Id = switch1IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        item.controlIcon2Id = switch2IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        break;
                    case 4: //开关设备3开
                        item.controlIcon1Id = switch1IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        item.controlIcon2Id = switch2IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        item.controlIcon3Id = switch3IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        break;
                    case 8: //网关设备
                        // A gateway's status2 is not set here. It is set to its child count by
                        // setGatewaysAndSubDevicesInfo once every device has been seen.
                        gateways.add(item);
                        break;
                    case 10: //传感器设备
                        item.status2 = getSensorStatus(repository, deviceUuid, feedId);
                        break;
                    case 11: //温湿度设备
                        item.status2 = getTempHumiStatus(repository, feedId);
                        break;
                    case 12:
                        // ATARS1C4 always shows the fixed pressed text, whatever the stream value
                        // is.
                        if (UUIDA.ATARS1C4 == deviceUuid) {
                            item.status2 = "按下";
                        } else {
                            item.status2 = switch1IsOpen(repository, feedId) ? "打开" : "关闭";
                        }
                        break;
                    case 13:
                        item.controlIcon1Id = tyLightIsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        break;
                    case 14:
                        item.controlIcon1Id = tySwitchIsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                        break;
                    default:
                        break;
                }


                deviceItems.add(item);

            } catch (Exception e) {
                Log.e("DeviceUtil", "getAllDeviceItems", e);
            }
        }

        // This must run after the loop, because the counts and parent names need the complete
        // gateway and sub-device lists.
        setGatewaysAndSubDevicesInfo(gateways, subdevices);

        // The result is also null when every item failed inside the try.
        return deviceItems.isEmpty() ? null : deviceItems;
    }

    /**
     * Builds one list item with the same field rules as getAllDeviceItems. Parent name and gateway
     * child count are looked up directly instead of in a batch pass. It returns null if anything
     * throws.
     */
    public static HomeDeviceItemDevice getDeviceItem(DeviceUUIDInfo deviceInfo) {
        DeviceRepository repository = AppApplication.getInstance().getDeviceCache();
        DeviceManager deviceManager = AppApplication.getInstance().getDeviceManager();

        HomeDeviceItemDevice item;
        String uuid = deviceInfo.deviceInfo.uuid();
        long feedId = deviceInfo.deviceInfo.feedId();
        long pFeedId = deviceInfo.deviceInfo.pFeedId();
        String deviceId = deviceInfo.deviceInfo.deviceId();
        boolean isSubDevice = deviceInfo.deviceInfo.mainSubType() != 1;
        String zoneName = deviceInfo.zoneText;

        try {
            item = new HomeDeviceItemDevice(uuid, feedId, pFeedId, deviceId, isSubDevice);

            item.deviceName = deviceInfo.deviceName();
            item.zoneName = getZoneName(zoneName);

            item.isGroup = UUIDA.getUuidA(uuid) == UUIDA.ATARQQAA || UUIDA.getUuidA(uuid) == UUIDA.ATARTQA1;


            //检查是否有新版本
            DeviceVersionGetsResponse.Item versionItem = repository.getVersionItem(String.valueOf(feedId));
            item.hasUpdate = versionItem != null && DeviceStatusHelper.isNewerVersion(versionItem.lastVersion, versionItem.preVersion);

            //是否在线
            item.online = deviceManager.isDeviceOnline(deviceInfo);


            // Same positive-parent-feedId rule as the batch path, but the gateway is fetched by id
            // right away.
            if (pFeedId > 0) {
                //子设备显示所属网关名称
                DeviceUUIDInfo pDevice = repository.getDeviceByLongId(pFeedId);
                if (pDevice != null) {
                    item.parentDeviceName = pDevice.deviceName();
                }
            }


            //设置 和控制状态2 和控制图标
            UUIDA deviceUuid = item.uuida;
            switch (deviceUuid.showType) {
                case 1: //插座设备
                    item.controlIcon1Id = slotIsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    break;
                case 2: //开关设备(1开)
                    item.controlIcon1Id = switch1IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    break;
                case 3: //开关设备2开
                    item.controlIcon1Id = switch1IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    item.controlIcon2Id = switch2IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    break;
                case 4: //开关设备3开
                    item.controlIcon1Id = switch1IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    item.controlIcon2Id = switch2IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    item.controlIcon3Id = switch3IsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    break;
                case 8: //网关设备
                    // Counts children by scanning the whole cache on each call. For example, three
                    // cached devices whose parent feedId equals this feedId give status2 "3", the
                    // same count the batch path would produce.
                    int count = 0;
                    List<DeviceUUIDInfo> devices = repository.getDevicesBySeries(null);
                    if (devices != null && !devices.isEmpty()) {
                        for (DeviceUUIDInfo device : devices) {
                            if (device.deviceInfo.pFeedId() == feedId) {
                                count++;
                            }
                        }
                    }
                    item.status2 = String.valueOf(count);
                    break;
                case 10: //传感器设备
                    item.status2 = getSensorStatus(repository, deviceUuid, feedId);
                    break;
                case 11: //温湿度设备
                    item.status2 = getTempHumiStatus(repository, feedId);
                    break;
                case 12:
                    if (UUIDA.ATARS1C4 == deviceUuid) {
                        item.status2 = "按下";
                    } else {
                        item.status2 = switch1IsOpen(repository, feedId) ? "打开" : "关闭";
                    }
                    break;
                case 13:
                    item.controlIcon1Id = tyLightIsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    break;
                case 14:
                    item.controlIcon1Id = tySwitchIsOpen(repository, feedId) ? HomeDeviceItemDevice.POWER_ICONID_OPEN : HomeDeviceItemDevice.POWER_ICONID_CLOSE;
                    break;
                default:
                    break;
            }

            return item;
        } catch (Exception e) {
            // On any exception the caller gets null instead of a partly filled item.
            Log.e("DeviceUtil", "getAllDeviceItems", e);
            return null;
        }

    }

    /**
     * Maps the latest stream value of a sensor or appliance to display text. The device type
     * decides both which stream is read and what each code means. It returns null for unlisted
     * types, a missing value or an unknown code. Exceptions are not caught here; they reach the
     * caller's catch.
     */
    private static String getSensorStatus(DeviceRepository repository, UUIDA deviceUuid, long feedId) {
        if (deviceUuid == UUIDA.ATARZ7A1 || deviceUuid == UUIDA.ATARZ7A2 || deviceUuid == UUIDA.ATARZ7A3 || deviceUuid == UUIDA.ATARZ7A4) {
            //门磁类
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, DoorActionSteam.STATE1.streamid());
            if (propertyValue != null) {
                if ("1".equals(propertyValue.value)) {
                    return "开门";
                } else if ("2".equals(propertyValue.value)) {
                    return "关门";
                }
            }
        } else if (deviceUuid == UUIDA.ATARZ9A1 || deviceUuid == UUIDA.ATARZ9A2 || deviceUuid == UUIDA.ATART5A2 || deviceUuid == UUIDA.ATART3A3 || deviceUuid == UUIDA.ATART3A4 || deviceUuid == UUIDA.ATART2A7) {
            // These types read the same stream id as the door group, but codes 1 to 4 mean alarm,
            // normal, warm-up and fault.
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, DoorActionSteam.STATE1.streamid());
            if (propertyValue != null) {
                if ("1".equals(propertyValue.value)) {
                    return "报警";
                } else if ("2".equals(propertyValue.value)) {
                    return "正常";
                } else if ("3".equals(propertyValue.value)) {
                    return "预热";
                } else if ("4".equals(propertyValue.value)) {
                    return "故障";
                }
            }
        } else if (deviceUuid == UUIDA.ATARZ6A1 || deviceUuid == UUIDA.ATARZ6A2) {
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, DoorActionSteam.STATE1.streamid());
            if (propertyValue != null) {
                if ("1".equals(propertyValue.value)) {
                    return "有人经过";
                } else if ("2".equals(propertyValue.value)) {
                    return "无人经过";
                }
            }
        } else if (deviceUuid == UUIDA.ATARW8A1) {
            //燃气类
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, GasStream.STATE1.streamid());
            if (propertyValue != null) {
                if ("1".equals(propertyValue.value)) {
                    return "正常";
                } else if ("2".equals(propertyValue.value)) {
                    return "报警";
                } else if ("3".equals(propertyValue.value)) {
                    return "故障";
                } else if ("4".equals(propertyValue.value)) {
                    return "初始化";
                }
            }
        } else if (deviceUuid == UUIDA.ATART4A4 || deviceUuid == UUIDA.ATART4A6) {
            // The same stream again, but code 3 means self-test instead of warm-up.
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, DoorActionSteam.STATE1.streamid());
            if (propertyValue != null) {
                if ("1".equals(propertyValue.value)) {
                    return "报警";
                } else if ("2".equals(propertyValue.value)) {
                    return "正常";
                } else if ("3".equals(propertyValue.value)) {
                    return "自检";
                } else if ("4".equals(propertyValue.value)) {
                    return "故障";
                }
            }
        } else if (deviceUuid == UUIDA.ATART5A1) {
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, DoorActionSteam.STATE1.streamid());
            if (propertyValue != null) {
                // This type's codes start at 0, so "0" is normal and "1" is alarm.
                if ("0".equals(propertyValue.value)) {
                    return "正常";
                } else if ("1".equals(propertyValue.value)) {
                    return "报警";
                } else if ("2".equals(propertyValue.value)) {
                    return "自检";
                }
            }
        } else if (deviceUuid == UUIDA.ATARZ6A3 || deviceUuid == UUIDA.ATARZ6A4) {
            // Occupancy types read SensorDataPoint, which has seven codes; any other value falls
            // through to null.
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, SensorDataPoint.STATE1.streamid());
            if (propertyValue != null) {
                if ("1".equals(propertyValue.value)) {
                    return "无人状态";
                } else if ("2".equals(propertyValue.value)) {
                    return "活动状态";
                } else if ("3".equals(propertyValue.value)) {
                    return "休闲状态";
                } else if ("4".equals(propertyValue.value)) {
                    return "睡眠状态";
                } else if ("5".equals(propertyValue.value)) {
                    return "工作异常";
                } else if ("6".equals(propertyValue.value)) {
                    return "初始化中";
                } else if ("7".equals(propertyValue.value)) {
                    return "初始化完成";
                }
            }
        } else if (deviceUuid == UUIDA.ATART4A1) {
            // The StandardDataPoint types below carry word values such as "alarm"/"normal",
            // "pir"/"none" or "true"/"false" instead of numeric codes.
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.SMOKE_SENSOR_STATUS.streamid());
            if (propertyValue != null) {
                if ("alarm".equals(propertyValue.value)) {
                    return "报警";
                } else if ("normal".equals(propertyValue.value)) {
                    return "正常";
                }
            }
        } else if (deviceUuid == UUIDA.ATART2A1) {
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.PIR.streamid());
            if (propertyValue != null) {
                if ("pir".equals(propertyValue.value)) {
                    return "有人经过";
                } else if ("none".equals(propertyValue.value)) {
                    return "无人经过";
                }
            }
        } else if (deviceUuid == UUIDA.ATART3A1) {
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.GAS_SENSOR_STATUS.streamid());
            if (propertyValue != null) {
                if ("alarm".equals(propertyValue.value)) {
                    return "报警";
                } else if ("normal".equals(propertyValue.value)) {
                    return "正常";
                }
            }
        } else if (deviceUuid == UUIDA.ATART1A1) {
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.DOOR_CONTACT_STATUS.streamid());
            if (propertyValue != null) {
                if ("true".equals(propertyValue.value)) {
                    return "开门";
                } else if ("false".equals(propertyValue.value)) {
                    return "关门";
                }
            }
        } else if (deviceUuid == UUIDA.ATART5A3) {
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.WATER_SENSOR_STATUS.streamid());
            if (propertyValue != null) {
                if ("alarm".equals(propertyValue.value)) {
                    return "报警";
                } else if ("normal".equals(propertyValue.value)) {
                    return "正常";
                }
            }

        } else if (deviceUuid == UUIDA.ATARWDA1 || deviceUuid == UUIDA.ATARWDA2 || deviceUuid == UUIDA.ATARWDA3) {
            // Appliance status is checked in steps: power first, then run state, then the order
            // stream for run state 4.
            DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, ApplianceStatusStream.POWER.streamid());
            if (propertyValue != null) {

                // Any power value other than "1", including a null value, shows the powered-off
                // text.
                if (TextUtils.equals(propertyValue.value, "1")) {
                    propertyValue = repository.getDeviceStatusValue(feedId, ApplianceStatusStream.RUNSTATE.streamid());
                    // With power on but no run state value stored yet, the powering-on text is
                    // shown.
                    if (propertyValue == null) {
                        return "开机中";
                    } else {
                        if (TextUtils.equals(propertyValue.value, "1")) {
                            return "待机中";
                        } else if (TextUtils.equals(propertyValue.value, "2")) {
                            return "暂停中";
                        } else if (TextUtils.equals(propertyValue.value, "3")) {
                            return "运行中";
                        } else if (TextUtils.equals(propertyValue.value, "4")) {
                            // Run state 4 tries to show an expected finish time read from the
                            // order stream.
                            propertyValue = repository.getDeviceStatusValue(feedId, ApplianceStatusStream.ORDER.streamid());
                            // The order value must be non-empty, contain a colon and start with
                            // "0"; otherwise the plain reservation text is returned.
                            if (propertyValue != null && !TextUtils.isEmpty(propertyValue.value) && propertyValue.value.contains(":") && propertyValue.value.startsWith("0")) {
                                String[] strings = propertyValue.value.split(":");
                                // Only exactly five colon-separated fields are parsed; any other
                                // count falls through to the plain reservation text.
                                if (strings.length == 5) {
                                    // strings[4] 为开始时间，strings[3] 为时长（分钟）
                                    Date date = DateFormats.parse(strings[4], "yyyyMMddHHmm");
                                    // The end time is the start time plus field 3 in minutes; for
                                    // example, 90 minutes adds 5,400,000 ms.
                                    Date dateEnd = new Date(date.getTime() + Integer.valueOf(strings[3]) * 60 * 1000);

                                    // Only the day-of-month of now and end is compared, so any
                                    // end that falls on another day shows the next-day text.
                                    // In the example above, 23:00 + 90 min shows "预计明日\n00:30完成"
                                    // until midnight.
                                    if (TextUtils.equals(DateFormats.format(new Date(), "dd"), DateFormats.format(dateEnd, "dd"))) {
                                        return String.format("预计今日\n%s完成", DateFormats.format(dateEnd, "HH:mm"));
                                    } else {
                                        return String.format("预计明日\n%s完成", DateFormats.format(dateEnd, "HH:mm"));
                                    }
                                }
                            }
                            // Reached when the order value is missing or not in the parsable form.
                            // Run-state values other than 1 to 4 reach the final null instead.
                            return "预约中";
                        }
                    }
                } else {
                    return "关机中";
                }

            }
        }
        // A null here is stored as-is in the item's status2.
        return null;
    }

    /**
     * Builds the temperature and humidity text, each value rounded to a whole number. For example,
     * "23.6" and "55.4" give "温度：24℃ " followed by a newline and "湿度：55%". It returns an empty
     * string when neither value exists or parses.
     */
    private static String getTempHumiStatus(DeviceRepository repository, long feedId) {
        String value = "";
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, TemperatureHumidityStream.TEMPERATURE.streamid());
        if (propertyValue != null) {
            try {
                value = "温度：" + Math.round(Double.parseDouble(propertyValue.value)) + "℃ ";
            } catch (Exception e) {
                // A failed temperature parse leaves value empty, so the humidity line is then
                // written without a leading newline.
                value = "";
            }
        }

        propertyValue = repository.getDeviceStatusValue(feedId, TemperatureHumidityStream.HUMIDITY.streamid());
        if (propertyValue != null) {
            try {
                long humi = Math.round(Double.parseDouble(propertyValue.value));
                if (TextUtils.isEmpty(value)) {
                    value = "湿度：" + humi + "%";
                } else {
                    value += "\n湿度：" + humi + "%";
                }
            } catch (Exception e) {
                // 湿度值无法解析时忽略
            }
        }
        return value;
    }


    /**
     * @param zoneText 配置的groups
     * @return 空说明是默认房间
     */
    public static String getZoneName(String zoneText) {
        // For example, a zone text of the form name@#!#@rest yields the name part; a null or empty
        // input yields null.
        if (TextUtils.isEmpty(zoneText)) {
            return null;
        }
        // None of the separator's characters are special in a regular expression, so split matches
        // the separator literally.
        String[] zoneInfo = zoneText.split("@#!#@");
        // A text with no separator, or with nothing after it, splits into one part because split
        // drops trailing empty strings. That gives null, which the Javadoc treats as the default
        // room.
        if (zoneInfo.length > 1) {
            return zoneInfo[0];
        }
        return null;
    }

    public static List<String> getZoneNames() {
        // The list always starts with the all-devices entry and ends with the shared and
        // default-room entries. Cached rooms whose zone text yields a name go in between, in cache
        // order, with duplicates kept.
        List<RoomInfo> zones = AppApplication.getInstance().getDeviceCache().getGroups();
        List<String> zoneNames = new ArrayList<>();
        zoneNames.add("全部设备");
        if (zones != null && !zones.isEmpty()) {
            for (RoomInfo zone : zones) {
                // Null room entries and rooms whose encoded text yields no name are skipped.
                if (zone == null) continue;
                String name = getZoneName(zone.encoded);
                if (!TextUtils.isEmpty(name)) {
                    zoneNames.add(name);
                }
            }
        }

        zoneNames.add("共享");
        zoneNames.add("默认房间");
        return zoneNames;
    }

    /**
     * 统计所有设备，对于网关修改为子设备总数，子设备修改归属自己的网关名称
     *
     * @param gateways   设置子设备数量
     * @param subdevices 修改归属自己的网关名称
     */
    private static void setGatewaysAndSubDevicesInfo(List<HomeDeviceItemDevice> gateways, List<HomeDeviceItemDevice> subdevices) {
        // Each map is created only when its list has items; a null map later means that half of
        // the work is skipped.
        LongSparseArray<Integer> counts = null;
        if (gateways != null && !gateways.isEmpty()) {
            counts = new LongSparseArray<>();
        }

        LongSparseArray<DeviceUUIDInfo> devicesList = null;
        if (subdevices != null && !subdevices.isEmpty()) {
            devicesList = new LongSparseArray<>();
        }

        // With both lists empty, the cache scan is skipped entirely.
        if (counts == null && devicesList == null) {
            return;
        }

        // One pass over every cached device, of any series, fills both maps at once.
        List<DeviceUUIDInfo> allDevices = AppApplication.getInstance().getDeviceCache().getDevicesBySeries(null);
        for (DeviceUUIDInfo device : allDevices) {
            if (counts != null) {
                long pFeedId = device.deviceInfo.pFeedId();
                if (pFeedId > 0) {
                    // Children are counted per parent feedId. For example, two devices whose
                    // parent feedId is 7 leave counts[7] = 2, so the gateway item with feedId 7
                    // shows "2".
                    counts.put(pFeedId, counts.get(pFeedId, 0) + 1);
                }
            }

            if (devicesList != null) {
                UUIDA uuidA = UUIDA.getUuidA(device.deviceInfo.uuid());
                if (uuidA != null) {
                    // Only types flagged as gateways are indexed, keyed by their own feedId, so a
                    // sub-device can find its parent name.
                    if (uuidA.isGateway) {
                        //网关
                        devicesList.put(device.deviceInfo.feedId(), device);
                    }
                }
            }
        }

        //更新网关的状态为下面的设备个数
        if (counts != null) {
            for (HomeDeviceItemDevice item : gateways) {
                Integer count = counts.get(item.feedId, 0);
                // A gateway with no children gets "0" through the lookup's default value.
                item.status2 = String.valueOf(count == null ? 0 : count);
            }
        }

        //更新子设备的所属网关
        if (devicesList != null && !devicesList.isEmpty()) {
            for (HomeDeviceItemDevice item : subdevices) {
                DeviceUUIDInfo gateway = devicesList.get(item.pFeedId);
                if (gateway == null) {
                    continue;
                }
                item.parentDeviceName = gateway.deviceName();
            }
        }
    }

    /**
     * The socket counts as on only when its first plug-seat stream holds exactly "1"; a missing
     * value counts as off.
     */
    private static boolean slotIsOpen(DeviceRepository repository, long feedId) {
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, UsbPlugSocket.PLUGSEAT1.streamid());
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    /**
     * Reports whether button 1 is on for the power icon. A stored linkage mode whose buttonType is
     * neither 4 nor 5 forces off without reading power. With no linkage mode, or type 4 or 5, the
     * result is power stream 1 equal to "1".
     */
    private static boolean switch1IsOpen(DeviceRepository repository, long feedId) {
        DeviceRepository deviceRepository = AppApplication.getInstance().getDeviceCache();
        // The linkage mode is read from the app's device cache instance fetched here, not from the
        // repository argument.
        SwitchesLinkageMode linkageMode = deviceRepository.getLinkageMode(feedId, 1);
        if (linkageMode != null && linkageMode.buttonType != 4 && linkageMode.buttonType != 5) {
            return false;
        }
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, SwitchPoint.POWER1.streamid());
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    /**
     * Same rule as switch1IsOpen, applied to button 2 and power stream 2.
     */
    private static boolean switch2IsOpen(DeviceRepository repository, long feedId) {
        DeviceRepository deviceRepository = AppApplication.getInstance().getDeviceCache();
        SwitchesLinkageMode linkageMode = deviceRepository.getLinkageMode(feedId, 2);
        if (linkageMode != null && linkageMode.buttonType != 4 && linkageMode.buttonType != 5) {
            return false;
        }
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, SwitchPoint.POWER2.streamid());
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    /**
     * Same rule as switch1IsOpen, applied to button 3 and power stream 3.
     */
    private static boolean switch3IsOpen(DeviceRepository repository, long feedId) {
        DeviceRepository deviceRepository = AppApplication.getInstance().getDeviceCache();
        SwitchesLinkageMode linkageMode = deviceRepository.getLinkageMode(feedId, 3);
        if (linkageMode != null && linkageMode.buttonType != 4 && linkageMode.buttonType != 5) {
            return false;
        }
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, SwitchPoint.POWER3.streamid());
        return propertyValue != null && "1".equals(propertyValue.value);
    }

    /**
     * This data point stores booleans as text, so only the exact string "true" counts as on.
     */
    private static boolean tyLightIsOpen(DeviceRepository repository, long feedId) {
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.SWITCH_LED.streamid());
        return propertyValue != null && "true".equals(propertyValue.value);
    }

    /**
     * As with the light, only the exact string "true" on the switch data point counts as on; a
     * missing value counts as off.
     */
    private static boolean tySwitchIsOpen(DeviceRepository repository, long feedId) {
        DeviceRepository.PropertyValue propertyValue = repository.getDeviceStatusValue(feedId, StandardDataPoint.SWITCH.streamid());
        return propertyValue != null && "true".equals(propertyValue.value);
    }
}
