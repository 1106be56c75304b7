package fenmeno.event;

/**
 * 设置设备昵称结果, posted on the "fenmeno" tag.
 */
public class SetNickEvent {

    public String userName;
    public int code;

    public SetNickEvent(String userName, int code) {
        this.userName = userName;
        this.code = code;
    }
}
