package fenmeno.event;

/**
 * 通话状态, posted on the "fenmeno" tag.
 */
public class CallEvent {

    public String userName;
    public String state;
    public String sourceId;
    public String targetId;
    public String callId;

    public CallEvent(String userName, String state, String sourceId, String targetId, String callId) {
        this.userName = userName;
        this.state = state;
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.callId = callId;
    }

    /**
     * Case is ignored; a null state matches none of the three.
     */
    public boolean isHangUp() {
        return "close".equalsIgnoreCase(state);
    }

    public boolean isConnected() {
        return "ok".equalsIgnoreCase(state);
    }

    public boolean isConnecting() {
        return "try".equalsIgnoreCase(state);
    }
}
