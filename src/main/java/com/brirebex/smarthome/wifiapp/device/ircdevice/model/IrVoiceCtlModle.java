/*
 * Holds one row of the "irctlmode" table, made of an infrared device type, a key index, up to
 * three match words and a type string. It is read and written only through its getters and
 * setters.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

public class IrVoiceCtlModle {
    /**
     * Returns a fixed lowercase name, not one derived from the class name as in IrBaseBrand.
     */
    public static String tableName(){
        return "irctlmode";
    }
     /**
      * No field has an initial value, so the ints start at 0 and the strings at null until they
      * are set.
      */
     private int irDevType;
    private int keyIndex;
    private String matchWord1;
    private String matchWord2;
    private String matchWord3;
    private String typeStr;

    public int getIrDevType() {
        return irDevType;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public String getMatchWord1() {
        return matchWord1;
    }

    public String getMatchWord2() {
        return matchWord2;
    }

    public String getMatchWord3() {
        return matchWord3;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setIrDevType(int irDevType) {
        this.irDevType = irDevType;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setMatchWord1(String matchWord1) {
        this.matchWord1 = matchWord1;
    }

    public void setMatchWord2(String matchWord2) {
        this.matchWord2 = matchWord2;
    }

    public void setMatchWord3(String matchWord3) {
        this.matchWord3 = matchWord3;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
