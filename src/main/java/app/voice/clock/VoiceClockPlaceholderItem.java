/*
 * Data-less list item that always reports one fixed type code.
 */
package app.voice.clock;

import app.device.DeviceListItem;

public class VoiceClockPlaceholderItem implements DeviceListItem {

    @Override
    public int getItemType() {
        return 18071103;
    }
}
