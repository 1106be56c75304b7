/*
 * Builds a CameraModel from a DeviceUUIDInfo. The uid comes from the camera serial and the name
 * from the device info. The account and password are left empty so the model's defaults apply.
 * devType is set to 1003 for four UUIDA variants.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.utils;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class CameraModelConvert {
    public static CameraModel deviceUUIDInfo2CamerMoel(DeviceUUIDInfo deviceUUIDInfo) {
        BaseUUIDAInfo uuidaInfo = deviceUUIDInfo.uuidaInfo;
        String devUid = uuidaInfo.cameraSnid();
        // Empty strings make getViewAccountWithDef and getViewPwdWithDef return the DEF constants.
        CameraModel cameraModel = new CameraModel(devUid, "", "");

        String name = deviceUUIDInfo.deviceName();
        // The first test reads deviceUUIDInfo.getUUIDA() and the others read uuidaInfo.uuida. Any
        // UUIDA not matched keeps the model's default devType of 1001.
        if(deviceUUIDInfo.getUUIDA() == UUIDA.ATARW4A2 || uuidaInfo.uuida == UUIDA.ATARW4A3 || uuidaInfo.uuida == UUIDA.ATARW4A5 || uuidaInfo.uuida == UUIDA.ATARW4A6){
            cameraModel.setDevType(1003);
        }
        cameraModel.setDevName(name);
        return cameraModel;

    }
}
