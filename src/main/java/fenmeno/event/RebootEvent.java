package fenmeno.event;

/**
 * 设备重启; result is the device's reply value, posted on the "fenmeno" tag.
 */
public class RebootEvent {

    public String userName;
    public String sourceId;
    public int result;
    public String targetId;

    public RebootEvent(String userName, String sourceId, int result, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.result = result;
        this.targetId = targetId;
    }
}
