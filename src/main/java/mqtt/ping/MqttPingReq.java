/*
 * Represents the ping request packet as one shared object: the private constructor leaves INSTANCE
 * as the only instance, so equality is identity and the hash is the PINGREQ ordinal.
 */
package mqtt.ping;

/**
 * PINGREQ packet.
 */
public class MqttPingReq implements u2.b_2, u4.a_2 {


    public static final MqttPingReq INSTANCE = new MqttPingReq();

    private MqttPingReq() {
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return p4.b_2.PINGREQ.ordinal();
    }

    @Override
    public String toString() {
        return "MqttPingReq{}";
    }

}
