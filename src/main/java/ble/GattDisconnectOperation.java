/*
 * Disconnect operation that passes only the gatt handle and callback to GattOperation.
 */
package ble;

import android.bluetooth.BluetoothGatt;

public class GattDisconnectOperation
     extends GattOperation
{
  public GattDisconnectOperation(BluetoothGatt gatt, GattCallback callback)
  {
    super(gatt, callback);
  }
}
