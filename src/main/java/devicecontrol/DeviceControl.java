package devicecontrol;

/**
 * Sends one stream value to the device; the outcome goes to the DeviceControlView.
 */
public interface DeviceControl {

    void sendControl(String streamId, String value);
}
