/*
 * Holds the view, device id and device key given to the constructor and exposes them to the view,
 * feed id and uuid factories.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class RollerShuttersPresenterModule extends DeviceHolder<CurtainContract.View>{

    public RollerShuttersPresenterModule(CurtainContract.View view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    CurtainContract.View getView(){
        return view;
    }

    long getFeedId(){
        return deviceId;
    }

    String getUuid(){
        return deviceKey;
    }


}
