/*
 * Lets the presenter's static song-command getter be passed where RxJava expects a raw Func0, with
 * no allocation per use.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Func0;

/**
 * Stateless singleton. Each call() asks VelleDexPresenter2.getSongCommand afresh.
 */
final class NoArgFunc implements Func0 {
  private static final NoArgFunc INSTANCE = new NoArgFunc();

  private NoArgFunc() {
  }

  public static Func0 create() {
    return INSTANCE;
  }

  @Override
  public Object call() {
    return VelleDexPresenter2.getSongCommand();
  }
}
