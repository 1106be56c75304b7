package fenmeno.event;

/**
 * 日志上传结果; result is the device's reply value, posted on the "fenmeno" tag.
 */
public class LogUploadEvent {

    public String userName;
    public String sourceId;
    public int result;
    public String targetId;

    public LogUploadEvent(String userName, String sourceId, int result, String targetId) {
        this.userName = userName;
        this.sourceId = sourceId;
        this.result = result;
        this.targetId = targetId;
    }
}
