package app.item3;

import app.device.DeviceListItem;

/**
 * The "add a sub-device" cell that ends the butler hub's device grid; sectionId is its index in the grid.
 */
public class SectionHeaderItem implements DeviceListItem {
    public static final int TYPE_ADD_DEVICE = 18071012;
    public int sectionId;

    public SectionHeaderItem(int sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public int getItemType() {
        return TYPE_ADD_DEVICE;
    }
}
