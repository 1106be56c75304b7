package cateyeevent;

/**
 * 删除猫眼, posted on the "fenmeno" tag.
 */
public class DelDeviceEvent {

    public String account;

    @Override
    public String toString() {
        return "DelDeviceEvent{" +
                "account='" + account + '\'' +
                '}';
    }
}
