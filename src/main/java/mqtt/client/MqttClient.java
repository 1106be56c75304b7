/*
 * Client whose state is read from its config; builder() returns a new builder on each call.
 */
package mqtt.client;

import u1.s_2;

public interface MqttClient {

    static MqttClientBuilder builder() {
        return new s_2.a_2();
    }

    MqttConfig getConfig();

    default ConnectionState getState() {
        return getConfig().getState();
    }
}
