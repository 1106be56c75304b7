/*
 * Event payload that returns a chosen sensor condition to the previous fragment.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.SceneCond;
import com.brirebex.smarthome.wifiapp.AppApplication;

/**
 * <p> 当已经选中了 SensorDeviceCond 了, 那么久可以把 该 对象回传给上一层 fragment </p>
 */
public class SelectSensorDeviceCondEvent {

    public SceneCond mSceneCond;

    public SelectSensorDeviceCondEvent(SceneCond mSceneCond) {
        this.mSceneCond = mSceneCond;
        // Stamps the current user id into the condition's creater field, which changes the
        // caller's own object; a null condition passes through untouched.
        if (mSceneCond != null) {
            mSceneCond.creater = AppApplication.getInstance().getUserId();
        }
    }
}
