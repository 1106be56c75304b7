/*
 * Maps a device type and key code to a key index through the shared IrKeyCodes instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

public class IrCodeLookup {

    /**
     * 查找键对应的键索引，与按钮的点击点索引是对于的
     */
    public int lookupIndex(int deviceType, int keyCode) {
        return IrKeyCodes.getInstance().getKeyIndex(deviceType, keyCode);
    }
}
