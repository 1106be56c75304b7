/*
 * Holds one push-window action in a scene: the stream it targets, the state to send, a delay and
 * the device it belongs to.
 */
package scene.item;

import app.device.DeviceListItem;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * Push-window action row: state "1" open, "2" close, "3" pause, sent with its delay.
 */
public class PushWindowActionItem implements DeviceListItem {
    public String streamId;
    public String state;
    public int delay;
    public UUIDA deviceUuid;

    public PushWindowActionItem(String streamId, String state, int delay, UUIDA deviceUuid) {
        this.streamId = streamId;
        this.state = state;
        this.delay = delay;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public int getItemType() {
        // Each push-window row reports this same type, which differs from the on/off row
        // (18052904) and the list-pick row (18052905).
        return 18052902;
    }
}
