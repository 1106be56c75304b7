/*
 * Turns connect and disconnect requests into a live connection and splits incoming e items into
 * typed subjects. Items on connectSubject and disconnectSubject map to true and false and feed
 * connectionRequest. Its subscriber opens or closes the connectionEvents subscription and restarts
 * the heartbeat. Three pipelines on connection.events() route IrLearnWebMessage,
 * ControlReturnMessage and Message payloads into separate PublishSubjects.
 */
package com.brirebex.smarthome.api.ws.presenter;

import android.util.Log;

import com.a.a.a.b.a.e;
import com.brirebex.smarthome.api.ws.connection.WebSocketConnection;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.api.ws.operators.LoggingOperators;
import com.brirebex.smarthome.api.ws.operators.RxOperators;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Web Socket 连接
 */

public class WebSocketPresenter {

    /**
     * Holds the latest requested state. connectionRequestObserver exposes it, so callers can push
     * true or false directly as well as using connectObserver.
     */
    private final BehaviorSubject<Boolean> connectionRequest = BehaviorSubject.create();
    private final PublishSubject<Object> connectSubject = PublishSubject.create();
    private final PublishSubject<Object> disconnectSubject = PublishSubject.create();

    private final PublishSubject<IrLearnWebMessage> irLearnSubject = PublishSubject.create();
    private final PublishSubject<Message> messageSubject = PublishSubject.create();
    private final PublishSubject<ControlReturnMessage> controlReturnSubject = PublishSubject.create();

    //连接状态
    private final Observable<Boolean> connectionState;

    public WebSocketPresenter(final WebSocketConnection connection, final Scheduler subscribeScheduler, final Scheduler observeScheduler) {
        // startWith(false) gives connectionRequest an initial false, so the action below first
        // runs with nothing open to close.
        Observable.merge(
                connectSubject.map(connectMapper()),
                disconnectSubject.map(disconnectMapper())
        )
                .startWith(false)
                .subscribe(connectionRequest);

        connectionRequest
                .subscribe(new Action1<Boolean>() {
                    // Only this action touches these fields, which keep the open connection and
                    // heartbeat subscriptions between calls.
                    private Subscription connectionSubscription;
                    private Subscription heartbeatSubscription; //心跳

                    @Override
                    public void call(Boolean requested) {
                        Log.e("HomeWebSocketPresenter", "requestConnection = " + requested);

                        // The heartbeat is stopped first on every value, so repeated true values
                        // restart it instead of stacking intervals, and false leaves none running.
                        if (heartbeatSubscription != null) {
                            heartbeatSubscription.unsubscribe();
                            heartbeatSubscription = null;
                        }

                        if (requested) {
                            // Guards against a second subscription: the sequence true, true keeps
                            // the one connection and only restarts the heartbeat.
                            if (connectionSubscription == null) {
                                connectionSubscription = connection.connectionEvents()
                                        .subscribeOn(subscribeScheduler)
                                        .observeOn(observeScheduler)
                                        .subscribe();
                            }
                            // The heartbeat timer uses the connection's own scheduler, not
                            // subscribeScheduler.
                            heartbeatSubscription = connection.startHeartbeat();
                        } else {
                            if (connectionSubscription != null) {
                                connectionSubscription.unsubscribe();
                                connectionSubscription = null;
                            }
                        }
                    }
                });

        // Each pipeline subscribes separately to events(). Because the subscription happens on
        // subscribeScheduler, items the PublishSubject emits before it takes effect are not seen.
        // A terminal event from events() would also end irLearnSubject.
        connection.events()
                .subscribeOn(subscribeScheduler) //指定事件发射线程
                .observeOn(observeScheduler) //指定事件订阅者处理线程（onNext or onError）
                .compose(RxOperators.<e>filterOfType(e.class))
                .doOnEach(LoggingOperators.<e>logEach(WebSocketConnection.LOGGER, "mWebDatas"))
                .filter(IrLearnMessageFilter.instance())
                .map(irLearnMapper())
                .subscribe(irLearnSubject);

        // Same route for ControlReturnMessage payloads, logged under their own tag.
        connection.events()
                .subscribeOn(subscribeScheduler) //指定事件发射线程
                .observeOn(observeScheduler) //指定事件订阅者处理线程（onNext or onError）
                .compose(RxOperators.<e>filterOfType(e.class))
                .doOnEach(LoggingOperators.<e>logEach(WebSocketConnection.LOGGER, "ControlReturnMessage"))
                .filter(ControlReturnFilter.instance())
                .map(controlReturnMapper())
                .subscribe(controlReturnSubject);

        // This route logs nothing and passes any Message payload into messageSubject.
        connection.events()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .compose(RxOperators.<e>filterOfType(e.class))
                .filter(MessageFilter.instance())
                .map(messageMapper())
                .subscribe(messageSubject);

        // Maps null to false and non-null to true, then drops repeats: the states null, X, Y, null
        // emit false, true, false.
        connectionState = connection.connectionState()
                .map(NonNullFilter.instance())
                .distinctUntilChanged()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    /**
     * Unchecked casts of the raw singletons; the filter before each map ensures the payload
     * already has the target type.
     */
    private Func1<e, IrLearnWebMessage> irLearnMapper() {
        return (Func1) IrLearnPayload.instance();
    }

    private Func1<e, ControlReturnMessage> controlReturnMapper() {
        return (Func1) ControlReturnPayload.instance();
    }

    private Func1<e, Message> messageMapper() {
        return (Func1) MessagePayload.instance();
    }

    private Func1<? super Object, Boolean> connectMapper() {
        return (Func1) ConnectFunc.instance();
    }

    private Func1<? super Object, Boolean> disconnectMapper() {
        return (Func1) DisconnectFunc.instance();
    }

    /**
     * Any item pushed here becomes a true connection request.
     */
    public Observer<Object> connectObserver() {
        return connectSubject;
    }

    public Observer<Boolean> connectionRequestObserver() {
        return connectionRequest;
    }

    public Observable<IrLearnWebMessage> irLearnMessages() {
        return irLearnSubject;
    }

    //接收到的数据
    public Observable<ControlReturnMessage> controlReturnMessages() {
        return controlReturnSubject;
    }

    //接收到的数据
    public Observable<Message> messages() {
        return messageSubject;
    }

}
