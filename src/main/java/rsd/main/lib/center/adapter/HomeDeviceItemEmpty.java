/*
 * A stateless row whose only role is to report the TYPE_EMPTY view type.
 */
package rsd.main.lib.center.adapter;

public class HomeDeviceItemEmpty implements HomeDeviceItem {
    @Override
    public int getItemViewType() {
        return TYPE_EMPTY;
    }
}
