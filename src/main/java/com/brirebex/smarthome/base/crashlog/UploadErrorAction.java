/*
 * A stateless RxJava Action1 that casts each received item to Throwable and passes it to
 * CrashlogUploader.handleUploadError. Every caller shares the one instance from getInstance.
 */
package com.brirebex.smarthome.base.crashlog;

import rx.functions.Action1;

final class UploadErrorAction implements Action1 {
  private static final UploadErrorAction instance = new UploadErrorAction();

  private UploadErrorAction() {
  }

  @Override public void call(Object o) {
    CrashlogUploader.handleUploadError((Throwable) o);
  }

  public static Action1 getInstance() {
    return instance;
  }
}
