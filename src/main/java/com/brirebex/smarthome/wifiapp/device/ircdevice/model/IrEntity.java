/*
 * Pairs a key id with its label and a flag for whether that key has been learned; the flag starts
 * false and the label starts empty.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

public class IrEntity {
    /**
     * 按键id
     */
    public int irKey;

    /**
     * 描述
     */
    public String keyString = "";

    /**
     * 是否学习了
     */
    private boolean isStudy = false;


    public boolean isStudy() {
        return isStudy;
    }

    public void setStudy(boolean study) {
        isStudy = study;
    }

    public IrEntity() {

    }

    public IrEntity(String keyString, int irKey) {
        this.keyString = keyString;
        this.irKey = irKey;
    }




}
