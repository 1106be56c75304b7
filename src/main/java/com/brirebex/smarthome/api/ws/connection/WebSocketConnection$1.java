/*
 * OnSubscribe that emits the connection's next requestCounter value as a string, starting at "0",
 * and then completes. The shared lock stops two subscribers from getting the same number.
 */
package com.brirebex.smarthome.api.ws.connection;

import rx.Observable;
import rx.Subscriber;

//生成单调递增的编号
class WebSocketConnection$1 implements Observable.OnSubscribe<String> {
    //外部类
    WebSocketConnection connection;

    public final void call(Subscriber<? super String> subscriber) {
        int requestId;
        synchronized (connection.lock) {
            requestId = connection.requestCounter++;
        }
        subscriber.onNext(String.valueOf(requestId));
        subscriber.onCompleted();
    }
}
