/*
 * BleException with no message, which forAddress in DisconnectedException uses as the cause.
 */
package ble;

public class UnknownBleException
     extends BleException {}
