/*
 * Holds one constant, computed once when this interface is initialized.
 */
package mqtt.client;

public interface MqttConstants {
    ag.h_2 DEFAULT_STORE = qg.a_2.a();
}
