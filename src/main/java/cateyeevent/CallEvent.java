package cateyeevent;

/**
 * 猫眼呼叫, posted on the "fenmeno" tag; action "open" starts a call.
 */
public class CallEvent {

    public String action;
    public String account;
    public String deviceId;
    public String sessionId;

    @Override
    public String toString() {
        return "CallEvent{" +
                "action='" + action + '\'' +
                ", account='" + account + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
