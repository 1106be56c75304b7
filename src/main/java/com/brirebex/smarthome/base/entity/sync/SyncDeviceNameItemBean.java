/*
 * Represents one row of a name-sync list, pairing a device or key's online name with its local
 * name. The device-row and key-row constructors compare the two names to set flags for uploading
 * updates or additions, and they preselect the rows that need either. Two shorter constructors
 * fill only identity and name fields and leave every flag false. The no-argument constructor
 * builds an empty row of type TYPE_NULL.
 */
package com.brirebex.smarthome.base.entity.sync;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SyncDeviceNameItemBean {

    public String id;
    public String device;
    public String model;
    public String deviceId;
    public String uuid;
    public int icon;  // 图标
    public String onlineName; // 在线名字，作为比较数据源
    public String localName; //本地名字，修改的名字
    public String keyAlias; // 按键标题
    public String alias; // 设备别名
    public String keyStreamid; // 按键id
    public int keyNum;

    public int itemViewType;
    public boolean isSelect; // 列表是否选择
    public boolean isDeviceListUpdate; // 上传设备是否更新
    public boolean isKeyListAdd; // 上传按键是否添加
    public boolean isKeyListUpdate; // 上传按键是否更新

    /**
     * Builds a device row. alias starts as the local name. The row is flagged for update and
     * preselected only when its type is TYPE_DEV and the names differ, e.g. online "Lamp" and
     * local "Desk lamp". TextUtils.equals treats two nulls as equal.
     */
    public SyncDeviceNameItemBean(String uuid, String onlineName, String localName, int itemViewType, String id, String deviceId, int icon) {
        this.uuid = uuid;
        this.icon = icon;
        this.onlineName = onlineName;
        this.localName = localName;
        this.itemViewType = itemViewType;
        this.alias = localName;
        this.id = id;
        this.deviceId = deviceId;
        isDeviceListUpdate = itemViewType == SyncDeviceNameItem.TYPE_DEV && !TextUtils.equals(onlineName, localName);
        isSelect = isDeviceListUpdate;
    }

    public SyncDeviceNameItemBean(String uuid, String onlineName, String localName, int itemViewType, String id, String streamId, int keyNum, int uiLevel, String deviceId) {
        this.uuid = uuid;
        // In key rows, icon holds the uiLevel argument.
        this.icon = uiLevel;
        this.onlineName = onlineName;
        this.localName = localName;
        this.itemViewType = itemViewType;
        this.keyAlias = localName;
        this.id = id;
        this.keyStreamid = streamId;
        this.keyNum = keyNum;
        this.deviceId = deviceId;
        // A key without an id counts as an add, and a key with an id counts as an update when its
        // names differ. The placeholder "未命名" blocks both cases. Example: id "12", online "Fan",
        // local "Fan" sets neither flag, so the row is not selected.
        isKeyListAdd = itemViewType == SyncDeviceNameItem.TYPE_KEY && TextUtils.isEmpty(id) && !TextUtils.equals("未命名", localName);
        isKeyListUpdate = itemViewType == SyncDeviceNameItem.TYPE_KEY && !TextUtils.isEmpty(id) && !TextUtils.equals(onlineName, localName) && !TextUtils.equals("未命名", localName);
        isSelect = isKeyListAdd || isKeyListUpdate;
    }

    /**
     * Leaves itemViewType at 0, which equals TYPE_DEV, and all flags false.
     */
    public SyncDeviceNameItemBean(String uuid, String alias, String id, String deviceId) {
        this.uuid = uuid;
        this.alias = alias;
        this.id = id;
        this.deviceId = deviceId;
    }

    public SyncDeviceNameItemBean(String uuid, String keyAlias, String id, String streamId, int keyNum, String deviceId) {
        this.keyAlias = keyAlias;
        this.id = id;
        // The uuid argument is not stored. It only feeds UUIDA.getUuidA, and device and model stay
        // null when that returns null.
        UUIDA deviceUuid = UUIDA.getUuidA(uuid);
        if (deviceUuid != null) {
            this.device = deviceUuid.device;
            this.model = deviceUuid.model;
        }

        this.keyStreamid = streamId;
        this.keyNum = keyNum;
        this.deviceId = deviceId;
    }

    public SyncDeviceNameItemBean() {
        itemViewType = SyncDeviceNameItem.TYPE_NULL;
    }
}
