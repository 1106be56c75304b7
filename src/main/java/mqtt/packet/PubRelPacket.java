/*
 * Marks an MQTT PUBREL packet, fixing its type to PUBREL through a default method.
 */
package mqtt.packet;

import mqtt.MqttPacket;
import mqtt.PacketType;

public interface PubRelPacket extends MqttPacket {

    @Override
    default PacketType getType() {
        return PacketType.PUBREL;
    }
}
