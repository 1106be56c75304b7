/*
 * Builds MqttPubAck values with reason code SUCCESS and options i_2.c; each build asks
 * messageIdSource.d() for the packet identifier.
 */
package app.mqtt.ack;

import d3.d_2;

import e2.i_2;
import e2.k_2;

public class MqttPubAckBuilder  {

    private final d_2 messageIdSource;
    private w4.b_2 reasonCode = MqttPubAck.DEFAULT_REASON_CODE;
    private i_2 options = i_2.c;
    private k_2 userProperties;

    public MqttPubAckBuilder(final d_2 messageIdSource) {
        this.messageIdSource = messageIdSource;
    }

    public MqttPubAck build() {
        return new MqttPubAck(this.messageIdSource.d(), this.reasonCode, this.userProperties,options);
    }
}
