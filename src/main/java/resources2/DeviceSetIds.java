/*
 * Integer constants named for device set options, fixed at compile time.
 */
package resources2;

public final class DeviceSetIds {
  public static final int deviceSetOpenClose=0x7f03000e;
  public static final int deviceSetOpenClosePause=0x7f03000f;
}
