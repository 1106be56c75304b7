/*
 * Pairs a device type and brand with a string of infrared code indexes; its table name is the
 * simple class name in lower case, irbaseoptionirindex.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

public class IrBaseOptionIrIndex {
    public int devType;
    //红外码索引（可能重复）
    public String cmdListString;
    public IrBaseBrand band;

    public IrBaseOptionIrIndex(int type,String cmdliststring,IrBaseBrand holder){
        devType = type;
        cmdListString = cmdliststring;
        band = holder;
    }

    /**
     * Leaves devType at 0 and cmdListString and band null.
     */
    public IrBaseOptionIrIndex() {};

    public static String tableName() {
        return IrBaseOptionIrIndex.class.getSimpleName().toLowerCase();
    }
}
