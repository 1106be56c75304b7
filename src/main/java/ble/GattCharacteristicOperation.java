/*
 * Describes one operation on a characteristic by adding that characteristic to the gatt handle,
 * request id and callback that GattOperation holds.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class GattCharacteristicOperation
     extends GattOperation
{
  public final BluetoothGattCharacteristic characteristic;

  public GattCharacteristicOperation(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic,
                                     int requestId, GattCallback callback)
  {
    super(gatt, requestId, callback);
    this.characteristic = characteristic;
  }
}
