/*
 * Holds two independent strings, and nothing in the class checks them for null or relates them.
 */
package com.brirebex.smarthome.base.event;

/**
 * 主要用来传递一个相关的String的键值对
 */
public class StringPairEvent {

    public String first;

    public String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
