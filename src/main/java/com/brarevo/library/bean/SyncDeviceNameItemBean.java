/*
 * Holds one item carrying either a device alias or a key entry (keyAlias, keyStreamid, keyNum),
 * plus a shared uuid, id and deviceId. Four constructors fill one shape or the other, and all
 * fields stay public for direct change afterwards.
 */
package com.brarevo.library.bean;

public class SyncDeviceNameItemBean {
    public String uuid;
    public String device;
    public String model;
    public String onlineName;
    public String localName;
    public int icon;
    public boolean isSelect;
    public int itemViewType;
    public boolean isKeyListAdd,isKeyListUpdate,isDeviceListUpdate;
    //key
    public String keyAlias,keyStreamid;
    public int keyNum;
    //设备的别名
    public String alias;
    public String id;
    public String deviceId;


    /**
     * Seeds alias from localName so both start equal. isSelect copies isDeviceListUpdate, which
     * nothing in this constructor has assigned, so isSelect starts at false.
     */
    public SyncDeviceNameItemBean(String uuid, String onlineName, String localName, int itemViewType, String id, String deviceId, int icon) {
        this.uuid = uuid;
        this.icon = icon;
        this.onlineName = onlineName;
        this.localName = localName;
        this.itemViewType = itemViewType;
        this.alias  = localName;
        this.id = id;
        this.deviceId = deviceId;
        this.isSelect = isDeviceListUpdate;
    }

    /**
     * Leaves onlineName, localName, icon and itemViewType at their null or 0 defaults.
     */
    public SyncDeviceNameItemBean(String uuid, String alias, String id, String deviceId) {
        this.uuid = uuid;
        this.alias = alias;
        this.id = id;
        this.deviceId = deviceId;
    }

    /**
     * Seeds keyAlias from localName. isSelect is taken from isKeyListAdd and isKeyListUpdate, both
     * still at their default false here, so it starts false.
     */
    public SyncDeviceNameItemBean(String uuid, String onlineName, String localName, int itemViewType, String id,String keyStreamid,int keyNum,int icon,String deviceId) {
        this.uuid = uuid;
        this.icon = icon;
        this.onlineName = onlineName;
        this.localName = localName;
        this.itemViewType = itemViewType;
        this.keyAlias = localName;
        this.id = id;
        this.keyStreamid = keyStreamid;
        this.keyNum = keyNum;
        this.deviceId = deviceId;
        this.isSelect = isKeyListAdd || isKeyListUpdate;
    }

    public SyncDeviceNameItemBean(String uuid, String keyAlias, String id,String keyStreamid,int keyNum,String deviceId) {
        this.uuid = uuid;
        this.keyAlias = keyAlias;
        this.id = id;
        this.keyStreamid = keyStreamid;
        this.keyNum = keyNum;
        this.deviceId = deviceId;
    }
    public SyncDeviceNameItemBean() {
    }
}
