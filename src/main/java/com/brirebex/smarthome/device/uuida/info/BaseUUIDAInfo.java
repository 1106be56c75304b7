/*
 * Holds a raw uuid string and the UUIDA value that UUIDA.getUuidA derives from it, and answers all
 * seven device-specific IUUIDAInfo queries with null. Each subclass runs this constructor first,
 * so uuid and uuida are set before it cuts its own fields from the same string. It then overrides
 * only the getters for its device kind.
 */
package com.brirebex.smarthome.device.uuida.info;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * UUIDA解析的基类
 */

public class BaseUUIDAInfo implements IUUIDAInfo {

    public String uuid;
    public UUIDA uuida;

    public BaseUUIDAInfo(String uuid) {
        this.uuid = uuid;
        // The UUIDA value is computed once here; later changes to the public uuid field do not
        // update it.
        uuida = UUIDA.getUuidA(uuid);
    }

    @Override
    public UUIDA UUIDA() {
        return uuida;
    }

    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "BaseUUIDAInfo{" +
                "uuid='" + uuid + '\'' +
                ", uuida=" + uuida +
                '}';
    }

    /**
     * This null is the default for kinds that carry no such part; the subclasses below override
     * only the getters matching the piece they take from the uuid.
     */
    @Override
    public String wifiSerial() {
        return null;
    }

    @Override
    public String wifiDate() {
        return null;
    }

    @Override
    public String wifiRandomPwd() {
        return null;
    }

    @Override
    public String s433IEEE() {
        return null;
    }

    @Override
    public String zigbeeIEEE() {
        return null;
    }

    @Override
    public String cameraSnid() {
        return null;
    }

    @Override
    public String fenmenoBdyName() {
        return null;
    }
}
