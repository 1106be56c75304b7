/*
 * Converts between JSON text and messages with the given Gson: the String overload of a parses
 * into messageClass, and the Object overload writes JSON.
 */
package com.brirebex.smarthome.api.ws.operators;

import com.a.a.a.b.c_2;
import com.google.gson.Gson;

/**
 * 消息与json互转
 */
public class GsonMessageOperator implements c_2 {

    private final Gson gson;
    private final Class<?> messageClass;

    public GsonMessageOperator(Gson gson, Class<?> messageClass) {
        this.gson = gson;
        this.messageClass = messageClass;
    }

    @Override
    public Object a(String text) {
        return gson.fromJson(text, messageClass);
    }

    @Override
    public String a(Object message) {
        return gson.toJson(message);
    }
}
