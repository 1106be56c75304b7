/*
 * List entry holding a string value, with a fixed item type code distinct from TitleItem's and
 * ChoiceItem's.
 */
package list.items;

import app.device.DeviceListItem;

/**
 * 控制项
 */
public class ActionItem  implements DeviceListItem
{
    public String value;

    public ActionItem(String value)
    {
        this.value = value;
    }

    @Override
    public int getItemType() {
        return 18071903;
    }
}
