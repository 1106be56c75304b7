package com.brirebex.smarthome.base.entity.kk;

/**
 * 按键 (one key of the IR code library: its id, name and the name shown on the panel)
 */
public class Key {

    public int id;
    public String name;
    public String display_name;
}
