package app.item.flag;

import app.device.a_2;

public class FlaggedItem implements a_2 {
    public String key;
    public String value;
    public boolean flag;

    public FlaggedItem(String key, String value, boolean flag) {
        this.key = key;
        this.value = value;
        this.flag = flag;
    }

    /**
     * The type code distinguishes this item from DelimitedItem.
     */
    @Override
    public int getItemType() {
        return 18052399;
    }

}
