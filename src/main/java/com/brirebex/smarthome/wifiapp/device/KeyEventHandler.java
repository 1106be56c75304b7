package com.brirebex.smarthome.wifiapp.device;

import android.view.KeyEvent;

/**
 * Lets key handlers be linked through setNextHandler; handleKey takes one key event and returns a
 * boolean.
 */
public interface KeyEventHandler {

    void setNextHandler(KeyEventHandler nextHandler);

    boolean handleKey(int keyCode, KeyEvent event);
}
