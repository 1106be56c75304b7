/*
 * Lists the device series as enum constants, each bound through its constructor to a name string
 * resource, an icon drawable and a background drawable. Eleven constants take their ids from
 * StringIds and DrawableIds, while Monitor_System takes them from the app's R class.
 */
package com.brirebex.smarthome.device.uuida;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brirebex.smarthome.app.R;

import resources2.DrawableIds;
import resources2.StringIds;

/**
 * @desc 描述 设备系列
 */

public enum DeviceSeries {
    /**
     * Ncov_System has its own name string but reuses the Cloud_Manager_System icon and background,
     * so the two series look the same apart from the label.
     */
    Control_Center(StringIds.device_series_control_center,DrawableIds.device_series_control_center_icon,DrawableIds.device_series_control_center_bg)
    ,Environment_Monitor_System(StringIds.device_series_environment_monitor_system,DrawableIds.device_series_environment_monitor_system_icon
            ,DrawableIds.device_series_environment_monitor_system_bg)
    ,Door_System(StringIds.device_series_door_system,DrawableIds.device_series_door_system_icon,DrawableIds.device_series_door_system_bg)
    ,Curtain_System(StringIds.device_series_curtain_system,DrawableIds.device_series_curtain_system_icon,DrawableIds.device_series_curtain_system_bg)
    ,Lighting_System(StringIds.device_series_lighting_system,DrawableIds.device_series_lighting_system_icon,DrawableIds.device_series_lighting_system_bg)
    ,Safe_Protect_System(StringIds.device_series_safe_protect_system,DrawableIds.device_series_safe_protect_system_icon,DrawableIds.device_series_safe_protect_system_bg)
    ,Household_Control_System(StringIds.device_series_household_control_system,DrawableIds.device_series_household_control_system_icon,DrawableIds.device_series_household_control_system_bg)
    ,Video_Music_System(StringIds.device_series_video_music_system,DrawableIds.device_series_video_music_system_icon,DrawableIds.device_series_video_music_system_bg)
    ,Switch_Slot_System(StringIds.device_series_switch_slot_system,DrawableIds.device_series_switch_slot_system_icon,DrawableIds.device_series_switch_slot_system_bg)
    ,Cloud_Manager_System(StringIds.device_series_cloud_manager_system,DrawableIds.device_series_cloud_manager_icon,DrawableIds.device_series_cloud_manager_system_bg)
    ,Ncov_System(StringIds.device_series_ncov,DrawableIds.device_series_cloud_manager_icon,DrawableIds.device_series_cloud_manager_system_bg)
    ,Monitor_System(R.string.device_series_monitor_system,R.drawable.device_series_monitor_system_icon,R.drawable.device_series_monitor_system_bg)
    ;

    /**
     * The resource ids are public and not final, and each enum constant is a single shared
     * instance, so a write from any caller changes that constant's values for the whole process.
     */
    @StringRes
    public int seriesNameResId;

    @DrawableRes
    public int iconResId;

    @DrawableRes
    public int bgResId;

    /**
     * Arguments are stored as given: the name string id first, then the icon, then the background;
     * swapping the two drawable ids would still compile, since both are plain ints.
     */
    DeviceSeries(@StringRes int seriesNameResId,@DrawableRes int iconResId,@DrawableRes int bgResId) {
        this.seriesNameResId = seriesNameResId;
        this.iconResId = iconResId;
        this.bgResId = bgResId;
    }
}
