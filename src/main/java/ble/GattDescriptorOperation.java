/*
 * Describes one operation on a descriptor by storing it beside the gatt handle, request id and
 * callback held by GattOperation.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public class GattDescriptorOperation
     extends GattOperation
{
  public final BluetoothGattDescriptor descriptor;

  public GattDescriptorOperation(BluetoothGatt gatt,
                                 BluetoothGattDescriptor descriptor,
                                 int requestId, GattCallback callback)
  {
    super(gatt, requestId, callback);
    this.descriptor = descriptor;
  }
}
