/*
 * Turns discrete smartlink stage events into a progress percentage for a callback. start() creates
 * a fresh PublishSubject and combines it with a 3-second interval, so a value is computed on every
 * tick and on every event. Stages 0 (start) and 1 (config) ramp up in steps of 5 within capped
 * bands, 2 (success) yields 100, and a timeout event pushes an error that fails the stream.
 * Callers send events through the send* methods after start(). Results reach the callback on the
 * Android main thread, and stop() or a result of 100 releases the subscriptions.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

public class SmartLinkManager {


    /**
     * May be null; every delivery path checks it and then skips the callback silently.
     */
    public SmartLinkCallback callback;

    /**
     * smartLinkSubscription drives progress; busSubscription and timerSubscription only log events
     * and ticks.
     */
    Subscription smartLinkSubscription, busSubscription, timerSubscription;

    /**
     * Recreated on each start(). Once an error or completion is pushed into it, it stays
     * terminated, and later send* calls have no effect until the next start().
     */
    PublishSubject<Integer> eventSubject;

    private void cancelTimer() {
        if(timerSubscription != null && !timerSubscription.isUnsubscribed()){
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    public void start(){
        // Releases any previous run so two pipelines never feed the same callback.
        stop();
        SmartLinkManager manager = this;

        eventSubject = PublishSubject.create();

        // interval is cold: the combined stream and the logging subscription below each get their
        // own timer, so their counts start at 0 independently.
        Observable<Long> interval = Observable.interval(3, TimeUnit.SECONDS);
        smartLinkSubscription = Observable.combineLatest(eventSubject,interval,
                new Func2<Integer, Long, Integer>() {

                    // These markers live in this Func2 instance, which start() creates anew, so
                    // every run records its own stage start ticks.
                    boolean firstZero = true;
                    long startZero;

                    boolean firstOne = true;
                    long startOne;

                    @Override
                    public Integer call(Integer value, Long count) {

                        // combineLatest emits nothing until both the subject and the interval have
                        // produced a value, then recomputes on each tick with the latest stage.
                        Log.e("startSmartLinker", "count=" + count + " evnets=" + value);

                        switch (value) {
                            case 0:
                                if (firstZero) {
                                    firstZero = false;
                                    startZero = count;
                                }

                                // Example: stage 0 first seen at count 2 sets startZero to 2. At
                                // count 6 progress is 5*(6-2)=20, and from count 11 on it stays at
                                // 45, about 27 seconds after the first value.
                                int progress = 5 * ((int) (count - startZero));
                                if (progress < 0) {
                                    return 0;
                                } else if (progress > 45) {
                                    return 45;
                                } else {
                                    return progress;
                                }

                            case 1:
                                if (firstOne) {
                                    firstOne = false;
                                    startOne = count;
                                    // The first stage-1 value returns 50 at once, so the bar jumps
                                    // from the stage-0 band (at most 45) into the config band.
                                    return 50;
                                }

                                // Same ramp as stage 0 shifted by 50: 5 ticks after the first
                                // stage-1 value gives 75, and the value is capped at 95 after 9
                                // ticks.
                                int progress2 = 50 + 5 * ((int) (count - startOne));

                                if (progress2 < 0) {
                                    return 50;
                                } else if (progress2 > 95) {
                                    return 95;
                                } else {
                                    return progress2;
                                }

                            case 2:
                                return 100;

                            default:
                                // Unknown stage values give -1, which onProgress passes to the
                                // callback as ordinary progress.
                                return -1;

                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Integer integer) -> manager.onProgress(integer),
                        (Throwable throwable) -> manager.onFailure(throwable),
                        () -> manager.notifySuccess());


        // Only logs the interval ticks; it is cancelled together with the other subscriptions.
        timerSubscription = interval.subscribe(
                (Long l) -> logInterval(l)
        );

        busSubscription = eventSubject.subscribe(
                (Integer event) -> logBusEvent(event),
                (Throwable error) -> logBusError(error),
                () -> logBusComplete()
        );

        // Sent last because a PublishSubject drops values emitted before anyone subscribes; this
        // first 0 is what lets combineLatest start producing progress.
        sendStartEvent();

    }

    private void onProgress(Integer integer) {

        Log.e("startSmartLinker", "progress" + integer);
        // 100 comes only from stage 2. The pipeline is torn down before the callback so no later
        // tick reports progress again.
        if (integer >= 100) {
            cancelTimer();
            if (smartLinkSubscription != null && !smartLinkSubscription.isUnsubscribed()) {
                smartLinkSubscription.unsubscribe();
            }

            if(callback == null){
                return;
            }

            Log.e("startSmartLinker", "onSuccess");
            callback.onSuccess();
        } else {
            if(callback == null){
                return;
            }
            callback.onProgress(integer);
        }

    }

    private void onFailure(Throwable throwable) {

        // Reached when a timeout event pushes an error through the subject. The combined stream
        // has already terminated, so only the timer needs cancelling.
        cancelTimer();

        if(callback == null){
            return;
        }

        Log.e("startSmartLinker", throwable.getMessage());
        callback.onError();

    }

    /**
     * Runs when the combined stream completes; the usual success path is onProgress receiving 100.
     */
    private void notifySuccess() {

        cancelTimer();

        if(callback == null){
            return;
        }

        Log.e("startSmartLinker", "onSuccess end");
        callback.onSuccess();

    }

    /**
     * Each subscription is released only if still live, so a second stop() changes nothing.
     * eventSubject is kept, so send* calls afterwards reach no subscriber.
     */
    public void stop(){

        if (smartLinkSubscription != null && !smartLinkSubscription.isUnsubscribed()) {
            smartLinkSubscription.unsubscribe();
            smartLinkSubscription = null;
        }

        if (busSubscription != null && !busSubscription.isUnsubscribed()) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }

        cancelTimer();

    }

    public void sendStartEvent(){
        if(eventSubject == null){
            return;
        }
        // The subject itself subscribes to a one-shot observable, so the emitted value, and any
        // error or completion, passes straight into eventSubject.
        Observable.create((Subscriber<? super Integer> aEmitter) -> emitStart(aEmitter))
                .subscribe(eventSubject);
    }


    public void sendConfigEvent(){
        if(eventSubject == null){
            return;
        }
        Observable.create((Subscriber<? super Integer> aEmitter) -> emitConfig(aEmitter))
                .subscribe(eventSubject);
    }

    public void sendSuccessEvent(){
        if(eventSubject == null){
            return;
        }
        Observable.create((Subscriber<? super Integer> aEmitter) -> emitSuccess(aEmitter))
                .subscribe(eventSubject);
    }

    public void sendTimeoutEvent(){
        if(eventSubject == null){
            return;
        }
        Observable.create((Subscriber<? super Integer> aEmitter) -> emitTimeout(aEmitter))
                .subscribe(eventSubject);
    }

    private static void emitTimeout(Subscriber<? super Integer> aEmitter) {
        // An error terminates both the subject and the combined stream, which then calls
        // onFailure.
        aEmitter.onError(new Exception("Timeout"));
    }

    public static SmartLinkManager newInstance() {
        return new SmartLinkManager();
    }

    private static void emitConfig(final Subscriber<? super Integer> aEmitter) {
        aEmitter.onNext(1);
    }

    private static void emitStart(final Subscriber<? super Integer> aEmitter) {
        aEmitter.onNext(0);
    }

    private static void emitSuccess(final Subscriber<? super Integer> aEmitter) {
        aEmitter.onNext(2);
        // Completing the subject after 2 means no further stage can be sent in this run.
        aEmitter.onCompleted();
    }

    private static void logInterval(Long l) {
        Log.e("interval", "interval: l = " + l);
    }

    private static void logBusEvent(Integer i) {
        Log.e("events", "bus: i = " + i);
    }

    private static void logBusError(Throwable error) {
        Log.e("events", "bus", error);
    }

    private static void logBusComplete() {
        Log.e("events", "bus:onCompleted");
    }


    /**
     * 进度接口
     */
    public interface SmartLinkCallback {

        void onProgress(int progress);

        void onError();

        void onSuccess();

    }


    public void setCallback(SmartLinkCallback callback) {
        this.callback = callback;
    }
}
