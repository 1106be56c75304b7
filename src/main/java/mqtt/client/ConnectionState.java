/*
 * Client connection states. isConnected is true only for CONNECTED, while isConnectedOrReconnect
 * also counts the two reconnect states, so DISCONNECTED and CONNECTING give false for both.
 */
package mqtt.client;

import java.util.EnumSet;

public enum ConnectionState {

    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTED_RECONNECT,
    CONNECTING_RECONNECT;

    private static final EnumSet<ConnectionState> CONNECTED_OR_RECONNECT = EnumSet.of(CONNECTED, DISCONNECTED_RECONNECT, CONNECTING_RECONNECT);

    public boolean isConnected() {
        return this == CONNECTED;
    }

    public boolean isConnectedOrReconnect() {
        return CONNECTED_OR_RECONNECT.contains(this);
    }
}
