/*
 * An id and value pair, read through getters only; nothing here sets them.
 */
package com.brirebex.smarthome.base.entity;

public class WasherModeItemBean {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
