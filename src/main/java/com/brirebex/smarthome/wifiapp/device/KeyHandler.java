/*
 * Key event handler that can be linked to a next handler in a chain.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean handleKey(int keyCode, KeyEvent keyEvent);

    void setNextHandler(KeyHandler nextHandler);



}
