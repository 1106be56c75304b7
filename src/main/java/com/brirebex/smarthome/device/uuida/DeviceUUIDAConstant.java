/*
 * Defines the link-source codes 1 to 5, the view-type base for each add category spaced ADD_RANGE
 * apart, and two methods that return ordered lists for selection screens. The ADD_ bases are the
 * viewType values stored by the DeviceAdd constants. Each method call builds a new list through
 * ListBuilder.
 */
package com.brirebex.smarthome.device.uuida;

import com.brirebex.smarthome.base.util.ListBuilder;

import java.util.List;

public class DeviceUUIDAConstant {
    /**
     * 来源 WIFI
     */
    public static final int SOURCE_LINKTYPE_WIFI = 1;
    /**
     * 来源 第三方
     */
    public static final int SOURCE_LINKTYPE_THIRD = 2;
    /**
     * 来源 扩展
     */
    public static final int SOURCE_LINKTYPE_EXT = 3;
    /**
     * 来源 zigbee
     */
    public static final int SOURCE_LINKTYPE_ZIGBEE = 4;
    /**
     * 来源 433
     */
    public static final int SOURCE_LINKTYPE_433 = 5;

    public @interface SourceLinkType {

    }

    /**
     * 一次性间隔区间
     */
    public static final int ADD_RANGE = 10000;

    /**
     * Each base is the previous one plus ADD_RANGE, so the n-th in the chain is n times 10000. For
     * example, ADD_CAMERA is the 12th after ADD_QR_CODE, which gives 120000. Inserting a constant
     * in the middle shifts every later value.
     */
    public static final int ADD_QR_CODE = 0;
    public static final int ADD_SWITCHES = ADD_QR_CODE + ADD_RANGE;//10000
    public static final int ADD_SLOT = ADD_SWITCHES + ADD_RANGE;//20000
    public static final int ADD_FENMENO = ADD_SLOT + ADD_RANGE;//30000
    public static final int ADD_CURTAIN = ADD_FENMENO + ADD_RANGE;//40000
    public static final int ADD_SLIDINGWINDOW = ADD_CURTAIN + ADD_RANGE;//50000
    public static final int ADD_AIRCONDITION_CONTROL = ADD_SLIDINGWINDOW + ADD_RANGE;//60000
    public static final int ADD_HEATCONTROL = ADD_AIRCONDITION_CONTROL + ADD_RANGE;//70000
    public static final int ADD_INFRARED = ADD_HEATCONTROL + ADD_RANGE;//80000
    public static final int ADD_VOICE = ADD_INFRARED + ADD_RANGE;//90000
    public static final int ADD_DOORLOCK = ADD_VOICE + ADD_RANGE;//100000
    public static final int ADD_SWEEP_MACHINE = ADD_DOORLOCK + ADD_RANGE;//110000
    public static final int ADD_CAMERA = ADD_SWEEP_MACHINE + ADD_RANGE;//120000
    public static final int ADD_CONTROL_CENTER = ADD_CAMERA + ADD_RANGE;//130000
    public static final int ADD_VELLEDEX = ADD_CONTROL_CENTER + ADD_RANGE;//140000
    public static final int ADD_SCENE_SWITCHES = ADD_VELLEDEX + ADD_RANGE;//150000
    public static final int ADD_VOICE_CONTROL_CENTER = ADD_SCENE_SWITCHES + ADD_RANGE;//160000


    /**
     * 添加设备可选
     *
     * @return 设备
     */
    public static List<DeviceAdd> getAddList() {
        // Returns the ten categories whose subAdd list is non-null, in this fixed order. The seven
        // with a null list, from QR_CODE to SWEEP_MACHINE, are left out, so entries from this list
        // can be read for sub-options without a null check.
        return new ListBuilder<DeviceAdd>()
                .add(DeviceAdd.SLOT)
                .add(DeviceAdd.CURTAIN)
                .add(DeviceAdd.SLIDINGWINDOW)
                .add(DeviceAdd.FENMENO)
                .add(DeviceAdd.CAMERA)
                .add(DeviceAdd.INFRARED)
                .add(DeviceAdd.CONTROL_CENTER)
                .add(DeviceAdd.VELLEDEX)
                .add(DeviceAdd.SCENE_SWITCHES)
                .add(DeviceAdd.VOICE_CONTROL_CENTER)
                .getItems();
    }

    /**
     * 设备系列列表
     *
     * @return 设备系列
     */
    public static List<DeviceSeries> getDeviceSeriesList() {
        // Returns the eight series in exactly this order. Because each call builds a new list,
        // changing the result does not affect later calls.
        return new ListBuilder<DeviceSeries>()
                .add(DeviceSeries.Control_Center)
                .add(DeviceSeries.Environment_Monitor_System)
                .add(DeviceSeries.Safe_Protect_System)
                .add(DeviceSeries.Switch_Slot_System)
                .add(DeviceSeries.Curtain_System)
                .add(DeviceSeries.Lighting_System)
                .add(DeviceSeries.Monitor_System)
                .add(DeviceSeries.Household_Control_System)
                .getItems();
    }
}
