package fenmeno.event;

/**
 * 门铃灯设置; result is the device's reply value, posted on the "fenmeno" tag.
 */
public class DoorbellLightEvent {

    public String userName;
    public String sourceId;
    public int result;
    public String targetId;

    public DoorbellLightEvent(String userName, String sourceId, int result, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.result = result;
        this.targetId = targetId;
    }

    /**
     * 1 is success, as the cat-eye server answers a setting (the ATARW3A2 replies, read as
     * result == 0 by the screens, are the exception).
     */
    public boolean isSuccess() {
        return result == 1;
    }
}
