package com.brirebex.smarthome.device.timer;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import java.util.List;

/**
 * 定时规则实体
 */
public interface TimerItem {
    int id();// 定时器id

    /**
     * Only 1 counts as enabled in CronSchedule; any other value reads as off.
     */
    int state();//状态 0关，1开

    String expression();//task表达式

    List<DeviceTimeGetResponse.Stream> streamList();//功能集合 ：功能 功能value

    int synchronState();//网关的同步状态
}
