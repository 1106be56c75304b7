/*
 * Holds one shared instance and a static create that builds an l3.a_2 from a message id, with the
 * other arguments fixed.
 */
package mqtt2;

import e2.i_2;

import mqtt.packet.b_2;

public class PubRelFactory {

    public static final PubRelFactory INSTANCE = new PubRelFactory();

    private PubRelFactory() {

    }

    public static l3.a_2 create(int messageId) {
        return new l3.a_2(messageId, b_2.SUCCESS, null, i_2.c);
    }

    @Override
    public boolean equals(Object obj) {
        // Only identity counts as equality; hashCode returns a fixed ordinal.
        if (this == obj) return true;
        return false;
    }

    @Override
    public int hashCode() {
        return f4.a_2.PUBREL.ordinal();
    }

    @Override
    public String toString() {
        return "MqttPubRel{" +
                '}';
    }

}
