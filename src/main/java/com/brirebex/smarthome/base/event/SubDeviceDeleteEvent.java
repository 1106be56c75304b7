package com.brirebex.smarthome.base.event;

/**
 * <p>子设备删除后收到的消息</p>
 */
public class SubDeviceDeleteEvent {
}
