/*
 * A shared final error handler for the share subscription. It logs the stack trace, and providing
 * it keeps RxJava from raising an error-not-implemented exception.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class ShareErrorAction implements Action1 {
  private static final ShareErrorAction INSTANCE = new ShareErrorAction();

  private ShareErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
