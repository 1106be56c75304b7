// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): an event of an open socket,
// through which messages can be sent back.
package com.a.a.a.b.a;

public abstract class b_2 extends a_2 {

    /** Sends one object over the socket; false when it could not be queued. */
    public interface a {
        boolean a(Object message);
    }

    private final a sender;

    protected b_2(a sender) {
        this.sender = sender;
    }

    public boolean a(Object message) {
        return sender.a(message);
    }
}
