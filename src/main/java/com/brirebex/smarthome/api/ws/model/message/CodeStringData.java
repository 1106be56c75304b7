/*
 * Pairs an int code with a string payload in public fields that are set directly. toString quotes
 * the data.
 */
package com.brirebex.smarthome.api.ws.model.message;

/**
 * 虚拟设备string数据
 */
public class CodeStringData {

    public int code;

    public String data;

    @Override
    public String toString() {
        return "CodeStringData{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
