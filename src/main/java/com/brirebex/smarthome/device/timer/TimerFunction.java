/*
 * Extends StreamInfo with the ActionType used to choose a timer stream's value.
 */
package com.brirebex.smarthome.device.timer;

import com.brirebex.smarthome.base.model.StreamInfo;

/**
 * 定时器功能实体，包含动作
 */
public interface TimerFunction extends StreamInfo {
    ActionType getAction();
}
