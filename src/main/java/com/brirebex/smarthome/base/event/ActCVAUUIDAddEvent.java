package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.BaseActivity;

/**
 * A screen of one device (uuid) came to the front; AppApplication checks the device access rules
 * for it.
 */
public class ActCVAUUIDAddEvent {

    public String uuid;
    public BaseActivity activity;

    public ActCVAUUIDAddEvent(String uuid, BaseActivity activity) {
        this.uuid = uuid;
        this.activity = activity;
    }
}
