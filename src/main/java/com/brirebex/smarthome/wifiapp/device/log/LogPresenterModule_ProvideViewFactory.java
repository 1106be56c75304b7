/*
 * Supplies the log view held by LogPresenterModule to the presenter factory, reading it on each
 * get. A null view throws a NullPointerException instead of reaching the LogPresenter constructor.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import dagger.internal.Factory;

public final class LogPresenterModule_ProvideViewFactory implements Factory<LogContract.LogViewContract> {
  private final LogPresenterModule module;

  public LogPresenterModule_ProvideViewFactory(LogPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LogContract.LogViewContract get() {  
    LogContract.LogViewContract provided = module.provideView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LogContract.LogViewContract> create(LogPresenterModule module) {  
    return new LogPresenterModule_ProvideViewFactory(module);
  }
}
