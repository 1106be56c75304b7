/*
 * A stateless row whose only role is to report the TYPE_BOTTOM view type.
 */
package rsd.main.lib.center.adapter;

public class HomeDeviceItemBottom implements HomeDeviceItem {

    @Override
    public int getItemViewType() {
        return TYPE_BOTTOM;
    }
}
