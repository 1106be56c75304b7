/*
 * Supplies the series shown to users as a list in a fixed order.
 */
package com.brirebex.smarthome.device.uuida;

import java.util.List;

import app.json.ListBuilder;

/**
 * @desc 描述 设备系列工具类
 */
public class DeviceSeriesUtil {

    /**
     * Returns ten series: Ncov_System and Monitor_System are left out, and Switch_Slot_System is
     * placed right after Door_System instead of in declaration order. A new builder is created on
     * each call.
     */
    public static List<DeviceSeries> getDeviceSeriesList(){
        return new ListBuilder<DeviceSeries>()
                .add(DeviceSeries.Control_Center)
                .add(DeviceSeries.Environment_Monitor_System)
                .add(DeviceSeries.Door_System)
                .add(DeviceSeries.Switch_Slot_System)
                .add(DeviceSeries.Curtain_System)
                .add(DeviceSeries.Lighting_System)
                .add(DeviceSeries.Safe_Protect_System)
                .add(DeviceSeries.Household_Control_System)
                .add(DeviceSeries.Cloud_Manager_System)
                .add(DeviceSeries.Video_Music_System)
                .getItems();
    }

}
