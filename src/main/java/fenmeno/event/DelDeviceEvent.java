package fenmeno.event;

/**
 * 删除设备结果, posted on the "fenmeno" tag.
 */
public class DelDeviceEvent {

    public String userName;
    public int code;
    public String bid;

    public DelDeviceEvent(String userName, int code, String bid) {
        this.userName = userName;
        this.code = code;
        this.bid = bid;
    }

    /**
     * 4000 is success, as the cat-eye server answers.
     */
    public boolean isSuccess() {
        return code == 4000;
    }
}
