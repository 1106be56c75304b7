/*
 * Configuration contract that exposes the client's current connection state.
 */
package mqtt.client;

public interface MqttConfig {
    ConnectionState getState();
}
