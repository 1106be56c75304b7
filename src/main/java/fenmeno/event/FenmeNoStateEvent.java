package fenmeno.event;

/**
 * 猫眼账号登录结果, posted on the "fenmeno" tag.
 */
public class FenmeNoStateEvent {

    public String userName;
    public int code;

    public FenmeNoStateEvent(String userName, int code) {
        this.userName = userName;
        this.code = code;
    }

    /**
     * 4000 is success, as the cat-eye server answers.
     */
    public boolean isSuccess() {
        return code == 4000;
    }
}
