/*
 * Contract for handing out an RxLifecycle transformer that binds a stream's lifetime.
 */
package com.brirebex.smarthome.base;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface LifecycleProvider {

    <T> LifecycleTransformer<T> bindUntilDestroy();

}
