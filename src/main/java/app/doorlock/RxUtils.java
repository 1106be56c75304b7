/*
 * Helpers for RxJava 1 threading. One is a transformer that subscribes on the io scheduler and
 * delivers on the Android main thread. The others are one-shot delayed runners that run an Action0
 * on either a background or the main thread. Every runner goes through scheduleDelayed, which can
 * bind the timer to a lifecycle transformer and returns the Subscription so callers can cancel it
 * with unsubscribeQuietly.
 */
package app.doorlock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import app.json.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RxUtils {

    public static final String TAG = "h";

    private static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null action does nothing. Exceptions from the action are printed and swallowed, so they
     * never reach logError. The second parameter is the emitted item and is not read.
     */
    private static void callSafely(Action0 toRun, Object ignore) {
        if (toRun != null) {
            try {
                toRun.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void logError(Throwable t) {
        // Logs only the message under TAG, not the stack trace. The message may be null.
        Logger.logDebug(TAG, t.getMessage());
    }

    public static void unsubscribeQuietly(Subscription subscription) {
        // The null and isUnsubscribed checks make repeated calls harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 延迟统一执行
     *
     * @param onMainThread 是否在UI线程
     */
    private static Subscription scheduleDelayed(boolean onMainThread, long delayMillis, Action0 toRun, @Nullable com.trello.rxlifecycle.LifecycleTransformer<Object> lifecycleTransformer) {
        // just(null) emits a single null item. In RxJava 1, delay(long, TimeUnit) waits on the
        // computation scheduler, so subscribeOn(io) only affects where subscription starts, and
        // observeOn below picks the thread the action runs on.
        Observable<Object> observable = Observable.just(null)
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io());
        if (onMainThread)
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        else
            observable = observable.observeOn(Schedulers.io());
        if (lifecycleTransformer != null) {
            // The lifecycle transformer is applied after observeOn. When the bound lifecycle event
            // arrives first, the stream ends and the action never runs.
            observable = observable.compose(lifecycleTransformer);
        }
        return observable
                .subscribe(ignore -> callSafely(toRun, ignore),
                        error -> logError(error));
    }

    /**
     * 最常用的的组合用来简化书写
     */
    public static <T> Observable.Transformer<T, T> schedulerTransformer() {
        // Meant for compose(...): upstream work subscribes on io and its items are delivered on
        // the main thread.
        return observable -> applySchedulers(observable);
    }

    /**
     * 在子线程中延迟delay之后执行
     */
    public static Subscription runInBackground(long delay, Action0 toRun) {
        // With no lifecycle binding, the timer runs until it fires or the returned Subscription is
        // unsubscribed.
        return runInBackground(delay, toRun, null);
    }

    /**
     * 在子线程中延迟delay之后执行
     */
    public static Subscription runInBackground(long delay, Action0 toRun, com.trello.rxlifecycle.LifecycleTransformer<Object> lifecycleTransformer) {
        return scheduleDelayed(false, delay, toRun, lifecycleTransformer);
    }

    /**
     * 在UI线程中延迟delay之后执行
     */
    public static Subscription runOnMainThread(long delay, @NonNull Action0 toRun) {
        return runOnMainThread(delay, toRun, null);
    }

    /**
     * 在UI线程中延迟delay之后执行
     */
    public static Subscription runOnMainThread(long delay, @NonNull Action0 toRun, com.trello.rxlifecycle.LifecycleTransformer<Object> lifecycleTransformer) {
        return scheduleDelayed(true, delay, toRun, lifecycleTransformer);
    }

}
