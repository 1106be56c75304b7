/*
 * Data-backed list item that always reports type code 18070401.
 */
package app.listitem;

public class ButtonItem extends BaseItem {
    public ButtonItem(ItemData data) {
        super(data);
    }

    @Override
    public int getItemType() {
        return 18070401;
    }
}
