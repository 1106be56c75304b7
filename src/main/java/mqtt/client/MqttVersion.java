package mqtt.client;

/**
 * Version of the MQTT Protocol.
 */
public enum MqttVersion {

    /**
     * MQTT 3.1.1 Protocol
     */
    MQTT_3_1_1,

    /**
     * MQTT 5 Protocol
     */
    MQTT_5_0
}
