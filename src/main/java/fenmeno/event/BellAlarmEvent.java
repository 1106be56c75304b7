package fenmeno.event;

/**
 * 门铃报警; result is the device's reply value, posted on the "fenmeno" tag.
 */
public class BellAlarmEvent {

    public String userName;
    public String sourceId;
    public int result;
    public String targetId;

    public BellAlarmEvent(String userName, String sourceId, int result, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.result = result;
        this.targetId = targetId;
    }
}
