/*
 * A plain checked exception with an optional message and no other state.
 */
package com.brirebex.smarthome.device.smartconfig;

public class SimpleException extends Exception{

    public SimpleException() {
    }

    public SimpleException(String detailMessage) {
        super(detailMessage);
    }

}
