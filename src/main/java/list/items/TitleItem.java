/*
 * List entry holding a string value; its fixed type code differs from the other two items' codes.
 */
package list.items;

import app.device.DeviceListItem;

/**
 * 分组项标题
 */
public class TitleItem implements DeviceListItem
{
	public String value;

	public TitleItem(String value)
	{
		this.value = value;
	}

	@Override
	public int getItemType() {
		return 18071901;
	}
}
