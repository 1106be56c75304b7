/*
 * Signals a second connect attempt and puts the given MAC address in the message.
 */
package ble;

public class AlreadyConnectedException
     extends BleException
{
  public AlreadyConnectedException(String address)
  {
    super("Already connected to device with MAC address " + address);
  }
}
