/*
 * Classifies a decoded QR string and routes it to one view callback. onCodeScanned tries in order:
 * a known or unknown UUIDA code, then a purely alphanumeric code for an admin check, then a ys
 * camera code with four separated fields. It reports a bind error when none matches.
 * onCodeScannedWithSub tries only the ys parser, which also accepts codes for the ATARW4A2 and
 * ATARW4A3 sub-types.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceSubAdd;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class AddDevicePresenter implements AddDeviceContract.AddContractState {

    private AddDeviceContract.AddContractView view;

    public AddDevicePresenter(AddDeviceContract.AddContractView view) {
        this.view = view;
        attachView();
    }

    public void attachView() {
        view.onValue(this);
    }

    /**
     * 只含字母和数字的二维码，查询设备的绑定情况
     */
    private boolean bindRawCode(String qrCode) {
        // Requires at least one ASCII letter or digit and nothing else; for example "AB12" matches
        // but "AB-12" does not.
        boolean matchRawCode = qrCode.matches("^[a-z0-9A-Z]+$");
        if (!matchRawCode) {
            return false;
        }
        view.bindAdmin(qrCode);
        return true;
    }

    /**
     * 解析ys格式的摄像头配置二维码
     */
    private boolean parseYsCode(String qrCode, DeviceSubAdd mDeviceSubAdd) {

        if (qrCode.startsWith("ys") || (mDeviceSubAdd != null && (mDeviceSubAdd.uuida == UUIDA.ATARW4A2 || mDeviceSubAdd.uuida == UUIDA.ATARW4A3))) {
            // Splits on a literal backslash-r pair or a real carriage return, into at most four
            // parts, then strips literal backslash-n pairs from each field. For example ys,
            // 123ABC, XYZ, C6 joined by carriage returns gives serial 123ABC, validate code XYZ
            // and type 1. C2 or no match gives 0, and C2 wins when both appear.
            String[] qru = qrCode.trim().split("\\\\r|\r", 4);
            if (qru.length == 4) {
                String qruuId = qru[1].replaceAll("\\\\n", "");
                String qnetstatus = qru[2].replaceAll("\\\\n", "");
                String qrdistype = qru[3].replaceAll("\\\\n", "");
                int raceType = qrdistype.contains("C2") ? 0 : qrdistype.contains("C6") ? 1 : 0;
                if (TextUtils.isEmpty(qruuId) || TextUtils.isEmpty(qnetstatus)) {
                    return false;
                }
                view.startCameraConfig(raceType, qruuId, qnetstatus);
                return true;
            }
        }
        return false;
    }

    /**
     * @param qrCode 解析后的设备码
     * @return 是否已经识别了二维码
     */
    private boolean dispatchUuida(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return false;
        }
        UUIDA uuida = UUIDA.getUUIDA(qrCode);
        if (uuida == null) {
            if (UUIDA.isUnknownUUIDA(qrCode)) {
                view.startSmartlinkByCode(qrCode);
            } else {
                return false;
            }
        } else if (uuida == UUIDA.ATARW3A1) {
            view.startFenmeNo(qrCode, uuida);
        } else if (uuida == UUIDA.ATARW4A1) {
            view.showUnsupportedCamera(qrCode, uuida);
        } else if (uuida == UUIDA.ATARW4A2) {
            view.showUnsupportedCamera(qrCode, uuida);
        } else if (uuida == UUIDA.ATARWAA1) {
            view.parseAndBind(qrCode, uuida);
        } else {
            view.startSmartlink(qrCode, uuida);
        }
        return true;
    }

    public void onCodeScanned(String code) {
        if (TextUtils.isEmpty(code)) {
            view.showBindError(code);
            return;
        }
        if (dispatchUuida(code)) {
            return;
        }
        // Runs before parseYsCode, so an all-alphanumeric code that starts with ys goes to
        // bindAdmin instead.
        if (bindRawCode(code)) {
            return;
        }
        if (parseYsCode(code, null)) {
            return;
        }
        view.showBindError(code);
    }

    public void onCodeScannedWithSub(String code, DeviceSubAdd deviceSubAdd) {
        if (deviceSubAdd == null) {
            onCodeScanned(code);
        } else {
            boolean process = parseYsCode(code, deviceSubAdd);
            if (!process) {
                view.showBindError(code);
            }
        }
    }

    public void detachView() {
        view.onValue(null);
        view = null;
    }

}
