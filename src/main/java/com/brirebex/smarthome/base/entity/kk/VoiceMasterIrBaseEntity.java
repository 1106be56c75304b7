/*
 * A base record holding a device id, an int device-type code and a remote id, with paired int
 * codes and Chinese display names for the known device types.
 */
package com.brirebex.smarthome.base.entity.kk;

public class VoiceMasterIrBaseEntity {

    public static final int TYPE_TV = 1;
    public static final String TYPE_TV_NAME = "电视";

    public static final int TYPE_AIR = 2;
    public static final String TYPE_AIR_NAME = "空调";

    public static final int TYPE_STB = 3;
    public static final String TYPE_STB_NAME = "机顶盒";

    public static final int TYPE_NET_STB = 4;
    public static final String TYPE_NET_STB_NAME = "网络机顶盒";

    public static final int TYPE_PROJECTOR = 5;
    public static final String TYPE_PROJECTOR_NAME = "投影仪";

    public static final int TYPE_DVD = 6;
    public static final String TYPE_DVD_NAME = "DVD";

    public static final int TYPE_CUSTOM = 7;
    public static final String TYPE_CUSTOM_NAME = "自定义";

    /**
     * Unlike the other type codes, 8 has no paired name constant.
     */
    public static final int TYPE_UNKNOW = 8;

    public String deviceId;

    public int irType;

    public int remoteId;

    /**
     * Takes the type first and the device id last, while VoiceMasterIrACEntity and
     * VoiceMasterIrCommonEntity take the device id first and reorder it when calling here.
     */
    public VoiceMasterIrBaseEntity(int irDevType, int remoteId, String deviceId) {
        this.irType = irDevType;
        this.remoteId = remoteId;
        this.deviceId = deviceId;
    }
}
