package com.brirebex.smarthome.base.event;

/**
 *  1.只要是修改个人信息，就发该事件 <br>
 *  2.不仅仅用于刷新个人信息<br>
 *
 */
public class UpdatePersonalInfomationEvent {

}
