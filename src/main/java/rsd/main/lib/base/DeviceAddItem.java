/*
 * Empty marker interface, so DeviceAdd's item list can hold DeviceAddLine and DeviceAddSub.
 */
package rsd.main.lib.base;

public interface DeviceAddItem {
}
