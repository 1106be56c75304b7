/*
 * Marks a packet as a connect packet by fixing getType to the CONNECT constant.
 */
package alrorel;

import packetbase.Packet;
import packetbase.PacketType;

public interface ConnectPacket
     extends Packet
{
  @Override default PacketType
  getType() { return PacketType.CONNECT; }
}
