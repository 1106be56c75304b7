package fenmeno.event;

/**
 * 设备被其他账号删除, posted on the "fenmeno" tag.
 */
public class DeviceDeletedByOtherEvent {

    public String userName;
    public String bid;

    public DeviceDeletedByOtherEvent(String userName, String bid) {
        this.userName = userName;
        this.bid = bid;
    }
}
