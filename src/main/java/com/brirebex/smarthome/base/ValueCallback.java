/*
 * Single-method callback that is handed one value of type T.
 */
package com.brirebex.smarthome.base;

public interface ValueCallback<T> {

    public void onValue(T value);
}
