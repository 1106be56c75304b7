/*
 * Data-backed list item that always reports type code 18070402.
 */
package app.listitem;

public class ToggleItem extends BaseItem  {

    public ToggleItem(ItemData data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return 18070402;
    }
}
