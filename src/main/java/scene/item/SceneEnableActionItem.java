/*
 * Holds one on/off scene action: the stream, its current value, the switch state and a delay.
 */
package scene.item;

import app.device.DeviceListItem;

/**
 * On/off action row (sent as "1" or "0"), with its delay.
 */
public class SceneEnableActionItem implements DeviceListItem {
    public String streamId;
    public String currentValue;
    public boolean enabled;
    public int delay;

    public SceneEnableActionItem(String streamId, String currentValue, boolean enabled, int delay) {
        this.streamId = streamId;
        this.currentValue = currentValue;
        this.enabled = enabled;
        this.delay = delay;
    }

    @Override
    public int getItemType() {
        // The same for every on/off row, and distinct from the push-window (18052902) and
        // list-pick (18052905) types.
        return 18052904;
    }
}
