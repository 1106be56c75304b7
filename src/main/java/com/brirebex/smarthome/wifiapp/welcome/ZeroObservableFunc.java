/*
 * Supplies one shared stateless Func0 whose call returns an Observable that emits 0 and then
 * completes. getInstance always returns the instance made when the class loads.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import rx.Observable;
import rx.functions.Func0;

final class ZeroObservableFunc implements Func0<Observable<Integer>>{
    private static final Func0<Observable<Integer>> instance = new ZeroObservableFunc();
    private ZeroObservableFunc() {
    }
    @Override
    public Observable<Integer> call() {
        return Observable.just(0);
    }
    public static Func0<Observable<Integer>> getInstance() {
        return instance;
    }
}
