package fenmeno.event;

/**
 * 恢复出厂设置; result is the device's reply value, posted on the "fenmeno" tag.
 */
public class FactoryResetEvent {

    public String userName;
    public String sourceId;
    public int result;
    public String targetId;

    public FactoryResetEvent(String userName, String sourceId, int result, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.result = result;
        this.targetId = targetId;
    }
}
