/*
 * Creates mqtt.exception.c_2 instances with fixed messages for the already-connected and
 * not-connected states.
 */
package app.mqtt.error;

import mqtt.exception.c_2;

public final class MqttExceptionFactory {

    public static c_2 alreadyConnectedException() {
        return new c_2("MQTT client is already connected or connecting.");
    }

    public static c_2 notConnectedException() {
        return new c_2("MQTT client is not connected.");
    }
}
