/*
 * Groups the two types the voice screen uses: Presenter extends DeviceContract.DeviceDataSource
 * and View2 extends DeviceContract.DeviceView, and neither adds members of its own.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class VoiceContract  {
    /**
     * View2需要使用的各种数据
     */
    public interface Presenter extends DeviceContract.DeviceDataSource {
    }

    /**
     * View2需要使用的各种事件以及presenter提供的数据通过名为View2的接口与外层沟通
     */
    public interface View2 extends DeviceContract.DeviceView {
    }
}
