// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): an event of the object socket.
package com.a.a.a.b.a;

public abstract class a_2 {
}
