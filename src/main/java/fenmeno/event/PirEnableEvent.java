package fenmeno.event;

/**
 * 人体感应开关; result is the device's reply value, posted on the "fenmeno" tag.
 */
public class PirEnableEvent {

    public String userName;
    public String sourceId;
    public int result;
    public String targetId;

    public PirEnableEvent(String userName, String sourceId, int result, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.result = result;
        this.targetId = targetId;
    }
}
