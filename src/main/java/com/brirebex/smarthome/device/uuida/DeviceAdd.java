/*
 * Enumerates the device categories a user can pick when adding devices. Each constant carries a
 * view-type base from DeviceUUIDAConstant, a string resource for its name, a drawable resource for
 * its icon, and an optional list of DeviceSubAdd choices. Each choice ties one UUIDA value to its
 * own name and icon. DeviceUUIDAConstant.getAddList picks which constants are offered and in what
 * order, which is not the declaration order here.
 */
package com.brirebex.smarthome.device.uuida;

import com.brirebex.smarthome.res.R;
import com.brirebex.smarthome.base.util.ListBuilder;

import java.util.List;

/**
 * 设备一次添加多个或者单个
 *
 */
public enum DeviceAdd {
    /**
     * Has view type 0 and a null sub-option list, as do SWITCHES, AIRCONDITION_CONTROL,
     * HEATCONTROL, VOICE, DOORLOCK and SWEEP_MACHINE, so any code reading subAdd across all
     * constants needs a null check.
     */
    QR_CODE(DeviceUUIDAConstant.ADD_QR_CODE, R.string.adddevice_qr_code, R.drawable.main_scan_qrcode, null)
    ,
    /**
     * The single sub-option reuses the category's own name and icon, so the choice looks the same
     * as the category. SLOT, CURTAIN, SLIDINGWINDOW, INFRARED, VELLEDEX and VOICE_CONTROL_CENTER
     * follow the same pattern.
     */
    FENMENO(DeviceUUIDAConstant.ADD_FENMENO, R.string.adddevice_fenmeno, R.drawable.main_adddevice_fenmeno, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARW3A1, R.string.adddevice_fenmeno, R.drawable.main_adddevice_fenmeno))
            .getItems())
    ,
    /**
     * Offers two sub-options, ATARW4A1 and ATARW4A2. They share the camera icon and differ only in
     * their name resources.
     */
    CAMERA(DeviceUUIDAConstant.ADD_CAMERA, R.string.adddevice_camera, R.drawable.main_adddevice_camera, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARW4A1, R.string.adddevice_camera_iotc, R.drawable.main_adddevice_camera))
            .add(new DeviceSubAdd(UUIDA.ATARW4A2, R.string.adddevice_camera_ys, R.drawable.main_adddevice_camera))
            .getItems())
    ,
    SLOT(DeviceUUIDAConstant.ADD_SLOT, R.string.adddevice_slot, R.drawable.main_adddevice_slot, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARW1A1, R.string.adddevice_slot, R.drawable.main_adddevice_slot))
            .getItems())
    ,
    CURTAIN(DeviceUUIDAConstant.ADD_CURTAIN, R.string.adddevice_curtain, R.drawable.main_adddevice_curtain, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARW5A1, R.string.adddevice_curtain, R.drawable.main_adddevice_curtain))
            .getItems())
    ,
    SLIDINGWINDOW(DeviceUUIDAConstant.ADD_SLIDINGWINDOW, R.string.adddevice_slidingwindow, R.drawable.main_adddevice_slidingwindow, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARW6A1, R.string.adddevice_slidingwindow, R.drawable.main_adddevice_slidingwindow))
            .getItems())
    ,
    INFRARED(DeviceUUIDAConstant.ADD_INFRARED, R.string.adddevice_infrared, R.drawable.main_adddevice_infrared, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARW2A1, R.string.adddevice_infrared, R.drawable.main_adddevice_infrared))
            .getItems())
    ,
    /**
     * Both sub-options here have their own name and their own icon, one for ATARWZA1 and one for
     * ATARWSA1. The category reuses the first one's icon.
     */
    CONTROL_CENTER(DeviceUUIDAConstant.ADD_CONTROL_CENTER, R.string.adddevice_control_center, R.drawable.main_adddevice_control_center_spring_tree, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARWZA1, R.string.adddevice_control_center_zigbee, R.drawable.main_adddevice_control_center_spring_tree))
            .add(new DeviceSubAdd(UUIDA.ATARWSA1, R.string.adddevice_control_center_433, R.drawable.main_adddevice_433_control_center_spring_tree))
            .getItems())
    ,
    SWITCHES(DeviceUUIDAConstant.ADD_SWITCHES, R.string.adddevice_switches, R.drawable.main_adddevice_switch, null)
    ,
    AIRCONDITION_CONTROL(DeviceUUIDAConstant.ADD_AIRCONDITION_CONTROL, R.string.adddevice_aircondition_control, R.drawable.main_adddevice_aircondition_control, null)
    ,
    HEATCONTROL(DeviceUUIDAConstant.ADD_HEATCONTROL, R.string.adddevice_heatcontrol, R.drawable.main_adddevice_heatcontrol, null)
    ,
    VOICE(DeviceUUIDAConstant.ADD_VOICE, R.string.adddevice_voice, R.drawable.main_adddevice_voice, null)
    ,
    DOORLOCK(DeviceUUIDAConstant.ADD_DOORLOCK, R.string.adddevice_doorlock, R.drawable.main_adddevice_doorlock, null)
    ,
    VELLEDEX(DeviceUUIDAConstant.ADD_VELLEDEX, R.string.adddevice_velledex, R.drawable.main_adddevice_velledex, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARWAA1, R.string.adddevice_velledex, R.drawable.main_adddevice_velledex))
            .getItems())
    ,
    SWEEP_MACHINE(DeviceUUIDAConstant.ADD_SWEEP_MACHINE, R.string.adddevice_sweep_machine, R.drawable.main_adddevice_sweep_machine, null)
    ,
    /**
     * The UUIDA value ends in A4, unlike the A1 suffix on the other single-choice categories, so
     * keep it as written when editing.
     */
    SCENE_SWITCHES(DeviceUUIDAConstant.ADD_SCENE_SWITCHES, R.string.adddevice_scene_switch, R.drawable.main_adddevice_scene_switch, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARWQA4, R.string.adddevice_scene_switch, R.drawable.main_adddevice_scene_switch))
            .getItems())
    ,
    VOICE_CONTROL_CENTER(DeviceUUIDAConstant.ADD_VOICE_CONTROL_CENTER, R.string.adddevice_voice_control_center, R.drawable.main_adddevice_voice_control_center, new ListBuilder<DeviceSubAdd>()
            .add(new DeviceSubAdd(UUIDA.ATARWBA1, R.string.adddevice_voice_control_center, R.drawable.main_adddevice_voice_control_center))
            .getItems())
    ;

    /**
     * 类型区间
     */
    public int viewType;
    /**
     * 名字
     */
    public int nameResId;
    /**
     * 图标
     */
    public int iconResId;
    /**
     * 子选项
     */
    public List<DeviceSubAdd> subAdd;

    /**
     * Stores the arguments as given. The fields are public and not final, so a write through any
     * reference changes the one shared enum constant for every reader. The list passed in is the
     * one that is kept.
     */
    DeviceAdd(int viewType, int nameResId, int iconResId, List<DeviceSubAdd> subAdd) {
        this.viewType = viewType;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.subAdd = subAdd;
    }
}
