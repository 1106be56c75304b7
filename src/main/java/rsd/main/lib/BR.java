/*
 * Integer keys for bound variables, numbered from zero upward; addDeviceModel matches the variable
 * the fragment sets through its binding.
 */
package rsd.main.lib;

public class BR {
    public static final int _all = 0;
    public static final int addDeviceModel = 1;
    public static final int addGateway433Model = 2;
    public static final int addGatewayModel = 3;
    public static final int bindDeviceViewModel = 4;
    public static final int centerModel = 5;
    public static final int deviceClassifyModel = 6;
    public static final int g4332LinkWifiModel = 7;
    public static final int itemSub = 8;
    public static final int packModel = 9;
}
