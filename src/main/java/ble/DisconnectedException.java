/*
 * Reports a lost connection with the device address and a numeric status; the message joins both
 * with a readable status name from GattStatusNames.
 */
package ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import gattstatus.GattStatusNames;

public class DisconnectedException
     extends BleException
{
  @NonNull
  public final  String  address;
  /**
   * Holds -1 when the instance comes from forAddress, where no real status is known.
   */
  public final  int     status;

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public DisconnectedException(Throwable throwable, @NonNull String address,
                               int status)
  {
    super(buildMessage(address, status), throwable);
    this.address = address;
    this.status = status;
  }

  /**
   * Static, so it can run inside the super call before any field is set; a null address appears in
   * the text as null.
   */
  private static String
  buildMessage(@Nullable String address, int status)
  {
    return "Disconnected from " + address +
        " with status " + status +
        " (" + GattStatusNames.describe(status) + ")";
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public DisconnectedException(@NonNull String address, int status)
  {
    super(buildMessage(address, status));
    this.address = address;
    this.status = status;
  }

  /**
   * Builds an instance with status -1 and a new UnknownBleException as its cause.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public static DisconnectedException forAddress(String address)
  {
    return new DisconnectedException(new UnknownBleException(), address, -1);
  }
}
