/*
 * List item carrying one text string, with an item type separate from TextItemA and TextItemB.
 */
package scenes;

import app.device.DeviceListItem;

public class TextItemC implements DeviceListItem {

    public String text;

    public TextItemC(String text) {
        this.text = text;
    }


    @Override
    public int getItemType() {
        return 18060898;
    }
}
