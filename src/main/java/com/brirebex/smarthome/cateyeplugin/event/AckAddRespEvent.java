/*
 * Carries the reply to a request to add a peephole device: a numeric result code, the device and
 * its nickname, with helpers that test the code.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

/**
 * 添加猫眼的回复
 */
public class AckAddRespEvent extends BaseEvent {

    public int code;

    /**
     * 猫眼设备
     */
    public BrivaroDevice device;


    /**
     * 昵称
     */
    public String bdyName;

    /**
     * True only for code 4000; any other value, including the default 0, counts as not successful,
     * and it can never be true together with isAlreadyAdded.
     */
    public boolean isSuccess() {
        return code == 4000;
    }

    /**
     * 猫眼已经被添加过了
     */
    public boolean isAlreadyAdded() {
        return this.code == 4407;
    }

    @Override
    public String toString() {
        return "BrivaroAckAddRespEvent{" +
                "userName='" + userName + '\'' +
                ", code=" + code +
                ", bdyname='" + bdyName + '\'' +
                ", device=" + device +
                '}';
    }
}
