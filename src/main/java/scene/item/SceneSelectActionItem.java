package scene.item;

import app.device.DeviceListItem;

/**
 * Action row whose value is picked from a list (a song): its id and its name, with its delay.
 */
public class SceneSelectActionItem implements DeviceListItem {
    public String streamId;
    public String currentValue;
    public String musicName;
    public int delay;

    public SceneSelectActionItem(String streamId, String currentValue, String musicName, int delay) {
        this.streamId = streamId;
        this.currentValue = currentValue;
        this.musicName = musicName;
        this.delay = delay;
    }

    @Override
    public int getItemType() {
        return 18052905;
    }
}
