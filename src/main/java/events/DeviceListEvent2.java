package events;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDevice;

import java.util.List;

/**
 * The cat-eye devices of one group (the account's user name), as the device client reported them;
 * devices is null when the list is empty.
 */
public class DeviceListEvent2 {
    public final String groupId;
    public final List<BrivaroDevice> devices;

    public DeviceListEvent2(String groupId, List<BrivaroDevice> devices) {
        this.groupId = groupId;
        this.devices = devices;
    }
}
