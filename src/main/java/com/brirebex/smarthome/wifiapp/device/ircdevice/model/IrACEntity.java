package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

/**
 * One entry of the air-conditioner settings picker: its label and whether it is the chosen one.
 */
public class IrACEntity {

    private String name;

    private boolean isSelect;

    public IrACEntity(String name) {
        this.name = name;
    }

    public IrACEntity(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
