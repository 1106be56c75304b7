// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a): the object socket. Each
// subscription opens one OkHttp websocket and emits connected, message and disconnected events;
// unsubscribing closes it.
package com.a.a.a.b;

import com.a.a.a.b_2;
import com.a.a.a.b.a.a_2;
import com.a.a.a.b.a.e;

import java.util.logging.Level;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Wraps the text socket in an Observable of events: each subscription opens one OkHttp websocket
 * and emits a connected event on open, a message event for each text frame the serializer turns
 * into an object (frames it rejects are logged and dropped), and a disconnected event before
 * completing on close or erroring on failure; unsubscribing closes the socket with code 1000.
 */
public class d_2 {

    private final b_2 socket;
    private final c_2 serializer;

    public d_2(b_2 socket, c_2 serializer) {
        this.socket = socket;
        this.serializer = serializer;
    }

    public Observable<a_2> a() {
        return Observable.create(new Observable.OnSubscribe<a_2>() {
            @Override
            public void call(final Subscriber<? super a_2> subscriber) {
                final WebSocket webSocket = socket.a(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        emit(subscriber, new com.a.a.a.b.a.c_2(sender(webSocket)));
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            emit(subscriber, new e(sender(webSocket), serializer.a(text)));
                        } catch (Exception ex) {
                            com.a.a.a.a_2.a.log(Level.WARNING, "not a message: " + text, ex);
                        }
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        webSocket.close(code, reason);
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        emit(subscriber, new com.a.a.a.b.a.d_2(null));
                        if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        emit(subscriber, new com.a.a.a.b.a.d_2(t));
                        if (!subscriber.isUnsubscribed()) subscriber.onError(t);
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        webSocket.close(1000, null);
                    }
                }));
            }
        });
    }

    private com.a.a.a.b.a.b_2.a sender(final WebSocket webSocket) {
        return new com.a.a.a.b.a.b_2.a() {
            @Override
            public boolean a(Object message) {
                try {
                    return webSocket.send(serializer.a(message));
                } catch (Exception ex) {
                    com.a.a.a.a_2.a.log(Level.WARNING, "not sent: " + message, ex);
                    return false;
                }
            }
        };
    }

    private static void emit(Subscriber<? super a_2> subscriber, a_2 event) {
        if (!subscriber.isUnsubscribed()) subscriber.onNext(event);
    }
}
