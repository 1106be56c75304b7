package fenmeno.event;

/**
 * 与猫眼服务器断开, posted on the "fenmeno" tag.
 */
public class DisconnectEvent {

    public String userName;
    public int code;

    public DisconnectEvent(String userName, int code) {
        this.userName = userName;
        this.code = code;
    }
}
