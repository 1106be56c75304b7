/*
 * Connect operation that passes only the gatt handle and callback to GattOperation.
 */
package ble;

import android.bluetooth.BluetoothGatt;

public class GattConnectOperation
     extends GattOperation
{
  public GattConnectOperation(BluetoothGatt gatt, GattCallback callback)
  {
    super(gatt, callback);
  }
}
