/*
 * List entry holding a string value, typed by its own fixed code.
 */
package list.items;

import app.device.DeviceListItem;

/**
 * 单选项
 */
public class ChoiceItem implements DeviceListItem
{
	public String value;

	public ChoiceItem(String value)
	{
		this.value = value;
	}

	@Override
	public int getItemType() {
		return 18071902;
	}
}
