// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): a message read from the socket.
package com.a.a.a.b.a;

public class e extends b_2 {

    private final Object message;

    public e(a sender, Object message) {
        super(sender);
        this.message = message;
    }

    public Object b() {
        return message;
    }

    @Override
    public String toString() {
        return "Message{" + message + "}";
    }
}
