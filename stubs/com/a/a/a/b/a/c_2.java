// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): the socket has opened.
package com.a.a.a.b.a;

public class c_2 extends b_2 {

    public c_2(a sender) {
        super(sender);
    }

    @Override
    public String toString() {
        return "Connected";
    }
}
