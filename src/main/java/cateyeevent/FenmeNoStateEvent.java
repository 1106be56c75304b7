package cateyeevent;

/**
 * 猫眼账号状态变化, posted on the "fenmeno" tag.
 */
public class FenmeNoStateEvent {

    public String account;

    @Override
    public String toString() {
        return "FenmeNoStateEvent{" +
                "account='" + account + '\'' +
                '}';
    }
}
