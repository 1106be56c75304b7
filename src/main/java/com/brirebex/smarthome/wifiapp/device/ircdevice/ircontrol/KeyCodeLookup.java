package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

/**
 * 按遥控品类在按键索引和键码之间转换
 */
public class KeyCodeLookup {

    /**
     * 按遥控品类由按键索引得到键码
     *
     * @param deviceType 遥控品类
     * @param keyIndex   按键索引
     * @return 按键的键码
     */
    public int toKeyCode(int deviceType, int keyIndex) {
        // Stateless. Both methods delegate to the shared IrKeyCodes tables and follow their -1
        // results.
        return IrKeyCodes.getInstance().getKeyCode(deviceType, keyIndex);
    }

    /**
     * 按遥控品类由键码得到按键索引
     *
     * @param deviceType 遥控品类
     * @param keyCode    按键的键码
     * @return 按键索引
     */
    public int toKeyIndex(int deviceType, int keyCode) {
        return IrKeyCodes.getInstance().getKeyIndex(deviceType, keyCode);
    }
}
