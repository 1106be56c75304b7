/*
 * Represents the ping response packet as one shared object: the private constructor leaves
 * INSTANCE as the only instance, so equality is identity and the hash is the PINGRESP ordinal.
 */
package mqtt.ping;

/**
 * PINGRESP packet.
 */
public class MqttPingResp implements u2.b_2, u4.b_2 {

    public static final MqttPingResp INSTANCE = new MqttPingResp();

    private MqttPingResp() {
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return p4.b_2.PINGRESP.ordinal();
    }

    @Override
    public String toString() {
        return "MqttPingResp{}";
    }

}
