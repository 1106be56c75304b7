package res;

import com.brirebex.smarthome.wifiapp.R;

/**
 * The strings of the socket screen, by name (each field is the R.string field of the same name).
 */
public final class StringIds {
    public static final int device_send_command_failure_format = R.string.device_send_command_failure_format;
    public static final int device_slot_command_close = R.string.device_slot_command_close;
    public static final int device_slot_command_open = R.string.device_slot_command_open;
    public static final int device_slot_state_close = R.string.device_slot_state_close;
    public static final int device_slot_state_open = R.string.device_slot_state_open;
}
