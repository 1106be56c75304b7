/*
 * Data-backed list item that always reports type code 18070403.
 */
package app.listitem;

public class LabelItem extends BaseItem {

    public LabelItem(ItemData data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return 18070403;
    }
}
