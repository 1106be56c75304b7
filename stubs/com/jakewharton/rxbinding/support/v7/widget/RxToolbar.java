// Stand-in for rxbinding-appcompat-v7 1.0.1's RxToolbar (the served one takes the support library's
// Toolbar; the app's is androidx's): navigation-icon clicks of a Toolbar as an RxJava 1 stream,
// the listener removed on unsubscribe.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import rx.Observable;
import rx.android.MainThreadSubscription;

public final class RxToolbar {

    private RxToolbar() {
    }

    @CheckResult
    @NonNull
    public static Observable<Void> navigationClicks(@NonNull final Toolbar view) {
        return Observable.create(subscriber -> {
            MainThreadSubscription.verifyMainThread();
            view.setNavigationOnClickListener(v -> {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(null);
            });
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.setNavigationOnClickListener(null);
                }
            });
        });
    }
}
