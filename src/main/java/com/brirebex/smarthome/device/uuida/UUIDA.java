/*
 * Catalogue of device types keyed by the first eight characters of a device uuid. Each constant
 * carries its display resources, link and show types, scene flags and the data streams it exposes,
 * and some also control how their timers are shown. getUUIDA cuts a uuid to that prefix and looks
 * up the constant with the same name, so a constant matches only the prefix spelled exactly like
 * its name. Two constructors fill the same fields: one takes explicit brand, device, model and
 * resource ids, and the other reads everything from the constant name and uses one icon for every
 * picture. getDeviceSetTimerItems builds timer rows by asking the constant's getSteamIdValueStr
 * for each stream text and parsing the timer's expression into a time and weekdays; constants
 * without overrides return null there and produce no rows.
 */
package com.brirebex.smarthome.device.uuida;

import android.text.TextUtils;

import com.brirebex.smarthome.app.R;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.model.StreamInfo;
import com.brirebex.smarthome.base.util.ListBuilder;
import com.brirebex.smarthome.device.timer.CronSchedule;
import com.brirebex.smarthome.device.timer.FunctionState;
import com.brirebex.smarthome.device.timer.TimerItem;
import com.brirebex.smarthome.device.stream.CurtainFunction;
import com.brirebex.smarthome.device.stream.CurtainStream;
import com.brirebex.smarthome.device.stream.GatewayControl;
import com.brirebex.smarthome.device.stream.InfraredFunction;
import com.brirebex.smarthome.device.stream.MusicFunction;
import com.brirebex.smarthome.device.stream.SocketStream;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.device.stream.SensorStream;
import com.brirebex.smarthome.device.stream.DoorStateStream;
import com.brirebex.smarthome.device.stream.LockStream;
import com.brirebex.smarthome.device.stream.AlarmStream;
import com.brirebex.smarthome.device.stream.OccupancyStream;
import com.brirebex.smarthome.device.stream.EnvironmentStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static device.stream.CurtainStream.WORK1;

import device.stream.SwitchPoint;
import rsd.main.lib.base.UUIDAStr;

/**
 * UUIDA前8位为前缀：版本号(1) + 品牌(3) + 设备类型(2) + 设备型号(2)
 */

public enum UUIDA implements UUIDAStr {

    // Types known by their UUIDAStr name, link type and show type alone: no stream list or timer texts.
    ATARG1A2(ATARG1A2_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    /**
     * Name-only entries like this one go through the five-argument constructor, which cuts brand,
     * device and model from the constant's own name and puts the single icon into every picture
     * field. With SHOW_TYPE_NORMAL, needGetSteamInfo is false, and because the show type is
     * neither gateway nor sensor, both canSceneAction and canSceneCondition are true.
     */
    ATARG1A3(ATARG1A3_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    /**
     * The icon argument here is the infrared picture, and the name-only constructor copies it into
     * colorDrawableResId, simpleDrawableResId, bindIconResId, sceneIconResId, deviceDrawableResId
     * and iconId, while defListLayoutId becomes -1.
     */
    ATARH1A2(ATARH1A2_NAME, LINKTYPE_EXT, SHOW_TYPE_NORMAL, R.drawable.scene_device_infrared, DeviceSeries.Household_Control_System),
    /**
     * SHOW_TYPE_DOORLOCK is neither NORMAL nor GATEWAY, so needGetSteamInfo is true for this
     * entry. It is also neither gateway nor a sensor type, so canSceneAction is true. Its link
     * type is LINKTYPE_NB rather than LINKTYPE_433, so the constructor assigns no stream list and
     * steams stays null.
     */
    ATARNaA1(ATARNaA1_NAME, LINKTYPE_NB, SHOW_TYPE_DOORLOCK, R.drawable.scene_device_door_lock, DeviceSeries.Safe_Protect_System),
    ATARNaA2(ATARNaA2_NAME, LINKTYPE_NB, SHOW_TYPE_DOORLOCK, R.drawable.scene_device_door_lock, DeviceSeries.Safe_Protect_System),
    ATARNaA3(ATARNaA3_NAME, LINKTYPE_NB, SHOW_TYPE_DOORLOCK, R.drawable.scene_device_door_lock, DeviceSeries.Safe_Protect_System),
    ATARNaA4(ATARNaA4_NAME, LINKTYPE_NB, SHOW_TYPE_DOORLOCK, R.drawable.scene_device_door_lock, DeviceSeries.Safe_Protect_System),
    ATARNaB1(ATARNaB1_NAME, LINKTYPE_NB, SHOW_TYPE_DOORLOCK, R.drawable.scene_device_door_lock, DeviceSeries.Safe_Protect_System),
    /**
     * A literal type name is used here instead of a UUIDAStr constant. It contains no line break,
     * so defName equals the literal. As a light show type on LINKTYPE_WIFI, the entry gets
     * needGetSteamInfo true and steams null.
     */
    ATARQQAA("群组", LINKTYPE_WIFI, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    /**
     * This 433 entry has SHOW_TYPE_SWITCHE1, so the count showType - SHOW_TYPE_SWITCHE1 + 1 is 1
     * and steams becomes subList(0, 1) of the four switch points, which is just POWER1. hideOnline
     * is true, as for every LINKTYPE_433 entry.
     */
    ATARS1Aa(ATARS1Aa_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE1, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    /**
     * SHOW_TYPE_SWITCHE2 on a 433 link gives the first switch points up to the count showType -
     * SHOW_TYPE_SWITCHE1 + 1. isMultiSwitch still returns false for this entry, because that
     * method only accepts the four constants listed in switchers.
     */
    ATARS1Ab(ATARS1Ab_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE2, R.drawable.scene_device_switch2, DeviceSeries.Switch_Slot_System),
    ATARS1Ac(ATARS1Ac_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE3, R.drawable.scene_device_switch3, DeviceSeries.Switch_Slot_System),
    ATARS1Ah(ATARS1Ah_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE1, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARS1Ai(ATARS1Ai_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE2, R.drawable.scene_device_switch2, DeviceSeries.Switch_Slot_System),
    ATARS1Aj(ATARS1Aj_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE3, R.drawable.scene_device_switch3, DeviceSeries.Switch_Slot_System),
    ATARS1Bh(ATARS1Bh_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE1, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARS1Bi(ATARS1Bi_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE2, R.drawable.scene_device_switch2, DeviceSeries.Switch_Slot_System),
    ATARS1Bj(ATARS1Bj_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE3, R.drawable.scene_device_switch3, DeviceSeries.Switch_Slot_System),
    /**
     * SHOW_TYPE_SWITCHE4 is the upper end of the range the constructor tests, so this entry
     * receives the longest slice of the SwitchPoint list that the constructor can build.
     */
    ATARS1Bk(ATARS1Bk_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE4, R.drawable.scene_device_433_square_switch4, DeviceSeries.Switch_Slot_System),
    /**
     * SHOW_TYPE_NORMAL makes needGetSteamInfo false even though the link is 433 and the series is
     * Switch_Slot_System. hideOnline is still true, because it depends only on the link type.
     */
    ATARS1C1(ATARS1C1_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_switch3, DeviceSeries.Switch_Slot_System),
    ATARS1C2(ATARS1C2_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARS1C3(ATARS1C3_NAME, LINKTYPE_433, SHOW_TYPE_SLOT1, R.drawable.scene_device_slot, DeviceSeries.Switch_Slot_System),
    /**
     * A literal type name is used here. SHOW_TYPE_PFK_BUTTON is none of gateway, sensor or
     * temperature-humidity sensor, so the button may be used as a scene action.
     */
    ATARS1C4("按键", LINKTYPE_433, SHOW_TYPE_PFK_BUTTON, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARS1Ca(ATARS1Ca_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE1, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARS2A4(ATARS2A4_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE4, R.drawable.scene_device_433_square_switch4, DeviceSeries.Switch_Slot_System),
    ATARS2A5(ATARS2A5_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_433_square_switch4, DeviceSeries.Switch_Slot_System),
    ATARS3A1(ATARS3A1_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    /**
     * For a 433 entry in Curtain_System whose show type lies outside the switch range, the
     * constructor's second branch sets steams to a one-element list holding the statically
     * imported WORK1.
     */
    ATARS4A1(ATARS4A1_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARS4A2(ATARS4A2_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_slidwindow, DeviceSeries.Curtain_System),
    ATARS4A3(ATARS4A3_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_roller_shutters, DeviceSeries.Curtain_System),
    ATARS4A4(ATARS4A4_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARS4A5(ATARS4A5_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARS4A7(ATARS4A7_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARS4A9(ATARS4A9_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARS4Ab(ATARS4Ab_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    /**
     * This 433 entry is in Household_Control_System, so neither steams branch of the constructor
     * applies and steams keeps its default null.
     */
    ATARS5A1(ATARS5A1_NAME, LINKTYPE_433, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARS6A1(ATARS6A1_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE1, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARS6A2(ATARS6A2_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE2, R.drawable.scene_device_switch2, DeviceSeries.Switch_Slot_System),
    ATARS6A3(ATARS6A3_NAME, LINKTYPE_433, SHOW_TYPE_SWITCHE3, R.drawable.scene_device_switch3, DeviceSeries.Switch_Slot_System),
    /**
     * SHOW_TYPE_SENSOR makes isSceneAction return false, so the sensor can serve as a scene
     * condition but never as a scene action; needGetSteamInfo is true.
     */
    ATART1A1(ATART1A1_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_door_magnetic, DeviceSeries.Environment_Monitor_System),
    ATART2A1(ATART2A1_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_zg_infrared, DeviceSeries.Environment_Monitor_System),
    ATART2A2(ATART2A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2A3(ATART2A3_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2A5(ATART2A5_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2A6(ATART2A6_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2A7(ATART2A7_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2A8(ATART2A8_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2Ab(ATART2Ab_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART2Ac(ATART2Ac_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATART3A1(ATART3A1_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART3A2(ATART3A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART3A3(ATART3A3_NAME, LINKTYPE_NB, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART3A4(ATART3A4_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART4A1(ATART4A1_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART4A2(ATART4A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART4A4(ATART4A4_NAME, LINKTYPE_NB, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART4A6(ATART4A6_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART5A1(ATART5A1_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART5A2(ATART5A2_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATART5A3(ATART5A3_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    /**
     * Literal type name on a WIFI light show type, built the same way as the literal-named group
     * entry above; only the Chinese label differs.
     */
    ATARTQA1("灯组", LINKTYPE_WIFI, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    /**
     * SHOW_TYPE_GATEWAY sets isGateway true and makes canSceneAction, canSceneCondition and
     * needGetSteamInfo false. isGate() is not overridden here, so it still returns false, unlike
     * ATARWZA1 and ATARWSA1.
     */
    ATARTWA1(ATARTWA1_NAME, LINKTYPE_BLUETOOTH, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARTaA1("灯", LINKTYPE_WIFI, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARTaA2(ATARTaA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARTaA3(ATARTaA3_NAME, LINKTYPE_WIFI, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARTaB1(ATARTaB1_NAME, LINKTYPE_BLUETOOTH, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    /**
     * Switch show type on LINKTYPE_WIFI: needGetSteamInfo is true, but the switch points go only
     * to LINKTYPE_433 entries, so steams stays null.
     */
    ATARTbA2("通断器", LINKTYPE_WIFI, SHOW_TYPE_TY_SWITCH, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARTbA4(ATARTbA4_NAME, LINKTYPE_WIFI, SHOW_TYPE_TY_SWITCH, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARTbB4(ATARTbB4_NAME, LINKTYPE_WIFI, SHOW_TYPE_TY_SWITCH, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARW1A2(ATARW1A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_SLOT1, R.drawable.scene_device_slot, DeviceSeries.Switch_Slot_System),
    ATARW1A3(ATARW1A3_NAME, LINKTYPE_WIFI, SHOW_TYPE_SLOT1, R.drawable.scene_device_slot, DeviceSeries.Switch_Slot_System),
    ATARW2A2(ATARW2A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_infrared, DeviceSeries.Household_Control_System),
    ATARW2A3(ATARW2A3_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_infrared, DeviceSeries.Household_Control_System),
    /**
     * SHOW_TYPE_RING on LINKTYPE_THIRD sets needGetSteamInfo to true, since only NORMAL and
     * GATEWAY turn it off.
     */
    ATARW3A2(ATARW3A2_NAME, LINKTYPE_THIRD, SHOW_TYPE_RING, R.drawable.scene_device_fenmeno, DeviceSeries.Monitor_System),
    ATARW4A4(ATARW4A4_NAME, LINKTYPE_THIRD, SHOW_TYPE_YOOSEE, R.drawable.scene_device_camera, DeviceSeries.Monitor_System),
    ATARW4A5(ATARW4A5_NAME, LINKTYPE_THIRD, SHOW_TYPE_YOOSEE, R.drawable.scene_device_camera, DeviceSeries.Monitor_System),
    ATARW4A6(ATARW4A6_NAME_1, LINKTYPE_THIRD, SHOW_TYPE_YOOSEE, R.drawable.scene_device_camera, DeviceSeries.Monitor_System),
    ATARW5A2(ATARW5A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARW8A1(ATARW8A1_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATARW9A1(ATARW9A1_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATARW9A2(ATARW9A2_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATARW9A3(ATARW9A3_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATARW9A4(ATARW9A4_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    /**
     * SHOW_TYPE_SENSOR_TempHum is excluded from scene actions by isSceneAction in the same way as
     * SHOW_TYPE_SENSOR.
     */
    ATARW9A5(ATARW9A5_NAME, LINKTYPE_WIFI, SHOW_TYPE_SENSOR_TempHum, R.drawable.scene_device_tem_humidity, DeviceSeries.Environment_Monitor_System),
    ATARWAA2(ATARWAA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATARWAA4(ATARWAA4_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWAA5(ATARWAA5_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWAA6(ATARWAA6_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATARWAA7(ATARWAA7_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATARWAA9(ATARWAA9_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATARWAAa(ATARWAAa_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWAAb(ATARWAAb_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWAC1(ATARWAC1_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATARWAC2(ATARWAC2_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_velledex, DeviceSeries.Video_Music_System),
    ATARWAD1(ATARWAD1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBA2(ATARWBA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBA7(ATARWBA7_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBA8(ATARWBA8_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBA9(ATARWBA9_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBAc(ATARWBAc_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBB1(ATARWBB1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWBB5(ATARWBB5_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    ATARWDA1(ATARWDA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWDA2(ATARWDA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWDA3(ATARWDA3_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWEA2(ATARWEA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWEA3(ATARWEA3_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWGA1(ATARWGA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWHA1(ATARWHA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWIA1(ATARWIA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_RING, R.drawable.scene_device_fenmeno, DeviceSeries.Monitor_System),
    ATARWKA1(ATARWKA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLA1(ATARWLA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLA2(ATARWLA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLA3(ATARWLA3_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLA4(ATARWLA4_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLA7(ATARWLA7_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLA8(ATARWLA8_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_voice_control_center, DeviceSeries.Video_Music_System),
    /**
     * Gateway show type on LINKTYPE_485: isGateway is true and both scene flags are false, while
     * isGate() keeps its base result of false.
     */
    ATARWLC1(ATARWLC1_NAME, LINKTYPE_485, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWLC2(ATARWLC2_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWLC3(ATARWLC3_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWMA2(ATARWMA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWPA1(ATARWPA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWPA2(ATARWPA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWRA1(ATARWRA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWSA2(ATARWSA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWSA3(ATARWSA3_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWSA4(ATARWSA4_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWSA5(ATARWSA5_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARWTA1(ATARWTA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWWA1(ATARWWA1_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWZA2(ATARWZA2_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZA3(ATARWZA3_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZA5(ATARWZA5_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZA6(ATARWZA6_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZA7(ATARWZA7_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZA8(ATARWZA8_NAME, LINKTYPE_WIFI, SHOW_TYPE_NORMAL, R.drawable.scene_device_appliance, DeviceSeries.Household_Control_System),
    ATARWZA9(ATARWZA9_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZAa(ATARWZAa_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZAb(ATARWZAb_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    ATARWZAc(ATARWZAc_NAME, LINKTYPE_WIFI, SHOW_TYPE_GATEWAY, R.drawable.device_share_control_center_spring, DeviceSeries.Control_Center),
    /**
     * Four-key switch show type, but declared with LINKTYPE_ZIGBEE, so the constructor's steams
     * branches do not run and steams is null. isMultiSwitch therefore returns false for it.
     */
    ATARZ4A4(ATARZ4A4_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SWITCHE4, R.drawable.scene_device_433_square_switch4, DeviceSeries.Switch_Slot_System),
    ATARZ4A5(ATARZ4A5_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SWITCHE1, R.drawable.scene_device_switch1, DeviceSeries.Switch_Slot_System),
    ATARZ4A6(ATARZ4A6_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SWITCHE2, R.drawable.scene_device_switch2, DeviceSeries.Switch_Slot_System),
    ATARZ4A7(ATARZ4A7_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SWITCHE3, R.drawable.scene_device_switch3, DeviceSeries.Switch_Slot_System),
    ATARZ4A8(ATARZ4A8_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SWITCHE4, R.drawable.scene_device_433_square_switch4, DeviceSeries.Switch_Slot_System),
    ATARZ5A2(ATARZ5A2_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    /**
     * Curtain_System on LINKTYPE_485 gets no WORK1 stream, because the curtain branch also
     * requires LINKTYPE_433.
     */
    ATARZ5C1(ATARZ5C1_NAME, LINKTYPE_485, SHOW_TYPE_NORMAL, R.drawable.scene_device_curtain, DeviceSeries.Curtain_System),
    ATARZ6A2(ATARZ6A2_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_zg_infrared, DeviceSeries.Environment_Monitor_System),
    ATARZ6A3(ATARZ6A3_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_zg_infrared, DeviceSeries.Environment_Monitor_System),
    ATARZ6A4(ATARZ6A4_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_zg_infrared, DeviceSeries.Environment_Monitor_System),
    ATARZ6A5(ATARZ6A5_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATARZ7A2(ATARZ7A2_NAME, LINKTYPE_NB, SHOW_TYPE_SENSOR, R.drawable.scene_device_door_magnetic, DeviceSeries.Environment_Monitor_System),
    ATARZ7A3(ATARZ7A3_NAME, LINKTYPE_NB, SHOW_TYPE_SENSOR, R.drawable.scene_device_door_magnetic, DeviceSeries.Environment_Monitor_System),
    ATARZ7A4(ATARZ7A4_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_door_magnetic, DeviceSeries.Environment_Monitor_System),
    ATARZ8A2(ATARZ8A2_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR_TempHum, R.drawable.scene_device_tem_humidity, DeviceSeries.Environment_Monitor_System),
    ATARZ8C1(ATARZ8C1_NAME, LINKTYPE_485, SHOW_TYPE_SENSOR, R.drawable.scene_device_sensor, DeviceSeries.Environment_Monitor_System),
    ATARZ9A2(ATARZ9A2_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_SENSOR, R.drawable.scene_device_push_btn, DeviceSeries.Environment_Monitor_System),
    ATARZdA1(ATARZdA1_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_NORMAL, R.drawable.scene_device_slidwindow, DeviceSeries.Curtain_System),
    ATARZeA1(ATARZeA1_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARZeA3(ATARZeA3_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    /**
     * Literal type name for a zigbee light entry; defName equals the literal because it has no
     * line break.
     */
    ATARZeA4("灯光控制器", LINKTYPE_ZIGBEE, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARZeA5(ATARZeA5_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARZeA6(ATARZeA6_NAME, LINKTYPE_ZIGBEE, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARZeC1(ATARZeC1_NAME, LINKTYPE_485, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARZeC2(ATARZeC2_NAME, LINKTYPE_485, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    ATARZeC3(ATARZeC3_NAME, LINKTYPE_485, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),
    /**
     * This is the last name-only entry. The constants below use the fifteen-argument constructor,
     * and some of them override the timer methods in a class body.
     */
    ATARZeC4(ATARZeC4_NAME, LINKTYPE_485, SHOW_TYPE_TY_LIGHT, R.drawable.scene_device_light, DeviceSeries.Lighting_System),


    //插座
    ATARW1A1("slot", "TAR", "W1", "A1", 1, //A TAR W1 A1
            R.layout.device_item_slot, R.drawable.device_share_slot, R.drawable.main_adddevice_slot, R.drawable.bind_device_slot_large
            , R.drawable.scene_device_slot, //场景中显示的
            new ListBuilder<StreamInfo>().add(SocketStream.PLUGSEAT1).getItems(), DeviceSeries.Switch_Slot_System, true, ATARW1A1_NAME, SHOW_TYPE_SLOT1) {
        // Timer detail rows for the socket: one FunctionState for PLUGSEAT1 built with the extra
        // true argument, then one CronSchedule, both wrapping the same TimerItem. The overrides
        // below follow the same order, with function rows first and the schedule row last.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            // ListBuilder collects the rows in the order they are added, so the screen receives
            // the function row before the schedule.
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, SocketStream.PLUGSEAT1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // str starts as null, so a stream whose id is not PLUGSEAT1's gives null.
            // getDeviceSetTimerItems skips that null when it joins the texts.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (SocketStream.PLUGSEAT1.streamid().equals(stream.stream_id)) {
                //插座
                String value = SocketStream.PLUGSEAT1.operation.valueFormatter.call(stream.value);
                // The text has the form "name/value " with a trailing space, so texts from several
                // streams stay separated when getDeviceSetTimerItems joins them. The value is the
                // raw stream value passed through the stream's own formatter.
                str = SocketStream.PLUGSEAT1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //转发
    ATARW2A1("infrared", "TAR", "W2", "A1", 1,//A TAR W2 A1
            R.layout.device_item_infrared, R.drawable.device_share_infrared, R.drawable.main_adddevice_infrared, R.drawable.bind_device_infrared_large
            , R.drawable.scene_device_infrared, //场景中显示的
            new ListBuilder<StreamInfo>().add(InfraredFunction.LEARN1).add(InfraredFunction.LEARNDATA1).add(InfraredFunction.SENDCONTROL1).getItems(), DeviceSeries.Household_Control_System, false, ATARW2A1_NAME, SHOW_TYPE_NORMAL),
    //猫眼
    ATARW3A1("fenmeno", "TAR", "W3", "A1", 2, //A TAR W3 A1
            R.layout.device_item_fenmeno, R.drawable.device_share_fenmeno, R.drawable.main_adddevice_fenmeno, -1
            , R.drawable.scene_device_fenmeno, //场景中显示的
            null, DeviceSeries.Monitor_System, false, ATARW3A1_NAME, SHOW_TYPE_RING),
    //摄像头
    ATARW4A1("camera", "TAR", "W4", "A1", 2,//A TAR W4 A1
            R.layout.device_item_camera, R.drawable.device_share_camera, R.drawable.main_adddevice_camera, R.drawable.bind_device_camera_large
            , R.drawable.scene_device_camera, //场景中显示的
            null, DeviceSeries.Monitor_System, false, ATARW4A1_NAME, SHOW_TYPE_YOOSEE),
    //摄像头C2
    ATARW4A2("camera", "TAR", "W4", "A2", 2, //A TAR W4 A2
            R.layout.device_item_camera, R.drawable.device_share_camera_c2, R.drawable.main_adddevice_camera_c2, R.drawable.bind_device_camera_large_c2
            , R.drawable.scene_device_camera_c2,     //场景中显示的
            null, DeviceSeries.Monitor_System, false, ATARW4A2_NAME, SHOW_TYPE_YOOSEE),
    //摄像头C6
    ATARW4A3("camera", "TAR", "W4", "A3", 2, // A TAR W4 A3
            R.layout.device_item_camera, R.drawable.device_share_camera_c6, R.drawable.main_adddevice_camera_c6, R.drawable.bind_device_camera_large_c6
            , R.drawable.scene_device_camera_c6,     //场景中显示的
            null, DeviceSeries.Monitor_System, false, ATARW4A3_NAME, SHOW_TYPE_YOOSEE),
    //云窗帘
    ATARW5A1("curtain", "TAR", "W5", "A1", 1, // A TAR W5 A1
            R.layout.device_item_curtain, R.drawable.device_share_curtain, R.drawable.main_adddevice_curtain, R.drawable.bind_device_curtain_large
            , R.drawable.scene_device_curtain, //场景中显示的
            new ListBuilder<StreamInfo>().add(CurtainFunction.PERCENTAGE1).add(CurtainFunction.WORK1).add(CurtainFunction.REVERSE1).getItems(), DeviceSeries.Curtain_System, false, ATARW5A1_NAME, SHOW_TYPE_NORMAL) {
        // Curtain timers show only the WORK1 function row and then the schedule. PERCENTAGE1 and
        // REVERSE1 are in the stream list but get no timer row here.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, CurtainFunction.WORK1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // Only WORK1 produces a text. A timer that holds only percentage or reverse streams
            // ends with an empty joined text and is dropped from getDeviceSetTimerItems' result.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (CurtainFunction.WORK1.streamid().equals(stream.stream_id)) {
                //窗帘
                String value = CurtainFunction.WORK1.action.valueFormatter.call(stream.value);
                // CurtainFunction's WORK1 is formatted through its action field, while the other
                // stream types in this file use operation.
                str = CurtainFunction.WORK1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //云窗
    ATARW6A1("slidingWindow", "TAR", "W6", "A1", 1, //A TAR W6 A1
            R.layout.device_item_slidingwindow, R.drawable.device_share_slidingwindow, R.drawable.main_adddevice_slidingwindow, R.drawable.bind_device_slidingwindow_large
            , R.drawable.scene_device_slidwindow, //场景中显示的
            new ListBuilder<StreamInfo>().add(CurtainStream.PERCENTAGE1).add(CurtainStream.WORK1).add(CurtainStream.REVERSE1).getItems(), DeviceSeries.Curtain_System, false, ATARW6A1_NAME, SHOW_TYPE_NORMAL) {
        // Same row layout as ATARW5A1 but over CurtainStream constants. ATARZbA1 and ATARZcA1
        // repeat this body rather than delegating to it.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, CurtainStream.WORK1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // str stays null unless the stream id equals CurtainStream.WORK1's id, so streams of
            // other types give no text for this window.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (CurtainStream.WORK1.streamid().equals(stream.stream_id)) {
                //窗帘
                String value = CurtainStream.WORK1.operation.valueFormatter.call(stream.value);
                // Produces "work-stream-name/formatted-value " for the one stream this window's
                // timers display.
                str = CurtainStream.WORK1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //音控面板
    ATARWBA1("voiceControlPanel", "TAR", "WB", "A1", 1, //A TAR WB A1
            R.layout.device_item_voice_control_center, R.drawable.device_share_voice_control_center, R.drawable.main_adddevice_voice_control_center, R.drawable.bind_device_voice_control_center_large
            , R.drawable.scene_device_voice_control_center, //场景中显示的
            new ListBuilder<StreamInfo>().add(SensorStream.AIRQUALITY1).add(SensorStream.LIGHT1).add(SensorStream.STATE1).add(SensorStream.TEMPERATURE).add(SensorStream.HUMIDITY).add(SensorStream.SPEAKTEXT).getItems(), DeviceSeries.Control_Center, false, ATARWBA1_NAME, SHOW_TYPE_NORMAL),
    //自动面板
    ATARWQA4("sceneSwitch", "TAR", "WQ", "A4", 1, //A TAR WQ A4
            R.layout.device_item_scene_switch, R.drawable.device_scene_switch, R.drawable.main_adddevice_scene_switch, R.drawable.bind_device_scene_switch_large
            , R.drawable.device_scene_switch, //场景中显示的
            null, DeviceSeries.Switch_Slot_System, false, ATARWQA4_NAME, SHOW_TYPE_NORMAL),


    //zigbee插座
    ATARZ1A1("zigbeeSlot", "TAR", "Z1", "A1", 4, //A TAR Z1 A1
            R.layout.device_item_slot, R.drawable.device_share_slot, R.drawable.main_adddevice_slot, R.drawable.bind_device_slot_large
            , R.drawable.scene_device_slot, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.PLUGSEAT1).getItems(), DeviceSeries.Switch_Slot_System, true, ATARZ1A1_NAME, SHOW_TYPE_SLOT1) {
        // Delegates to ATARW1A1, so this zigbee socket's timer rows and texts are keyed on
        // SocketStream.PLUGSEAT1, while its own steams list holds PowerStream.PLUGSEAT1.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            return ATARW1A1.getDeviceSetTimerDetailItems(info);
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // The result is whatever ATARW1A1 returns, so the null-for-unmatched rule carries over
            // unchanged.
            return ATARW1A1.getSteamIdValueStr(stream);
        }

    },
    //zigbee一路开关
    ATARZ4A1("zigbeeSwitche1", "TAR", "Z4", "A1", 4, //A TAR Z4 A1
            R.layout.device_item_switches_1, R.drawable.device_share_switches_1, R.drawable.main_adddevice_switches_1, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch1, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).getItems(), DeviceSeries.Switch_Slot_System, true, ATARZ4A1_NAME, SHOW_TYPE_SWITCHE1) {
        // One-way switch: a POWER1 row with the extra true argument, then the schedule, giving two
        // items in total.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        // The stream id is compared through equals on streamid(), so the match is exact and
        // case-sensitive.
        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                // For example, a timer whose one stream is POWER1 gets the text
                // "POWER1-name/formatted-value " and nothing else.
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee二路开关
    ATARZ4A2("zigbeeSwitche2", "TAR", "Z4", "A2", 4, //A TAR Z4 A2
            R.layout.device_item_switches_2, R.drawable.device_share_switches_2, R.drawable.main_adddevice_switches_2, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch2, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).getItems(), DeviceSeries.Switch_Slot_System, true, ATARZ4A2_NAME, SHOW_TYPE_SWITCHE2) {
        // Two-way switch: only the first FunctionState gets the true argument, and POWER2 uses the
        // two-argument constructor. The list is POWER1, POWER2, schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // The branches are exclusive, so each stream matches at most one of POWER1 or POWER2.
            // A timer holding both streams still gets both texts, because getDeviceSetTimerItems
            // calls this once per stream: streams POWER1 then POWER2 join to "name1/v1 name2/v2 ".
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                // Streams whose id is neither POWER1's nor POWER2's fall through both branches and
                // leave str null.
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee三路开关
    ATARZ4A3("zigbeeSwitche3", "TAR", "Z4", "A3", 4, //A TAR Z4 A3
            R.layout.device_item_switches_3, R.drawable.device_share_switches_3, R.drawable.main_adddevice_switches_3, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch3, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).getItems(), DeviceSeries.Switch_Slot_System, true, ATARZ4A3_NAME, SHOW_TYPE_SWITCHE3) {
        // Three-way switch: three FunctionState rows, only the first with the true argument, then
        // the CronSchedule, giving four items.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new FunctionState(info, PowerStream.POWER3))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        // The POWER1, POWER2 and POWER3 ids are tested in that order. A stream matching none of
        // them returns null and adds nothing to the joined text.
        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER3.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER3.operation.valueFormatter.call(stream.value);
                // The same "name/value " form as the other branches, so the third key's text lines
                // up with the first two in the joined string.
                str = PowerStream.POWER3.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee窗帘
    ATARZ5A1("zigbeeCurtain", "TAR", "Z5", "A1", 4, //A TAR Z5 A1
            R.layout.device_item_curtain, R.drawable.device_share_curtain, R.drawable.main_adddevice_curtain, -1
            , R.drawable.scene_device_curtain,//场景中显示的
            new ListBuilder<StreamInfo>().add(CurtainFunction.PERCENTAGE1).add(CurtainFunction.WORK1).add(CurtainFunction.REVERSE1).getItems(), DeviceSeries.Curtain_System, false, ATARZ5A1_NAME, SHOW_TYPE_NORMAL) {
        // Delegates to ATARW5A1, whose rows and texts use CurtainFunction.WORK1, the same WORK1
        // that appears in this entry's own stream list.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            return ATARW5A1.getDeviceSetTimerDetailItems(info);
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // Returns ATARW5A1's curtain text, or null when the stream is not its WORK1.
            return ATARW5A1.getSteamIdValueStr(stream);
        }

    },
    //zigbee窗户
    ATARZbA1("zigbeeSlidingWindow", "TAR", "Zb", "A1", 4, //A TAR Zb A1
            R.layout.device_item_slidingwindow, R.drawable.device_share_slidingwindow, R.drawable.main_adddevice_slidingwindow, R.drawable.bind_device_slidingwindow_large
            , R.drawable.scene_device_slidwindow, //场景中显示的
            new ListBuilder<StreamInfo>().add(CurtainStream.PERCENTAGE1).add(CurtainStream.WORK1).add(CurtainStream.REVERSE1).getItems(), DeviceSeries.Curtain_System, false, ATARZbA1_NAME, SHOW_TYPE_NORMAL) {
        // Returns the builder's list directly rather than through a local variable, with the same
        // two rows as ATARW6A1: the WORK1 function row, then the schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            return new ListBuilder<>().add(new FunctionState(info, CurtainStream.WORK1, true)).add(new CronSchedule(info)).getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // The CurtainStream.WORK1 id is matched in the same way as in ATARW6A1, so this window
            // and that one produce identical texts.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (CurtainStream.WORK1.streamid().equals(stream.stream_id)) {
                //窗帘
                String value = CurtainStream.WORK1.operation.valueFormatter.call(stream.value);
                str = CurtainStream.WORK1.streamname() + "/" + value + " ";
            }
            return str;
        }

    },
    //zigbee卷帘
    ATARZcA1("zigbeeRollerShutters", "TAR", "Zc", "A1", 4, //A TAR Zc A1
            R.layout.device_item_roller_shutters, R.drawable.device_share_roller_shutters, R.drawable.main_adddevice_roller_shutters, R.drawable.bind_device_roller_shutters_large
            , R.drawable.scene_device_roller_shutters, //场景中显示的
            new ListBuilder<StreamInfo>().add(CurtainStream.PERCENTAGE1).add(CurtainStream.WORK1).add(CurtainStream.REVERSE1).getItems(), DeviceSeries.Curtain_System, false, ATARZcA1_NAME, SHOW_TYPE_NORMAL) {
        // Roller shutter timers show the WORK1 row and the schedule, the same layout as the zigbee
        // window entry above.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            return new ListBuilder<>().add(new FunctionState(info, CurtainStream.WORK1, true)).add(new CronSchedule(info)).getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // Only WORK1 yields text; PERCENTAGE1 and REVERSE1 streams in a timer return null and
            // are left out of the joined text.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (CurtainStream.WORK1.streamid().equals(stream.stream_id)) {
                //窗帘
                String value = CurtainStream.WORK1.operation.valueFormatter.call(stream.value);
                str = CurtainStream.WORK1.streamname() + "/" + value + " ";
            }
            return str;
        }

    },
    //zigbee人体红外传感器
    ATARZ6A1("zigbeeInfraredSensor", "TAR", "Z6", "A1", 4, //A TAR Z6 A1
            R.layout.device_item_sensor_human, R.drawable.device_share_sensor_human, R.drawable.device_main_sensor_human, -1
            , R.drawable.scene_device_zg_infrared,//场景中显示的
            new ListBuilder<StreamInfo>().add(OccupancyStream.STATE1).getItems(), DeviceSeries.Environment_Monitor_System, true, ATARZ6A1_NAME, SHOW_TYPE_SENSOR),
    //zigbee门磁
    ATARZ7A1("zigbeeDoorMagnetic", "TAR", "Z7", "A1", 4, //A TAR Z7 A1
            R.layout.device_item_sensor_door, R.drawable.device_share_sensor_door, R.drawable.device_main_sensor_door, -1
            , R.drawable.scene_device_door_magnetic,//场景中显示的
            new ListBuilder<StreamInfo>().add(DoorStateStream.STATE1).getItems(), DeviceSeries.Environment_Monitor_System, true, ATARZ7A1_NAME, SHOW_TYPE_SENSOR),
    //zigbee温湿度传感器
    ATARZ8A1("zigbeeTemperatureHumidity", "TAR", "Z8", "A1", 4, //A TAR Z8 A1
            R.layout.device_item_sensor_temp_humi, R.drawable.device_share_sensor_temp, R.drawable.main_adddevice_sensor_temp_humi, -1
            , R.drawable.scene_device_tem_humidity,//场景中显示的
            new ListBuilder<StreamInfo>().add(EnvironmentStream.HUMIDITY).add(EnvironmentStream.TEMPERATURE).getItems(), DeviceSeries.Environment_Monitor_System, true, ATARZ8A1_NAME, SHOW_TYPE_SENSOR_TempHum),
    //zigbee紧急按钮
    ATARZ9A1("zigbeeEmergencyPushBtn", "TAR", "Z9", "A1", 4, //A TAR Z9 A1
            R.layout.device_item_sensor_alarm, R.drawable.device_share_sensor_alarm, R.drawable.device_main_sensor_alarm, -1
            , R.drawable.scene_device_push_btn,//场景中显示的
            new ListBuilder<StreamInfo>().add(AlarmStream.STATE1).getItems(), DeviceSeries.Environment_Monitor_System, true, ATARZ9A1_NAME, SHOW_TYPE_SENSOR),
    //zigbee控制中心  网关中心
    ATARWZA1("controlCenterZigbee", "TAR", "WZ", "A1", 1, //A TAR WZ A1
            R.layout.device_item_control_center, R.drawable.device_share_control_center_spring, R.drawable.main_adddevice_control_center_spring_tree, R.drawable.bind_device_control_center
            , -1, //场景中显示的
            new ListBuilder<StreamInfo>().add(GatewayControl.JOINNETWORK1).add(GatewayControl.DELDEVICE1).add(GatewayControl.REBOOT1).add(GatewayControl.QUERYINFO1).getItems(), DeviceSeries.Control_Center, false, ATARWZA1_NAME, SHOW_TYPE_GATEWAY) {
        // Overrides isGate to return true. isGateway is also true here, because the show type is
        // SHOW_TYPE_GATEWAY. For name-only gateway constants, isGate stays false while isGateway
        // is true, so the two tests can differ.
        @Override
        public boolean isGate() {
            return true;
        }
    },
    //433无线网关
    ATARWSA1("controlCenterZigbee", "TAR", "WS", "A1", 1, //A TAR WS A1
            R.layout.device_item_433_control_center, R.drawable.device_share_433_control_center_spring, R.drawable.main_adddevice_control_center_spring_tree, R.drawable.bind_device_433_control_center
            , -1, //场景中显示的
            null, DeviceSeries.Control_Center, false, ATARWSA1_NAME, SHOW_TYPE_GATEWAY) {
        // Same isGate override as ATARWZA1. This gateway has a null stream list, so isMultiSwitch
        // and any reader of steams see null.
        @Override
        public boolean isGate() {
            return true;
        }
    },
    //zigbee门锁
    ATARZaA1("zigbeeDoorlock", "TAR", "", "A1", 4,
            R.layout.device_item_doorlock, R.drawable.device_share_doorlock, R.drawable.main_adddevice_doorlock, -1
            , R.drawable.scene_device_door_lock,//场景中显示的
            new ListBuilder<StreamInfo>().add(LockStream.OPERATE1).add(LockStream.STATE1).getItems(), DeviceSeries.Safe_Protect_System, false, ATARZaA1_NAME, SHOW_TYPE_DOORLOCK),
    //音乐大师
    ATARWAA1("velleDex", "TAR", "WA", "A1", 2, //A TAR WA A1
            R.layout.device_item_velledex, R.drawable.device_share_velledex, R.drawable.main_adddevice_velledex, -1
            , R.drawable.scene_device_velledex,//场景中显示的
            new ListBuilder<StreamInfo>().add(MusicFunction.START_MUSIC).add(MusicFunction.PLAY_MUSIC).add(MusicFunction.NEXT_MUSIC).add(MusicFunction.PREVIOUS_MUSIC).add(MusicFunction.PAUSE_MUSIC)
                    .add(MusicFunction.EXIT_MUSIC).add(MusicFunction.PLAY_MUSIC_TIME).add(MusicFunction.CHANGE_MODE).add(MusicFunction.CHANGE_VOICE).add(MusicFunction.GET_SONG).getItems(), DeviceSeries.Control_Center, false, ATARWAA1_NAME, SHOW_TYPE_NORMAL),
    //魔镜
    ATARWCA1("mirrorSystem", "TAR", "WC", "A1", 2, //A TAR WC A1
            -1, -1, -1, -1
            , -1,//场景中显示的
            null, DeviceSeries.Control_Center,false, "魔镜", SHOW_TYPE_NORMAL),
    //433一路开关
    ATARS1A1("433Switche1", "TAR", "S1", "A1", 5, //A TAR S1 A1
            R.layout.device_item_433_square_switches_1, R.drawable.device_share_433_square_switches_1, R.drawable.main_adddevice_433_square_switches_1, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_square_switch1, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).getItems(), DeviceSeries.Switch_Slot_System, true, "433一路开关", SHOW_TYPE_SWITCHE1),
    //433二路开关
    ATARS1A2("433Switche2", "TAR", "S1", "A2", 5, //A TAR S1 A2
            R.layout.device_item_433_square_switches_2, R.drawable.device_share_433_square_switches_2, R.drawable.main_adddevice_433_square_switches_2, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_square_switch2, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).getItems(), DeviceSeries.Switch_Slot_System, true, "433二路开关", SHOW_TYPE_SWITCHE2),
    //433三路开关
    ATARS1A3("433Switche3", "TAR", "S1", "A3", 5, //A TAR S1 A3
            R.layout.device_item_433_circle_switches_3, R.drawable.device_share_433_circle_switches_3, R.drawable.main_adddevice_433_circle_switches_3, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_circle_switch3, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).getItems(), DeviceSeries.Switch_Slot_System, true, "433三路开关", SHOW_TYPE_SWITCHE3),
    //433四路开关
    ATARS1A4("433Switche4", "TAR", "S1", "A4", 5, //A TAR S1 A4
            R.layout.device_item_433_square_switches_4, R.drawable.device_share_433_square_switches_4, R.drawable.main_adddevice_433_square_switches_4, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_square_switch4,
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).add(PowerStream.POWER4).getItems(), DeviceSeries.Switch_Slot_System, true, "433四路开关", SHOW_TYPE_SWITCHE4),


    //zigbee一路开关
    ATARS2A1("zigbeeSwitche1", "TAR", "S2", "A1", 5, //A TAR S2 A1
            R.layout.device_item_433_square_switches_1, R.drawable.device_share_433_square_switches_1, R.drawable.main_adddevice_433_square_switches_1, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_square_switch1, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).getItems(), DeviceSeries.Switch_Slot_System, true, "一路开关", SHOW_TYPE_SWITCHE1),
    //zigbee二路开关
    ATARS2A2("zigbeeSwitche2", "TAR", "S2", "A2", 5, //A TAR S2 A2
            R.layout.device_item_433_square_switches_2, R.drawable.device_share_433_square_switches_2, R.drawable.main_adddevice_433_square_switches_2, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_square_switch2, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).getItems(), DeviceSeries.Switch_Slot_System, true, ATARS2A2_NAME, SHOW_TYPE_SWITCHE2),
    //zigbee三路开关
    ATARS2A3("zigbeeSwitche3", "TAR", "S2", "A3", 5, //A TAR S2 A3
            R.layout.device_item_433_circle_switches_3, R.drawable.device_share_433_circle_switches_3, R.drawable.main_adddevice_433_circle_switches_3, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_433_circle_switch3, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).getItems(), DeviceSeries.Switch_Slot_System, true, "三路开关", SHOW_TYPE_SWITCHE3),


    //zigbee一路开关
    ATARs2A1("zigbeeSwitche1", "TAR", "s2", "A1", 5, //A TAR s2 A1
            R.layout.device_item_switches_1, R.drawable.device_share_switches_1, R.drawable.main_adddevice_switches_1, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch1, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).getItems(), DeviceSeries.Switch_Slot_System, true, "一路开关", SHOW_TYPE_SWITCHE1) {
        // Lower-case "s2" makes this a different constant from ATARS2A1, because valueOf is
        // case-sensitive. Unlike that entry, this one supplies timer rows: POWER1 with the true
        // argument, then the schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // Without this override the base method would return null and every timer of this type
            // would be dropped from getDeviceSetTimerItems.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee二路开关
    ATARs2A2("zigbeeSwitche2", "TAR", "s2", "A2", 5, //A TAR s2 A2
            R.layout.device_item_switches_2, R.drawable.device_share_switches_2, R.drawable.main_adddevice_switches_2, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch2, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).getItems(), DeviceSeries.Switch_Slot_System, true, "二路开关", SHOW_TYPE_SWITCHE2) {
        // Two-way layout as in ATARZ4A2: POWER1 with the true argument, POWER2 without it, then
        // the schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // Checks POWER1's id first, then POWER2's; each stream of a timer comes through here
            // on its own.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //一键一路接收器
    ATARs1A1("433OneChannleReceiver", "TAR", "s1", "A1", 5, //A TAR s1 A1
            R.layout.device_item_switches_1, R.drawable.device_switches_1, R.drawable.main_adddevice_switches_1, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch1, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).getItems(), DeviceSeries.Switch_Slot_System, true, ATARs1A1_NAME, SHOW_TYPE_SWITCHE1) {
        // A single receiver channel shows the same rows as a one-way switch: POWER1 with the true
        // argument and the schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // The POWER1 text is the only one this receiver produces; any other stream id returns
            // null.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee双路接收器
    ATARs1A2("zigbeeSwitche2", "TAR", "s1", "A2", 5, //A TAR s1 A2
            R.layout.device_item_switches_2, R.drawable.device_share_switches_2, R.drawable.main_adddevice_switches_2, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch2, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).getItems(), DeviceSeries.Switch_Slot_System, true, "双路接收器", SHOW_TYPE_SWITCHE2) {
        // Two-channel receiver with the same rows as the two-way switches: POWER1 with the true
        // argument, POWER2, then the schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // For example, a timer with only a POWER2 stream gets just "name2/v2 "; the POWER1
            // branch does not match it and adds nothing.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee三路接收器
    ATARs1A3("zigbeeSwitche3", "TAR", "s1", "A3", 5, //A TAR s1 A3
            R.layout.device_item_switches_3, R.drawable.device_share_switches_3, R.drawable.main_adddevice_switches_3, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch3, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).getItems(), DeviceSeries.Switch_Slot_System, true, "三路接收器", SHOW_TYPE_SWITCHE3) {
        // Three-channel receiver: three function rows and one schedule row, four items in total.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new FunctionState(info, PowerStream.POWER3))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // Each call formats exactly one stream, and getDeviceSetTimerItems joins the results
            // in the order the timer lists its streams.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER3.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER3.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER3.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee三路开关
    ATARs2A3("zigbeeSwitche3", "TAR", "s2", "A3", 5, //A TAR s2 A3
            R.layout.device_item_switches_3, R.drawable.device_share_switches_3, R.drawable.main_adddevice_switches_3, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch3, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).getItems(), DeviceSeries.Switch_Slot_System, true, "三路开关", SHOW_TYPE_SWITCHE3) {
        // Three-way switch under the "s2" code, with the same four-item layout as ATARZ4A3.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new FunctionState(info, PowerStream.POWER3))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // The else-if chain stops at the first id that matches, and a stream matching none of
            // the three leaves str null.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER3.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER3.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER3.streamname() + "/" + value + " ";
            }
            return str;
        }
    }, //zigbee一路开关
    /**
     * The "s3" one-way switch. Its stream list, rows and texts are the same as ATARs2A1's, but it
     * is a separate constant reached only through the exact prefix "ATARs3A1".
     */
    ATARs3A1("zigbeeSwitche1", "TAR", "s3", "A1", 5, //A TAR s3 A1
            R.layout.device_item_switches_1, R.drawable.device_share_switches_1, R.drawable.main_adddevice_switches_1, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch1, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).getItems(), DeviceSeries.Switch_Slot_System, true, "一路开关", SHOW_TYPE_SWITCHE1) {
        // Two rows: POWER1 with the true argument, then the CronSchedule for the same timer.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // The POWER1 id is the only one recognised; every other stream gives null, which the
            // caller skips.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee二路开关
    ATARs3A2("zigbeeSwitche2", "TAR", "s3", "A2", 5, //A TAR s3 A2
            R.layout.device_item_switches_2, R.drawable.device_share_switches_2, R.drawable.main_adddevice_switches_2, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch2, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).getItems(), DeviceSeries.Switch_Slot_System, true, "二路开关", SHOW_TYPE_SWITCHE2) {
        // Two-way "s3" switch, with the same rows as ATARs2A2.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // POWER1's id is tried before POWER2's, and unmatched streams return null.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            }
            return str;
        }
    },
    //zigbee三路开关
    ATARs3A3("zigbeeSwitche3", "TAR", "s3", "A3", 5, //A TAR s3 A3
            R.layout.device_item_switches_3, R.drawable.device_share_switches_3, R.drawable.main_adddevice_switches_3, R.drawable.bind_device_switches_large
            , R.drawable.scene_device_switch3, //场景中显示的
            new ListBuilder<StreamInfo>().add(PowerStream.POWER1).add(PowerStream.POWER2).add(PowerStream.POWER3).getItems(), DeviceSeries.Switch_Slot_System, true, "三路开关", SHOW_TYPE_SWITCHE3) {
        // Three-way "s3" switch; only the first FunctionState takes the true argument.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
            List<Object> objs = new ListBuilder<>().add(new FunctionState(info, PowerStream.POWER1, true)).add(new FunctionState(info, PowerStream.POWER2))
                    .add(new FunctionState(info, PowerStream.POWER3))
                    .add(new CronSchedule(info)).getItems();
            return objs;
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            // A timer with streams POWER1 and POWER3 joins to "name1/v1 name3/v3 ", and the POWER2
            // branch is never taken for it.
            String str = null;
            //根据streamId获取streamId对应的信息
            if (PowerStream.POWER1.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER1.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER1.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER2.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER2.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER2.streamname() + "/" + value + " ";
            } else if (PowerStream.POWER3.streamid().equals(stream.stream_id)) {
                //开关
                String value = PowerStream.POWER3.operation.valueFormatter.call(stream.value);
                str = PowerStream.POWER3.streamname() + "/" + value + " ";
            }
            return str;
        }
    };


    /**
     * Length given for a whole uuid, measured against the eight-character prefix that getUUIDA and
     * getUuidAStr cut.
     */
    public static final int UUIDA_LEN = 24;                     //UUIDA总长度
    /**
     * getUUIDA, getUuidAStr and isUnknownUUIDA each require at least this many characters, and
     * every constant name in this enum is exactly this long.
     */
    public static final int UUIDA_PREFIX_LEN = 8;               //UUIDA前缀长度
    /**
     * The name-only constructor cuts substring(1, 4), (4, 6) and (6, 8), which match the brand,
     * device and model lengths given here.
     */
    public static final int UUIDA_BRAND_LEN = 3;                //设备品牌长度
    public static final int UUIDA_MODEL_LEN = 2;                //设备型号长度
    public static final int UUIDA_DEVICE_LEN = 2;               //设备类型长度


    /**
     * This is a compile-time constant, so both enum constructors can read it while the constants
     * are being created. The first constructor also starts prefix with it.
     */
    public static final String UUIDA_VERSION = "A";             //UUID('A') 版本号


    /**
     * 根据uuid前缀获取设备类型
     */
    public static UUIDA getUUIDA(String uuid) {
        // Stays null for a null or empty uuid, for one shorter than eight characters, and for a
        // prefix that names no constant.
        UUIDA deviceModel = null;
        // TextUtils.isEmpty is true for both null and "", so substring is reached only with a
        // non-null string of at least eight characters.
        if (!TextUtils.isEmpty(uuid) && uuid.length() >= UUIDA_PREFIX_LEN) {
            try {
                // valueOf needs the exact, case-sensitive constant name, so "ATARs1A1..." and
                // "ATARS1A1..." resolve to different constants. For example, "ATARW1A1" followed
                // by a serial gives ATARW1A1, while an unlisted prefix makes valueOf throw
                // IllegalArgumentException, which the catch turns into null.
                deviceModel = valueOf(uuid.substring(0, UUIDA_PREFIX_LEN));
            } catch (Exception e) {
                //不能识别的UUIDA，没有收录
            }
        }
        return deviceModel;
    }

    /**
     * getUUIDA under the name the device screens call it by.
     */
    public static UUIDA getUuidA(String uuid) {
        // Returns exactly what getUUIDA returns for the same argument, including null.
        return getUUIDA(uuid);
    }

    /**
     * The UUIDA prefix of a full uuid, the part a serial number follows (a shorter string is
     * returned as it is).
     */
    public static String getUuidAStr(String uuid) {
        // Returns the first eight characters: "ATARW1A1" plus a serial gives "ATARW1A1". Null, ""
        // or a string such as "ATAR" comes back unchanged, so callers can receive null.
        return TextUtils.isEmpty(uuid) || uuid.length() < UUIDA_PREFIX_LEN ? uuid : uuid.substring(0, UUIDA_PREFIX_LEN);
    }

    /**
     * 是否为多路开关
     */
    public static boolean isMultiSwitch(UUIDA dmodel) {
        // True only when the type is one of the switchers and has at least two streams. Of the
        // four switchers, ATARZ4A2 (two streams) and ATARZ4A3 (three) qualify; ATARW1A1 and
        // ATARZ4A1 have one stream each. Other multi-stream switches such as ATARs2A2 return
        // false.
        return isSwitch(dmodel) && dmodel.steams != null && dmodel.steams.size() >= 2;
    }


    /**
     * 是不是开关类设备
     */
    public static boolean isSwitch(UUIDA dmodel) {
        // The result comes from an identity scan over the switchers array, so a null argument
        // simply matches nothing and returns false.
        boolean is = false;
        // The array is built on the first call and reused on every later call through the null
        // check.
        if (switchers == null) {
            switchers = new UUIDA[]{ATARW1A1, ATARZ4A1, ATARZ4A2, ATARZ4A3};
        }
        for (UUIDA model : switchers) {
            // Enum constants are singletons, so == is enough to compare them.
            if (model == dmodel) {
                is = true;
                break;
            }
        }
        return is;
    }

    /**
     * Package-visible and non-final, filled lazily by isSwitch; anything in the package that
     * reassigns it changes what isSwitch and isMultiSwitch accept.
     */
    static UUIDA[] switchers;

    /**
     * Only checks the string's shape: non-empty, at least eight characters and starting with
     * "ATAR". It does no enum lookup, so "ATARW1A1..." and "ATARZZZZ..." both return true.
     */
    public static boolean isUnknownUUIDA(String uuid) {
        return !TextUtils.isEmpty(uuid) && uuid.length() >= UUIDA_PREFIX_LEN && uuid.startsWith("ATAR");
    }


    //标签（英文小写）
    public final String tag;
    //设备品牌 先固定TAR
    public final String brand;
    //设备类型
    public final String device;
    //设备型号
    public final String model;
    //UUIDA前缀字符串
    public final String prefix;

    //uuid码的第一个字段
    public final String uuidVersion;

    //设备能使用的链接类型
    @DeviceUUIDAConstant.SourceLinkType
    public final int sourceLinkType;

    //设备列表界面样式
    public final int defListLayoutId;

    //分享界面显示图片
    public final int colorDrawableResId;

    //常用设备图片,首页“添加设备”界面
    public final int simpleDrawableResId;

    //动态绑定页面绑定图片
    public final int bindIconResId;

    //场景添加界面 显示图片
    public final int sceneIconResId;

    //含有的streamId
    public List<StreamInfo> steams;

    // 设备系列
    public DeviceSeries deviceSeries;

    //  是否需要获取开关状态
    public boolean needGetSteamInfo;

    //UUIDA前缀,即常量名;完整uuid = uuidAStr + 序列号
    public final String uuidAStr;
    //型号名称(可含换行),默认设备名为去掉换行后的名称
    public final String typeName;
    /**
     * typeName with every "\n" removed; both constructors derive it, so a type name with a line
     * break still gives a one-line default device name.
     */
    public final String defName;
    //连接类型 UUIDAStr.LINKTYPE_*
    public final int linkType;
    //首页显示类型 UUIDAStr.SHOW_TYPE_*
    public final int showType;
    //设备图标
    public final int deviceDrawableResId;
    /**
     * The same id as colorDrawableResId from the first constructor, or the single icon from the
     * second.
     */
    public final int iconId;
    /**
     * Set from the show type alone and independent of isGate(), which only ATARWZA1 and ATARWSA1
     * override to true.
     */
    public final boolean isGateway;
    /**
     * False for gateway, sensor and temperature-humidity show types, as computed by isSceneAction.
     */
    public final boolean canSceneAction;
    /**
     * False only for SHOW_TYPE_GATEWAY, so sensors, which cannot be actions, can still be
     * conditions.
     */
    public final boolean canSceneCondition;
    //433设备为单向通讯,不显示在线状态
    public final boolean hideOnline;
    /**
     * Both constructors set this to false, so it is false for every constant.
     */
    public final boolean unShare;

    /**
     * Fifteen-argument constructor for fully described types. It stores the resource ids as given,
     * and -1 fills an id a type does not have. It then derives the shared flags from showType and
     * sourceLinkType in the same way as the name-only constructor.
     */
    UUIDA(String tag, String brand, String device, String model,
                @DeviceUUIDAConstant.SourceLinkType int sourceLinkType, int defListLayoutId,
                int colorDrawableResId,
                int simpleDrawableResId,
                int bindIconResId,
                int sceneIconResId, List<StreamInfo> steams, DeviceSeries deviceSeries, boolean needGetSteamInfo,
                String typeName, int showType) {
        // Every constant gets the same version, UUIDA_VERSION.
        this.uuidVersion = UUIDA_VERSION;
        this.tag = tag;
        this.brand = brand;
        this.device = device;
        this.model = model;
        // Built from the parts: for ATARW1A1, "A" + "TAR" + "W1" + "A1" gives "ATARW1A1", the same
        // text as the constant name that getUUIDA looks up.
        this.prefix = UUIDA_VERSION + brand + device + model;

        this.sourceLinkType = sourceLinkType;

        this.defListLayoutId = defListLayoutId;
        this.colorDrawableResId = colorDrawableResId;
        this.simpleDrawableResId = simpleDrawableResId;
        this.bindIconResId = bindIconResId;
        this.sceneIconResId = sceneIconResId;
        // The list is stored as passed; entries given null keep a null steams, and isMultiSwitch
        // checks for that.
        this.steams = steams;
        this.deviceSeries = deviceSeries;
        this.needGetSteamInfo = needGetSteamInfo;

        // name() is the string getUUIDA matches with valueOf, so uuidAStr is also the prefix a
        // full uuid begins with.
        this.uuidAStr = name();
        this.typeName = typeName;
        // String.replace with a CharSequence removes every line break, not just the first one.
        this.defName = typeName.replace("\n", "");
        this.linkType = sourceLinkType;
        this.showType = showType;
        // The scene icon doubles as the device icon in this constructor, while the name-only
        // constructor puts the single icon in both.
        this.deviceDrawableResId = sceneIconResId;
        // iconId reuses the share picture id.
        this.iconId = colorDrawableResId;
        // The isGateway, canSceneAction, canSceneCondition and hideOnline rules are written
        // identically in both constructors, so the two kinds of constant get these flags in the
        // same way.
        this.isGateway = showType == SHOW_TYPE_GATEWAY;
        this.canSceneAction = isSceneAction(showType);
        this.canSceneCondition = showType != SHOW_TYPE_GATEWAY;
        // hideOnline is true for every LINKTYPE_433 type, whichever constructor built it.
        this.hideOnline = sourceLinkType == LINKTYPE_433;
        this.unShare = false;
    }

    /**
     * A type known by its name alone: brand, device and model are read from the constant's name
     * ("A" + brand(3) + device(2) + model(2)), one icon stands for all its pictures.
     */
    UUIDA(String typeName, int linkType, int showType, int iconResId, DeviceSeries deviceSeries) {
        // The name is used as uuidAStr, tag and prefix, so all three are the eight-character
        // constant name, and getUUIDA finds this constant by that name.
        this.uuidVersion = UUIDA_VERSION;
        this.uuidAStr = name();
        this.tag = name();
        this.prefix = name();
        // For ATARS1Ab, substring(1, 4) is "TAR", (4, 6) is "S1" and (6, 8) is "Ab". This relies
        // on every name being eight characters long.
        this.brand = name().substring(1, 4);
        this.device = name().substring(4, 6);
        this.model = name().substring(6, 8);
        this.sourceLinkType = linkType;
        // These constants have no list layout, so -1 is stored, the same value the other
        // constructor receives for missing ids.
        this.defListLayoutId = -1;
        this.colorDrawableResId = iconResId;
        this.simpleDrawableResId = iconResId;
        this.bindIconResId = iconResId;
        this.sceneIconResId = iconResId;
        this.deviceSeries = deviceSeries;
        // True for every show type except NORMAL and GATEWAY, whereas the other constructor
        // receives this flag as an argument.
        this.needGetSteamInfo = showType != SHOW_TYPE_NORMAL && showType != SHOW_TYPE_GATEWAY;
        this.typeName = typeName;
        this.defName = typeName.replace("\n", "");
        this.linkType = linkType;
        this.showType = showType;
        this.deviceDrawableResId = iconResId;
        this.iconId = iconResId;
        this.isGateway = showType == SHOW_TYPE_GATEWAY;
        this.canSceneAction = isSceneAction(showType);
        this.canSceneCondition = showType != SHOW_TYPE_GATEWAY;
        // Same rule as the first constructor: 433 types hide their online state.
        this.hideOnline = linkType == LINKTYPE_433;
        this.unShare = false;
        // a 433 switch's keys and a 433 curtain's work stream, as the linkage screen reads them
        if (linkType == LINKTYPE_433 && showType >= SHOW_TYPE_SWITCHE1 && showType <= SHOW_TYPE_SWITCHE4) {
            // The count is showType - SHOW_TYPE_SWITCHE1 + 1, so SHOW_TYPE_SWITCHE1 keeps only
            // POWER1. The switch show-type range may not cover more than four values, or subList
            // throws while the enum loads. Arrays.asList gives a fixed-size list, so adding to or
            // removing from this steams fails.
            this.steams = Arrays.<StreamInfo>asList(SwitchPoint.POWER1, SwitchPoint.POWER2, SwitchPoint.POWER3, SwitchPoint.POWER4).subList(0, showType - SHOW_TYPE_SWITCHE1 + 1);
        } else if (linkType == LINKTYPE_433 && deviceSeries == DeviceSeries.Curtain_System) {
            // Reached only when the switch test fails, so a 433 curtain gets one stream. Every
            // other name-only constant leaves steams at its default null.
            this.steams = Arrays.<StreamInfo>asList(WORK1);
        }
    }

    // 传感器、网关不能作为场景动作
    private static boolean isSceneAction(int showType) {
        // Returns false for gateway, sensor and temperature-humidity sensor show types and true
        // for every other value, including ones this class does not name.
        return showType != SHOW_TYPE_GATEWAY && showType != SHOW_TYPE_SENSOR && showType != SHOW_TYPE_SENSOR_TempHum;
    }

    // 是否为433被动开关
    public boolean isPassiveSwitch() {
        // True for exactly the three upper-case "S1" 433 switches, and false for all other
        // constants, including the lower-case "s1" receivers.
        return this == ATARS1A1 || this == ATARS1A2 || this == ATARS1A3;
    }

    /**
     * A subset of isPassiveSwitch: the two-way and three-way 433 switches are included, but the
     * one-way ATARS1A1 is not.
     */
    public boolean isTouchSwitch() {
        return this == ATARS1A2 || this == ATARS1A3;
    }

    /**
     * One displayable timer row built by getDeviceSetTimerItems, holding the source TimerItem
     * together with the values already parsed and formatted from it.
     */
    public static class DeviceSetTimerItemInfo {
        /**
         * The timer the row was made from, kept with the row alongside its parsed fields.
         */
        public TimerItem info;
        /**
         * True only when the timer's state() was exactly 1.
         */
        public boolean isOpen;
        /**
         * Parsed from the third field of the expression; no range check is made, so a value such
         * as 99 is stored as given.
         */
        public int hourOfDay;
        /**
         * Parsed from the second field of the expression, also without a range check.
         */
        public int minute;

        /**
         * Zero-padded "HH:mm" text, such as "09:00".
         */
        public String timeStr;
        /**
         * Weekday text beginning with "周/", produced by the digit mapping in
         * getDeviceSetTimerItems.
         */
        public String weekStr;
        /**
         * The joined "name/value " texts of every stream of the timer that the constant
         * recognised.
         */
        public String steamIdValueStr;

        /**
         * Stores the arguments as given without any checks; getDeviceSetTimerItems is what
         * guarantees non-empty time, week and stream texts.
         */
        public DeviceSetTimerItemInfo(TimerItem info, boolean isOpen, int hourOfDay, int minute, String timeStr, String weekStr, String steamIdValueStr) {
            this.info = info;
            this.isOpen = isOpen;
            this.hourOfDay = hourOfDay;
            this.minute = minute;
            this.timeStr = timeStr;
            this.weekStr = weekStr;
            this.steamIdValueStr = steamIdValueStr;
        }

        /**
         * Prints the three texts plus isOpen under the label "use"; the TimerItem, hourOfDay and
         * minute are left out.
         */
        @Override
        public String toString() {
            return "DeviceSetTimerItemInfo{" +
                    "timeStr='" + timeStr + '\'' +
                    ", weekStr='" + weekStr + '\'' +
                    ", steamIdValueStr='" + steamIdValueStr + '\'' +
                    ", use=" + isOpen +
                    '}';
        }
    }


    //获取设备设置界面显示的定时数据
    //定时器对象需要存储 "1 00 09 ? * 1,4,7"
    public List<DeviceSetTimerItemInfo> getDeviceSetTimerItems(List<? extends TimerItem> list) {
        // Stays null for a null or empty list, and is set back to null at the end if no timer
        // produced a row. Callers therefore see null in both cases and never receive an empty
        // list.
        List<DeviceSetTimerItemInfo> objs = null;
        if (list != null && !list.isEmpty()) {
            objs = new ArrayList<>();
            // Each timer is handled on its own, and a timer that fails any check below leaves no
            // row and does not stop the others.
            for (TimerItem info : list) {
                if (info != null) {
                    // state is read only after a timer's streams have produced text.
                    int state;

                    // A timer with a null or empty stream list is skipped, because it has nothing
                    // to describe.
                    List<DeviceTimeGetResponse.Stream> streamList = info.streamList();
                    if (streamList != null && !streamList.isEmpty()) {
                        // Collects the text of every recognised stream, in the order the timer
                        // lists them.
                        String steamIdValueStr = "";
                        for (DeviceTimeGetResponse.Stream stream : streamList) {
                            if (stream != null) {
                                //根据streamId获取streamId对应的信息
                                String value = getSteamIdValueStr(stream);
                                if (value != null) {
                                    steamIdValueStr += value;
                                }
                            }
                        }
                        // If no stream was recognised, the whole timer is dropped, even when its
                        // schedule is valid.
                        if (!TextUtils.isEmpty(steamIdValueStr)) {

                            state = info.state();
                            // Only a state of exactly 1 counts as enabled; 0, 2 or a negative
                            // state gives false.
                            boolean use = (1 == state);

                            // A timer with a null or empty expression is skipped without a row.
                            String expression = info.expression();
                            if (!TextUtils.isEmpty(expression)) {
                                //1 00 09 ? * 1,4,7
                                String[] arr = expression.split(" ");
                                // 可能可以解析为 空的字符串字段，数据异常
                                if (arr.length >= 6) {
                                    // continue acts on the loop over the timers, since the loop
                                    // over streams has already finished, so a malformed expression
                                    // drops only this timer. For example, "1  09 ? * 1" with a
                                    // doubled space splits into an empty arr[1] and is skipped.
                                    if (TextUtils.isEmpty(arr[1]) || TextUtils.isEmpty(arr[2])
                                            || !TextUtils.isDigitsOnly(arr[1]) || !TextUtils.isDigitsOnly(arr[2])
                                            || TextUtils.isEmpty(arr[5])) {
                                        continue;
                                    }
                                    // Because isDigitsOnly has passed, the text carries no sign. A
                                    // digit run too long for an int still makes parseInt throw
                                    // NumberFormatException, which this method does not catch.
                                    int min = Integer.parseInt(arr[1]);
                                    int hour = Integer.parseInt(arr[2]);
                                    // Pads both numbers to two digits: hour 9 and minute 0 give
                                    // "09:00", and minute 5 gives "09:05".
                                    String time = String.format(Locale.getDefault(), "%02d:%02d", hour, min);
                                    // Commas are removed first, then each digit 1 to 7 becomes a
                                    // weekday character. "1,4,7" becomes "147" and then "一四日". The
                                    // inserted characters are not digits, so later replacements
                                    // leave them alone, while other digits and symbols such as "?"
                                    // pass through unchanged.
                                    String weekStr = arr[5].replace(",", "").replace("1", "一")
                                            .replace("2", "二").replace("3", "三").replace("4", "四")
                                            .replace("5", "五").replace("6", "六").replace("7", "日");
                                    // Text made only of commas, such as ",", is empty after the
                                    // replacements, so that timer gets no row.
                                    if (!TextUtils.isEmpty(weekStr)) {
                                        // For the example above, the result is "周/一四日", and only
                                        // then is the row added.
                                        weekStr = "周/" + weekStr;
                                        objs.add(new DeviceSetTimerItemInfo(info, use, hour, min, time, weekStr, steamIdValueStr));
                                    }
                                }
                            }
                        }

                    }
                }

            }
            // Turns an empty result into null, which matches the result for null or empty input.
            if (objs.isEmpty()) {
                objs = null;
            }
        }
        return objs;
    }

    /**
     * @return streamId对应的信息的字符串
     */
    public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
        // The base method returns null, so any constant without an override contributes no stream
        // text. Overrides return "name/value " for the streams they recognise.
        return null;
    }

    /**
     * 获取设备设置定时详情界面的条目
     */
    public List<Object> getDeviceSetTimerDetailItems(TimerItem info) {
        // Returns null unless the constant supplies its own rows. Overrides return FunctionState
        // rows followed by one CronSchedule.
        return null;
    }

    /**
     * @return  是否为网关
     */
    public boolean isGate() {
        // Returns false unless overridden; only ATARWZA1 and ATARWSA1 return true. This can differ
        // from the isGateway field, which is derived from the show type.
        return false;
    }
}
