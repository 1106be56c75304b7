/*
 * Classifies text read from a scanned code and reports the result through the DeviceBindCallback
 * given to the constructor, calling at most one of its methods per bindDevice call. bindDevice
 * tries fixed patterns first, rebuilding a full device id for the short RGA codes. It then falls
 * back to UUIDA lookup or a serial-code check in tryUuidDevice, then to the ys camera format, and
 * finally to plain 32- or 42-character gateway codes. The order decides which branch wins when a
 * string fits several patterns.
 */
package app.device2;

import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.DataManager;

import app.serial.SerialCodeUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class DeviceIdParser {

    private DeviceBindCallback callback;

    public DeviceIdParser(DeviceBindCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加萤石摄像头设备
     *
     * @param input 扫描二维码的内容
     */
    private boolean bindYsCamera(String input) {
        // 验证二维码是不是萤石摄像机，格式为 "ys serial verifyCode model"
        boolean bSucc = false;
        // parseYsCredentials returns either null or a three-element array, so the length check
        // only guards the casts below. A double space in the text yields an empty serial or code,
        // which the emptiness test rejects.
        Object[] ys = parseYsCredentials(input);
        if (ys != null && ys.length == 3) {
            UUIDA deviceUuid = (UUIDA) ys[0];
            String serial = (String) ys[1];
            String verifyCode = (String) ys[2];
            bSucc = !TextUtils.isEmpty(serial) && !TextUtils.isEmpty(verifyCode);
            if (bSucc) {
                // The serial and code are stored in the DataManager singleton before the callback
                // runs.
                DataManager.getInstance().setDeviceSerialVerifyCode(serial, verifyCode);
                callback.bindDeviceYsCamera(deviceUuid, serial, verifyCode);
            }
        }
        return bSucc;
    }

    private boolean tryUuidDevice(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        // A null result means the text is not a known UUIDA id; the only other case accepted is a
        // serial code.
        UUIDA deviceUuid = UUIDA.getUuidA(input);

        if (deviceUuid == null) {
            if (SerialCodeUtils.isSerialCode(input)) {
                callback.onSerialDevice(input);
                return true;
            }

            return false;
        } else {
            // The listed UUIDA groups are checked before linkType, so a listed device goes to its
            // named method whatever its linkType.
            if (deviceUuid == UUIDA.ATARW3A1 || deviceUuid == UUIDA.ATARW3A2) {
                callback.bindDeviceLegacy(input, deviceUuid);
                return true;
            }

            if (deviceUuid == UUIDA.ATARW4A2 || deviceUuid == UUIDA.ATARW4A3 ||deviceUuid == UUIDA.ATARW4A5 || deviceUuid == UUIDA.ATARW4A6) {
                callback.bindUUIDADeviceCamera(input, deviceUuid);
                return true;
            }

            if (deviceUuid == UUIDA.ATARWAA1 || deviceUuid == UUIDA.ATARWAA2 || deviceUuid == UUIDA.ATARWAA9
                    || deviceUuid == UUIDA.ATARWAA6 || deviceUuid == UUIDA.ATARWAA7) {
                callback.bindDeviceSubGroup(input, deviceUuid);
                return true;
            }

            if (deviceUuid == UUIDA.ATARNaA1 || deviceUuid == UUIDA.ATARNaA2 || deviceUuid == UUIDA.ATARNaA3 || deviceUuid == UUIDA.ATARNaA4
                    || deviceUuid == UUIDA.ATARNaB1 || deviceUuid == UUIDA.ATART3A2 || deviceUuid == UUIDA.ATART3A3 || deviceUuid == UUIDA.ATART4A2
                    || deviceUuid == UUIDA.ATART4A4 || deviceUuid == UUIDA.ATART5A1 || deviceUuid == UUIDA.ATARWLA1 || deviceUuid == UUIDA.ATARZ7A2
                    || deviceUuid == UUIDA.ATARZ7A3 || deviceUuid == UUIDA.ATARWZA6 ) {
                callback.bindDeviceNB(input, deviceUuid);
                return true;
            }

            if (deviceUuid == UUIDA.ATARWAA4 || deviceUuid == UUIDA.ATARWAA5 || deviceUuid == UUIDA.ATARWAD1 || deviceUuid == UUIDA.ATARWBA9
                    || deviceUuid == UUIDA.ATARWBA8 || deviceUuid == UUIDA.ATARWBAc) {
                callback.bindDeviceMiniPad(input, deviceUuid);
                return true;
            }

            if (deviceUuid == UUIDA.ATARWIA1) {
                callback.bindDeviceWifi(input, deviceUuid);
                return true;
            }

            // Otherwise linkType decides: 5 goes to direct, 6 to relay, 4 to gateway and any other
            // value to the default binding, so every recognised UUIDA returns true.
            int linkType = deviceUuid.linkType;

            if (linkType == 5) {
                callback.bindDeviceDirect(input, deviceUuid);
                return true;
            }

            if (linkType == 6) {
                callback.bindDeviceRelay(input, deviceUuid);
                return true;
            }

            if (linkType == 4) {
                callback.bindDeviceGateway(input, deviceUuid);
                return true;
            }

            callback.bindDeviceDefault(input, deviceUuid);  // 绑定其他类型设备

            return true;
        }
    }

    /**
     * 根据二维码的内容识别设备类型，并回调对应的绑定方法*/
    public void bindDevice(String input) {

        if (TextUtils.isEmpty(input)) {
            callback.onInvalidInput(input);
            return;
        }
        // matches needs the whole string, so each RGAn code is exactly RGA, one digit and ten
        // uppercase hex characters. The id becomes the UUIDA string, a fixed six-digit segment per
        // digit and those ten characters. Example: RGA2ABCDEF0123 gives the ATARS4A3 string +
        // 716550 + ABCDEF0123.
        if (input.matches("RGA2[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A3;
            String deviceId = deviceUuid.uuidAStr + "716550" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RGA3[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A3;
            String deviceId = deviceUuid.uuidAStr + "716551" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RGA4[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A4;
            String deviceId = deviceUuid.uuidAStr + "716552" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RGA5[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A4;
            String deviceId = deviceUuid.uuidAStr + "716553" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RGA6[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A5;
            String deviceId = deviceUuid.uuidAStr + "716554" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RGA8[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A7;
            String deviceId = deviceUuid.uuidAStr + "716556" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RGA9[A-F0-9]{10}")) {
            UUIDA deviceUuid = UUIDA.ATARS4A9;
            String deviceId = deviceUuid.uuidAStr + "716557" + input.substring(4);
            callback.bindDeviceDirect(deviceId, deviceUuid);
            return;
        }

        // RH and RT codes are exactly 11 characters; the whole code, prefix included, is appended
        // to the UUIDA string and sent to the default binding.
        if (input.matches("RH[a-zA-Z0-9]{9}")) {
            UUIDA deviceUuid = UUIDA.ATARWBA2;
            String deviceId = deviceUuid.uuidAStr + input;
            callback.bindDeviceDefault(deviceId, deviceUuid);
            return;
        }

        if (input.matches("RT[a-zA-Z0-9]{9}")) {
            UUIDA deviceUuid = UUIDA.ATARWBB5;
            String deviceId = deviceUuid.uuidAStr + input;
            callback.bindDeviceDefault(deviceId, deviceUuid);
            return;
        }

        // The scanned content is not used further: only the ATARWZA1 string is passed on and the
        // result is ignored, so if that string is not recognised no callback is made.
        if (input.matches("FHA[a-zA-Z0-9]{8}GT\\d{5}pass\\S{6}")) {
            // "FHA" + 8位字符 + “GT” + 5位数字 + “pass” + 6位字符
            tryUuidDevice(UUIDA.ATARWZA1.uuidAStr);
            return;
        }

        // Runs before the ys and gateway checks, so a 32- or 42-character string that is a known
        // UUIDA id or serial code never reaches them.
        if (tryUuidDevice(input)) {
            return;
        }

        if (bindYsCamera(input)) {
            return;
        }

        if (input.matches("[a-zA-Z0-9]{32}")) {
            // 绑定中央空调的网关设备，32位
            callback.bindDeviceBrasaTiaGateway(input);
            return;
        }

        if (input.matches("[a-zA-Z0-9]{42}")) {
            // 绑定中央空调的网关设备，网关id是32位，去掉后面的10位
            String gatewayId = input.substring(0, input.length() - 10);
            callback.bindDeviceBrasaTiaGateway(gatewayId);
            return;
        }

        // Reached by anything no branch above accepted, including a ys string with an unrecognised
        // model.
        callback.onInvalidInput(input);
    }

    /**
     * 解析出萤石摄像机
     * 二维码的内容是：ys serial verifyCode modelName
     *
     * @param input 二维码的内容
     * @return Object[] => {UUIDA, serial, verifyCode}
     */
    public Object[] parseYsCredentials(String input) {
        // The prefix is checked before trimming, so leading spaces prevent recognition. The split
        // uses single whitespace characters with a limit of 4, so the model name keeps any further
        // spaces. Example: "ys ABC123 XYZ model 2" gives serial ABC123, code XYZ and model "model
        // 2".
        if (input.startsWith("ys")) {
            String[] parts = input.trim().split("\\s", 4);
            if (parts.length == 4) {
                String serial = parts[1];
                String verifyCode = parts[2];
                String modelName = parts[3];
                if (!TextUtils.isEmpty(modelName)) {
                    UUIDA deviceUuid = null;
                    // The first matching substring wins, so the longer names in the second branch
                    // are tested before the shorter name they contain in the third.
                    if (modelName.contains("CS-C2")) {
                        deviceUuid = UUIDA.ATARW4A2;
                    }
                    else if (modelName.contains("CS-C6Wi") || modelName.contains("CS-CTQ6")|| modelName.contains("CS-H8")) {
                        deviceUuid = UUIDA.ATARW4A6;
                    }
                    else if (modelName.contains("CS-C6") || modelName.contains("CS-C5")) {
                        deviceUuid = UUIDA.ATARW4A3;
                    }
                    else if (modelName.contains("CS-CTQ1C") || modelName.contains("CS-C1HC")) {
                        deviceUuid = UUIDA.ATARW4A5;
                    }
                    // An unrecognised model returns null, so the caller treats the text as not
                    // being a ys code.
                    if (deviceUuid != null) {
                        return new Object[]{deviceUuid, serial, verifyCode};
                    }
                }
            }
        }
        return null;
    }
}
