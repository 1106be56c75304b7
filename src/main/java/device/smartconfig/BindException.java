package device.smartconfig;

import com.brirebex.smarthome.device.smartconfig.SimpleException;

/**
 * SimpleException under the name the device binding code uses.
 */
public class BindException extends SimpleException {

    public BindException(String detailMessage) {
        super(detailMessage);
    }
}
