package com.brirebex.smarthome.base.event;

/**
 * <p> 改变接口地址的时候通知去更新接口地址 </p>
 */
public class InitUrlEvent {
}
