/*
 * Receives the result of classifying a scanned code. DeviceIdParser calls at most one of these
 * methods per input, passing the device id it built or received together with the UUIDA type it
 * resolved; onInvalidInput gets the raw text, which may be null or empty.
 */
package app.device2;

import com.brirebex.smarthome.device.uuida.UUIDA;

public interface DeviceBindCallback {
    /**
     * Called when the text is not a known UUIDA id but passes the serial-code check.
     */
    void onSerialDevice(String serialId);

    /**
     * 无效的二维码
     */
    void onInvalidInput(String input);

    void bindDeviceWifi(String deviceId, UUIDA deviceUuid);

    /**
     * 中央空调网关
     */
    void bindDeviceBrasaTiaGateway(String deviceId);

    /**
     * Mini Pad
     */
    void bindDeviceMiniPad(String deviceId, UUIDA deviceUuid);

    void bindDeviceNB(String deviceId, UUIDA deviceUuid);

    /**
     * 部分萤石摄像机
     */
    void bindDeviceYsCamera(UUIDA deviceUuid, String serial, String verifyCode);

    /**
     * 部分摄像机
     */
    void bindUUIDADeviceCamera(String deviceId, UUIDA deviceUuid);

    void bindDeviceDirect(String deviceId, UUIDA deviceUuid);

    void bindDeviceGateway(String deviceId, UUIDA deviceUuid);

    void bindDeviceSubGroup(String deviceId, UUIDA deviceUuid);

    void bindDeviceRelay(String deviceId, UUIDA deviceUuid);

    /**
     * 其他类别
     */
    void bindDeviceDefault(String deviceId, UUIDA deviceUuid);

    void bindDeviceLegacy(String deviceId, UUIDA deviceUuid);
}
