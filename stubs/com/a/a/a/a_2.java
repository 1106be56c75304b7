// Stand-in for the obfuscated RxJava-1 websocket library (com.a.a.a) that api/ws calls; no registry
// serves it under this package. Own code from the callers: the shared logger, and a transformer
// that sends each item through the socket of a connection event.
package com.a.a.a;

import com.a.a.a.b.a.b_2;

import java.io.IOException;
import java.util.logging.Logger;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class a_2 {

    public static final Logger a = Logger.getLogger("RxWebSockets");

    /** Sends each item through the socket that connection event came from; fails when it is closed. */
    public static Observable.Transformer<Object, Object> a(final b_2 connection) {
        return new Observable.Transformer<Object, Object>() {
            @Override
            public Observable<Object> call(Observable<Object> items) {
                return items.map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object item) {
                        if (!connection.a(item)) {
                            throw Exceptions.propagate(new IOException("websocket closed, not sent: " + item));
                        }
                        return item;
                    }
                });
            }
        };
    }
}
