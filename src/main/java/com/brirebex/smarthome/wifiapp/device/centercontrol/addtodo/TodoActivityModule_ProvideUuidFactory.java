package com.brirebex.smarthome.wifiapp.device.centercontrol.addtodo;

import dagger.internal.Preconditions;

import di.provider.ScopedProvider;

public final class TodoActivityModule_ProvideUuidFactory implements
    ScopedProvider<String> {

  /**
   * A null uuid fails here; initIntent has already rejected an empty one before injection.
   */
  public static String provideUuid(TodoPresenter mBasePresenter) {
    return Preconditions.checkNotNull(
        mBasePresenter.provideUUID(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
