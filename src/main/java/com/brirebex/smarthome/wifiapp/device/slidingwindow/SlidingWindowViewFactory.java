/*
 * Returns the module's view. If the module holds none, it throws a NullPointerException with the
 * given message, so the presenter never gets a null view.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import contract.SlidingWindowView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlidingWindowViewFactory implements kf.b_2<SlidingWindowView> {
  public static SlidingWindowView provideView(SlidingWindowModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
