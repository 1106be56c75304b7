package com.brirebex.smarthome.base.entity;

import java.util.List;

/**
 * A washer work mode and the options it offers.
 */
public class WasherWorkModeListEntity {
    private String name;
    private List<String> list;

    public WasherWorkModeListEntity(String name, List<String> list) {
        this.name = name;
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public List<String> getList() {
        return list;
    }
}
