/*
 * Acknowledgement value carrying a packet identifier, a reason code that defaults to SUCCESS, user
 * properties and options, all passed to the superclass. equals accepts only MqttPubAck instances
 * and defers to the superclass's m, hashCode uses h, and toString prints l() followed by the text
 * y3.k_2.a builds from i().
 */
package app.mqtt.ack;

import e2.i_2;
import e2.k_2;

import u2.c_2;

public class MqttPubAck extends c_2.a_2.a_3.a_4<w4.b_2>
        implements w4.a_2 {

    public static final w4.b_2 DEFAULT_REASON_CODE = w4.b_2.SUCCESS;

    public MqttPubAck(final int packetIdentifier, final w4.b_2 reasonCode, final k_2 userProperties,
            final i_2 options) {
        super(packetIdentifier, reasonCode, userProperties,options);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MqttPubAck)) {
            return false;
        }
        final MqttPubAck that = (MqttPubAck) o;
        return this.m(that);
    }

    @Override
    public int hashCode() {
        return this.h();
    }

    @Override
    public String toString() {
        return "MqttPubAck{" + "reasonCode=" + this.l() + y3.k_2.a(", ", super.i()) + "}";
    }
}
