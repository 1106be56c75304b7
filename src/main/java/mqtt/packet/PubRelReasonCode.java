/*
 * Reason codes an MQTT PUBREL may carry, each taking its number from the matching
 * CommonReasonCode.
 */
package mqtt.packet;

import common.CommonReasonCode;
import mqtt.ReasonCode;

public enum PubRelReasonCode implements ReasonCode {

    SUCCESS(CommonReasonCode.SUCCESS),
    PACKET_IDENTIFIER_NOT_FOUND(CommonReasonCode.PACKET_IDENTIFIER_NOT_FOUND);

    private final int code;

    private PubRelReasonCode(int i) {
        this.code = i;
    }

    /**
     * Maps a number to one of the two constants and returns null for any other value.
     */
    public static PubRelReasonCode fromCode(int i) {
        if (i == SUCCESS.code) {
            return SUCCESS;
        }
        return (i != PACKET_IDENTIFIER_NOT_FOUND.code) ? null : PACKET_IDENTIFIER_NOT_FOUND;
    }

    /**
     * Used by both constants; it delegates to the int constructor with the shared code's number.
     */
    PubRelReasonCode(CommonReasonCode reasonCode) {
        this(reasonCode.getCode());
    }


    /**
     * Every PUBREL reason code may be sent by a client.
     */
    @Override
    public boolean canBeSentByClient() {
        return true;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
