package com.brirebex.smarthome.device.uuida.info;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * 拆分UUIDA
 */

public interface IUUIDAInfo {

    /**
     * 原始uuid
     * @return
     */
    String uuid();

    /**
     * 由uuid解析出的UUIDA
     * @return
     */
    UUIDA UUIDA();

    /////////////////////////////////////
    //拆分的不同设备类型的uuida
    /////////////////////////////////////

    /**
     * WiFiDA
     * wifi序列号
     * @return
     */
    String wifiSerial();

    /**
     * WiFiDA
     * 生产日期
     * @return
     */
    String wifiDate();

    /**
     * WiFiDA
     * 随机密码
     * @return
     */
    String wifiRandomPwd();

    /**
     * 433DA
     * uuid中的IEEE
     * @return
     */
    String s433IEEE();

    /**
     * ZigbeeDA
     * uuid中的IEEE
     * @return
     */
    String zigbeeIEEE();

    /**
     * CameraDA
     * uuid中的snid
     */
    String cameraSnid();

    /**
     * BdyDA
     * uuid中的bdyName
     */
    String fenmenoBdyName();
}
