/*
 * Marker row with no data, drawn with the bottom layout.
 */
package rsd.main.lib.menu.adapter;

public class AddDeviceItemBottom implements AddDeviceItem {

    @Override
    public int getItemViewType() {
        return AddDeviceItem.TYPE_BOTTOM;
    }
}
