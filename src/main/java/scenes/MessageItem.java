/*
 * List item wrapping one MessageModel so that a list can show it under its own item type.
 */
package scenes;

import com.brirebex.smarthome.base.model.MessageModel;

import app.device.DeviceListItem;

public class MessageItem implements DeviceListItem {

    public MessageModel message;

    public MessageItem(MessageModel m) {
        message = m;
    }

    @Override
    public int getItemType() {

        return 18050999;
    }
}
