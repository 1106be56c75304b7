/*
 * Extends the base device record with a single key id, which its one constructor sets along with
 * the base fields.
 */
package com.brirebex.smarthome.base.entity.kk;

public class VoiceMasterIrCommonEntity extends VoiceMasterIrBaseEntity {


    public int keyId;

    public VoiceMasterIrCommonEntity(String deviceId, int irDevType, int remoteId, int keyId) {
        super(irDevType, remoteId, deviceId);
        this.keyId = keyId;
    }
}
