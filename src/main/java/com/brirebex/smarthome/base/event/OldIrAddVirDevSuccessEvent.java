/*
 * Event payload sent after a virtual IR device is added, keeping the request alongside the server
 * response so receivers see both what was sent and what came back.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevResponse;

/**
 * 智能遥控器
 */
public class OldIrAddVirDevSuccessEvent {
    public AddVirtualDevRequest req;
    public AddVirtualDevResponse response;

    public OldIrAddVirDevSuccessEvent(AddVirtualDevRequest req, AddVirtualDevResponse response) {
        this.req = req;
        this.response = response;
    }

    @Override
    public String toString() {
        return "OldIrAddVirDevSuccessEvent{" +
                "req=" + req +
                ", response=" + response +
                '}';
    }
}
