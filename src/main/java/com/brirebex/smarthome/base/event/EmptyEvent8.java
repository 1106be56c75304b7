package com.brirebex.smarthome.base.event;

//空的事件

public class EmptyEvent8 {
}
