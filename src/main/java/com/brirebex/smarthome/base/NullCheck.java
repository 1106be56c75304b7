/*
 * Returns the argument unchanged so it can be used inline, throwing a message-less
 * NullPointerException for null.
 */
package com.brirebex.smarthome.base;

public class NullCheck {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
