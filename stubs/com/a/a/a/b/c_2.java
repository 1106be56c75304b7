// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): turns text frames into
// objects and objects into text frames for the object socket.
package com.a.a.a.b;

public interface c_2 {

    Object a(String text) throws Exception;

    String a(Object message) throws Exception;
}
