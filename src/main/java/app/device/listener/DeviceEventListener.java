package app.device.listener;

import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

/**
 * 设备事件监听.
 */
public interface DeviceEventListener extends StreamsLogView {
}
