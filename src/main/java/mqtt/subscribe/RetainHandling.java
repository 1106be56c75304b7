/*
 * Retain-handling options whose codes are their ordinals: 0, 1 and 2 in declaration order.
 * fromCode returns null for any other code, such as 3 or -1, and reordering the constants would
 * change every code.
 */
package mqtt.subscribe;

public enum RetainHandling {
    SEND,
    SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST,
    DO_NOT_SEND;

    public static RetainHandling fromCode(final int code) {
        if (code == SEND.getCode()) {
            return SEND;
        }
        if (code == SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST.getCode()) {
            return SEND_IF_SUBSCRIPTION_DOES_NOT_EXIST;
        }
        if (code == DO_NOT_SEND.getCode()) {
            return DO_NOT_SEND;
        }
        return null;
    }

    public int getCode() {
        return ordinal();
    }
}
