/*
 * Packet type built from a packet id, a reason code list, user properties and a requested QoS
 * value, all handed to its superclass. equals, hashCode and toString defer to the inherited m, h,
 * i and c.
 */
package mqtt3;

import e2.i_2;
import e2.k_2;

import u2.c_2;

import app.util.list.j_2;

public class MqttSubAck
        extends c_2.a_2.b_2<b5.b_2>
        implements b5.a_2 {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also admits subclasses of MqttSubAck, which then go through m.
        if (!(obj instanceof MqttSubAck)) {
            return false;
        }

        return m((MqttSubAck) obj);
    }

    public MqttSubAck(
            final int packetId,
            final j_2<b5.b_2> reasonCodes,
            final k_2 userProperties,
            final i_2 requestedQos) {
        super(packetId, reasonCodes, userProperties, requestedQos);
    }

    @Override
    public int hashCode() {
        return h();
    }

    @Override
    protected String i() {
        return new StringBuilder()
                .append("reasonCodes=")
                .append(c())
                .append(y3.k_2.a(", ", super.i()))
                .toString();
    }

    @Override
    public String toString() {
        return "MqttSubAck{" + i() + "}";
    }
}
