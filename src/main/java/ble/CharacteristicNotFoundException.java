/*
 * Reports a characteristic that was not found, keeping its UUID in a private field and in the
 * message.
 */
package ble;

import java.util.UUID;

public class CharacteristicNotFoundException
     extends BleException
{
  private final UUID uuid;

  public CharacteristicNotFoundException(UUID uuid)
  {
    super("Characteristic not found with UUID " + uuid);
    this.uuid = uuid;
  }
}
