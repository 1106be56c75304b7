/*
 * Empty final utility class in the BLE device-adding package; it declares no members.
 */
package rsd.main.lib.adddevice.ble;

public final class BleUtils {
}
