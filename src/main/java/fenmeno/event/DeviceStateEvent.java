package fenmeno.event;

/**
 * 设备唤醒状态; state is the device's reply value, posted on the "fenmeno" tag.
 */
public class DeviceStateEvent {

    public String userName;
    public String sourceId;
    public int state;
    public String targetId;

    public DeviceStateEvent(String userName, String sourceId, int state, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.state = state;
        this.targetId = targetId;
    }
}
