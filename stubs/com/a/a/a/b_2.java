// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): the text socket, handed on
// to OkHttp's WebSocket.
package com.a.a.a;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class b_2 {

    private final OkHttpClient client;
    private final Request request;

    public b_2(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Opens a socket to the request's URL; the listener gets its events. */
    public WebSocket a(WebSocketListener listener) {
        return client.newWebSocket(request, listener);
    }
}
