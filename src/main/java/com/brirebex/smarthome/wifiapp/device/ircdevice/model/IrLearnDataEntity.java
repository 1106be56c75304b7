/*
 * Holds the learned infrared data of one key as a string, along with the key number, a display
 * name and a server id. It turns the string into bytes on demand.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.text.TextUtils;

import app.json.ByteEncoder;

/**
 * 功能：电器的每个学习状态
 */

public class IrLearnDataEntity {

    public IrLearnDataEntity(int irKey, String irLearnString) {
        this.irKey = irKey;
        this.irLearnString = irLearnString;
    }

    private static final long serialVersionUID = -1331789165990049983L;
    private int irKey;
    private String irLearnString;

    /**
     * 按键名称--前端显示
     */
    private String keyName;

    /**
     * 服务器id
     */
    private String serverId;

    /**
     * Returns null for a null or empty string instead of calling ByteEncoder, so callers must
     * handle null.
     */
    public byte[] getIrLearnData() {
        if (!TextUtils.isEmpty(getIrLearnString())) {
            return ByteEncoder.toBytes(getIrLearnString());
        } else {
            return null;
        }
    }

    /**
     * 获取keyname,默认值是irkey的十进制字符串
     */
    public String getKeyName() {
        // The default is stored through setKeyName, so once read, the name stays fixed even if
        // irKey changes later. Example: irKey 12 with no name set yields "12".
        if (TextUtils.isEmpty(keyName)) {
            setKeyName(irKey + "");
        }
        return keyName;
    }

    public IrLearnDataEntity() {
    }

    public int getIrKey() {
        return irKey;
    }

    public String getIrLearnString() {
        return irLearnString;
    }

    public String getServerId() {
        return serverId;
    }

    public void setIrKey(int irKey) {
        this.irKey = irKey;
    }

    public void setIrLearnString(String irLearnString) {
        this.irLearnString = irLearnString;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
