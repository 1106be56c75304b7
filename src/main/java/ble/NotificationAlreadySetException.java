/*
 * Raised when a characteristic's notification is already set; the flag chooses whether the message
 * says indication or notification.
 */
package ble;

import java.util.UUID;

public class NotificationAlreadySetException
     extends BleException
{
  private final UUID    uuid;
  private final boolean indication;

  public NotificationAlreadySetException(UUID uuid, boolean indication)
  {
    super("Characteristic " + uuid + " notification already set to "
        + (indication ? "indication" : "notification"));
    this.uuid = uuid;
    this.indication = indication;
  }
}
