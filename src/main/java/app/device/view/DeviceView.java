/*
 * Marker interface that adds nothing to the stream-log view contract it extends.
 */
package app.device.view;

import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

public interface DeviceView extends StreamsLogView{


}
