/*
 * Marker row with no data, drawn with the top layout.
 */
package rsd.main.lib.menu.adapter;

public class AddDeviceItemTop implements AddDeviceItem {

    @Override
    public int getItemViewType() {
        return AddDeviceItem.TYPE_TOP;
    }
}
