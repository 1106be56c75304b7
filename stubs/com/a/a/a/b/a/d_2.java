// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): the socket has closed or failed.
package com.a.a.a.b.a;

public class d_2 extends a_2 {

    private final Throwable error;

    public d_2(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "Disconnected{" + error + "}";
    }
}
