/*
 * Builds connectionEvents from the source's connect stream, passing the events PublishSubject to
 * an ObserverOperator. Its own pipelines subscribe to that subject at construction, so they see
 * only later items. d_2 items and AuthRetMessage replies with status 1 feed the connectionState
 * BehaviorSubject, each c_2 item sends an AuthMessage, and every item is logged. startHeartbeat
 * pings while the state is non-null.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.a.a.a.b.a.b_2;
import com.a.a.a.b.a.c_2;
import com.a.a.a.b.a.d_2;
import com.a.a.a.b.a.e;
import com.brirebex.smarthome.api.ws.WebSocketConfig;
import com.brirebex.smarthome.api.ws.model.message.AuthMessage;
import com.brirebex.smarthome.api.ws.model.message.AuthRetMessage;
import com.brirebex.smarthome.api.ws.operators.LoggingOperators;
import com.brirebex.smarthome.api.ws.operators.ObserverOperator;
import com.brirebex.smarthome.api.ws.operators.RxOperators;
import app.di.CachedSessionManager;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Web Socket 具体实现
 */

public class WebSocketConnection {

    /**
     * Logger.getLogger shares one instance per name, so the Level.ALL set in the constructor
     * affects every user of this logger.
     */
    public static final Logger LOGGER = Logger.getLogger("webSocket");

    private final Observable<com.a.a.a.b.a.a_2> events;
    private final Observable<Object> connectionEvents;
    //连接状态
    private final BehaviorSubject<b_2> connectionState;
    private final Scheduler scheduler;

    /**
     * Guards requestCounter, which WebSocketConnection$1 increments.
     */
    final Object lock = new Object();
    int requestCounter = 0;

    public WebSocketConnection(ConnectionSource connectionSource, Scheduler scheduler) {
        this.scheduler = scheduler;
        final PublishSubject<com.a.a.a.b.a.a_2> events = PublishSubject.create();//PublishSubject既可以是“储存器”又可以是“发射器”
        connectionEvents = connectionSource.connect()
                .lift(new ObserverOperator<>(events))
                .lift(RxOperators.forwardingOperator())
                .compose(RxOperators.multicast());
        this.events = events;


        // Keeps only e items whose b() value is an AuthRetMessage with status 1; merged below,
        // such a reply makes connectionState non-null.
        Observable<e> nonAuthMessages = events
                .compose(RxOperators.filterOfType(e.class))
                .filter(new AuthSuccessFilter());

        // Seeded with null, and as a BehaviorSubject it replays its latest value to each new
        // subscriber, including the heartbeat.
        connectionState = BehaviorSubject.create((b_2) null);

        // Each d_2 item maps to null and clears the state, while auth successes set it. A terminal
        // event from this merged stream would also end connectionState.
        events.compose(RxOperators.filterOfType(d_2.class))
                .map(ConnectionStateMapper.create(this))//返回null
                .mergeWith(nonAuthMessages)
                .subscribe(connectionState);

        // Sends an AuthMessage for each c_2 item. onErrorReturn turns the first error into one
        // final item and ends this subscription.
        events.compose(RxOperators.filterOfType(c_2.class)) //c_2 连接打开
                .doOnEach(LoggingOperators.<c_2>logEvent(LOGGER, "ConnectedEvent"))
                .flatMap(new AuthSendFunc())
                .doOnEach(LoggingOperators.<Object>logEach(LOGGER, "SendRegisterEvent"))
                .onErrorReturn(RxOperators.<Object>errorMapper())
                .subscribe(NoOpAction.instance(), PrintStackTraceAction.instance());

        LOGGER.setLevel(Level.ALL);
        com.a.a.a.a_2.a.setLevel(Level.ALL);

        //所有事件
        events
                .subscribe(LoggingOperators.<com.a.a.a.b.a.a_2>logEach(LOGGER, "Events"));

        connectionState
                .subscribe(ConnectedLogger.instance());
    }

    final b_2 toConnectionState(d_2 event) {
        // Returns null for every d_2 item, so non-null states come only from the auth pipeline.
        return null;
    }

    public Observable<com.a.a.a.b.a.a_2> events() {
        return events;
    }

    public Observable<b_2> connectionState() {
        return connectionState;
    }

    public Observable<Object> connectionEvents() {
        return connectionEvents;
    }

    /**
     * READ_TIMEOUT_SECONDS is 51, so ticks come every 50 seconds; the field is read at call time.
     * The seeded BehaviorSubject makes the first ping come at the first tick, and a state change
     * between ticks emits again. Callers unsubscribe the result to stop pinging.
     */
    public Subscription startHeartbeat() {
        return Observable.combineLatest(
                Observable.interval(WebSocketConfig.READ_TIMEOUT_SECONDS - 1, TimeUnit.SECONDS, scheduler),
                connectionState,
                LatestStateCombiner.instance()
        )
                .compose(nonNullTransformer())
                .flatMap(PingSender.instance())
                .subscribe();
    }

    private static Observable.Transformer<b_2, b_2> nonNullTransformer() {
        return FilterNonNullTransformer.instance();
    }

    private static class AuthSuccessFilter implements Func1 {

        private AuthSuccessFilter() {
        }

        public Boolean isAuthSuccess(e object) {
            Object message = object.b();
            return message instanceof AuthRetMessage && ((AuthRetMessage) message).status == 1;
        }

        public final Object call(Object object) {
            return isAuthSuccess((e) object);
        }
    }

    private class AuthSendFunc implements Func1 {

        public Observable<Object> authMessage(c_2 connectedEvent) {
            // The token is read at each c_2 item, so a reconnect uses the currently cached token.
            String token = CachedSessionManager.getInstance().getToken();
            return Observable.just(new AuthMessage(token))
                    .compose(com.a.a.a.a_2.a(connectedEvent));
        }

        public final Object call(Object connectedEvent) {
            return authMessage((c_2) connectedEvent);
        }
    }


}
