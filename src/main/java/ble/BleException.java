/*
 * Unchecked base exception that every exception in the ble package here extends, so callers can
 * catch one type.
 */
package ble;

public class BleException
     extends    RuntimeException
{
  public BleException() { super(); }

  public BleException(String message) { super(message); }

  public BleException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
