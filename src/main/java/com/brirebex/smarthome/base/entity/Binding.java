/*
 * Holds one account binding as two strings, an openid and a type, with plain getters and setters;
 * toString prints type before openid.
 */
package com.brirebex.smarthome.base.entity;

public class Binding {
    private String openid;

    private String type;

    public String getOpenid() {
        return openid;
    }

    public String getType() {
        return type;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Binding{" +
                "type='" + type + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }
}
