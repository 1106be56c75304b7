/*
 * Declares the callbacks AddDevicePresenter uses to drive its view, one for each outcome of
 * classifying a scanned code. AddContractState is a marker type that the view receives through
 * onValue; the presenter implements it.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.add;

import com.brirebex.smarthome.base.ValueCallback;
import com.brirebex.smarthome.device.uuida.UUIDA;

public class AddDeviceContract {

    public interface AddContractState {
    }

    public interface AddContractView extends ValueCallback<AddContractState> {


        /**
         * 摄像头配置
         */
        void startCameraConfig(int cameraType, String serialCode, String validateCode);

        /**
         * 绑定设备，并开启smartlink
         *
         * @param qrDeviceCode 从二维码中获取到的设备代码
         */
        void startSmartlink(String qrDeviceCode, UUIDA uuida);

        /**
         * 绑定猫眼
         */
        void startFenmeNo(String fenmeNoUri, UUIDA uuida);

        /**
         * 不支持的摄像头型号
         */
        void showUnsupportedCamera(String cameraMac, UUIDA uuida);

        /**
         * 前缀:sn:vi:nm
         */
        void parseAndBind(String qrCode, UUIDA uuida);

        /**
         * 未知的uuida，开启smartlink
         */
        void startSmartlinkByCode(String userCode);

        /**
         * Takes a code made only of letters and digits and checks the device's admin binding
         * before any setup starts.
         */
        void bindAdmin(String qruuId);

        /**
         * 无效的二维码
         */
        void showBindError(String qruuid);
    }
}
