package device.commands;

import com.brirebex.smarthome.wifiapp.device.StreamsLogView;

/**
 * Extends StreamsLogView and adds no methods of its own.
 */
public interface AirControlCommands extends StreamsLogView {
}
