/*
 * Declares an empty final class with no fields or methods.
 */
package rsd.main.lib.adddevice.bind;

public final class BindDeviceEmptyHolderA {
}
