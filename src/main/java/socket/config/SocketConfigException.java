/*
 * Checked IOException for socket configuration errors, carrying a message and, in one form, an
 * underlying cause.
 */
package socket.config;

import java.io.IOException;

public final class SocketConfigException extends IOException {

    private static final long serialVersionUID = 6712549938359321378L;

    /**
     * @param msg the msg for the exception.
     */
    public SocketConfigException(String msg) {
        super(msg);
    }

    /**
     * Keeps the cause, so the original exception's stack trace stays attached.
     */
    public SocketConfigException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
